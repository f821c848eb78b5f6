package com.quadeto.caetano.models.pojo;

import java.io.Serializable;

/**
 * One picture of a player or staff member: the same image in one width, of several.
 * picChangeTime changes when the picture does and keys the image cache.
 */
public class PlayerPicture implements Serializable {
    private String picURL = "";
    private int picWidth;
    private String picChangeTime = "";

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
