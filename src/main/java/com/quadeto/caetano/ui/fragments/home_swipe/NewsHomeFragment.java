/*
 * Builds the home news screen: a live-match web view, a home/draw/away bet row for a featured
 * match, a header banner that can fall back to AdMob, a pager of up to four top news items with
 * dot indicators, and a news list. Nearly all data comes from the MyApplication singleton map
 * under string keys such as "homeScreenArrayList", "topNewsList", "appTerms", "allLinks",
 * "homeMatchOdds" and "betMatchIds". onCreateView calls prepareData, which calls refreshHeader;
 * that builds the header and odds row and the news pager and list, and 1.5 s later it builds the
 * banner. A tap on an odd goes through setupAvailableOdds to placeBet, which chooses a dialog from
 * user and server settings. onResume starts a Timer that moves the top news pager every 4 s;
 * onPause, onDestroy or a touch on the pager stops it.
 */
package com.quadeto.caetano.ui.fragments.home_swipe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quadeto.caetano.R;
import com.quadeto.caetano.fantasygame.GameBetDialog;
import com.quadeto.caetano.fantasygame.PlaceBetDialog;
import com.quadeto.caetano.fantasygame.Verification18Dialog;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.pojo.TeamTerms;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.fragments.sports_radar.HomeScreenSR;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are looked up again on each refresh, and most handlers read the singleton map again when
 * they run, so a tap acts on the values stored there at that moment, not on those present at
 * setup.
 */
public class NewsHomeFragment extends Fragment {
    private NewsRecyclerAdapter newsAdapter;
    private RecyclerView recylerViewNewsItems;
    private View view;
    private ArrayList<HomeScreenNews> newsArrayList;
    private Bundle bundle;
    private Context context;
    /**
     * Passed to the bet dialogs as the tag that says which button was tapped: the home button
     * sends 1, the away button 2 and the middle draw button 3.
     */
    private static int HOME_BET = 1,AWAY_BET = 2,DRAW_BET = 3;
    private AllLinks allLinks;
    private ArrayList<Banner> banners;
    private PictureBanner pictureBanner;
    private RelativeLayout relative;
    private WebView wvWeb;
    private LinearLayout betOdds;
    private RelativeLayout homeOdd, xOdd, awayOdd;
    private TextView homeOddTxt, xOddTxt, awayOddTxt;
    private Verification18Dialog verification18Dialog;
    /**
     * Read once, when the fragment object is constructed. setupHeaderTopNews and the web view
     * error page use this copy, while setupOdds, placedBet, noOdds and placeBet read the map again
     * into locals of the same name.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    private boolean visibility = false;
    LinearLayout linear;
    private Fragment fragment;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private FragmentManager fragmentManager;
    private NestedScrollView scrollView;
    private AlphaAnimation animation;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    /**
     * Set by setupHeaderTopNews to the number of pages shown, from 0 to 4. onResume starts the
     * auto-scroll timer only when it is above zero.
     */
    int sizeOfTopNews = 0;

    private ViewPager viewPager;
    private TimerTask task;
    private Handler handler;
    private RadioGroup radioGroup;
    private Timer timer;
    /**
     * Auto-scroll state. page is reset from the pager's current item on every tick. countUp is
     * kept across ticks and across pauses, so the direction of travel survives onPause and
     * onResume.
     */
    private int page = 0;
    private boolean countUp = true;

    /**
     * Holds the latest Commercial made for the header banner. setupHeaderCommercial and the
     * delayed addHeaderBanner each replace it.
     */
    private Commercial commercial = null;

    private boolean firstCreateFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields set below (the list view, the news copy, teamTerms, scrollView, animation)
        // must be assigned before prepareData, because the setup methods it reaches use them:
        // setupHeaderTopNews passes scrollView to the adapter, and placeBet passes teamTerms to
        // the dialogs.
        view = inflater.inflate(R.layout.fragment_news_home, null);
        // Several methods cast this context to MainActivity (for openWeb, notification and the
        // dialogs), so the fragment has to be shown inside that activity.
        context = view.getContext();
        recylerViewNewsItems = (RecyclerView) view.findViewById(R.id.recylerViewNewsItems);
        // Copying keeps later changes to this list from touching the list stored in the singleton
        // map.
        newsArrayList = new ArrayList<>((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
        linear = (LinearLayout) view.findViewById(R.id.linear);
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        // One animation, from full opacity to 0.2, is shared by all three odd buttons and plays on
        // each tap as visual feedback.
        animation = new AlphaAnimation(1, 0.2f);

        // Builds every section of the screen. prepareData runs refreshHeader, which also creates
        // newsAdapter, so the adapter exists by the time the check below stores it.
        prepareData();

        // Only a fragment that is visible when its view is created registers itself and its news
        // adapter in the singleton map. The adapter stored is the one from the last
        // setupHeaderTopNews call inside refreshHeader.
        if (getUserVisibleHint()) {
            MyApplication.getInstance().set("fragment", this);
            MyApplication.getInstance().set("homeScreenNewsAdapter", newsAdapter);
        }

        return view;
    }

    /**
     * Runs 1.5 s after refreshHeader (see there). It first hides both slots. It then shows either
     * the app's own header banner, or an AdMob banner whose slot stays hidden until an ad loads.
     */
    private void addHeaderBanner() {
        final PictureBanner headerBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);
        final AdView ad = new AdView(view.getContext());

        // Hiding both slots first means a refresh starts from an empty header, whichever of the
        // two branches below runs.
        adSpace.setVisibility(View.GONE);
        headerBanner.setVisibility(View.GONE);

        if (banners != null && banners.size() > 0) {
            boolean headerBannerFound = false;
            String googleAdStatus = "";
            for (int i = 0; i < banners.size(); i++) {

                // This is assigned before the header match is tested. If no banner matches, the
                // loop runs to the end and the fallback below sees the last banner's status. For
                // example, with banners A (status "0") and B (status "1") and neither matching,
                // googleAdStatus ends as "1" and AdMob is loaded.
                googleAdStatus = banners.get(i).getGoogleAdMobStatus();

                // A header banner is the first one with position "0", type "1" and page index "1".
                // Only that first match is used.
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") &&
                        banners.get(i).getAppPageIndex().equals("1")) {
                    headerBanner.setVisibility(View.VISIBLE);
                    // This replaces the Commercial that setupHeaderCommercial created for the same
                    // view earlier in the refresh. The two differ only in the loadData argument.
                    commercial = new Commercial(context, banners.get(i), headerBanner, ((MainActivity) context).openWeb);
                    commercial.loadData(0);
                    headerBannerFound = true;
                    break;
                }
            }

            // No own header banner: fall back to AdMob when the last banner allows it
            if (!headerBannerFound) {
                if (googleAdStatus.equals("1")) {
                    headerBanner.setVisibility(View.GONE);
                    ad.setAdSize(AdSize.BANNER);
                    ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    adSpace.addView(ad);
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    AdRequest request = adRequestBuilder.build();
                    ad.loadAd(request);
                    // adSpace becomes visible only in onAdLoaded. If the ad never loads, the
                    // AdView stays attached but its slot stays hidden.
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adSpace.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs inside refreshHeader, before the delayed addHeaderBanner. It reads the banner list into
     * the field and shows the header view only when a banner matches the same position, type and
     * page rule. A null list, an empty list or no match all hide the view.
     */
    private void setupHeaderCommercial() {
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner headerBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        if (banners != null) {
            if (banners.size() > 0) {
                boolean headerBannerFound = false;
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") &&
                            banners.get(i).getAppPageIndex().equals("1")) {
                        headerBanner.setVisibility(View.VISIBLE);
                        commercial = new Commercial(context, banners.get(i), headerBanner, ((MainActivity) context).openWeb);
                        commercial.loadData(5);
                        headerBannerFound = true;
                        break;
                    }
                }
                if (!headerBannerFound) {
                    headerBanner.setVisibility(View.GONE);
                }
            } else {
                headerBanner.setVisibility(View.GONE);
            }
        } else {
            headerBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Order of a refresh: addHeaderItems (live-match view, odds, top news), then a delayed banner
     * pass, then odds, header commercial and top news again. setupOdds and setupHeaderTopNews
     * therefore run twice per refresh, and the state left by the second run (click listeners,
     * adapter, dots) is what the screen keeps.
     */
    public void refreshHeader() {
        addHeaderItems();
        // The Handler attaches to the looper of the calling thread. The banner list is read again
        // when the Runnable fires 1500 ms later, so any banners stored in the map during that
        // delay are used.
        Handler commercialHandler = new Handler();
        commercialHandler.postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                                              addHeaderBanner();
                                          }
                                      }, 1500
        );
        setupOdds();
        setupHeaderCommercial();
        setupHeaderTopNews();
    }

    /**
     * Rebuilds the news list adapter and the top news pager from the singleton map. It must run
     * after onCreateView has set recylerViewNewsItems and scrollView.
     */
    private void setupHeaderTopNews() {
        newsArrayList = new ArrayList<>((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
        ArrayList<HomeScreenNews> topNews = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
        // The stored Boolean is unboxed, so "topNewsHeader" must be set in the map; a missing key
        // throws here. "topNewsList" must likewise hold a list, because its size is read below.
        boolean topNewsHeader = (Boolean) MyApplication.getInstance().get("topNewsHeader");

        // A new adapter is made on every call, over the fresh copy of "homeScreenArrayList". Only
        // the last one stays attached to the list.
        newsAdapter = new NewsRecyclerAdapter(newsArrayList, view.getContext(), getActivity().getSupportFragmentManager(), scrollView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        recylerViewNewsItems.setLayoutManager(mLayoutManager);
        recylerViewNewsItems.setItemAnimator(new DefaultItemAnimator());
        // The list does not scroll by itself, so the whole page, header and news together, scrolls
        // inside the NestedScrollView passed to the adapter.
        recylerViewNewsItems.setNestedScrollingEnabled(false);

        recylerViewNewsItems.setAdapter(newsAdapter);
        recylerViewNewsItems.setFocusable(false);

        TextView headerTitle = (TextView) view.findViewById(R.id.first_header_tekst);
        if (topNewsHeader) {
            // Each header label uses the server term when "appTerms" has one and a built-in text
            // otherwise.
            headerTitle.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
        } else {
            headerTitle.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
        }

        TextView latestNews = (TextView) view.findViewById(R.id.second_header_tekst);
        latestNews.setText(appTerms.get("latestNews") != null ? appTerms.get("latestNews").getTerm() : "LATEST NEWS");
        TextView noDataText = (TextView) view.findViewById(R.id.no_data);
        noDataText.setText(appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "Sin datos disponibles...");

        viewPager = (ViewPager) view.findViewById(R.id.flipper);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        // The pager shows at most four top news items. With 7 items sizeOfTopNews is 4, with 3
        // items it is 3, and with 0 items the no-data text replaces the pager and dots.
        if (topNews.size() > 4) {
            sizeOfTopNews = 4;

        } else {
            sizeOfTopNews = topNews.size();
        }
        if (sizeOfTopNews == 0) {
            noDataText.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);

            // The adapter gets the clamped count, so it can show fewer pages than topNews holds.
            SwipeAdapter swipeAdapter = new SwipeAdapter(context, topNews, sizeOfTopNews, getActivity().getSupportFragmentManager());
            viewPager.setAdapter(swipeAdapter);
            viewPager.setPageMargin(20);

            // The dots from an earlier call are cleared, so a refresh does not append a second
            // set.
            radioGroup.removeAllViews();

            for (int i = 0; i < sizeOfTopNews; i++) {
                RadioButton radioBtn = new RadioButton(context);
                radioBtn.setButtonDrawable(R.drawable.grey_circle_swipe);
                int px = dpToPx(context);
                radioBtn.setPadding(px, 0, px, 0);
                // Each dot's id and index equal its page number. check(0) and
                // getChildAt(currentItem) below depend on that match.
                radioBtn.setId(i);
                // Disabled dots ignore taps, so only the pager changes which dot is highlighted.
                radioBtn.setEnabled(false);
                radioGroup.addView(radioBtn, i);
                if (i == 0) {
                    radioBtn.setButtonDrawable(R.drawable.blue_circle_swipe);
                }
            }
            radioGroup.check(0);
            // Each call adds another listener and never removes the earlier ones. They all repaint
            // the dots the same way from the current item.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // It reads getCurrentItem rather than the position argument, so the blue dot
                    // moves when the pager changes its current item, not while a page is only
                    // partly dragged. It relies on a dot existing for each page index.
                    int currSelectedPositon = viewPager.getCurrentItem();
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                        rb.setButtonDrawable(R.drawable.grey_circle_swipe);
                    }
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(currSelectedPositon);
                    rb.setButtonDrawable(R.drawable.blue_circle_swipe);
                }

                @Override
                public void onPageSelected(int position) {
                    int currSelectedPositon = viewPager.getCurrentItem();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    int currSelectedPositon = viewPager.getCurrentItem();
                }
            });
        }
    }

    /**
     * Keeps the items whose date and time lie within 10 whole days of now, in either direction,
     * since the difference is taken as an absolute value. Each item's date and time must parse as
     * "yyyy-MM-dd HH:mm:ss".
     */
    private ArrayList<HomeScreenNews> lastTenDays(ArrayList<HomeScreenNews> newsArrayList) {
        ArrayList<HomeScreenNews> finalList = new ArrayList<>();
        for (HomeScreenNews tempNews : newsArrayList) {

            Date date = null;
            DateFormat strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = strFormat.parse(tempNews.getNewsDate() + " " + tempNews.getNewsTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date currentDate = new Date();
            long diff = Math.abs(currentDate.getTime() - date.getTime());
            // Whole days, rounded down. An item 10 days and 23 hours old gives 10 and is kept; one
            // 11 days old gives 11 and is dropped.
            int diffDays = (int) (diff / (24 * 60 * 60 * 1000));
            if (diffDays <= 10) {
                finalList.add(tempNews);
            }
        }
        return finalList;
    }

    /**
     * Removes from the first two positions of newsArrayList any item equal to one in topNews, so
     * those items are not listed twice. After a removal the next pass steps back one index, so the
     * element that slid into the freed slot is checked too. Example: list [T1, N1, T2, N2] with
     * topNews [T1, T2]. T1 is removed at index 0, index 0 is checked again (N1), then T2 is
     * removed at index 1, index 1 is checked again (N2), and the result is [N1, N2].
     */
    private void compareNewsListWithTop(ArrayList<HomeScreenNews> topNews) {
        boolean hasTopNewsParsed = false;
        for (int j = 0; j < newsArrayList.size(); j++) {
            // The loop's own j++ has already run, so j-- returns to the index just checked. The j
            // != 0 test keeps j from going below zero.
            if (hasTopNewsParsed && j != 0) {
                j--;
                hasTopNewsParsed = false;
            }
            if (j == 0 || j == 1) {
                for (HomeScreenNews tempNews : topNews) {
                    if (newsArrayList.get(j).equals(tempNews)) {
                        newsArrayList.remove(tempNews);
                        hasTopNewsParsed = true;
                    }
                }
            }
        }
    }

    /**
     * allLinks must be stored before addSportsRadarView and the bet handlers run, because they
     * read the field rather than the map.
     */
    private void addHeaderItems() {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);

        addSportsRadarView();
        setupOdds();
        setupHeaderTopNews();
    }

    /**
     * Shows or hides the bet row for the featured match in "homeMatchOdds" and wires its three
     * buttons. A match already in "betMatchIds" gets dimmed labels and an "already placed"
     * message. Otherwise setupAvailableOdds attaches the betting handlers.
     */
    public void setupOdds() {
        betOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);
        relative = (RelativeLayout) view.findViewById(R.id.relative);

        final TextView explain = (TextView) view.findViewById(R.id.explain);

        // This local shadows the field and holds the current map value. isEmpty requires
        // "appTerms" to be non-null.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if (!appTerms.isEmpty()) {
            explain.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");
        }

        if (MyApplication.getInstance().get("homeMatchOdds") != null) {

            // A flag of 1 makes placeBet refuse the bet for users who pass its nickname check,
            // with a "live match" message. Here it switches the prompt and hides the row.
            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                explain.setText(appTerms.get("whoWillWinn") != null ? appTerms.get("whoWillWinn").getTerm() : "Who will win?");
                betOdds.setVisibility(View.GONE);
            }

            // Built as a String so that it can be looked up among the String keys of
            // "betMatchIds".
            final String homeMatchOddsMatchID = String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());

            // Only the value "1" enables the bet row. Any other value, like a missing
            // "homeMatchOdds", hides both containers.
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
                relative.setVisibility(View.VISIBLE);
                betOdds.setVisibility(View.VISIBLE);

                homeOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeShortName());
                if (MyApplication.getInstance().get("appTerms") != null) {
                    xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null
                            ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm() : "DRAW");
                }
                awayOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayShortName());

                // A home odd of "-" means no odd to show, and the whole row is hidden.
                // setupAvailableOdds applies the same check to the draw and away odds.
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    betOdds.setVisibility(View.GONE);
                } else {
                    // Match ids already bet on are keys of "betMatchIds". The id is compared as
                    // homeMatchOddsMatchID, the String built above.
                    if (MyApplication.getInstance().get("betMatchIds") != null) {
                        Log.d("", "");
                        if (MyApplication.getInstance().get("betMatchIds") != null
                                && ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(homeMatchOddsMatchID)) {
                            // The labels are dimmed to 0.4, and every button shows the
                            // bet-already-placed message instead of opening a dialog.
                            homeOddTxt.setAlpha(0.4f);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    placedBet();
                                }
                            });

                            awayOddTxt.setAlpha(0.4f);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    placedBet();
                                }
                            });

                            xOddTxt.setAlpha(0.4f);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    placedBet();
                                }
                            });
                        } else {
                            setupAvailableOdds();
                        }
                    } else {
                        setupAvailableOdds();
                    }
                }

                // The enabled branch makes betOdds visible again after the flag check above hid it
                // for a flagged match, so the flag has to be checked again here at the end.
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                    betOdds.setVisibility(View.GONE);
                }
            } else {
                relative.setVisibility(View.GONE);
                betOdds.setVisibility(View.GONE);
                visibility = false;
            }
        } else {
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
            visibility = false;
        }
    }

    /**
     * Shows the "already placed" message, taking the text from "appTerms" when a term exists and a
     * built-in text otherwise.
     */
    private void placedBet() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        String messageBet = appTerms.get("betAlreadyExists") == null ? "Bet already placed!"
                : appTerms.get("betAlreadyExists").getTerm();
        showDefaultNotification(messageBet);
    }

    /**
     * Makes all three buttons fully opaque and attaches handlers that play the tap animation and
     * then either refuse or start a bet.
     */
    private void setupAvailableOdds() {
        homeOdd.setAlpha(1f);
        homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // The odd is read again at tap time from the singleton map. If "homeMatchOdds"
                // changed after setup, the tap uses the new match.
                if (((Games)MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(HOME_BET);
                }
            }
        });

        // A "-" draw or away odd hides the whole row, not just that button. The handlers below are
        // attached anyway.
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }

        xOdd.setAlpha(1f);
        xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games)MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(DRAW_BET);
                }
            }
        });

        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }

        awayOdd.setAlpha(1f);
        awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games)MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(AWAY_BET);
                }
            }
        });
    }

    /**
     * Shows the "no odds" message. The text comes from "appTerms" when the term exists and is a
     * built-in default otherwise.
     */
    private void noOdds() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        String noOddsToBet = appTerms.get("noOddToBet") == null ? "No odds to bet!"
                : appTerms.get("noOddToBet").getTerm();
        showDefaultNotification(noOddsToBet);
    }

    /**
     * Chooses which dialog opens for the tapped outcome (tag). When getUserR is "0",
     * PlaceBetDialog opens if droidRealBet is "0" or "1". Otherwise an empty nickname opens
     * Verification18Dialog, and a match flagged 1 is refused. Past those checks, droidBetPopup and
     * the user's bet count choose between GameBetDialog and PlaceBetDialog. If droidRealBet is
     * neither "0" nor "1", no dialog opens in either branch.
     */
    private void placeBet(int tag) {

        // This branch does not apply the live-match (flag 1) check used in the other branch.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date realBetStart = new Date();
                Date now = Calendar.getInstance().getTime();

                try {
                    realBetStart = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception ex) {
                    // keep the default date
                }

                // Both outcomes of the start-date test open PlaceBetDialog. Only the first keeps
                // it in the placeBetDialog field.
                if (allLinks.getActiveRealBetFromDate().equals("") || now.after(realBetStart)) {
                    placeBetDialog = new PlaceBetDialog(((MainActivity)context),
                            (Games)MyApplication.getInstance().get("homeMatchOdds"), teamTerms, tag,
                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(((MainActivity)context),
                            (Games)MyApplication.getInstance().get("homeMatchOdds"),
                            teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();

                    return;
                }
            } else {
                if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(((MainActivity)context),
                            (Games)MyApplication.getInstance().get("homeMatchOdds"),
                            teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                }
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // An empty nickname sends the user to Verification18Dialog with the same match data,
            // instead of to any bet dialog.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog(((MainActivity)context),
                        (Games)MyApplication.getInstance().get("homeMatchOdds"),
                        teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                verification18Dialog.showDialog();
            } else {
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                    String liveMatchBet = appTerms.get("liveMatchBet") == null ? "Cannot bet on match that is live."
                            : appTerms.get("liveMatchBet").getTerm();
                    showDefaultNotification(liveMatchBet);
                    return;
                }
                if (allLinks.getDroidRealBet().equals("1")) {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date realBetStart = new Date();
                    Date now = Calendar.getInstance().getTime();

                    try {
                        realBetStart = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception ex) {
                        // keep the default date
                    }

                    // The start date is parsed as local midnight, so on that day the date already
                    // counts as passed. If parsing fails, realBetStart keeps the moment it was
                    // created, which now follows. after() is then true unless both fall in the
                    // same millisecond.
                    if (allLinks.getActiveRealBetFromDate().equals("") || now.after(realBetStart)) {
                        // droidBetPopup "1" always opens GameBetDialog, and "0" always opens
                        // PlaceBetDialog. Any other value is treated as a number compared with the
                        // user's bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(((MainActivity)context),
                                    (Games)MyApplication.getInstance().get("homeMatchOdds"),
                                    teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
                                    ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                            gameBetDialog.showDialog();
                        } else {
                            if (allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog(((MainActivity)context),
                                        (Games)MyApplication.getInstance().get("homeMatchOdds"),
                                        teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
                                        ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            } else {
                                // The bet count comes from the app's own Settings class, not the
                                // imported one. Example: droidBetPopup "3" and 5 bets gives 3 < 5,
                                // so GameBetDialog opens; with 3 bets PlaceBetDialog opens. Both
                                // strings must parse as integers, or parseInt throws
                                // NumberFormatException.
                                if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.quadeto.caetano.settings.Settings.getNUmberUserBets(context))) {
                                    gameBetDialog = new GameBetDialog(((MainActivity)context),
                                            (Games)MyApplication.getInstance().get("homeMatchOdds"),
                                            teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
                                            ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                    gameBetDialog.showDialog();
                                } else {
                                    if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.quadeto.caetano.settings.Settings.getNUmberUserBets(context))) {
                                        placeBetDialog = new PlaceBetDialog(((MainActivity)context),
                                                (Games)MyApplication.getInstance().get("homeMatchOdds"),
                                                teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
                                                ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                        placeBetDialog.showDialog();
                                    }
                                }
                            }
                        }
                    } else {
                        // Before the real-bet start date, PlaceBetDialog opens, whatever
                        // droidBetPopup holds.
                        new PlaceBetDialog(((MainActivity)context),
                                (Games)MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
                                tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                } else {
                    if (allLinks.getDroidRealBet().equals("0")) {
                        new PlaceBetDialog(((MainActivity)context),
                                (Games)MyApplication.getInstance().get("homeMatchOdds"),
                                teamTerms, tag, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                }
            }
        }
    }

    /**
     * Loads the live-match web page for the home match id and turns a plain tap on it into a move
     * to HomeScreenSR. If there is no id, the web view is hidden.
     */
    private void addSportsRadarView() {
        // The transaction on tap uses this manager, taken when the view is set up, not at tap
        // time.
        fragmentManager = getFragmentManager();
        wvWeb = (WebView) view.findViewById(R.id.wvWeb);
        // The live match view loads only when the home match id is not "0" or empty.
        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0") && !((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")) {
            wvWeb.setWebViewClient(new MyWebViewClient());
            wvWeb.getSettings().setDomStorageEnabled(true);
            wvWeb.getSettings().setJavaScriptEnabled(true);

            // A small state machine tells a tap from a drag. DOWN marks it touched. MOVE after a
            // touch or a drag marks it dragging, and MOVE from any other state marks it undefined.
            // On UP any state except dragging opens the match screen, so an undefined state also
            // counts as a tap. Other actions set it undefined.
            wvWeb.setOnTouchListener(new View.OnTouchListener() {
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;
                private int fingerState = FINGER_RELEASED;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) fingerState = FINGER_DRAGGING;
                            else fingerState = FINGER_UNDEFINED;
                            break;

                        case MotionEvent.ACTION_UP:

                            // a release that was not a drag opens the live match screen
                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                                Bundle bundle = new Bundle();
                                String matchId = allLinks.getHomeMatchID();
                                // HomeScreenSR receives the match id under "livegame" and "home"
                                // set to true. The transaction is put on the back stack, so Back
                                // returns to this screen.
                                bundle.putString("livegame", allLinks.getHomeMatchID());
                                bundle.putBoolean("home",true);
                                fragment = new HomeScreenSR();
                                fragment.setArguments(bundle);
                                fragmentManager
                                        .beginTransaction()
                                        .replace(R.id.fragment_main, fragment)
                                        .addToBackStack(null)
                                        .commit();
                            } else if (fingerState == FINGER_DRAGGING){
                                fingerState = FINGER_RELEASED;
                            } else fingerState = FINGER_UNDEFINED;
                            break;

                        default:
                            fingerState = FINGER_UNDEFINED;
                            break;
                    }
                    // Returning false leaves the event to the WebView, so the page still scrolls
                    // and receives touches.
                    return false;
                }
            });
            // The alpha byte is zero, so the web view background is fully transparent.
            wvWeb.setBackgroundColor(0x00FFFFFF);
            String timeZone = Utils.dayLightSavingTime();

            // The string from Utils.dayLightSavingTime is appended directly after the match id, so
            // it has to carry its own parameter separator. The language comes from Settings.
            String radarString = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=API_KEY_PLACEHOLDER&wn=2&match=" + allLinks.getHomeMatchID() + timeZone + "&apid=18&lang=" + Settings.getLanguage(context);
            wvWeb.getSettings().setJavaScriptEnabled(true);
            wvWeb.loadUrl(radarString);
        } else {
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0") || ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")) {
                wvWeb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs refreshHeader, then replaces newsArrayList with a new list holding the same items. The
     * adapter built during refreshHeader keeps the list it was given, so later changes to this
     * field do not reach the adapter.
     */
    private void prepareData() {
        refreshHeader();

        getArguments();
        ArrayList<HomeScreenNews> newsTempList = new ArrayList<>();

        for (int i = 0; i < newsArrayList.size(); i++) {
            HomeScreenNews tempNews = newsArrayList.get(i);
            newsTempList.add(tempNews);
        }

        // The banners are read again after refreshHeader. The delayed addHeaderBanner reads them
        // once more when it fires.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        newsArrayList = newsTempList;
    }

    /**
     * Shows the web view once a page has loaded, and replaces the page with a short message when
     * the host cannot be resolved.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This also runs for the message page loaded by hideErrorPage, so a failed lookup
            // still ends with a visible web view.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only host lookup failures are handled. Other errors leave whatever page the WebView
            // shows.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView webView) {
            if (appTerms.get("networkProblem") != null) {
                webView.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
            } else {
                webView.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");
            }
        }
    }

    /**
     * Returns the R.dimen._1dp resource in pixels, truncated to an int. It is used as the left and
     * right padding of each dot.
     */
    public int dpToPx(Context c) {
        return (int) c.getResources().getDimension(R.dimen._1dp);
    }

    /**
     * Sorts the given list in place by view count, highest first, and returns the same list
     * object. For counts 5 and 12, compare gives 12 - 5 = 7, so the item with 12 views comes
     * first. Ties return 0, and Collections.sort is stable, so equal items keep their order.
     */
    private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> newsArrayList) {
        Collections.sort(newsArrayList, new Comparator<HomeScreenNews>() {
            @Override
            public int compare(final HomeScreenNews hsn1, final HomeScreenNews hsn2) {
                int sComp = hsn1.getNewsViews();
                if (hsn2.getNewsViews() - sComp != 0) {
                    return hsn2.getNewsViews() - sComp;
                }
                return 0;
            }
        });
        return newsArrayList;
    }

    /**
     * Stops the auto-scroll. The timer field becomes null, so onResume builds a new Timer and a
     * new TimerTask, because a cancelled Timer cannot schedule again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // The task is cancelled but stays in the field. onResume replaces it whenever it replaces
        // the timer.
        if (task != null) {
            task.cancel();
        }

        if (handler != null) {
            // Clears any page move already posted but not yet run, so none arrives after the
            // pause.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Same teardown as onPause, for a fragment destroyed without a matching pause having cleared
     * the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (task != null) {
            task.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Starts the top news auto-scroll when there are pages, refreshes the news list if its
     * adapter's click flag is set, and records a usage statistic.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With no top news (sizeOfTopNews 0) no timer is started, and the pager keeps no touch
        // listener from this call.
        if (sizeOfTopNews > 0) {
            if (timer == null) {
                timer = new Timer(); // At this line a new Thread will be created
                // The Handler is made on the main thread here. Timer runs its tasks on its own
                // thread, so each tick posts through this Handler to change the pager on the UI
                // thread.
                handler = new Handler();
                // The posted Runnable uses this final copy, so it keeps working after the handler
                // field is set to null.
                final Handler pageHandler = handler;
                // moves the top news pager forward and back every few seconds
                task = new TimerTask() {
                    @Override
                    public void run() {
                        pageHandler.post(new Runnable() {
                            public void run() {
                                // Pages move back and forth between the first and last page rather
                                // than wrapping around. With 3 pages and page starting at 0,
                                // successive ticks show 1, 2, 1, 0, 1, 2. page starts from the page
                                // shown, so after a swipe or a pause the cycle picks up from there.
                                page = viewPager.getCurrentItem();
                                if (countUp){
                                    if (viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
                                        page++;
                                        viewPager.setCurrentItem(page, true);
                                    } else {
                                        if (viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount()){
                                            page--;
                                            viewPager.setCurrentItem(page, true);
                                            countUp = false;
                                        }
                                    }
                                } else {
                                    page--;
                                    viewPager.setCurrentItem(page,true);
                                    if (page <= 0){
                                     countUp = true;
                                    }
                                }

                            }
                        });
                    }
                };
            }
            // First tick after 4000 ms, then every 4000 ms.
            timer.schedule(task, 4000, 4000);
            // Any touch on the pager stops the auto-scroll for good until the next onResume, by
            // the same teardown as onPause.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }

                    if (task != null) {
                        task.cancel();
                    }

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    // Returning false lets the ViewPager still handle the swipe.
                    return false;
                }
            });
        }

        // When the adapter reports its click flag, Util.stopPosition is reset to 0 and all rows
        // are rebound.
        if (newsAdapter != null && newsAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            newsAdapter.notifyDataSetChanged();
        }

        // A logged-in user is reported by the getUserR value and any other user by the getUserD
        // value. The other arguments are the same in both cases.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "18", Settings.getUserR(context), "10");
        } else {
            Util.collectUserStats(context, "18", Settings.getUserD(context), "10");
        }
    }

    /**
     * Shows a short error-style message in MainActivity's notification view and hides that view
     * again after 2500 ms.
     */
    public void showDefaultNotification(String message) {
        // A message that arrives while the view is already showing is dropped. Two taps within 2.5
        // s show only the first message.
        if (((MainActivity)context).notification.getVisibility() == View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity)context).notification, 2000, 500);
            // The view is hidden 2500 ms after it is shown, whatever the durations passed to
            // makeNotification.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);

                }
            }, 2500);
        }
    }
}
