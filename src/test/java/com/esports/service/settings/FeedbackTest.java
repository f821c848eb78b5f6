/*
 * Checks Utils.makeNotification on a hidden container. The banner must appear at once, with its
 * text as the container's first child. After 2000 ms of main-looper time, the container must be
 * hidden and empty again.
 */
package com.esports.service.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** What the screens show on errors: the banner hides itself. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerShowsItsTextAndHidesItself() {
        RelativeLayout container = new RelativeLayout(activity);
        // Starting hidden means the visibility check below proves that makeNotification shows the
        // container.
        container.setVisibility(View.GONE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, activity, "Wrong password.", 60L, 14, container, 2000, 500);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Wrong password.", ((TextView) container.getChildAt(0)).getText().toString());
        // Advances the paused main looper by 2000 ms, the same figure passed to makeNotification;
        // by then the banner must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
