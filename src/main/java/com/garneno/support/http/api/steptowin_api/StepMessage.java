/*
 * Carries an event name, an int time and a list of StepData records, set once through the
 * constructor. It has no setters, though callers can still change the list returned by getList.
 */
package com.garneno.support.http.api.steptowin_api;

import java.io.Serializable;
import java.util.ArrayList;

public class StepMessage implements Serializable {
    private String event;
    private int time;
    private ArrayList<StepData> list;

    public String getEvent() {
        return event;
    }

    public int getTime() {
        return time;
    }

    public ArrayList<StepData> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "StepMessage{" +
                "event='" + event + '\'' +
                ", time=" + time +
                ", list=" + list +
                '}';
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public StepMessage(String event, int time, ArrayList<StepData> list) {
        this.event = event;
        this.time = time;
        this.list = list;
    }
}
