package com.garneno.support.tracker;

import com.garneno.support.constants.BaseModel;

/**
 * Reply of the tracking server.
 */
public class TrackerResultBean extends BaseModel<Object> {
}
