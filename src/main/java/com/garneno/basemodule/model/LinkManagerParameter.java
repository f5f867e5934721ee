/*
 * Keeps a link of the older modules, together with its page code, link code and tracking flag, as
 * one Serializable value. All four fields are final: the constructor sets them and the code only
 * reads them afterwards.
 */
package com.garneno.basemodule.model;

import java.io.Serializable;

/**
 * A link of the older modules kept while the user logs in, to be followed afterwards.
 */
public class LinkManagerParameter implements Serializable {

    /**
     * UniversalType is itself Serializable, so the whole object can be stored in a Serializable
     * Intent extra.
     */
    private final UniversalType parameter;
    private final String pageCode;
    private final String linkCode;
    private final boolean tracker;

    public LinkManagerParameter(UniversalType parameter, String pageCode, String linkCode, boolean tracker) {
        this.parameter = parameter;
        this.pageCode = pageCode;
        this.linkCode = linkCode;
        this.tracker = tracker;
    }

    public UniversalType getParameter() {
        return parameter;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getLinkCode() {
        return linkCode;
    }

    public boolean isTracker() {
        return tracker;
    }
}
