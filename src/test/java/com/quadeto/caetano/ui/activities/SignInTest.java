package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.esports.service.settings.Settings;
import com.facebook.FacebookActivity;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2 to J6: guest entry, registration, login, password recovery and the Facebook login's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    private static void account(String email, String password) {
        server.services.get("register").answer(new HashMap<>(Map.of("email", email, "password", password, "firstName", "Ana")));
    }

    @Test
    public void guestEntersMain() {
        MainActivity main = enterAsGuest();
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
