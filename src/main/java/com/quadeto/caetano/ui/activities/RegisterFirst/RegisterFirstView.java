package com.quadeto.caetano.ui.activities.RegisterFirst;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.models.pojo.Registration;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * The first registration page: errors, the way on (second page, or login once registered), and the
 * download dialogs.
 */
public interface RegisterFirstView {
    void showErrMsg(String message);

    void startDownloadData();

    void showNoDataDialog(NoDataDialog noData);

    void noInternetMsg(NoInternetDialog noInternetDialog);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);

    void openRegTwo(Registration registerObj);

    void register(Registration registerObj);
}
