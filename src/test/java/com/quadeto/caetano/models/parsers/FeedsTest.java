package com.quadeto.caetano.models.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the feeds' parsers that J1 and J21 rest on, after the launcher's download from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends BackendTest {
    private final MyApplication app = MyApplication.getInstance();

    /** A refresh that fails keeps the data of the last good one: nothing is stored until a feed has parsed. */
    @Test
    public void aFailedRefreshKeepsTheData() {
        launch();
        Object terms = app.get("appTerms");
        Object links = app.get("allLinks");
        StringBuffer notFound = new StringBuffer("no stand-in for /esports/content/main.xml");
        StringBuffer wrongFeed = new StringBuffer("<terms><term id=\"a\">A</term></terms>");
        for (StringBuffer body : new StringBuffer[]{null, notFound, wrongFeed}) {
            try {
                new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(body);
                fail("parsed " + body);
            } catch (Exception expected) {
            }
        }
        for (StringBuffer body : new StringBuffer[]{null, notFound}) {
            try {
                new TermsParser().parseXmlFile(body);
                fail("parsed " + body);
            } catch (Exception expected) {
            }
        }
        assertSame(terms, app.get("appTerms"));
        assertSame(links, app.get("allLinks"));
    }

    /** Without editor picks, the home pager shows the most read news, and says so. */
    @Test
    public void withoutTopNewsThePagerShowsTheMostRead() throws Exception {
        new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(new StringBuffer("<main>"
                + "<news list=\"home\" id=\"1\" type=\"1\" recyclerType=\"1\" views=\"5\"/>"
                + "<news list=\"home\" id=\"2\" type=\"1\" recyclerType=\"1\" views=\"50\"/>"
                + "<news list=\"home\" id=\"3\" type=\"1\" recyclerType=\"1\" views=\"20\"/></main>"));
        assertEquals(Boolean.FALSE, app.get("topNewsHeader"));
        ArrayList<HomeScreenNews> top = (ArrayList<HomeScreenNews>) app.get("topNewsList");
        assertEquals(List.of(2, 3, 1), List.of(top.get(0).getNewsID(), top.get(1).getNewsID(), top.get(2).getNewsID()));
        assertEquals(1, ((ArrayList<HomeScreenNews>) app.get("homeScreenArrayList")).get(0).getNewsID());
    }
}
