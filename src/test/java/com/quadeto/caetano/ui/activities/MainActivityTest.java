/*
 * Exercises the main screen reached through the launch flow. It covers push tokens and messages
 * handled by the Firebase messaging service, leaving and returning from the background for a
 * signed-in user and for a guest, and sponsor banners in the header and in the leagues list.
 * views() finds banners anywhere in a view tree.
 */
package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.commericalmeritum.bannners.PictureBanner;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.pushnotifications.MyFirebaseMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push, the return from the background and banners, on the main screen reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    /**
     * Depth-first, each parent before its children; the loop condition skips views that are not
     * groups, and matches are appended to the caller's list, which is returned.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    @Test
    public void pushTokenGoesToTheBackendTheTopicIsSubscribedAndNotificationsClearOnReturn() {
        // Each entry is one request to the token service as a map of its parameters; recording
        // starts before the first token is issued.
        List<Map<String, String>> sent = record("token");
        MyFirebaseMessagingService firebase = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        firebase.onNewToken("fcm-token-1");
        MainActivity screen = enterAsGuest();
        // The token issued before the main screen existed has been sent once the guest enters,
        // with push "7".
        assertEquals("fcm-token-1", sent.get(0).get("token"));
        assertEquals("7", sent.get(0).get("push"));

        firebase.onNewToken("fcm-token-2"); // refreshed while the main screen shows: its receiver subscribes
        List<String> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));
        Bundle push = new Bundle();
        push.putString("message", "Jogo adiado");
        // The message's "message" field must reach local receivers of the pushNotification
        // broadcast unchanged.
        firebase.onMessageReceived(new RemoteMessage(push));
        settle();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
        assertEquals(List.of("Jogo adiado"), messages);

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification.Builder(screen, "news").setSmallIcon(R.drawable.arrow_list).build());
        // A pause and resume must clear the notification posted just before.
        controller(screen).pause().resume();
        assertEquals(0, shadowOf(notifications).size());

        controller(screen).pause().stop().destroy();
        // Topics are cleared so the next check sees only what happens after the screen is
        // destroyed.
        FirebaseMessaging.getInstance().topics.clear();
        firebase.onNewToken("fcm-token-3"); // the closed screen no longer listens
        settle();
        assertFalse(FirebaseMessaging.getInstance().topics.contains("global"));
    }

    @Test
    @Config(instrumentedPackages = "com.quadeto.caetano.ui.activities.MainActivity") // its clock is the looper's
    public void returnFromTheBackgroundDownloadsAgainAndRefreshesTheOpenList() throws Exception {
        MainActivity screen = signIn();
        View news = tap(screen, "10").getView().findViewById(R.id.newsPageRecyclerView);
        assertTrue(texts(news).contains("Ingressos à venda para a próxima rodada"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // The feed changes while the app is away, so the return's new download shows up as
        // different text.
        edit("esports/content/main.xml", "Ingressos à venda para a próxima rodada", "Ingressos esgotados");
        leaveAndReturn(screen);
        // The 90 s idled are stored as time in the app, in seconds.
        assertEquals(90L, screen.getSharedPreferences("esports_prefs.xml", Context.MODE_PRIVATE).getLong("time_in_app", 0));
        // news is the view found before leaving, so the new text must appear in the list that was
        // already open.
        assertTrue(texts(news).contains("Ingressos esgotados"));
    }

    @Test
    public void guestReturningFromTheBackgroundGoesToTheGuestScreen() {
        MainActivity screen = enterAsGuest();
        // Requests made before leaving are counted so that only those after the return are
        // checked.
        int requests = server.requests.size();
        leaveAndReturn(screen);
        assertEquals(GuestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A guest's return starts the guest screen and does not fetch the main feed again.
        assertFalse(server.requests.subList(requests, server.requests.size()).toString().contains("main.xml"));
    }

    @Test
    public void bannersShowInTheListsAndOpenTheirLinksWhileAdMobLoadsNothing() throws Exception {
        // Switches the AdMob status of the feed's type-4 banner at position 0 from 0 to 1.
        edit("esports/content/main.xml", "bannerType=\"4\" position=\"0\" googleAdMobStatus=\"0\"", "bannerType=\"4\" position=\"0\" googleAdMobStatus=\"1\"");
        MainActivity screen = enterAsGuest();
        View header = screen.findViewById(R.id.banner_picture);
        assertTrue(header.isShown());
        header.performClick();
        Intent inApp = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://www.club.example/patrocinador", inApp.getDataString());
        // The header banner opens its page in a custom tab, which carries EXTRA_SESSION.
        assertTrue(inApp.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        View leagues = tap(screen, "50").getView().findViewById(R.id.leaguesRecycler);
        List<PictureBanner> banners = views(leagues, PictureBanner.class, new ArrayList<PictureBanner>());
        // Exactly one picture banner sits in the leagues list.
        assertEquals(1, banners.size());
        banners.get(0).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.club.example/loja", browser.getDataString());
        // The list banner opens the plain browser: ACTION_VIEW with no session extra.
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        ViewGroup adMob = leagues.findViewById(R.id.ad_view_holder);
        assertNotNull(adMob);
        // The AdMob holder exists but has no children, and the league rows still show beside it.
        assertEquals(0, adMob.getChildCount());
        assertTrue(texts(leagues).contains("Paulista Sub-20 2024"));
    }
}
