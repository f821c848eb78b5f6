/*
 * Presenter contract the live-score details fragment uses to control loading, progress, the
 * no-internet state and the list adapter.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import android.support.v7.widget.RecyclerView;

public interface LSDetailsPresenter {

    void startOnResume(String url);
    void killAsyncTask();
    void loadData(String url, RecyclerView mRecyclerView, String leagueName);
    void createAdapter(int threadsNumber, RecyclerView mRecyclerView, boolean commercialExistsInList);
    void resetAdapter();
    void hiddeProgressB();
    void networkResponse();
    void stopTimer();
    void showProgressB();
}
