/*
 * Sets up a WebView for a match page and hands the loading to a HomeScreenSRPresenterImpl built
 * with this view, the arguments and the WebView. The header comes from the home tournament name in
 * "allLinks" or from "leaguename". The five tab taps are forwarded to matching presenter methods,
 * and showGame is the view method that loads a given link into the same WebView.
 */
package com.quadeto.caetano.ui.fragments.sports_radar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.storage.MyApplication;

/**
 * The match page of a game ("game", from a schedule, with "leaguename") or of the home match
 * ("livegame" with "home"), in a WebView, with tabs for the page's views.
 */
public class HomeScreenSR extends Fragment implements HomeScreenSRView, View.OnClickListener {

    private WebView webView;
    private HomeScreenSRPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_screen_sr, container, false);
        Bundle bundle = getArguments();
        TextView header = (TextView) view.findViewById(R.id.header_image);
        // getBoolean gives false when "home" is absent, so the league-name branch is the default.
        if (bundle.getBoolean("home")) {
            header.setText(((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName());
        } else {
            // A missing "leaguename" leaves the header blank.
            header.setText(bundle.getString("leaguename", ""));
        }

        webView = (WebView) view.findViewById(R.id.wvWeb);
        // With a WebViewClient set, links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        view.findViewById(R.id.tv_sr_home).setOnClickListener(this);
        view.findViewById(R.id.tv_sr_head_to_head).setOnClickListener(this);
        view.findViewById(R.id.tv_sr_statistics).setOnClickListener(this);
        view.findViewById(R.id.tv_sr_news).setOnClickListener(this);
        view.findViewById(R.id.tv_sr_commentary).setOnClickListener(this);

        presenter = new HomeScreenSRPresenterImpl(this, bundle, webView);
        // Called after the settings above, so the first page loads with JavaScript and DOM storage
        // on.
        presenter.loadContent();
        return view;
    }

    @Override
    public void showGame(String link) {
        webView.loadUrl(link);
    }

    @Override
    public void onClick(View view) {
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tv_sr_home:
                presenter.homeClicked();
                break;
            case R.id.tv_sr_head_to_head:
                presenter.headToHeadClicked();
                break;
            case R.id.tv_sr_statistics:
                presenter.statisticsClicked();
                break;
            case R.id.tv_sr_news:
                presenter.newsClicked();
                break;
            case R.id.tv_sr_commentary:
                presenter.commentaryClicked();
                break;
        }
    }
}
