/*
 * Turns a map of league names to tournament lists into one flat RecyclerView list of section
 * headers, tournament rows and ad rows, and binds each row to its layout. refreashList rebuilds
 * the list: for each league in map order it first inserts the promoted banners whose position
 * matches the league index and, when enabled, AdMob rows, then appends the header and one row per
 * tournament. Tapping a tournament with games slides the row aside, downloads and parses its
 * gzipped schedule off the main thread, then opens the details fragment or plays a shake animation
 * on failure. Banner data, links and the last tapped position are shared through the MyApplication
 * key-value store, and rowClicked lets only one download run at a time.
 */
package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.parsers.ParseLiveScores;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.Tournament;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.adapters.overallScoreAdapter.Holder;
import com.quadeto.caetano.ui.fragments.WebSocialFragment;
import com.quadeto.caetano.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.quadeto.caetano.ui.fragments.livescores.LiveScoresFragment;
import com.quadeto.caetano.util.ImagesUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LiveScoresAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Flattened rows in display order; the position passed to every bind method indexes this list,
     * and each subclass of Item reports its row kind through getTypeItem.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;
    private Commercial pictureCommercial = null;
    /**
     * Video banner driver, kept across binds so a recycled video row can refresh it instead of
     * building a new one; it is set to null when the device is offline.
     */
    private Commercial commercial = null;
    private int youtubeCounter = 0;
    private boolean rowAnimated = false;
    /**
     * Set on the first tap of any tournament row and cleared in onPostExecute, so taps on other
     * rows are ignored while a schedule download is in flight.
     */
    private boolean rowClicked = false;
    private String gcmKey = "";

    /**
     * Last inflated or bound view; setupVideoCommercial reads the video banner widget from this
     * field, so it must be assigned before that call.
     */
    private View view;
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private LiveScoresFragment liveScoresFragment;

    private ArrayList<Banner> banners;
    private AllLinks allLinks;

    private MyApplication myApp = MyApplication.getInstance();
    private RecyclerView mRecyclerView;
    private int lastPosition;

    /**
     * Restores the last tapped row position and reads the banner list and the link set from the
     * application store; gcmKey stays empty when no link set has been stored.
     */
    public LiveScoresAdapter(Context context, final GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, LiveScoresFragment liveScoresFragment, RecyclerView mRecyclerView) {

        if (myApp.get("livescoreOrRankingsFirstScreen") != null) {
            lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }

        this.liveScoresFragment = liveScoresFragment;
        mContext = context;
        this.mRecyclerView = mRecyclerView;
        this.fragmentManager = fragmentManager;

        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
        if (allLinks != null){
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * True when the row at this position is a section header; an out-of-range position throws from
     * the list.
     */
    private boolean isHeaderType(int position) {
        return (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false);
        } else if (viewType == Item.TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescoresleagues_childs, parent, false);
        }else if (viewType == Item.TYPE_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        }else if(viewType == Item.TYPE_VIDEO_BANNER){
            // The video layout is assigned to the view field before setupVideoCommercial, which
            // looks up the banner widget inside it.
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
            setupVideoCommercial();
        }else if(viewType == Item.TYPE_AD_MOB_VIDEO_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        }else if(viewType == Item.TYPE_AD_MOB_LARGE_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        }else if (viewType == Item.TYPE_STREAM_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int dataType = getItemViewType(position);
        switch (dataType) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder,holder);
                break;

            case Item.TYPE_ITEM:
                bindGridItem(holder, position);
                break;

            case Item.TYPE_BANNER:
                bindPictureBanner(holder, position);
                break;

            case Item.TYPE_VIDEO_BANNER:
                bindVideoBannerItem(holder, position);
                break;

            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;

            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, position);
                break;
        }
    }

    /**
     * Attaches the first banner of type "5" on page "50" to the thumbnail view, stopping at the
     * first match; with no banners at all the row's height is collapsed to 0 so it takes no space.
     */
    private void bindStreamVideo(Holder holder, int position){

        View stVideoView = holder.itemView;
        YouTubeThumbnailView videoThumb = (YouTubeThumbnailView) stVideoView.findViewById(R.id.stream_youtube);

        if (banners.size()>0){
            for (int i = 0; i< banners.size(); i++){
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("50")){
                    new Commercial(mContext, banners.get(i),videoThumb,gcmKey);
                    break;
                }
            }
        }else {
            stVideoView.getLayoutParams().height = 0;
        }
    }

    /**
     * Builds a new large-banner AdView on every bind using the unit id carried by the row's item,
     * with a fixed id as fallback when the item gives none.
     */
    private void bindAdMobLargeItem(Holder holder, int position){
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);

        AdMobLargeBanner ad = (AdMobLargeBanner) mItemList.get(position);

        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(ad.getUnitId());

        if (adView.getAdUnitId() == null){
            adView.setAdUnitId("YOUR_LARGE_BANNER_AD_UNIT_ID_1");
        }

        adView.loadAd(new AdRequest.Builder().build());
        // The listener runs when the ad has loaded, so the holder keeps its previous content until
        // then and is emptied before the new view is added.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Builds a native express ad that starts muted, attaches the listener before loading, and logs
     * whether the loaded ad carries video.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {

        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("YOUR_VIDEO_AD_UNIT_ID");

        // Create a VideoOptions object to set start-mute setting.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Apply the start-mute preferences to the ad via the video controller.
        adView.setVideoOptions(videoOptions);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        final VideoController mVideoController = adView.getVideoController();

        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing the holder first keeps a recycled row from stacking one ad view on top
                // of another.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                }else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });

        adView.loadAd(adRequest);

    }


    /**
     * On rebind, an existing video commercial is refreshed from the shared stop position only when
     * its ad-clicked flag is set, and the flag is then cleared; without a commercial a new one is
     * set up from this row's view.
     */
    private void bindVideoBannerItem(Holder holder, int position) {


            view = holder.itemView;
            if (commercial != null) {
                if (getAddClickedFlag()) {
                    commercial.refresh(Util.stopPosition);
                    setAddClickdFlag(false);
                }
            } else {
                setupVideoCommercial();
            }

            // Dropping the commercial while offline makes the next bind build a fresh one instead
            // of reusing it.
            if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
                commercial = null;
            }


    }

    /**
     * Scans banners for the first one on page "50" of type "2", wires it to the activity's web
     * opener and the recycler, and loads it; the context must be a MainActivity or the casts
     * throw.
     */
    private void setupVideoCommercial() {
        videoBanner = (com.commericalmeritum.bannners.VideoBanner) view.findViewById(R.id.video_banner);
        if (banners.size()>0){
            for (int i = 0; i< banners.size(); i++){
                if (banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("2")){
                    commercial = new Commercial(mContext,banners.get(i), videoBanner,((MainActivity) mContext).openWeb,mRecyclerView,((MainActivity) mContext).mainActivity,0);
                    commercial.loadData(1);
                    break;
                }
            }
        }else {
            // An empty banner list collapses the row to zero height.
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * True only when a video commercial exists and reports that its ad was clicked; false
     * otherwise.
     */
    public boolean getAddClickedFlag() {

            if (commercial != null && commercial.isAddClicked()) {
                return commercial.isAddClicked();
            } else {
                return false;
            }

    }

    /**
     * Forwards the value to the video commercial's visibility setter; does nothing when no video
     * commercial exists.
     */
    public void setAddClickdFlag(boolean addVisible) {

            if (commercial != null) {
                commercial.setAddVisible(addVisible);
            }

    }

    /**
     * Binds the first banner that is on page "50", has a non-zero position and type "1"; the
     * banner stored in this row's item is not read, so every picture row shows that same first
     * match.
     */
    private void bindPictureBanner(Holder holder, int position){
        View pictureView = holder.itemView;
        com.commericalmeritum.bannners.PictureBanner pictureBanner = (com.commericalmeritum.bannners.PictureBanner) pictureView.findViewById(R.id.banner_picture);

        if (banners.size()>0){
            for (int i = 0; i< banners.size(); i++){
                if (banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1")){
                    pictureCommercial = new Commercial(mContext,banners.get(i), pictureBanner,((MainActivity) mContext).openWeb);
                    pictureCommercial.loadData(5);
                    break;
                }
            }
        }else {
            pictureView.getLayoutParams().height = 0;
        }

    }

    /**
     * On Android 7.0 and later the link opens in a Chrome custom tab with the red toolbar and
     * slide-in animations, marking the activity's web-tab flag; on older versions a
     * WebSocialFragment replaces the main container and is added to the back stack.
     */
    public void openWeb(String url, Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            intentBuilder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }else {
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            // The drawer is closed 100 ms later, after the fragment transaction has been posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer();
                }
            }, 100);
        }
    }

    /**
     * Loads an image from an empty link into the commercial image and opens the store link from
     * the shared link set on tap.
     */
    private void bindCommercialItem(Holder holder, int position) {
        View commercialView = holder.itemView;
        ImageView commercialImage = (ImageView) commercialView.findViewById(R.id.commercial);

        String imageUrl = "";
        Glide.with(mContext)
                .load(imageUrl)
                .crossFade()
                .into(commercialImage);

        commercialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ((AllLinks)MyApplication.getInstance().get("allLinks")).getStoreURL();
                openWeb(url,mContext);
            }
        });
    }

    /**
     * Binds one tournament row: its icon, arrow, name and, depending on whether the tournament has
     * games, either a dimmed inert look or a tap handler that loads the schedule.
     */
    private void bindGridItem(Holder holder, final int position) {
        final View container = holder.itemView;
        final ChildItemLS item = (ChildItemLS) mItemList.get(position);
        ImageView ivLSLeagues = (ImageView) container.findViewById(R.id.iv_livescoresleagues);
        ImageView ivNdArrow = (ImageView) container.findViewById(R.id.iv_nd_arrow);
        final TextView tvLSLeagues = (TextView) container.findViewById(R.id.tv_livescoresleagues);
        final RelativeLayout row = (RelativeLayout) container.findViewById(R.id.row);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) container.findViewById(R.id.animation);

        String leagueImgLink = "";
        // The icon link is built only when the club-icon setting is "2" or "3"; for any other
        // value it stays empty.
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")){
            leagueImgLink = "http://www.scores-host.example/esports/gfx/app_icons/tournaments_unique/" + String.valueOf(item.getTourObject().getTourUID()) + ".png?pic=" + item.getTourObject().getTs();
        }

        // The tournament timestamp is used as the cache signature, so a new timestamp forces a
        // fresh icon while the same one reuses the disk copy.
        Glide.with(mContext)
                .load(leagueImgLink)
                .placeholder(R.drawable.icon_trophy)
                .signature(new StringSignature(item.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLSLeagues);


        // The arrow is scaled to 5% of the stored screen width on both sides; with a width of 1080
        // that is 54 by 54 pixels.
        Glide.with(mContext)
                .load(R.drawable.arrow_list)
                .override((int) (((Integer) MyApplication.getInstance().get("sWidth"))*0.05), (int) (((Integer) MyApplication.getInstance().get("sWidth"))*0.05)) // custom size for the list icons
                .into(ivNdArrow);

        tvLSLeagues.setText(item.getTourObject().getTournamentName());

         if (myApp.get("livescoreOrRankingsFirstScreen") != null){
            int lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }
        // A tournament with no games is shown at 20% icon opacity, grey text and no arrow, and is
        // marked not clickable.
        if (item.getTourObject().getGameCount() == 0) {
            ivLSLeagues.setAlpha(0.2f);
            ivNdArrow.setVisibility(View.INVISIBLE);
            tvLSLeagues.setTextColor(Color.parseColor("#30c7c7c7"));
            container.setClickable(false);
        } else {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped position is stored before the download so the screen can be
                    // restored to it; the container stays disabled until onPostExecute.
                    myApp.set("livescoreOrRankingsFirstScreen",position);
                    container.setEnabled(false);
                    try {
                        if (!rowClicked) {
                            rowClicked = true;

                            // Slides the row left by movePx over 200 ms and keeps it there, while
                            // the spinner shows during the download.
                            TranslateAnimation animate = new TranslateAnimation(0, -ImagesUtil.movePx(mContext), 0, 0);
                            animate.setDuration(200);
                            animate.setFillAfter(true);
                            row.startAnimation(animate);
                            animation.setVisibility(View.VISIBLE);
                            downloadData("https://www.scores-host.example/esports/content/schedule1/schedule_" + item.getTourObject().getTourUID() + ".gz", item, row, animation, container);
                            rowAnimated = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ivNdArrow.setVisibility(View.VISIBLE);
            ivLSLeagues.setAlpha(1.0f);
            tvLSLeagues.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
        }
    }

    private void bindHeaderItem(Holder holder, int position) {
        View headerView = holder.itemView;
        TextView headerText = (TextView) headerView.findViewById(R.id.liveSHeader);
        HeaderItemLS itemLS = (HeaderItemLS) mItemList.get(position);
        headerText.setText(itemLS.getHeaderText());
    }

    /**
     * Returns the row kind of the item at this position, or -1 when the item carries none of the
     * known kinds.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            return Item.TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            return Item.TYPE_ITEM;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_BANNER) {
            return Item.TYPE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_VIDEO_BANNER) {
            return Item.TYPE_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            return Item.TYPE_AD_MOB_VIDEO_BANNER;
        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            return Item.TYPE_AD_MOB_LARGE_BANNER;
        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            return Item.TYPE_STREAM_BANNER;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one row and rebinds the whole list rather than notifying a single insertion.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }


    /**
     * Rebuilds all rows from the league map, re-reading the banner list from the store; an empty
     * map only reports an error to the fragment and leaves the list empty.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues) {
        mItemList.clear();
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        this.liveScoresLeagues = liveScoresLeagues;
        if (this.liveScoresLeagues.isEmpty()) {
            liveScoresFragment.noListErr();
        } else {
            // League keys are copied in map order; as a LinkedHashMap this is insertion order, and
            // i below is each league's index in it.
            List sortingList = new ArrayList();
            for (String key : this.liveScoresLeagues.keySet()) {
                sortingList.add(key);
            }
            for (int i = 0; i < sortingList.size(); i++) {
                // Finds the entry whose key matches the i-th key, so each league is emitted once
                // in key order.
                for (Map.Entry<String, ArrayList<Tournament>> tournamentsLS : this.liveScoresLeagues.entrySet()) {

                    if (tournamentsLS.getKey().equals(sortingList.get(i))) {
                        ArrayList<Tournament> tournaments = tournamentsLS.getValue();

                        String status = "";
                        if (banners != null){
                            for (int k = 0; k < banners.size(); k++){
                                // status ends up holding the AdMob status of the last banner in
                                // the list, and that value decides whether AdMob rows are added
                                // below.
                                status = banners.get(k).getGoogleAdMobStatus();
                                // Banners with position 0 are skipped, so no promoted banner can
                                // come before the first header; a position that is not an integer
                                // makes parseInt throw and stops the rebuild.
                                if (Integer.parseInt(banners.get(k).getPosition()) != 0){
                                    // A banner is inserted just before the header of the league
                                    // whose index equals its position; for example type "1" with
                                    // position "2" and keys A, B, C gives header A, A's rows,
                                    // header B, B's rows, the picture banner, then header C.
                                    if (banners.get(k).getAppPageIndex().equals("50") && banners.get(k).getBannerType().equals("1") && i == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")){
                                        mItemList.add(new PictureBanner(banners.get(k)));
                                    }
                                    if (banners.get(k).getAppPageIndex().equals("50") && banners.get(k).getBannerType().equals("2") && i == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")){
                                        mItemList.add(new VideoBanner(banners.get(k)));
                                    }
                                    if (banners.get(k).getAppPageIndex().equals("50") && banners.get(k).getBannerType().equals("5") && i == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")){

                                        mItemList.add(new StreamBanner(banners.get(k)));
                                    }
                                }
                            }
                            if (banners != null) {
                                if (banners.size() > 0 && status.equals("1")) {

                                    // With status "1", an AdMob video row goes before league 1 and
                                    // large banners before leagues 3, 5 and 8; since league 0 is
                                    // already in the list, getItemCount() - 1 is a valid index.
                                    if (i == 1) {

                                        // The AdMob video row is skipped when a video or stream
                                        // banner was just inserted for this league, and large
                                        // banners are skipped after a picture banner, so two ads
                                        // never sit back to back in those cases.
                                        if (getItem(getItemCount() - 1) != Item.TYPE_VIDEO_BANNER && getItem(getItemCount() - 1) != Item.TYPE_STREAM_BANNER) {

                                            addItem(new AdMobVideoItem());

                                        }

                                    } else if(i == 3) {
                                        if (getItem(getItemCount() - 1) != Item.TYPE_BANNER) {

                                            addItem(new AdMobLargeBanner("YOUR_LARGE_BANNER_AD_UNIT_ID_1"));
                                        }
                                    }else if(i == 5) {
                                        if (getItem(getItemCount() - 1) != Item.TYPE_BANNER) {

                                        addItem(new AdMobLargeBanner("YOUR_LARGE_BANNER_AD_UNIT_ID_2"));
                                        }
                                    }else if(i == 8) {
                                        if (getItem(getItemCount() - 1) != Item.TYPE_BANNER) {

                                            addItem(new AdMobLargeBanner("YOUR_LARGE_BANNER_AD_UNIT_ID_3"));
                                        }
                                    }
                                }
                            }
                        }
                        // The header follows any ads for this league, then one row per tournament.
                        mItemList.add(
                                new HeaderItemLS((String) sortingList.get(i))
                        );
                        fillChildData(tournaments);
                    }
                }
            }
        }
        // The stored tapped position and the shared video stop position are reset to 0, and the
        // ad-clicked flag is set, before the full list is redrawn.
        myApp.set("livescoreOrRankingsFirstScreen",0);
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();

    }
    /**
     * Returns the row kind at this position, or 0 for any position past the end; refreashList uses
     * it to look at the last row added.
     */
    public int getItem(int position) {
        if (position >mItemList.size()-1){
            return 0;
        }else {
            return mItemList.get(position).getTypeItem();
        }
    }

    /**
     * Appends one tournament row per entry, in list order, each created with 0 as its second
     * argument.
     */
    private void fillChildData(ArrayList<Tournament> tournaments) {
        for (Tournament tournament : tournaments) {
            if (mItemList != null) {
                mItemList.add(new ChildItemLS(tournament, 0));
            }
        }
    }

    /**
     * @param item the instance to be removed.
     */
    public void removeItem(Item item) {
        // Removes the first row equal to the given item, if any, and redraws the whole list.
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Plays the failure feedback on a row: it slides back from -movePx to rest over 300 ms with
     * the spinner hidden, then shakes.
     */
    public void noDataAvailable(final RelativeLayout row, final AVLoadingIndicatorView animation) {
        rowAnimated = true;
        TranslateAnimation animate = new TranslateAnimation(-ImagesUtil.movePx(mContext), 0, 0, 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        row.startAnimation(animate);
        animation.setVisibility(View.INVISIBLE);
        rowAnimated = false;

        // Four 100 ms moves are posted at 300, 400, 500 and 600 ms, alternating left by movePxAnim
        // and back, so the row ends at rest about 700 ms after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animateBefore = new TranslateAnimation(0,-ImagesUtil.movePxAnim(mContext), 0, 0);
                animateBefore.setDuration(100);
                animateBefore.setFillAfter(true);
                row.startAnimation(animateBefore);
            }
        }, 300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animateBefore = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0, 0, 0);
                animateBefore.setDuration(100);
                animateBefore.setFillAfter(true);
                row.startAnimation(animateBefore);
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    TranslateAnimation animateBefore = new TranslateAnimation(0,-ImagesUtil.movePxAnim(mContext), 0, 0);
                    animateBefore.setDuration(100);
                    animateBefore.setFillAfter(true);
                    row.startAnimation(animateBefore);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animateBefore = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0, 0, 0);
                animateBefore.setDuration(100);
                animateBefore.setFillAfter(true);
                row.startAnimation(animateBefore);
            }
        }, 600);
    }

    /**
     * Prepares the details fragment arguments, then fetches and parses the schedule on the
     * thread-pool executor so it can run alongside other tasks.
     */
    private void downloadData(final String Url, final ChildItemLS item, final RelativeLayout row, final AVLoadingIndicatorView animation, final View container) {

        // The bundle is an instance field shared with openWeb; onPostExecute passes whatever the
        // field holds when it runs.
        bundle = new Bundle();
        bundle.putString("link", "https://www.scores-host.example/esports/content/schedule1/schedule_" + item.getTourObject().getTourUID() + ".gz");
        bundle.putString("league_name", item.getTourObject().getTournamentName());
        bundle.putString("league_id", String.valueOf(item.getTourObject().getTourUID()));

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    // Read and connect timeouts are 10 s and 15 s; the body is read through a GZIP
                    // stream since the schedule file is gzipped.
                    URL url = new URL(Url);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(15000);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("http.agent", "Unknown");
                    urlConnection.setDoInput(true);

                    urlConnection.connect();
                    String line;
                    StringBuffer returnBuffer = new StringBuffer();
                    InputStream rawIs = urlConnection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(rawIs)));
                    // Lines are joined with no separators, so the parser receives the whole body
                    // as one run of text.
                    while ((line = rd.readLine()) != null) {
                        returnBuffer.append(line);
                    }
                    rawIs.close();
                    rd.close();
                    // The parsed result is not returned here; the task only reports "OK" or, on
                    // any exception, "Error".
                    ParseLiveScores parseLiveScores = new ParseLiveScores();
                    parseLiveScores.ParseScores(returnBuffer);
                    return "OK";
                } catch (Exception ignore) {
                }
                return "Error";

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Re-enables the row in both outcomes; on success the details fragment replaces
                // the main container with slide animations and a back-stack entry, on failure the
                // row plays the no-data shake.
                container.setEnabled(true);
                if (result.equals("OK")) {
                    fragment = new LiveScoresDetailsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).commit();
                } else {
                    noDataAvailable(row, animation);
                }
                // Clearing the guard last lets the next tap on any row start a new download.
                rowClicked = false;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
