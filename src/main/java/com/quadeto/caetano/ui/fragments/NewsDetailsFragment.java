/*
 * Inflates the fragment_news_details layout with no parent attached and returns it; the fragment
 * adds no data or behaviour of its own.
 */
package com.quadeto.caetano.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadeto.caetano.R;

public class NewsDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_details, container, false);
    }
}
