/*
 * Checks that the launcher screen is the package's launch target, fetches content from the
 * StubServer, stores the result and hands over to GuestActivity. It also checks that each blocking
 * condition shows an AlertDialog instead of moving on. Offline state is simulated through the
 * shadow ConnectivityManager, a failing backend by closing the server, and the maintenance and
 * update cases by editing main.xml before the screen opens. Each retry test first clears the
 * condition and then presses the dialog's positive button.
 */
package com.quadeto.caetano.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.esports.service.settings.Settings;
import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.util.ListCheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.StubServer;

/**
 * The launcher downloads the data from the stand-in, fills the shared map and opens the guest
 * screen; without connection or data its dialogs retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends BackendTest {
    /**
     * The application context, used for the launch intent, connectivity, settings and string
     * resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherFillsTheMapAndOpensGuest() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, launch);

        // The terms request must go out with exactly this query string.
        assertTrue(server.requests.contains("GET https://www.sportsfeed.example/esports/content/terms.xml?apid=18&lang=ES"));
        // After a successful start, getUserD no longer holds "0".
        assertNotEquals("0", Settings.getUserD(app));
        assertTrue(splash.isFinishing());
        assertFalse(ListCheckUtil.isDataMissing());
        GuestActivity guest = follow(splash, GuestActivity.class);
        assertFalse(guest.isFinishing());
        assertEquals("Entrar como visitante", text(guest, R.id.tv_profile));
    }

    @Test
    public void offlineTheNoInternetDialogRetriesOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the online state can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = open(SplashActivity.class, null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.esports_no_internet_message), shadowOf(dialog).getMessage().toString());
        // No screen is started while the dialog is up.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Connectivity is restored before the click, so the retry finds a network and goes on to
        // the guest screen.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(GuestActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ListCheckUtil.isDataMissing());
    }

    @Test
    public void withTheBackendDownTheNoDataDialogRetries() throws Exception {
        server.close();
        SplashActivity splash = open(SplashActivity.class, null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.esports_no_data_message), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The retry succeeds only because a server is running again before the button is pressed.
        server = StubServer.start();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(GuestActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maintenanceKeepsTheAppClosedAndAProtectedVersionOffersTheStore() throws Exception {
        // With maintenance set, the app shows only the maintenance dialog and starts nothing.
        edit("esports/content/main.xml", "appMaintenance=\"0\"", "appMaintenance=\"1\"");
        SplashActivity splash = open(SplashActivity.class, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("O aplicativo está em manutenção. Volte mais tarde.", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The search text shows that appVersionProtect was also "1" during the first run, so the
        // maintenance dialog took precedence. With both set to "0" the update dialog appears
        // instead, and its positive button opens the store page.
        edit("esports/content/main.xml", "appMaintenance=\"1\" appVersionProtect=\"1\"", "appMaintenance=\"0\" appVersionProtect=\"0\"");
        splash = open(SplashActivity.class, null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Atualize o aplicativo para continuar.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("https://www.club.example/loja", shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
