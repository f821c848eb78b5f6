package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.commericalmeritum.bannners.PictureBanner;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.settings.Settings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** J20 to J22 on the main screen reached from the launcher: push, the return from the background, banners. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {
    private final Map<Path, String> edited = new LinkedHashMap<>();
    private ActivityController<MainActivity> main;

    @After
    public void closeMainAndRestoreData() throws Exception {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
        for (Map.Entry<Path, String> file : edited.entrySet()) {
            Files.writeString(file.getKey(), file.getValue());
        }
    }

    /** The stand-in's data file now says "to" where it said "from" (restored after the test). */
    private void edit(String file, String from, String to) throws Exception {
        Path path = server.data.resolve(file);
        String text = Files.readString(path);
        edited.putIfAbsent(path, text);
        assertTrue(text.contains(from));
        Files.writeString(path, text.replace(from, to));
    }

    /** The launcher, then the main screen as a guest or signed in, its sponsor dialog closed. */
    private MainActivity enter(boolean signedIn) {
        GuestActivity guest = launch();
        if (signedIn) {
            server.services.get("register").answer(new HashMap<>(Map.of("email", "ana@club.example", "password", "azul", "firstName", "Ana")));
            click(guest, R.id.tv_registered);
            LoginActivity login = follow(guest, LoginActivity.class);
            type(login, R.id.login_email_text, "ana@club.example");
            type(login, R.id.login_password_text, "azul");
            click(login, R.id.login_button);
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        } else {
            click(guest, R.id.rl_profile);
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(guest).getNextStartedActivity()).setup();
        }
        settle();
        ShadowDialog.getLatestDialog().dismiss();
        return main.get();
    }

    /** Android's report while the app's processes are in the background or in the foreground. */
    private void inBackground(boolean background) {
        Context app = main.get().getApplicationContext();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** The user leaves the app from the main screen and comes back to it. */
    private void leaveAndReturn() {
        inBackground(true);
        main.pause().stop();
        settle();
        inBackground(false);
        main.restart().start().resume();
        settle();
    }

    private void menu(String cell) {
        ExpandableListView list = main.get().findViewById(R.id.menu_list);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            if (((TextView) row.findViewById(R.id.header_name)).getText().toString().equals(cell)) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError(cell);
    }

    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static List<String> texts(View list) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(list, TextView.class, new ArrayList<TextView>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void pushTokenGoesToTheBackendTheTopicIsSubscribedAndNotificationsClearOnReturn() {
        List<Map<String, String>> sent = new ArrayList<>();
        StubServer.Service token = server.services.get("token");
        server.services.put("token", params -> {
            sent.add(params);
            return token.answer(params);
        });
        Settings.setFirebasetToken(RuntimeEnvironment.getApplication(), "fcm-token-1");
        MainActivity screen = enter(false);
        assertEquals("fcm-token-1", sent.get(0).get("token"));
        assertEquals("7", sent.get(0).get("push"));

        LocalBroadcastManager.getInstance(screen).sendBroadcastSync(new Intent("registrationComplete"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification.Builder(screen, "news").setSmallIcon(R.drawable.arrow_list).build());
        main.pause().resume();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    @Config(instrumentedPackages = "com.quadeto.caetano.ui.activities.MainActivity") // its clock is the looper's
    public void returnFromTheBackgroundDownloadsAgainAndRefreshesTheOpenList() throws Exception {
        MainActivity screen = enter(true);
        menu("NOTÍCIAS");
        View news = screen.findViewById(R.id.newsPageRecyclerView);
        assertTrue(texts(news).contains("Ingressos à venda para a próxima rodada"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        edit("esports/content/main.xml", "Ingressos à venda para a próxima rodada", "Ingressos esgotados");
        leaveAndReturn();
        assertEquals(90L, screen.getSharedPreferences("esports_prefs.xml", Context.MODE_PRIVATE).getLong("time_in_app", 0));
        assertTrue(texts(news).contains("Ingressos esgotados"));
    }

    @Test
    public void guestReturningFromTheBackgroundGoesToTheGuestScreen() {
        MainActivity screen = enter(false);
        int requests = server.requests.size();
        leaveAndReturn();
        assertEquals(GuestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests.subList(requests, server.requests.size()).toString().contains("main.xml"));
    }

    @Test
    public void bannersShowInTheListsAndOpenTheirLinksWhileAdMobLoadsNothing() throws Exception {
        edit("esports/content/main.xml", "bannerType=\"4\" position=\"0\" googleAdMobStatus=\"0\"", "bannerType=\"4\" position=\"0\" googleAdMobStatus=\"1\"");
        MainActivity screen = enter(false);
        View header = screen.findViewById(R.id.banner_picture);
        assertTrue(header.isShown());
        header.performClick();
        Intent inApp = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://www.club.example/patrocinador", inApp.getDataString());
        assertTrue(inApp.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        menu("PLACARES AO VIVO");
        View leagues = screen.findViewById(R.id.leaguesRecycler);
        List<PictureBanner> banners = views(leagues, PictureBanner.class, new ArrayList<PictureBanner>());
        assertEquals(1, banners.size());
        banners.get(0).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.club.example/loja", browser.getDataString());
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        ViewGroup adMob = leagues.findViewById(R.id.ad_view_holder);
        assertNotNull(adMob);
        assertEquals(0, adMob.getChildCount());
        assertTrue(texts(leagues).contains("Paulista Sub-20 2024"));
    }
}
