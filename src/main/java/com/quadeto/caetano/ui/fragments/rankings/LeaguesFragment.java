/*
 * Shows the standings tournaments the same way LiveScoresFragment shows live scores: the same
 * fragment_leagues layout and LeaguesPresenterImpl, but with a StandingsLeaguesAdapter filled by
 * prepareRanking. onCreateView must run before listIsFullRankings, noListErr or refreshHeader,
 * since those use the recycler, context and header it sets. The adapter is published under
 * "leaguesAdapter". The scroll row comes from "livescoreOrRankingsFirstScreen", the entry the live
 * scores screen reads as well.
 */
package com.quadeto.caetano.ui.fragments.rankings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.caetano.ui.fragments.livescores.LeaguesPresenter;
import com.quadeto.caetano.ui.fragments.livescores.LeaguesPresenterImpl;

import java.util.LinkedHashMap;

/**
 * The standings: the tournaments of "standingLeagueTest" grouped by section. A tournament with a
 * table opens it in RankingsFragment.
 */
@SuppressWarnings("unchecked")
public class LeaguesFragment extends Fragment {

    private View view;
    private Context context;
    private RecyclerView mRecyclerView;
    private StandingsLeaguesAdapter mAdapter;
    private LeaguesPresenter presenter;
    private TextView header;
    private RelativeLayout rlNotification;
    private long notificationHeight;
    private int notificationTextSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        context = getContext();
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        header = (TextView) view.findViewById(R.id.header_image);
        refreshHeader();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.leaguesRecycler);

        // Built with this fragment; the same presenter type also takes LiveScoresFragment.
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();
        return view;
    }

    public void listIsFullRankings() {
        // One span makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        // Unlike LiveScoresAdapter, this adapter takes the recycler before the fragment.
        mAdapter = new StandingsLeaguesAdapter(getActivity(), manager, getFragmentManager(), mRecyclerView, this);
        // DownloadDataAsync refreshes the list through this entry after a new download.
        MyApplication.getInstance().set("leaguesAdapter", mAdapter);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Filled after the adapter is attached, as on the live scores screen.
        presenter.prepareRanking(mAdapter);
        // Back from a table shows the row that opened it.
        if (MyApplication.getInstance().get("livescoreOrRankingsFirstScreen") != null) {
            // The stored value must be an Integer row index; with no entry the list opens at the
            // top.
            mRecyclerView.scrollToPosition((int) MyApplication.getInstance().get("livescoreOrRankingsFirstScreen"));
        }
    }

    public void noListErr() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The "noData" term is looked up at each call; the two numbers after the container are the
        // same ones every screen here passes.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize, rlNotification, 2000, 500);
    }

    /**
     * The title follows the terms of the latest download.
     */
    public void refreshHeader() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A missing "menuStandings" leaves the title blank.
        header.setText(appTerms.get("menuStandings") == null ? "" : appTerms.get("menuStandings").getTerm());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map's "fragment" entry tracks the screen that resumed last.
        MyApplication.getInstance().set("fragment", this);

        // Counted under "740" for this screen, with getUserR for a signed-in user and getUserD for
        // a guest.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "18", Settings.getUserR(context), "740");
        else
            Util.collectUserStats(context, "18", Settings.getUserD(context), "740");
    }
}
