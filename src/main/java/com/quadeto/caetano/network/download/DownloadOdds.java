package com.quadeto.caetano.network.download;

import com.quadeto.caetano.models.parsers.ParseLiveScores;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;

/**
 * Downloads the home match of the stored AllLinks, with its odds, into "homeMatchOdds". The file is
 * content/odds/&lt;homeMatchID&gt;.xml, a schedule holding that match (see ParseLiveScores). Without a
 * home match, or when the file cannot be had, "homeMatchOdds" is null.
 */
public class DownloadOdds {

    public void downloadHomeMatchOdds() {
        Games homeMatch = null;
        try {
            AllLinks allLinks = (AllLinks) MyApplication.getInstance().get(SingletoneMapKeys.allLinks);
            String matchId = allLinks.getHomeMatchID();
            if (!matchId.equals("0") && !matchId.isEmpty()) {
                StringBuffer odds = MainDataDownload.download("https://www.sportsfeed.example/esports/content/odds/" + matchId + ".xml");
                for (Games game : ParseLiveScores.parseGames(odds)) {
                    if (String.valueOf(game.getMatchID()).equals(matchId)) {
                        homeMatch = game;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().set(SingletoneMapKeys.homeMatchOdds, homeMatch);
    }
}
