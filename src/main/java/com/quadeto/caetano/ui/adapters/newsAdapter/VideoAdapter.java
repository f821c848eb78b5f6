package com.quadeto.caetano.ui.adapters.newsAdapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The video page's list: rows of the video feed, whose YouTube items start YouTubeActivity, and
 * the banners of page "20".
 */
public class VideoAdapter extends NewsAdapter {

    public VideoAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, FragmentActivity activity, RecyclerView recyclerView) {
        super(context, fragmentManager, recyclerView, "20");
    }
}
