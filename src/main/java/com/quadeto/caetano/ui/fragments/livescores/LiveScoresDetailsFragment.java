/*
 * Shows live-score details for the league named in the fragment arguments "link" and
 * "league_name", and schedules interstitial ads. onCreateView seeds counters in MyApplication,
 * then scans the stored banners, which sets commericalExistsInList and posts delayed
 * interstitials. onResume then builds a new LSDetailsPresenter and binds the views. It creates the
 * adapter only on the first load, records a user stat, loads data and calls startOnResume with the
 * URL. onPause stops the presenter's timer and the keep-screen-on flag, and onStop cancels any
 * interstitial still pending.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveScoresDetailsFragment extends android.support.v4.app.Fragment implements LSDetailsView {

    private View view;
    private LSDetailsPresenter presenter;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Static, so it is shared by every instance. Once one instance creates the adapter, later
     * onResume calls skip startAdapter until onDestroy or onDestroyView sets the flag back to
     * false.
     */
    private static boolean firstLoad;

    private final MyApplication app = MyApplication.getInstance();
    private RecyclerView mRecyclerView;
    private TextView tvheader;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNotification;
    private String Url;
    private String leagueName = "";
    private int threadsNumber = 1;
    private int clickCounter = 0;
    /**
     * Set by addInterstitialBanner during onCreateView and passed to createAdapter later in
     * onResume, so that scan must run first.
     */
    private boolean commericalExistsInList = false;

    private LinkedHashMap<String, AppTerm> appTerms;
    private TimerTask task;
    private Timer timer;

    private Runnable runnable;
    private Runnable runnableAdMob;
    private Handler handler;

    private Handler handlerInter;
    private Handler handlerInterAdMob;
    private InterstitialAd interstitialAd;
    private InterstitialAd clickInterstitialAd;

    private  AVLoadingIndicatorView progressBar;

    public LiveScoresDetailsFragment() {


    }


    private int loadData = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        // Seeds the store with threadNumber 1, which onResume and startAdapter read back, and
        // resets the interstitial click counter.
        MyApplication.getInstance().set("threadNumber", threadsNumber);
        MyApplication.getInstance().set("clickInterstitialAdCounter", 0);
        addInterstitialBanner();

        return view;
    }

    private void startAdapter() {


        // The cast unboxes the stored threadNumber, so a missing entry throws
        // NullPointerException.
        presenter.createAdapter((int) MyApplication.getInstance().get("threadNumber"), mRecyclerView,commericalExistsInList);
    }

    private void loadLiveData() {

        presenter.loadData(Url, mRecyclerView,leagueName);
    }

    private void setupView(View view) {


        rlNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.livescoredetails);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        Bundle bundle = getArguments();
        // getArguments must return a bundle; with none, this call throws NullPointerException.
        Url = bundle.getString("link");

        leagueName = bundle.getString("league_name");
        fragmentManager = getFragmentManager();
        context = getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");


        // These entries must be stored as a Long and an Integer. The casts unbox them, so a
        // missing entry throws NullPointerException.
        notificationHeight = (long) app.get("notificationHeight");
        notificationTextSize = (int) app.get("textSizeNotification");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.livescoredetails);
        tvheader = (TextView) view.findViewById(R.id.header_image);

        // The header text is left empty when appTerms has no liveScoreTitle entry.
        if (appTerms.get("liveScoreTitle") == null) {
            tvheader.setText("");
        } else {
            tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
        }

    }


    private void addInterstitialBanner() {
        ArrayList<Banner> listBanners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        handlerInterAdMob = new Handler();
        // The AdMob interstitial is built only when this runnable runs, and it shows as soon as it
        // finishes loading. It is skipped if gameShowed is true at that moment.
        runnableAdMob = new Runnable() {

            @Override
            public void run() {
                if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                    interstitialAd = new InterstitialAd(view.getContext());
                    String adUnitId = "YOUR_ADMOB_UNIT_ID_7";
                    interstitialAd.setAdUnitId(adUnitId);

                    AdRequest.Builder builder = new AdRequest.Builder();

                    // Request for Ads
                    AdRequest adRequest = builder.build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded())
                                interstitialAd.show();
                        }
                    });
                }
            }
        };

        if (listBanners != null && listBanners.size() > 0) {
            boolean commericalExists = false;
            String googleAdMobStatus = "";

            for (int j = 0; j < listBanners.size(); j++) {
                googleAdMobStatus = listBanners.get(j).getGoogleAdMobStatus();

                // Becomes true once any scanned banner is type "1" on page "5001" or has AdMob
                // status "1", and then stays true. The scan can end early at the break below.
                commericalExistsInList = (listBanners.get(j).getBannerType().equals("1") &&  listBanners.get(j).getAppPageIndex().equals("5001") ) ? true: (googleAdMobStatus.equals("1") ? true: commericalExistsInList);

                if (listBanners.get(j).getBannerType().equals("4") && listBanners.get(j).getAppPageIndex().equals("5001")) {
                    // Only a close delay above 100 schedules the commercial, after (close delay −
                    // 100) seconds. For example, "130" gives (130 − 100) × 1000 = 30000 ms. The
                    // break keeps this to the first matching banner.
                    if (Integer.parseInt(listBanners.get(j).getCloseDelay()) > 100) {

                        final Banner interstitialBanner = listBanners.get(j);
                        handlerInter = new Handler();
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                                    new Commercial(fragmentManager, interstitialBanner).loadData(0);
                                }
                            }
                        };
                        int delay = (Integer.parseInt(listBanners.get(j).getCloseDelay()) - 100) * 1000; //milliseconds
                        commericalExists = true;
                        handlerInter.postDelayed(runnable, delay);
                        break;
                    }

                }

            }

            // The AdMob fallback needs both that no commercial was scheduled and that the last
            // scanned banner has status "1". gameShowed is checked now and again when the runnable
            // fires 15000 ms later.
            if (!commericalExists && googleAdMobStatus.equals("1")) {
                if (!((boolean) MyApplication.getInstance().get("gameShowed"))) {
                    handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                }

            }

        }
    }

    public boolean isCommericalExistsInList() {
        return commericalExistsInList;
    }

    @Override
    public void showNoInternet() {
        // appTerms is set only in setupView, so this works only after onResume has run, and it
        // needs a "serverIssue" term.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("serverIssue").getTerm(), notificationHeight, notificationTextSize, rlNotification, 20000, 500);
    }

    @Override
    public void hideProgressBar() {

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);

    }


    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = getArguments();
        // A new presenter is built on every resume, using the threadNumber seeded in onCreateView,
        // and an empty league name when that argument is missing.
        presenter = new LSDetailsPresenterImpl(this, (int) MyApplication.getInstance().get("threadNumber"), bundle.getString("league_name", ""));
        MyApplication.getInstance().set("fragment",this);
        setupView(view);

        // Only the first resume since the last destroy builds the adapter. Later resumes go
        // straight to loading data.
        if (!firstLoad) {
            startAdapter();
            firstLoad = true;
        }
        // The stat is sent with Settings.getUserR when the user is logged in, otherwise with
        // Settings.getUserD.
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "18", Settings.getUserR(context), "5001");

        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "18", Settings.getUserD(context), "5001");
        }

        loadLiveData();
        //set screen power always active
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.startOnResume(Url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startOnResume in onResume and clears the keep-screen-on flag set there.
        presenter.stopTimer();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared flag makes the next instance create its adapter again.
        firstLoad = false;
    }

    @Override
    public void onStop() {
        // Pending interstitial runnables are removed so no ad opens after the fragment stops. The
        // handlers are then nulled and are only recreated in onCreateView, so nothing is
        // rescheduled until the view is rebuilt.
        if (handlerInter != null) {
            if (runnable != null)
                handlerInter.removeCallbacks(runnable);
            handlerInter = null;
        }
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null)
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            handlerInterAdMob = null;
        }
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = false;

    }

}
