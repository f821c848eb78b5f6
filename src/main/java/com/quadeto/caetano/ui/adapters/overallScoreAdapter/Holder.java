/*
 * View holder for this package; it only passes the row view to the shared Holder.
 */
package com.quadeto.caetano.ui.adapters.overallScoreAdapter;

import android.view.View;

public class Holder extends com.quadeto.caetano.ui.adapters.Holder {
    public Holder(View itemView) {
        super(itemView);
    }
}
