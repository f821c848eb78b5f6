/*
 * Shows the live-score tournaments: onCreateView sets the header and notification sizes, builds a
 * LeaguesPresenterImpl with this fragment and asks it for the leagues. listIsFullLiveS, noListErr
 * and refreshHeader are public entry points that need onCreateView to have run first, since they
 * use the views and context it sets. listIsFullLiveS publishes its adapter under
 * "liveScoresAdapter" and reads the row to scroll to from "livescoreOrRankingsFirstScreen", an
 * entry LeaguesFragment reads too.
 */
package com.quadeto.caetano.ui.fragments.livescores;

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
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;

import java.util.LinkedHashMap;

/**
 * The live scores: the tournaments of "liveScoresTest" grouped by section. A tournament with games
 * downloads its schedule and opens it in LiveScoresDetailsFragment.
 */
@SuppressWarnings("unchecked")
public class LiveScoresFragment extends Fragment {

    private View view;
    private Context context;
    private RecyclerView mRecyclerView;
    private LiveScoresAdapter mAdapter;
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

        // LeaguesFragment builds the same presenter type with itself, on the same fragment_leagues
        // layout.
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();
        return view;
    }

    public void listIsFullLiveS() {
        // One span, so the grid lays rows out as a single column; the same manager goes to the
        // adapter and to the list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        mAdapter = new LiveScoresAdapter(getActivity(), manager, getFragmentManager(), this, mRecyclerView);
        // DownloadDataAsync refreshes the list through this entry after a new download.
        MyApplication.getInstance().set("liveScoresAdapter", mAdapter);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The presenter fills the adapter only after it is attached to the list.
        presenter.prepareLS(mAdapter);
        // Back from a schedule shows the row that opened it.
        if (MyApplication.getInstance().get("livescoreOrRankingsFirstScreen") != null) {
            // The entry must hold an Integer; the cast unboxes it to the row index, and with no
            // entry the list opens at the top.
            mRecyclerView.scrollToPosition((int) MyApplication.getInstance().get("livescoreOrRankingsFirstScreen"));
        }
    }

    public void noListErr() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The "noData" term is read from the map at each call, so it follows the latest terms like
        // the header does.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize, rlNotification, 2000, 500);
    }

    /**
     * The title follows the terms of the latest download.
     */
    public void refreshHeader() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A missing "liveScoreTitle" leaves the header blank.
        header.setText(appTerms.get("liveScoreTitle") == null ? "" : appTerms.get("liveScoreTitle").getTerm());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map's "fragment" entry points at whichever fragment resumed last.
        MyApplication.getInstance().set("fragment", this);

        // Counted under "50" for this screen, by getUserR when signed in and by getUserD
        // otherwise.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "18", Settings.getUserR(context), "50");
        else
            Util.collectUserStats(context, "18", Settings.getUserD(context), "50");
    }
}
