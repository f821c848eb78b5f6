package com.quadeto.caetano.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Opens the URL in a Custom Tab as soon as it is built.
 */
public class WebChromeLoader {

    public WebChromeLoader(String url, Context context) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // A Context that is not an Activity can start the tab only as a new task.
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
