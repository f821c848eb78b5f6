/*
 * Wraps the name-to-value map of the main feed so that callers read each setting by a fixed getter
 * instead of a raw key. Every string getter goes through link, which reads the map at call time
 * and turns a missing name into "". The two numeric settings are parsed once, in the constructor.
 * So building an AllLinks needs both appMaintenance and appVersionProtect present as whole
 * numbers.
 */
package com.quadeto.caetano.models.pojo;

import java.util.HashMap;

/**
 * The app's settings and links from the main feed, one value per name (a name the feed leaves out
 * reads as ""). appMaintenance and appVersionProtect are numbers: with app_maintenance_off_android
 * "0", a maintenance other than 0 or a version protect other than 1 locks the app.
 */
public class AllLinks {
    /**
     * Kept as given, not copied, so the string getters see whatever the map holds when they are
     * called.
     */
    private final HashMap<String, String> links;
    private final int appMaintenance;
    private final int appVersionProtect;

    public AllLinks(HashMap<String, String> links) {
        this.links = links;
        // link gives "" for a missing name and Integer.parseInt throws NumberFormatException on ""
        // or non-digits, so a feed lacking either key fails here; for example, "2" gives 2.
        this.appMaintenance = Integer.parseInt(link("appMaintenance"));
        this.appVersionProtect = Integer.parseInt(link("appVersionProtect"));
    }

    /**
     * A null from get, whether the key is absent or mapped to null, becomes "", so every getter
     * can be compared with equals without a null check.
     */
    private String link(String name) {
        String value = links.get(name);
        return value == null ? "" : value;
    }

    public int getAppMaintenance() {
        return appMaintenance;
    }

    public int getAppVersionProtect() {
        return appVersionProtect;
    }

    public String getApp_maintenance_off_android() {
        return link("app_maintenance_off_android");
    }

    public String getDroidBetGameEnabled() {
        return link("droidBetGameEnabled");
    }

    public String getDroidRealBet() {
        return link("droidRealBet");
    }

    public String getActiveRealBetFromDate() {
        return link("activeRealBetFromDate");
    }

    public String getDroidBetPopup() {
        return link("droidBetPopup");
    }

    /**
     * DownloadOdds treats "0" and "" alike as no home match and otherwise fetches the odds file
     * named by this value.
     */
    public String getHomeMatchID() {
        return link("homeMatchID");
    }

    public String getHomeTournamentName() {
        return link("homeTournamentName");
    }

    public String getClubIcons() {
        return link("clubIcons");
    }

    public String getGcmApiKey() {
        return link("gcmApiKey");
    }

    public String getStoreURL() {
        return link("storeURL");
    }

    public String getFacebookURL() {
        return link("facebookURL");
    }

    public String getTwitterURL() {
        return link("twitterURL");
    }

    public String getInstagramURL() {
        return link("instagramURL");
    }

    public String getYoutubeUrl() {
        return link("youtubeUrl");
    }

    public String getEclecticaLink() {
        return link("eclecticaLink");
    }

    public String getMagazineUrl() {
        return link("magazineUrl");
    }

    public String getSponsor24Dialog() {
        return link("sponsor24Dialog");
    }

    public String getSponsorDlgTopIcon() {
        return link("sponsorDlgTopIcon");
    }

    public String getSponsorDlgButton() {
        return link("sponsorDlgButton");
    }

    /**
     * The sponsor's page that the bet dialogs' sponsor buttons open.
     */
    public String getSponsorURL() {
        return link("sponsorURL");
    }

    public String getBannerTimeStamp() {
        return link("bannerTimeStamp");
    }
}
