/*
 * Shows the entry screen, which offers email registration, Facebook login, guest access and a link
 * to sign in, with labels taken from the appTerms map in the MyApplication singleton. onCreate
 * sends the user back to SplashActivity when shared data is missing. Otherwise it binds the views,
 * starts Facebook login through a GuestPresenter and keeps a DownloadDataPresenterImpl for
 * refreshing data. The lifecycle callbacks publish this activity and its active state into the
 * singleton, time each visible session, and re-download data on resume when the app returned from
 * the background or the "redownloadData" flag is set. The activity also acts as the view and
 * dialog delegate for the presenters, showing error notifications and turning retry answers into
 * downloadData calls.
 */
package com.quadeto.caetano.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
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
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.pushnotifications.NotificationUtils;
import com.quadeto.caetano.ui.activities.guest.GuestPresenter;
import com.quadeto.caetano.ui.activities.guest.GuestPresenterImpl;
import com.quadeto.caetano.ui.activities.guest.GuestView;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.VersionProtectDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class GuestActivity extends AppCompatActivity implements GuestView, UtilResponse, DataDialogResponse{
    /**
     * Set only in onCreate's else branch, so it stays null when the activity is sent back to the
     * splash screen.
     */
    @SuppressWarnings("all")
    private Context context;

    private LinearLayout rl_mail;
    private LinearLayout rl_facebook;
    private LinearLayout rl_guest;
    private TextView tv_mail;
    private TextView tv_facebook;
    private TextView tv_guest;
    private TextView tv_registered;
    private TextView tv_clubName;
    private TextView tvQuete;

    private AlphaAnimation animation;
    private CallbackManager callbackManager;

    /**
     * Loaded once in onCreate and read by setupText and by the network-error branches of the click
     * handlers.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    private WraperParser wparser;

    private RelativeLayout rlNotification;
    private MyApplication myApp;

    private GuestActivity guestActivity;

    /**
     * Both notification values are read from the singleton in onCreate and passed to every error
     * notification this screen shows.
     */
    private int notificationTextSize;
    private long notificationHeight;

    /**
     * Set in onStop when the whole app went to the background, and cleared by the first onResume
     * after that, which starts a download.
     */
    private boolean redownload = false;

    private DownloadDataPresenterImpl presenter;

    private NoDataDialog ndd;
    private NoInternetDialog noConnection;

    /**
     * Start time in milliseconds, recorded in onStart and used by onStop to measure how long the
     * screen was visible.
     */
    private long currentTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Publishes this instance and marks the guest screen as active. onStop resets guestActive
        // to false.
        MyApplication.getInstance().set("guestActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, true);

        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, false);

        // Only a move of the whole app to the background marks the data for re-download and sends
        // the stats. Switching to another activity of this app does neither.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;

            if (Util.isNetworkConnected(context)) {

                new SendUserImpressionsAndClicks(context, "18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }

        // Integer division truncates: a visit of 125,900 ms is reported as 125 seconds.
        long elapsedSeconds = (System.currentTimeMillis() - currentTime) / 1000L;
        Utils.measureTime(getApplicationContext(), elapsedSeconds);
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the back instead of finishing, so this activity stays alive and
        // back does not close it.
        moveTaskToBack(true);
    }

    @SuppressWarnings("all")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which otherwise throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guest);

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // When isDataMissing() returns true, control goes back to SplashActivity. Because finish()
        // is called inside onCreate, onStart and onResume are skipped, and the fields below stay
        // unset.
        if(ListCheckUtil.isDataMissing()) {
            Log.d("Errors", "onstart");
            Intent i = new Intent(this.getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(i);
        } else {
            presenter = new DownloadDataPresenterImpl(this);

            guestActivity = this;
            context = this;

            myApp = MyApplication.getInstance();
            myApp.set("Context", context);

            // Unchecked cast. setupText and the click handlers read from this map without a null
            // check, so it must be present by this point.
            appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

            animation = new AlphaAnimation(1.0f, 0.2f);

            rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);

            tv_clubName = (TextView) findViewById(R.id.football_club);
            tv_clubName.setAllCaps(true);
            rl_mail = (LinearLayout) findViewById(R.id.rl_mail);
            rl_facebook = (LinearLayout) findViewById(R.id.rl_facebook);
            rl_guest = (LinearLayout) findViewById(R.id.rl_profile);

            tv_mail = (TextView) findViewById(R.id.tv_mail);
            tv_facebook = (TextView) findViewById(R.id.tv_facebook);
            tv_guest = (TextView) findViewById(R.id.tv_profile);
            tv_registered = (TextView) findViewById(R.id.tv_registered);
            tvQuete = (TextView) findViewById(R.id.tvQuete);

            // The presenter field stays the download presenter; this one is used only for
            // facebookLogin.
            GuestPresenter guestPresenter = new GuestPresenterImpl(this);

            // The same CallbackManager receives results in onActivityResult, which is how the
            // Facebook login outcome reaches whatever facebookLogin registered on it.
            callbackManager = CallbackManager.Factory.create();

            guestPresenter.facebookLogin(callbackManager);

            // Unboxing casts: the singleton must hold a Long under "notificationHeight" and an
            // Integer under "textSizeNotification", otherwise a ClassCastException or
            // NullPointerException is thrown.
            notificationHeight = (long) myApp.get("notificationHeight");
            notificationTextSize = (int) myApp.get("textSizeNotification");

            wparser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);

            setupClickListeners();

            setupText(tv_mail, tv_facebook, tv_guest, tv_registered, tvQuete);
        }
    }

    /**
     * Each label uses its term when present. A missing term gives empty text, except the quote and
     * the app name, which fall back to fixed strings.
     */
    private void setupText(TextView tv_mail, TextView tv_facebook, TextView tv_guest, TextView tv_registered, TextView tvQuete) {
        if(appTerms.get("regEmail") != null) {
            tv_mail.setText(appTerms.get("regEmail").getTerm());
        } else {
            tv_mail.setText("");
        }

        if(appTerms.get("regFB") != null) {
            tv_facebook.setText(appTerms.get("regFB").getTerm());
        } else {
            tv_facebook.setText("");
        }

        if(appTerms.get("regGuest") != null) {
            tv_guest.setText(appTerms.get("regGuest").getTerm());
        } else {
            tv_guest.setText("");
        }

        if(appTerms.get("regAccount") != null) {
            tv_registered.setText(appTerms.get("regAccount").getTerm());
        } else {
            tv_registered.setText("");
        }

        if(appTerms.get("regQuote") != null) {
            tvQuete.setText(appTerms.get("regQuote").getTerm());
        } else {
            tvQuete.setText("Lorem ipsum dolor sit amet.");
        }

        if(appTerms.get("appName") != null) {
            tv_clubName.setText(appTerms.get("appName").getTerm());
        } else {
            tv_clubName.setText("A.D. S\u00e3o Caetano");
        }
    }

    @Override
    protected void onResume() {
        // appContext is set both here and again below, before any download is started.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Session stats go under the id from getUserR when logged in, and under the id from
        // getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "18", Settings.getUserR(context), "720");
        } else { Util.collectUserStats(context, "18", Settings.getUserD(context), "720"); }

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // The two checks are independent, so a return from the background while "redownloadData"
        // is also true starts two downloads in one resume.
        if(redownload) {
            redownload = false;
            presenter.downloadData();
        }

        // The singleton must hold a Boolean under "redownloadData", because a null value unboxes
        // to a NullPointerException.
        if((Boolean) MyApplication.getInstance().get("redownloadData")) {
            MyApplication.getInstance().set("redownloadData", false);
            presenter.downloadData();
        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to callbackManager delivers the Facebook login result. Without this call the
        // login callback is never reached.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishing after starting MainActivity removes this screen from the back stack.
     */
    @Override
    public void navigateHome() {
        Intent i = new Intent(GuestActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void showErrMsg() {
        // The three failure callbacks show the same error text with the same arguments.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                GuestActivity.this,
                getResources().getString(R.string.error_retrieving_fb_data),
                notificationHeight,
                notificationTextSize,
                rlNotification,
                2000,
                500);
    }

    @Override
    public void showParseErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                GuestActivity.this,
                getResources().getString(R.string.error_retrieving_fb_data),
                notificationHeight, notificationTextSize, rlNotification,
                2000,
                500);
    }

    @Override
    public void showNoFBData() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                GuestActivity.this,
                getResources().getString(R.string.error_retrieving_fb_data),
                notificationHeight, notificationTextSize, rlNotification,
                2000,
                500);
    }

    @Override
    public void startDownloadData() {
        // Delegates to the download presenter's asynchronous path, unlike the direct downloadData
        // calls used for retries.
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        this.ndd = ndd;

        // Sets this activity as the dialog's delegate so the dialog's answer comes back through
        // checkData or checkFinish. A null dialog is stored but nothing is shown.
        if (ndd != null) {
            ndd.delegate = this;

            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        this.noConnection = noConnection;
        // Sets this activity as the delegate so the dialog's response returns to the same retry
        // methods.
        this.noConnection.delegate = this;

        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vpd) {
        vpd.showDialog();
    }

    /**
     * Starts a fresh download only when a retry is requested. The return value is false in both
     * cases.
     */
    @Override
    public boolean checkData(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }

        return false;
    }

    @Override
    public boolean checkFinish(boolean redownload) {
        // Same behaviour as checkData: a retry request triggers downloadData, and false is
        // returned.
        if (redownload) {
            presenter.downloadData();
        }

        return false;
    }

    private void setupClickListeners() {
        // Opens email registration on top of this screen without finishing it, so back returns
        // here.
        rl_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                Intent i = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                GuestActivity.this.startActivity(i);
            }
        });

        rl_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // With a connection, clears "redownloadData" so onResume does not download on a
                // later return, then enters MainActivity as a guest and finishes this screen.
                if(NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);

                    Intent i = new Intent(getBaseContext(), MainActivity.class);
                    GuestActivity.this.startActivity(i);
                    finish();
                } else {
                    // The network error text comes from appTerms, with a fixed Portuguese message
                    // when that term is missing.
                    if(appTerms.get("networkProblem") != null) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                context,
                                appTerms.get("networkProblem").getTerm(),
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500);
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                context,
                                "Este aplicativo requer conex\u00e3o com a internet.",
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500);
                    }
                }
            }
        });

        // Opens sign-in without a connection check. "redownloadData" is cleared so onResume skips
        // the download when the user comes back.
        tv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                MyApplication.getInstance().set("redownloadData", false);
                Intent i = new Intent(getBaseContext(), LoginActivity.class);
                GuestActivity.this.startActivity(i);
            }
        });

        rl_facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if(NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);

                    // Requests public_profile and email. The login result returns through
                    // onActivityResult to the callbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email"));
                } else {
                    // The offline branch matches the guest button: a term-based message, or the
                    // fixed fallback text.
                    if(appTerms.get("networkProblem") != null) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                context,
                                appTerms.get("networkProblem").getTerm(),
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500);
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                                context,
                                "Este aplicativo requer conex\u00e3o com a internet.",
                                notificationHeight,
                                notificationTextSize,
                                rlNotification,
                                2000,
                                500);
                    }
                }
            }
        });
    }
}
