/*
 * Extends NewsAdapter for the home feed, passing page "1" to it, and adds a header row type. Rows
 * whose view type is TYPE_HEADER get the live scores header layout and their HeaderItem text. All
 * other rows are created and bound by NewsAdapter.
 */
package com.quadeto.caetano.ui.adapters.homeNewsAdapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.ui.adapters.Holder;
import com.quadeto.caetano.ui.adapters.newsAdapter.Item;
import com.quadeto.caetano.ui.adapters.newsAdapter.NewsAdapter;

/**
 * The home feed's list: the news list with header rows, and the banners of page "1".
 */
public class HomeNewsAdapter extends NewsAdapter {

    public HomeNewsAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        super(context, fragmentManager, recyclerView, "1");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header check comes before the superclass call, so NewsAdapter only handles its own
        // view types.
        if (viewType == Item.TYPE_HEADER) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == Item.TYPE_HEADER) {
            TextView header = (TextView) holder.itemView.findViewById(R.id.liveSHeader);
            // The row comes from NewsAdapter's mItemList. The cast holds as long as only
            // HeaderItem reports TYPE_HEADER.
            header.setText(((HeaderItem) mItemList.get(position)).getHeaderText());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
