/*
 * Stand-in for Google Maps' SupportMapFragment (com.google.android.gms.maps), whose served
 * versions need AndroidX. Maps are not rebuilt: it is a support Fragment whose view is an empty
 * frame.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }
}
