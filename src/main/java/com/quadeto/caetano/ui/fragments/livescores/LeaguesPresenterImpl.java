package com.quadeto.caetano.ui.fragments.livescores;

import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;

/**
 * Serves either a LeaguesFragment or a LiveScoresFragment. Exactly one of view and view2 is set,
 * and that one picks the data set and the callbacks used.
 */
public class LeaguesPresenterImpl implements LeaguesPresenter, LeaguesInteractor.listFillerListener {

    private final LeaguesInteractor interactor;
    private LeaguesFragment view;
    private LiveScoresFragment view2;

    public LeaguesPresenterImpl(LeaguesFragment leaguesFragment) {
        this.view = leaguesFragment;

        interactor = new LeaguesInteractorImpl(view);
    }

    public LeaguesPresenterImpl(LiveScoresFragment ls){
        this.view2 = ls;
        // view is null here, so the interactor receives null. Its constructor ignores the
        // argument.
        interactor =  new LeaguesInteractorImpl(view);
    }

    @Override
    public void getLeagues(){

            // view is checked first, so the rankings path wins whenever view is set.
            if(view != null) {
                interactor.getRankingLeagues(this);
            }else if(view2 != null){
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

        if(view != null) {
            view.listIsFullRankings();
        }
        else if(view2 != null){
            view2.listIsFullLiveS();
        }
    }

    @Override
    public void onEmtpy() {

        if(view != null) {
            view.noListErr();
        }else if(view2 != null){
            view2.noListErr();
        }
    }
}
