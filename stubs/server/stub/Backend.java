package stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's own backend services (/esports/service/NAME.php on StubServer). Accounts,
 * devices, push tokens, news views and stats reports live in memory while the server runs. Replies
 * follow the app's protocol: "OK|fields" on success, one message without '|' on failure.
 */
final class Backend {
    private final Map<String, Map<String, String>> accounts = new HashMap<>(); // by email, or facebook:ID
    private final Set<String> devices = new HashSet<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, Integer> newsViews = new HashMap<>();
    private final List<Map<String, String>> stats = new ArrayList<>();

    static void install(StubServer server) {
        Backend backend = new Backend();
        server.services.put("register", backend::register);
        server.services.put("login", backend::login);
        server.services.put("recovery", backend::recover);
        server.services.put("useradd", backend::addUser);
        server.services.put("token", backend::token);
        server.services.put("newscounter", backend::countNews);
        server.services.put("stats", backend::stats);
        Contact.install(server);
        Bets.install(server);
    }

    /**
     * email, password, firstName, ...: a new account; an email is taken once. With a facebookId (no
     * email, no password), the Facebook account kept under that id signs up or in: "OK|account id|first name".
     */
    private String register(Map<String, String> params) {
        String email = params.getOrDefault("email", "");
        String facebookId = params.getOrDefault("facebookId", "");
        if (!facebookId.isEmpty()) {
            params.put("id", String.valueOf(accounts.size() + 1));
            Map<String, String> account = accounts.computeIfAbsent("facebook:" + facebookId, e -> params);
            return "OK|" + account.get("id") + "|" + account.get("firstName");
        }
        if (email.isEmpty() || params.getOrDefault("password", "").isEmpty()) {
            return "Email and password are required.";
        }
        if (accounts.containsKey(email)) {
            return "This email is already registered.";
        }
        params.put("id", String.valueOf(accounts.size() + 1));
        accounts.put(email, params);
        return "OK|Your account is ready: log in with your email and password.";
    }

    /** email, password: "OK|account id|first name". */
    private String login(Map<String, String> params) {
        Map<String, String> account = accounts.get(params.get("email"));
        if (account == null) {
            return "No account uses this email.";
        }
        if (!account.get("password").equals(params.get("password"))) {
            return "Wrong password.";
        }
        return "OK|" + account.get("id") + "|" + account.get("firstName");
    }

    /** email: the password goes to a known account's email: "OK|message"; another email is refused. */
    private String recover(Map<String, String> params) {
        if (!accounts.containsKey(params.get("email"))) {
            return "No account uses this email.";
        }
        return "OK|Your password has been sent to " + params.get("email") + ".";
    }

    /** userD: a known device keeps its anonymous id, any other gets a new one: "OK|id". */
    private String addUser(Map<String, String> params) {
        String id = params.getOrDefault("userD", "0");
        if (!devices.contains(id)) {
            id = String.valueOf(devices.size() + 1);
            devices.add(id);
        }
        return "OK|" + id;
    }

    /** token, push: the device's push flag, kept by token: "OK|devices registered". */
    private String token(Map<String, String> params) {
        pushTokens.put(params.getOrDefault("token", ""), params.getOrDefault("push", "0"));
        return "OK|" + pushTokens.size();
    }

    /** newsId: one more view: "OK|views". */
    private String countNews(Map<String, String> params) {
        return "OK|" + newsViews.merge(params.getOrDefault("newsId", ""), 1, Integer::sum);
    }

    /** Any fields: one more report kept: "OK|reports received". */
    private String stats(Map<String, String> params) {
        stats.add(params);
        return "OK|" + stats.size();
    }
}
