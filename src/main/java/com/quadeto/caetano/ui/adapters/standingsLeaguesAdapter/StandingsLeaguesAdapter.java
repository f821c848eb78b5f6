/*
 * Feeds a RecyclerView grid with a flat list of rows built from a map of league groups to
 * tournaments: a header per group, one row per tournament, and advertising rows of several kinds
 * placed between groups. refreashLSList clears and rebuilds mItemList from that map and from the
 * banner list stored in MyApplication. getItemViewType reports each row's type code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches to one bind
 * method per type. Tapping a tournament that has standings stores its position in MyApplication
 * and replaces the main fragment with a RankingsFragment. The banner list, the allLinks entry and
 * the screen width must already be stored in MyApplication, and the context must be a MainActivity
 * for the video and picture banner rows.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.tordebex.adapters.Holder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.Tournament;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.caetano.ui.fragments.rankings.RankingsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandingsLeaguesAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Read from MyApplication under SingletoneMapKeys.banner, and read again at the start of each
     * refreashLSList so the stream and video binds scan the current list for page index "740".
     */
    private ArrayList<Banner> banners;
    private final Context mContext;
    private Bundle bundle;
    private Fragment fragment;
    private final FragmentManager fragmentManager;
    private final List<Item> mItemList = new ArrayList<>();
    private RecyclerView recyclerView;
    private VideoBanner videoBanner;
    /**
     * Video commercial kept across binds: setupVideoCommercial creates it once, later binds only
     * refresh it, and a bind with no network clears it so the next bind builds a new one.
     */
    private Commercial commercial;
    /**
     * Replaced on every picture banner bind, so only the most recently bound picture commercial is
     * held.
     */
    private Commercial pictureCommercial;
    private AllLinks allLinks;
    private boolean videoCreated = false;
    private MyApplication myApp;
    private int lastPosition;
    /**
     * Passed to each stream commercial; it stays empty when no allLinks entry is stored.
     */
    private String gcmKey = "";
    /**
     * Last map passed to refreashLSList; its key order sets the order of the groups on screen.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private LeaguesFragment leaguesFragment;


    public StandingsLeaguesAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView, LeaguesFragment leaguesFragment) {
        myApp = MyApplication.getInstance();
        // Restores the position that a tournament click saved under this key, if any was saved.
        if (myApp.get("livescoreOrRankingsFirstScreen") != null) {
            lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }
        this.leaguesFragment = leaguesFragment;
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        // Every position gets a span of one, so headers and ad rows take a single cell just like
        // tournament rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderType(position) ? 1 : 1;
            }
        });
        // The list must already be stored, because the loop below calls size() on it without a
        // null check.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Records an impression with Util for each banner on page "740", except banners of type
        // "3" and banners of any type other than "1" at position "0". For example, a type "1"
        // banner at position "0" is recorded, while a type "2" banner at position "0" is skipped.
        for (int i = 0; i < banners.size(); i++) {

            if (banners.get(i).getAppPageIndex().equals("740") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
            } else {
                if (banners.get(i).getAppPageIndex().equals("740") && !banners.get(i).getBannerType().equals("3")) {
                    Util.collectImpressionsOrClicks(mContext, banners.get(i), "3");
                }
            }
        }

        // When allLinks is absent, gcmKey keeps its empty value, but bindGridItem still reads
        // allLinks later.
        Object allLinksValue = MyApplication.getInstance().get("allLinks");
        allLinks = (AllLinks) allLinksValue;
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }


    }

    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == Item.TYPE_HEADER)
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false);
        else if (viewType == Item.TYPE_ITEM)
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescoresleagues_childs, parent, false);
        else if (viewType == Item.TYPE_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);

        } else if (viewType == Item.TYPE_VIDEO_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            // Both AdMob types share the ad_mob_holder layout; their bind methods put the ad view
            // into its ad_view_holder layout.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false);
        }
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Uses the same type codes as onCreateViewHolder; a -1 from getItemViewType matches no
        // case and binds nothing.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_ITEM:
                bindGridItem(holder, position);
                break;
            case Item.TYPE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.TYPE_VIDEO_BANNER:
                bindVideoBanner(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;

        }

    }

    /**
     * Ignores the row's own StreamBanner and builds a Commercial for the first stored banner of
     * type "5" on page "740" into the YouTube thumbnail view. With no stored banners at all, the
     * row height is set to 0 to hide it; if banners exist but none match, the row stays as
     * inflated.
     */
    private void bindStreamVideo(final Holder holder, int position) {
        View itemView = holder.itemView;
        YouTubeThumbnailView bannerVideo = (YouTubeThumbnailView) itemView.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); ++i) {
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("740")) {
                    new Commercial(mContext, banners.get(i), bannerVideo,gcmKey);
                    break;
                }
            }
        } else {
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * Builds a new AdView on every bind, using the unit id carried by the row's AdMobLargeBanner.
     * The holder's old children are swapped for this view only when an ad finishes loading, so a
     * failed load leaves the previous content in place.
     */
    private void bindAdMobLargeItem(final Holder holder, final int position) {
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final AdMobLargeBanner item = (AdMobLargeBanner) mItemList.get(position);
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(item.getUnitId());
        // Falls back to a fixed unit id when getAdUnitId returns null.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ADMOB_AD_UNIT_ID_1");
        }
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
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
     * Builds a new NativeExpressAdView on every bind, with a fixed unit id and video that starts
     * muted. When the ad loads, it replaces the holder's children and logs whether the ad contains
     * video.
     */
    private void bindAdMobVideoItem(final Holder holder, int position) {
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ADMOB_AD_UNIT_ID_2");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        final VideoController mVideoController;

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();


        adView.setVideoOptions(videoOptions);

        // The controller is taken before loading so that onAdLoaded can ask it whether the ad has
        // video.
        mVideoController = adView.getVideoController();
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
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        adView.loadAd(adRequest);

    }

    /**
     * Only the first successful bind creates the video commercial. Later binds reuse it, and only
     * when it reports a click do they call refresh with Util.stopPosition and then
     * setAddClickdFlag(false). When there is no network at the end of the bind, the commercial is
     * dropped so that the next bind sets it up again.
     */
    private void bindVideoBanner(Holder holder, int position) {
        final View itemView = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(itemView);
        }
        if (!Util.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Uses the first stored banner of type "2" on page "740". The context is cast to MainActivity
     * for its openWeb and mainActivity fields, so this only works when the adapter was built with
     * that activity. If none match, commercial stays null and the next bind tries again; if the
     * list is empty, the row height is set to 0.
     */
    private void setupVideoCommercial(View itemView) {
        videoBanner = (VideoBanner) itemView.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); ++i) {
                if (banners.get(i).getAppPageIndex().equals("740") && banners.get(i).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).mainActivity, Util.stopPosition);
                    commercial.loadData(1);
                    break;
                }

            }
        } else {
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * Unlike the stream and video rows, this uses the banner carried by the row's own BannerItem,
     * creating and loading a new Commercial on each bind.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View itemView = holder.itemView;
        PictureBanner bannerView = (PictureBanner) itemView.findViewById(R.id.banner_picture);
        BannerItem item = (BannerItem) mItemList.get(position);
        pictureCommercial = new Commercial(mContext, item.banner, bannerView, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);
    }


    /**
     * True only when the video commercial exists and isAddClicked reports true; before setup, or
     * after a no-network bind cleared it, the result is false.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null) {
            if (commercial.isAddClicked()) {
                return commercial.isAddClicked();
            }
        }

        return false;
    }

    /**
     * Has no effect until bindVideoBanner has created the video commercial.
     */
    public void setAddClickdFlag(boolean addVisible) {
        if (commercial != null) {
            commercial.setAddVisible(addVisible);
        }
    }

    /**
     * Type of the row at position, or 0 for a position outside the list.
     */
    public int getItem(int position) {
        // refreashLSList calls this with getItemCount() - 1, so on an empty list the position -1
        // gives 0, the header code, instead of throwing.
        int type;
        if (position < 0 || position > mItemList.size() - 1) {
            type = 0;
        } else {
            type = mItemList.get(position).getTypeItem();
        }
        return type;
    }

    private void bindGridItem(final Holder holder, final int position) {
        final View itemView = holder.itemView;
        // The row is cast to ChildItemR, so only rows reporting TYPE_ITEM may reach this method.
        final ChildItemR item = (ChildItemR) mItemList.get(position);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative_login_mail);
        final ImageView league_icon = (ImageView) itemView.findViewById(R.id.iv_livescoresleagues);
        ImageView iv_nd_arrow = (ImageView) itemView.findViewById(R.id.iv_nd_arrow);
        TextView league_name = (TextView) itemView.findViewById(R.id.tv_livescoresleagues);
        String logoUrl = "";
        // The icon URL is built only when the clubIcons setting is "2" or "3"; otherwise logoUrl
        // stays empty. The tournament's ts value appears in the URL and is also the Glide
        // signature, so a new ts makes Glide load again instead of using the cached icon.
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            logoUrl = "http://icons.example/esports/gfx/app_icons/tournaments_unique/" + item.getTourObject().getTourUID() + ".png" + "?pic=" + item.getTourObject().getTs();
        }
        Glide.with(mContext).load(logoUrl).error(R.drawable.icon_trophy).placeholder(R.drawable.icon_trophy).signature(new StringSignature(item.getTourObject().getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(league_icon);
        // Scales the arrow to 5% of the stored screen width; for example, a width of 1080 gives
        // (int) 54.0 = 54 pixels on each side. "sWidth" must be stored as an Integer for the cast
        // to succeed.
        Glide.with(mContext).load(R.drawable.arrow_list).override((int) ((int) MyApplication.getInstance().get("sWidth") * 0.05), (int) ((int) MyApplication.getInstance().get("sWidth") * 0.05)).into(iv_nd_arrow);

        league_name.setText(item.getTourObject().getTournamentName());
        if (myApp.get("livescoreOrRankingsFirstScreen") != null) {
            int lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }
        // Only tournaments with standings get a click handler, full opacity, white text and a
        // visible arrow. The others are dimmed to 0.6 alpha, get a translucent text colour and are
        // set unclickable, which also matters when a recycled view still carries an earlier
        // listener.
        if (item.getTourObject().getStandings().size() > 0) {

            ////Set Clickable
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the bound position under the key the constructor reads back, and
                    // passes the Tournament as the serializable "Standings" argument. Adding the
                    // transaction to the back stack lets back return to this list.
                    bundle = new Bundle();
                    myApp.set("livescoreOrRankingsFirstScreen", position);
                    bundle.putSerializable("Standings", item.getTourObject());
                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
            iv_nd_arrow.setVisibility(View.VISIBLE);
            league_icon.setAlpha(1f);
            league_name.setAlpha(1f);
            league_name.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));

        } else {
            league_name.setAlpha(.6f);
            league_icon.setAlpha(.6f);
            iv_nd_arrow.setVisibility(View.INVISIBLE);
            league_name.setTextColor(Color.parseColor("#30ffffff"));
            itemView.setClickable(false);

        }


    }

    private void bindHeaderItem(Holder holder, int position) {
        HeaderItemR headerItemR = (HeaderItemR) mItemList.get(position);
        TextView textView = (TextView) holder.itemView.findViewById(R.id.liveSHeader);
        textView.setText(headerItemR.getHeaderText());
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = -1;

        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER)
            itemType = Item.TYPE_HEADER;
        else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM)
            itemType = Item.TYPE_ITEM;
        else if (mItemList.get(position).getTypeItem() == Item.TYPE_BANNER)
            itemType = Item.TYPE_BANNER;
        else if (mItemList.get(position).getTypeItem() == Item.TYPE_VIDEO_BANNER)
            itemType = Item.TYPE_VIDEO_BANNER;
        else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER)
            itemType = Item.TYPE_AD_MOB_VIDEO_BANNER;
        else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER)
            itemType = Item.TYPE_AD_MOB_LARGE_BANNER;
        else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER)
            itemType = Item.TYPE_STREAM_BANNER;
        return itemType;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call notifies a full data-set change. refreashLSList mixes these calls with direct
     * mItemList.add calls, and getItem reads mItemList directly, so it sees rows added either way.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * List.remove drops only the first element equal to item and leaves the list unchanged if
     * there is none, but it still notifies.
     */
    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }


    /**
     * Rebuilds all rows in the key order of leagues. For group index y, it adds any page-740
     * banners whose position equals y, then maybe an AdMob row, then the header, then one row per
     * tournament. An empty map shows the fragment's no-list error and leaves no rows.
     */
    public void refreashLSList(LinkedHashMap<String, ArrayList<Tournament>> leagues) {

        // Cleared first so that repeated calls never stack rows; banners is read again so that the
        // stream and video binds scan the current list.
        mItemList.clear();

        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        liveScoresLeagues = leagues;
        List<String> listDataHeader = new ArrayList<>();
        // An empty map still reaches the final notifyDataSetChanged, so the grid is emptied as
        // well as showing the error.
        if (liveScoresLeagues.isEmpty()) {
            leaguesFragment.noListErr();
        } else {
            // Keys are copied into a list so that y is a group index. Each pass then scans the
            // entries for the one key equal to listDataHeader.get(y), which is unique in a map.
            Iterator iterator = liveScoresLeagues.keySet().iterator();
            while (iterator.hasNext()) {
                listDataHeader.add((String) iterator.next());
            }
            for (int y = 0; y < listDataHeader.size(); y++) {
                // Reset for each group. After the banner loop it holds the status of the last
                // stored banner only, and that single value decides whether any AdMob row is added
                // for this group.
                String googleAdMobStatus = "";
                for (Map.Entry<String, ArrayList<Tournament>> pair : liveScoresLeagues.entrySet()) {
                    if (pair.getKey().equals(listDataHeader.get(y))) {
                        final ArrayList<Tournament> tournaments = pair.getValue();

                        ArrayList<Banner> storedBanners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        // Every stored banner's position must parse as an integer, or parseInt
                        // throws; banners at position 0 never become rows here.
                        for (int i = 0; i < storedBanners.size(); i++) {

                            googleAdMobStatus = storedBanners.get(i).getGoogleAdMobStatus();
                            if (Integer.parseInt(storedBanners.get(i).getPosition()) != 0) {
                                // A banner on page "740" of type "1", "2" or "5" whose position
                                // equals y is added before group y's header. For example, position
                                // "2" lands just before the third group. Several banners with the
                                // same position are added in list order, and because y starts at 0
                                // and position 0 is excluded, none go before the first group.
                                if (storedBanners.get(i).getAppPageIndex().equals("740") && storedBanners.get(i).getBannerType().equals("1") && y == Integer.parseInt(storedBanners.get(i).getPosition()) && !storedBanners.get(i).getPosition().equals("0")) {
                                    mItemList.add(new BannerItem(storedBanners.get(i)));
                                }
                                if (storedBanners.get(i).getAppPageIndex().equals("740") && storedBanners.get(i).getBannerType().equals("2") && y == Integer.parseInt(storedBanners.get(i).getPosition()) && !storedBanners.get(i).getPosition().equals("0")) {
                                    mItemList.add(new BannerVideoItem(storedBanners.get(i)));
                                }
                                if (storedBanners.get(i).getAppPageIndex().equals("740") && storedBanners.get(i).getBannerType().equals("5") && y == Integer.parseInt(storedBanners.get(i).getPosition()) && !storedBanners.get(i).getPosition().equals("0")) {
                                    mItemList.add(new StreamBanner(storedBanners.get(i)));
                                }
                            }

                        }
                        // AdMob rows go only before groups 1, 3, 5 and 8, and are skipped when the
                        // last row already added is a competing banner. A video or stream banner
                        // blocks the video ad, and a picture banner blocks the large ads; for
                        // example, a type "1" banner at position 3 leaves group 3 without a large
                        // AdMob row.
                        if (storedBanners != null && storedBanners.size() > 0 && googleAdMobStatus.equals("1")) {

                            if (y == 1) {
                                if (getItem(getItemCount() - 1) != Item.TYPE_VIDEO_BANNER && getItem(getItemCount() - 1) != Item.TYPE_STREAM_BANNER) {
                                    addItem(new AdMobVideoItem());

                                }

                            } else if (y == 3) {

                                if (getItem(getItemCount() - 1) != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("ADMOB_AD_UNIT_ID_1"));

                                }
                            } else if (y == 5) {

                                if (getItem(getItemCount() - 1) != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("ADMOB_AD_UNIT_ID_3"));

                                }
                            } else if (y == 8) {

                                if (getItem(getItemCount() - 1) != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("ADMOB_AD_UNIT_ID_4"));

                                }
                            }

                        }
                        // A header is added only for a non-empty group. fillChildData adds nothing
                        // for an empty list, so an empty group leaves only the banners or ads
                        // placed before it.
                        if (pair.getValue().size() > 0) {
                            addItem(new HeaderItemR(listDataHeader.get(y)));
                        }


                        // Tournament rows follow this group's header in the list's order.
                        fillChildData(tournaments);
                    }


                }


            }


        }
        // Covers the rows added directly through mItemList, which did not notify on their own.
        notifyDataSetChanged();
    }

    /**
     * Adds rows straight to mItemList without notifying, each with a second argument of 0; the
     * caller's final notifyDataSetChanged covers them.
     */
    private void fillChildData(ArrayList<Tournament> tours) {
        for (Tournament tour : tours) {
            if (mItemList != null) {
                mItemList.add(new ChildItemR(tour, 0));
            }
        }
    }
}
