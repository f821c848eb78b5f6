/*
 * Serializable holder for one news item, filled by setters while parsing. Texts default to "",
 * numbers to 0 and pictures to an empty list, so getters return null only if a setter was handed
 * null. The picture list has no setter and is filled through the list getNewsPictures returns.
 * dayOfMonth and nameOfMonth have setters but no getters in this class.
 */
package com.quadeto.caetano.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news item. newsType is "1" article, "2" facebook post or "3" youtube video; recyclerType
 * picks the row a list shows it in. newsDate is "yyyy-MM-dd" and newsTime "HH:mm:ss".
 */
public class HomeScreenNews implements Serializable {
    /**
     * newsID and newsViews are 0 until set.
     */
    private int newsID;
    private String newsTitle = "";
    private String newsDate = "";
    private String newsTime = "";
    /**
     * Held as the text "1", "2" or "3", so it is compared as a string, not a number.
     */
    private String newsType = "";
    private String recyclerType = "";
    private int newsViews;
    private String newsBodyURL = "";
    private String newsArticleURL = "";
    private String newsYoutubeURL = "";
    /**
     * Created once with the item; the getter hands out this same list, so adding to the returned
     * list changes the item.
     */
    private ArrayList<NewsPicture> newsPictures = new ArrayList<>();
    /**
     * Stays 0 and "" below until the setters are called; nothing in this class derives them from
     * newsDate.
     */
    private int dayOfMonth;
    private String nameOfMonth = "";

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(String recyclerType) {
        this.recyclerType = recyclerType;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(int newsViews) {
        this.newsViews = newsViews;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    /**
     * Returns the live list, not a copy, so callers that sort or clear it change this item for
     * every holder.
     */
    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }
}
