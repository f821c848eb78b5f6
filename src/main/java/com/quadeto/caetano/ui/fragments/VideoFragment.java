/*
 * Shows a single-column list of video feed entries, turning each entry into a banner, ad or text
 * row according to its recycler type. onCreateView reads the "homeYoutubeFeed" list from the
 * application singleton and builds the adapter only when that list exists. createAdapter sets the
 * title, registers the VideoAdapter in the singleton under "newsAdapter", attaches it and fills
 * it. onResume takes over the singleton's clickedCommercial flag and passes it to the adapter.
 * When the adapter's flag is set, it resets the shared playback position and rebinds every row.
 */
package com.quadeto.caetano.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.adapters.newsAdapter.AdMobLargeBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.AdMobVideoBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.ChildItem;
import com.quadeto.caetano.ui.adapters.newsAdapter.Item;
import com.quadeto.caetano.ui.adapters.newsAdapter.PictureBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.StreamBanner;
import com.quadeto.caetano.ui.adapters.newsAdapter.VideoAdapter;
import com.quadeto.caetano.ui.adapters.newsAdapter.VideoBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings("unchecked")
public class VideoFragment extends Fragment {

    private ArrayList<HomeScreenNews> news;
    private RecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private AllLinks allLinks;
    private Context context;
    /**
     * Fetched when the fragment instance is created; the code below also reaches the same
     * singleton through getInstance.
     */
    private MyApplication app = MyApplication.getInstance();
    private TextView header;
    /**
     * Counts entries added by addRecyclerItems; set back to zero on each view creation.
     */
    private int counter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.videoPageRecyclerView);
        context = getActivity();
        header=(TextView) rootView.findViewById(R.id.header_image);
        news = (ArrayList<HomeScreenNews>) app.get("homeYoutubeFeed");
        allLinks = (AllLinks) app.get("allLinks");
        counter=0;
        // With no feed, no adapter is created or attached in this pass and the title keeps the
        // layout's own text.
        if(news==null){
            Log.e("Nullable","News fragment has empty news list");
        }else {
            createAdapter();
        }
        return rootView;
    }
	private void createAdapter() {
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(context,1);
        /*SetUpHeaderTitleText*/
        LinkedHashMap<String, AppTerm> tMap= (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A missing "menuVideo" term empties the title.
        if(tMap.get("menuVideo")==null){
            header.setText("");
            Log.d("Display", "term is null");
        }else {
            header.setText(tMap.get("menuVideo").getTerm());
        }


        FragmentManager fragmentManager = getFragmentManager();
        // The adapter also receives the activity and the recycler view itself, besides the layout
        // and fragment managers.
        mAdapter = new VideoAdapter(context, manager, fragmentManager, getActivity(),mRecyclerView);
        //Keep this adapter in the app singletone class for later reference.
        MyApplication.getInstance().set("newsAdapter",mAdapter);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Filling happens after the adapter is attached, so rows appear in the visible list.
        addRecyclerItems();
    }
    private void addRecyclerItems() {
        if(news!=null){
            // Each entry's recycler type is a string compared with the decimal text of an Item
            // type constant. An entry whose type equals String.valueOf(Item.TYPE_BANNER) becomes a
            // PictureBanner. A type matching none of the five constants falls through to a plain
            // ChildItem. A null recycler type throws on the equals call.
            for (HomeScreenNews item : news) {

                //Pick the adapter item type from the item's recycler type
                if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_BANNER))) {
                    mAdapter.addItem(new PictureBanner(item));
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_VIDEO_BANNER))) {
                    //Create video banner here and add to the adapter
                    mAdapter.addItem(new VideoBanner(item));
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER))) {
                    //create Commercial banner here and add to the adapter
                    mAdapter.addItem(new AdMobLargeBanner(item));
                }else if(item.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER))){
                    mAdapter.addItem(new AdMobVideoBanner(item));
                }else if(item.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER))){
                    mAdapter.addItem(new StreamBanner(item));
                } else {
                    //Just create and add the simple text item
                    mAdapter.addItem(new ChildItem(item));
                }
                // Counted for every entry, whichever row type it became.
                counter++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment",this);

        // Unboxing requires the singleton to hold a clickedCommercial value. When it is true, the
        // adapter's flag is set and the singleton's flag goes back to false, so one click is
        // handed over only once.
        if((Boolean)app.get(SingletoneMapKeys.clickedCommercial)){
            if(mAdapter!=null)
                mAdapter.setAddClickdFlag(true);
            app.set(SingletoneMapKeys.clickedCommercial,false);
        }

        // When the adapter reports its flag, the shared Util.stopPosition is put back to 0 before
        // every row is rebound.
        if(mAdapter!=null && mAdapter.getAddClickedFlag()){
            Util.stopPosition=0;
            mAdapter.notifyDataSetChanged();
        }

        // Same kind of usage report as the player screens: the user identifier depends on login
        // state, and the final fixed code is this screen's own.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context,"18",Settings.getUserR(context),"20");
        else
            Util.collectUserStats(context,"18",Settings.getUserD(context),"20");
    }
}
