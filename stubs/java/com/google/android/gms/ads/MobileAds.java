/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the old API), which no
 * registry here serves. Ads are not rebuilt: initializing does nothing and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
