package com.quadeto.caetano.models.parsers;

import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.TeamTerms;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;

import static com.quadeto.caetano.models.parsers.ParseLiveScores.attr;

/**
 * Parses the terms feed, plain XML:
 * <pre>
 * &lt;terms teamIconURL="http://www.scores-host.example/esports/gfx/app_icons/teams/"&gt;
 *     &lt;term id="menuNews"&gt;Notícias&lt;/term&gt;
 *     &lt;team id="101" ts="1"/&gt;
 *     &lt;category id="1"&gt;Profissional&lt;/category&gt;
 * &lt;/terms&gt;
 * </pre>
 * into "appTerms" (term id to AppTerm, in feed order), "teamTerms" (team id, a plain number, to
 * TeamTerms), "teamCategory" (category id to name) and "teamIconURL" (a team's icon is that URL,
 * its id and ".png"). The map is written only once the whole feed has parsed; anything that is not
 * a terms document throws and leaves the map as it was.
 */
public class TermsParser {

    public void parseXmlFile(StringBuffer terms) throws Exception {
        XmlPullParser parser = ParseLiveScores.open(terms, "terms");
        String teamIconURL = attr(parser, "teamIconURL");
        LinkedHashMap<String, AppTerm> appTerms = new LinkedHashMap<>();
        LinkedHashMap<String, TeamTerms> teamTerms = new LinkedHashMap<>();
        LinkedHashMap<String, String> teamCategory = new LinkedHashMap<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String id = attr(parser, "id");
            switch (parser.getName()) {
                case "term":
                    AppTerm term = new AppTerm();
                    term.setTermID(id);
                    term.setTerm(parser.nextText());
                    appTerms.put(id, term);
                    break;
                case "team":
                    TeamTerms team = new TeamTerms();
                    team.setTs(attr(parser, "ts"));
                    teamTerms.put(id, team);
                    break;
                case "category":
                    teamCategory.put(id, parser.nextText());
                    break;
            }
        }
        MyApplication app = MyApplication.getInstance();
        app.set(SingletoneMapKeys.appTerms, appTerms);
        app.set(SingletoneMapKeys.teamTerms, teamTerms);
        app.set(SingletoneMapKeys.teamCategory, teamCategory);
        app.set(SingletoneMapKeys.teamIconURL, teamIconURL);
    }
}
