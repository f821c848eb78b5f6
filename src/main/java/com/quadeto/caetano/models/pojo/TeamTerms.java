package com.quadeto.caetano.models.pojo;

import java.io.Serializable;

/**
 * One team of the terms feed, kept in "teamTerms" under its id. ts changes when the team's icon
 * does, and goes into the icon URL and its cache key.
 */
public class TeamTerms implements Serializable {
    private String ts = "";

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
