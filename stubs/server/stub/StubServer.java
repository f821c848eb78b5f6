package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.conscrypt.Conscrypt;

/**
 * Stand-in for the app's backend hosts (stubs/hosts points them at 127.0.0.1): http on port 80 and
 * https on 443, with the certificate the build makes. A request for /esports/service/NAME.php runs
 * the service registered under NAME with the query and form parameters; any other path is served
 * from the data folder (a missing X.gz is served as the gzip of X), or 404.
 */
public final class StubServer implements AutoCloseable {

    /** A backend service: takes the request's parameters, returns the reply body. */
    public interface Service {
        String answer(Map<String, String> params);
    }

    public final List<String> requests = new CopyOnWriteArrayList<>(); // "GET https://host/path?query"
    public final Map<String, Service> services = new ConcurrentHashMap<>();
    public final Path data;
    private final HttpServer http;
    private final HttpsServer https;

    public static StubServer start() throws Exception {
        StubServer server = new StubServer(Path.of("stubs/data").toAbsolutePath().normalize());
        Backend.install(server);
        return server;
    }

    private StubServer(Path data) throws Exception {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverTls()));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", this::handle);
            s.start();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String scheme = ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://";
        requests.add(ex.getRequestMethod() + " " + scheme + ex.getRequestHeaders().getFirst("Host") + path
                + (query == null ? "" : "?" + query));
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        byte[] reply;
        int code = 200;
        Service service = path.startsWith("/esports/service/") && path.endsWith(".php")
                ? services.get(path.substring("/esports/service/".length(), path.length() - 4)) : null;
        Path file = data.resolve(path.substring(1)).normalize();
        Path plain = data.resolve(path.substring(1).replaceFirst("\\.gz$", "")).normalize();
        if (service != null) {
            Map<String, String> params = form(query);
            params.putAll(form(body));
            synchronized (this) {
                reply = service.answer(params).getBytes(UTF_8);
            }
        } else if (file.startsWith(data) && Files.isRegularFile(file)) {
            reply = Files.readAllBytes(file);
        } else if (path.endsWith(".gz") && plain.startsWith(data) && Files.isRegularFile(plain)) {
            ByteArrayOutputStream gz = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                out.write(Files.readAllBytes(plain));
            }
            reply = gz.toByteArray();
        } else {
            code = 404;
            reply = ("no stand-in for " + path).getBytes(UTF_8);
        }
        ex.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length); // 0 would mean chunked
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Decodes "a=1&b=2" (null or empty gives an empty map). */
    public static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return params;
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * The key is in the keystore the test JVM trusts (made by the build). Server TLS is Conscrypt's:
     * once Robolectric has made Conscrypt the first provider, the JDK's own handshake fails.
     */
    private static SSLContext serverTls() throws Exception {
        Path ks = Path.of(System.getProperty("javax.net.ssl.trustStore"));
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(KeyStore.getInstance(ks.toFile(), pass), pass);
        SSLContext ctx = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
