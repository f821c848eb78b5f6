/*
 * Process-wide Application that installs MultiDex, starts the Facebook SDK, publishes itself
 * through a static instance and keeps a shared string-keyed map that other classes fill and read
 * through set and get. onCreate seeds the map's boolean flags with false and one counter with
 * zero, so readers that unbox those entries do not meet null.
 */
package com.quadeto.caetano.models.storage;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;

public class MyApplication extends Application {
    public final HashMap<String, Object> items = new HashMap<>();
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned here, so getInstance returns null for any caller that runs before
        // onCreate.
        instance = this;
        MultiDex.install(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        this.set(SingletoneMapKeys.redownloadData, false);
        this.set(SingletoneMapKeys.youtubeFlag, false);
        this.set(SingletoneMapKeys.mainActive, false);
        this.set(SingletoneMapKeys.guestActive, false);
        this.set(SingletoneMapKeys.leaveAppBool, false);
        this.set(SingletoneMapKeys.webSocialBool, false);
        this.set(SingletoneMapKeys.checkSR, false);
        this.set(SingletoneMapKeys.clickedCommercial, false);
        this.set(SingletoneMapKeys.SRScreen, false);
        this.set("clickInterstitialAdCounter", 0);
        this.set("gameShowed", false);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void set(String key, Object value) {
        items.put(key, value);
    }

    public Object get(String key) {
        return items.get(key);
    }
}
