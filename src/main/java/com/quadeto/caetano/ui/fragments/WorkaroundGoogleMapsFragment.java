/*
 * A map fragment that lays a transparent frame over the map view and reports each touch press and
 * release to a registered listener, then lets the event go on to the map. onCreateView adds the
 * overlay once the base class has built the map view, and the overlay calls mListener on every
 * press or release. setListener therefore has to be called before the first touch reaches the
 * overlay.
 */
package com.quadeto.caetano.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundGoogleMapsFragment extends SupportMapFragment {
    public WorkaroundGoogleMapsFragment() {
    }

    private OnTouchListener mListener;

    // Set up maps on fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The base class builds the map view. It is cast to ViewGroup so the overlay can be added
        // as its last child, which draws it above the map.
        View layout = super.onCreateView(inflater, parent, savedInstanceState);
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(),android.R.color.transparent));
        ((ViewGroup)layout).addView(frameLayout);
        return layout;
    }

    // Set listener
    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    // Event listener
    public interface OnTouchListener {
        public void onTouch();

    }

    // View logic
    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only press and release reach the listener; moves and all other actions pass straight
            // through.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mListener.onTouch();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mListener.onTouch();
                    break;
                }
            }
            // Returning the superclass result rather than true leaves the event unconsumed by this
            // empty overlay, so the map view beneath still gets its gestures.
            return super.dispatchTouchEvent(event);

        }
    }
}
