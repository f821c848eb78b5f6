package com.esports.service.main;

import android.content.Context;

import com.quadeto.caetano.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form to one of the backend's services, https://www.sportsfeed.example/esports/service/NAME.php.
 * A service answers "OK|fields" on success and one message without '|' on failure.
 */
final class ServiceCall {
    private static final String SERVICE_URL = "https://www.sportsfeed.example/esports/service/";

    private ServiceCall() {
    }

    /**
     * keysAndValues alternate a field's name and its value (null is sent empty). Returns the reply,
     * or a readable message when the server can't be reached; never null.
     */
    static String post(Context context, String name, String... keysAndValues) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                String value = keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1];
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(SERVICE_URL + name + ".php").openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return context.getString(R.string.esports_connection_error);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (IOException e) {
            return context.getString(R.string.esports_connection_error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
