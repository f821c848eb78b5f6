package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The backend client's own preferences: the session, the anonymous device id and the values sent
 * with each request. No getter returns null.
 */
public class Settings {

    private static final String XML_FILE = "esports_prefs.xml";

    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_R = "user_r";
    private static final String KEY_USER_D = "user_d";
    private static final String KEY_NAME = "name";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_LANGUAGE = "lang";
    private static final String KEY_ADVERTISING_ID = "advertisingId";
    private static final String KEY_SIGN_UP_PAGES = "sign_up_pages";
    private static final String KEY_TIME_IN_APP = "time_in_app";

    /**
     * "0" stands for a guest: no account, or no device id yet.
     */
    private static final String DEFAULT_USER_ID = "0";
    private static final String DEFAULT_LANGUAGE = "ES";
    private static final String DEFAULT_ADVERTISING_ID = "0";
    /**
     * The sign-up runs over two screens, RegisterFirstActivity and RegisterSecondActivity.
     */
    private static final String DEFAULT_SIGN_UP_PAGES = "2";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getPreferences(context).getBoolean(KEY_LOGGED_IN, false);
    }

    /**
     * Logging out also forgets the account id, so a guest reads "0" from getUserR again.
     */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(KEY_LOGGED_IN, loggedIn);
        if (!loggedIn) {
            editor.putString(KEY_USER_R, DEFAULT_USER_ID);
        }
        editor.commit();
    }

    /**
     * The signed-in account's id, "0" for a guest.
     */
    public static String getUserR(Context context) {
        return getPreferences(context).getString(KEY_USER_R, DEFAULT_USER_ID);
    }

    public static void setUserR(Context context, String userR) {
        getPreferences(context).edit().putString(KEY_USER_R, userR).commit();
    }

    /**
     * The anonymous id the backend gave this device (UserAdd), "0" until then.
     */
    public static String getUserD(Context context) {
        return getPreferences(context).getString(KEY_USER_D, DEFAULT_USER_ID);
    }

    public static void setUserD(Context context, String userD) {
        getPreferences(context).edit().putString(KEY_USER_D, userD).commit();
    }

    public static String getName(Context context) {
        return getPreferences(context).getString(KEY_NAME, "");
    }

    public static void setName(Context context, String name) {
        getPreferences(context).edit().putString(KEY_NAME, name).commit();
    }

    /**
     * The betting nickname, "" while none is chosen.
     */
    public static String getNickName(Context context) {
        return getPreferences(context).getString(KEY_NICK_NAME, "");
    }

    public static void setNickName(Context context, String nickName) {
        getPreferences(context).edit().putString(KEY_NICK_NAME, nickName).commit();
    }

    public static String getLanguage(Context context) {
        return getPreferences(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static String getAdvertisingId(Context context) {
        return getPreferences(context).getString(KEY_ADVERTISING_ID, DEFAULT_ADVERTISING_ID);
    }

    /**
     * "1" for a sign-up on one screen, "2" for two.
     */
    public static String getSignUpPages(Context context) {
        return getPreferences(context).getString(KEY_SIGN_UP_PAGES, DEFAULT_SIGN_UP_PAGES);
    }

    /**
     * Adds to the seconds the app's screens have been visible in all.
     */
    static void addTimeInApp(Context context, long seconds) {
        SharedPreferences sp = getPreferences(context);
        sp.edit().putLong(KEY_TIME_IN_APP, sp.getLong(KEY_TIME_IN_APP, 0) + seconds).apply();
    }
}
