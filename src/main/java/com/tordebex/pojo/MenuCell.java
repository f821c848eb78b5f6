/*
 * Holds one drawer entry as a string bean, together with the child entries shown under it. Every
 * field starts with a non-null default, so a cell that the feed leaves partly empty can still be
 * read without null checks.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One drawer entry. Its index is the menu id that opens a screen; a cell with a web URL
 * (URL-encoded) opens it instead, in the app when webOpenInApp is "1" or outside when "0".
 */
public class MenuCell implements Serializable {

    /**
     * Empty until it is set; BackendTest.tap finds a cell by comparing this value with equals, so
     * it must match the menu id exactly.
     */
    private String index = "";
    private String term = "";
    private String iconUrl = "";
    private String iconTs = "";
    /**
     * Starts as "#", the form Header's comment gives for no colour.
     */
    private String cellBgColor = "#";
    private String cellBgAlpha = "";
    private String webUrl = "";
    private String webOpenInApp = "";
    /**
     * There is no setter, so children are added to the list that getSubMenuCells returns.
     */
    private List<SubMenuCell> subMenuCells = new ArrayList<SubMenuCell>();

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconTs() {
        return iconTs;
    }

    public void setIconTs(String iconTs) {
        this.iconTs = iconTs;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public void setCellBgColor(String cellBgColor) {
        this.cellBgColor = cellBgColor;
    }

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public void setCellBgAlpha(String cellBgAlpha) {
        this.cellBgAlpha = cellBgAlpha;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebOpenInApp() {
        return webOpenInApp;
    }

    public void setWebOpenInApp(String webOpenInApp) {
        this.webOpenInApp = webOpenInApp;
    }

    /**
     * Returns the cell's own list rather than a copy, so anything added to it becomes a child of
     * this cell.
     */
    public List<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }
}
