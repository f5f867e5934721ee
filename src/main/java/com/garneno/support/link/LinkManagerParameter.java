/*
 * Bundles a link target with its title and tracking fields so it can be held and followed later;
 * all fields are final and set once in the constructor.
 */
package com.garneno.support.link;

import java.io.Serializable;

/**
 * A link kept while the user logs in, to be followed afterwards.
 */
public class LinkManagerParameter implements Serializable {

    /**
     * Only the reference is final; the UniversalType it points to has setters and can still
     * change.
     */
    private final UniversalType parameter;
    private final String trackerDataType;
    private final String title;
    private final boolean tracker;

    public LinkManagerParameter(UniversalType parameter, String trackerDataType, String title, boolean tracker) {
        this.parameter = parameter;
        this.trackerDataType = trackerDataType;
        this.title = title;
        this.tracker = tracker;
    }

    public UniversalType getParameter() {
        return parameter;
    }

    public String getTrackerDataType() {
        return trackerDataType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTracker() {
        return tracker;
    }
}
