package com.tordebex.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The drawer menu parsed from the main feed: its header and its rows, keyed by row id in
 * feed order. Serializable as a whole, so that it can ride in an Intent.
 */
public class WraperParser implements Serializable {

    private Header header = new Header();
    private LinkedHashMap<String, MenuRow> menuRows = new LinkedHashMap<String, MenuRow>();

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRows() {
        return menuRows;
    }
}
