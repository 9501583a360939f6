package com.soldaria.phss;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldaria.puncture.R;

/**
 * Opens a campaign's link (extra "link") inside the app.
 */
public class WebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		WebView webView = (WebView) findViewById(R.id.webView);
		// Pages the link leads to open here too, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		// JavaScript stays on for every page reached in this view, not only the first link.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("link"));
	}
}
