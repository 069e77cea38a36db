package com.lorsavo.bloodpressureapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Common base of the app's activities: keeps the activity as mContext and shows short toasts.
 */
@SuppressWarnings("WeakerAccess")
public class BaseActivity extends AppCompatActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only after super.onCreate, so mContext stays null until onCreate runs and a toast
		// before that would have no context.
		mContext = this;
	}

	public void showToastMessage(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}
}
