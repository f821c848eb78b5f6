/*
 * A WebViewClient that only hides the given progress bar once a page has finished loading.
 */
package com.quadeto.caetano.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Hides the progress bar once the news page has loaded.
 */
public class WebViewNewsDetails extends WebViewClient {
    private final ProgressBar progressBar;

    /**
     * Only the progress bar is kept from the arguments.
     */
    public WebViewNewsDetails(ProgressBar progressBar, WebView webView) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs for every page that finishes, and nothing here shows the bar again.
        progressBar.setVisibility(View.GONE);
    }
}
