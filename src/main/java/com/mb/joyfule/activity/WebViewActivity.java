/*
 * Displays a web page inside a WebView and keeps link navigation within it. init reads the "url"
 * extra and initView inflates the layout and finds the view; loadData relies on both, so it must
 * run after them. It enables JavaScript, sets a client that copies each page's title onto the
 * screen, then loads the url. The back key walks back through the view's history and only leaves
 * the screen once there is nothing left.
 */
package com.mb.joyfule.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mb.joyfule.R;

/**
 * Shows the page of the "url" extra; links open in the same view.
 */
public class WebViewActivity extends BaseActivity {
	private WebView webview;
	private String url;

	@Override
	protected void init() {
		url = getIntent().getStringExtra("url");
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_webview);
		webview = getViewById(R.id.webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void loadData() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every finished page, including pages reached through links, so the
				// screen title always matches the page being shown.
				setTitle(view.getTitle());
			}
		});
		webview.loadUrl(url);
	}

	@Override
	protected void setEvent() {
	}

	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
