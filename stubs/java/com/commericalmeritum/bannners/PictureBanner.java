/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): the view of a picture banner, in
 * which Commercial shows the banner's picture.
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureBanner extends ImageView {

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
