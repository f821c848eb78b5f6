/*
 * Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView): a
 * plain view that shows nothing and never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
