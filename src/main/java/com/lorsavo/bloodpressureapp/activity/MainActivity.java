/*
 * Hosts the app's four bottom-navigation tabs, swapping one long-lived fragment per tab into
 * content_view through showFragment. The navigation listener turns a menu item into a tab index,
 * and showFragment commits the swap, records the current fragment, and updates the toolbar title
 * and its two buttons for that tab. Toolbar clicks either go to the add fragment or open
 * WebViewActivity on the tips page. Back needs two presses within 2000 ms, tracked by isFinish and
 * FinishTimer.
 */
package com.lorsavo.bloodpressureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.fragments.BaseFragment;
import com.lorsavo.bloodpressureapp.fragments.FragmentAddInfo;
import com.lorsavo.bloodpressureapp.fragments.FragmentHistory;
import com.lorsavo.bloodpressureapp.fragments.FragmentMore;
import com.lorsavo.bloodpressureapp.fragments.FragmentStats;

@SuppressWarnings("WeakerAccess")
public class MainActivity extends BaseActivity implements View.OnClickListener {
	//region FIELDs
	ActionBar actionBar;
	TextView tvTitle;
	Button menuAddInfo;
	ImageView menuTips;

	/**
	 * Created once in onCreate and reused, so every tab switch swaps in the same fragment objects
	 * rather than new ones.
	 */
	FragmentAddInfo p1Fragment;
	FragmentHistory p2Fragment;
	FragmentStats p3Fragment;
	FragmentMore p4Fragment;
	/**
	 * Last fragment committed by showFragment; its type blocks reshowing the same tab and decides
	 * whether the toolbar add button is forwarded.
	 */
	BaseFragment currentFragment;

	public static final int FRAGMENT_P1 = 1;
	public static final int FRAGMENT_P2 = 2;
	public static final int FRAGMENT_P3 = 3;
	public static final int FRAGMENT_P4 = 4;
	private int currentFragmentID = -1;

	//endregion

	//region METHODs
	private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
		= new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			// Items do not map in menu order: stats goes to FRAGMENT_P3 and history to
			// FRAGMENT_P2. Returning true marks the item selected, while false for an unknown id
			// leaves the selection unchanged.
			switch (item.getItemId()) {
				case R.id.navigation_add:
					showFragment(FRAGMENT_P1, true);
					return true;
				case R.id.navigation_stats:
					showFragment(FRAGMENT_P3, true);
					return true;
				case R.id.navigation_history:
					showFragment(FRAGMENT_P2, true);
					return true;
				case R.id.navigation_more:
					showFragment(FRAGMENT_P4, true);
					return true;
			}
			return false;
		}
	};

	private void setTitle(String title) {
		// An empty title is ignored, so the previous title stays on screen.
		if (tvTitle != null && !TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		tvTitle = toolbar.findViewById(R.id.tvTitle);
		menuAddInfo = toolbar.findViewById(R.id.menuAddInfo);
		menuAddInfo.setOnClickListener(this);
		menuTips = toolbar.findViewById(R.id.menuTips);
		menuTips.setOnClickListener(this);

		actionBar = getSupportActionBar();

		p1Fragment = FragmentAddInfo.newInstance("p1");
		p2Fragment = FragmentHistory.newInstance("p2");
		p3Fragment = FragmentStats.newInstance("p3");
		p4Fragment = FragmentMore.newInstance("p4");


		BottomNavigationView navigation = findViewById(R.id.nav_view);
		navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		// Selecting the add item goes through the listener above and shows FRAGMENT_P1 as the
		// first screen. This must come after the fragments are created, or p1Fragment would still
		// be null and nothing would be shown.
		navigation.setSelectedItemId(R.id.navigation_add);
	}

	public void showFragment(int index, boolean isForward) {
		BaseFragment fragment = null;
		String screenTitle = getString(R.string.app_name);
		// Each branch returns early when that tab's fragment type is already current, so
		// reselecting a tab does not replay the transaction or its animation. An index outside 1–4
		// leaves fragment null, and the method then does nothing.
		if (index == FRAGMENT_P1) {
			if (currentFragment != null && currentFragment instanceof FragmentAddInfo)
				return;
			fragment = p1Fragment;
			screenTitle = getString(R.string.app_name);
		}
		else if (index == FRAGMENT_P2) {
			if (currentFragment != null && currentFragment instanceof FragmentHistory)
				return;
			fragment = p2Fragment;
			screenTitle = getString(R.string.title_tab_history);
		}
		else if (index == FRAGMENT_P3) {
			if (currentFragment != null && currentFragment instanceof FragmentStats)
				return;
			fragment = p3Fragment;
			screenTitle = getString(R.string.title_tab_stats);
		}
		else if (index == FRAGMENT_P4) {
			if (currentFragment != null && currentFragment instanceof FragmentMore)
				return;
			fragment = p4Fragment;
			screenTitle = getString(R.string.title_tab_more);
		}

		if (fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// isForward only picks the slide direction; every call in this file passes true.
			if (isForward) {
				ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
			}
			ft.replace(R.id.content_view, fragment);
			ft.addToBackStack(null);
			// Allowing state loss lets the swap go through even after the activity state has been
			// saved, though that transaction may then not be restored.
			ft.commitAllowingStateLoss();
			currentFragment = fragment;
			currentFragmentID = index;

			setTitle(screenTitle);
			// The add button shows only on the add tab and the tips button only on the history tab
			// (FRAGMENT_P2).
			if (index == FRAGMENT_P1) {
				menuAddInfo.setVisibility(View.VISIBLE);
			} else {
				menuAddInfo.setVisibility(View.GONE);
			}

			if (index == FRAGMENT_P2) {
				menuTips.setVisibility(View.VISIBLE);
			} else {
				menuTips.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menuAddInfo: {
				// The toolbar add button has no action of its own. The click goes to the add
				// fragment's onClick only while that fragment is showing.
				if (currentFragment instanceof FragmentAddInfo) {
					((FragmentAddInfo)currentFragment).onClick(v);
				}
			} break;

			case R.id.menuTips:
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("web_page", WebViewActivity.WEB_TIPS);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	boolean isFinish = false;
	@Override
	public void onBackPressed() {
		// The first press shows a message and starts a 2000 ms timer whose constructor sets
		// isFinish. A second press before the timer ends finishes the activity. super is not
		// called, so back never pops the transactions showFragment added.
		if (!isFinish) {
			showToastMessage(R.string.finish_message);
			FinishTimer finishTimer = new FinishTimer(2000, 1);
			finishTimer.start();
		}
		else {
			finish();
		}
	}

	/**
	 * FinishTimer only flips isFinish: true at construction and false when the 2000 ms run ends.
	 * onTick is empty, so the 1 ms interval has no visible effect.
	 */
	class FinishTimer extends CountDownTimer {
		/**
		 * @param millisInFuture    The number of millis in the future from the call
		 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
		 *                          is called.
		 * @param countDownInterval The interval along the way to receive
		 *                          {@link #onTick(long)} callbacks.
		 */
		public FinishTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

			isFinish = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			isFinish = false;
		}
	}
	//endregion

}
