package com.quadeto.caetano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.ui.activities.LoginActivity;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.activities.SplashActivity;
import com.tordebex.pojo.MenuCell;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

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
    /** The stand-in's data files a test edited, with their text before: put back after it. */
    private final Map<Path, String> edited = new LinkedHashMap<>();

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
    public void closeScreensAndStopAsyncTasks() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        background.shutdownNow();
        for (Map.Entry<Path, String> file : edited.entrySet()) {
            Files.writeString(file.getKey(), file.getValue());
        }
    }

    /** Runs queued background work and the main looper until both are idle. */
    protected void settle() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    /** Idles the main looper while other threads post to it, until done (5 seconds at most). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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

    /** An account that the stand-in's register service keeps. */
    protected static void account(String email, String password) {
        server.services.get("register").answer(new HashMap<>(Map.of("email", email, "password", password, "firstName", "Ana")));
    }

    /** A user's way into the main screen: the launcher, then the login with Ana's account. */
    protected MainActivity signIn() {
        account("ana@club.example", "azul");
        return logIn(launch());
    }

    /** From the guest screen, the login screen with Ana's email and password. */
    protected MainActivity logIn(GuestActivity guest) {
        click(guest, R.id.tv_registered);
        LoginActivity login = follow(guest, LoginActivity.class);
        type(login, R.id.login_email_text, "ana@club.example");
        type(login, R.id.login_password_text, "azul");
        click(login, R.id.login_button);
        return follow(login, MainActivity.class);
    }

    /** Starts the screen that the given one started last, as Android would: its intent marshalled and read back. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(type, next);
    }

    /** The user leaves the app from this screen (another app comes in front) and comes back to it. */
    protected void leaveAndReturn(Activity screen) {
        ActivityController<?> controller = controller(screen);
        inForeground(screen, false);
        controller.pause().stop();
        settle();
        inForeground(screen, true);
        controller.restart().start().resume();
        settle();
    }

    protected ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        throw new AssertionError(screen + " was not opened by the test");
    }

    /** Android's report of the app's process: in the foreground, or cached behind another app. */
    private static void inForeground(Activity screen, boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(screen.getPackageName(),
                android.os.Process.myPid(), new String[]{screen.getPackageName()});
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** Taps the main screen's drawer cell (a row or a row's sub-cell) of a menu id; gives the screen then shown. */
    protected Fragment tap(MainActivity main, String index) {
        ExpandableListView list = main.findViewById(R.id.menu_list);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        View cell = null;
        for (int g = 0; g < menu.getGroupCount(); g++) {
            MenuCell row = (MenuCell) menu.getGroup(g);
            if (row.getIndex().equals(index)) {
                cell = menu.getGroupView(g, false, null, list);
            }
            for (int c = 0; c < row.getSubMenuCells().size(); c++) {
                if (row.getSubMenuCells().get(c).getSubMenuIndex().equals(index)) {
                    cell = menu.getChildView(g, c, false, null, list);
                }
            }
        }
        if (cell == null) {
            throw new AssertionError("no drawer cell " + index);
        }
        cell.performClick();
        settle();
        return current(main);
    }

    /** The screen the main screen shows. */
    protected static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The list's laid-out row that shows this text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the visible TextViews, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the last banner that Utils.makeNotification put on the screen. */
    protected static String notification(Activity screen) {
        return notification((ViewGroup) screen.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    /** The text of the last banner that Utils.makeNotification put in the view that holds them. */
    protected static String notification(ViewGroup host) {
        return ((TextView) host.getChildAt(host.getChildCount() - 1)).getText().toString();
    }

    /** What the app hands the stand-in's service, from now on (the service still answers). */
    protected static List<Map<String, String>> record(String service) {
        List<Map<String, String>> received = new ArrayList<>();
        StubServer.Service answer = server.services.get(service);
        server.services.put(service, params -> {
            received.add(params);
            return answer.answer(params);
        });
        return received;
    }

    /** The stand-in's data file now says "to" where it matched the pattern "from"; put back after the test. */
    protected void edit(String file, String from, String to) throws Exception {
        Path path = server.data.resolve(file);
        String text = Files.readString(path);
        edited.putIfAbsent(path, text);
        assertTrue(from, Pattern.compile(from).matcher(text).find());
        Files.writeString(path, text.replaceAll(from, to));
    }
}
