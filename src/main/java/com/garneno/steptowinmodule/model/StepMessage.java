/*
 * Bundles an event string, an int time and a list of StepData rows into one Serializable value
 * fixed at construction, since it has getters but no setters.
 */
package com.garneno.steptowinmodule.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自定义数据类型
 */
public class StepMessage implements Serializable {
    private ArrayList<StepData> list;
    private String event;
    private int time;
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
     * Keeps the given list reference, so later changes to that list show through getList().
     */
    public StepMessage(String event, int time, ArrayList<StepData> list) {
        this.event = event;
        this.time = time;
        this.list = list;
    }
}
