/*
 * Wires the drawer's expandable menu list in its constructor. It finds the list inside the drawer
 * layout and derives pixel sizes and a flat cell list from the parsed menu through Util. It takes
 * the regular and bold typefaces from the application singleton. It then gives all of these, with
 * the terms and the delegate, to a new TablePullAdapter.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;

import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.tordebex.R;
import com.tordebex.adapters.TablePullAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;

/**
 * Fills the drawer's menu list from the parsed menu. Each call builds the list's adapter anew, so
 * a new instance is how the menu is refreshed.
 */
public class CreateDrawerAdapter {

    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawerLayout,
                               LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager, HandleFragments delegate) {
        // The search covers only the drawer layout's own view tree, so the menu list has to sit
        // inside the drawer.
        ExpandableListView menuList = (ExpandableListView) drawerLayout.findViewById(R.id.menu_list);
        Util util = new Util(wraperParser, activity.getResources().getDisplayMetrics());
        // Both typefaces must already be stored in the singleton under these keys; the casts do
        // not check them.
        Fonts fonts = new Fonts((Typeface) MyApplication.getInstance().get(SingletoneMapKeys.BariolDefault),
                (Typeface) MyApplication.getInstance().get(SingletoneMapKeys.BariolBold));
        menuList.setAdapter(new TablePullAdapter(activity, util, drawerLayout, fonts, wraperParser, terms, delegate));
    }
}
