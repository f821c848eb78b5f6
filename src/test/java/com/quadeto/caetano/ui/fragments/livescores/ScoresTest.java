package com.quadeto.caetano.ui.fragments.livescores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.ui.activities.LoginActivity;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.caetano.ui.fragments.rankings.RankingsFragment;
import com.quadeto.caetano.ui.fragments.sports_radar.HomeScreenSR;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** J14 live scores, J15 standings, and their refresh when the app comes back from the background. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest extends BackendTest {
    private static final List<String> LIVE_SCORES = Arrays.asList("PLACARES AO VIVO", "Profissional",
            "Paulistão A1 2024", "Copa Paulista 2024", "Base", "Paulista Sub-20 2024");
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<MainActivity> signedIn;

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        if (signedIn != null) {
            signedIn.pause().stop().destroy();
        }
    }

    @Test
    public void liveScoresOpenALeaguesScheduleInLocalTimeAndAGame() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo")); // UTC-3
        MainActivity main = enterAsGuest();
        menu(main, "PLACARES AO VIVO");
        assertEquals(LIVE_SCORES, texts(screen(main).getView()));
        RecyclerView leagues = screen(main).getView().findViewById(R.id.leaguesRecycler);
        ImageView icon = row(leagues, "Paulistão A1 2024").findViewById(R.id.iv_livescoresleagues);
        for (int i = 0; i < 500 && icon.getDrawable() instanceof GradientDrawable; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests.contains("GET http://www.scores-host.example/esports/gfx/app_icons/tournaments_unique/74.png?pic=1"));
        assertFalse(icon.getDrawable() instanceof GradientDrawable); // its icon; 74 has none (404)
        assertTrue(((ImageView) row(leagues, "Copa Paulista 2024").findViewById(R.id.iv_livescoresleagues)).getDrawable() instanceof GradientDrawable);

        row(leagues, "Copa Paulista 2024").performClick();
        settle();
        // The interactor's timer posts its first load at once, from its own thread.
        for (int i = 0; i < 500 && !Integer.valueOf(2).equals(MyApplication.getInstance().get("threadNumber")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
        assertEquals(2, server.requests.stream().filter("GET https://www.scores-host.example/esports/content/schedule1/schedule_74.gz"::equals).count());
        assertTrue(screen(main) instanceof LiveScoresDetailsFragment);
        RecyclerView games = screen(main).getView().findViewById(R.id.livescoredetails);
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = games.getAdapter().createViewHolder(games, games.getAdapter().getItemViewType(i));
            games.getAdapter().bindViewHolder(holder, i);
            shown.add(texts(holder.itemView));
        }
        assertEquals(Arrays.asList(
                Arrays.asList("São Caetano", "06 / 07", "3 : 1", "Ponte Preta"),
                Arrays.asList("Botafogo-SP", "13 / 07", "1 : 1", "Intervalo", "São Caetano", "Quem vai ganhar?"),
                Collections.emptyList(),
                Arrays.asList("São Caetano", "20 / 07", "12:00", "Ituano", "Quem vence o próximo jogo?", "SCA", "EMPATE", "ITU")), shown);

        row(games, "Botafogo-SP").performClick();
        settle();
        assertTrue(screen(main) instanceof HomeScreenSR);
        assertEquals("Copa Paulista 2024", ((TextView) screen(main).getView().findViewById(R.id.header_image)).getText().toString());
        assertTrue(shadowOf((WebView) screen(main).getView().findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("&match=9102"));
    }

    @Test
    public void standingsOpenATournamentsTable() {
        MainActivity main = enterAsGuest();
        menu(main, "CLASSIFICAÇÃO");
        assertEquals(Arrays.asList("CLASSIFICAÇÃO", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024", "Base",
                "Paulista Sub-20 2024"), texts(screen(main).getView()));
        RecyclerView leagues = screen(main).getView().findViewById(R.id.leaguesRecycler);
        row(leagues, "Copa Paulista 2024").performClick(); // no table
        settle();
        assertTrue(screen(main) instanceof LeaguesFragment);
        row(leagues, "Paulista Sub-20 2024").performClick();
        settle();
        assertTrue(screen(main) instanceof RankingsFragment);
        assertEquals(Arrays.asList("Paulista Sub-20 2024", "#", "Time", "J", "SG", "P",
                "1", "São Caetano", "2", "+1", "4", "2", "Guarani", "2", "+1", "4",
                "3", "Novorizontino", "2", "-1", "1", "4", "Mirassol", "2", "-1", "0"), texts(screen(main).getView()));

        click(main, R.id.rl_right_icon);
        assertTrue(screen(main) instanceof LeaguesFragment);
    }

    @Test
    public void backFromTheBackgroundTheOpenListShowsTheNewDownload() {
        MainActivity main = signIn();
        olderDownload("liveScoresTest", "liveScoreTitle");
        menu(main, "PLACARES AO VIVO");
        assertEquals(Arrays.asList("", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024"), texts(screen(main).getView()));
        backgroundAndReturn(main);
        assertEquals(LIVE_SCORES, texts(screen(main).getView()));

        olderDownload("standingLeagueTest", "menuStandings");
        click(main, R.id.rl_right_icon);
        assertEquals(Arrays.asList("", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024"), texts(screen(main).getView()));
        backgroundAndReturn(main);
        assertEquals(Arrays.asList("CLASSIFICAÇÃO", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024", "Base",
                "Paulista Sub-20 2024"), texts(screen(main).getView()));
    }

    /** Registers through the stand-in, then logs in from the guest screen; the main screen is closed after the test. */
    private MainActivity signIn() {
        server.services.get("register").answer(new HashMap<>(Map.of("email", "ana@club.example", "password", "azul", "firstName", "Ana")));
        GuestActivity guest = launch();
        click(guest, R.id.tv_registered);
        LoginActivity login = follow(guest, LoginActivity.class);
        type(login, R.id.login_email_text, "ana@club.example");
        type(login, R.id.login_password_text, "azul");
        click(login, R.id.login_button);
        signedIn = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        settle();
        return signedIn.get();
    }

    /** The map as an earlier download left it: no "Base" section and no title term. */
    @SuppressWarnings("unchecked")
    private static void olderDownload(String leaguesKey, String titleKey) {
        MyApplication app = MyApplication.getInstance();
        LinkedHashMap<String, Object> leagues = new LinkedHashMap<>((Map<String, Object>) app.get(leaguesKey));
        leagues.remove("Base");
        app.set(leaguesKey, leagues);
        LinkedHashMap<String, Object> terms = new LinkedHashMap<>((Map<String, Object>) app.get("appTerms"));
        terms.remove(titleKey);
        app.set("appTerms", terms);
    }

    /** Android reports the app's process as cached (not foreground) when another app is in front. */
    private void backgroundAndReturn(MainActivity main) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(),
                Process.myPid(), new String[]{main.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        signedIn.pause().stop();
        settle();
        signedIn.restart().start().resume();
        settle();
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Taps the drawer's cell with the given title. */
    private void menu(MainActivity main, String title) {
        ExpandableListView list = main.findViewById(R.id.menu_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.header_name)).getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no drawer cell " + title);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the visible TextViews, in layout order. */
    private static List<String> texts(View view) {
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
}
