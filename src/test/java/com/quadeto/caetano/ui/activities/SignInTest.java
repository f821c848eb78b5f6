/*
 * Drives the sign-in screens under Robolectric against the StubServer held in server, moving
 * between screens by clicking views and following the activity each one starts. Each test checks
 * what the user sees (the drawer header greeting and the notification texts) and also what
 * Settings holds afterwards. Facebook login is completed inside the test: it hands back a login
 * result and a profile that the SDK accepts, so no network login takes place.
 */
package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Guest entry, registration, login, password recovery, Facebook login, the drawer header's login/logout. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    @Test
    public void guestEntersMain() {
        // A guest has no name, so the header falls back to the visitor greeting.
        MainActivity main = enterAsGuest();
        assertEquals("Olá, visitante", text(main, R.id.tvNameOfUser));
    }

    /**
     * Facebook's servers are not reached: the login's result comes back as FacebookActivity gives it,
     * then the profile arrives as the SDK's own profile request sets it.
     */
    @Test
    public void facebookLoginSignsInWithTheProfile() throws Exception {
        GuestActivity guest = launch();
        click(guest, R.id.rl_facebook);
        // The click must start FacebookActivity, and its intent carries the login request that the
        // result below has to echo back.
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), "42", Arrays.asList("public_profile", "email"),
                null, null, null, null, null);
        // The token factory of LoginClient.Result is not public, so it is looked up by name and
        // unlocked with setAccessible; its parameter type is taken from the request object itself.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // Delivers the result as if FacebookActivity had returned RESULT_OK, under the extra key
        // that the SDK's login fragment reads.
        shadowOf(guest).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        settle();
        Profile profile = new Profile("42", "Duda", null, "Lima", "Duda Lima", null);
        // Setting the current profile takes the place of the SDK's profile request, and the
        // greeting then uses its first name.
        Profile.setCurrentProfile(profile);
        settle();

        MainActivity main = follow(guest, MainActivity.class);
        assertEquals("Olá, Duda", text(main, R.id.tvNameOfUser));
        // The picture stored in the club settings must be the profile's 200 by 200 picture URI.
        assertEquals(profile.getProfilePictureUri(200, 200).toString(), com.quadeto.caetano.settings.Settings.getFacebookProfilePicture(main));
    }

    @Test
    public void registrationInTwoStepsFillsTheLogin() throws Exception {
        GuestActivity guest = launch();
        click(guest, R.id.rl_mail);
        RegisterFirstActivity first = follow(guest, RegisterFirstActivity.class);
        type(first, R.id.email_text, "caio@club.example");
        type(first, R.id.text_password, "azul");
        click(first, R.id.register_continue);
        // The names are still empty, so the first step refuses to continue and shows the
        // fill-all-fields notice.
        assertEquals("Preencha todos os campos.", notification(first));
        type(first, R.id.text_firstName, "Caio");
        type(first, R.id.text_lastName, "Souza");
        click(first, R.id.register_continue);

        RegisterSecondActivity second = follow(first, RegisterSecondActivity.class);
        Spinner countries = second.findViewById(R.id.text_country);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < countries.getCount(); i++) {
            listed.add((String) countries.getItemAtPosition(i));
        }
        // The spinner must list the second semicolon-separated field of every line of country.txt,
        // in file order; for a line a;b;c that field is b.
        assertEquals(Files.readAllLines(Path.of("src/main/assets/country.txt")).stream().map(line -> line.split(";")[1]).toList(), listed);
        type(second, R.id.tv_city, "São Caetano do Sul");
        click(second, R.id.register_continue);
        // Finishing the second step closes it and opens the login screen with both credentials
        // already filled in.
        assertTrue(second.isFinishing());
        LoginActivity login = follow(second, LoginActivity.class);
        assertEquals("caio@club.example", text(login, R.id.login_email_text));
        assertEquals("azul", text(login, R.id.login_password_text));
        assertEquals("Your account is ready: log in with your email and password.", notification(login));

        // The first step is still alive with its fields filled, so continuing again submits the
        // same email and the backend refuses it as a duplicate.
        click(first, R.id.register_continue);
        RegisterSecondActivity again = follow(first, RegisterSecondActivity.class);
        click(again, R.id.register_continue);
        assertEquals("This email is already registered.", notification(again));
    }

    @Test
    public void loginNamesEachFaultThenOpensMain() throws Exception {
        GuestActivity guest = launch();
        click(guest, R.id.tv_registered);
        LoginActivity login = follow(guest, LoginActivity.class);
        // Faults are reported one at a time, in this order: empty fields, then email format, then
        // connection, then wrong password.
        click(login, R.id.login_button);
        assertEquals("Preencha todos os campos.", notification(login));
        type(login, R.id.login_email_text, "ana.club.example");
        type(login, R.id.login_password_text, "azul");
        click(login, R.id.login_button);
        assertEquals("Formato de e-mail incorreto!", notification(login));
        type(login, R.id.login_email_text, "ana@club.example");
        // With the server closed the request fails, login stays unset and getUserR keeps "0".
        server.close();
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.esports_connection_error), notification(login));
        assertFalse(Settings.isLoggedIn(login));
        assertEquals("0", Settings.getUserR(login));
        // A new server is started and the account is created on it before the wrong password is
        // tried.
        server = StubServer.start();
        account("ana@club.example", "azul");
        type(login, R.id.login_password_text, "verde");
        click(login, R.id.login_button);
        assertEquals("Wrong password.", notification(login));

        type(login, R.id.login_password_text, "azul");
        click(login, R.id.login_button);
        MainActivity main = follow(login, MainActivity.class);
        assertEquals("Olá, Ana", text(main, R.id.tvNameOfUser));
        assertTrue(Settings.isLoggedIn(main));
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
        // A malformed address is rejected on the screen, before any lookup.
        click(recovery, R.id.recover_button);
        assertEquals("Formato de e-mail incorreto!", notification(recovery));
        type(recovery, R.id.recover_email_text, "bia@club.example");
        click(recovery, R.id.recover_button);
        // A well-formed address that no account uses gets its own message.
        assertEquals("No account uses this email.", notification(recovery));

        type(recovery, R.id.recover_email_text, "ana@club.example");
        click(recovery, R.id.recover_button);
        // A known address closes recovery and returns to login with the email carried over and the
        // confirmation shown there.
        assertTrue(recovery.isFinishing());
        LoginActivity back = follow(recovery, LoginActivity.class);
        assertEquals("ana@club.example", text(back, R.id.login_email_text));
        assertEquals("Your password has been sent to ana@club.example.", notification(back));
    }

    @Test
    public void drawerHeaderOffersLoginToAGuestAndLogoutToAUser() {
        account("ana@club.example", "azul");
        MainActivity main = enterAsGuest();
        click(main, R.id.navigation_header);
        Dialog menu = ShadowDialog.getLatestDialog();
        // For a guest, the header dialog offers login and hides the logout question.
        assertEquals("Entrar", ((TextView) menu.findViewById(R.id.tvUserLoginLogout)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.tvUserLogoutMessage).getVisibility());
        menu.findViewById(R.id.tvUserLoginLogout).performClick();
        settle();

        // Choosing login leads to the guest screen, and from there logIn returns the signed-in
        // main screen.
        MainActivity user = logIn(follow(main, GuestActivity.class));
        click(user, R.id.navigation_header);
        menu = ShadowDialog.getLatestDialog();
        // For a signed-in user the same dialog asks to confirm logout, and confirming returns to
        // the guest screen with login cleared and getUserR back at "0".
        assertEquals("Deseja sair da sua conta?", ((TextView) menu.findViewById(R.id.tvUserLogoutMessage)).getText().toString());
        menu.findViewById(R.id.tvUserLoginLogout).performClick();
        settle();

        GuestActivity back = follow(user, GuestActivity.class);
        assertFalse(Settings.isLoggedIn(back));
        assertEquals("0", Settings.getUserR(back));
    }
}
