/*
 * Renders a league's game list in a RecyclerView, picking one of four row layouts (history, live,
 * upcoming, banner) from each game's flag, with the rows backed by the allGames list. The
 * constructor pulls team terms, app terms, links and banners from the MyApplication singleton map
 * and decides once whether the banner row shows a picture banner or a Google AdMob banner. Each
 * game binder fills in team names, a day/month label and club icons, then sets a row click that
 * counts clicks toward interstitial ads and swaps the main fragment for HomeScreenSR. Upcoming
 * rows can also carry three odd buttons that route through placeBet, which picks a bet dialog from
 * the user's registration state, nickname and the betting flags in AllLinks. State shared through
 * the singleton map includes "lastKnownPosition", "clickInterstitialAdCounter", "gameShowed" and
 * "betMatchIds".
 */
package com.quadeto.caetano.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quadeto.caetano.R;
import com.quadeto.caetano.fantasygame.FantasyLoginDialog;
import com.quadeto.caetano.fantasygame.GameBetDialog;
import com.quadeto.caetano.fantasygame.PlaceBetDialog;
import com.quadeto.caetano.fantasygame.Verification18Dialog;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.pojo.TeamTerms;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.fragments.sports_radar.HomeScreenSR;
import com.quadeto.caetano.util.DateConverterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Item count and view types come only from allGames, so the displayed rows change through
 * refreshList, not through mItemList.
 */
public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Operation codes handed to the bet dialogs to say which outcome was picked: 1 for home, 2 for
     * away, 3 for draw.
     */
    private static int HOME_BET = 1;
    private static int AWAY_BET = 2;
    private static int DRAW_BET = 3;
    private static  String BET_ERROR ="Can't bet on live match";
    /**
     * Filled by addItem; none of the binders or getItemCount read it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Keyed by club id as a string; each entry supplies the ts value appended to that club's icon
     * URL.
     */
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Keyed by term name, such as "betDraw", "noOddToBet" or a match state. Some binders check it
     * for null before reading it.
     */
    private final LinkedHashMap<String, AppTerm> appTerms;
    private int lastPosition;
    private ArrayList<Games> allGames;
    private AllLinks allLinks;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private String leagueName = "";
    private String leagueId;
    private Verification18Dialog verification18Dialog;
    /**
     * Set to true only when no picture banner matched page "5001" and the googleAdMobStatus read
     * last in the constructor's scan is "1".
     */
    private boolean adMobBanner = false;
    private Commercial commercial = null;
    private ArrayList<Banner> banners;
    /**
     * The type "1" banner for page "5001" that bindBannerItem shows through Commercial, or null
     * when none matched.
     */
    private Banner banner;
    private MyApplication myApp = MyApplication.getInstance();
    /**
     * Kept in a field so the load listener can check and show the same instance that loadAd was
     * called on.
     */
    private InterstitialAd clickInterstitialAdMob;

    /**
     * The casts are unchecked because the singleton map hands back plain objects, whatever type
     * was stored under each key.
     */
    @SuppressWarnings("unchecked")
    public LiveScoresDetailsAdapter(Context mContext, ArrayList<Games> allGames, FragmentManager fragmentManager, String leagueName, String leagueCode) {
        this.leagueName = leagueName;
        this.leagueId = leagueCode;
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
        this.teamTerms = ((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms"));
        this.appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        this.allGames = allGames;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        // Banner choice is made once here, so banners stored in the singleton after construction
        // have no effect until a new adapter is built.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners != null) {
            if (banners.size() > 0) {
                boolean foundBanner = false;
                String googleAdMobStatus = "";
                // Stops at the first banner of type "1" for page "5001". Without a match,
                // googleAdMobStatus ends up holding the last banner's status. Example: [type "1",
                // page "3000", status "0"], [type "4", status "1"] finds no match and ends with
                // "1", so adMobBanner becomes true. If the second entry were type "1" on page
                // "5001", it would become the banner and adMobBanner would stay false.
                for (int b = 0; b < banners.size(); b++) {
                    googleAdMobStatus = banners.get(b).getGoogleAdMobStatus();

                    if(banners.get(b).getBannerType().equals("1") && banners.get(b).getAppPageIndex().equals("5001")){
                        banner = banners.get(b);
                        foundBanner = true;
                        adMobBanner = false;
                        break;
                    }else{
                        // Clearing on each miss means banner is non-null after the loop only when
                        // the break was reached.
                        banner = null;
                    }
                }
                if (!foundBanner && googleAdMobStatus.equals("1"))
                    adMobBanner = true;
            }
        }
    }

    /**
     * Flags 0 to 3 map to the view type of the same number. Any other flag returns -1, and
     * onCreateViewHolder then inflates no layout and passes a null view to Holder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (allGames.get(position).getFlag() == 0)
            viewType = 0;
        else if (allGames.get(position).getFlag() == 1)
            viewType = 1;
        else if (allGames.get(position).getFlag() == 2)
            viewType = 2;
        else if (allGames.get(position).getFlag() == 3)
            viewType = 3;
        return viewType;
    }

    /**
     * The layout picked here has to match the view ids its binder looks up: history_game for 0,
     * live_game for 1, upcoming_game for 2 and banner_holder for 3.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_game, parent, false);
        else if (viewType == 1)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_game, parent, false);
        else if (viewType == 2)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_game, parent, false);
        else if (viewType == 3)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_holder, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {


        // The type is worked out again from position, not read from the holder. A view type with
        // no case, such as -1, binds nothing.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                bindHistoryGame(holder, position);
                break;
            case 1:
                bindLiveGame(holder, position);
                break;
            case 2:
                bindUpomingGame(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
        }

    }

    /**
     * Does nothing unless the singleton held a non-empty banner list at construction. A picture
     * banner takes precedence over AdMob. When neither applies, the row keeps its inflated state.
     * mContext has to be a MainActivity, because its openWeb field is handed to Commercial.
     */
    private void bindBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        final PictureBanner bannerPicture = (PictureBanner) view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);

        if (banners != null) {
            if (banners.size() > 0) {

                // Created on every bind, but it is only loaded and attached in the AdMob branch.
                final AdView homeHeaderAdMob = new AdView(view.getContext());
                if (banner != null) {
                    bannerPicture.setVisibility(View.VISIBLE);

                    commercial = new Commercial(mContext, banner, bannerPicture, ((MainActivity)mContext).openWeb);
                    commercial.loadData(5);
                } else if (adMobBanner) {

                    // The picture view is hidden so that only the ad space shows in this row.
                    bannerPicture.setVisibility(View.GONE);
                    adSpace.setVisibility(View.VISIBLE);
                    homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
                    homeHeaderAdMob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    final AdRequest adRequest = new AdRequest.Builder().build();

                    homeHeaderAdMob.loadAd(adRequest);
                    homeHeaderAdMob.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Clearing the space first keeps a recycled holder from stacking a
                            // second ad view on top of an earlier one.
                            adSpace.removeAllViews();
                            adSpace.addView(homeHeaderAdMob);
                        }

                    });
                }
            }
        }

    }

    /**
     * Binds an upcoming game: the optional betting row with three odd buttons, the team names, the
     * icons, the kickoff day/month and time, and the row click that opens HomeScreenSR.
     */
    private void bindUpomingGame(Holder holder, final int position) {
        View view = holder.itemView;
        final RelativeLayout linearLayoutRow = (RelativeLayout) view.findViewById(R.id.linearLayoutRow);
        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        View littleLine = view.findViewById(R.id.litle_line);
        TextView gameDate = (TextView) view.findViewById(R.id.game_date);
        TextView gameResult = (TextView) view.findViewById(R.id.game_result);
        TextView gameMinute = (TextView) view.findViewById(R.id.game_minute);
        ImageView clubOneImage = (ImageView) view.findViewById(R.id.first_club_image);
        ImageView clubTwoImage = (ImageView) view.findViewById(R.id.second_club_image);

        final LinearLayout live_odds = (LinearLayout) view.findViewById(R.id.live_odds);
        final RelativeLayout home_odd_button = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        final RelativeLayout x_odd_button = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        final RelativeLayout away_odd_button = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        final TextView odd_home = (TextView) view.findViewById(R.id.odd_home);
        final TextView odd_x = (TextView) view.findViewById(R.id.odd_x);
        final TextView odd_away = (TextView) view.findViewById(R.id.odd_away);
        final TextView selecione = (TextView) view.findViewById(R.id.selecione);
        if (appTerms != null) {
            // The prompt is left empty when the "homeGameBetInfo" term is missing. When appTerms
            // itself is null, the layout's own text stays.
            selecione.setText((appTerms.get("homeGameBetInfo") != null) ? appTerms.get("homeGameBetInfo").getTerm() : "");
        }
        // Betting shows only when the links flag is "1". Listeners are cleared and alpha set back
        // to 1 first because holders are recycled, so a row never keeps a previous game's handler
        // or the 0.3 dimming from placedBet.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            live_odds.setVisibility(View.VISIBLE);
            odd_home.setAlpha(1);
            odd_x.setAlpha(1);
            odd_away.setAlpha(1);
            home_odd_button.setOnClickListener(null);
            away_odd_button.setOnClickListener(null);
            x_odd_button.setOnClickListener(null);

            //HOME ODD
            if (allGames.get(position).getHomeOdd().equals("-")) {
                noBet(home_odd_button, odd_home);
            } else if (MyApplication.getInstance().get("betMatchIds") != null) {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID())))
                    placedBet(home_odd_button, odd_home);
                else
                    home_odd_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured at bind time, so the click always bets on the
                            // game that was bound into this holder.
                            placeBet(position, HOME_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
            } else
                home_odd_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(position, HOME_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);

                    }
                });
            // The draw button follows the same rules as the home button and passes DRAW_BET.
            if (allGames.get(position).getxOdd().equals("-")) {
                noBet(x_odd_button, odd_x);
            } else if (MyApplication.getInstance().get("betMatchIds") != null) {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID())))
                    placedBet(x_odd_button, odd_x);
                else
                    x_odd_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, DRAW_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
            } else
                x_odd_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(position, DRAW_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    }
                });
            //AWAY ODD
            if (allGames.get(position).getAwayOdd().equals("-")) {
                noBet(away_odd_button, odd_away);
            } else if (MyApplication.getInstance().get("betMatchIds") != null) {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID())))
                    placedBet(away_odd_button, odd_away);
                else
                    away_odd_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, AWAY_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
            } else
                away_odd_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(position, AWAY_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    }
                });
            // The home and away buttons show the teams' short names. The draw label comes from
            // "betDraw" in upper case, or "DRAW" when that term is missing.
            odd_home.setText(allGames.get(position).getHomeShortName());
            if (appTerms != null)
                odd_x.setText((appTerms.get("betDraw") != null) ? appTerms.get("betDraw").getTerm().toUpperCase() : "DRAW");
            odd_away.setText(allGames.get(position).getAwayShortName());
        } else {
            // With betting off, both the prompt and the odds row are hidden, so the row shows only
            // the teams and the date.
            selecione.setVisibility(View.GONE);
            live_odds.setVisibility(View.GONE);
        }

        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        Date gameTime;
        // The game time is formatted as "yyyy-MM-dd HH:mm:ss" and passed to DateConverterUtil. The
        // Date it returns is what the day, month, hour and minute below are read from.
        gameTime = allGames.get(position).getDtime();

        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = dateTimeFormatter.format(gameTime);
        gameTime = DateConverterUtil.convertDateWithTimezoneToDate(strDate);

        Calendar gameCalendar = Calendar.getInstance();
        gameCalendar.setTime(gameTime);

        // Calendar months start at 0, hence the +1. Day and month are zero-padded, so 5 March
        // becomes "05" and "03" and is shown as "05 / 03".
        int month = gameCalendar.get(Calendar.MONTH);
        int day = gameCalendar.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        String dayOfMonth;
        if (day < 10)
            dayOfMonth = "0" + String.valueOf(day);
        else
            dayOfMonth = String.valueOf(day);
        String monthOfYear;
        if (month < 10)
            monthOfYear = "0" + String.valueOf(month);
        else
            monthOfYear = String.valueOf(month);
        // These ids are parsed before the try block, so a non-numeric id is not caught by the
        // handler below.
        int homeClubId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayClubId = Integer.parseInt(allGames.get(position).getAwayID());

        String imageUrl, imageUrlTwo;
        try {
            imageUrl = "";
            // Read again from the singleton on each bind, so a newer AllLinks stored there is used
            // by the icon check and by later placeBet calls.
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            // Only clubIcons "2" or "3" build an icon URL: teamIconURL, then the club id, then
            // ".png?pic=", then that club's ts, or nothing after "pic=" when the club has no
            // terms. For club 57 with ts "9", that is the prefix plus "57.png?pic=9". Otherwise
            // the URL stays empty and Glide has the placeholder to show.
            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                imageUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeClubId) + ".png?pic=" + ((teamTerms.get(String.valueOf(homeClubId)) != null) ? teamTerms.get(String.valueOf(homeClubId)).getTs() : "");

            com.bumptech.glide.Glide.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(clubOneImage);

            // The away URL starts from the home value, so both stay empty when icons are off, and
            // it is overwritten when they are on.
            imageUrlTwo = imageUrl;

            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                imageUrlTwo = MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayClubId) + ".png?pic=" + ((teamTerms.get(String.valueOf(awayClubId)) != null) ? teamTerms.get(String.valueOf(awayClubId)).getTs() : "");

            com.bumptech.glide.Glide.with(mContext)
                    .load(imageUrlTwo)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(clubTwoImage);
            // With view type 2, this holds for every row bound here. gameResult carries "dd / MM"
            // and gameMinute the kickoff "HH:mm", while gameDate and the small line are hidden.
            if (allGames.get(position).getFlag() == 2) {
                resetTextViews(gameResult, gameMinute, gameDate);
                gameMinute.setVisibility(View.VISIBLE);
                gameResult.setVisibility(View.VISIBLE);
                gameMinute.setTextColor(ContextCompat.getColor(mContext, R.color.main_yellow_color));
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                gameMinute.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
                gameResult.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                gameDate.setVisibility(View.INVISIBLE);
                littleLine.setVisibility(View.INVISIBLE);
                gameResult.setText(dayOfMonth + " / " + monthOfYear);
                int minute = gameCalendar.get(Calendar.MINUTE);
                int hour = gameCalendar.get(Calendar.HOUR_OF_DAY);
                String m = "";
                String h = "";
                // Minute and hour are zero-padded the same way as the date, so 9:05 is shown as
                // "09:05".
                if (minute < 10)
                    m = "0" + String.valueOf(minute);
                else
                    m = String.valueOf(minute);
                if (hour < 10)
                    h = "0" + String.valueOf(hour);
                else
                    h = String.valueOf(hour);
                gameMinute.setText(h + ":" + m);
            }
            // Counts the click toward an interstitial, records the position in both singleton
            // keys, clears "rViewAdapter", sets the SRScreen flag, and replaces fragment_main with
            // HomeScreenSR, passing the game and league name. addToBackStack lets Back return to
            // this list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickInterstitialBanner();
                    Games g = allGames.get(position);
                    myApp.set("livescoreOrRankingsSecondScreen", position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle b = new Bundle();
                    b.putSerializable("game", g);
                    b.putString("leaguename", leagueName);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    HomeScreenSR homeScreenSR = new HomeScreenSR();
                    homeScreenSR.setArguments(b);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, homeScreenSR).addToBackStack(null).commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the bet dialog. When getUserR is "0", a real-bet flag of "1" or "0" opens
     * PlaceBetDialog, and any other flag opens nothing. For other users, an empty nickname opens
     * Verification18Dialog first. With real bets on, a date not yet reached opens PlaceBetDialog;
     * otherwise droidBetPopup "1" opens GameBetDialog, "0" opens PlaceBetDialog, and any other
     * value is compared as a number with the user's bet count.
     */
    private void placeBet(int position, int operation) {
        if (Settings.getUserR(mContext).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                // Only the day is parsed, so the cutoff is midnight of that date in the device's
                // default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date current = new Date();
                Date past = new Date(0);

                try {
                    // If parsing fails, past keeps the epoch, before current. The activation
                    // check then treats the date as already reached.
                    past = formatter.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {

                }

                // True while the activation date is set and now is at or before it. An empty date
                // string skips straight to the else branch.
                if (!allLinks.getActiveRealBetFromDate().equals("") && !current.after(past)) {
                    new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId).showDialog();
                } else {
                    // Only this branch keeps the dialog in the field; the one above is created and
                    // shown without being stored.
                    placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId).showDialog();
            }

        } else if (!Settings.getUserR(mContext).equals("0")) {
            // A user with no nickname stored is sent through age verification before any betting
            // dialog, whatever the link flags say.
            if (Settings.getNickName(mContext).equals("")) {
                verification18Dialog = new Verification18Dialog(((MainActivity) mContext), allGames.get(position), teamTerms, operation, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date current = new Date();
                Date past = new Date(0);

                try {
                    past = formatter.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {

                }

                // before the activation date only the plain bet dialog is offered
                if (!allLinks.getActiveRealBetFromDate().equals("") && !current.after(past)) {
                    new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId).showDialog();
                } else if (allLinks.getDroidBetPopup().equals("1")) {
                    gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId);
                    gameBetDialog.showDialog();
                } else if (allLinks.getDroidBetPopup().equals("0")) {
                    placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.quadeto.caetano.settings.Settings.getNUmberUserBets(mContext))) {
                    gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId);
                    gameBetDialog.showDialog();
                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.quadeto.caetano.settings.Settings.getNUmberUserBets(mContext))) {
                    placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(mContext, allGames.get(position), teamTerms, operation, leagueName, leagueId).showDialog();
            }
        }
    }

    /**
     * Dims the label to 0.3 so the outcome reads as already bet. The click then only shows the
     * "betAlreadyExists" term, or "Bet already placed!" when it is missing, and never opens a
     * dialog.
     */
    private void placedBet(RelativeLayout layout, TextView textView) {
        textView.setAlpha(0.3f);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads appTerms from the singleton on each click, not from the field
                // captured at construction.
                String placedBetMessage = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                showDefaultNotification(placedBetMessage);
            }
        });
    }

    /**
     * Turns the label white and makes a click show the "noOddToBet" term, or "No odds to bet!".
     * The term's presence is checked on the field, while its text is read from the singleton map.
     */
    private void noBet(RelativeLayout layout, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String noOddMessage = (appTerms.get("noOddToBet") == null) ? "No odds to bet!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
                showDefaultNotification(noOddMessage);
            }
        });
    }

    /**
     * Binds a past game: names, icons, the date in gameResult and the final score in gameMinute.
     * Its click leaves out the SRScreen and "livescoreOrRankingsSecondScreen" keys that the
     * upcoming-game click sets.
     */
    private void bindHistoryGame(Holder holder, final int position) {
        View view = holder.itemView;
        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        View littleLine = view.findViewById(R.id.litle_line);
        TextView gameDate = (TextView) view.findViewById(R.id.game_date);
        TextView gameResult = (TextView) view.findViewById(R.id.game_result);
        TextView gameMinute = (TextView) view.findViewById(R.id.game_minute);
        ImageView clubOneImage = (ImageView) view.findViewById(R.id.first_club_image);
        ImageView clubTwoImage = (ImageView) view.findViewById(R.id.second_club_image);

        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        Date gameTime;
        gameTime = allGames.get(position).getDtime();

        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = dateTimeFormatter.format(gameTime);
        gameTime = DateConverterUtil.convertDateWithTimezoneToDate(strDate);


        Calendar gameCalendar = Calendar.getInstance();
        gameCalendar.setTime(gameTime);

        int month = gameCalendar.get(Calendar.MONTH);
        int day = gameCalendar.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        String dayOfMonth;
        if (day < 10)
            dayOfMonth = "0" + String.valueOf(day);
        else
            dayOfMonth = String.valueOf(day);
        String monthOfYear;
        if (month < 10)
            monthOfYear = "0" + String.valueOf(month);
        else
            monthOfYear = String.valueOf(month);
        int homeClubId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayClubId = Integer.parseInt(allGames.get(position).getAwayID());

        String imageUrl = "", imageUrlTwo = "";
        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                imageUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeClubId) + ".png?pic=" + ((teamTerms.get(String.valueOf(homeClubId)) != null) ? teamTerms.get(String.valueOf(homeClubId)).getTs() : "");

            com.bumptech.glide.Glide.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(clubOneImage);

            imageUrlTwo = imageUrl;

            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                imageUrlTwo = MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayClubId) + ".png?pic=" + ((teamTerms.get(String.valueOf(awayClubId)) != null) ? teamTerms.get(String.valueOf(awayClubId)).getTs() : "");

            com.bumptech.glide.Glide.with(mContext)
                    .load(imageUrlTwo)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(clubTwoImage);

            // Always true for view type 0. Visibility is set before the reset because
            // resetTextViews only clears text.
            if (allGames.get(position).getFlag() == 0) {
                gameResult.setVisibility(View.VISIBLE);
                gameMinute.setVisibility(View.VISIBLE);
                resetTextViews(gameResult, gameMinute, gameDate);
                littleLine.setVisibility(View.INVISIBLE);
                gameResult.setText(dayOfMonth + " / " + monthOfYear);
                // If either score is empty, the score label is blanked. Otherwise it reads, for
                // example, "2 : 1" in yellow.
                if (allGames.get(position).getHomeScore().isEmpty() || allGames.get(position).getAwayScore().isEmpty())
                    gameMinute.setText("");
                else {
                    gameMinute.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                    gameMinute.setTextColor(ContextCompat.getColor(mContext, R.color.main_yellow_color));
                }
                // Colour, typeface and size are set on every bind because recycled views keep
                // whatever the last binder gave them.
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                gameMinute.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
                gameResult.setTypeface((Typeface)MyApplication.getInstance().get("BariolDefault"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                gameDate.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickInterstitialBanner();
                    Games g = allGames.get(position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle b = new Bundle();
                    b.putSerializable("game", g);
                    b.putString("leaguename", leagueName);
                    HomeScreenSR homeScreenSR = new HomeScreenSR();
                    homeScreenSR.setArguments(b);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, homeScreenSR).addToBackStack(null).commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the text. Colour, size, typeface and visibility are untouched, which is why each
     * binder sets those itself after calling this.
     */
    private void resetTextViews(TextView resultTW, TextView minuteTW, TextView dateTW) {
        resultTW.setText("");
        minuteTW.setText("");
        dateTW.setText("");

    }

    /**
     * Binds a live game: the "who will win" caption, the match-state term, the current score in
     * red, the date in gameDate and a red separator line.
     */
    private void bindLiveGame(Holder holder, final int position) {
        View view = holder.itemView;
        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        View littleLine = view.findViewById(R.id.litle_line);
        TextView gameDate = (TextView) view.findViewById(R.id.game_date);
        TextView gameResult = (TextView) view.findViewById(R.id.game_result);
        TextView gameMinute = (TextView) view.findViewById(R.id.game_minute);
        ImageView clubOneImage = (ImageView) view.findViewById(R.id.first_club_image);
        ImageView clubTwoImage = (ImageView) view.findViewById(R.id.second_club_image);
        TextView whoWillWin = (TextView) view.findViewById(R.id.who_will_win);

        if (appTerms != null) {
            // Falls back to "Who will win?" when the term is missing. The caption is left as
            // inflated when appTerms is null.
            whoWillWin.setText((appTerms.get("whoWillWinn") != null) ? appTerms.get("whoWillWinn").getTerm() : "Who will win?");
        }


        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        Date gameTime;
        gameTime = allGames.get(position).getDtime();

        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = dateTimeFormatter.format(gameTime);
        gameTime = DateConverterUtil.convertDateWithTimezoneToDate(strDate);


        Calendar gameCalendar = Calendar.getInstance();
        gameCalendar.setTime(gameTime);

        int month = gameCalendar.get(Calendar.MONTH);
        int day = gameCalendar.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        String dayOfMonth;
        if (day < 10)
            dayOfMonth = "0" + String.valueOf(day);
        else
            dayOfMonth = String.valueOf(day);
        String monthOfYear;
        if (month < 10)
            monthOfYear = "0" + String.valueOf(month);
        else
            monthOfYear = String.valueOf(month);
        int homeClubId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayClubId = Integer.parseInt(allGames.get(position).getAwayID());

        String imageUrl = "", imageUrlTwo = "";
        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                imageUrl = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeClubId) + ".png?pic=" + ((teamTerms.get(String.valueOf(homeClubId)) != null) ? teamTerms.get(String.valueOf(homeClubId)).getTs() : "");

            com.bumptech.glide.Glide.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(clubOneImage);

            imageUrlTwo = imageUrl;

            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                imageUrlTwo = MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayClubId) + ".png?pic=" + ((teamTerms.get(String.valueOf(awayClubId)) != null) ? teamTerms.get(String.valueOf(awayClubId)).getTs() : "");
            com.bumptech.glide.Glide.with(mContext)
                    .load(imageUrlTwo)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(clubTwoImage);

            if (allGames.get(position).getFlag() == 1) {
                gameDate.setVisibility(View.VISIBLE);
                resetTextViews(gameResult, gameMinute, gameDate);
                String matchState = allGames.get(position).getMatchState();
                // The match state string is used directly as the appTerms key. An unknown state
                // shows an empty label.
                gameMinute.setText((appTerms.get(matchState) != null) ? appTerms.get(matchState).getTerm() : "");
                gameMinute.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                // The italic default typeface is applied with the ITALIC style as well, so the
                // state label stays italic.
                gameMinute.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC),Typeface.ITALIC);

                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_red));
                // Shows the running score, for example "1 : 0", in red and larger than the date
                // beneath it.
                gameResult.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                gameResult.setTypeface((Typeface)MyApplication.getInstance().get("BariolBold"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);

                gameDate.setText(dayOfMonth + " / " + monthOfYear);
                gameDate.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                gameDate.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                // The line is made visible and red here because the history and upcoming binders
                // set the same view to INVISIBLE.
                littleLine.setVisibility(View.VISIBLE);
                littleLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color_red));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickInterstitialBanner();
                    Games g = allGames.get(position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle b = new Bundle();
                    b.putSerializable("game", g);
                    b.putString("leaguename", leagueName);
                    HomeScreenSR homeScreenSR = new HomeScreenSR();
                    homeScreenSR.setArguments(b);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, homeScreenSR).addToBackStack(null).commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Users whose getUserR is "0" get the fantasy login. Others without a nickname get age
     * verification with DRAW_BET, and the rest see the "liveMatchBet" term or its fallback text.
     */
    private void liveScoreBet(int position) {
        if (Settings.getUserR(mContext).equals("0")) {
            new FantasyLoginDialog(((MainActivity) mContext)).showDialog();
        } else if (!Settings.getUserR(mContext).equals("0")) {
            if (Settings.getNickName(mContext).equals("")) {
                verification18Dialog = new Verification18Dialog(((MainActivity) mContext), allGames.get(position), teamTerms, DRAW_BET, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                String liveBetMessage = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null) ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
                showDefaultNotification(liveBetMessage);
            }
        }
    }

    /**
     * Counts allGames, so it has to agree with the list getItemViewType and the binders index
     * into.
     */
    @Override
    public int getItemCount() {
        return allGames.size();
    }

    /**
     * Redraws every row, but the count and content still come from allGames.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list as it is and reloads AllLinks, so the redraw uses the current
     * betting and icon flags.
     */
    public void refreshList(ArrayList<Games> games) {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.allGames = games;
        notifyDataSetChanged();
    }

    /**
     * Shows only while the MainActivity notification view is GONE, so a message asked for while
     * another is on screen is dropped. The view is hidden again after 2500 ms. mContext has to be
     * a MainActivity.
     */
    public void showDefaultNotification(String notificationMessage) {
        if (((MainActivity) mContext).notification.getVisibility() == View.GONE) {
            ((MainActivity) mContext).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mContext, notificationMessage, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) mContext).notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

   /**
    * The singleton must already hold an Integer under "clickInterstitialAdCounter". That counter
    * is raised by one on every row click and never reset here, so each click count triggers at
    * most once. The stored value after the increment is what gets compared.
    */
   private void addClickInterstitialBanner() {

        boolean foundBanner = false;
        int clickInterstitialAdCounter = (Integer) MyApplication.getInstance().get("clickInterstitialAdCounter");
        MyApplication.getInstance().set("clickInterstitialAdCounter", clickInterstitialAdCounter + 1);

        String googleAdMobStatus = "";
        if (banners != null) {
            if (banners.size() > 0) {
                for (int b = 0; b < banners.size(); b++) {
                    googleAdMobStatus = banners.get(b).getGoogleAdMobStatus();

                    // Any type "4" banner for page "5001" sets foundBanner, even when its
                    // closeDelay does not match, so AdMob never runs while such a banner exists.
                    // Example: a stored counter of 2 becomes 3, and a banner with closeDelay "3"
                    // shows its Commercial interstitial unless "gameShowed" is true.
                    if(banners.get(b).getBannerType().equals("4") && banners.get(b).getAppPageIndex().equals("5001")){
                        if((clickInterstitialAdCounter + 1) == Integer.parseInt(banners.get(b).getCloseDelay())) {
                            if (( !((Boolean) MyApplication.getInstance().get("gameShowed"))))
                                new Commercial(fragmentManager, banners.get(b)).loadData(0);
                            foundBanner = true;
                            break;
                        }else {
                            foundBanner = true;
                        }
                    }
                }
                // With no matching type "4" banner, AdMob is tried only on the click that brings
                // the counter to 4, and only while "gameShowed" is false.
                if (!foundBanner && (clickInterstitialAdCounter +1) == 4 && (!((Boolean)MyApplication.getInstance().get("gameShowed")) ) ){
                    loadAdMob();
                }
            }
        }
    }

    /**
     * Checks "gameShowed" again, then builds a new interstitial on every call and shows it once
     * loading finishes. A failed load shows nothing.
     */
    private void loadAdMob() {

        if (( !((Boolean) MyApplication.getInstance().get("gameShowed"))))
        {
            clickInterstitialAdMob = new InterstitialAd(mContext);

            clickInterstitialAdMob.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

            AdRequest adRequest = new AdRequest.Builder().build();

            clickInterstitialAdMob.loadAd(adRequest);

            clickInterstitialAdMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // isLoaded is checked before show so that show is only called on an ad that
                    // finished loading.
                    if (clickInterstitialAdMob.isLoaded()) {
                        clickInterstitialAdMob.show();
                    }
                }
            });
        }
    }
}
