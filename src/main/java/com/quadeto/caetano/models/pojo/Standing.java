/*
 * Serializable holder for one league table row. All five values, numbers included, are kept as
 * text exactly as given, with "" until set. Code that orders or adds them must parse them first;
 * as text "10" sorts before "9".
 */
package com.quadeto.caetano.models.pojo;

import java.io.Serializable;

/**
 * One row of a league table: the team's place, name, games played, goal difference and points.
 */
public class Standing implements Serializable {
    private String position = "";
    private String teamName = "";
    private String played = "";
    private String goalDiff = "";
    private String points = "";

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPlayed() {
        return played;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public String getGoalDiff() {
        return goalDiff;
    }

    public void setGoalDiff(String goalDiff) {
        this.goalDiff = goalDiff;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
