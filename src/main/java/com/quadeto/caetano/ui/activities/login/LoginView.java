package com.quadeto.caetano.ui.activities.login;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * Interface que contiene toda la logica y definiciones encargadas de eventos.
 */
public interface LoginView {
    /**
     * Screen operations for login. Every login error arrives at showErrMsg as text ready to
     * display.
     */
    void navigateHome();

    void showErrMsg(String err);

    void startDownloadData();

    void noInternetMsg(NoInternetDialog noInternetDialog);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);
}
