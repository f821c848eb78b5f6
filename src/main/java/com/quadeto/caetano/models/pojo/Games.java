/*
 * Plain serializable holder for one match, filled through its setters. Every string field starts
 * non-empty-safe: texts start as "" and odds as "-". An object that is never filled, like the
 * banner row LoadDataLive inserts with only flag 3, therefore shows blank names and scores and
 * takes no bets. dtime is the only field that stays null until set.
 */
package com.quadeto.caetano.models.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One match of a live-score schedule. flag is 0 finished, 1 live, 2 upcoming (3 marks a banner row
 * in a list). Scores are "" before kick-off; an odd of "-" means that outcome takes no bets.
 * matchState is the appTerms key of a live match's state.
 */
public class Games implements Serializable {
    /**
     * Defaults to 0, so a Games whose flag is never set reads as finished.
     */
    private int flag;
    /**
     * DownloadOdds matches the home match by String.valueOf of this number, so a feed id "0123"
     * would not match the parsed 123.
     */
    private int matchID;
    /**
     * Null until setDtime is called, unlike the other object fields.
     */
    private Date dtime;
    private String homeID = "";
    private String awayID = "";
    private String homeName = "";
    private String awayName = "";
    private String homeShortName = "";
    private String awayShortName = "";
    /**
     * Scores are kept as text; "" marks a match not yet started, not a score of zero.
     */
    private String homeScore = "";
    private String awayScore = "";
    /**
     * Each of the three odds starts as "-", so a match parsed without odds takes no bets on any
     * outcome.
     */
    private String homeOdd = "-";
    private String xOdd = "-";
    private String awayOdd = "-";
    /**
     * Stays "" for matches that are not live, so it has no appTerms entry to look up.
     */
    private String matchState = "";

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public Date getDtime() {
        return dtime;
    }

    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    public String getxOdd() {
        return xOdd;
    }

    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }
}
