/*
 * Hosts the main screen: a toolbar, a navigation drawer and a fragment container whose content is
 * changed by menu callbacks, the rankings icon and the back key. On creation it sends the user
 * back to SplashActivity when shared data is missing. Otherwise it starts a bet download, builds
 * the drawer menu from term maps in the MyApplication store, and shows NewsHomeFragment as the
 * first back-stack entry. Lifecycle methods keep flags in that store (appContext, mainActive,
 * webSocialBool, leaveAppBool) and use them to decide on resume whether to reload data after the
 * app was in the background. Download, dialog and image work goes through MainPresenter, which
 * answers through the MainView, UtilResponse and DataDialogResponse callbacks implemented here.
 */
package com.quadeto.caetano.ui.activities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.OpenWeb;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.SendUserStat;
import com.tordebex.activities.CreateDrawerAdapter;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponsePush;
import com.esports.service.main.SendToken;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quadeto.caetano.R;
import com.quadeto.caetano.fantasygame.DownloadUserBets;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.pushnotifications.NotificationUtils;
import com.quadeto.caetano.ui.activities.main.MainPresenter;
import com.quadeto.caetano.ui.activities.main.MainPresenterImpl;
import com.quadeto.caetano.ui.activities.main.MainView;
import com.quadeto.caetano.ui.download.DownloadDataPresenter;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.ui.fragments.WebSocialFragment;
import com.quadeto.caetano.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.caetano.util.DateConverterUtil;
import com.quadeto.caetano.util.FragmentUtils;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.LogoutUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.VersionProtectDialog;
import com.quadeto.caetano.util.WebChromeLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements UtilResponse, AsyncResponsePush, DataDialogResponse, HandleFragments, View.OnClickListener, MainView, OpenWeb {

    /**
     * Most recently created content fragment; the home and rankings paths also publish it under
     * the store key "fragment", which onBackPressed clears.
     */
    public Fragment fragment;
    /**
     * Several methods reassign this from getSupportFragmentManager before starting a transaction.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public MainActivity mainActivity;
    public OpenWeb openWeb;
    public RelativeLayout notification;
    public boolean openedWebTab = false;
    public DownloadUserBets downloadUserBets;

    private static final String DEBUG_TAG = "option";
    /**
     * Same singleton the rest of the class reaches through MyApplication.getInstance(), captured
     * once.
     */
    private final MyApplication myApp = MyApplication.getInstance();
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Set by onStop when the app has gone to the background and read by onResume to trigger a data
     * reload.
     */
    private boolean redownload = false;
    private Handler handler;
    private View view;
    private CoordinatorLayout frame;
    private FrameLayout layout;
    private BroadcastReceiver broadcastReceiver;
    private DrawerLayout drawer;
    private Bundle bundle;
    /**
     * Only dismisPopUp assigns this; drawer close, drawer slide and the back key dismiss whatever
     * popup it holds.
     */
    private PopupWindow popupWindow;
    private Toolbar toolbar;
    private ImageView ivProfileIcon;
    private Typeface bariol;
    private ImageView backgroundImage;
    private RelativeLayout menuBackgorund;
    private ImageView background;
    /**
     * Holds "0" or "7" as chosen in addUser and is sent with the push token.
     */
    private String pushValue = "";
    private boolean hiddeDialog = false;
    private NoInternetDialog noInternetDialog;
    private int downloadCounter = 0;
    /**
     * Shared by every listener that refreashAdapter adds, so that only the first drawer close
     * after a call rebuilds the menu.
     */
    private int adapterRefreash = 0;
    LogoutUtil logout;
    private RelativeLayout rlNotification;
    private NoDataDialog ndd;
    private NoInternetDialog noConnection;
    /**
     * Copy of the app terms in the drawer module's AppTerm type, built in setupMenu and reused
     * whenever the drawer adapter is rebuilt.
     */
    private LinkedHashMap<String, com.tordebex.pojo.AppTerm> termsForModul;
    private CreateDrawerAdapter drawerAdapter;
    private DownloadDataPresenter downloadPresenter;
    private MainPresenter presenter;
    private WraperParser wraperParser;
    private boolean firstTimeInApp = true;
    private boolean clickedRank = false;
    /**
     * Fade from full to 20% opacity, played on the header and rankings icon as click feedback.
     */
    private AlphaAnimation animation;

    boolean loadOnce = false;
    /**
     * Wall-clock start of the visible session in milliseconds, set in onStart and read in onStop.
     */
    private long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in the setup methods below.
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // go back to the splash screen when the data check fails
        if (ListCheckUtil.isDataMissing()) {
            // finish runs before startActivity, so this activity leaves the back stack and back
            // from the splash screen does not return here.
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);

        } else {
            // setupStartingItems must run before setupRestOfLayout, because it creates the
            // handler, drawer and presenter that setupRestOfLayout and setupMenu use right away.
            downloadBets();
            setupStartingItems();
            setupRestOfLayout();
            DateConverterUtil.setupBetDialog(this, (AllLinks) MyApplication.getInstance().get("allLinks"));
        }

    }

    /**
     * Binds the toolbar and main views and publishes this activity and its drawer in the store;
     * createMenu later reads the drawer back from there. It also seeds homeSCounter to 0 and
     * openRankingsFragment to true, and creates the presenters and the handler.
     */
    private void setupStartingItems() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Content root; onDrawerOpened uses its window token to hide the soft keyboard.
        view = this.getWindow().getDecorView().findViewById(android.R.id.content);
        animation = new AlphaAnimation(1.0f, 0.2f);
        openWeb = this;
        mainActivity = this;
        frame = (CoordinatorLayout) findViewById(R.id.coordiantor);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        layout = (FrameLayout) findViewById(R.id.fragment_main);
        notification = (RelativeLayout) findViewById(R.id.status_notification);
        // The status banner stays hidden until showNotification or showNotificationErr displays it
        // for two seconds.
        notification.setVisibility(View.GONE);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        MyApplication.getInstance().set(SingletoneMapKeys.drawerObject, drawer);
        // A transparent scrim keeps the content undimmed while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        MyApplication.getInstance().set(SingletoneMapKeys.homeSCounter, 0);
        // Enables the rankings icon; onClick opens LeaguesFragment only while this flag is true.
        MyApplication.getInstance().set("openRankingsFragment", true);
        getSupportActionBar().setTitle("");

        downloadPresenter = new DownloadDataPresenterImpl(this);
        // The main presenter gets the download presenter so it can reload data, set up fragments
        // and fetch the profile image.
        presenter = new MainPresenterImpl(this, downloadPresenter, popupWindow);
        handler = new Handler();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The store holds this activity while it is started. It and mainActive are cleared again
        // in onStop.
        myApp.set("mainActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.mainActive, true);
        // Pairs with the elapsed-time calculation in onStop.
        currentTime = System.currentTimeMillis();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the stored context points at this activity whenever it is
        // in front.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Removes any bet result dialog that an earlier DownloadUserBets run left open.
        if (downloadUserBets != null && downloadUserBets.betResultDialog != null) {
            downloadUserBets.betResultDialog.removeDialog();
        }
        // Runs only after onStop saw the app go to the background. If webSocialBool is set, as
        // when openLink sent the user to a browser or custom tab, the flag is cleared and no
        // reload happens. In that branch redownload stays true, so the next resume with the flag
        // cleared does the full reload.
        if (redownload) {

            if (!((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool))) {
                // A real departure from the app: close the logout dialog and the drawer, then
                // fetch bets and app data again.
                MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, true);
                closePopUpWindow();
                closeDrawer();
                redownload = false;
                downloadBets();
                presenter.redownloadData();
            } else {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
            }
        }

        // The same receiver handles both actions. It is created by addUser during onCreate, and
        // onPause unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());


    }

    /**
     * Hides the logout dialog, but only when the header was clicked at some point, which creates
     * logout, and its dialog is on screen.
     */
    private void closePopUpWindow() {

        if (logout != null && logout.getDialog() != null && (logout.getDialog().isShowing())) {
            logout.hiddeDialog();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // One unregister call removes both registrations made in onResume, since the same receiver
        // was registered for both actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog and drops everything still queued on the field handler, such as the
        // delayed profile image post from setupRestOfLayout. Posts made on fresh Handler
        // instances, as in closeDrawer or showNotification, are not affected.
        closePopUpWindow();
        handler.removeCallbacksAndMessages(null);
        MyApplication.getInstance().set(SingletoneMapKeys.mainActive, false);
        myApp.set("mainActivity", null);
        // Impression and usage stats are sent only when the app left the foreground by some way
        // other than an opened web link, and only when the network is up.
        if (!((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool)) && NotificationUtils.isAppIsInBackground(this)) {
            if (NetworkConnectionUtil.isNetworkConnected(this)) {
                new SendUserImpressionsAndClicks(this, "18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(this, "18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Integer division truncates the result, so a start at 10000 ms and a stop at 75500 ms
        // gives 65500 / 1000 = 65 seconds.
        long timeInSeconds = (System.currentTimeMillis() - currentTime) / 1000;

        Utils.measureTime(getBaseContext(), timeInSeconds);

        // Marks the next onResume as a return from the background, which may reload data.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {

            redownload = true;
        }
        loadOnce = false;
    }


    @Override
    public void openLink(Banner banner) {

        MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, true);

        if (banner.getOpenInApp().equals("1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                new WebChromeLoader(banner.getTargetUrl(), getBaseContext());
                fragmentManager = getSupportFragmentManager();
                closeDrawer();

            } else {
                bundle = new Bundle();
                fragmentManager = getSupportFragmentManager();
                fragment = new WebSocialFragment();
                // WebSocialFragment reads the target URL from the "link" argument.
                bundle.putString("link", banner.getTargetUrl());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).
                        replace(R.id.fragment_main, fragment).addToBackStack(null).
                        commit();
                closeDrawer();
            }
        } else {
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(banner.getTargetUrl())));
        }


    }


    /**
     * Loads the profile image, registers for push, builds the menu and shows the home screen. The
     * image fetch waits 100 ms on the field handler and downloadUserImg waits another 100 ms, so
     * it starts about 200 ms after creation, and only if onStop has not cleared the first post.
     */
    private void setupRestOfLayout() {

        ivProfileIcon = (ImageView) findViewById(R.id.user_picture);

        handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadUserImg();
                        }
                    }
                , 100);

        // Creates broadcastReceiver, which onResume registers later; onCreate always runs before
        // onResume, so it exists by then.
        addUser();
        setupMenu();
        // If the drawer is already open at startup, it is locked in that state.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        }


        // The home fragment becomes the bottom entry, named "HomeScreen". onBackPressed pops only
        // while more than one entry exists, so back never removes it.
        FragmentUtils.clearFragmentBackStack(fragmentManager);
        fragment = new NewsHomeFragment();
        myApp.set("fragment", fragment);

        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("HomeScreen").commit();
        drawer.closeDrawer(GravityCompat.START);


    }


    /**
     * Reads the app terms from the store and copies each one's ID and text into termsForModul
     * under the same key, in the same insertion order. It creates the drawer adapter only if none
     * exists yet, wires the hamburger toggle to the drawer, and sets the header greeting.
     */
    private void setupMenu() {
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        wraperParser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);
        termsForModul = new LinkedHashMap<>();
        for (Map.Entry<String, AppTerm> entry : terms.entrySet()) {
            com.tordebex.pojo.AppTerm at = new com.tordebex.pojo.AppTerm();
            at.setTermID(entry.getValue().getTermID());
            at.setTerm(entry.getValue().getTerm());
            termsForModul.put(entry.getKey(), at);
        }

        // The adapter is created once here; createMenu and refreashAdapter replace it later with
        // fresh instances.
        if (drawerAdapter == null) {
            drawerAdapter = new CreateDrawerAdapter(wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this);
        }


        // The toggle links the toolbar icon to the drawer; syncState below matches the icon to the
        // drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);


                // A popup left from a menu item is dismissed once the drawer is fully closed.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }

            /**
             * Called when a drawer has settled in a completely open state.
             */

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the soft keyboard so it does not cover the opened menu.
                InputMethodManager inputManager = (InputMethodManager)
                        MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                super.onDrawerOpened(drawerView);

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                super.onDrawerSlide(drawerView, slideOffset);


                // Keeps the sliding drawer drawn above the content while it moves, and dismisses
                // any popup as soon as a slide starts.
                drawer.bringChildToFront(drawerView);
                drawer.requestLayout();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }


            }
        };
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();


        fragmentManager = getSupportFragmentManager();

        RelativeLayout rightIcon = (RelativeLayout) findViewById(R.id.rl_right_icon);
        TextView tvName = (TextView) findViewById(R.id.tvNameOfUser);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        RelativeLayout naHeader = (RelativeLayout) findViewById(R.id.navigation_header);
        // Header clicks reach onClick, which opens the login and logout menu.
        naHeader.setOnClickListener(this);

        rightIcon.setOnClickListener(MainActivity.this);

        // Guests see the "holaGuest" term. Logged-in users see "holaUser", a comma and their
        // stored name, so a term "Hi" and a name "X" give "Hi, X". Plain "Hello" is shown when
        // that term is missing.
        if (!Settings.isLoggedIn(this)) {
            tvName.setText(terms.get("holaGuest").getTerm());
        } else {
            if (terms.get("holaUser") == null) {
                tvName.setText("Hello");
            } else {
                tvName.setText(terms.get("holaUser").getTerm() + ", " + Settings.getName(this));
            }
        }
    }


//    ------------------------- MENU BACKGROUND FUNCTIONS  -------------------------------------------------------------


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bmp) {
        // Blurs bmp into a new ARGB_8888 bitmap of the same size with a radius of 25, the largest
        // radius ScriptIntrinsicBlur accepts. The input bitmap is recycled, so callers must use
        // only the returned bitmap. The RenderScript context is destroyed before returning.
        Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);

        // U8_4 matches the four bytes per pixel of ARGB_8888.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bmp);
        Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap);
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(bitmap);
        bmp.recycle();
        rs.destroy();
        return bitmap;
    }


    /**
     * Replaces the parser and rebuilds the drawer adapter from it. An open drawer is not rebuilt
     * under the user; the rebuild waits for the next close. drawerAdapter is null from here until
     * that rebuild happens.
     */
    public void createMenu(WraperParser wparser) {
        this.wraperParser = wparser;
        drawerAdapter = null;
        // The drawer comes from the store, where setupStartingItems put it.
        drawer = (DrawerLayout) MyApplication.getInstance().get(SingletoneMapKeys.drawerObject);
        boolean isOpen = false;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            isOpen = true;
        } else {
            drawerAdapter = new CreateDrawerAdapter(wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this);
        }
        if (isOpen) {

            // rebuild the menu once the open drawer has been closed
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    drawerAdapter = new CreateDrawerAdapter(wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);
                    // The listener removes itself, so the deferred rebuild happens on one close
                    // only.
                    drawer.removeDrawerListener(this);
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }

    }

    /**
     * The URL appends the picture timestamp as "?pic=" plus the timestamp, so a picture "menu.jpg"
     * with timestamp "42" loads "menu.jpg?pic=42". The same timestamp is the Glide signature, so a
     * new timestamp bypasses the cached copy. Any failure is caught and printed, so callers never
     * see an exception.
     */
    public void setMenuBackground() {
        try {
            Glide.with(this).load(wraperParser.getHeader().getMenuPicture() + "?pic=" + wraperParser.getHeader().getMenuPictureTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(wraperParser.getHeader().getMenuPictureTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


//    ------------------------- PUSH NOTIFICATION FUNCTIONS  -------------------------------------------------------------

    private void addUser() {
        // pushValue stays "0" unless notifications are enabled for the app, in which case it
        // becomes "7". It is then sent with the stored Firebase token via SendToken on the thread
        // pool; the reply comes back through beginPushResponse because this activity is its
        // asyncResponsePush.
        pushValue = "0";

        if (NetworkConnectionUtil.isNotificationEnabled(getApplicationContext())) {

            pushValue = "7";

        }
        Log.d("DisplayToken", com.quadeto.caetano.settings.Settings.getFirebasetToken(getApplicationContext()));
        SendToken st = new SendToken(getApplicationContext(), "18", com.quadeto.caetano.settings.Settings.getFirebasetToken(getApplicationContext()), pushValue);
        st.asyncResponsePush = this;
        st.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Created here and registered only in onResume; on the registrationComplete action it
        // subscribes the device to the "global" Firebase topic.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration finished
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                }
            }
        };

    }


    //    ------------------------- DRAWER SWIPE FUNCTIONS  -------------------------------------------------------------


    public void lockNavigationDrawer() {

        // UNDEFINED drops any lock that code has set, returning the drawer to its default lock
        // behaviour.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);

    }

    public void closeDrawer() {
        // Closes after 100 ms on a new Handler rather than the field handler, so onStop's cleanup
        // does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.START);

            }
        }, 100);

    }

    public void unLockNavigationDrawer() {

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    public void lockNavigationDrawerOpen() {

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);

    }

    //    ------------------------- DEVICE RESPONSE FUNCTIONS  -------------------------------------------------------------
    @Override
    public void onBackPressed() {

        // Clears the stored fragment and dismisses any popup. Then back closes an open drawer, or
        // else pops the top entry while the stack holds more than one. With the stack [HomeScreen,
        // Leagues] it pops back to home; with only HomeScreen left nothing happens and the
        // activity stays.
        resetAdapters();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (fragmentManager.getBackStackEntryCount() > 1) {
            clickedRank = false;
        }
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            }
        }

    }
    //    ------------------------- HANDLE FRAGMENTS FUNCTIONS  -------------------------------------------------------------


    private void resetAdapters() {
        // Only the store's "fragment" entry is cleared; no adapter object is touched.
        MyApplication.getInstance().set("fragment", null);

    }

    //    ------------------------- DOWNLOAD IMG FUNCTIONS  -------------------------------------------------------------

    private void downloadUserImg() {

        // A stored profile-picture value of "0" means there is no picture to fetch; otherwise the
        // presenter downloads it and replies through showFBImage or showFBImageErr.
        new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!com.quadeto.caetano.settings.Settings.getFacebookProfilePicture(getBaseContext()).equals("0")) {
                                presenter.downloadFBImage();
                            }
                        }
                    }
                , 100);
    }


    //    ------------------------- DOWNLOAD BETS DATA  FUNCTIONS  -------------------------------------------------------------

    private void downloadBets() {

        // Runs only for a user whose getUserR value is not "0" and when allLinks reports the bet
        // game as enabled with "1". The task is kept in downloadUserBets so onResume can remove
        // its result dialog.
        if (!Settings.getUserR(getBaseContext()).equals("0")) {
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {

                downloadUserBets = new DownloadUserBets(this);
                downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                Log.i("download_userbet_data", "download_userbet_data");
            }
        }
    }


    //    ------------------------- SET ACTIVE FRAGMETNS CALLBACKS FUNCTIONS  -------------------------------------------------------------

    @Override
    public void openFragment(String menuIndex, View btn) {
    }

    @Override
    public void openFragment(String menuIndex, View btn, AVLoadingIndicatorView animationView, ImageView icon) {
        // Menu item selection is handled entirely by the presenter, which swaps fragments and
        // drives the item's loading indicator and icon.
        presenter.setupFragments(menuIndex, btn, animationView, icon);
    }

    @Override
    public String beginPushResponse(String data) {
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches onTouchEvent before normal dispatch, so swipe coordinates are
        // recorded even when a child view consumes the event. Its return value is ignored.
        onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Start and end coordinates of the last touch, written by onTouchEvent.
     */
    float x1, x2;
    float y1, y2;

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Coordinates are tracked only while the drawer is closed, and the method always returns
        // false, so it never consumes the event.
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            switch (touchevent.getAction()) {
                // when user first touches the screen we get x and y coordinate
                case MotionEvent.ACTION_DOWN: {
                    x1 = touchevent.getX();
                    y1 = touchevent.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    x2 = touchevent.getX();
                    y2 = touchevent.getY();

                    // if right to left sweep event on screen
                    if (x1 > x2) {
                        ((Integer) MyApplication.getInstance().get("appWidth")).intValue();
                    }
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public void dismisPopUp(PopupWindow dialog) {
        // Only stores the popup; the drawer callbacks and onBackPressed dismiss it later.
        popupWindow = dialog;
    }

    @Override
    public void lockNavigationMenu(LinearLayout startBtn) {
        // Any touch on the start button resets the drawer lock; returning false lets the button
        // still handle its own click.
        startBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lockNavigationDrawer();
                return false;
            }
        });
    }

    @Override
    public void refreashAdapter() {

        // Adds a listener that rebuilds the drawer adapter on a close while the shared counter is
        // below 1. Resetting the counter after adding lets each call allow one rebuild. Listeners
        // are never removed, so after two calls the next close runs two listeners: the first
        // rebuilds and moves the counter to 1, the second sees 1, skips, and moves it to 2.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (adapterRefreash < 1) {
                    drawerAdapter = new CreateDrawerAdapter(wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);
                }
                adapterRefreash++;

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        adapterRefreash = 0;

    }

    @Override
    public void openWebView(final MenuCell menuC, final AVLoadingIndicatorView animationView, final ImageView icon) {
        // Web menu cells are opened by the presenter, which also drives the loading indicator and
        // icon.
        presenter.openWebView(menuC, animationView, icon);
    }


    @Override
    public boolean checkData(boolean check) {

        // Dialog callback: a true answer reloads all data through the presenter. The return value
        // is always false.
        if (check) {
            presenter.redownloadData();
        }


        return false;
    }

    @Override
    public boolean checkFinish(boolean check) {

        if (check) {
            // Same as checkData: true reloads data, and false is always returned.
            presenter.redownloadData();
        }


        return false;
    }

    @Override
    public void onClick(View view) {

        // The rankings icon clears webSocialBool and, while openRankingsFragment is true, replaces
        // the content with LeaguesFragment after clearing the back stack. The header plays the
        // fade and opens the login and logout menu.
        switch (view.getId()) {


            case R.id.rl_right_icon:
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);

                if ((Boolean) MyApplication.getInstance().get("openRankingsFragment")) {
                    view.startAnimation(animation);
                    fragmentManager = getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragment = new LeaguesFragment();
                    myApp.set("fragment", fragment);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    closeDrawer();

                }


                break;

            case R.id.navigation_header:
                view.startAnimation(animation);
                // Kept in a field so closePopUpWindow can hide this menu's dialog on resume or
                // stop.
                logout = new LogoutUtil(this, hiddeDialog, wraperParser, fragmentManager);
                logout.showUserLoginLogoutMenu();
                break;
        }
    }


    //    ------------------------ INTERNET RESPONSE FUNCTIONS  -----------------------------------------------------------
    @Override
    public void showNoInternetDialog(NoInternetDialog dialogNoInternet) {
        // The dialog's delegate is this activity, so its answers arrive through the
        // DataDialogResponse methods above.
        noConnection = dialogNoInternet;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog version) {
        version.showDialog();
    }

    @Override
    public void showNoDataDialog(NoDataDialog dialogNoData) {
        ndd = dialogNoData;
        // A null dialog is ignored and nothing is shown.
        if (dialogNoData != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }
    @Override
    public void goToGuest() {
        // Sets redownloadData in the store before opening GuestActivity.
        MyApplication.getInstance().set("redownloadData", true);
        startActivity(new Intent(getBaseContext(), GuestActivity.class));
    }

    /**
     * Shows the error banner with the given text, sized from the store's notificationHeight and
     * textSizeNotification. After 2000 ms, the same duration passed to makeNotification, a fresh
     * Handler hides the container again.
     */
    public void showNotification(String text) {

        notification.setVisibility(View.VISIBLE);

        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this, text, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void showFBImage(Bitmap facebookImg) {
        // Success callback from the presenter's profile image download.
        ivProfileIcon.setImageBitmap(facebookImg);
    }

    @Override
    public void showFBImageErr(String error) {
        Log.d("error", error);
    }

    @Override
    public void showNotificationErr() {
        notification.setVisibility(View.VISIBLE);
        String notificationText = "";

        // Uses the "networkProblem" term when present, and otherwise falls back to a fixed English
        // message.
        notificationText = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null ? "No internet connection..." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();


        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), notificationText, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);
            }
        }, 2000);
    }


    private void initializeGMap() {

    }

}
