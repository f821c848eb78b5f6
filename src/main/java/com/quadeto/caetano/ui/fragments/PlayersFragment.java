/*
 * Builds a two-column grid of player cards, one header per position group, using the
 * "playerInfoHash" entry of the application singleton. onCreateView reads the display terms and
 * notification sizes, sets the title and creates a PlayersAdapter with this fragment in its fourth
 * argument. It registers that adapter in the singleton under "playersAdapter", attaches it and
 * calls addRecyclerItems. addRecyclerItems then hands each group to fillChilds for its header,
 * cards and optional filler. onResume records this fragment as the current one and sends a usage
 * report.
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
 * Silences the warnings from casting the singleton's plain objects to generic map types.
 */
@SuppressWarnings("unchecked")
public class PlayersFragment extends Fragment {


    private View view;
    private PlayersAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context context;
    /**
     * Each entry is one group: its value becomes a header and the cards beneath it.
     */
    private LinkedHashMap<String, ArrayList<Player>> players;
    /**
     * Terms looked up by name, including "menuPlayers" for the title and "noData" for the error
     * notification.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    private RelativeLayout rlNorification;
    /**
     * Only used when noListErr builds its notification.
     */
    private long notificationHeight;
    private int notificationTextSize;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_players, container, false);
        context = getContext();
        // The singleton must already hold these entries; a missing height or text size throws when
        // unboxed.
        appTerms=(LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (Long)MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer)MyApplication.getInstance().get("textSizeNotification");

        rlNorification= (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView header = (TextView)view.findViewById(R.id.header_image);
        // A missing "menuPlayers" term empties the title text.
        if(appTerms.get("menuPlayers")==null){
            header.setText("");
            Log.d("Display", "term is null");
        }else {

            header.setText(appTerms.get("menuPlayers").getTerm());
        }
        mRecyclerView = (RecyclerView)view.findViewById(R.id.playersRecycler);
        FragmentManager fragmentManager = getFragmentManager();
        // Two columns; fillChilds keeps each group's card count even for this layout.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        // Here this fragment fills the fourth argument and the fifth is null, the opposite of
        // Players2Fragment.
        mAdapter = new PlayersAdapter(context,manager,fragmentManager,this,null);

        //Keep this adapter in the app singletone class for later reference.
        MyApplication.getInstance().set("playersAdapter",mAdapter);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached, so the cards appear directly in the list.
        addRecyclerItems();

        return view;
    }

    public void addRecyclerItems() {

        // Unlike Players2Fragment, only null is checked below, but an empty map still adds nothing
        // because the loops have no entries to visit.
        players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash");
        List<String> playersKey = new ArrayList<>();

        if(players!=null){
            for(Map.Entry<String,ArrayList<Player>> entry : players.entrySet()){
                //collect the keys here
                playersKey.add(entry.getKey());
            }

            // Each collected key matches exactly one entry, so every group is filled once and in
            // the map's insertion order; groups X then Y give header X, X's players, header Y, Y's
            // players.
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
     * Puts a header from the first player's position, a card for every non-null player, and a
     * filler when the list size is odd. For 3 players that is 1 header, 3 cards and 1 filler, so
     * the 4 cards take exactly 2 rows of two.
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
            // The filler Player carries only the name "Fake" and rounds the card count up to even.
            Player ply= new Player();
            ply.setPlayerName("Fake");
            mAdapter.addItem(new ChildItem(ply));
        }

    }

    /**
     * Shows an error notification with the "noData" term in the layout's notification area, sized
     * by the stored values; it is public so objects holding this fragment can call it.
     */
    public void noListErr(){
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Clears the fragment's own adapter reference as the view is destroyed; the singleton
        // still holds its stored entry.
        mAdapter=null;
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Makes this screen the value later found under "fragment" in the singleton.
        MyApplication.getInstance().set("fragment",this);

        // The user identifier comes from getUserR when logged in and from getUserD otherwise; the
        // other two arguments are fixed codes, the last one different from Players2Fragment's.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context,"18",Settings.getUserR(context),"190");
        else
            Util.collectUserStats(context,"18",Settings.getUserD(context),"190");
    }
}
