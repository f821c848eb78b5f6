/*
 * Shows a password recovery form with one email field, labelled from the singleton's term map with
 * fixed fallbacks, and passes the typed email to RecoveryPresenter. Like LoginActivity, onCreate
 * registers this activity in the singleton and redirects to SplashActivity when ListCheckUtil
 * reports missing data. Otherwise setupLayout builds both presenters and the views. Results come
 * back through RecoveryView callbacks: navigateLogin opens LoginActivity with the Registration as
 * an extra, and LoginActivity uses it to prefill its fields and show the response. Visible time
 * and background-triggered downloads are handled the same way as on the login screen.
 */
package com.quadeto.caetano.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Registration;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.pushnotifications.NotificationUtils;
import com.quadeto.caetano.ui.activities.PasswordRecovery.RecoveryPresenter;
import com.quadeto.caetano.ui.activities.PasswordRecovery.RecoveryPresenterImpl;
import com.quadeto.caetano.ui.activities.PasswordRecovery.RecoveryView;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;
import com.quadeto.caetano.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class PasswordRecoveryActivity extends AppCompatActivity implements RecoveryView,UtilResponse, DataDialogResponse {

    private RecoveryPresenter recoveryPresenter;

    private EditText email;

    private MyApplication myApp;

    private Context context;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;

    /**
     * Created only in setupLayout, so it stays null when onCreate redirects to SplashActivity.
     */
    private DownloadDataPresenterImpl presenter;
    private boolean redownload = false;
    private long currentTime;
    private RelativeLayout rlSplashScreenMessageNotification;
    private long notificationHeight;
    private int notificationTextSize;
    private PasswordRecoveryActivity recoveryActivity;

    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The background check uses this activity, where the login screen passes its base context.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                // Appel des webservices du commerical merit
                //Sending Impression And Click
                new SendUserImpressionsAndClicks(context,"18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Sending status
                new SendUserStat(context,"18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Whole seconds visible since onStart, truncated by integer division.
        long elapsedSeconds = (System.currentTimeMillis() - currentTime) / 1000L;
        Utils.measureTime(getApplicationContext(),elapsedSeconds);
    }

    @Override
    protected void onResume() {
        // Registers this screen as appContext on every resume, so it is restored after another
        // screen has replaced it.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, PasswordRecoveryActivity.this);

        // Same stats call as the login screen, but with 72004 as the final code.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "18", Settings.getUserR(context), "72004");
        else
            Util.collectUserStats(context, "18", Settings.getUserD(context), "72004");

        // Consumes the flag set by a background stop, running one download.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        recoveryActivity = this;
        // Here the stored context is the activity itself, not the base context LoginActivity uses.
        context = this;

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, PasswordRecoveryActivity.this);

        if(ListCheckUtil.isDataMissing()) {
            Log.d("Errors","onstart");
            Intent intent = new Intent(this.getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        }
        else {
            setupLayout();
        }
    }

    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(this);
        // Stored under "Context" only when the layout is built, unlike LoginActivity, which sets
        // it before the data check.
        MyApplication.getInstance().set("Context", context);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");

        // Created here before the button listener that calls it is attached.
        recoveryPresenter = new RecoveryPresenterImpl(this);
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

        TextView header = (TextView) findViewById(R.id.tv_app_header);
        // The term is shown as stored, without the uppercasing the login header applies.
        if (appTerms.get("passRecTitle") != null) {
            header.setText(appTerms.get("passRecTitle").getTerm());
        } else {
            header.setText("RECUPERAÇÃO DE SENHA");
        }

        email = (EditText) findViewById(R.id.recover_email_text);
        // Shares the "Reg1Email" term key with the login screen's email hint.
        if (appTerms.get("Reg1Email") != null) {
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("E-mail*");
        }

        Button recoverButton = (Button) findViewById(R.id.recover_button);
        if (appTerms.get("passBtn") != null) {
            recoverButton.setText(appTerms.get("passBtn").getTerm());
        } else {
            recoverButton.setText("RECUPERAR SENHA");
        }
        recoverButton.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        recoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userEmail = email.getText().toString();
                // The email is sent as typed; any validation is left to the presenter.
                recoveryPresenter.onRecoveryClick(userEmail);
            }
        });

        myApp = MyApplication.getInstance();
        // Separate flag from the login screen's, reset again by showErrMsg after a failed attempt.
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    /**
     * Starts a new data download when the response is positive.
     */
    @Override
    public boolean checkData(boolean response) {
        // Starts a download only on a true response and always returns false.
        if(response)
            presenter.downloadData() ;
        return false;
    }

    /**
     * Starts a new data download when the response is positive.
     */
    @Override
    public boolean checkFinish(boolean response) {
        if(response)
            presenter.downloadData();

        return false;
    }

    /**
     * Returns to the login screen, passing the registration data along.
     */
    @Override
    public void navigateLogin(Registration registration) {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // Sent as a Parcelable under "Registration"; LoginActivity reads it back with
        // getParcelable in its setupLayout.
        loginIntent.putExtra("Registration", registration);
        startActivity(loginIntent);
        // Finishing removes this screen, so Back from the new login screen does not return to
        // recovery.
        finish();
    }

    /**
     * Shows an error notification and allows a new recovery attempt.
     */
    @Override
    public void showErrMsg(String err) {
        // Shows the error with the sizes read in setupLayout, then clears the flag so another
        // recovery attempt can start.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), err, notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    /**
     * Shows the no-data dialog, if any, with this activity as its delegate.
     */
    @Override
    public void showNoDataDialog(NoDataDialog no_data) {
        // A null dialog is stored but not shown.
        ndd = no_data;
        if(ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog nointernet) {
        // The dialog is used without a null check, so a non-null dialog is required.
        noConnection = nointernet;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }
}
