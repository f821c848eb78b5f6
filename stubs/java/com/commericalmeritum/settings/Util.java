/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): its settings. The connection check is
 * real; statistics, impressions and clicks are not collected.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.commericalmeritum.pojo.Banner;

public class Util {

    /** Where a video banner stood when it was clicked, in ms. */
    public static int stopPosition;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void collectUserStats(Context context, String appId, String userId, String screen) {
    }

    public static void collectImpressionsOrClicks(Context context, Banner banner, String event) {
    }
}
