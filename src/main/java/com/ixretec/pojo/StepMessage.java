/*
 * Event message carrying a type string, an int timestamp and a list of StepData. Fields are set
 * once in the constructor, and the list reference is stored as given, without copying.
 */
package com.ixretec.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class StepMessage implements Serializable {
    /**
     * 事件类型
     */
    private String event;
    /**
     * 时间戳
     */
    private int time;
    /**
     * 附加数据
     */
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


    public StepMessage(String event, int time, ArrayList<StepData> list){
        this.event = event;
        this.time = time;
        this.list = list;
    }
}
