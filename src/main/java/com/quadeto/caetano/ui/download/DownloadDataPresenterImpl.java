/*
 * Sends data downloads and their outcomes to whatever screen object is stored under
 * SingletoneMapKeys.appContext in the application store. downloadData first checks the network
 * using the given context. It then shows the no-internet dialog, lets a screen that has
 * startDownloadData begin the download, or starts DownloadDataAsync itself with this presenter and
 * the context. Each dialog method builds its dialog on the stored screen cast to Context and
 * passes it to that screen's view method, chosen by instanceof; a screen of none of the listed
 * types gets no dialog. The version-protect dialog is also stored under vProtectObject so that
 * closeVersinProtect can dismiss it later.
 */
package com.quadeto.caetano.ui.download;

import android.content.Context;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.tordebex.pojo.WraperParser;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.network.asynctasks.DownloadDataAsync;
import com.quadeto.caetano.ui.activities.PasswordRecovery.RecoveryView;
import com.quadeto.caetano.ui.activities.RegisterFirst.RegisterFirstView;
import com.quadeto.caetano.ui.activities.RegisterSecond.RegisterSecondView;
import com.quadeto.caetano.ui.activities.SplashActivity;
import com.quadeto.caetano.ui.activities.guest.GuestView;
import com.quadeto.caetano.ui.activities.login.LoginView;
import com.quadeto.caetano.ui.activities.main.MainView;
import com.quadeto.caetano.ui.activities.youtube.YoutubeView;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * Starts DownloadDataAsync and hands its outcome to the screen stored under appContext, whatever
 * its view type: the context given here may be a base context (MainPresenterImpl), while the
 * dialogs need the visible activity.
 */
public class DownloadDataPresenterImpl implements DownloadDataPresenter {
    /**
     * Used only for the network check and for starting the task; the dialogs use the stored screen
     * instead.
     */
    private final Context context;

    public DownloadDataPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Read on every call, so results go to whichever screen was stored most recently, which need
     * not be the one that started the download.
     */
    private Object screen() {
        return MyApplication.getInstance().get(SingletoneMapKeys.appContext);
    }

    /**
     * Online, the screens that have startDownloadData start the task through it; the others start it
     * here.
     */
    @Override
    public void downloadData() {
        Object screen = screen();
        // The network check comes first, so when offline even a screen that has startDownloadData
        // gets the dialog.
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            openNoInternetDialog();
        } else if (screen instanceof GuestView) {
            ((GuestView) screen).startDownloadData();
        } else if (screen instanceof LoginView) {
            ((LoginView) screen).startDownloadData();
        } else if (screen instanceof RegisterFirstView) {
            ((RegisterFirstView) screen).startDownloadData();
        } else if (screen instanceof RegisterSecondView) {
            ((RegisterSecondView) screen).startDownloadData();
        } else if (screen instanceof RecoveryView) {
            ((RecoveryView) screen).startDownloadData();
        } else {
            // Reached by MainView, YoutubeView and SplashActivity screens, by any other type and
            // by a null screen.
            startDownloadDataAsync();
        }
    }

    public void startDownloadDataAsync() {
        new DownloadDataAsync(this, context).execute();
    }

    public void openNoInternetDialog() {
        Object screen = screen();
        // The cast comes before the type checks, so the stored screen must be a Context or this
        // throws even when no branch below would match.
        NoInternetDialog dialog = new NoInternetDialog((Context) screen);
        // The first matching type wins, so a screen that implements several view interfaces is
        // handled by the earliest one in this chain.
        if (screen instanceof MainView) {
            ((MainView) screen).showNoInternetDialog(dialog);
        } else if (screen instanceof YoutubeView) {
            ((YoutubeView) screen).showNoInternetDialog(dialog);
        } else if (screen instanceof GuestView) {
            ((GuestView) screen).noInternetMsg(dialog);
        } else if (screen instanceof LoginView) {
            ((LoginView) screen).noInternetMsg(dialog);
        } else if (screen instanceof RegisterFirstView) {
            ((RegisterFirstView) screen).noInternetMsg(dialog);
        } else if (screen instanceof RegisterSecondView) {
            ((RegisterSecondView) screen).noInternetMsg(dialog);
        } else if (screen instanceof RecoveryView) {
            ((RecoveryView) screen).noInternetMsg(dialog);
        } else if (screen instanceof SplashActivity) {
            ((SplashActivity) screen).noInternetMsg(dialog);
        }
    }

    public void openNoDataDialog() {
        Object screen = screen();
        // Same order and the same Context precondition as the no-internet dialog.
        NoDataDialog dialog = new NoDataDialog((Context) screen);
        if (screen instanceof MainView) {
            ((MainView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof YoutubeView) {
            ((YoutubeView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof GuestView) {
            ((GuestView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof LoginView) {
            ((LoginView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof RegisterFirstView) {
            ((RegisterFirstView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof RegisterSecondView) {
            ((RegisterSecondView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof RecoveryView) {
            ((RecoveryView) screen).showNoDataDialog(dialog);
        } else if (screen instanceof SplashActivity) {
            ((SplashActivity) screen).showNoDataDialog(dialog);
        }
    }

    /**
     * Dismisses the version-protect dialog opened last, from whichever screen.
     */
    public void closeVersinProtect() {
        // Only the dialog stored most recently is dismissed; if none was ever stored, nothing
        // happens.
        VersionProtectDialog shown = (VersionProtectDialog) MyApplication.getInstance().get(SingletoneMapKeys.vProtectObject);
        if (shown != null) {
            shown.dismiss();
        }
    }

    public void openVersionProtect(VersionProtectDialog vp) {
        // The dialog is stored before the type checks, so closeVersinProtect can find it even when
        // no screen type matches.
        MyApplication.getInstance().set(SingletoneMapKeys.vProtectObject, vp);
        Object screen = screen();
        if (screen instanceof MainView) {
            ((MainView) screen).showVersionProtect(vp);
        } else if (screen instanceof YoutubeView) {
            ((YoutubeView) screen).showVersionProtect(vp);
        } else if (screen instanceof GuestView) {
            ((GuestView) screen).showVersionProtect(vp);
        } else if (screen instanceof LoginView) {
            ((LoginView) screen).showVersionProtect(vp);
        } else if (screen instanceof RegisterFirstView) {
            ((RegisterFirstView) screen).showVersionProtect(vp);
        } else if (screen instanceof RegisterSecondView) {
            ((RegisterSecondView) screen).showVersionProtect(vp);
        } else if (screen instanceof RecoveryView) {
            ((RecoveryView) screen).showVersionProtect(vp);
        } else if (screen instanceof SplashActivity) {
            ((SplashActivity) screen).showVersionProtect(vp);
        }
    }

    /**
     * The parser has already stored the menu under wParser; only the launcher moves on.
     */
    public void onSuccess(WraperParser wp) {
        Object screen = screen();
        // A successful download moves only the splash screen on; every other screen ignores it
        // here.
        if (screen instanceof SplashActivity) {
            ((SplashActivity) screen).openNextScreen();
        }
    }
}
