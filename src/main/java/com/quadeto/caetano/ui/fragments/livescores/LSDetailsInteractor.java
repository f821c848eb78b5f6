/*
 * Contract for starting, resuming, stopping and cancelling the periodic live-score detail loads.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import android.support.v7.widget.RecyclerView;

public interface LSDetailsInteractor {
    void startLoadThread(String url, RecyclerView mRecyclerView, int threadsNumber);
    void onResume(String url);
    void stopTimer();
    void killThread();
}
