package com.esports.service.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the screens show on errors: the banner hides itself, and the dialogs' retry redownloads. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerShowsItsTextAndHidesItself() {
        RelativeLayout container = new RelativeLayout(activity);
        container.setVisibility(View.GONE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, activity, "Wrong password.", 60L, 14, container, 2000, 500);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Wrong password.", ((TextView) container.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void retryHandsBackToTheScreen() {
        boolean[] retried = new boolean[2];
        NoInternetDialog noInternet = new NoInternetDialog(activity);
        noInternet.delegate = redownload -> retried[0] = redownload;
        noInternet.showNoInternetDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NoDataDialog noData = new NoDataDialog(activity);
        noData.delegate = redownload -> retried[1] = redownload;
        noData.noDataDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(retried[0] && retried[1]);
    }
}
