package com.quadeto.caetano.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quadeto.caetano.ui.fragments.HomeScreenDetailsFragment;

/**
 * Once the news headline page has loaded, hides the progress bar and has the fragment load the
 * article below it.
 */
public class WebViewHeader extends WebViewClient {
    private final HomeScreenDetailsFragment fragment;
    private final ProgressBar progressBar;
    private boolean bodyLoaded = false;

    public WebViewHeader(WebView webView, HomeScreenDetailsFragment fragment, View header, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        if (!bodyLoaded) {
            bodyLoaded = true;
            fragment.loadBody();
        }
    }
}
