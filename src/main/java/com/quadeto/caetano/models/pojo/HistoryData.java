package com.quadeto.caetano.models.pojo;

/**
 * One child row of the history list.
 */
public class HistoryData {
    private String childText = "";

    public String getChildText() {
        return childText;
    }
}
