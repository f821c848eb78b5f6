/*
 * Callbacks the main screen exposes to its presenter: showing a downloaded image or its error, a
 * notification error, the guest navigation, and the version-protection, no-internet and no-data
 * dialogs.
 */
package com.quadeto.caetano.ui.activities.main;

import android.graphics.Bitmap;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.util.VersionProtectDialog;

public interface MainView {
    void showFBImage(Bitmap picture);

    void showFBImageErr(String error);

    void showNotificationErr();

    void goToGuest();

    void showVersionProtect(VersionProtectDialog versionProtectDialog);

    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);
}
