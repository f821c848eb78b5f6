/*
 * Runs the repeating load for the live-score details screen. startLoadThread schedules a Timer
 * that fires at once and then every 20 seconds. Each tick hops to the Handler's thread, raises a
 * counter, publishes it as "threadNumber" in the MyApplication map, and starts a LoadDataLive task
 * that reports to the presenter. When offline, the tick asks the presenter to show the no-internet
 * state instead. onResume uses the map flags leaveAppBool and "checkSR" to decide whether to ask
 * the presenter for an adapter reset, and stopTimer cancels the latest task and the timer.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.network.asynctasks.LoadDataLive;
import com.quadeto.caetano.util.NetworkConnectionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LSDetailsInteractorImpl implements LSDetailsInteractor {
    /**
     * Only the newest task is kept here, so stopTimer and killThread reach only the last one
     * started.
     */
    private LoadDataLive load;
    private Timer timer;
    private Handler handler;
    /**
     * Set by stopTimer and cleared in onResume when no task is held.
     */
    private boolean threadContinue = false;
    private int threadsNumber;
    public static int delay;
    private final LiveScoresDetailsFragment view;
    private final LSDetailsPresenterImpl presenter;

    public LSDetailsInteractorImpl(LSDetailsPresenterImpl presenter, LiveScoresDetailsFragment view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void startLoadThread(final String url, final RecyclerView mRecyclerView, int threadsNumber) {
        // The counter starts from the caller's value and is raised before each task. Starting from
        // 0, the first task gets 1, the second 2, and so on.
        this.threadsNumber = threadsNumber;
        // Handler() needs a Looper on the current thread, so this must be called from the main
        // thread or another looper thread.
        handler = new Handler(); // posts the timer work back to the calling thread
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // The runnable runs on the handler's thread, where an uncaught exception
                        // would end the app, so failures in a tick are only printed.
                        try {
                            if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                                LSDetailsInteractorImpl.this.threadsNumber++;
                                MyApplication.getInstance().set("threadNumber", LSDetailsInteractorImpl.this.threadsNumber);
                                load = new LoadDataLive(LSDetailsInteractorImpl.this.threadsNumber, presenter, mRecyclerView, view.isCommericalExistsInList());
                                // THREAD_POOL_EXECUTOR lets a new task start even while an older
                                // one is still running, unlike the default serial executor.
                                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                                Log.d("DisplayThread", "thread number " + LSDetailsInteractorImpl.this.threadsNumber);
                            } else {
                                presenter.networkResponse();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Delay 0 runs the first load at once. Later runs are spaced 20,000 ms after the previous
        // run starts, as fixed-delay scheduling does.
        timer.schedule(task, 0, 20 * 1000);
    }

    @Override
    public void onResume(String url) {
        if (load == null && threadContinue)
            threadContinue = false;

        if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
            // Unboxing a null map value throws, so leaveAppBool, and "checkSR" on the else branch,
            // must be set before onResume. When leaveAppBool is false the adapter is always reset.
            // When it is true, a reset happens only if "checkSR" is set, and either way "checkSR"
            // is then cleared.
            if (!(boolean) MyApplication.getInstance().get(SingletoneMapKeys.leaveAppBool)) {
                presenter.resetAdapter();
                MyApplication.getInstance().set("checkSR", false);
            } else {
                if ((boolean) MyApplication.getInstance().get("checkSR")) {
                    presenter.resetAdapter();
                    MyApplication.getInstance().set("checkSR", false);
                }
            }
        } else {
            presenter.networkResponse();
            presenter.hiddeProgressB();
        }
        // Cleared on every path, so the next resume resets unconditionally unless something sets
        // the flag again.
        MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, false);
    }

    @Override
    public void stopTimer() {
        if (load != null) {
            load.cancel(true);
            load = null;
        }
        threadContinue = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void killThread() {
        // This expects a task to be held. Before the first tick, or after stopTimer, load is null
        // and this throws NullPointerException.
        load.cancel(true);
    }
}
