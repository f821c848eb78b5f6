/*
 * A plain bean filled through its setters. It keeps every value as text, so parsing happens where
 * a value is used: Util turns the heights and offsets into pixels with Float.parseFloat, and a
 * blank or non-numeric height fails there, not here. Its defaults give a working menu when the
 * feed leaves a value out.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * Look of the drawer menu, read from the main feed's menu element. Every value is a string:
 * colours are "#RRGGBB" or "#" for none, alphas a float or "" for none, "1" turns upper case on,
 * "Avenir" picks the regular face (anything else the bold one), the font size is in sp, and the
 * heights and offsets are in dp.
 */
public class Header implements Serializable {

    private String menuPicture = "";
    private String menuPictureTs = "";
    /**
     * Starts as "#", the no-colour form, so no separator colour is set unless the feed gives one.
     */
    private String menuSeparatorColor = "#";
    /**
     * Util.getSeperatorHeight converts any such dp string to pixels.
     */
    private String menuOffset = "0";
    private String menuExtendedPicUrl = "";
    private String menuExtendedPicUrlTs = "";
    private String cellFont = "";
    /**
     * Defaults to black text.
     */
    private String cellFontColor = "#000000";
    /**
     * Defaults to 16 sp.
     */
    private String cellFontSize = "16";
    /**
     * Empty means upper case is off; only "1" turns it on.
     */
    private String menuFontUpperCase = "";
    /**
     * Util.getPullRowHeight converts this value; for example, 48 dp at density 2.0 gives 96 px.
     */
    private String rowHeight = "48";
    /**
     * Util.getIconOffset converts this value, so "0" gives 0 px on any screen.
     */
    private String iconOffset = "0";
    private String subrowFont = "";
    private String subrowFontUpperCase = "";
    /**
     * Starts as "#", so sub-rows have no background colour of their own.
     */
    private String subRowBgColor = "#";
    /**
     * Empty means no alpha is given.
     */
    private String subrowBgAlpha = "";
    /**
     * Util.getSubRowHeight converts this value; for example, 40 dp at density 1.5 gives 60 px.
     */
    private String subrowHeight = "40";
    private String subrowOffset = "0";

    public String getMenuPicture() {
        return menuPicture;
    }

    public void setMenuPicture(String menuPicture) {
        this.menuPicture = menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public void setMenuPictureTs(String menuPictureTs) {
        this.menuPictureTs = menuPictureTs;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public void setMenuSeparatorColor(String menuSeparatorColor) {
        this.menuSeparatorColor = menuSeparatorColor;
    }

    public String getMenuOffset() {
        return menuOffset;
    }

    public void setMenuOffset(String menuOffset) {
        this.menuOffset = menuOffset;
    }

    public String getMenuExtendedPicUrl() {
        return menuExtendedPicUrl;
    }

    public void setMenuExtendedPicUrl(String menuExtendedPicUrl) {
        this.menuExtendedPicUrl = menuExtendedPicUrl;
    }

    public String getMenuExtendedPicUrlTs() {
        return menuExtendedPicUrlTs;
    }

    public void setMenuExtendedPicUrlTs(String menuExtendedPicUrlTs) {
        this.menuExtendedPicUrlTs = menuExtendedPicUrlTs;
    }

    public String getCellFont() {
        return cellFont;
    }

    public void setCellFont(String cellFont) {
        this.cellFont = cellFont;
    }

    public String getCellFontColor() {
        return cellFontColor;
    }

    public void setCellFontColor(String cellFontColor) {
        this.cellFontColor = cellFontColor;
    }

    public String getCellFontSize() {
        return cellFontSize;
    }

    public void setCellFontSize(String cellFontSize) {
        this.cellFontSize = cellFontSize;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public void setMenuFontUpperCase(String menuFontUpperCase) {
        this.menuFontUpperCase = menuFontUpperCase;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    public String getIconOffset() {
        return iconOffset;
    }

    public void setIconOffset(String iconOffset) {
        this.iconOffset = iconOffset;
    }

    public String getSubrowFont() {
        return subrowFont;
    }

    public void setSubrowFont(String subrowFont) {
        this.subrowFont = subrowFont;
    }

    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }

    public void setSubrowFontUpperCase(String subrowFontUpperCase) {
        this.subrowFontUpperCase = subrowFontUpperCase;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public void setSubRowBgColor(String subRowBgColor) {
        this.subRowBgColor = subRowBgColor;
    }

    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public void setSubrowBgAlpha(String subrowBgAlpha) {
        this.subrowBgAlpha = subrowBgAlpha;
    }

    public String getSubrowHeight() {
        return subrowHeight;
    }

    public void setSubrowHeight(String subrowHeight) {
        this.subrowHeight = subrowHeight;
    }

    public String getSubrowOffset() {
        return subrowOffset;
    }

    public void setSubrowOffset(String subrowOffset) {
        this.subrowOffset = subrowOffset;
    }
}
