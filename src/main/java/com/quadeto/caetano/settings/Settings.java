/*
 * Persists user and app state as key-value pairs in one private SharedPreferences file, through
 * static get/set pairs that each open the file via getPreferences. Every getter passes a default,
 * so a key that was never stored returns the matching DEFAULT_ constant, or -1 for the dialog
 * time, instead of failing. The setters for the dialog time, profile picture and push token use
 * apply(), which updates memory at once and writes to disk in the background. The other setters
 * use commit(), which writes synchronously on the calling thread. Each key must be read with the
 * same type it was written with, since SharedPreferences throws ClassCastException on a type
 * mismatch.
 */
package com.quadeto.caetano.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings{

    /**
     * Name passed to getSharedPreferences. Every accessor below reads and writes this single file,
     * so all keys share one namespace and no two may collide.
     */
    private static final String XML_FILE = "prefs.xml";

    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_WALLET = "key_wallet";
    private static final String KEY_BONUS_AMOUNT = "key_bonus_amount";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_SNS_TOKEN = "sns_token";
    private static final String KEY_FACEBOOK_PROFILE_PICTURE = "facebook_profile_picture";
    /**
     * These three keys are public, unlike the others, so other code can refer to them directly.
     */
    public static final String KEY_USER_WON_GAMES = "user_won_games" ;
    public static final String KEY_USER_LOST_GAMES = "user_lost_games" ;
    public static final String KEY_USER_DRAW_GAMES = "user_draw_games" ;
    private static final String KEY_NUMBER_USER_BETS = "number_user_bets";
    private static final String KEY_FIRST_TIME_IN_APP = "first_time_in_register_app";
    private static final String KEY_ADVERTISING_ID = "advertisingId";
    private static final String KEY_DIALOG_TIME = "dialog_time";

    public static final String DEFAULT_FACEBOOK_PROFILE_PICTURE = "0";
    /**
     * The bet count is stored as a String, so its default is the text "0" rather than a number.
     */
    private static final String DEFAULT_NUMBER_USER_BETS = "0";
    /**
     * The won, lost and draw records are strings that start out empty, not zero.
     */
    public static final String DEFAULT_USER_WON_GAMES = "";
    public static final String DEFAULT_USER_LOST_GAMES = "";
    public static final String DEFAULT_USER_DRAW_GAMES = "";
    /**
     * Read through getFloat, so when no wallet has been stored this int widens to 2000.0f.
     */
    public static final int DEFAULT_WALLET = 2000;
    /**
     * Widened to 0.0f by getFloat when no bonus has been saved.
     */
    private static final int DEFAULT_BONUS_AMOUNT = 0;
    private static final String DEFAULT_PUSH_TOKEN = "0";
    private static final String DEFAULT_LANGUAGE = "ES";
    private static final String DEFAULT_USER_NAME = "";
    private static final boolean DEFAULT_FIRST_TIME_IN_APP = true;
    private static final String DEFAULT_ADVERTISING_ID = "0";
    /**
     * Sentinel returned by getDialogTime before any time has been saved, so callers can test for
     * "never set".
     */
    private static final long DIALOG_TIME_DEFAULT = -1;

    private static final String MENU_MAP_SIZE = "menuMapSIZE";
    private static final String HOME_NEWS_LIST = "homeNewsSize";
    private static final String APP_TERMS = "appTerms";
    private static final String CHOOSE_LANGUAGE = "lang";

    /**
     * apply() changes the in-memory value immediately and writes later, so a read in the same
     * process right after this call already sees the new time.
     */
    public static void setDialogTime(Context context, long dateTime) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_DIALOG_TIME, dateTime);
        editor.apply();
    }

    public static long getDialogTime(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getLong(KEY_DIALOG_TIME, DIALOG_TIME_DEFAULT);
    }

    /**
     * commit() blocks until the write finishes and returns whether it succeeded, but the result is
     * discarded here.
     */
    public static void setFirstTimeRegisterInApp(Context context, boolean firstTimeRegisterInApp) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_FIRST_TIME_IN_APP, firstTimeRegisterInApp);
        editor.commit();
    }

    public static boolean isFirstTimeRegisterInApp(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getBoolean(KEY_FIRST_TIME_IN_APP, DEFAULT_FIRST_TIME_IN_APP);
    }

    public static void setBonusAmount(Context context, float bonusAmount) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(KEY_BONUS_AMOUNT, bonusAmount);
        editor.commit();
    }

    public static float getBonusAmount(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getFloat(KEY_BONUS_AMOUNT, DEFAULT_BONUS_AMOUNT);
    }

    /**
     * MODE_PRIVATE limits the file to this app. Android caches the instance per name, so calling
     * this on every access does not reopen the file.
     */
    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
    }

    public static void setNumberUserBets(Context context, String numberUserBets) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_NUMBER_USER_BETS, numberUserBets);
        editor.commit();
    }

    /**
     * Returns the text "0" when unset, so a caller that parses it as a number gets 0.
     */
    public static String getNUmberUserBets(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_NUMBER_USER_BETS, DEFAULT_NUMBER_USER_BETS);
    }

    public static String getUserWonGames(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_USER_WON_GAMES, DEFAULT_USER_WON_GAMES);
    }

    public static void setUserWonGames(Context context, String userWonGames) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USER_WON_GAMES, userWonGames);
        editor.commit();
    }

    public static String getUserLostGames(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_USER_LOST_GAMES, DEFAULT_USER_LOST_GAMES);
    }

    public static void setUserLostGames(Context context, String userLostGames) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USER_LOST_GAMES, userLostGames);
        editor.commit();
    }

    public static String getUserDrawGames(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_USER_DRAW_GAMES, DEFAULT_USER_DRAW_GAMES);
    }

    public static void setUserDrawGames(Context context, String userDrawGames) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USER_DRAW_GAMES, userDrawGames);
        editor.commit();
    }

    public static String getFacebookProfilePicture(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_FACEBOOK_PROFILE_PICTURE, DEFAULT_FACEBOOK_PROFILE_PICTURE);
    }

    public static void setFacebookProfilePicture(Context context, String facebookProfilePicture) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_FACEBOOK_PROFILE_PICTURE, facebookProfilePicture);
        editor.apply();
    }

    public static void setFirebasetToken(Context context, String token){
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_PUSH_TOKEN, token);
        editor.apply();
    }

    public static String getFirebasetToken(Context context){
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_PUSH_TOKEN, DEFAULT_PUSH_TOKEN);
    }

    /**
     * Kept as a float: whole amounts up to 2^24 are exact, but larger ones can be rounded.
     */
    public static void setWallet(Context context, float wallet){
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(KEY_WALLET, wallet);
        editor.commit();
    }

    public static float getWallet(Context context){
        SharedPreferences sp = getPreferences(context);

        return sp.getFloat(KEY_WALLET, DEFAULT_WALLET);
    }

    public static void setUserName(Context context, String userName) {
        SharedPreferences sp = getPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USER_NAME, userName);
        editor.commit();
    }
    /**
     * Returns an empty string, not null, when no name has been saved.
     */
    public static String getuserName(Context context) {
        SharedPreferences sp = getPreferences(context);

        return sp.getString(KEY_USER_NAME, DEFAULT_USER_NAME);
    }
}
