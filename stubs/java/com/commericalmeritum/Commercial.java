/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): one banner's controller. It shows the
 * banner's picture with Glide in the view that it is given, and a click calls
 * OpenWeb.openLink(banner). Videos are not played (a video banner shows the picture too), a stream
 * banner's thumbnail stays empty, and an interstitial is the picture in a dialog that a tap closes.
 */
package com.commericalmeritum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class Commercial {

    private final Banner banner;
    private Context context;
    private ImageView view;
    private OpenWeb openWeb;
    private FragmentManager fragmentManager;
    private int position;
    private boolean addClicked;

    public Commercial(Context context, Banner banner, PictureBanner view, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        this.openWeb = openWeb;
    }

    public Commercial(Context context, Banner banner, YouTubeThumbnailView thumbnail, String apiKey) {
        this.banner = banner;
    }

    public Commercial(Context context, Banner banner, VideoBanner view, OpenWeb openWeb, RecyclerView list,
                      Activity activity, int position) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        this.openWeb = openWeb;
        this.position = position;
    }

    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.fragmentManager = fragmentManager;
        this.banner = banner;
    }

    public void loadData(int mode) {
        if (fragmentManager != null) {
            Interstitial interstitial = new Interstitial();
            Bundle arguments = new Bundle();
            arguments.putString("imageUrl", banner.getImageUrl());
            arguments.putString("timeStamp", banner.getTimeStamp());
            interstitial.setArguments(arguments);
            fragmentManager.beginTransaction().add(interstitial, "commercial").commitAllowingStateLoss();
            return;
        }
        loadPicture(Glide.with(context), banner.getImageUrl(), banner.getTimeStamp(), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view instanceof VideoBanner) {
                    Util.stopPosition = position;
                    addClicked = true;
                }
                openWeb.openLink(banner);
            }
        });
    }

    /** Shows the video banner again from the given position. */
    public void refresh(int position) {
        this.position = position;
        loadData(1);
    }

    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddVisible(boolean addClicked) {
        this.addClicked = addClicked;
    }

    private static void loadPicture(RequestManager glide, String imageUrl, String timeStamp, ImageView into) {
        glide.load(imageUrl).signature(new StringSignature(timeStamp)).into(into);
    }

    public static class Interstitial extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView picture = new ImageView(getContext());
            loadPicture(Glide.with(this), getArguments().getString("imageUrl"), getArguments().getString("timeStamp"), picture);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return picture;
        }
    }
}
