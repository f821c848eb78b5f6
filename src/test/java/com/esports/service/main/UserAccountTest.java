/*
 * Runs the UserRegister and UserLogin tasks against the backend that BackendTest starts, then
 * checks their replies and what Settings holds afterwards. Each task reports through its delegate
 * into the shared reply field. run clears that field, queues the task on the paused executor and
 * settles, so the reply is read only once all background and main-looper work is done.
 */
package com.esports.service.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UserRegister then UserLogin against the stand-in: an account signs in; refusals give its message. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest extends BackendTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String reply;

    private String run(AsyncTask<Object, Void, String> task, Object... params) {
        // Cleared first, so a task that never calls its delegate gives null instead of the
        // previous reply.
        reply = null;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        settle();
        return reply;
    }

    private String register(String email, String password) {
        UserRegister task = new UserRegister();
        task.delegate = output -> reply = output;
        return run(task, context, "18", email, password, "Silva", "Ana", "", "", "", "", "", null, "ES", "");
    }

    private String login(String email, String password) {
        UserLogin task = new UserLogin();
        task.delegate = output -> reply = output;
        return run(task, context, "18", email, password, "ES");
    }

    @Test
    public void newAccountSignsInAndLogoutMakesAGuest() {
        // Only the first part of a successful reply is checked, which must be "OK".
        assertEquals("OK", Utils.explode(register("ana@example.com", "secret"))[0]);
        // A second registration with the same email is refused, and the refusal arrives as the
        // plain message text.
        assertEquals("This email is already registered.", register("ana@example.com", "other"));
        // Registering alone does not sign the user in, so the user id stays "0".
        assertEquals("0", Settings.getUserR(context));

        assertEquals("OK", Utils.explode(login("ana@example.com", "secret"))[0]);
        assertTrue(Settings.isLoggedIn(context));
        // Only a login sets a real user id.
        assertNotEquals("0", Settings.getUserR(context));
        assertEquals("Ana", Settings.getName(context));

        // Clearing the logged-in flag alone is enough to bring the user id back to "0".
        Settings.setLoggedIn(context, false);
        assertEquals("0", Settings.getUserR(context));
    }

    @Test
    public void refusedLoginsGiveOneReadableMessage() {
        register("bo@example.com", "secret");
        // A refused login returns only its readable message, with no "OK" part.
        assertEquals("Wrong password.", login("bo@example.com", "wrong"));
        assertEquals("No account uses this email.", login("nobody@example.com", "secret"));
        assertFalse(Settings.isLoggedIn(context));
        assertEquals("0", Settings.getUserR(context));
    }
}
