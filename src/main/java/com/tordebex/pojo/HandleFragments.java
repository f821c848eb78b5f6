package com.tordebex.pojo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * What the drawer menu asks of the screen that holds it: open the screen of a menu id, or the web
 * page of a cell, and keep the drawer's popup and lock state.
 */
public interface HandleFragments {

    void openFragment(String menuIndex, View btn);

    void openFragment(String menuIndex, View btn, AVLoadingIndicatorView animationView, ImageView icon);

    void openWebView(MenuCell menuC, AVLoadingIndicatorView animationView, ImageView icon);

    void dismisPopUp(PopupWindow dialog);

    void lockNavigationMenu(LinearLayout startBtn);

    void refreashAdapter();
}
