/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): one banner entry of the main feed,
 * as CommercialParser reads it. Every getter gives "" for a missing attribute, never null.
 */
package com.commericalmeritum.pojo;

import java.util.Map;

public class Banner {

    private final Map<String, String> attributes;

    public Banner(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    private String get(String name) {
        String value = attributes.get(name);
        return value == null ? "" : value;
    }

    public String getAppPageIndex() {
        return get("appPageIndex");
    }

    public String getBannerType() {
        return get("bannerType");
    }

    public String getPosition() {
        return get("position");
    }

    public String getGoogleAdMobStatus() {
        return get("googleAdMobStatus");
    }

    public String getOpenInApp() {
        return get("openInApp");
    }

    public String getTargetUrl() {
        return get("targetUrl");
    }

    public String getCloseDelay() {
        return get("closeDelay");
    }

    public String getImageUrl() {
        return get("imageUrl");
    }

    public String getTimeStamp() {
        return get("timeStamp");
    }
}
