package com.quadeto.caetano.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.main.AsyncResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebSocialFragment extends Fragment {

    // View component
    private WebView webView;
    private ImageView ivBack;
    private ImageView ivForward;
    private AVLoadingIndicatorView progressBar;

    // Number of back navigations
    private int pageCounter = 0;

    // Holds URL
    private String URL;

    // Interface
    public AsyncResponse delegate = null;


    // Initialize view
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_web_social,container,false);
        ivBack =(ImageView) v.findViewById(R.id.ivArrowBack);
        ivForward = (ImageView)v.findViewById(R.id.ivArrowForward);
        ImageView ivRefresh = (ImageView)v.findViewById(R.id.ivArrowRefresh);
        ImageView ivStop = (ImageView)v.findViewById(R.id.ivArrowStop);

        // The back arrow starts hidden. onPageFinished shows it only once the history allows going
        // back.
        ivBack.setVisibility(View.INVISIBLE);

        // Initialize web view component
        webView = (WebView)v.findViewById(R.id.wvWeb);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setBackgroundColor(Color.BLACK);

        // Initialize spinner
        progressBar = (AVLoadingIndicatorView)v.findViewById(R.id.animation);

        // Get bundle
        Bundle arguments = getArguments();

        // Get link from bundle
        if(arguments != null){
            // With no arguments, or no "link" key, URL is still null when loadUrl runs below.
            URL = arguments.getString("link");

            // Hide spinner
            if(arguments.getBoolean("flag")){
                // A true "flag" hides the spinner from the start. Otherwise it stays visible until
                // the first onPageFinished.
                progressBar.setVisibility(View.GONE);
            }
        }

        // Web view components setup
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);

        // Loads website
        webView.loadUrl(URL);

        // Go back event
        ivBack.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                webView.goBack();

                // Keeps counter
                pageCounter++;

                // change color
                if(pageCounter > 0){
                    // Order matters here. This white tint is applied first, and the canGoForward
                    // check below may replace it with the translucent red tint (alpha 0x70).
                    int color = Color.parseColor("#ffffff" );
                    ivForward.setColorFilter(color);
                }

                // Checks if website can go forward
                if(!webView.canGoForward()){
                    int color = Color.parseColor("#70E00614" );
                    ivForward.setColorFilter(color);
                }
            }
        });

        // Go forward event
        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward never restores the white tint; only a back tap does.
                webView.goForward();

                // Checks if website can go forward
                if(!webView.canGoForward()){
                    int color = Color.parseColor("#70E00614" );
                    ivForward.setColorFilter(color);
                }
            }
        });

        // Reload event
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webView.reload();

                // The spinner is shown again because onPageFinished is what hides it.
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // Stop loading event
        ivStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webView.stopLoading();
            }
        });


        return v;
    }

    // Web view client that keeps every navigation in this web view
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A link tap loads the requested page here. Returning true stops the WebView from
            // loading the request a second time.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        // Page loadings has finished
        @Override
        public void onPageFinished(WebView view, String url) {

            // Hide spinner
            progressBar.setVisibility(View.GONE);

            super.onPageFinished(view, url);

            // Checks if website can go back
            if(webView.canGoBack()){
                ivBack.setVisibility(View.VISIBLE);
            }
            else if (!webView.canGoBack()){
                ivBack.setVisibility(View.INVISIBLE);
            }

            // Notify delegate that the site has loaded
            if(delegate != null){

                // Check if fragment is visible / active
                if(getUserVisibleHint()){
                    delegate.loadedSite(true);
                }else {
                    delegate.loadedSite(false);
                }

            }
        }

        // Page loading has started
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Network error while loading a site, shows error page
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Network error
            if(errorCode == WebViewClient.ERROR_HOST_LOOKUP){
                hideErrorPage(view);
            }
        }

        // Shows network error page
        private void hideErrorPage(WebView view) {

            // Get app terms
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

            // Show network problem message
            if(appTerms.get("networkProblem") != null){

                // The term text is inserted as HTML markup, not as plain text.
                String error = "<html>" + appTerms.get("networkProblem").getTerm() + "</html>";
                view.loadData(error, "text/html; charset=utf-8",
                        "UTF-8");

            }
            // No app terms downloaded
            else {
                // Fallback when the "networkProblem" term is not present.
                view.loadData("<html>No data</html>", "text/html; charset=utf-8",
                        "UTF-8");
            }
        }
    }
}
