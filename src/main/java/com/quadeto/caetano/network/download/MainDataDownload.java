package com.quadeto.caetano.network.download;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Downloads the main feed (see MainXmlDataParser for its format).
 */
public class MainDataDownload {

    public StringBuffer downloadMainData() {
        return download("https://www.sportsfeed.example/esports/content/main.xml?apid=18");
    }

    /**
     * The body of a GET on the URL (a .gz file comes unpacked), or null when it cannot be had.
     */
    public static StringBuffer download(String link) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(link).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            InputStream in = urlConnection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(link.endsWith(".gz") ? new GZIPInputStream(in) : in, "UTF-8"));
            StringBuffer returnBuffer = new StringBuffer();
            String line;
            while ((line = rd.readLine()) != null) {
                returnBuffer.append(line).append('\n');
            }
            rd.close();
            return returnBuffer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
