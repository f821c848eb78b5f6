package com.tordebex.pojo;

import java.io.Serializable;

/**
 * A display text of the menu, keyed by its term id.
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
