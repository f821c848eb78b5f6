/*
 * Reads the main feed in a single pass over its start tags. It remembers the current menu row,
 * menu cell and last top-level item (news, player, manager or tournament) so that nested elements
 * attach to their parent. Results go into local collections keyed by the list, squad, staff and
 * section attribute values. After the loop it chooses the top news, keeps the menu in wparser and
 * writes every shared entry in one block. getWparser returns that menu.
 */
package com.quadeto.caetano.models.parsers;

import android.content.Context;

import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.pojo.Managers;
import com.quadeto.caetano.models.pojo.NewsPicture;
import com.quadeto.caetano.models.pojo.Player;
import com.quadeto.caetano.models.pojo.PlayerPicture;
import com.quadeto.caetano.models.pojo.Standing;
import com.quadeto.caetano.models.pojo.Tournament;
import com.quadeto.caetano.models.pojo.extraInfoPlayer;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import static com.quadeto.caetano.models.parsers.ParseLiveScores.attr;

/**
 * Parses the main feed into the shared map. The feed is plain XML, elements in any order:
 * <pre>
 * &lt;main&gt;
 *   &lt;links app_maintenance_off_android="0" appMaintenance="0" appVersionProtect="1" storeURL="..." .../&gt;
 *   &lt;menu menuPicture="..." cellFontColor="#FFFFFF" ...&gt;
 *     &lt;row id="1"&gt;
 *       &lt;cell index="60" term="menuAcademy" iconUrl="..." iconTs="1" cellBgColor="#" cellBgAlpha="" webUrl="" webOpenInApp=""&gt;
 *         &lt;sub index="62" term="menuAcademy2" iconUrl="..."/&gt;
 *       &lt;/cell&gt;
 *     &lt;/row&gt;
 *   &lt;/menu&gt;
 *   &lt;news list="home" top="1" id="1" type="1" recyclerType="1" date="2024-05-02" time="18:30:00" views="120" title="..." bodyUrl="..." articleUrl="" youtubeUrl=""&gt;
 *     &lt;picture url="..." width="640" ts="1"/&gt;
 *   &lt;/news&gt;
 *   &lt;player squad="1" name="..." position="Goleiros" nation="Brasil" number="1" age="29"&gt;
 *     &lt;picture .../&gt; &lt;info id="player_birth" value="1995-03-14"/&gt;
 *   &lt;/player&gt;
 *   &lt;manager staff="1" name="..." position="Técnico" nation="..." age="..." birth="..." pastClub="..."&gt;&lt;picture .../&gt;&lt;/manager&gt;
 *   &lt;tournament list="livescores" section="Brasil" uid="73" name="Paulista" ts="1" games="12"/&gt;
 *   &lt;tournament list="standings" section="Brasil" uid="73" name="Paulista" ts="1"&gt;
 *     &lt;standing position="1" team="..." played="10" goalDiff="+8" points="22"/&gt;
 *   &lt;/tournament&gt;
 *   &lt;banner .../&gt;
 * &lt;/main&gt;
 * </pre>
 * links gives "allLinks" (each attribute one AllLinks value). menu gives "wParser": its attributes
 * are the Header's values (a value left out keeps the Header's own), its rows and cells the menu
 * (a cell's webUrl is URL-encoded; a cellBgColor left out is "#", none). news with list "home",
 * "news" or "video" fills "homeScreenArrayList", "newsFeed" or "homeYoutubeFeed"; "topNewsList"
 * holds the home items marked top="1" ("topNewsHeader" true), or when none is, the home items by
 * views ("topNewsHeader" false). player with squad "1" or "2" fills "playerInfoHash" or
 * "playerInfoHash2", grouped by position in feed order; manager with staff "1" or "2" fills
 * "managementInfo" or "managementInfo2". tournament with list "livescores" or "standings" fills
 * "liveScoresTest" or "standingLeagueTest", grouped by section. picture, info, standing and sub
 * belong to the element they sit in. banner is the ad network's (its own parser reads it). The map
 * is written only once the whole feed has parsed; anything that is not a main document throws and
 * leaves the map as it was.
 */
public class MainXmlDataParser {
    /**
     * The menu from the last parse that completed; it is set just before the shared map is written
     * and stays null until then.
     */
    private WraperParser wparser;

    public MainXmlDataParser(Context context) {
    }

    /**
     * Can throw from open when the root is not main, or inside the loop on malformed XML or on a
     * number attribute that is not a whole number. In every such case control never reaches the
     * publishing block at the end.
     */
    public void parseXMLFile(StringBuffer mainData) throws Exception {
        // open leaves the parser on the main start tag, so the loop's first next() moves past it
        // to its first child.
        XmlPullParser parser = ParseLiveScores.open(mainData, "main");
        AllLinks allLinks = null;
        WraperParser wp = new WraperParser();
        MenuRow row = null;
        MenuCell cell = null;
        // One list per news list name. A list attribute other than home, news or video finds no
        // entry here, and the add on that null throws.
        HashMap<String, ArrayList<HomeScreenNews>> news = new HashMap<>();
        news.put("home", new ArrayList<HomeScreenNews>());
        news.put("news", new ArrayList<HomeScreenNews>());
        news.put("video", new ArrayList<HomeScreenNews>());
        ArrayList<HomeScreenNews> topNews = new ArrayList<>();
        // For each squad key, maps a position to its players. LinkedHashMap keeps positions in the
        // order they first appear in the feed.
        HashMap<String, LinkedHashMap<String, ArrayList<Player>>> squads = new HashMap<>();
        squads.put("1", new LinkedHashMap<String, ArrayList<Player>>());
        squads.put("2", new LinkedHashMap<String, ArrayList<Player>>());
        // Any staff value other than "1" or "2" has no list here, so adding a manager with it
        // throws.
        HashMap<String, ArrayList<Managers>> staff = new HashMap<>();
        staff.put("1", new ArrayList<Managers>());
        staff.put("2", new ArrayList<Managers>());
        // For each list name, maps a section to its tournaments, with sections in first-seen
        // order.
        HashMap<String, LinkedHashMap<String, ArrayList<Tournament>>> leagues = new HashMap<>();
        leagues.put("livescores", new LinkedHashMap<String, ArrayList<Tournament>>());
        leagues.put("standings", new LinkedHashMap<String, ArrayList<Tournament>>());
        // The last news, player, manager or tournament opened. picture, info and standing attach
        // to it, so they must come after that parent in the feed.
        Object item = null;

        // Only start tags are handled and text and end tags are skipped, so nesting is tracked
        // through the last row, cell and item rather than by depth.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "links":
                    HashMap<String, String> links = new HashMap<>();
                    // Every attribute is copied under its own name. A second links element
                    // replaces the first one's AllLinks.
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        links.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    allLinks = new AllLinks(links);
                    break;
                case "menu":
                    wp.setHeader(header(parser));
                    break;
                case "row":
                    row = new MenuRow();
                    // Rows are keyed by id. A repeated id replaces the earlier row in the map, and
                    // later cells join the new row.
                    wp.getMenuRows().put(attr(parser, "id"), row);
                    break;
                case "cell":
                    cell = new MenuCell();
                    cell.setIndex(attr(parser, "index"));
                    cell.setTerm(attr(parser, "term"));
                    cell.setIconUrl(attr(parser, "iconUrl"));
                    cell.setIconTs(attr(parser, "iconTs"));
                    // When the attribute is missing, the cell keeps the default its constructor
                    // gave it.
                    cell.setCellBgColor(attr(parser, "cellBgColor", cell.getCellBgColor()));
                    cell.setCellBgAlpha(attr(parser, "cellBgAlpha"));
                    cell.setWebUrl(attr(parser, "webUrl"));
                    cell.setWebOpenInApp(attr(parser, "webOpenInApp"));
                    // Joins the most recent row, so a cell must come after its row element.
                    row.getMenuCells().add(cell);
                    break;
                case "sub":
                    SubMenuCell sub = new SubMenuCell();
                    sub.setSubMenuIndex(attr(parser, "index"));
                    sub.setSubMenuTerm(attr(parser, "term"));
                    sub.setSubMenuIconUrl(attr(parser, "iconUrl"));
                    // Joins the most recent cell in the feed.
                    cell.getSubMenuCells().add(sub);
                    break;
                case "news":
                    HomeScreenNews newsItem = new HomeScreenNews();
                    // id and views go through Integer.parseInt, so both must be whole numbers. A
                    // missing attribute reads as "" and throws.
                    newsItem.setNewsID(Integer.parseInt(attr(parser, "id")));
                    newsItem.setNewsType(attr(parser, "type"));
                    newsItem.setRecyclerType(attr(parser, "recyclerType"));
                    newsItem.setNewsDate(attr(parser, "date"));
                    newsItem.setNewsTime(attr(parser, "time"));
                    newsItem.setNewsViews(Integer.parseInt(attr(parser, "views")));
                    newsItem.setNewsTitle(attr(parser, "title"));
                    newsItem.setNewsBodyURL(attr(parser, "bodyUrl"));
                    newsItem.setNewsArticleURL(attr(parser, "articleUrl"));
                    newsItem.setNewsYoutubeURL(attr(parser, "youtubeUrl"));
                    // The item is added to its own list before the top check, so a top item stays
                    // in its list as well. Only the exact string "1" adds it to topNews, whatever
                    // its list.
                    news.get(attr(parser, "list")).add(newsItem);
                    if (attr(parser, "top").equals("1")) {
                        topNews.add(newsItem);
                    }
                    item = newsItem;
                    break;
                case "player":
                    Player player = new Player();
                    player.setPlayerName(attr(parser, "name"));
                    player.setPlayerPosition(attr(parser, "position"));
                    player.setPlayerNation(attr(parser, "nation"));
                    player.setPlayerNumber(attr(parser, "number"));
                    player.setPlayerAge(attr(parser, "age"));
                    // Players are grouped under their position text exactly as written, so
                    // "Goleiros" and "goleiros" form two groups. A squad other than "1" or "2"
                    // finds no map here, and the next line throws.
                    LinkedHashMap<String, ArrayList<Player>> squad = squads.get(attr(parser, "squad"));
                    if (!squad.containsKey(player.getPlayerPosition())) {
                        squad.put(player.getPlayerPosition(), new ArrayList<Player>());
                    }
                    squad.get(player.getPlayerPosition()).add(player);
                    item = player;
                    break;
                case "info":
                    extraInfoPlayer info = new extraInfoPlayer();
                    // Cast to Player when it is added, so an info element must follow a player.
                    info.setTermID(attr(parser, "id"));
                    info.setInfoValue(attr(parser, "value"));
                    ((Player) item).getExtraInfoPlayer().add(info);
                    break;
                case "manager":
                    Managers manager = new Managers();
                    manager.setManagerName(attr(parser, "name"));
                    manager.setManagerPosition(attr(parser, "position"));
                    manager.setManagernation(attr(parser, "nation"));
                    manager.setManagerAge(attr(parser, "age"));
                    manager.setManagerBirth(attr(parser, "birth"));
                    manager.setPastClub(attr(parser, "pastClub"));
                    // The manager is added to its staff list before it becomes the current item
                    // for its pictures.
                    staff.get(attr(parser, "staff")).add(manager);
                    item = manager;
                    break;
                case "picture":
                    // The type of picture depends on the last item. News items get a NewsPicture.
                    // Players and managers get a PlayerPicture. In both cases width goes through
                    // Integer.parseInt.
                    if (item instanceof HomeScreenNews) {
                        NewsPicture newsPicture = new NewsPicture();
                        newsPicture.setPicURL(attr(parser, "url"));
                        newsPicture.setPicWidth(Integer.parseInt(attr(parser, "width")));
                        newsPicture.setPicChangeTime(attr(parser, "ts"));
                        ((HomeScreenNews) item).getNewsPictures().add(newsPicture);
                    } else {
                        PlayerPicture picture = new PlayerPicture();
                        picture.setPicURL(attr(parser, "url"));
                        picture.setPicWidth(Integer.parseInt(attr(parser, "width")));
                        picture.setPicChangeTime(attr(parser, "ts"));
                        // Any item that is not news and not a player is cast to Managers.
                        if (item instanceof Player) {
                            ((Player) item).getPlayerPictures().add(picture);
                        } else {
                            ((Managers) item).getManagerPictures().add(picture);
                        }
                    }
                    break;
                case "tournament":
                    Tournament tournament = new Tournament();
                    tournament.setTourUID(Integer.parseInt(attr(parser, "uid")));
                    tournament.setTournamentName(attr(parser, "name"));
                    tournament.setTs(attr(parser, "ts"));
                    // games is optional because standings tournaments leave it out. Without it,
                    // the count keeps the Tournament's default instead of parsing "".
                    if (!attr(parser, "games").isEmpty()) {
                        tournament.setGameCount(Integer.parseInt(attr(parser, "games")));
                    }
                    // In the sample feed both tournaments fall under section "Brasil", one in the
                    // livescores map and one in the standings map.
                    LinkedHashMap<String, ArrayList<Tournament>> sections = leagues.get(attr(parser, "list"));
                    if (!sections.containsKey(attr(parser, "section"))) {
                        sections.put(attr(parser, "section"), new ArrayList<Tournament>());
                    }
                    sections.get(attr(parser, "section")).add(tournament);
                    item = tournament;
                    break;
                case "standing":
                    // Joins the last tournament, so standings must sit inside their tournament.
                    Standing standing = new Standing();
                    standing.setPosition(attr(parser, "position"));
                    standing.setTeamName(attr(parser, "team"));
                    standing.setPlayed(attr(parser, "played"));
                    standing.setGoalDiff(attr(parser, "goalDiff"));
                    standing.setPoints(attr(parser, "points"));
                    ((Tournament) item).getStandings().add(standing);
                    break;
            }
        }

        // Records how topNews was filled before the fallback below changes it; true means the feed
        // marked top items.
        boolean topNewsHeader = !topNews.isEmpty();
        if (!topNewsHeader) {
            topNews.addAll(news.get("home"));
            // Fallback: the home items sorted by views, highest first. Views 120, 300 and 45
            // become 300, 120, 45. Collections.sort is stable, so equal counts keep their feed
            // order.
            Collections.sort(topNews, new Comparator<HomeScreenNews>() {
                @Override
                public int compare(HomeScreenNews first, HomeScreenNews second) {
                    return second.getNewsViews() - first.getNewsViews();
                }
            });
        }
        // All work so far built local objects only, so an earlier throw leaves wparser and the
        // shared map unchanged.
        wparser = wp;
        MyApplication app = MyApplication.getInstance();
        // allLinks is passed as null when the feed had no links element.
        app.set(SingletoneMapKeys.allLinks, allLinks);
        app.set(SingletoneMapKeys.wParser, wp);
        app.set(SingletoneMapKeys.homeScreenArrayList, news.get("home"));
        // topNews is its own list, separate from the home list passed just above, even when the
        // fallback filled it with the same items.
        app.set(SingletoneMapKeys.topNewsList, topNews);
        app.set(SingletoneMapKeys.topNewsHeader, topNewsHeader);
        app.set(SingletoneMapKeys.newsFeed, news.get("news"));
        app.set(SingletoneMapKeys.homeYoutubeFeed, news.get("video"));
        app.set(SingletoneMapKeys.playerInfoHash, squads.get("1"));
        app.set(SingletoneMapKeys.playerInfoHash2, squads.get("2"));
        app.set(SingletoneMapKeys.managementInfo, staff.get("1"));
        app.set(SingletoneMapKeys.managementInfo2, staff.get("2"));
        app.set(SingletoneMapKeys.liveScoresTest, leagues.get("livescores"));
        app.set(SingletoneMapKeys.standingLeagueTest, leagues.get("standings"));
    }

    /**
     * The menu's look from the menu element's attributes; one left out keeps the Header's value.
     */
    private static Header header(XmlPullParser parser) {
        Header header = new Header();
        header.setMenuPicture(attr(parser, "menuPicture", header.getMenuPicture()));
        header.setMenuPictureTs(attr(parser, "menuPictureTs", header.getMenuPictureTs()));
        header.setMenuSeparatorColor(attr(parser, "menuSeparatorColor", header.getMenuSeparatorColor()));
        header.setMenuOffset(attr(parser, "menuOffset", header.getMenuOffset()));
        header.setMenuExtendedPicUrl(attr(parser, "menuExtendedPicUrl", header.getMenuExtendedPicUrl()));
        header.setMenuExtendedPicUrlTs(attr(parser, "menuExtendedPicUrlTs", header.getMenuExtendedPicUrlTs()));
        header.setCellFont(attr(parser, "cellFont", header.getCellFont()));
        header.setCellFontColor(attr(parser, "cellFontColor", header.getCellFontColor()));
        header.setCellFontSize(attr(parser, "cellFontSize", header.getCellFontSize()));
        header.setMenuFontUpperCase(attr(parser, "menuFontUpperCase", header.getMenuFontUpperCase()));
        header.setRowHeight(attr(parser, "rowHeight", header.getRowHeight()));
        header.setIconOffset(attr(parser, "iconOffset", header.getIconOffset()));
        header.setSubrowFont(attr(parser, "subrowFont", header.getSubrowFont()));
        header.setSubrowFontUpperCase(attr(parser, "subrowFontUpperCase", header.getSubrowFontUpperCase()));
        header.setSubRowBgColor(attr(parser, "subRowBgColor", header.getSubRowBgColor()));
        header.setSubrowBgAlpha(attr(parser, "subrowBgAlpha", header.getSubrowBgAlpha()));
        header.setSubrowHeight(attr(parser, "subrowHeight", header.getSubrowHeight()));
        header.setSubrowOffset(attr(parser, "subrowOffset", header.getSubrowOffset()));
        return header;
    }

    /**
     * The same object that was stored under wParser, or null until a parse completes.
     */
    public WraperParser getWparser() {
        return wparser;
    }
}
