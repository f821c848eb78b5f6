/*
 * Robolectric tests that drive MainActivity against the content that BackendTest serves and
 * records in server.requests. The first test covers the live-score list: it waits for Glide's icon
 * loads, taps a league whose schedule is broken, opens the other league's game list, and follows a
 * game into HomeScreenSR's WebView. The second test goes from the standings list into a
 * tournament's table and back. The third test plants trimmed maps in MyApplication, opens each
 * list, and checks the list after leaveAndReturn. Only the first test changes the JVM-wide default
 * time zone, and the @After method puts it back after every test.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.caetano.ui.fragments.rankings.RankingsFragment;
import com.quadeto.caetano.ui.fragments.sports_radar.HomeScreenSR;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Live scores, standings, and their refresh when the app comes back from the background. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest extends BackendTest {
    /**
     * The full header and section texts of the live-score list when the download has the "Base"
     * section and the title term. The third test also expects this list after the app comes back
     * from the background.
     */
    private static final List<String> LIVE_SCORES = Arrays.asList("PLACARES AO VIVO", "Profissional",
            "Paulistão A1 2024", "Copa Paulista 2024", "Base", "Paulista Sub-20 2024");
    /**
     * Captured when the instance is built, before a test body runs. JUnit builds a new instance
     * for each test method, so this is always the zone the test started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // TimeZone.setDefault is global to the JVM, so without this the São Paulo zone would leak
        // into every later test run in the same process.
        TimeZone.setDefault(zone);
    }

    @Test
    public void liveScoresOpenALeaguesScheduleInLocalTimeAndAGame() throws Exception {
        // Fixing the zone makes the kickoff "12:00" and the day/month dates expected below
        // independent of the machine that runs the test.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo")); // UTC-3
        // The class [356] matches ids 103, 105 and 106, so exactly those three self-closing team
        // elements are dropped.
        edit("esports/content/terms.xml", "<team id=\"10[356]\"[^>]*/>", ""); // Ituano, Ponte Preta, Botafogo-SP: no terms
        MainActivity main = enterAsGuest();
        tap(main, "50");
        // Menu index "50" opens the live-score list. Section rows ("Profissional", "Base") and
        // league rows come back flattened in screen order.
        assertEquals(LIVE_SCORES, texts(current(main).getView()));
        RecyclerView leagues = current(main).getView().findViewById(R.id.leaguesRecycler);
        ImageView icon = row(leagues, "Paulistão A1 2024").findViewById(R.id.iv_livescoresleagues);
        // This is the request for tournament 74, which is Copa Paulista's id (its schedule is
        // schedule_74 below), not Paulistão's. Waiting for it as well as for Paulistão's drawable
        // means both rows' loads are finished before either placeholder is checked.
        String icon74 = "GET http://www.scores-host.example/esports/gfx/app_icons/tournaments_unique/74.png?pic=1";
        await(() -> !(icon.getDrawable() instanceof GradientDrawable) && server.requests.contains(icon74)); // Glide's own threads
        assertTrue(server.requests.contains(icon74));
        assertFalse(icon.getDrawable() instanceof GradientDrawable); // its icon; 74 has none (404)
        assertTrue(((ImageView) row(leagues, "Copa Paulista 2024").findViewById(R.id.iv_livescoresleagues)).getDrawable() instanceof GradientDrawable);

        // Renaming the opening tag leaves Paulistão's schedule (id 73) without a <schedule>
        // element, which drives the no-schedule path checked next.
        edit("esports/content/schedule1/schedule_73", "<schedule>", "<games>");
        row(leagues, "Paulistão A1 2024").performClick();
        settle();
        assertTrue(current(main) instanceof LiveScoresFragment);
        assertTrue(row(leagues, "Paulistão A1 2024").isEnabled()); // no schedule: it shakes, and takes a tap again

        row(leagues, "Copa Paulista 2024").performClick();
        settle();
        // The interactor's timer posts its first load at once, from its own thread.
        await(() -> Integer.valueOf(2).equals(MyApplication.getInstance().get("threadNumber")));
        settle();
        // The count is exact, so both a missing fetch and an extra fetch of Copa Paulista's
        // schedule fail here.
        assertEquals(2, server.requests.stream().filter("GET https://www.scores-host.example/esports/content/schedule1/schedule_74.gz"::equals).count());
        assertTrue(current(main) instanceof LiveScoresDetailsFragment);
        RecyclerView games = current(main).getView().findViewById(R.id.livescoredetails);
        List<List<String>> shown = new ArrayList<>();
        // Each position is created and bound by hand instead of read from the RecyclerView's
        // children. This way every item is checked, including any that layout did not place on
        // screen.
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = games.getAdapter().createViewHolder(games, games.getAdapter().getItemViewType(i));
            games.getAdapter().bindViewHolder(holder, i);
            shown.add(texts(holder.itemView));
        }
        // The expected rows are a finished game with its score, a game at half time with a poll
        // prompt, an item that binds no text, and a game not yet played. That last game shows its
        // kickoff in local time and the three vote choices.
        assertEquals(Arrays.asList(
                Arrays.asList("São Caetano", "06 / 07", "3 : 1", "Ponte Preta"),
                Arrays.asList("Botafogo-SP", "13 / 07", "1 : 1", "Intervalo", "São Caetano", "Quem vai ganhar?"),
                Collections.emptyList(),
                Arrays.asList("São Caetano", "20 / 07", "12:00", "Ituano", "Quem vence o próximo jogo?", "SCA", "EMPATE", "ITU")), shown);

        row(games, "Botafogo-SP").performClick();
        settle();
        assertTrue(current(main) instanceof HomeScreenSR);
        assertEquals("Copa Paulista 2024", text(current(main).getView(), R.id.header_image));
        // The page loaded for the tapped Botafogo-SP game carries that game's match id as a query
        // parameter.
        assertTrue(shadowOf((WebView) current(main).getView().findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("&match=9102"));
    }

    @Test
    public void standingsOpenATournamentsTable() {
        MainActivity main = enterAsGuest();
        // Menu index "740" opens the standings list.
        tap(main, "740");
        assertEquals(Arrays.asList("CLASSIFICAÇÃO", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024", "Base",
                "Paulista Sub-20 2024"), texts(current(main).getView()));
        RecyclerView leagues = current(main).getView().findViewById(R.id.leaguesRecycler);
        row(leagues, "Copa Paulista 2024").performClick(); // no table
        settle();
        assertTrue(current(main) instanceof LeaguesFragment);
        row(leagues, "Paulista Sub-20 2024").performClick();
        settle();
        assertTrue(current(main) instanceof RankingsFragment);
        // The table is read row by row: the title, the five column headers, then rank, team, J, SG
        // and P for each team. For example, the first team reads "1", "São Caetano", "2", "+1",
        // "4".
        assertEquals(Arrays.asList("Paulista Sub-20 2024", "#", "Time", "J", "SG", "P",
                "1", "São Caetano", "2", "+1", "4", "2", "Guarani", "2", "+1", "4",
                "3", "Novorizontino", "2", "-1", "1", "4", "Mirassol", "2", "-1", "0"), texts(current(main).getView()));

        click(main, R.id.rl_right_icon);
        assertTrue(current(main) instanceof LeaguesFragment);
    }

    @Test
    public void backFromTheBackgroundTheOpenListShowsTheNewDownload() {
        MainActivity main = signIn();
        // This runs before the list opens, so the list is built from the trimmed maps. The missing
        // title term shows as "" and the "Base" section is absent.
        olderDownload("liveScoresTest", "liveScoreTitle");
        tap(main, "50");
        assertEquals(Arrays.asList("", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024"), texts(current(main).getView()));
        leaveAndReturn(main);
        assertEquals(LIVE_SCORES, texts(current(main).getView()));

        olderDownload("standingLeagueTest", "menuStandings");
        // From the live-score list the right icon leads to standings, as the "CLASSIFICAÇÃO"
        // header asserted after the return shows.
        click(main, R.id.rl_right_icon);
        assertEquals(Arrays.asList("", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024"), texts(current(main).getView()));
        leaveAndReturn(main);
        assertEquals(Arrays.asList("CLASSIFICAÇÃO", "Profissional", "Paulistão A1 2024", "Copa Paulista 2024", "Base",
                "Paulista Sub-20 2024"), texts(current(main).getView()));
    }

    /** The map as an earlier download left it: no "Base" section and no title term. */
    @SuppressWarnings("unchecked")
    private static void olderDownload(String leaguesKey, String titleKey) {
        MyApplication app = MyApplication.getInstance();
        // The stored map is copied before the removal, so the object already held by MyApplication
        // is not changed in place. LinkedHashMap keeps the remaining sections in their order. The
        // cast fails with ClassCastException if the key holds anything but a map.
        LinkedHashMap<String, Object> leagues = new LinkedHashMap<>((Map<String, Object>) app.get(leaguesKey));
        leagues.remove("Base");
        app.set(leaguesKey, leagues);
        LinkedHashMap<String, Object> terms = new LinkedHashMap<>((Map<String, Object>) app.get("appTerms"));
        terms.remove(titleKey);
        app.set("appTerms", terms);
    }
}
