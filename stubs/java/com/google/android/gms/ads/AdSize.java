/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdSize): the two sizes the
 * project asks for, as markers only, since no ad is ever shown.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
