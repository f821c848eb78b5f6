/*
 * Presenter calls: look up stored league data, then fill a rankings or live-scores adapter.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesPresenter {

    void getLeagues();
    void prepareRanking(StandingsLeaguesAdapter adapter);
    void prepareLS(LiveScoresAdapter adapter);
}
