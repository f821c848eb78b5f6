package com.esports.service.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.quadeto.caetano.util.StringUtils;

import java.util.TimeZone;

/**
 * Helpers shared by the screens: the in-app banner, server replies, usage time and the time zone
 * piece of the match pages' URLs.
 */
public class Utils {

    private static final Object BANNER = "esportsNotification";

    /**
     * Shows text on a banner of heightPx at the top of container, fading in over animMs, and hides
     * it again after durationMs. A newer banner replaces the one still showing.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String text, long heightPx,
                                        int textSize, final RelativeLayout container, int durationMs, int animMs) {
        View old = container.findViewWithTag(BANNER);
        if (old != null) {
            container.removeView(old);
        }
        final TextView banner = new TextView(container.getContext());
        banner.setTag(BANNER);
        banner.setText(text);
        banner.setTextSize(textSize);
        banner.setTextColor(Color.WHITE);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(style == GFMinimalNotificationStyle.SUCCESS ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        container.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) heightPx));
        container.setVisibility(View.VISIBLE);
        banner.setAlpha(0f);
        banner.animate().alpha(1f).setDuration(animMs);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (banner.getParent() == container) {
                    container.removeView(banner);
                    container.setVisibility(View.GONE);
                }
            }
        }, durationMs);
    }

    /**
     * Adds the seconds a screen was visible to the app's usage time.
     */
    public static void measureTime(Context context, long seconds) {
        Settings.addTimeInApp(context, seconds);
    }

    /**
     * Splits a server reply at '|' ("OK|message" gives {"OK", "message"}); null when the reply has
     * no '|', as a plain error message has none.
     */
    public static String[] explode(String reply) {
        return StringUtils.explode(reply);
    }

    /**
     * The device's offset from UTC in minutes, daylight saving time included, as the "&tz=" piece
     * of the match pages' URLs.
     */
    public static String dayLightSavingTime() {
        return "&tz=" + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
