/*
 * Stand-in for the YouTube Android Player API's YouTubeThumbnailView
 * (com.google.android.youtube.player), which no registry here serves: a plain view that shows
 * nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubeThumbnailView extends View {

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
