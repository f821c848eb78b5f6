package com.quadeto.caetano.models.parsers;

import android.util.Xml;

import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Parses one tournament's schedule into "livescoreGames" (ArrayList of Games, in schedule order).
 * The schedule is plain XML, one element a line (the app joins the lines with no separator):
 * <pre>
 * &lt;schedule&gt;
 * &lt;game id="9001" flag="0" dtime="2024-04-20 19:00:00" homeID="101" awayID="102" homeName="São Caetano" awayName="Santo André" homeShort="SCA" awayShort="SAN" homeScore="2" awayScore="1" homeOdd="1.85" xOdd="3.20" awayOdd="4.10" state=""/&gt;
 * &lt;/schedule&gt;
 * </pre>
 * flag is 0 finished, 1 live, 2 upcoming; dtime is the kick-off in UTC; the team ids are numbers
 * (teamTerms keys); scores are "" before kick-off; an odd of "-" takes no bet on that outcome;
 * state is the appTerms key of a live match's state. The home match's odds file has the same
 * format. Anything that is not such a document throws.
 */
public class ParseLiveScores {

    public void ParseScores(StringBuffer schedule) throws Exception {
        MyApplication.getInstance().set(SingletoneMapKeys.livescoreGames, parseGames(schedule));
    }

    public static ArrayList<Games> parseGames(StringBuffer schedule) throws Exception {
        XmlPullParser parser = open(schedule, "schedule");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ArrayList<Games> games = new ArrayList<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("game")) {
                Games game = new Games();
                game.setMatchID(Integer.parseInt(attr(parser, "id")));
                game.setFlag(Integer.parseInt(attr(parser, "flag")));
                game.setDtime(format.parse(attr(parser, "dtime")));
                game.setHomeID(attr(parser, "homeID"));
                game.setAwayID(attr(parser, "awayID"));
                game.setHomeName(attr(parser, "homeName"));
                game.setAwayName(attr(parser, "awayName"));
                game.setHomeShortName(attr(parser, "homeShort"));
                game.setAwayShortName(attr(parser, "awayShort"));
                game.setHomeScore(attr(parser, "homeScore"));
                game.setAwayScore(attr(parser, "awayScore"));
                game.setHomeOdd(attr(parser, "homeOdd"));
                game.setxOdd(attr(parser, "xOdd"));
                game.setAwayOdd(attr(parser, "awayOdd"));
                game.setMatchState(attr(parser, "state"));
                games.add(game);
            }
        }
        return games;
    }

    /**
     * A parser positioned on the document's root element, which must be the given one.
     */
    static XmlPullParser open(StringBuffer xml, String root) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml.toString()));
        if (parser.nextTag() != XmlPullParser.START_TAG || !parser.getName().equals(root)) {
            throw new XmlPullParserException("not a " + root + " document");
        }
        return parser;
    }

    /**
     * The attribute's value, or "" when the element has none.
     */
    static String attr(XmlPullParser parser, String name) {
        return attr(parser, name, "");
    }

    /**
     * The attribute's value, or otherwise when the element has none.
     */
    static String attr(XmlPullParser parser, String name, String otherwise) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? otherwise : value;
    }
}
