/*
 * Builds the home feed list. It reads the news entries stored under "homeScreenArrayList" in the
 * application singleton, or uses an empty list if there are none. It creates a HomeNewsAdapter in
 * a one-column grid and stores that adapter in the singleton. Each entry is then turned into a
 * header, picture banner, video banner or news item by its recycler type. Each resume registers
 * this fragment in the singleton and moves a pending commercial-click flag into the adapter. A set
 * flag resets Util.stopPosition and rebinds the list, and the resume ends with one stats call.
 */
package com.quadeto.caetano.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.adapters.homeNewsAdapter.ChildItem;
import com.quadeto.caetano.ui.adapters.homeNewsAdapter.HeaderItem;
import com.quadeto.caetano.ui.adapters.homeNewsAdapter.HomeNewsAdapter;
import com.quadeto.caetano.ui.adapters.newsAdapter.Item;
import com.quadeto.caetano.ui.adapters.homeNewsAdapter.PictureBanner;
import com.quadeto.caetano.ui.adapters.homeNewsAdapter.VideoBanner;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment {

    private MyApplication app = MyApplication.getInstance();
    private RecyclerView mRecyclerView;
    private HomeNewsAdapter mAdapter;
    private Context context;
    private ArrayList<HomeScreenNews> news;
    /**
     * Reset to 0 on each view creation and raised once per entry added in addRecyclerItems.
     */
    private int counter;
    private AllLinks allLinks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MainActivity mainActivity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_home_screen, container, false);
        mRecyclerView = view.findViewById(R.id.hPageRecyclerView);
        context = getContext();
        news = (ArrayList<HomeScreenNews>) app.get("homeScreenArrayList");
        // Using an empty list means the loop adds no items instead of failing on a null list.
        if (news == null) {
            news = new ArrayList<>();
        }
        allLinks = (AllLinks) app.get("allLinks");

        counter = 0;
        createAdapter();

        return view;
    }

    private void createAdapter() {
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();

        mAdapter = new HomeNewsAdapter(context, layoutManager, fragmentManager, mRecyclerView);
        // Each new view replaces the singleton's "homeScreenNewsAdapter" entry, so other code that
        // reads that key gets the current adapter.
        MyApplication.getInstance().set("homeScreenNewsAdapter", mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    private void addRecyclerItems() {

        if (news != null) {
            for (HomeScreenNews homeScreenNews : news) {
                // Recycler types are stored as strings and compared with the Item constants turned
                // into strings. Headers get the fixed label "test1", and banners carry no news
                // data. Any other value, including unknown ones, becomes a ChildItem wrapping the
                // entry.
                if (homeScreenNews.getRecyclerType().equals(String.valueOf(Item.TYPE_HEADER))) {
                    mAdapter.addItem(new HeaderItem("test1"));
                } else if (homeScreenNews.getRecyclerType().equals(String.valueOf(Item.TYPE_BANNER))) {
                    mAdapter.addItem(new PictureBanner());
                } else if (homeScreenNews.getRecyclerType().equals(String.valueOf(Item.TYPE_VIDEO_BANNER))) {
                    mAdapter.addItem(new VideoBanner());
                } else {
                    mAdapter.addItem(new ChildItem(homeScreenNews));
                }
                counter++;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // The singleton must already hold a Boolean under clickedCommercial, because a null value
        // would fail when unboxed. The flag is copied into the adapter and then cleared, so each
        // commercial click is handled once.
        if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
            mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        // This code never clears the adapter's flag, so while it stays set, every resume repeats
        // the reset and full rebind.
        if (mAdapter != null && mAdapter.getAddClickedFlag()) {
            // reset the playback position and rebind the items
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }
        // Same "18" and "1" arguments either way. Only the user value comes from getUserR when
        // logged in and getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "18", Settings.getUserR(context), "1");
        } else {
            Util.collectUserStats(context, "18", Settings.getUserD(context), "1");
        }
    }

    @Override
    public void onDestroyView() {
        // Only the field is cleared. The singleton still holds the old adapter until createAdapter
        // stores a new one.
        mAdapter = null;
        super.onDestroyView();
    }

}
