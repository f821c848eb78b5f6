package com.quadeto.caetano.ui.fragments.livescores;

import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;

/**
 * Serves either a LeaguesFragment or a LiveScoresFragment. Exactly one of leaguesView and
 * liveScoresView is set, and that one picks the data set and the callbacks used.
 */
public class LeaguesPresenterImpl implements LeaguesPresenter, LeaguesInteractor.listFillerListener {

    private final LeaguesInteractor interactor;
    private LeaguesFragment leaguesView;
    private LiveScoresFragment liveScoresView;

    public LeaguesPresenterImpl(LeaguesFragment leaguesFragment) {
        this.leaguesView = leaguesFragment;

        interactor = new LeaguesInteractorImpl(leaguesView);
    }

    public LeaguesPresenterImpl(LiveScoresFragment ls){
        this.liveScoresView = ls;
        // leaguesView is null here, so the interactor receives null. Its constructor ignores the
        // argument.
        interactor =  new LeaguesInteractorImpl(leaguesView);
    }

    @Override
    public void getLeagues(){

            // leaguesView is checked first, so the rankings path wins whenever leaguesView is set.
            if(leaguesView != null) {
                interactor.getRankingLeagues(this);
            }else if(liveScoresView != null){
                interactor.getLiveScoresL(this);
            }
       }

    @Override
    public void prepareRanking(StandingsLeaguesAdapter adapter) {

        interactor.addRankingItems(adapter);
    }

    @Override
    public void prepareLS(LiveScoresAdapter adapter) {

        interactor.addLSItems(adapter);
    }

    @Override
    public void onSucces() {

        if(leaguesView != null) {
            leaguesView.listIsFullRankings();
        }
        else if(liveScoresView != null){
            liveScoresView.listIsFullLiveS();
        }
    }

    @Override
    public void onEmtpy() {

        if(leaguesView != null) {
            leaguesView.noListErr();
        }else if(liveScoresView != null){
            liveScoresView.noListErr();
        }
    }
}
