package com.quadeto.caetano.util;

import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /**
     * Pops every entry of the back stack.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Pops the home screen's back stack entry, named "HomeScreen", and all above it.
     */
    public static void clearHomeFrag(FragmentManager fragmentManager) {
        fragmentManager.popBackStack("HomeScreen", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
