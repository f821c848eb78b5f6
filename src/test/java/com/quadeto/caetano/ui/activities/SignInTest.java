package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.facebook.FacebookActivity;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2 to J6: guest entry, registration, login, password recovery and the Facebook login's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    /** The launcher's download, then the guest screen it opens. */
    private GuestActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        return follow(splash, GuestActivity.class);
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String notification(Activity screen) {
        ViewGroup host = screen.findViewById(R.id.rlSplashScreenMessageNotification);
        return ((TextView) host.getChildAt(host.getChildCount() - 1)).getText().toString();
    }

    private static void account(String email, String password) {
        server.services.get("register").answer(new HashMap<>(Map.of("email", email, "password", password, "firstName", "Ana")));
    }

    @Test
    public void guestEntersMain() {
        GuestActivity guest = launch();
        click(guest, R.id.rl_profile);
        assertTrue(guest.isFinishing());
        MainActivity main = follow(guest, MainActivity.class);
        assertEquals("Olá, visitante", text(main, R.id.tvNameOfUser));
    }

    @Test
    public void facebookRowStartsTheSdkLogin() {
        GuestActivity guest = launch();
        click(guest, R.id.rl_facebook);
        assertEquals(FacebookActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationInTwoStepsFillsTheLogin() {
        GuestActivity guest = launch();
        click(guest, R.id.rl_mail);
        RegisterFirstActivity first = follow(guest, RegisterFirstActivity.class);
        type(first, R.id.email_text, "caio@club.example");
        type(first, R.id.text_password, "azul");
        click(first, R.id.register_continue);
        assertEquals("Preencha todos os campos.", notification(first));
        type(first, R.id.text_firstName, "Caio");
        type(first, R.id.text_lastName, "Souza");
        click(first, R.id.register_continue);

        RegisterSecondActivity second = follow(first, RegisterSecondActivity.class);
        type(second, R.id.tv_city, "São Caetano do Sul");
        click(second, R.id.register_continue);
        assertTrue(second.isFinishing());
        LoginActivity login = follow(second, LoginActivity.class);
        assertEquals("caio@club.example", text(login, R.id.login_email_text));
        assertEquals("azul", text(login, R.id.login_password_text));
        assertEquals("Your account is ready: log in with your email and password.", notification(login));
    }

    @Test
    public void loginNamesEachFaultThenOpensMain() {
        account("ana@club.example", "azul");
        GuestActivity guest = launch();
        click(guest, R.id.tv_registered);
        LoginActivity login = follow(guest, LoginActivity.class);
        click(login, R.id.login_button);
        assertEquals("Preencha todos os campos.", notification(login));
        type(login, R.id.login_email_text, "ana.club.example");
        type(login, R.id.login_password_text, "azul");
        click(login, R.id.login_button);
        assertEquals("Formato de e-mail incorreto!", notification(login));
        type(login, R.id.login_email_text, "ana@club.example");
        type(login, R.id.login_password_text, "verde");
        click(login, R.id.login_button);
        assertEquals("Wrong password.", notification(login));

        type(login, R.id.login_password_text, "azul");
        click(login, R.id.login_button);
        MainActivity main = follow(login, MainActivity.class);
        assertEquals("Olá, Ana", text(main, R.id.tvNameOfUser));
        assertEquals("1", Settings.getUserR(main));
    }

    @Test
    public void recoveryAnswersAKnownEmailOnly() {
        account("ana@club.example", "azul");
        GuestActivity guest = launch();
        click(guest, R.id.tv_registered);
        LoginActivity login = follow(guest, LoginActivity.class);
        click(login, R.id.forgot_password);
        PasswordRecoveryActivity recovery = follow(login, PasswordRecoveryActivity.class);
        type(recovery, R.id.recover_email_text, "ana.club.example");
        click(recovery, R.id.recover_button);
        assertEquals("Formato de e-mail incorreto!", notification(recovery));
        type(recovery, R.id.recover_email_text, "bia@club.example");
        click(recovery, R.id.recover_button);
        assertEquals("No account uses this email.", notification(recovery));

        type(recovery, R.id.recover_email_text, "ana@club.example");
        click(recovery, R.id.recover_button);
        assertTrue(recovery.isFinishing());
        LoginActivity back = follow(recovery, LoginActivity.class);
        assertEquals("ana@club.example", text(back, R.id.login_email_text));
        assertEquals("Your password has been sent to ana@club.example.", notification(back));
    }
}
