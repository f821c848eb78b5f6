package com.quadeto.caetano.models.pojo;

import java.io.Serializable;

/**
 * One extra detail of a player: termID names it (player_height, player_weight, player_birth,
 * player_past_clubs), infoValue holds it.
 */
public class extraInfoPlayer implements Serializable {
    private String termID = "";
    private String infoValue = "";

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
}
