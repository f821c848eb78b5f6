/*
 * Walks the app one screen at a time, starting the way a user launch does. It resolves the
 * package's launch intent and builds and sets up the activity that intent names. It then prints
 * the activity's simple class name with every shown, non-empty text in its view tree, plus the
 * title and message of any alert dialog still showing. The next intent that screen started drives
 * the next pass of the loop, so the walk ends at the first screen that starts nothing.
 */
package com.quadeto.caetano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (README): with the backend stand-in running, the manifest's launcher activity starts as
 * Android starts it; each screen the app then opens is printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The intent names its class only by string; asSubclass throws at once if that class
            // is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            List<String> texts = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println(type.getSimpleName() + ": " + String.join(" | ", texts));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
            }
            // Reading the next started intent removes it from the shadow's queue, so each started
            // screen is visited once.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree, so texts of gone or invisible panels
        // never reach the list.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
