/*
 * ViewPager adapter that shows one page per top news item from a shared list of HomeScreenNews.
 * The constructor first caches a day number and a three-letter month name on each type "1" item,
 * parsed from the news date. instantiateItem inflates a page, loads the item's best picture, sets
 * the title and date, and wires a click by news type. Types "1" and "2" replace the main fragment
 * with a details fragment on the back stack, and type "3" opens YouTubeActivity with the link's
 * video id.
 */
package com.quadeto.caetano.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.YouTubeActivity;
import com.quadeto.caetano.ui.fragments.HomeScreenDetailsFragment;
import com.quadeto.caetano.util.DateConverterUtil;
import com.quadeto.caetano.util.ImagesUtil;
import com.quadeto.caetano.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeAdapter extends PagerAdapter {

    private ArrayList<HomeScreenNews> childs;
    private FragmentManager ft;
    private Context context;
    /**
     * Page count reported by getCount; it must not exceed childs.size(), or instantiateItem's
     * childs.get(position) throws IndexOutOfBoundsException.
     */
    private int sizeOfTopNews;
    private boolean shouldClick = false;
    /**
     * Holds the details fragment made by the latest click; each click overwrites it.
     */
    private Fragment fragment;

    public SwipeAdapter(Context context, ArrayList<HomeScreenNews> child, int sizeOfTopNews, FragmentManager ft) {
        this.context = context;
        this.childs = child;
        this.sizeOfTopNews = sizeOfTopNews;
        this.ft = ft;
        if (child.size() >= 0)
            for (int i = 0; i < child.size(); i++) {
                HomeScreenNews news = child.get(i);
                // Items with a null type are skipped here, and only type "1" items get the cached
                // day and month set.
                if (news.getNewsType() != null)
                    if (news.getNewsType().equals("1")) {
                        // Example: a date whose day field is "09" is stored as the int 9.
                        news.setDayOfMonth(getDayOfMonth(news));
                        news.setNameOfMonth(getNameOfMonth(news));
                    }
            }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.child_item_swiper, container, false);
        itemView.setId(position);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        TextView textHeader = (TextView) itemView.findViewById(R.id.tvTitleHomeScreen);
        TextView textDate = (TextView) itemView.findViewById(R.id.date);
        ImageView playButton = (ImageView) itemView.findViewById(R.id.media_image);


        // Pages whose item has no pictures load nothing, so the image view keeps whatever the
        // layout gives it.
        if (childs.get(position).getNewsPictures().size() >= 1) {
            int bestImage = ImagesUtil.bestImageIndex(childs.get(position).getNewsPictures());
           // The "?pic=" suffix and the StringSignature both use the picture's change time, so a
           // picture replaced under the same URL gets a new Glide cache key and is fetched again.
           final  String url = childs.get(position).getNewsPictures().get(bestImage).getPicURL() + "?pic=" + childs.get(position).getNewsPictures().get(bestImage).getPicChangeTime();
            Glide.with(context).load(url).placeholder(R.drawable.home_placeholder).signature(new StringSignature(childs.get(position).getNewsPictures().get(bestImage).getPicChangeTime())).crossFade().into(imageView);

        }
        textHeader.setText(childs.get(position).getNewsTitle());
        textDate.setText(StringUtils.splitDate(childs.get(position).getNewsDate()));

        // A switch on a null String throws NullPointerException, so every shown item needs a type.
        // Types other than "1", "2" and "3" get no click listener and no icon.
        switch (childs.get(position).getNewsType()) {
            case "1":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        // The news object goes into the arguments as a Serializable under
                        // "newsKey", the key the details fragment has to read.
                        bundle.putSerializable("newsKey",  childs.get(position));
                        fragment.setArguments(bundle);
                        // addToBackStack lets Back return to the swipe screen after the details
                        // replace fragment_main.
                        ft.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
                // The small icon on the page marks the type: a news image here, Facebook for "2"
                // and play for "3".
                Glide.with(context).load(R.drawable.home_news_img).into(playButton);
                break;
            case "2":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newsKey",  childs.get(position));
                        fragment.setArguments(bundle);
                        ft.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
                Glide.with(context).load(R.drawable.facebook_news).into(playButton);
                break;
            case "3":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video id is the link's "v" parameter, so ".../watch?v=abc123&t=42"
                        // gives "abc123", or a short link's last path segment, so
                        // "https://youtu.be/abc123" gives "abc123".
                        Uri link = Uri.parse(childs.get(position).getNewsYoutubeURL());
                        String videoId = link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment();

                        ArrayList banner = (ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        runYoutubeScreen(videoId);
                    }
                });
                Glide.with(context).load(R.drawable.play_news).into(playButton);
                break;
        }

        // The page is added to the container here and removed in destroyItem. The same view is
        // returned as the key that isViewFromObject compares.
        container.addView(itemView);

        return itemView;
    }

    /**
     * YouTubeActivity must read the id from the "KEY_VIDEO_ID" extra.
     */
    public void runYoutubeScreen(String videoId) {
        Intent youtube = new Intent(context, YouTubeActivity.class);
        youtube.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(youtube);
    }

    @Override
    public int getCount() {
        return sizeOfTopNews;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }


    /**
     * If the date is null or not in "yyyy-MM-dd", the exception is swallowed and the current time
     * is used, so the result is today's day of month.
     */
    public int getDayOfMonth(HomeScreenNews news) {
        String dtStart = news.getNewsDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new java.util.Date();
        try {
            date = format.parse(dtStart);
        } catch (Exception e) {
        }
        // DateFormat.format returns a CharSequence that is cast to String, then "09" parses to 9.
        String dayOfMonth = (String) DateFormat.format("dd", date);
        return Integer.parseInt(dayOfMonth);
    }

    public String getNameOfMonth(HomeScreenNews news) {

        String dtStart = news.getNewsDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new java.util.Date();
        try {
            date = format.parse(dtStart);
        } catch (Exception e) {
        }
        String month = (String) DateFormat.format("MM", date);
        int monthInt = Integer.parseInt(month);
        // This is the first three characters of the name DateConverterUtil gives for the month
        // number. A name shorter than three characters would throw
        // StringIndexOutOfBoundsException.
        return DateConverterUtil.getNameOfMonthFromInteger(monthInt).substring(0, 3);
    }


}
