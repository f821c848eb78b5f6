/*
 * Turns the match id carried in a fragment's arguments into a sports-feed page URL and hands it to
 * the view. Each tab click then rebuilds that URL with a different wn value and loads it straight
 * into the WebView. loadContent has to run before any click handler, since only it sets id, which
 * every click URL embeds. Every URL has the same shape: the feed base, the wn selector, the match
 * id, the string from Utils.dayLightSavingTime, then fixed apid and lang parameters.
 */
package com.quadeto.caetano.ui.fragments.sports_radar;

import android.os.Bundle;
import android.webkit.WebView;

import com.esports.service.settings.Utils;
import com.quadeto.caetano.models.pojo.Games;

public class HomeScreenSRPresenterImpl implements HomeScreenSRPresenter {
    /**
     * Receives only the first URL, through showGame; later tab URLs bypass it and go to webView.
     */
    private final HomeScreenSR view;
    private final Bundle bundle;
    private final WebView webView;
    private  String gameID;
    private String liveGameID;
    private String id;
    private String url;

    public HomeScreenSRPresenterImpl(HomeScreenSR view, Bundle bundle, WebView webView) {
        this.view = view;
        this.bundle = bundle;
        this.webView = webView;
    }

    private String findTimezone() {
        return Utils.dayLightSavingTime();
    }

    @Override
    public void loadContent() {
        // A null bundle leaves id null, so later click URLs carry "null" as the match.
        if (bundle != null) {
            // The live-game string key is checked first; the serialized game object is read only
            // when that key is absent.
            if (bundle.getString("livegame")!=null) {
                liveGameID = bundle.getString("livegame");
                final String liveGame = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                        "&wn=0&match=" + liveGameID
                        + findTimezone() + "&apid=18&lang=br";
                view.showGame(liveGame);
            } else if (bundle.getSerializable("game") != null) {
                // The "game" extra must be a Games instance, or this cast throws
                // ClassCastException.
                Games game = (Games) bundle.getSerializable("game");
                final String actualGame = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                        "&wn=0&match=" + game.getMatchID()
                        + findTimezone() + "&apid=18&lang=br";
                view.showGame(actualGame);
                gameID = String.valueOf(game.getMatchID());
            }
            // A match id from "game" wins over liveGameID. When neither key is set, id ends null,
            // and string concatenation then puts "null" into later URLs.
            id = "";
            if (gameID != null)
                id = gameID;
            else
                id = liveGameID;
        }
    }

    @Override
    public void homeClicked() {
        // Example: id "123" gives the base plus "&wn=0&match=123", then the time-zone string, then
        // "&apid=18&lang=br". That is the same URL loadContent showed, reloaded in place.
        url = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                "&wn=0&match=" + id
                + Utils.dayLightSavingTime() + "&apid=18&lang=br";
        webView.loadUrl(url);
    }

    @Override
    public void headToHeadClicked() {
        // Same URL as homeClicked except wn=6; the other handlers differ only in that value (4, 1
        // and 5).
        url = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                "&wn=6&match=" + id
                + Utils.dayLightSavingTime() + "&apid=18&lang=br";
        webView.loadUrl(url);
    }

    @Override
    public void statisticsClicked() {
        url = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                "&wn=4&match=" + id
                + Utils.dayLightSavingTime() + "&apid=18&lang=br";
        webView.loadUrl(url);
    }

    @Override
    public void newsClicked() {
        url = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                "&wn=1&match=" + id
                + Utils.dayLightSavingTime() + "&apid=18&lang=br";
        webView.loadUrl(url);
    }

    @Override
    public void commentaryClicked() {
        url = "https://sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY" +
                "&wn=5&match=" + id
                + Utils.dayLightSavingTime() + "&apid=18&lang=br";
        webView.loadUrl(url);
    }
}
