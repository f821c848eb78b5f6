/*
 * Holds one child entry of a drawer cell as three strings, each starting empty so it is never
 * null.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * A child entry under a drawer cell; its index is the menu id it opens.
 */
public class SubMenuCell implements Serializable {

    /**
     * BackendTest.tap matches this value with equals against the tapped id, so it must be the
     * exact menu id.
     */
    private String subMenuIndex = "";
    private String subMenuTerm = "";
    private String subMenuIconUrl = "";

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public void setSubMenuIndex(String subMenuIndex) {
        this.subMenuIndex = subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public void setSubMenuTerm(String subMenuTerm) {
        this.subMenuTerm = subMenuTerm;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public void setSubMenuIconUrl(String subMenuIconUrl) {
        this.subMenuIconUrl = subMenuIconUrl;
    }
}
