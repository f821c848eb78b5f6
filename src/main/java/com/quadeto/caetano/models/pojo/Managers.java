/*
 * Serializable holder for one staff member. Texts start as "" so an unfilled field hides its row
 * instead of showing null. Pictures use the same PlayerPicture type as Player and are filled
 * through the list getManagerPictures returns, which has no setter.
 */
package com.quadeto.caetano.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One staff member. The position is also the section the staff list shows him under. Every text
 * is "" when the feed has none, which hides its row.
 */
public class Managers implements Serializable {
    private String managerName = "";
    /**
     * Compared as text when grouping, so two spellings of one role give two sections.
     */
    private String managerPosition = "";
    private String managernation = "";
    private String managerAge = "";
    private String managerBirth = "";
    private String pastClub = "";
    /**
     * Starts empty; a manager with no pictures keeps an empty list rather than null.
     */
    private ArrayList<PlayerPicture> managerPictures = new ArrayList<>();

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    public String getManagernation() {
        return managernation;
    }

    public void setManagernation(String managernation) {
        this.managernation = managernation;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public void setManagerAge(String managerAge) {
        this.managerAge = managerAge;
    }

    public String getManagerBirth() {
        return managerBirth;
    }

    public void setManagerBirth(String managerBirth) {
        this.managerBirth = managerBirth;
    }

    public String getPastClub() {
        return pastClub;
    }

    public void setPastClub(String pastClub) {
        this.pastClub = pastClub;
    }

    /**
     * Returns the live list, so additions by the parser land directly in this object.
     */
    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }
}
