/*
 * Serializable holder for one squad member. Texts start as "" so missing feed values hide rows
 * instead of showing null. Pictures and extra details live in two lists with no setters, filled
 * through the lists the getters return.
 */
package com.quadeto.caetano.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One player of a squad. Every text is "" when the feed has none, which hides its row.
 */
public class Player implements Serializable {
    private String playerName = "";
    private String playerPosition = "";
    private String playerNation = "";
    /**
     * Kept as text, so a squad number is shown as given and "" means none.
     */
    private String playerNumber = "";
    private String playerAge = "";
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<>();
    /**
     * Starts empty; a player without extra details keeps an empty list, not null.
     */
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<>();

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    /**
     * Returns the live list; each entry's termID says which detail its infoValue holds.
     */
    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }
}
