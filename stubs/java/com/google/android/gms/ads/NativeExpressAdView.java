/*
 * Stand-in for the Google Mobile Ads SDK's native express view
 * (com.google.android.gms.ads.NativeExpressAdView): a plain view that shows nothing and never
 * loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {

    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
