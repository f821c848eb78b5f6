package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the fantasy bet game's services, with each user's wallet (2000 at first) and bets in
 * memory while the server runs. "placebet" takes one bet a user and game on a game that the
 * schedules (data/esports/content/schedule1, ParseLiveScores' format) show upcoming, at that
 * outcome's odd, paid from the wallet. "userbets" first settles each open bet whose game the
 * schedules now show finished (flag 0 with both scores): the pick of the result wins amount × odd
 * into the wallet, a home or away pick on a drawn game is a draw and gets its amount back, any
 * other pick loses; then it lists the bets.
 */
final class Bets {
    private static final Pattern GAME = Pattern.compile("<game\\s([^>]*)/>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final String[] ODDS = {"", "homeOdd", "awayOdd", "xOdd"}; // by pick 1, 2, 3

    private final Path schedules;
    private final Map<String, Player> players = new HashMap<>(); // by user id

    private static final class Player {
        BigDecimal wallet = new BigDecimal("2000");
        final List<Bet> bets = new ArrayList<>();
    }

    private static final class Bet {
        Map<String, String> game;
        String pick;
        BigDecimal amount;
        BigDecimal odd;
        String state = "0"; // 0 open, 1 won, 2 lost, 3 draw
        boolean told;
    }

    private Bets(Path schedules) {
        this.schedules = schedules;
    }

    static void install(StubServer server) {
        Bets bets = new Bets(server.data.resolve("esports/content/schedule1"));
        server.services.put("placebet", bets::place);
        server.services.put("userbets", bets::list);
    }

    /** user, match, operation (1 home, 2 away, 3 draw), amount: "OK|wallet|number of bets". */
    private String place(Map<String, String> params) {
        String user = params.getOrDefault("user", "0");
        if (user.isEmpty() || user.equals("0")) {
            return "Sign in to play.";
        }
        Map<String, String> game = games().get(params.getOrDefault("match", ""));
        if (game == null || !"2".equals(game.get("flag"))) {
            return "This game takes no bets.";
        }
        String pick = params.getOrDefault("operation", "");
        if (!pick.matches("[123]")) {
            return "Choose home, draw or away.";
        }
        String odd = game.getOrDefault(ODDS[Integer.parseInt(pick)], "-");
        if (odd.equals("-")) {
            return "This outcome takes no bets.";
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            return "Enter the amount to bet.";
        }
        if (amount.signum() <= 0) {
            return "Enter an amount above zero.";
        }
        Player player = players.computeIfAbsent(user, id -> new Player());
        for (Bet bet : player.bets) {
            if (bet.game.get("id").equals(game.get("id"))) {
                return "You already bet on this game.";
            }
        }
        if (player.wallet.compareTo(amount) < 0) {
            return "Your wallet does not hold that amount.";
        }
        Bet bet = new Bet();
        bet.game = game;
        bet.pick = pick;
        bet.amount = amount;
        bet.odd = new BigDecimal(odd);
        player.bets.add(bet);
        player.wallet = player.wallet.subtract(amount);
        return "OK|" + player.wallet.toPlainString() + "|" + player.bets.size();
    }

    /** user: "OK|wallet|won|lost|draw|number of bets" and 8 fields a bet (see UserBets in the app). */
    private String list(Map<String, String> params) {
        Player player = players.computeIfAbsent(params.getOrDefault("user", "0"), id -> new Player());
        StringBuilder rows = new StringBuilder();
        int won = 0;
        int lost = 0;
        int draw = 0;
        Map<String, Map<String, String>> games = games();
        for (Bet bet : player.bets) {
            Map<String, String> game = games.get(bet.game.get("id"));
            if (bet.state.equals("0") && game != null && "0".equals(game.get("flag"))
                    && !game.getOrDefault("homeScore", "").isEmpty() && !game.getOrDefault("awayScore", "").isEmpty()) {
                int score = Integer.compare(Integer.parseInt(game.get("homeScore")), Integer.parseInt(game.get("awayScore")));
                String result = score > 0 ? "1" : score < 0 ? "2" : "3";
                bet.state = result.equals(bet.pick) ? "1" : result.equals("3") ? "3" : "2";
                if (bet.state.equals("1")) {
                    player.wallet = player.wallet.add(bet.amount.multiply(bet.odd));
                } else if (bet.state.equals("3")) {
                    player.wallet = player.wallet.add(bet.amount);
                }
            }
            won += bet.state.equals("1") ? 1 : 0;
            lost += bet.state.equals("2") ? 1 : 0;
            draw += bet.state.equals("3") ? 1 : 0;
            boolean justSettled = !bet.state.equals("0") && !bet.told;
            bet.told |= justSettled;
            rows.append('|').append(bet.game.get("id")).append('|').append(bet.game.get("homeName"))
                    .append('|').append(bet.game.get("awayName")).append('|').append(bet.pick)
                    .append('|').append(bet.odd.toPlainString()).append('|').append(bet.amount.toPlainString())
                    .append('|').append(bet.state).append('|').append(justSettled ? "1" : "0");
        }
        return "OK|" + player.wallet.toPlainString() + "|" + won + "|" + lost + "|" + draw + "|" + player.bets.size() + rows;
    }

    /** Each game's attributes from the schedules, by game id. */
    private Map<String, Map<String, String>> games() {
        Map<String, Map<String, String>> games = new HashMap<>();
        try (Stream<Path> files = Files.list(schedules)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher game = GAME.matcher(Files.readString(file, UTF_8));
                while (game.find()) {
                    Map<String, String> attributes = new HashMap<>();
                    Matcher attribute = ATTRIBUTE.matcher(game.group(1));
                    while (attribute.find()) {
                        attributes.put(attribute.group(1), attribute.group(2));
                    }
                    games.putIfAbsent(attributes.get("id"), attributes);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return games;
    }
}
