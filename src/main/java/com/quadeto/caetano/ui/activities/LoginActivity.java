/*
 * Shows a login form whose header, field hints and button labels come from a term map held in the
 * MyApplication singleton, with fixed fallback strings for any missing term. onCreate registers
 * this activity in the singleton and builds a download presenter and a login presenter, then
 * either redirects to SplashActivity or builds the layout. The login button passes the typed email
 * and password to LoginPresenter, and results come back through the LoginView callbacks: go home,
 * show an error, start a download, or show a dialog. Visible time is measured from onStart to
 * onStop. A stop while the app is in the background marks a data download, which the next onResume
 * runs once.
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
import com.tordebex.pojo.WraperParser;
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
import com.quadeto.caetano.ui.activities.login.LoginPresenter;
import com.quadeto.caetano.ui.activities.login.LoginPresenterImpl;
import com.quadeto.caetano.ui.activities.login.LoginView;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;
import com.quadeto.caetano.util.VersionProtectDialog;

import java.util.LinkedHashMap;

/**************************************************************************************
 *
 * Class: LoginActivity
 *
 * Description:
 *             Login Activity.
 *
 **************************************************************************************
 */
public class LoginActivity extends AppCompatActivity implements LoginView,UtilResponse, DataDialogResponse {

    /**
     * Created in onCreate before the missing-data check, so it exists even when the activity
     * redirects to SplashActivity.
     */
    private LoginPresenter loginPresenter;

    private EditText email;
    private EditText password;

    private MyApplication myApp;
    private Context context;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    private WraperParser wparser;
    private DownloadDataPresenterImpl presenter;
    /**
     * Set in onStop only when the app has gone to the background. It is cleared and acted on once
     * in the next onResume.
     */
    private boolean redownload = false;
    /**
     * Timestamp from onStart; onStop subtracts it to get the seconds this screen was visible.
     */
    private long currentTime;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Read from the singleton in setupLayout. Like notificationTextSize, it stays 0 when
     * setupLayout is skipped, and showErrMsg passes both to the notification.
     */
    private long notificationHeight;
    private int notificationTextSize;

    private LoginActivity loginActivity;

    /**
     * Term lookup by key; each label below uses the stored term when its key maps to a non-null
     * AppTerm, otherwise a fixed fallback.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Sets up the screen, or hands over to SplashActivity when the stored-data check requires it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Opens the keyboard on entry; onResume later raises this to
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The activity is stored under two keys, "Context" and appContext, so code that reads
        // either key gets this screen.
        MyApplication.getInstance().set("Context", LoginActivity.this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, LoginActivity.this);

        presenter = new DownloadDataPresenterImpl(this);
        loginPresenter = new LoginPresenterImpl(this);
        // Base context used by the network check and stats calls in onStop and onResume.
        context=getBaseContext();

        // When isDataMissing is true, setupLayout never runs, so appTerms, myApp and the
        // notification sizes stay unset for this instance.
        if(ListCheckUtil.isDataMissing()){
            Log.d("Errors","onstart");
            Intent intent = new Intent(this.getApplicationContext(), SplashActivity.class);
            // finish only marks the activity to close after onCreate returns, so startActivity
            // below still launches SplashActivity.
            finish();
            startActivity(intent);
        }
        else {
            setupLayout();
        }
    }

    private void setupLayout() {
        // setupLayout needs the singleton to hold "appTerms", a Long under "notificationHeight"
        // and an Integer under "textSizeNotification"; unboxing a missing value throws
        // NullPointerException.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

        TextView headerView = (TextView) findViewById(R.id.tv_app_header);
        if (appTerms.get("loginTitle") != null) {
            headerView.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        } else {
            headerView.setHint("ENTRAR");
        }

        email = (EditText) findViewById(R.id.login_email_text);
        if (appTerms.get("Reg1Email") != null) {
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("Correo Electrónico*");
        }

        password = (EditText) findViewById(R.id.login_password_text);
        if (appTerms.get("Reg1Pass") != null) {
            password.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm()));
        } else {
            password.setHint("Contraseña*");
        }

        // The "Registration" extra is supplied by PasswordRecoveryActivity.navigateLogin.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Registration reg = extras.getParcelable("Registration");
            if (reg != null) {
                // With both email and password, both fields are filled; with only the email, just
                // that field is. Either way the registration's response is shown as a success
                // notification. A registration with no email changes nothing.
                if (reg.getEmail() != null && reg.getPass() != null) {
                    email.setText(reg.getEmail());
                    password.setText(reg.getPass());
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(), reg.getResponse(), notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 10000, 500);
                } else if (reg.getEmail() != null ){
                    email.setText(reg.getEmail());
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(), reg.getResponse(), notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 10000, 500);
                }
            }
        }

        TextView forgotPassword = (TextView) findViewById(R.id.forgot_password);
        if (appTerms.get("forgotPass") != null) {
            forgotPassword.setText(appTerms.get("forgotPass").getTerm());
        } else {
            forgotPassword.setText("¿Olvidó contraseña?");
        }
        // Recovery opens on top of this screen without finishing it; a successful recovery starts
        // a fresh LoginActivity through navigateLogin.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);
                startActivity(intent);
            }
        });

        Button loginButton = (Button) findViewById(R.id.login_button);
        if (appTerms.get("loginTitle") != null) {
            loginButton.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        } else {
            loginButton.setText("ENTRAR");
        }
        loginButton.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no trimming or empty check here.
                String userEmail = email.getText().toString();
                String pass = password.getText().toString();
                loginPresenter.onLoginClick(userEmail, pass);
            }
        });

        myApp = MyApplication.getInstance();
        // Flag shared through the singleton; it is set true here and again by showErrMsg after a
        // failed attempt.
        myApp.set("LoginAsynctaskIsNotRunning", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    /**
     * Called when this activity is no longer visible
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Re-registers this screen as appContext on each stop.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext,LoginActivity.this);
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
            // Both tasks run in parallel on the shared thread pool, and only when the app is
            // backgrounded and a network is connected.
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                // Appel des webservices du commerical merit
                //Sending Impression And Click
                new SendUserImpressionsAndClicks(context,"18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Sending status
                new SendUserStat(context,"18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division truncates, e.g. 4999 ms visible gives 4 seconds.
        long elapsedSeconds = (System.currentTimeMillis() - currentTime) / 1000L;
        Utils.measureTime(getApplicationContext(),elapsedSeconds);
    }

    /**
     * Called when this activity becomes active
     */
    @Override
    protected void onResume() {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The user id passed depends on login state; the two fixed codes are the same in both
        // branches.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "18", Settings.getUserR(context), "72003");
        else
            Util.collectUserStats(context, "18", Settings.getUserD(context), "72003");

        // Clearing the flag first means a download is started once per background stop, not on
        // every resume.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }

        super.onResume();
    }

    /**
     * Starts a new data download when the response is positive.
     */
    @Override
    public boolean checkData(boolean response) {
        // A download starts only on a true response; the return value is false in every case.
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
     * Opens the main screen and closes this one.
     */
    @Override
    public void navigateHome() {

        // Clears the "redownloadData" flag in the singleton before leaving for MainActivity.
        MyApplication.getInstance().set("redownloadData", false);
        Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    /**
     * Shows an error notification and allows a new login attempt.
     */
    @Override
    public void showErrMsg(String err) {
        // Uses the sizes read in setupLayout; clearing the flag afterwards lets the next click
        // start a new attempt.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), err, notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("LoginAsynctaskIsNotRunning", true);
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
        // A null dialog is stored but nothing is shown.
        ndd = no_data;
        if(ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog nointernet) {
        // Unlike showNoDataDialog, the dialog is used without a null check, so a non-null dialog
        // is required.
        noConnection = nointernet;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }
}
