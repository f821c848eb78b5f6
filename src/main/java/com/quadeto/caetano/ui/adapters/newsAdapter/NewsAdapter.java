/*
 * Shows a news feed as a list of mixed rows. refresh maps each HomeScreenNews to an Item subclass
 * by its recyclerType; getItemViewType returns that item's type, and onCreateViewHolder and
 * onBindViewHolder pick a layout and a binder from it. News rows load their best picture and, on a
 * tap, open either YouTubeActivity or a details fragment. Banner rows look up the first banner of
 * the adapter's page in the application-wide banner list. AdMob rows build a new ad view on every
 * bind. The video banner is a single Commercial kept across binds and steered by Util.stopPosition
 * and the commercial's click flag.
 */
package com.quadeto.caetano.ui.adapters.newsAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.pojo.NewsPicture;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.activities.YouTubeActivity;
import com.quadeto.caetano.ui.adapters.Holder;
import com.quadeto.caetano.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.caetano.util.ImagesUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column list of a news feed: news rows, and rows for the banners of the adapter's page
 * and for AdMob slots. A banner row shows the page's first banner of its kind. The banner rows
 * cast mContext to MainActivity, so the adapter must be created with that activity.
 */
@SuppressWarnings("unchecked")
public class NewsAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Rows in display order, protected so subclasses can reach them. Changes go through addItem or
     * refresh, and both notify the adapter.
     */
    protected final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final RecyclerView recyclerView;
    /**
     * The appPageIndex that pageBanner matches: "10" through this class's public constructor, "20"
     * through VideoAdapter.
     */
    private final String page;
    /**
     * Read from the application store at construction and again on each refresh, so banners stored
     * in between appear only after a refresh. While it is null, banner rows bind nothing.
     */
    private ArrayList<Banner> banners;
    /**
     * Key passed to the stream banner's Commercial; it stays empty when no AllLinks is stored.
     */
    private String gcmKey = "";
    /**
     * The single video commercial. It is null until a video banner row binds with a matching
     * banner, and it is set back to null whenever a bind finds no network.
     */
    private Commercial commercial;

    /**
     * The news page: its banners are those of page "10".
     */
    public NewsAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, FragmentActivity activity, RecyclerView recyclerView) {
        this(context, fragmentManager, recyclerView, "10");
    }

    /**
     * page is the appPageIndex of the banners that the banner rows show.
     */
    protected NewsAdapter(Context context, FragmentManager fragmentManager, RecyclerView recyclerView, String page) {
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        this.page = page;
        // The store hands back Object, so this cast is unchecked, which is why the class-level
        // suppression is there.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // news_row is the default, so TYPE_ITEM and any type not listed below inflate it.
        int layout = R.layout.news_row;
        if (viewType == Item.TYPE_BANNER) {
            layout = R.layout.banner_view;
        } else if (viewType == Item.TYPE_VIDEO_BANNER) {
            layout = R.layout.banner_video_view;
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            layout = R.layout.banner_stream;
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER || viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            layout = R.layout.ad_mob_holder;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View itemView = holder.itemView;
        switch (getItemViewType(position)) {
            case Item.TYPE_ITEM:
                bindNewsItem(itemView, mItemList.get(position).news);
                break;
            case Item.TYPE_BANNER:
                bindPictureBanner(itemView);
                break;
            case Item.TYPE_VIDEO_BANNER:
                bindVideoBanner(itemView);
                break;
            case Item.TYPE_STREAM_BANNER:
                // Each bind creates a new Commercial for the first stream banner ("5") of the page
                // and gives it the YouTube thumbnail view and the key.
                Banner stream = pageBanner("5");
                if (stream != null) {
                    new Commercial(mContext, stream, (YouTubeThumbnailView) itemView.findViewById(R.id.stream_youtube), gcmKey);
                }
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                // A new AdView is made on every bind and gets its ad unit before bindAdMobItem
                // sets its size and loads it.
                AdView adView = new AdView(mContext);
                adView.setAdUnitId("ADMOB_AD_UNIT_ID_1");
                bindAdMobItem(itemView, adView);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                NativeExpressAdView nativeAdView = new NativeExpressAdView(mContext);
                nativeAdView.setAdUnitId("ADMOB_AD_UNIT_ID_2");
                // Native ads with video start muted.
                nativeAdView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                bindAdMobItem(itemView, nativeAdView);
                break;
        }
    }

    /**
     * Picture, title, date and a badge for the news type. A tap on a YouTube item (type "3")
     * starts YouTubeActivity with the link's "v" parameter, or a short link's last path segment;
     * any other item opens its details.
     */
    private void bindNewsItem(View itemView, final HomeScreenNews news) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        ImageView badge = (ImageView) itemView.findViewById(R.id.media_image);
        ((TextView) itemView.findViewById(R.id.tvTitleHomeScreen)).setText(news.getNewsTitle());
        ((TextView) itemView.findViewById(R.id.date)).setText(StringUtils.splitDate(news.getNewsDate()));
        // With no pictures the placeholder is loaded, which also clears any image left in a
        // recycled row.
        if (news.getNewsPictures().isEmpty()) {
            Glide.with(mContext).load(R.drawable.home_placeholder).into(imageView);
        } else {
            NewsPicture picture = news.getNewsPictures().get(ImagesUtil.bestImageIndex(news.getNewsPictures()));
            // The change time is both a query parameter and the Glide signature, so the cache key
            // changes only when the picture changes.
            Glide.with(mContext).load(picture.getPicURL() + "?pic=" + picture.getPicChangeTime()).placeholder(R.drawable.home_placeholder).signature(new StringSignature(picture.getPicChangeTime())).crossFade().into(imageView);
        }
        // News types "2" and "3" get their own badge drawables; any other type gets the plain news
        // badge.
        int badgeIcon = R.drawable.home_news_img;
        if (news.getNewsType().equals("2")) {
            badgeIcon = R.drawable.facebook_news;
        } else if (news.getNewsType().equals("3")) {
            badgeIcon = R.drawable.play_news;
        }
        Glide.with(mContext).load(badgeIcon).into(badge);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news.getNewsType().equals("3")) {
                    Intent youtube = new Intent(mContext, YouTubeActivity.class);
                    Uri link = Uri.parse(news.getNewsYoutubeURL());
                    // Example: a watch link carrying v=abc yields "abc"; a short link whose path
                    // ends in /abc has no v parameter and yields its last segment, "abc".
                    youtube.putExtra("KEY_VIDEO_ID", link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment());
                    mContext.startActivity(youtube);
                } else {
                    Fragment fragment = new HomeScreenDetailsFragment();
                    Bundle bundle = new Bundle();
                    // Non-YouTube items pass the whole news object as a Serializable under
                    // "newsKey". Because the transaction goes on the back stack, Back returns to
                    // the list.
                    bundle.putSerializable("newsKey", news);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            }
        });
    }

    private void bindPictureBanner(View itemView) {
        // Picture banners use bannerType "1"; a new Commercial is built on every bind.
        Banner banner = pageBanner("1");
        if (banner != null) {
            com.commericalmeritum.bannners.PictureBanner bannerView = (com.commericalmeritum.bannners.PictureBanner) itemView.findViewById(R.id.banner_picture);
            // This cast needs mContext to be MainActivity; any other context throws
            // ClassCastException as soon as a picture banner binds.
            new Commercial(mContext, banner, bannerView, ((MainActivity) mContext).openWeb).loadData(5);
        }
    }

    /**
     * The adapter keeps a single video commercial. Later binds refresh it at Util.stopPosition
     * only after an ad click. When offline, it is dropped so the next bind builds a new one.
     */
    private void bindVideoBanner(View itemView) {
        // Once a commercial exists, a bind only refreshes it at Util.stopPosition when the
        // commercial reports a click, and then passes false to setAddVisible.
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            // Video banners use bannerType "2". If the page has none, the commercial stays null
            // and every later bind looks again.
            Banner banner = pageBanner("2");
            if (banner != null) {
                com.commericalmeritum.bannners.VideoBanner videoBanner = (com.commericalmeritum.bannners.VideoBanner) itemView.findViewById(R.id.video_banner);
                // Like the picture banner, this casts mContext to MainActivity. It also hands over
                // the recycler view and the current shared stop position.
                commercial = new Commercial(mContext, banner, videoBanner, ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).mainActivity, Util.stopPosition);
                commercial.loadData(1);
            }
        }
        // This check runs after either branch, so offline the commercial is dropped even if it was
        // just built, and the next bind builds a new one.
        if (!Util.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * The ad view goes into the row only once an ad has loaded.
     */
    private void bindAdMobItem(View itemView, final BaseAdView adView) {
        final RelativeLayout adViewHolder = (RelativeLayout) itemView.findViewById(R.id.ad_view_holder);
        // Both AdView and NativeExpressAdView get LARGE_BANNER before the listener is set and the
        // ad is loaded.
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Removing the old views first keeps a recycled holder from showing a previous ad
                // next to the new one.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The first banner of this page with the given bannerType, or null.
     */
    private Banner pageBanner(String bannerType) {
        if (banners != null) {
            for (Banner banner : banners) {
                // Both fields are compared with equals, so a banner with a null page index or
                // banner type throws here. When several banners match, list order decides which
                // one is returned.
                if (banner.getAppPageIndex().equals(page) && banner.getBannerType().equals(bannerType)) {
                    return banner;
                }
            }
        }
        return null;
    }

    public boolean getAddClickedFlag() {
        // False when no commercial has been built yet.
        return commercial != null && commercial.isAddClicked();
    }

    public void setAddClickdFlag(boolean addVisible) {
        if (commercial != null) {
            // Without a commercial this does nothing; the value goes straight to the commercial's
            // setAddVisible.
            commercial.setAddVisible(addVisible);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds all rows from the feed, choosing each row by recyclerType as the fragments do:
     * "3" picture, "4" video, "7" AdMob large, "8" AdMob video, "5" stream, anything else a news
     * row. The video banner starts again from the beginning.
     */
    public void refresh(ArrayList<HomeScreenNews> news) {
        // Rows are rebuilt from scratch, so the result reflects only the feed passed in.
        mItemList.clear();
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        for (HomeScreenNews item : news) {
            // The picture and video banner codes equal TYPE_BANNER (3) and TYPE_VIDEO_BANNER (4).
            // Example: recyclerType values "1", "4", "1" give a news row, the video banner and
            // another news row. A null recyclerType throws.
            if (item.getRecyclerType().equals("3")) {
                mItemList.add(new PictureBanner(item));
            } else if (item.getRecyclerType().equals("4")) {
                mItemList.add(new VideoBanner(item));
            } else if (item.getRecyclerType().equals("7")) {
                mItemList.add(new AdMobLargeBanner(item));
            } else if (item.getRecyclerType().equals("8")) {
                mItemList.add(new AdMobVideoBanner(item));
            } else if (item.getRecyclerType().equals("5")) {
                mItemList.add(new StreamBanner(item));
            } else {
                mItemList.add(new ChildItem(item));
            }
        }
        // Util.stopPosition is a shared static. Setting it to 0 here means any later
        // commercial.refresh in bindVideoBanner starts from 0.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }
}
