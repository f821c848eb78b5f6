/*
 * Checks the data the app loads at launch. download() fetches the terms and main feeds, hands them
 * to their parsers and fetches the home-match odds, and each parser stores its results by key in
 * the application's shared map. One test reads back the values the screens rely on. One checks
 * that parsers given a missing, error or wrong document throw and leave the stored objects as they
 * were. The third checks the home pager's fallback to the most-read news.
 */
package com.quadeto.caetano.models.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Typeface;

import com.commericalmeritum.parser.CommercialParser;
import com.commericalmeritum.pojo.Banner;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.pojo.Managers;
import com.quadeto.caetano.models.pojo.Player;
import com.quadeto.caetano.models.pojo.Tournament;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.network.download.DownloadOdds;
import com.quadeto.caetano.network.download.MainDataDownload;
import com.quadeto.caetano.network.download.TermsDownload;
import com.quadeto.caetano.util.ListCheckUtil;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's data: the feeds from the stand-in, downloaded and parsed as DownloadDataAsync does. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends BackendTest {
    /**
     * The shared map where the parsers store their results; the tests read them back from here by
     * key.
     */
    private final MyApplication app = MyApplication.getInstance();

    /** DownloadDataAsync.doInBackground. */
    private MainXmlDataParser download() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both feeds are downloaded before any parsing. Terms are parsed before the main feed,
        // whose menu cells name term keys that the first test requires to exist.
        StringBuffer terms = new TermsDownload().downloadTerms(context);
        StringBuffer main = new MainDataDownload().downloadMainData();
        MainXmlDataParser parser = new MainXmlDataParser(context);
        new TermsParser().parseXmlFile(terms);
        // Banners come from the same main-feed text, parsed by a separate parser and stored under
        // "banner" before the main parse.
        app.set("banner", new CommercialParser().parseXml(main));
        parser.parseXMLFile(main);
        // The home-match odds come from their own download, made after the main feed is parsed.
        new DownloadOdds().downloadHomeMatchOdds();
        return parser;
    }

    @Test
    public void feedsFillEveryKeyTheScreensNeed() throws Exception {
        MainXmlDataParser parser = download();
        // what SplashActivity adds about the screen and fonts
        app.set("sWidth", 1080);
        app.set("diagonalInches", 5.0);
        app.set("notificationHeight", 120L);
        app.set("textSizeNotification", 14);
        app.set("BariolBold", Typeface.DEFAULT_BOLD);
        app.set("BariolDefault", Typeface.DEFAULT);
        // With the feed keys and these screen and font keys present, no data is reported missing.
        assertFalse(ListCheckUtil.isDataMissing());

        AllLinks links = (AllLinks) app.get("allLinks");
        assertEquals("0", links.getApp_maintenance_off_android());
        assertEquals(0, links.getAppMaintenance());
        assertEquals(1, links.getAppVersionProtect());
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        assertEquals("Olá, visitante", terms.get("holaGuest").getTerm());

        WraperParser menu = (WraperParser) app.get("wParser");
        assertSame(parser.getWparser(), menu);
        assertEquals("#FFFFFF", menu.getHeader().getCellFontColor());
        // Collects what each menu entry opens: a plain cell adds its index, a web cell adds
        // openInApp:address, and every sub-cell adds its index. Each cell's and sub-cell's term
        // must also be a loaded term key.
        Set<String> indexes = new HashSet<>();
        for (MenuRow row : menu.getMenuRows().values()) {
            for (MenuCell cell : row.getMenuCells()) {
                indexes.add(cell.getWebUrl().isEmpty() ? cell.getIndex() : cell.getWebOpenInApp() + ":" + cell.getWebUrl());
                assertTrue(cell.getTerm(), terms.containsKey(cell.getTerm()));
                for (SubMenuCell sub : cell.getSubMenuCells()) {
                    indexes.add(sub.getSubMenuIndex());
                    assertTrue(sub.getSubMenuTerm(), terms.containsKey(sub.getSubMenuTerm()));
                }
            }
        }
        // Each listed entry must be among those collected, but the feed may hold more. The last
        // entry is a web cell opened in the app (1) with its URL-encoded address.
        for (String index : "1 10 20 30 50 51 53 54 55 56 60 62 70 130 151 160 170 190 191 193 200 201 210 220 230 240 251 290 300 341 430 473 510 530 620 740 820 850 1:https%3A%2F%2Fwww.club.example%2F".split(" ")) {
            assertTrue(index, indexes.contains(index));
        }

        ArrayList<HomeScreenNews> home = (ArrayList<HomeScreenNews>) app.get("homeScreenArrayList");
        // Six home items; three go to top news and four to the news feed.
        assertEquals(6, home.size());
        assertEquals("Azulão vence o clássico do ABC", home.get(0).getNewsTitle());
        assertEquals(640, home.get(0).getNewsPictures().get(1).getPicWidth());
        assertEquals(Boolean.TRUE, app.get("topNewsHeader"));
        assertEquals(3, ((ArrayList<?>) app.get("topNewsList")).size());
        assertEquals(4, ((ArrayList<?>) app.get("newsFeed")).size());
        assertEquals("https://www.youtube.com/watch?v=KZHN-An_IjU", ((ArrayList<HomeScreenNews>) app.get("homeYoutubeFeed")).get(0).getNewsYoutubeURL());

        LinkedHashMap<String, ArrayList<Player>> squad = (LinkedHashMap<String, ArrayList<Player>>) app.get("playerInfoHash");
        assertEquals(List.of("Goleiros", "Defensores", "Meio-campistas", "Atacantes"), new ArrayList<>(squad.keySet()));
        assertEquals("player_birth", squad.get("Goleiros").get(0).getExtraInfoPlayer().get(0).getTermID());
        assertEquals(3, ((LinkedHashMap<?, ?>) app.get("playerInfoHash2")).size());
        assertEquals("Técnico", ((ArrayList<Managers>) app.get("managementInfo")).get(0).getManagerPosition());
        assertEquals(2, ((ArrayList<?>) app.get("managementInfo2")).size());
        LinkedHashMap<String, ArrayList<Tournament>> standings = (LinkedHashMap<String, ArrayList<Tournament>>) app.get("standingLeagueTest");
        // The first table has 8 standing rows and the second none, so a tournament without
        // standings still parses.
        assertEquals(8, standings.get("Profissional").get(0).getStandings().size());
        assertTrue(standings.get("Profissional").get(1).getStandings().isEmpty());

        Set<String> banners = new HashSet<>();
        for (Banner banner : (ArrayList<Banner>) app.get("banner")) {
            banners.add(banner.getAppPageIndex() + "/" + banner.getBannerType());
        }
        // Banners are compared as page index/type over the whole set; for example, "50/1" and
        // "50/2" are two banner types on page 50.
        assertEquals(Set.of("1/1", "50/1", "50/2", "740/1", "740/5", "5001/1", "5001/4"), banners);

        Games homeMatch = (Games) app.get("homeMatchOdds");
        // The match and odd 2.10 that the bet test bets on.
        assertEquals(9005, homeMatch.getMatchID());
        assertEquals("2.10", homeMatch.getHomeOdd());
        // The request log shows the terms feed was fetched with apid=18 and lang=ES.
        assertTrue(server.requests.contains("GET https://www.sportsfeed.example/esports/content/terms.xml?apid=18&lang=ES"));
    }

    /** A refresh that fails keeps the data of the last good one: nothing is stored until a feed has parsed. */
    @Test
    public void aFailedRefreshKeepsTheData() throws Exception {
        download();
        Object terms = app.get("appTerms");
        Object links = app.get("allLinks");
        StringBuffer notFound = new StringBuffer("no stand-in for /esports/content/main.xml");
        StringBuffer wrongFeed = new StringBuffer("<terms><term id=\"a\">A</term></terms>");
        // fail() throws an AssertionError, which catch (Exception) does not catch, so a parse that
        // returns normally still fails the test.
        for (StringBuffer body : new StringBuffer[]{null, notFound, wrongFeed}) {
            try {
                new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(body);
                fail("parsed " + body);
            } catch (Exception expected) {
            }
        }
        // The terms parser is tried only on the null and error bodies.
        for (StringBuffer body : new StringBuffer[]{null, notFound}) {
            try {
                new TermsParser().parseXmlFile(body);
                fail("parsed " + body);
            } catch (Exception expected) {
            }
        }
        // assertSame requires the very objects from the good download, not equal copies made by a
        // later failed parse.
        assertSame(terms, app.get("appTerms"));
        assertSame(links, app.get("allLinks"));
    }

    /** Without editor picks, the home pager shows the most read news, and says so. */
    @Test
    public void withoutTopNewsThePagerShowsTheMostRead() throws Exception {
        // Three home news with views 5, 50 and 20, and none marked as top news.
        new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(new StringBuffer("<main>"
                + "<news list=\"home\" id=\"1\" type=\"1\" recyclerType=\"1\" views=\"5\"/>"
                + "<news list=\"home\" id=\"2\" type=\"1\" recyclerType=\"1\" views=\"50\"/>"
                + "<news list=\"home\" id=\"3\" type=\"1\" recyclerType=\"1\" views=\"20\"/></main>"));
        assertEquals(Boolean.FALSE, app.get("topNewsHeader"));
        ArrayList<HomeScreenNews> top = (ArrayList<HomeScreenNews>) app.get("topNewsList");
        // Sorted by views, highest first: 50 (id 2), 20 (id 3), 5 (id 1).
        assertEquals(List.of(2, 3, 1), List.of(top.get(0).getNewsID(), top.get(1).getNewsID(), top.get(2).getNewsID()));
        // The home list keeps feed order, so id 1 stays first.
        assertEquals(1, ((ArrayList<HomeScreenNews>) app.get("homeScreenArrayList")).get(0).getNewsID());
    }
}
