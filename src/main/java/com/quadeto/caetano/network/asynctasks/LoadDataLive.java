package com.quadeto.caetano.network.asynctasks;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.quadeto.caetano.models.parsers.ParseLiveScores;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.network.download.MainDataDownload;
import com.quadeto.caetano.ui.fragments.livescores.LSDetailsPresenterImpl;

import java.util.ArrayList;

/**
 * One load of a league's gzip schedule into "livescoreGames". When the list shows a commercial, a
 * banner row (flag 3) goes before the first upcoming match, or last when none is upcoming. The
 * presenter then builds or refreshes the list; a failed load shows the server notice instead.
 */
public class LoadDataLive extends AsyncTask<String, Void, String> {
    private final int threadsNumber;
    private final LSDetailsPresenterImpl presenter;
    private final RecyclerView recyclerView;
    private final boolean commercialExistsInList;

    public LoadDataLive(int threadsNumber, LSDetailsPresenterImpl presenter, RecyclerView recyclerView, boolean commercialExistsInList) {
        this.threadsNumber = threadsNumber;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
        this.commercialExistsInList = commercialExistsInList;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            ArrayList<Games> games = ParseLiveScores.parseGames(MainDataDownload.download(urls[0]));
            if (commercialExistsInList) {
                int position = games.size();
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i).getFlag() == 2) {
                        position = i;
                        break;
                    }
                }
                Games banner = new Games();
                banner.setFlag(3);
                games.add(position, banner);
            }
            MyApplication.getInstance().set(SingletoneMapKeys.livescoreGames, games);
            return "OK";
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.equals("OK")) {
            presenter.createAdapter(threadsNumber, recyclerView, commercialExistsInList);
        } else {
            presenter.hiddeProgressB();
            presenter.networkResponse();
        }
    }
}
