/*
 * Lists staff grouped by position in a two-column grid, with data taken from the application-wide
 * store under "managementInfo". It follows the same flow as Managers2Fragment, except that it
 * passes itself as the adapter's fourth constructor argument and null as the fifth. After setting
 * up the title and grid, it stores the adapter under "managersAdapter" and builds the items: one
 * header per distinct non-empty position, then that position's managers, padded to an even count.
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
import com.quadeto.caetano.models.pojo.Managers;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.adapters.managers.ChildItem;
import com.quadeto.caetano.ui.adapters.managers.HeaderItem;
import com.quadeto.caetano.ui.adapters.managers.ManagersAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersFragment extends Fragment {

    private List<Managers> managersList;
    private RecyclerView mRecyclerView;
    private ManagersAdapter mAdapter;
    private View view;
    private Context context;
    private RelativeLayout rlNorification;

    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;

    private List<String> sectionNamesList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_managers, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        context = getContext();
        TextView imageTitle = (TextView) view.findViewById(R.id.header_image);
        // With no "menuManag" term, the header is blanked rather than given a fallback text.
        if(appTerms.get("menuManag") == null){
            imageTitle.setText("");
            Log.d("Display", "term is null");
        }else {
            imageTitle.setText(appTerms.get("menuManag").getTerm());
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.managersRecycler);

        FragmentManager frgmentManager = getFragmentManager();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Stored globally under "managersAdapter"; onDestroyView clears only the field, not this
        // stored entry.
        mAdapter = new ManagersAdapter(getContext(), gridLayoutManager, frgmentManager, this, null);
        MyApplication.getInstance().set("managersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);


        addRecyclerItems();

        return view;
    }

    public void addRecyclerItems() {

        // The list must be non-null, since it is iterated directly; it is re-read on every call.
        managersList =  (List<Managers>)MyApplication.getInstance().get("managementInfo");

        // Only the section names are reset; items already in the adapter are not removed.
        sectionNamesList.clear();
        List<HeaderItem> sectionNames = new ArrayList<>();
        // Example: managers with positions Coach, Coach, Analyst give sections Coach then Analyst;
        // a null or empty position never becomes a section.
        for (Managers manager : managersList) {
            if(manager.getManagerPosition() != null)
                if (!manager.getManagerPosition().isEmpty() && !sectionNamesList.contains(manager.getManagerPosition())) {
                    sectionNamesList.add(manager.getManagerPosition());
                }

        }

        Log.d("","");

        for (String header: sectionNamesList) {
            mAdapter.addItem(new HeaderItem(header));
            fillChilds(header);
        }
    }

    private void fillChilds(String header) {
        int counter = 0;
        // Example: a section with three managers adds three children, counter ends at 3, and one
        // filler is appended so the grid shows two full rows.
        for (Managers childData : managersList) {
            if(childData.getManagerPosition() != null){
                if(childData.getManagerPosition().equals(header)){
                    counter++;
                    mAdapter.addItem(new ChildItem(childData));
                }
            }
        }
        // pad odd sections with a placeholder so the two-column grid stays aligned
        if(counter%2 != 0){
            Managers placeholder = new Managers();
            placeholder.setManagerName("Fake");
            mAdapter.addItem(new ChildItem(placeholder));
        }
    }

    private void addSectionNames() {
        for (String sectionNames : sectionNamesList) {

        }
    }

    public void noListErr() {
        // Needs onCreateView to have run, since it uses appTerms, the notification size values and
        // rlNorification set there; 2000 and 500 are passed straight to Utils.makeNotification.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView(){
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes this instance the one stored under "fragment", replacing any earlier
        // entry.
        MyApplication.getInstance().set("fragment", this);
        /*
        -----------------------------------------------------------------
        //            Analytics
        // ----------------------------------------------------------------
        */
        if (Settings.isLoggedIn(context)) {
            // The user identifier comes from getUserR when logged in and from getUserD otherwise;
            // context was captured in onCreateView, which the lifecycle runs before onResume.
            Util.collectUserStats(context, "18", Settings.getUserR(context), "200");
        } else {
            Util.collectUserStats(context, "18", Settings.getUserD(context), "200");
        }
    }
}
