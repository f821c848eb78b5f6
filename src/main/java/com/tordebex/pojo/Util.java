/*
 * Converts the header's dp strings into whole pixels for this screen. It also flattens the menu
 * rows into one list of cells, keeping the feed's order. Both the header and the cell list are
 * taken once, in the constructor.
 */
package com.tordebex.pojo;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of the drawer menu on this screen, from the header's dp values, and its cells, row after
 * row in feed order.
 */
public class Util {

    private Header headers;
    private DisplayMetrics metrics;
    private List<MenuCell> menuCellsList = new ArrayList<MenuCell>();

    public Util(WraperParser wraperParser, DisplayMetrics metrics) {
        this.headers = wraperParser.getHeader();
        this.metrics = metrics;
        // The map is a LinkedHashMap, so rows come in insertion order and the cells of each row
        // follow its own list order.
        for (MenuRow row : wraperParser.getMenuRows().values()) {
            menuCellsList.addAll(row.getMenuCells());
        }
    }

    public List<MenuCell> getMenuCellsList() {
        return menuCellsList;
    }

    public Header getHeaders() {
        return headers;
    }

    public int getPullRowHeight() {
        return toPixels(headers.getRowHeight());
    }

    public int getSubRowHeight() {
        return toPixels(headers.getSubrowHeight());
    }

    public int getIconOffset() {
        return toPixels(headers.getIconOffset());
    }

    public int getSeperatorHeight(String offset) {
        return toPixels(offset);
    }

    private int toPixels(String dp) {
        // Float.parseFloat throws on an empty or non-numeric string. The result is rounded to the
        // nearest pixel; for example, "15" at density 1.5 gives 22.5, which rounds to 23.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(dp), metrics));
    }
}
