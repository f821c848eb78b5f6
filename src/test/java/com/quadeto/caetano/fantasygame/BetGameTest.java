package com.quadeto.caetano.fantasygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.parsers.ParseLiveScores;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.settings.Settings;
import com.quadeto.caetano.ui.activities.GuestActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J19's rules: who may bet, a bet paid from the wallet, and its settling by the stand-in from the
 * result the schedules give, which the user's bets download brings into the wallet once.
 */
@RunWith(RobolectricTestRunner.class)
public class BetGameTest extends BackendTest {
    private static final Path SCHEDULE = Path.of("stubs/data/esports/content/schedule1/schedule_990");
    private final MyApplication app = MyApplication.getInstance();
    private Context context;
    private Activity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app.set("appTerms", new LinkedHashMap<String, AppTerm>()); // the dialogs' own texts
        app.set("notificationHeight", 100L);
        app.set("textSizeNotification", 14);
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void removeSchedule() throws IOException {
        Files.deleteIfExists(SCHEDULE);
    }

    private static List<Games> schedule(String... games) throws Exception {
        Files.writeString(SCHEDULE, "<schedule>\n" + String.join("\n", games) + "\n</schedule>\n");
        return ParseLiveScores.parseGames(new StringBuffer(Files.readString(SCHEDULE)));
    }

    private static String game(String id, String flag, String homeScore, String awayScore) {
        return "<game id=\"" + id + "\" flag=\"" + flag + "\" dtime=\"2030-01-05 19:00:00\" homeID=\"101\" awayID=\"102\""
                + " homeName=\"São Caetano\" awayName=\"Santo André\" homeShort=\"SCA\" awayShort=\"STA\" homeScore=\""
                + homeScore + "\" awayScore=\"" + awayScore + "\" homeOdd=\"2.10\" xOdd=\"3.00\" awayOdd=\"3.50\" state=\"\"/>";
    }

    /** Opens the bet dialog on the game's outcome, enters the amount and confirms it. */
    private Dialog bet(Games game, int operation, String amount) {
        new PlaceBetDialog(activity, game, null, operation, "Paulista", null).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bet_input)).setText(amount);
        dialog.findViewById(R.id.btn_bet_confirm).performClick();
        settle();
        return dialog;
    }

    private static String message(Dialog dialog) {
        RelativeLayout banner = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);
        return ((TextView) banner.getChildAt(0)).getText().toString();
    }

    private DownloadUserBets downloadBets() {
        DownloadUserBets download = new DownloadUserBets(activity);
        download.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        settle();
        return download;
    }

    @Test
    public void betsArePaidFromTheWalletAndSettledFromTheResults() throws Exception {
        com.esports.service.settings.Settings.setUserR(context, "41");
        List<Games> games = schedule(game("99001", "2", "", ""), game("99002", "2", "", ""));

        assertEquals("O valor é maior que a sua carteira.", message(bet(games.get(0), 1, "5000")));
        bet(games.get(0), 1, "100"); // home
        bet(games.get(1), 2, "50"); // away
        assertEquals(1850f, Settings.getWallet(context), 0.001);
        assertTrue(((Map<?, ?>) app.get("betMatchIds")).containsKey("99001"));
        assertEquals("You already bet on this game.", message(bet(games.get(0), 3, "10")));

        schedule(game("99001", "0", "2", "1"), game("99002", "0", "1", "1")); // home win, draw
        DownloadUserBets download = downloadBets();
        assertEquals(1850f + 100 * 2.10f, Settings.getWallet(context), 0.001);
        assertEquals("1", Settings.getUserWonGames(context));
        assertEquals("1", Settings.getUserLostGames(context));
        assertEquals("2", Settings.getNUmberUserBets(context));
        assertEquals(2, ((List<?>) app.get("userBets")).size());
        String results = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_part_1)).getText().toString();
        assertTrue(results, results.contains("São Caetano x Santo André: Você ganhou 210.00"));
        assertTrue(results, results.contains("Você perdeu 50"));

        download.betResultDialog.removeDialog();
        assertNull(downloadBets().betResultDialog); // each result is told once, and paid once
        assertEquals(2060f, Settings.getWallet(context), 0.001);
    }

    @Test
    public void guestsSignInFirstAndPlayersChooseANickname() throws Exception {
        Games game = schedule(game("99101", "2", "", "")).get(0);
        com.esports.service.settings.Settings.setUserR(context, "0");
        new PlaceBetDialog(activity, game, null, 1, "Paulista", null).showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bet_confirm).performClick();
        assertEquals(GuestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        com.esports.service.settings.Settings.setUserR(context, "42");
        new Verification18Dialog(activity, game, null, 1, "Paulista", null).showDialog();
        Dialog verification = ShadowDialog.getLatestDialog();
        ((EditText) verification.findViewById(R.id.et_bet_input)).setText("Azulão");
        verification.findViewById(R.id.btn_bet_confirm).performClick();
        assertEquals("Use apenas letras, números e _.", message(verification));
        ((EditText) verification.findViewById(R.id.et_bet_input)).setText("azulao_10");
        verification.findViewById(R.id.btn_bet_confirm).performClick();
        assertEquals("azulao_10", com.esports.service.settings.Settings.getNickName(context));
        assertEquals("Aposta em: São Caetano (2.10)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_part_1))
                .getText().toString().split("\n")[2]);
    }
}
