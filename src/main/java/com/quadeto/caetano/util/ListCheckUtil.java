/*
 * Reports whether the shared MyApplication store still lacks the data the app needs. It returns
 * true when the store holds fewer than 30 items, when any of thirteen required keys is null, or
 * when the home-screen list is null or empty.
 */
package com.quadeto.caetano.util;

import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;

import java.util.ArrayList;

public class ListCheckUtil {

    public static boolean isDataMissing(){
        MyApplication app = MyApplication.getInstance();
        boolean noData = true;
        if (app.items.size() < 30){
            noData = true;
        }else{
            noData = false;
            if (app.get("allLinks") == null || app.get("appTerms") == null ||
                    app.get("sWidth") == null || app.get(SingletoneMapKeys.wParser) == null ||
                    app.get("BariolBold") == null || app.get("notificationHeight") == null
                    || app.get("textSizeNotification") == null || app.get("BariolDefault") == null
                    || app.get("liveScoresTest") == null || app.get("standingLeagueTest") == null
                    || app.get("diagonalInches") == null || app.get("teamTerms") == null
                    || app.get("teamCategory") == null){
                noData = true;
            }
            // The null test short-circuits before the cast, so a missing list counts as missing
            // data without throwing.
            if (app.get("homeScreenArrayList") == null || ((ArrayList)app.get("homeScreenArrayList")).isEmpty()){
                noData = true;
            }
        }
        return noData;
    }
}
