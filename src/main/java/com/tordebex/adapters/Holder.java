/*
 * A RecyclerView view holder that only wraps its item view and adds nothing.
 */
package com.tordebex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
