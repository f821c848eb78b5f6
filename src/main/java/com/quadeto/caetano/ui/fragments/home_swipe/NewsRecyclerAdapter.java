package com.quadeto.caetano.ui.fragments.home_swipe;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;

import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.adapters.newsAdapter.NewsAdapter;

import java.util.ArrayList;

/**
 * The latest-news list of the home tab, under the top-news pager: the home feed's rows and the
 * banners of page "1". It scrolls inside the tab's NestedScrollView.
 */
public class NewsRecyclerAdapter extends NewsAdapter {

    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> news, Context context, FragmentManager fragmentManager, NestedScrollView scrollView) {
        super(context, fragmentManager, null, "1");
        refresh(news);
    }

    /**
     * Rebuilds the rows from the home feed now in the map.
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        refresh((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
    }
}
