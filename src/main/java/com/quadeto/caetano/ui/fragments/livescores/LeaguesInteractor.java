/*
 * Contract for filling the live-score and standings league adapters. listFillerListener reports
 * whether a fill produced items or came back empty.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesInteractor {
    interface listFillerListener {
        void onSucces();
        void onEmtpy();
    }

    void addLSItems(LiveScoresAdapter adapter);
    void addRankingItems(StandingsLeaguesAdapter adapter);
    void getLiveScoresL(LeaguesPresenterImpl onListFiller);
    void getRankingLeagues(LeaguesPresenterImpl onListFiller);
}
