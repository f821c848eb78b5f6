/*
 * Contract letting callers show already-built version-protection, no-internet and no-data dialogs
 * on the YouTube screen.
 */
package com.quadeto.caetano.ui.activities.youtube;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.caetano.util.VersionProtectDialog;

public interface YoutubeView {
    void showVersionProtect(VersionProtectDialog versionProtectDialog);

    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);
}
