/*
 * Displays the page named by the Intent extra "URL" inside a WebView with JavaScript and zoom
 * enabled and no saved passwords or form data. CustomWebClient keeps every navigation inside this
 * view, and CustomWebChromeClient ends the loading state when progress reaches 100.
 * progressBarVisible swaps the WebView and the progress bar so that only one of them is shown at a
 * time.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebPage extends Activity {
	private Context context;
	private WebView webView;
	private ProgressBar progressBar;
	private WebSettings webSettings;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		context = this;

		webView = (WebView) findViewById(R.id.wv_page);
		progressBar = (ProgressBar) findViewById(R.id.pb_page);

		Intent intent = getIntent();

		if (intent != null) {
			url = intent.getStringExtra("URL");
		}

		showWebView();
	}

	private void showWebView() {
		webView.setWebViewClient(new CustomWebClient());

		// Initial scale of 100 percent; CustomWebClient applies it again on each followed link.
		webView.setInitialScale(100);

		webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebChromeClient(new CustomWebChromeClient());

		loadURL();
	}

	private void loadURL() {
		// The WebView stays hidden behind the progress bar until CustomWebChromeClient reports
		// 100.
		progressBarVisible(true);

		webView.clearHistory();
		webView.loadUrl(url);
	}

	private class CustomWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true keeps navigation inside this
			// WebView instead of passing it to another app.
			view.loadUrl(url);
			webView.setInitialScale(100);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			view.loadUrl("");
		}
	}

	protected class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Intermediate progress values leave the bar showing; only 100 reveals the page.
			if (progress == 100) {
				progressBarVisible(false);
			}
		};
	}

	private void progressBarVisible(boolean visible) {
		if (visible) {
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			webView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
