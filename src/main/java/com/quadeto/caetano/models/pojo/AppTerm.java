package com.quadeto.caetano.models.pojo;

import java.io.Serializable;

/**
 * One text of the terms feed: termID is its key in the "appTerms" map, term the text shown.
 */
public class AppTerm implements Serializable {
    private String termID = "";
    private String term = "";

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
