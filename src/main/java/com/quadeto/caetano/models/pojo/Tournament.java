package com.quadeto.caetano.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One league row of the live-scores or standings list. tourUID names its schedule and icon, ts
 * keys the icon cache; gameCount 0 leaves a live-scores row closed, no standings a standings row.
 */
public class Tournament implements Serializable {
    private int tourUID;
    private String tournamentName = "";
    private String ts = "";
    private int gameCount;
    private ArrayList<Standing> standings = new ArrayList<>();

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
