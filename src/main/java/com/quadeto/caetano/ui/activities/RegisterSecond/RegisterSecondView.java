package com.quadeto.caetano.ui.activities.RegisterSecond;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * The second registration page's download dialogs; it registers the account itself.
 */
public interface RegisterSecondView {
    void startDownloadData();

    void showNoDataDialog(NoDataDialog noData);

    void noInternetMsg(NoInternetDialog noInternetDialog);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);
}
