/*
 * Holds the regular and the bold typeface for the drawer menu; both are set once and afterwards
 * only read.
 */
package com.tordebex.pojo;

import android.graphics.Typeface;

/**
 * The two faces of the drawer menu.
 */
public class Fonts {

    private Typeface bariol;
    private Typeface bariolBold;

    public Fonts(Typeface bariol, Typeface bariolBold) {
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    public Typeface getBariol() {
        return bariol;
    }

    public Typeface getBariolBold() {
        return bariolBold;
    }
}
