/*
 * Makes smooth scrolls on this grid stop with the target row aligned to the top of the list. Each
 * smoothScrollToPosition call builds a new LinearSmoothScroller whose vertical snap preference is
 * SNAP_TO_START, aims it at the position and starts it through the layout manager.
 */
package com.quadeto.caetano.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Grid whose smooth scroll brings the target row to the top of the list.
 */
public class GridLayoutSmoothScroll extends GridLayoutManager {

    public GridLayoutSmoothScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines the target's top edge up with the list's top; the default
                // preference lets the scroll stop once the row is merely visible.
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
