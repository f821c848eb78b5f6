package com.quadeto.caetano.models.pojo;

import android.text.Spanned;

/**
 * One sport of the other-sports list: its description (childText1) and contact block (childText2).
 */
public class SportsData {
    private int index;
    private Spanned childText1;
    private Spanned childText2;

    public void setIndex(int index) {
        this.index = index;
    }

    public Spanned getChildText1() {
        return childText1;
    }

    public void setChildText1(Spanned childText1) {
        this.childText1 = childText1;
    }

    public Spanned getChildText2() {
        return childText2;
    }

    public void setChildText2(Spanned childText2) {
        this.childText2 = childText2;
    }
}
