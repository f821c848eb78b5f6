/*
 * Builds a two-column grid of player cards grouped under position headers, reading its player
 * groups, display terms and notification sizes from the application singleton. onCreateView
 * inflates the layout, sets the title and creates the PlayersAdapter. It stores that adapter in
 * the singleton under "playersAdapter", then fills it through addRecyclerItems and fillChilds. Its
 * groups come from the "playerInfoHash2" entry, while PlayersFragment reads "playerInfoHash".
 * onResume marks this fragment as the current one in the singleton and sends a usage report.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Player;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.adapters.football_players.ChildItem;
import com.quadeto.caetano.ui.adapters.football_players.HeaderItem;
import com.quadeto.caetano.ui.adapters.football_players.PlayersAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The singleton hands back plain objects that are cast to generic map types here, and this
 * annotation silences the warnings for those casts.
 */
@SuppressWarnings("unchecked")
public class Players2Fragment extends Fragment {


    private View view;
    private PlayersAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context context;
    /**
     * Groups in map order; each value becomes one header followed by its player cards.
     */
    private LinkedHashMap<String, ArrayList<Player>> players;
    /**
     * Display strings keyed by term name, such as "menuPlayers" for the title and "noData" for the
     * error notification.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    private RelativeLayout rlNorification;
    /**
     * Captured once in onCreateView and only passed on by noListErr.
     */
    private long notificationHeight;
    private int notificationTextSize;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_players, container, false);
        context = getContext();
        // These three entries must already be in the singleton; a missing height or text size
        // throws when the null is unboxed.
        appTerms=(LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (Long)MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer)MyApplication.getInstance().get("textSizeNotification");

        rlNorification= (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView header = (TextView)view.findViewById(R.id.header_image);
        // Without a "menuPlayers" term the title is set to an empty string, replacing whatever the
        // layout held.
        if(appTerms.get("menuPlayers")==null){
            header.setText("");
            Log.d("Display", "term is null");
        }else {

            header.setText(appTerms.get("menuPlayers").getTerm());
        }
        mRecyclerView = (RecyclerView)view.findViewById(R.id.playersRecycler);
        FragmentManager fragmentManager = getFragmentManager();
        // Two columns, which is why fillChilds pads a group with an odd count.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        // This fragment goes in the fifth argument and the fourth is null; PlayersFragment fills
        // those two the other way round.
        mAdapter = new PlayersAdapter(context,manager,fragmentManager,null,this);

        //Keep this adapter in the app singletone class for later reference.
        MyApplication.getInstance().set("playersAdapter",mAdapter);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Items are added after the adapter is attached, so they go straight into the visible
        // list.
        addRecyclerItems();

        return view;
    }

    public void addRecyclerItems() {

        // Read again on every call; nothing here clears items already in the adapter first.
        players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        List<String> playersKey = new ArrayList<>();

        // A missing or empty map leaves the grid with no items.
        if(players!=null && !players.isEmpty()){
            for(Map.Entry<String,ArrayList<Player>> entry : players.entrySet()){
                //collect the keys here
                playersKey.add(entry.getKey());
            }

            // Keys were collected in the map's iteration order and each key equals exactly one
            // entry, so the two loops visit every group once in insertion order: with groups A, B
            // and C the list becomes header A and its players, then B, then C.
            for(int i=0;i<playersKey.size();i++){
                //loop through players and compare their key with the collected key,
                // on a match call the fillChilds method for final filling.
                for(Map.Entry<String,ArrayList<Player>> entry : players.entrySet()){
                    if(entry.getKey().equals(playersKey.get(i))){
                        ArrayList<Player> childs = entry.getValue();
                        fillChilds(playersKey.get(i), childs);
                    }
                }
            }
        }

    }

    /**
     * Adds one header using the first player's position, then a card for each non-null player,
     * then one filler card when the list size is odd. Example: a group of 5 players adds 1 header,
     * 5 cards and 1 filler, giving 6 cards that fill 3 rows of the two-column grid.
     */
    private void fillChilds(String key, ArrayList<Player> childs){
        //header
        mAdapter.addItem(new HeaderItem(childs.get(0).getPlayerPosition()));
        //children

        for(int j=0;j<childs.size();j++){
            if(childs.get(j)!=null)
                mAdapter.addItem(new ChildItem((childs.get(j))));
        }
        //if items are not even added a blank item obj.
        if(childs.size()%2!=0){
            // The filler is a new Player whose only set field is the name "Fake", bringing the
            // group's card count to an even number.
            Player ply= new Player();
            ply.setPlayerName("Fake");
            mAdapter.addItem(new ChildItem(ply));
        }

    }

    /**
     * Shows an error notification in the layout's notification area with the "noData" term and the
     * stored height and text size; being public, any object holding this fragment can call it.
     */
    public void noListErr(){
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Drops this fragment's reference to the adapter when its view is torn down; the entry
        // stored in the singleton is left unchanged.
        mAdapter=null;
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Anything that later reads the "fragment" entry from the singleton gets this screen.
        MyApplication.getInstance().set("fragment",this);

        // The report passes the user identifier from getUserR when logged in, otherwise the one
        // from getUserD, plus two fixed codes; the last code differs from the one PlayersFragment
        // sends.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context,"18",Settings.getUserR(context),"191");
        else
            Util.collectUserStats(context,"18",Settings.getUserD(context),"191");
    }
}
