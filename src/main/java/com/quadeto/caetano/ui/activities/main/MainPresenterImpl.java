/*
 * Routes taps on the main navigation drawer to screens, and also passes a profile-picture download
 * and a data re-download through to the activity. Each menu index does one of three things: it
 * swaps a native fragment into the main container, it opens a web page, or it shows a short
 * notice. Native screens clear the back stack and replace the container. Web pages open through
 * WebChromeLoader on Android N and later; on older versions they open in a WebSocialFragment that
 * is added hidden, gets this presenter as its delegate, and is revealed by loadedSite.
 * setupFragments and openWebView record the tapped row's spinner and icon and the new fragment in
 * fields, and loadedSite reads those fields to restore the row, unlock the drawer and show the
 * page. The app-wide MyApplication map carries the other shared state: the current fragment under
 * "fragment", the web flag under webSocialBool, and the links and terms that individual cases
 * read.
 */
package com.quadeto.caetano.ui.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.commericalmeritum.settings.Util;
import com.tordebex.pojo.MenuCell;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.fantasygame.FantasyLoginDialog;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.network.asynctasks.DownloadFacebookPicture;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.download.DownloadDataPresenter;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.ui.fragments.Academy2Fragment;
import com.quadeto.caetano.ui.fragments.IngresoFragment;
import com.quadeto.caetano.ui.fragments.Managers2Fragment;
import com.quadeto.caetano.ui.fragments.ManagersFragment;
import com.quadeto.caetano.ui.fragments.NewsFragment;
import com.quadeto.caetano.ui.fragments.PartnersFragment;
import com.quadeto.caetano.ui.fragments.Players2Fragment;
import com.quadeto.caetano.ui.fragments.PlayersFragment;
import com.quadeto.caetano.ui.fragments.SportsFragment;
import com.quadeto.caetano.ui.fragments.Under20PlayersFragment;
import com.quadeto.caetano.ui.fragments.VideoFragment;
import com.quadeto.caetano.ui.fragments.WebSocialFragment;
import com.quadeto.caetano.ui.fragments.aboutUs.AcademyFragment;
import com.quadeto.caetano.ui.fragments.aboutUs.AnacletoCampanellaFragment;
import com.quadeto.caetano.ui.fragments.aboutUs.DirectivaFragment;
import com.quadeto.caetano.ui.fragments.aboutUs.SedeSocialFragment;
import com.quadeto.caetano.ui.fragments.aboutUs.SymbolsFragment;
import com.quadeto.caetano.ui.fragments.contactUs.ContactUsFragment;
import com.quadeto.caetano.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.caetano.ui.fragments.livescores.LiveScoresFragment;
import com.quadeto.caetano.ui.fragments.predicitions.PredictionsFragment;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.caetano.util.FragmentUtils;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.WebChromeLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * Implements both the presenter contract that MainActivity calls and AsyncResponse, so one object
 * can be handed to the picture download task as its result receiver. All UI work goes through the
 * single MainActivity given at construction, using a FragmentManager fetched from it again on each
 * tap that changes screens.
 */
public class MainPresenterImpl implements MainPresenter, AsyncResponse {

    public static final String BASQUETE_FEMINO_LINK = "http://basquetexv.com.br/feminino/";
    public static final String BASQUETE_MASCULINO_LINK = "http://basquetexv.com.br/masculino/";
    public static final String WEB_SHOP_LINK = "http://www.xvmania.com.br/";

    /**
     * Supplied by the caller rather than created here; redownloadData calls it only after the user
     * check passes.
     */
    private DownloadDataPresenter downloadPresenter;
    /**
     * Read once from the app map at construction; the cast expects the value under "BariolDefault"
     * to be a Typeface and would throw ClassCastException for any other non-null type.
     */
    private Typeface bariol;
    /**
     * Reassigned from mainActivity.getSupportFragmentManager() by every branch that changes
     * fragments. loadedSite uses whatever value was assigned last, and the field stays null until
     * the first such branch runs.
     */
    private FragmentManager fragmentManager;
    /**
     * The most recently created screen, kept in step with the app map entry "fragment". loadedSite
     * reveals this field, so in the pre-N web path it must still be the hidden WebSocialFragment
     * when that page reports back. Tapping another item that assigns a new fragment first changes
     * what loadedSite shows.
     */
    private Fragment fragment;

    /**
     * Host of the drawer and the fragment container; drawer locking, closing, toasts and activity
     * starts all go through it.
     */
    private MainActivity mainActivity;
    private FantasyLoginDialog fantasyLoginDialog;
    private NoInternetDialog noConnection;
    /**
     * Fades from full to 20 percent opacity and is started on the tapped row as touch feedback;
     * one instance is shared by every row.
     */
    private AlphaAnimation animation;
    /**
     * Popup handed in by the activity; loadedSite dismisses it when a page finishes and skips it
     * when the constructor got null.
     */
    private PopupWindow pw;
    /**
     * Filled only by case "820", which reads it from the app map each time that case runs and
     * looks up the "notAvailable" message in it.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * The spinner and icon of the item whose page is loading. loadedSite hides the spinner, shows
     * the icon again and forgets the icon.
     */
    private AVLoadingIndicatorView anim;
    private ImageView imageItem;

    /**
     * Keeps the activity, the download presenter and the popup, builds the shared tap animation
     * and loads the typeface. Nothing starts loading here; all work begins later with drawer taps
     * or the activity's own calls.
     */
    public MainPresenterImpl(MainActivity mainActivity, DownloadDataPresenter downloadPresenter, PopupWindow pw) {
        this.mainActivity = mainActivity;
        animation = new AlphaAnimation(1.0f, 0.2f);
        bariol = (Typeface) MyApplication.getInstance().get("BariolDefault");
        this.downloadPresenter = downloadPresenter;
        this.pw = pw;
    }

    @Override
    public void redownloadData() {
        // The user value from Settings.getUserR picks the path. For example, "0" sends the user to
        // the guest screen and downloads nothing, while a value such as "1234" calls
        // downloadPresenter.downloadData().
        if (com.esports.service.settings.Settings.getUserR(mainActivity.getBaseContext()).equals("0")) {
            mainActivity.goToGuest();
        } else {
            // DOWNLOAD DATA
            downloadPresenter.downloadData();
        }
    }

    /**
     * Fetches the profile picture in the background when a connection exists, and otherwise shows
     * the no-internet dialog; results come back through the two AsyncResponse callbacks below.
     */
    @Override
    public void downloadFBImage() {

        // Connectivity is checked with the base context of the activity, so the check itself needs
        // no UI.
        if (NetworkConnectionUtil.isNetworkConnected(mainActivity.getBaseContext())) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor. The picture address comes from
            // the app's own com.quadeto.caetano.settings.Settings, not the imported esports
            // Settings, and the task receives this presenter as its AsyncResponse.
            new DownloadFacebookPicture(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, com.quadeto.caetano.settings.Settings.getFacebookProfilePicture(mainActivity));
        } else {
            // When offline, a fresh DownloadDataPresenterImpl is built only to open its
            // no-internet dialog. No task is started, so neither callback below fires for this
            // call.
            new DownloadDataPresenterImpl(mainActivity.getBaseContext()).openNoInternetDialog();
        }

    }

    /**
     * Success callback from AsyncResponse: hands the downloaded bitmap straight to the activity,
     * which decides how to show it.
     */
    @Override
    public void onImgDownloadSucces(Bitmap bitmap) {
        mainActivity.showFBImage(bitmap);
    }

    /**
     * Error callback from AsyncResponse: forwards the message text unchanged so the activity can
     * show it.
     */
    @Override
    public void onImgDownloadError(String text) {
        mainActivity.showFBImageErr(text);
    }

    /**
     * Ends a page load started by a pre-N web branch. Those branches locked the drawer open,
     * showed a spinner and added the WebSocialFragment hidden, and this method undoes each step.
     * When visible is false, the loading state is cleared and the drawer unlocked, but the
     * fragment stays hidden.
     */
    @Override
    public void loadedSite(boolean visible) {
        // The popup is optional, since the constructor accepts null.
        if (pw != null) {
            pw.dismiss();
        }

        // Only the icon reference is cleared below; anim is kept, and a later pre-N setupFragments
        // call will set it invisible again without harm.
        if (anim != null) {
            anim.setVisibility(View.INVISIBLE);
        }

        if (imageItem != null) {
            imageItem.setVisibility(View.VISIBLE);
        }
        // The load has ended, so a later tap on the same item opens its page again.
        imageItem = null;

        // Reverses lockNavigationDrawerOpen from the web branches. It runs on both outcomes, so
        // the user can use the drawer even when the page is left hidden.
        mainActivity.unLockNavigationDrawer();
        if (visible) {
            try {
                // Reveals the fragment that was added with hide(). commitAllowingStateLoss lets
                // the change go through even after the activity has saved its state, where
                // commit() would throw IllegalStateException; the cost is that this show is not
                // part of the saved state.
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                // The drawer closes only after the show succeeds, so the user lands on the page
                // that was just revealed.
                mainActivity.closeDrawer();
            } catch (RuntimeException err) {
                // Any RuntimeException from the block is caught here, including a
                // NullPointerException when fragmentManager was never set. closeDrawer is then
                // skipped and the drawer stays open, but the app keeps running.
                err.getStackTrace();
            }
        }
    }

    @Override
    public void setupFragments(String index, View v, AVLoadingIndicatorView avi, ImageView icon) {
        // Only the pre-N branch below can set this, so on N and later it is false on every call
        // and each web case starts a fresh load.
        boolean isAlreadyLoading = false;

        // On N and later, web pages open through WebChromeLoader instead of a hidden fragment, so
        // the icon is simply kept visible and neither anim nor imageItem is recorded.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            icon.setVisibility(View.VISIBLE);
            v.startAnimation(animation);

        } else {
            // Pre-N bookkeeping: hides the spinner of the previously recorded row and shows its
            // icon again before the new row is recorded, so at most one row shows a spinner.
            if(anim != null) {
                anim.setVisibility(View.INVISIBLE);
            }

            if(imageItem != null) {
                imageItem.setVisibility(View.VISIBLE);
            }

            // Compares references, and is true only while the ImageView tapped earlier is still
            // recorded, that is before loadedSite has cleared it. Example: tap row A, so imageItem
            // = A; tap A again before the page reports back, and web cases only animate and close
            // the drawer. After loadedSite sets imageItem to null, the next tap on A starts a new
            // load. A null icon while nothing is recorded also compares equal.
            if(imageItem == icon) {
                isAlreadyLoading = true;
            }

            // Recorded for every index on pre-N, including native screens and unknown indexes;
            // loadedSite and the next tap read these fields.
            anim = avi;
            imageItem = icon;
        }

        // Starts as an empty bundle; web cases replace it with one that holds "link" and, in some
        // cases, "flag".
        Bundle args = new Bundle();
        // A switch on a String compares with equals, so only exact index text matches; for example
        // "01" falls through to default.
        switch (index) {

            // Home screen: follows the native pattern, but also calls FragmentUtils.clearHomeFrag
            // and names its back-stack entry "HomeScreen" instead of null, so the entry can be
            // located by that name.
            case "1":
                // Native screens reset the app-wide web flag to false before they are shown, so
                // code reading webSocialBool sees that no web page is in front.
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                // Both clean-up calls run before the transaction, so the entry pushed below is
                // added after the clearing and is not removed by it.
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                FragmentUtils.clearHomeFrag(fragmentManager);

                fragment = new NewsHomeFragment();
                // Stored under "fragment" so code outside this class can reach the screen now on
                // display; the field holds the same reference for loadedSite.
                MyApplication.getInstance().set("fragment", fragment);
                // replace removes whatever fragments sit in R.id.fragment_main, unlike the web
                // path, which adds a hidden fragment next to them. addToBackStack lets Back undo
                // this replace.
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack("HomeScreen").commit();
                mainActivity.closeDrawer();
                break;
            // Native SportsFragment: the same steps as home, minus the home-specific clearing,
            // with an unnamed back-stack entry.
            case "530":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new SportsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native NewsFragment, using the same clear-then-replace steps as "530".
            case "10":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new NewsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native LiveScoresFragment, same steps as "530".
            case "50":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new LiveScoresFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native LeaguesFragment, same steps as "530".
            case "740":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native AcademyFragment, same steps as "530".
            case "60":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new AcademyFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native SedeSocialFragment, same steps as "530".
            case "473":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new SedeSocialFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native DirectivaFragment after clearing the back stack; "430" shows the same class
            // without clearing.
            case "170":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new DirectivaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native AnacletoCampanellaFragment after clearing the back stack; "251" shows the
            // same class without clearing.
            case "160":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new AnacletoCampanellaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native SymbolsFragment, same steps as "530".
            case "290":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new SymbolsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Web item whose address is written in the code rather than read from AllLinks. It
            // uses the two-path pattern shared by the other web cases: WebChromeLoader on N and
            // later, a hidden WebSocialFragment before that, and a stats call after either path.
            case "151":

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // A repeat tap while this row's page is loading gets feedback only, with no
                    // second load. As noted above, this branch cannot run on N and later.
                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = "http://www.futebolpaulista.com.br/Competicoes/Tabela.aspx?idCampeonato=73&ano=2019&nav=0";
                        // The loader is built for its side effects with the link and the activity,
                        // and no reference to it is kept.
                        new WebChromeLoader(link, mainActivity);
                        // Only this N-and-later path sets the web flag to true; the pre-N path
                        // below leaves whatever value it had.
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    // Pre-N repeat tap: the page already loading in the hidden fragment is left
                    // alone, and only the feedback runs.
                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview
                        // Arguments read by WebSocialFragment: "link" is the page address, and
                        // this case sets no "flag".
                        args = new Bundle();
                        String link = "http://www.futebolpaulista.com.br/Competicoes/Tabela.aspx?idCampeonato=73&ano=2019&nav=0";
                        args.putString("link", link);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        // The drawer is held open while the page loads out of sight, so the user
                        // stays on the menu with the spinner showing until loadedSite unlocks it.
                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        // Shows the spinner of the tapped row; loadedSite later hides it through
                        // the anim field recorded above.
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        // add keeps the current screen in the container, and hide() keeps the new
                        // page invisible until loadedSite shows it. A replace would remove the
                        // screen in view before the page was ready.
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // Stats are sent after either path, including repeat taps. Logged-in users are
                    // reported by getUserR and others by getUserD, under category "18".
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "151");
                    } else {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserD(mainActivity), "151");
                    }
                break;
            // Native Players2Fragment, same clear-then-replace steps as "530".
            case "191":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new Players2Fragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native PlayersFragment, same steps as "530".
            case "190":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new PlayersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native ManagersFragment, same steps as "530".
            case "200":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new ManagersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native Managers2Fragment, same steps as "530".
            case "201":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new Managers2Fragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native VideoFragment, same steps as "530".
            case "20":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new VideoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Same web pattern as "151", but the address comes from getFacebookURL on the AllLinks
            // object in the app map. The cast expects "allLinks" to hold an AllLinks, and the
            // lookup runs only when a load starts, not on repeat taps.
            case "210":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL();
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview
                        args = new Bundle();
                        args.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL());

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "210");
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "210");
                    }
                break;
            // Same web pattern, with the address from getTwitterURL. Here fragmentManager is
            // fetched before the flag is set; neither step reads the other, so the order has no
            // effect.
            case "220":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL();
                        new WebChromeLoader(link, mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();

                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        args = new Bundle();
                        args.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL());

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "220");
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "220");
                    }
                break;
            // Same web pattern, with the address from getEclecticaLink on AllLinks.
            case "850":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = ((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink();
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        args = new Bundle();
                        args.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink());

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "850");
                    } else {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserD(mainActivity), "850");
                    }
                break;
            // Same web pattern, with the address from getInstagramURL on AllLinks.
            case "230":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL();
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        args = new Bundle();
                        args.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL());

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "230");
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "230");
                    }
                break;
            // Same web pattern, with the address from getYoutubeUrl on AllLinks.
            case "240":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = ((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl();
                        new WebChromeLoader(link, mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        args = new Bundle();
                        args.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl());

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                // ----- Collect user stats -----
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "240");
                } else {
                    Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "240");
                }
                break;
            // Same web pattern, with the address from getStoreURL on AllLinks.
            case "300":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL();
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        args = new Bundle();
                        args.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "300");
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "300");
                    }
                break;
            // Native PartnersFragment, same clear-then-replace steps as "530".
            case "70":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PartnersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native ContactUsFragment, same steps as "530".
            case "130":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new ContactUsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native IngresoFragment, same steps as "530".
            case "341":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new IngresoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Opens the same screen as "62".
            case "510":
            case "62":

                // Shared body for "510" and "62": shows Academy2Fragment after clearing the back
                // stack.
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new Academy2Fragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // PredictionsFragment opens only with a connection; offline, the activity shows its
            // error and the current screen stays. This case neither touches the web flag nor
            // updates the "fragment" map entry, so that entry keeps the previous screen while the
            // field holds the new one.
            case "620":
                v.startAnimation(animation);

                // Passes the activity itself as the context, whereas downloadFBImage passes the
                // base context.
                if(NetworkConnectionUtil.isNetworkConnected(mainActivity)) {
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    fragment = new PredictionsFragment();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                                .addToBackStack(null).commit();
                } else {
                    mainActivity.showNotificationErr();
                }

                // The drawer closes in both outcomes, so an offline tap still dismisses the menu
                // after the error appears.
                mainActivity.closeDrawer();
                break;
            // Magazine item: its address comes from getMagazineUrl, and this case sends "flag"
            // with the link on the pre-N path.
            case "30":

                // Read before the version check, so the app map lookup and cast also run on a
                // repeat tap that opens nothing.
                String magazineUrl = ((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl();

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        new WebChromeLoader(magazineUrl, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        args = new Bundle();
                        args.putString("link", magazineUrl);
                        // "flag" is true here, unlike the web cases from "151" to "300";
                        // WebSocialFragment reads it together with "link".
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }

                }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "30");
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "30");
                    }
                break;
            // Shows AnacletoCampanellaFragment as "160" does, but without clearing the back stack.
            // The new entry is pushed on top of existing ones, so Back returns to the screen that
            // was showing.
            case "251":
                v.startAnimation(animation);
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();

                fragment = new AnacletoCampanellaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Shows DirectivaFragment as "170" does, again without clearing the back stack, so
            // Back returns to the previous screen.
            case "430":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();

                fragment = new DirectivaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Native Under20PlayersFragment, same clear-then-replace steps as "530".
            case "193":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                fragment = new Under20PlayersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer();
                break;
            // Message only: no screen change, no animation, and the drawer stays open. The terms
            // map is pulled from the app map with an unchecked cast on each tap.
            case "820":
                appTerms =  (LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms");

                // The localized "notAvailable" term is used when present; when the key is missing,
                // the fixed English text below is shown instead.
                if(appTerms.get("notAvailable") != null) {
                    Toast.makeText(mainActivity, appTerms.get("notAvailable").getTerm(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mainActivity, "Not available at the moment", Toast.LENGTH_LONG).show();
                }
                break;

            // Academy cases
            case "54":
                // Academy web items "54", "55", "53", "56" and "51" carry fixed addresses in the
                // code and always send "flag" true on the pre-N path; otherwise they follow the
                // same two-path pattern as "30".
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+11";
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+11";
                        args = new Bundle();
                        args.putString("link", link);
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }
                }

                // ----- Collect user stats -----
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "30");
                } else {
                    Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "30");
                }
                break;
            // Academy web item with its own fixed address; same steps as "54".
            case "55":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+13";
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+13";
                        args = new Bundle();
                        args.putString("link", link);
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }
                }

                // ----- Collect user stats -----
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "30");
                } else {
                    Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "30");
                }
                break;
            // Academy web item with its own fixed address; same steps as "54".
            case "53":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+17";
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+17";
                        args = new Bundle();
                        args.putString("link", link);
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }
                }

                // ----- Collect user stats -----
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "30");
                } else {
                    Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "30");
                }
                break;
            // Academy web item with its own fixed address; same steps as "54".
            case "56":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+20+1%C2%AA+Divis%C3%A3o/2018/Classifica%C3%A7%C3%A3o";
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+20+1%C2%AA+Divis%C3%A3o/2018/Classifica%C3%A7%C3%A3o";
                        args = new Bundle();
                        args.putString("link", link);
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }
                }

                // ----- Collect user stats -----
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "30");
                } else {
                    Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "30");
                }
                break;
            // Academy web item with its own fixed address; same steps as "54".
            case "51":
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {
                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Copa+Paulista";
                        new WebChromeLoader(link, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();
                    }

                } else {

                    if (isAlreadyLoading) {
                        v.startAnimation(animation);
                        mainActivity.closeDrawer();
                    } else {// Or go to webview

                        String link = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Copa+Paulista";
                        args = new Bundle();
                        args.putString("link", link);
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        v.startAnimation(animation);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();
                    }
                }

                // ----- Collect user stats -----
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), "30");
                } else {
                    Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), "30");
                }
                break;
            // Unknown indexes change nothing on screen and leave the drawer open, though on pre-N
            // the spinner and icon bookkeeping above has already run.
            default:
                break;
        }
    }

    /**
     * Opens a menu item's web address according to getWebOpenInApp. "0" hands the decoded address
     * to an external app through ACTION_VIEW. "1" loads it in-app exactly like the web cases of
     * setupFragments. Any other value, or an empty type or address, does nothing. Unlike
     * setupFragments, there is no repeat-tap check and no tap animation.
     */
    @Override
    public void openWebView(MenuCell item, AVLoadingIndicatorView avi, ImageView icon) {
        String type = item.getWebOpenInApp();

        // Records the row without first restoring a previously recorded row, unlike the pre-N part
        // of setupFragments; loadedSite later clears imageItem.
        anim = avi;
        imageItem = icon;

        try {
            // ----- Get type and link -----
            String url = URLDecoder.decode(item.getWebUrl(), "UTF-8");

            // Both strings must be non-empty; an empty type or an empty decoded address skips all
            // work, including stats.
            if(!type.isEmpty() && !url.isEmpty()) {
                if (type.equals("0")) {// Open in browser
                    // The web flag is set before the user leaves for the external app.
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    // Uri.parse does no validation. If no installed app can handle the intent,
                    // startActivity throws ActivityNotFoundException, which is not caught in this
                    // method.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    // The drawer is closed before the external app starts, so it is already shut
                    // when the user returns.
                    mainActivity.closeDrawer();
                    mainActivity.startActivity(intent);

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        // Stats use the item's own index as the last argument, with the same
                        // logged-in and guest split as setupFragments.
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), item.getIndex());
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), item.getIndex());
                    }

                } else if (type.equals("1")) {// Open in webview

                    // The N-and-later path matches setupFragments: the loader is built with the
                    // address, the flag is set and the back stack is cleared.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        new WebChromeLoader(url, mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer();

                    } else {

                        // The pre-N bundle always carries "flag" true together with the decoded
                        // "link".
                        Bundle args = new Bundle();
                        args.putString("link", url);
                        args.putBoolean("flag", true);

                        // ----- Open new webview -----
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);

                        // Locked open until loadedSite unlocks it, matching the web cases of
                        // setupFragments.
                        mainActivity.lockNavigationDrawerOpen();

                        fragment = new WebSocialFragment();
                        fragment.setArguments(args);

                        ((WebSocialFragment) fragment).delegate = this;
                        // The spinner recorded in anim becomes visible here; loadedSite hides it
                        // once the page reports back.
                        avi.setVisibility(View.VISIBLE);

                        MyApplication.getInstance().set("fragment", fragment);

                        // Added hidden beside the current screen and revealed only by loadedSite,
                        // so a page that never reports back stays hidden and keeps the drawer
                        // locked open.
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .hide(fragment).commit();

                    }

                    // ----- Collect user stats -----
                    if (Settings.isLoggedIn(mainActivity)) {
                        // Stats for in-app loads run after either version path.
                        Util.collectUserStats(mainActivity, "18", Settings.getUserR(mainActivity), item.getIndex());
                    } else {
                        Util.collectUserStats(mainActivity, "18", com.esports.service.settings.Settings.getUserD(mainActivity), item.getIndex());
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so decode is not expected to
            // throw this exception. If it did, the trace is printed and nothing opens.
            e.printStackTrace();
        }
    }
}
