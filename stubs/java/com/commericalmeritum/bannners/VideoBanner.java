/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): the view of a video banner. Video is
 * not played; Commercial shows the banner's picture in it.
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VideoBanner extends ImageView {

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
