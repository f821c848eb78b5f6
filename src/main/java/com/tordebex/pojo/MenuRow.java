package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the drawer menu: its cells in feed order.
 */
public class MenuRow implements Serializable {

    private List<MenuCell> menuCells = new ArrayList<MenuCell>();

    public List<MenuCell> getMenuCells() {
        return menuCells;
    }
}
