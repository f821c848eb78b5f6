package com.quadeto.caetano.ui.activities.guest;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * The sign-in choice screen: the end of a Facebook sign-in, its three failures, and the download
 * dialogs.
 */
public interface GuestView {
    void navigateHome();

    void showErrMsg();

    void showParseErr();

    void showNoFBData();

    void startDownloadData();

    void showNoDataDialog(NoDataDialog ndd);

    void noInternetMsg(NoInternetDialog noConnection);

    void showVersionProtect(VersionProtectDialog vpd);
}
