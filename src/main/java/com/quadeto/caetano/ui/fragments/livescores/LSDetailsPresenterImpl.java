/*
 * Links the live-score details fragment to LSDetailsInteractorImpl and forwards lifecycle and
 * loading calls to it. createAdapter is called with a load counter and reads the games from the
 * "livescoreGames" entry in the MyApplication map. On the first two loads it builds the adapter,
 * stores it under "liveScoresDetailsAdapter" and "rViewAdapter", attaches it and scrolls. On later
 * loads it only refreshes the list.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.adapters.liveScoreDetails.GridLayoutSmoothScroll;
import com.quadeto.caetano.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;

import java.util.ArrayList;

public class LSDetailsPresenterImpl implements LSDetailsPresenter {
    private final LiveScoresDetailsFragment view;
    private final MyApplication app = MyApplication.getInstance();
    private LiveScoresDetailsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LSDetailsInteractor interactor;
    private String leagueName = "";
    private boolean commercialExists = false;
    /**
     * position is the row to smooth-scroll to. It stays 0 until a game with flag 1 or 2 is found.
     */
    private int threadsNumber, position;

    public LSDetailsPresenterImpl(LiveScoresDetailsFragment view, int threadsNumber, String leagueName) {
        this.threadsNumber = threadsNumber;
        this.view = view;
        // The interactor gets this presenter so its timer ticks and tasks can call back into it.
        this.interactor = new LSDetailsInteractorImpl(LSDetailsPresenterImpl.this, this.view);
        this.leagueName = leagueName;
        this.position = 0;
    }

    @Override
    public void startOnResume(String url) {
        interactor.onResume(url);
    }

    @Override
    public void networkResponse() {
        view.showNoInternet();
    }

    @Override
    public void killAsyncTask() {
        interactor.killThread();
    }

    @Override
    public void loadData(String url, RecyclerView mRecyclerView, String leagueName) {
        // The league name, not the URL, becomes the name the adapter is built with.
        this.leagueName = leagueName;
        // The constructor's counter is passed every time, and the interactor keeps and raises its
        // own copy.
        interactor.startLoadThread(url, mRecyclerView, threadsNumber);
    }

    @Override
    public void createAdapter(int threadsNumber, RecyclerView mRecyclerView, boolean commercialExists) {
        this.mRecyclerView = mRecyclerView;
        this.commercialExists = commercialExists;
        // A counter of 1 or 2 marks one of the first loads, so the progress bar is hidden.
        if (threadsNumber <= 2)
            view.hideProgressBar();
        // The "livescoreGames" entry must exist, since gamesList.size() is called on it without a
        // null check.
        ArrayList<Games> gamesList = (ArrayList<Games>) app.get("livescoreGames");
        FragmentManager ft = view.getFragmentManager();
        // the first loads build the adapter, later ones only refresh it
        if (threadsNumber <= 2 && gamesList.size() > 0)
        {
            // The scan stops at the first game flagged 1 or 2. For a flag 2 game, one is taken off
            // when a commercial row is in the list. Example: flags [0, 0, 2] with a commercial
            // give position 1, and without one give 2.
            for (int i = 0; i < gamesList.size(); i++) {
                if (gamesList.get(i).getFlag() == 1) {
                    position = i;
                    break;
                } else if (gamesList.get(i).getFlag() == 2) {
                    position = i;
                    if (commercialExists)
                        position--;
                    break;
                }
            }
            Log.d("DisplayThread", "adapter init");
            GridLayoutSmoothScroll mLayoutManager = new GridLayoutSmoothScroll(view.getContext(), 1);
            // leagueName is passed as both name arguments of the adapter.
            mAdapter = new LiveScoresDetailsAdapter(view.getContext(), gamesList, ft, leagueName, leagueName);
            MyApplication.getInstance().set("liveScoresDetailsAdapter", mAdapter);

            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mAdapter);

            // refreashAdapter refreshes through this key, so the key must keep pointing at a
            // LiveScoresDetailsAdapter.
            app.set("rViewAdapter", mAdapter);
            // Coming back from the SR screen, the saved "lastKnownPosition" is restored with a
            // jump. The flag is cleared only when a saved position exists. Otherwise the smooth
            // scroll is posted to run after the adapter attachment above.
            if ((boolean) MyApplication.getInstance().get(SingletoneMapKeys.SRScreen)) {
                view.hideProgressBar();
                if (app.get("lastKnownPosition") != null) {
                    mRecyclerView.scrollToPosition((int) app.get("lastKnownPosition"));
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, false);
                }
            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        LSDetailsPresenterImpl.this.mRecyclerView.smoothScrollToPosition(position);
                    }
                });
            }
        } else if (mAdapter != null)
            refreashAdapter(gamesList);
    }

    @Override
    public void resetAdapter() {

    }

    /**
     * Refreshes the adapter under "rViewAdapter" and then this presenter's own; when this
     * presenter built both, they are the same object. A failed cast or null entry is printed and
     * swallowed.
     */
    private void refreashAdapter(ArrayList<Games> arrayList) {
        try {
            ((LiveScoresDetailsAdapter) app.get("rViewAdapter")).refreshList(arrayList);
            mAdapter.refreshList(arrayList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressB() {
        view.showProgressBar();
    }

    @Override
    public void hiddeProgressB() {
        view.hideProgressBar();
    }

    @Override
    public void stopTimer() {
        interactor.stopTimer();
    }

}
