/*
 * Plays a pop-in animation on the logo and version text, then opens MainActivity and finishes, no
 * sooner than 700 ms after startSplash began. A background thread waits out the rest of that
 * window and posts doFinish to the UI thread. A back press clears isRunning first, so the splash
 * closes without opening MainActivity.
 */
package com.lorsavo.bloodpressureapp.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavo.bloodpressureapp.R;

@SuppressWarnings("WeakerAccess")
public class SplashActivity extends BaseActivity {

	//region DEFINE

	private static final long DELAY_TIME = 700;     // 700 milliseconds
	//endregion

	//region FIELD
	ImageView ivLogo;
	TextView tvVersion;

	/**
	 * Set on the UI thread in startSplash and read by the waiting thread to work out how much of
	 * the delay is left.
	 */
	private long showStartTime;
	/**
	 * Cleared by a back press so the pending doFinish skips launching MainActivity.
	 */
	private boolean isRunning;
	//endregion

	//region METHOD
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		ivLogo = findViewById(R.id.ivLogo);
		tvVersion = findViewById(R.id.tvVersion);

		startAnimation();
		startSplash();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	private void startAnimation() {
		// Gated because removeOnGlobalLayoutListener needs JELLY_BEAN. On older devices the views
		// appear without animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ivLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed first so the animation runs once, after the first layout, and not on
					// every later layout pass.
					ivLogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					AnimatorSet animatorSet = new AnimatorSet();
					Animator iv1a = ObjectAnimator.ofFloat(ivLogo, "alpha", 0f, 1f, 1f, 1f);
					// Scale grows from 0.3, overshoots to 1.05, dips to 0.9 and settles at 1
					// within 500 ms. Alpha reaches 1 at its second keyframe and holds there.
					Animator iv1sx = ObjectAnimator.ofFloat(ivLogo, "scaleX", 0.3f, 1.05f, 0.9f, 1f);
					Animator iv1sy = ObjectAnimator.ofFloat(ivLogo, "scaleY", 0.3f, 1.05f, 0.9f, 1f);
					animatorSet.playTogether(iv1a, iv1sx, iv1sy);
					animatorSet.setDuration(500);
					animatorSet.start();
				}
			});

			tvVersion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					tvVersion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					AnimatorSet animatorSet = new AnimatorSet();
					Animator tv1a = ObjectAnimator.ofFloat(tvVersion, "alpha", 0f, 1f, 1f, 1f);
					Animator tv1sx = ObjectAnimator.ofFloat(tvVersion, "scaleX", 0.3f, 1.05f, 0.9f, 1f);
					Animator tv1sy = ObjectAnimator.ofFloat(tvVersion, "scaleY", 0.3f, 1.05f, 0.9f, 1f);
					animatorSet.playTogether(tv1a, tv1sx, tv1sy);
					animatorSet.setDuration(500);
					animatorSet.start();
				}
			});
		}
	}

	private void startSplash() {
		showStartTime = System.currentTimeMillis();
		isRunning = true;

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					long currentTime = System.currentTimeMillis();
					// Sleeps only the rest of the window. For example, if the thread runs 40 ms
					// after showStartTime, it sleeps 660 ms; if 700 ms have already passed, it
					// does not sleep.
					if (currentTime - showStartTime < DELAY_TIME) {
						try {
							Thread.sleep(showStartTime + DELAY_TIME - currentTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception ignored) {
				} finally {
					// finally posts doFinish even if the sleep is interrupted. Running it on the
					// UI thread, the same thread as onBackPressed, means the isRunning check
					// cannot interleave with a back press.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							doFinish();
						}
					});
				}
			}
		};
		thread.start();
	}

	private void doFinish() {
		if (isRunning)  {
			startActivity(new Intent(mContext, MainActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (isRunning) {
			isRunning = false;
		}
		finish();
	}

	//endregion
}
