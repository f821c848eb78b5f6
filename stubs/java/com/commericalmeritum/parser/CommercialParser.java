/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): reads the banner entries of the main
 * feed.
 */
package com.commericalmeritum.parser;

import android.util.Xml;

import com.commericalmeritum.pojo.Banner;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Banner entries may stand anywhere in the main feed, one empty element each, all values as
 * attributes (a missing attribute reads as ""):
 * <pre>
 * &lt;banner id="1" appPageIndex="1" bannerType="1" position="0" googleAdMobStatus="0"
 *         openInApp="1" targetUrl="https://..." closeDelay="0"
 *         imageUrl="https://www.sportsfeed.example/esports/gfx/banners/1.png" videoUrl="" timeStamp="1"/&gt;
 * </pre>
 * appPageIndex is the screen: "1" home header, "50" live-score list, "740" standings, "5001"
 * live-score details. bannerType: "1" picture, "2" video, "4" interstitial, "5" YouTube stream.
 * position: "0" the header or top slot, N &gt; 0 before list group N. googleAdMobStatus "1" allows
 * the AdMob fallback. openInApp "1" opens targetUrl in the app, else in a browser. closeDelay of an
 * interstitial: above 100, the seconds (plus 100) after which it shows; else the click that shows
 * it. imageUrl is the picture that is shown, timeStamp its version; id and videoUrl are not read.
 */
public class CommercialParser {

    /** Gives the banners in document order: an empty list when there are none, and never throws. */
    public ArrayList<Banner> parseXml(StringBuffer mainDataXml) {
        ArrayList<Banner> banners = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(mainDataXml.toString()));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("banner")) {
                    HashMap<String, String> attributes = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    banners.add(new Banner(attributes));
                }
            }
        } catch (Exception e) {
            // No feed, or a broken one: the banners read so far.
            e.printStackTrace();
        }
        return banners;
    }
}
