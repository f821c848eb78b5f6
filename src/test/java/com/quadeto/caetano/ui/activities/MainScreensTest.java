/*
 * Drives the main screen's drawer and content screens after a guest enters. The drawer test builds
 * every group and child row from the drawer's adapter, records each label and taps each leaf, then
 * names what the tap gave through outcome(). The other tests check home (top-news pager, news
 * list, live-match web view, odds and sharing), the news and video lists, the symbols video, and
 * squads and staff with their detail screens. Lists are read through row() and rows(), and detail
 * screens through texts(). Several tests edit the main feed before entering, so a screen has a
 * changed value to show.
 */
package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.caetano.ui.fragments.ManagersDetailsFragment;
import com.quadeto.caetano.ui.fragments.PlayerDetailsFragment;
import com.quadeto.caetano.ui.fragments.Players2Fragment;
import com.quadeto.caetano.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.caetano.ui.fragments.sports_radar.HomeScreenSR;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.tordebex.pojo.MenuCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer's cells and links, home, news, videos, squads and staff, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends BackendTest {

    @Test
    public void drawerListsTheFeedsMenuAndEachCellOpensItsScreen() {
        MainActivity main = enterAsGuest();
        ExpandableListView list = main.findViewById(R.id.menu_list);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        for (int g = 0; g < menu.getGroupCount(); g++) {
            MenuCell cell = (MenuCell) menu.getGroup(g);
            // Each row is built fresh by the adapter with no view to reuse, and its label is read
            // from header_name.
            View row = menu.getGroupView(g, false, null, list);
            shown.add(((TextView) row.findViewById(R.id.header_name)).getText().toString());
            // A cell with sub-cells is not tapped itself, so its index never appears in opened;
            // only its children are tapped.
            if (cell.getSubMenuCells().isEmpty()) {
                opened.add(cell.getIndex() + " " + outcome(main, row));
            }
            for (int c = 0; c < cell.getSubMenuCells().size(); c++) {
                View sub = menu.getChildView(g, c, false, null, list);
                shown.add("- " + ((TextView) sub.findViewById(R.id.header_name)).getText());
                opened.add(cell.getSubMenuCells().get(c).getSubMenuIndex() + " " + outcome(main, sub));
            }
        }
        assertEquals(Arrays.asList("INÍCIO", "NOTÍCIAS", "VÍDEOS", "REVISTA", "PLACARES AO VIVO", "CLASSIFICAÇÃO",
                "COMPETIÇÕES", "- TABELA DO PAULISTA", "- COPA PAULISTA", "- PAULISTA SUB-11", "- PAULISTA SUB-13",
                "- PAULISTA SUB-17", "- PAULISTA SUB-20", "TIME", "- ELENCO", "- ELENCO SUB-20", "- SUB-20",
                "- COMISSÃO TÉCNICA", "- COMISSÃO SUB-20", "CLUBE", "- SEDE SOCIAL", "- DIRETORIA", "- CONSELHO",
                "- HISTÓRIA", "- ESTÁDIO", "- SÍMBOLOS", "CATEGORIAS DE BASE", "- CATEGORIAS DE BASE", "- ESCOLINHA",
                "- PENEIRAS", "PARCEIROS", "SÓCIO TORCEDOR", "OUTROS ESPORTES", "PALPITES", "CONTATO",
                "REDES SOCIAIS", "- FACEBOOK", "- TWITTER", "- INSTAGRAM", "- YOUTUBE", "- ECLÉTICA", "LOJA",
                "TV AZULÃO", "SITE OFICIAL", "FEDERAÇÃO PAULISTA"), shown);
        // One entry per tapped leaf in drawer order, as index plus outcome. For example, "820
        // toast Em breve." means index 820 showed that toast without opening anything, and "web"
        // means a view intent started. One fragment class can serve two indexes, such as 170 and
        // 430.
        assertEquals(Arrays.asList("1 NewsHomeFragment", "10 NewsFragment", "20 VideoFragment", "30 web",
                "50 LiveScoresFragment", "740 LeaguesFragment", "151 web", "51 web", "54 web", "55 web", "53 web", "56 web",
                "190 PlayersFragment", "191 Players2Fragment", "193 Under20PlayersFragment", "200 ManagersFragment",
                "201 Managers2Fragment", "473 SedeSocialFragment", "170 DirectivaFragment", "430 DirectivaFragment",
                "160 AnacletoCampanellaFragment", "251 AnacletoCampanellaFragment", "290 SymbolsFragment",
                "60 AcademyFragment", "62 Academy2Fragment", "510 Academy2Fragment", "70 PartnersFragment",
                "341 IngresoFragment", "530 SportsFragment", "620 PredictionsFragment", "130 ContactUsFragment",
                "210 web", "220 web", "230 web", "240 web", "850 web", "300 web", "820 toast Em breve.", "900 web",
                "901 web"), opened);

        // The toolbar's right icon opens the leagues screen directly.
        click(main, R.id.rl_right_icon);
        assertEquals(LeaguesFragment.class, current(main).getClass());
    }

    @Test
    public void homeShowsTopNewsNewsListAndHomeMatchAndSharesANewsLink() throws Exception {
        // The non-greedy .*? keeps the match within news 3's own attributes and swaps its YouTube
        // address for the short youtu.be form of the same video.
        edit("esports/content/main.xml", "id=\"3\" (.*?)youtubeUrl=\"[^\"]*\"", "id=\"3\" $1youtubeUrl=\"https://youtu.be/KZHN-An_IjU\"");
        MainActivity main = enterAsGuest();
        tap(main, "1");
        View home = current(main).getView();
        ViewPager pager = home.findViewById(R.id.flipper);
        // Three pages, one per top news item; the list below holds the six home items in feed
        // order.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Azulão vence o clássico do ABC", text(pager.getChildAt(0), R.id.tvTitleHomeScreen));
        RecyclerView list = home.findViewById(R.id.recylerViewNewsItems);
        assertEquals(Arrays.asList("Azulão vence o clássico do ABC", "Torcida lota a arena no treino aberto",
                "Os gols da vitória em Campinas", "Sub-20 estreia no Paulista", "Nova camisa é apresentada",
                "Bastidores da classificação"), rows(list, R.id.tvTitleHomeScreen));
        // The live-match web view loads match 9005, the home-match id, with the daylight-saving
        // and language parts computed at run time.
        assertEquals("https://www.sportsfeed.example/esports/service/sportsradar.php?key=API_KEY_PLACEHOLDER&wn=2&match=9005"
                        + Utils.dayLightSavingTime() + "&apid=18&lang=" + Settings.getLanguage(main),
                shadowOf((WebView) home.findViewById(R.id.wvWeb)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, home.findViewById(R.id.live_odds).getVisibility());
        // The odds labels are the home team's short name, the draw and the away team's short name.
        assertEquals(Arrays.asList("SCA", "Empate", "NOV"), Arrays.asList(text(home, R.id.odd_home),
                text(home, R.id.odd_x), text(home, R.id.odd_away)));

        // A swipe to the last page (a touch stops the timer), a pause: the timer's next move is from there, back one.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // Page 2 is the last of the three.
        pager.setCurrentItem(2);
        controller(main).pause().resume();
        await(() -> pager.getCurrentItem() != 2); // its first move comes 4 s on
        // The timer moved from the last page back to page 1.
        assertEquals(1, pager.getCurrentItem());
        pager.findViewById(2).findViewById(R.id.image).performClick(); // a top video with a short link
        // The short link yields the same bare video id that a full watch link gives.
        assertEquals("KZHN-An_IjU", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_VIDEO_ID"));

        WebView radar = home.findViewById(R.id.wvWeb);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down, move and up count as a scroll and leave home showing; the plain down and up
            // below count as a tap.
            radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0)); // a scroll
        }
        settle();
        assertEquals(NewsHomeFragment.class, current(main).getClass());
        radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertEquals(HomeScreenSR.class, current(main).getClass()); // a tap opens the live match
        main.onBackPressed();
        settle();
        // After going back, the list is looked up again from whichever fragment is current.
        list = current(main).getView().findViewById(R.id.recylerViewNewsItems);

        row(list, 1).performClick();
        settle();
        View details = ((HomeScreenDetailsFragment) current(main)).getView();
        details.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share goes through a chooser; the ACTION_SEND intent inside carries the news item's
        // post link as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.club.example/facebook/posts/2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newsListsTheFeedAndDetailsCountAView() {
        MainActivity main = enterAsGuest();
        tap(main, "10");
        RecyclerView list = current(main).getView().findViewById(R.id.newsPageRecyclerView);
        // Four rows, matching the news feed's four items.
        assertEquals(Arrays.asList("Azulão vence o clássico do ABC", "Ingressos à venda para a próxima rodada",
                "Nova camisa é apresentada", "Bastidores da classificação"), rows(list, R.id.tvTitleHomeScreen));
        row(list, 1).performClick();
        settle();
        View details = ((HomeScreenDetailsFragment) current(main)).getView();
        assertEquals("Ingressos à venda para a próxima rodada", text(details, R.id.web_header));
        // A direct call to the counter for news 12 must answer OK|2: this call plus the view
        // counted when the details opened.
        assertEquals("OK|2", server.services.get("newscounter").answer(new HashMap<>(Map.of("newsId", "12"))));
    }

    @Test
    public void videosAndTheSymbolsVideoOpenTheYouTubeScreen() throws Exception {
        // Adds a start time (&amp;t=42, an escaped ampersand in the XML) to video 22's address;
        // the player must still get only the bare id.
        edit("esports/content/main.xml", "id=\"22\" (.*?)watch\\?v=dQw4w9WgXcQ\"", "id=\"22\" $1watch?v=dQw4w9WgXcQ&amp;t=42\"");
        MainActivity main = enterAsGuest();
        tap(main, "20");
        RecyclerView list = current(main).getView().findViewById(R.id.videoPageRecyclerView);
        assertEquals(Arrays.asList("Os gols da vitória em Campinas", "Bastidores da classificação",
                "Entrevista: o técnico fala do elenco"), rows(list, R.id.tvTitleHomeScreen));
        row(list, 1).performClick();
        YouTubeActivity player = follow(main, YouTubeActivity.class);
        // The player screen's first content child shows the id it was given, without the time
        // part.
        assertEquals("dQw4w9WgXcQ", ((TextView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getText());

        tap(main, "290");
        // The symbols screen (290) has its own video, opened by id in the same way.
        current(main).getView().findViewById(R.id.youtube_video1).performClick();
        settle();
        assertEquals("KZHN-An_IjU", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void squadsListTheirPlayersAndAPlayerOpensHisDetails() {
        MainActivity main = enterAsGuest();
        tap(main, "190");
        RecyclerView list = current(main).getView().findViewById(R.id.playersRecycler);
        // Headers (liveSHeader) and names (cell_name) in list order; "" is a row present but not
        // visible.
        assertEquals(Arrays.asList("Goleiros", "Rafael Moura", "Diego Alves Lima", "Defensores", "Thiago Ramos",
                "Marcos Paulo", "Juan Ignacio Ferreyra", "", "Meio-campistas", "Lucas Henrique", "Bruno Tavares",
                "Atacantes", "Gabriel Souza", "Éverton Cardoso"), rows(list, R.id.liveSHeader, R.id.cell_name));
        // Row 1 is the first goalkeeper, right after the header at row 0.
        row(list, 1).performClick();
        settle();
        View player = ((PlayerDetailsFragment) current(main)).getView();
        // The detail fields, in the order of the ids passed to texts().
        assertEquals(Arrays.asList("Rafael Moura", "Goleiros", "31", "Brasil", "1", "1993-02-11", "Ituano, Guarani",
                "1,90 m", "86 kg"), texts(player, R.id.tv_player_name, R.id.tv_position2, R.id.tv_idade2,
                R.id.tv_nation2, R.id.tv_number2, R.id.tv_birth2, R.id.tv_ultimo2, R.id.tv_height2, R.id.tv_weight2));

        tap(main, "191");
        List<String> under20 = Arrays.asList("Goleiros", "Pedro Henrique", "", "Defensores", "Vinícius Rocha",
                "Kauã Martins", "Atacantes", "Matheus Lima", "Davi Nascimento");
        // Both 191 and the under-20 button of 193 must show this same list.
        assertEquals(under20, rows(current(main).getView().findViewById(R.id.playersRecycler), R.id.liveSHeader, R.id.cell_name));
        tap(main, "193");
        current(main).getView().findViewById(R.id.btn_under_20_1).performClick();
        settle();
        assertEquals(under20, rows(((Players2Fragment) current(main)).getView().findViewById(R.id.playersRecycler),
                R.id.liveSHeader, R.id.cell_name));
    }

    @Test
    public void staffListsAndAPersonOpensTheirDetails() {
        MainActivity main = enterAsGuest();
        tap(main, "200");
        RecyclerView list = current(main).getView().findViewById(R.id.managersRecycler);
        assertEquals(Arrays.asList("Técnico", "Sérgio Albuquerque", "", "Auxiliar técnico", "Renato Campos", "",
                "Preparador físico", "Fábio Nunes", "André Prado", "Médica / Fisiologista", "Carla Menezes", ""),
                rows(list, R.id.liveSHeader, R.id.cell_name));
        // Row 1 is the first person under the Técnico header.
        row(list, 1).performClick();
        settle();
        View person = ((ManagersDetailsFragment) current(main)).getView();
        assertEquals(Arrays.asList("Sérgio Albuquerque", "Brasil", "Técnico", "52", "1972-06-14", "Ponte Preta, Guarani"),
                texts(person, R.id.tv_manager_name, R.id.tv_nation2, R.id.tv_position2, R.id.tv_age2,
                        R.id.tv_birth2, R.id.tv_pastClub2));

        tap(main, "201");
        // The second staff list (201) holds its own people under the same kind of headers.
        assertEquals(Arrays.asList("Técnico", "Wagner Lopes", "", "Preparador de goleiros", "Paulo Victor", ""),
                rows(current(main).getView().findViewById(R.id.managersRecycler), R.id.liveSHeader, R.id.cell_name));
    }

    /** What a tap on a drawer cell gave: a page in a custom tab or the browser, a toast, a new screen, or nothing. */
    private String outcome(MainActivity main, View cell) {
        // The fragment before the tap is compared by identity, so a tap that leaves the same
        // instance showing counts as "nothing".
        Fragment before = current(main);
        cell.performClick();
        settle();
        // Taking the next started intent removes it and the toast is reset, so the next cell's
        // outcome never sees this cell's intent or toast.
        Intent started = shadowOf(main).getNextStartedActivity();
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        if (started != null) {
            // Any started activity must be a view intent; its address is not checked here.
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            return "web"; // where: ClubPagesTest's links test
        }
        if (toast != null) {
            return "toast " + toast;
        }
        // A started intent wins over a toast, and a toast over a change of fragment.
        return current(main) == before ? "nothing" : current(main).getClass().getSimpleName();
    }

    /** The list's row at the position, scrolled into view and bound. */
    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled and settled first.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's text: the first of the given views that the row holds; "" for a blank cell. */
    private List<String> rows(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        // One pass per adapter position; a row holding none of the ids adds nothing, so the result
        // can be shorter than the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            for (int id : ids) {
                // The ids are tried in the order given and the first one the row holds wins, so a
                // header row and a name row each give one text.
                if (row.findViewById(id) != null) {
                    // A row that holds the view but is not VISIBLE counts as blank, as with the ""
                    // entries in the squad and staff lists.
                    texts.add(row.getVisibility() == View.VISIBLE ? text(row, id) : "");
                    break;
                }
            }
        }
        return texts;
    }

    /**
     * One text per id, in the order the ids are given, such as the player's name and then his
     * position.
     */
    private static List<String> texts(View view, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(view, id));
        }
        return texts;
    }
}
