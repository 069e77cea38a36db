/*
 * Shows one of four HTML pages bundled under assets/htmls in a WebView with JavaScript enabled.
 * The caller picks the page with the int extra "web_page", which also sets the action bar title.
 * The up arrow acts as back.
 */
package com.lorsavo.bloodpressureapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorsavo.bloodpressureapp.R;

@SuppressWarnings("WeakerAccess")
public class WebViewActivity extends BaseActivity {


	// Static Constants
	public static final int WEB_PRIVACY_POLICY = 1;
	public static final int WEB_TERMS_OF_SERVICE = 2;
	public static final int WEB_TIPS = 3;
	public static final int WEB_HELP = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		final Intent intent = getIntent();
		// Without the extra the privacy policy is shown. An id outside 1–4 leaves both file and
		// title empty.
		final int webId = intent.getIntExtra("web_page", WEB_PRIVACY_POLICY);
		String file = "";
		String title = "";

		if(webId == WEB_PRIVACY_POLICY) {
			file = "privacy_policy.html";
			title = "Privacy Policy";
		} else if(webId == WEB_TERMS_OF_SERVICE) {
			file = "terms_of_service.html";
			title = "Terms of Service";
		} else if (webId == WEB_TIPS) {
			file = "tips.html";
			title = "Tips";
		} else if (webId == WEB_HELP) {
			file = "help.html";
			title = "Help";
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setTitle(title);
		}

		WebView myWebView = findViewById(R.id.webview);
		WebSettings settings = myWebView.getSettings();
		settings.setJavaScriptEnabled(true);

		// The override is empty, so page titles are ignored and the action bar keeps the title
		// chosen above.
		myWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}
		});
		myWebView.setBackgroundColor(Color.WHITE);
		String path = String.format("file:///android_asset/htmls/%s", file);
		myWebView.loadUrl(path);
		myWebView.requestFocus();
	}

	// Called when the user taps the up button in the action bar
	@Override
	public boolean onSupportNavigateUp() {
		// Routes the up arrow through back handling, so it closes this screen just like the back
		// key.
		onBackPressed();
		return true;
	}
}
