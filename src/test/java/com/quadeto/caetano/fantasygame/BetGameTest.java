/*
 * Drives the bet feature end to end. A signed-in user bets on the home match and on a league's
 * live-score game, the schedule file is then rewritten so both games are finished, and predictions
 * must report and pay the results once. The other tests cover a guest being sent to sign in, the
 * nickname and one-bet-per-game rules of the dialogs built on a bare activity, and the sponsor
 * dialog's once-a-day rule. The helpers below act on the newest dialog, so each step's dialog must
 * already be open when they are called.
 */
package com.quadeto.caetano.fantasygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.parsers.ParseLiveScores;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.settings.Settings;
import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.util.DateConverterUtil;

import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bet game, from the main screen a signed-in user or a guest reaches from the launcher:
 * the games' bet buttons, the bets the stand-in keeps and settles from the schedules, predictions
 * (menu 620) and the sponsor dialog; then the rules the dialogs keep.
 */
@RunWith(RobolectricTestRunner.class)
public class BetGameTest extends BackendTest {
    /**
     * Schedule path that edit() rewrites and that the third test reads through server.data, so a
     * change to it changes the games both see.
     */
    private static final String SCHEDULE = "esports/content/schedule1/schedule_73";

    /** The schedules now give the game as finished with this score. */
    private void finish(String id, int home, int away) throws Exception {
        // The regex group keeps whatever attributes lie between the id and the blank scores. For
        // example, finish("9005", 2, 1) turns id="9005" flag="2" … homeScore="" awayScore="" into
        // flag="0" … homeScore="2" awayScore="1"; only a game still flagged 2 with blank scores
        // matches.
        edit(SCHEDULE, "id=\"" + id + "\" flag=\"2\"(.*)homeScore=\"\" awayScore=\"\"",
                "id=\"" + id + "\" flag=\"0\"$1homeScore=\"" + home + "\" awayScore=\"" + away + "\"");
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The last banner shown in the dialog. */
    private static String notification(Dialog dialog) {
        return notification((ViewGroup) dialog.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    /** Types into the latest dialog's field and confirms; returns that dialog. */
    private Dialog enter(String input) {
        // The dialog is taken before confirming and returned as is, so callers read the banner of
        // the dialog they typed into even when confirming opens another one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bet_input)).setText(input);
        dialog.findViewById(R.id.btn_bet_confirm).performClick();
        settle();
        return dialog;
    }

    @Test
    public void signedInUserBetsOnGamesAndFollowsTheResultsInPredictions() throws Exception {
        MainActivity main = signIn();
        Dialog sponsor = ShadowDialog.getLatestDialog();
        assertEquals("PALPITE PREMIADO", text(sponsor, R.id.dialog_title));
        sponsor.findViewById(R.id.close_btn).performClick();

        // The home game's button: the age check with the nickname first, then the bet.
        click(main, R.id.home_odd_button);
        assertEquals("VERIFICAÇÃO", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
        // The age check asks for a nickname; confirming it opens the bet dialog that the next
        // lines read.
        enter("ana_10");
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_part_1).contains("Aposta em: São Caetano (2.10)"));
        assertEquals("O valor é maior que a sua carteira.", notification(enter("2500")));
        assertEquals("Aposta feita!", notification(enter("100")));
        // From the two attempts the wallet must have started at 2000: 2500 was refused as larger
        // than it, and 100 was taken, leaving 1900.
        assertEquals(1900f, Settings.getWallet(main), 0.001);

        // A game of the league's live scores: "-" takes no bet; the game's own bet is offered beside the sponsor's.
        RecyclerView leagues = tap(main, "50").getView().findViewById(R.id.leaguesRecycler);
        row(leagues, "Paulistão A1 2024").performClick();
        settle();
        RecyclerView games = main.findViewById(R.id.livescoredetails);
        // Scrolling to the last row binds the later games' rows, so the game can be found by its
        // text.
        games.scrollToPosition(games.getAdapter().getItemCount() - 1);
        settle();
        View game = row(games, "Mirassol");
        game.findViewById(R.id.away_odd_button).performClick();
        assertEquals("Este resultado não aceita apostas.", notification((ViewGroup) main.findViewById(R.id.status_notification)));
        game.findViewById(R.id.home_odd_button).performClick();
        assertEquals("COMO QUER APOSTAR?", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
        // The choice dialog is confirmed unchanged, which leads on to the amount dialog that
        // enter() fills.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bet_confirm).performClick();
        enter("50");
        // 1900 less the 50 staked.
        assertEquals(1850f, Settings.getWallet(main), 0.001);

        // Both games end, a home win and a draw: predictions brings the results, told and paid once.
        finish("9005", 2, 1);
        finish("9006", 1, 1);
        tap(main, "620");
        Dialog results = ShadowDialog.getLatestDialog();
        // A win pays stake times odd, 100 × 2.10 = 210.00, and the draw returns the 50 staked;
        // only the part before the first blank line of the text is compared.
        assertEquals("São Caetano x Novorizontino: Você ganhou 210.00\nMirassol x São Caetano: Empate, volta para você 50\n",
                text(results, R.id.tv_part_1).split("\n\n")[0] + "\n");
        // 1850 + 210 + 50 = 2110, with one win and one draw counted.
        assertEquals("Carteira: 2110.0   Ganhas: 1   Perdidas: 0   Empate: 1", text(main, R.id.tv_wallet));
        ViewGroup bets = main.findViewById(R.id.bets_list);
        assertEquals("São Caetano (2.10)   100   Ganhas +210.00", text(bets.getChildAt(0), android.R.id.text2));
        results.findViewById(R.id.btn_bet_cancel).performClick();
        tap(main, "620");
        // A second visit opens no new results dialog and the wallet stays at 2110, so settled bets
        // are told and paid once.
        assertSame(results, ShadowDialog.getLatestDialog());
        assertEquals(2110f, Settings.getWallet(main), 0.001);
    }

    @Test
    public void guestIsAskedToSignInToBet() {
        MainActivity main = enterAsGuest();
        click(main, R.id.home_odd_button);
        assertEquals("CADASTRE-SE PARA JOGAR", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bet_confirm).performClick();
        // Confirming the sign-up prompt finishes the main screen and starts the guest screen in
        // its place.
        assertTrue(main.isFinishing());
        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameKeepsToItsCharactersAndAGameTakesOneBet() throws Exception {
        // A bare Activity skips the splash screen, so the notification height and text size it
        // would store are put in the shared map here, before any banner shows.
        MyApplication.getInstance().set("notificationHeight", 100L);
        MyApplication.getInstance().set("textSizeNotification", 14);
        Activity activity = Robolectric.setupActivity(Activity.class);
        com.esports.service.settings.Settings.setUserR(activity, "42");
        // The fifth game of the schedule file, bet on through dialogs built directly instead of
        // from a screen.
        Games game = ParseLiveScores.parseGames(new StringBuffer(Files.readString(server.data.resolve(SCHEDULE)))).get(4);
        new Verification18Dialog(activity, game, null, 1, "Paulista", null).showDialog();
        // The refused nickname differs from the accepted one by a capital and an accented letter.
        assertEquals("Use apenas letras, números e _.", notification(enter("Azulão")));
        enter("azulao_10");
        assertEquals("azulao_10", com.esports.service.settings.Settings.getNickName(activity));
        enter("100");
        new PlaceBetDialog(activity, game, null, 3, "Paulista", null).showDialog();
        // A second bet on the same game is refused, and the wallet keeps the 1900 left after the
        // first bet of 100.
        assertEquals("You already bet on this game.", notification(enter("10")));
        assertEquals(1900f, Settings.getWallet(activity), 0.001);
    }

    @Test
    public void sponsorDialogOpensOnceInADay() {
        Activity activity = launch();
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        DateConverterUtil.setupBetDialog(activity, links);
        Dialog shown = ShadowDialog.getLatestDialog();
        // A second call on the same day must leave the newest dialog unchanged.
        DateConverterUtil.setupBetDialog(activity, links);
        assertSame(shown, ShadowDialog.getLatestDialog());
        // Moving the stored dialog time back 24 hours (86,400,000 ms) lets the next call open a
        // new dialog.
        Settings.setDialogTime(activity, new Date().getTime() - 24 * 3600 * 1000L);
        DateConverterUtil.setupBetDialog(activity, links);
        assertNotSame(shown, ShadowDialog.getLatestDialog());
    }
}
