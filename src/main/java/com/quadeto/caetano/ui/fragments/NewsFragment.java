/*
 * Shows the news feed as a one-column RecyclerView. onCreateView reads the list stored under
 * "newsFeed" in the MyApplication store. If that list exists, createAdapter builds a NewsAdapter,
 * stores it under "newsAdapter", sets the header from the "menuNews" term and adds one adapter
 * item per news entry, chosen by its recycler type. onResume rebinds the list after a flagged
 * commercial click and passes the user id to Util.collectUserStats. createAdapter relies on the
 * views bound earlier in onCreateView, and addRecyclerItems relies on mAdapter already existing.
 */
package com.quadeto.caetano.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.adapters.newsAdapter.AdMobLargeBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.AdMobVideoBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.ChildItem;
import com.quadeto.caetano.ui.adapters.newsAdapter.Item;
import com.quadeto.caetano.ui.adapters.newsAdapter.NewsAdapter;
import com.quadeto.caetano.ui.adapters.newsAdapter.PictureBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.StreamBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.VideoBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private Context context;
    private TextView header;
    /**
     * Taken once, when the fragment instance is constructed, and used for the "newsFeed" lookup.
     */
    private MyApplication app = MyApplication.getInstance();
    /**
     * Stays null when the store has no "newsFeed" entry; in that case mAdapter is never created.
     */
    private ArrayList<HomeScreenNews> news;
    private AllLinks allLinks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        mRecyclerView = view.findViewById(R.id.newsPageRecyclerView);
        context = getActivity();
        header = view.findViewById(R.id.header_image);
        // The store returns a plain reference, so this cast fails with ClassCastException if
        // anything other than an ArrayList is stored under the key.
        news = (ArrayList<HomeScreenNews>) app.get("newsFeed");
        // With no list, the RecyclerView is left without an adapter and mAdapter stays null, which
        // is why onResume checks it before use.
        if (news == null) {
            Log.e("Nullable", "News fragment has empty news list");
        } else {
            createAdapter();
        }
        return view;
    }

    private void createAdapter(){
        // A span count of 1 makes the grid a single column. The same manager goes to the adapter
        // and to the RecyclerView.
        GridLayoutManager glm = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();
        mAdapter = new NewsAdapter(context, glm, fragmentManager, getActivity(), mRecyclerView);

        // Makes this exact adapter instance available from the shared store under "newsAdapter".
        MyApplication.getInstance().set("newsAdapter", mAdapter);
        LinkedHashMap<String, AppTerm> appTerms =
                (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A missing "menuNews" term blanks the header instead of leaving the layout's default
        // text.
        if (appTerms.get("menuNews") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(appTerms.get("menuNews").getTerm());
        }
        // Layout manager, animator and adapter are attached before any items are added, so every
        // addItem call goes to an adapter already bound to the list.
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    private void addRecyclerItems() {
        // An empty list adds nothing and leaves the adapter empty.
        if (news != null && !news.isEmpty()) {
            // recycler type codes: 3 picture, 4 video, 7 AdMob large, 8 AdMob video, 5 stream
            for (HomeScreenNews item : news) {
                // Type constants are compared as their decimal strings because getRecyclerType
                // returns a String. The first matching branch wins, and a code that matches none
                // of the five falls through to ChildItem.
                if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_BANNER))) {
                    mAdapter.addItem(new PictureBanner(item));
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_VIDEO_BANNER))) {
                    mAdapter.addItem(new VideoBanner(item));
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER))) {
                    mAdapter.addItem(new AdMobLargeBanner(item));
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER))) {
                    mAdapter.addItem(new AdMobVideoBanner(item));
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER))) {
                    mAdapter.addItem(new StreamBanner(item));
                } else {
                    // Fallback for every unrecognised recycler type.
                    mAdapter.addItem(new ChildItem(item));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this instance as the current "fragment" in the store on every resume.
        MyApplication.getInstance().set("fragment", this);
        // The stored clickedCommercial value is cast and unboxed, so it must hold a Boolean. The
        // flag is copied onto the adapter and then reset to false in the store, so a single click
        // is acted on only once.
        if (mAdapter != null && (Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
            mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }

        // The adapter flag is not cleared here. While it stays true, every resume resets
        // Util.stopPosition to 0 and rebinds the whole list.
        if (mAdapter != null && mAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }

        // Passes Settings.getUserR when Settings.isLoggedIn is true and Settings.getUserD
        // otherwise; the two fixed codes are the same in both calls.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "18", Settings.getUserR(context), "10");
        }else{
            Util.collectUserStats(context, "18", Settings.getUserD(context), "10");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
