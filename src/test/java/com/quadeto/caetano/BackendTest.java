package com.quadeto.caetano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

/**
 * Base of the tests that reach the backend: the stand-in runs for the whole class, and AsyncTasks
 * wait on an executor that settle() runs, with the main looper, until nothing is left. The helpers
 * below walk the app's screens as a user does, from the launcher on.
 */
public abstract class BackendTest {
    protected static StubServer server;
    protected PausedExecutorService background;
    /** The screens a test opened: closed after it, which stops their timers. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void pauseAsyncTasks() {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void closeScreensAndStopAsyncTasks() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        background.shutdownNow();
    }

    /** Runs queued background work and the main looper until both are idle. */
    protected void settle() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    /** Starts a screen with the given intent (null: none) and lets it settle. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    /** The launcher's download, then the guest screen it opens. */
    protected GuestActivity launch() {
        return follow(open(SplashActivity.class, null), GuestActivity.class);
    }

    /** A guest's way into the main screen: the launcher, then "enter as guest". */
    protected MainActivity enterAsGuest() {
        GuestActivity guest = launch();
        click(guest, R.id.rl_profile);
        return follow(guest, MainActivity.class);
    }

    /** Starts the screen that the given one started last, as Android would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the last banner that Utils.makeNotification put on the screen. */
    protected static String notification(Activity screen) {
        ViewGroup host = screen.findViewById(R.id.rlSplashScreenMessageNotification);
        return ((TextView) host.getChildAt(host.getChildCount() - 1)).getText().toString();
    }
}
