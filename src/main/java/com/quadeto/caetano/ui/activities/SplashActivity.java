package com.quadeto.caetano.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * Launcher, and the screen every other one falls back to when the shared map is incomplete. It
 * puts the fonts and the screen metrics into the map, downloads the data, then opens GuestActivity
 * for a guest or MainActivity for a signed-in user. Without connection or data its dialogs retry.
 */
public class SplashActivity extends AppCompatActivity implements UtilResponse, DataDialogResponse {

    private DownloadDataPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication myApp = MyApplication.getInstance();
        myApp.set(SingletoneMapKeys.appContext, this);

        myApp.set(SingletoneMapKeys.BariolDefault, Typeface.createFromAsset(getAssets(), "fonts/Bariol_Regular.ttf"));
        myApp.set(SingletoneMapKeys.BariolBold, Typeface.createFromAsset(getAssets(), "fonts/Bariol_Bold.ttf"));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        myApp.set(SingletoneMapKeys.screenWidth, dm.widthPixels);
        myApp.set(SingletoneMapKeys.appWidth, dm.widthPixels);
        double diagonalInches = Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
        myApp.set(SingletoneMapKeys.diagonalInches, diagonalInches);
        // The notification banner is 48dp high, its text larger on tablets.
        myApp.set(SingletoneMapKeys.notificationHeight, (long) (48 * dm.density));
        myApp.set(SingletoneMapKeys.textSizeNotification, diagonalInches < 7 ? 14 : 18);

        presenter = new DownloadDataPresenterImpl(this);
        presenter.downloadData();
    }

    /**
     * Called by the download presenter once the data is in the map.
     */
    public void openNextScreen() {
        if (Settings.getUserR(this).equals("0")) {
            startActivity(new Intent(this, GuestActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        noInternetDialog.delegate = this;
        noInternetDialog.showNoInternetDialog();
    }

    public void showNoDataDialog(NoDataDialog noDataDialog) {
        noDataDialog.delegate = this;
        noDataDialog.noDataDialog();
    }

    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }

    @Override
    public boolean checkData(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }
}
