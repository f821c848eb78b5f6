package com.quadeto.caetano.ui.activities.PasswordRecovery;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.models.pojo.Registration;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * The password recovery screen: back to login with the email and the server's message, errors, and
 * the download dialogs.
 */
public interface RecoveryView {
    void navigateLogin(Registration registration);

    void showErrMsg(String err);

    void startDownloadData();

    void showNoDataDialog(NoDataDialog no_data);

    void noInternetMsg(NoInternetDialog nointernet);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);
}
