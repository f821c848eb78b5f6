/*
 * First registration screen. It collects email, password, last and first name and mobile number,
 * and passes them to a RegisterFirstPresenter for validation. The presenter's answer comes back
 * through this activity's view callbacks: an error notification, the second registration screen,
 * or LoginActivity, each carrying a Registration extra. Labels and hints come from the "appTerms"
 * map held in the MyApplication singleton. onStart and onStop bracket the visible time, and onStop
 * also marks a pending data download that the next onResume runs through
 * DownloadDataPresenterImpl.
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
import com.quadeto.caetano.ui.activities.RegisterFirst.RegisterFirstPresenter;
import com.quadeto.caetano.ui.activities.RegisterFirst.RegisterFirstPresenterImpl;
import com.quadeto.caetano.ui.activities.RegisterFirst.RegisterFirstView;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class RegisterFirstActivity extends AppCompatActivity implements RegisterFirstView, UtilResponse,DataDialogResponse{

    private EditText email;
    private EditText password;
    private EditText lastName;
    private EditText firstName;
    private EditText mobilePhone;
    private EditText secndName;
    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Button register_continue;
    private NoInternetDialog noConnection;
    private Context context;
    private NoDataDialog ndd;
    private DownloadDataPresenterImpl presenter;
    private RegisterFirstActivity registerFirstActivity;
    /**
     * Millisecond timestamp taken in onStart; onStop subtracts it to get elapsedSeconds.
     */
    private long currentTime; // for Measure APP
    private long elapsedSeconds;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Read from the singleton in setupLayout and passed to Utils.makeNotification in showErrMsg;
     * if neither key exists, both keep their default of 0.
     */
    private int notificationTextSize;
    private long notificationHeight;
    private  String pass;  //validacija
    private String mail;
    private String firstN;
    private String lastN;
    private String mobileP;
    private RegisterFirstPresenter registerPresenter;
    private GFMinimalNotificationStyle gfMinimalNotificationStyle;
    /**
     * Set in onStop when the app is in the background, then cleared and acted on in onResume, so
     * each return from the background starts one download.
     */
    private boolean redownload = false;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stats and the redownload flag apply only when NotificationUtils reports the app in the
        // background, not on every stop of this screen.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                // Both reports use "18" and run on the thread pool executor, so they run in
                // parallel rather than queued on AsyncTask's serial executor.
                new SendUserImpressionsAndClicks(context, "18").executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "18").executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division drops the fraction: 4,900 ms after onStart gives 4 seconds.
        elapsedSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), elapsedSeconds);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        // Registers this screen in the singleton under appContext; onResume does it again so the
        // entry points back here after another screen has replaced it.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        context=getBaseContext();
        // When isDataMissing() is true, the screen restarts from SplashActivity and setupLayout is
        // skipped, so the presenters and views stay unset on this path. finish() only takes effect
        // after onCreate returns, so startActivity still runs.
        if (ListCheckUtil.isDataMissing()) {
            Log.d("Errors", "onstart");
            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(i);

        } else {
            // Both presenters must exist before setupLayout, because the click listener it
            // installs calls registerPresenter and the download callbacks use presenter.
            registerPresenter = new RegisterFirstPresenterImpl(this);
            presenter=new DownloadDataPresenterImpl(this);
            setupLayout();
        }



    }
    private void setupLayout() {
        myApp = MyApplication.getInstance();
       // The singleton stores the terms as a map from term key to AppTerm; each text below is
       // replaced only when its key is present, otherwise the layout text stays.
       appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");


        gfMinimalNotificationStyle = GFMinimalNotificationStyle.ERROR;

        TextView mandatory = (TextView) findViewById(R.id.mandatory);
        TextView headerReg = (TextView) findViewById(R.id.header_register);
        email = (EditText) findViewById(R.id.email_text);
        password = (EditText) findViewById(R.id.text_password);
        lastName = (EditText) findViewById(R.id.text_lastName);
        firstName = (EditText) findViewById(R.id.text_firstName);
        mobilePhone = (EditText) findViewById(R.id.text_mobile);

        if (appTerms.get("Reg1OptionText")!=null){
            mandatory.setText(appTerms.get("Reg1OptionText").getTerm());
        }
        if (appTerms.get("Reg1Title")!=null){
            headerReg.setText(appTerms.get("Reg1Title").getTerm());
        }
        if (appTerms.get("Reg1Email")!=null){
            email.setHint(appTerms.get("Reg1Email").getTerm());
        }
        if (appTerms.get("Reg1Pass")!=null){
            password.setHint(appTerms.get("Reg1Pass").getTerm());
        }
        if (appTerms.get("Reg1LastName")!=null){
            lastName.setHint(appTerms.get("Reg1LastName").getTerm());
        }
        if (appTerms.get("Reg1FirstName")!=null){
            firstName.setHint(appTerms.get("Reg1FirstName").getTerm());
        }
        if (appTerms.get("Reg1Mobile")!=null){
            mobilePhone.setHint(appTerms.get("Reg1Mobile").getTerm());
        }
        if (appTerms!=null){
            Button register_continue = (Button) findViewById(R.id.register_continue);
            // The button font is the Typeface stored in the singleton under "BariolDefault".
            register_continue.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            if (myApp.get("notificationHeight") != null || myApp.get("textSizeNotification") != null) {
                notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
                notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
            }
            // The button label follows the sign-up page count. "1" uses Reg1Title and "2" uses
            // Reg1Btn; any other value, or a missing term, keeps the layout's own text.
            if (Settings.getSignUpPages(this).equals("1") && appTerms.get("Reg1Title") != null){
                register_continue.setText(appTerms.get("Reg1Title").getTerm());
            }else if(Settings.getSignUpPages(this).equals("2") && appTerms.get("Reg1Btn") != null){
                register_continue.setText(appTerms.get("Reg1Btn").getTerm());
            }

            register_continue.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View v) {

                    // Field text is read at click time, not when the screen is built, so the
                    // values sent to validation are what the user typed last.
                    mail=email.getText().toString();
                    pass=password.getText().toString();
                    lastN=lastName.getText().toString();
                    firstN=firstName.getText().toString();
                    mobileP=mobilePhone.getText().toString();

                    registerPresenter.validation(mail,pass,lastN,firstN,mobileP);

                }

            });

            // Marks in the singleton that no registration task is running; showErrMsg sets the
            // same flag to true after an error.
            myApp.set("RegisterAsynctaskIsNotRunning", true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // Stats use the id from getUserR when logged in and getUserD otherwise; this screen
        // reports 72001 where RegisterSecondActivity reports 72002.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "18", Settings.getUserR(context),
                    "72001");
        } else {
            Util.collectUserStats(context, "18", Settings.getUserD(context),
                    "72001");
        }
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }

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

    @Override
    public void showErrMsg(String message) {
        // Uses the size and height read in setupLayout, with 2000 and 500 as the last two
        // arguments. RegisterSecondActivity passes 20000 for its API errors.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), message, notificationHeight, notificationTextSize, rlSplashScreenMessageNotification,2000,500);

        myApp.set("RegisterAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noData) {
        this.ndd=noData;
        if(noData != null) {
            noData.delegate = this;
            noData.noDataDialog();

        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        this.noConnection=noInternetDialog;
        noInternetDialog.delegate = this;
        noInternetDialog.showNoInternetDialog();

    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }

    @Override
    public void openRegTwo(Registration registerObj) {
        Intent i = new Intent(RegisterFirstActivity.this, RegisterSecondActivity.class);
        i.putExtra("Registration",registerObj);
        startActivity(i);
    }

    @Override
    public void register(Registration registerObj) {
        Intent i = new Intent(RegisterFirstActivity.this, LoginActivity.class);
        i.putExtra("Registration",registerObj);
        startActivity(i);
        finish();
    }
}
