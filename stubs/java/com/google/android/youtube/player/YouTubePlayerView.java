/*
 * Stand-in for the YouTube Android Player API's player (com.google.android.youtube.player), which
 * no registry here serves. Playback is not rebuilt: the view works in any activity and shows the
 * id of the video that it was asked to play.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadVideo(String videoId) {
        setText(videoId);
    }
}
