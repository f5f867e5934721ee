/*
 * Holds one statistics record made of two ids and a time, all strings. The single constructor sets
 * all three together, and toString renders them as a JSON-shaped object.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class StatisticsData extends Base {

    private static final long serialVersionUID = 1L;

    private String id1;
    private String time;
    private String id2;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    /**
     * The only constructor, so there is no no-argument way to create an instance.
     */
    public StatisticsData(String id1, String time, String id2) {
        this.id1 = id1;
        this.time = time;
        this.id2 = id2;
    }

    /** One record of the statistics string: the event, its time and where it happened. */
    @Override
    public String toString() {
        // Built by plain concatenation: for id1 a, time 5 and id2 b it returns
        // {"id1":"a","time":"5","id2":"b"}, and a null field prints as the text null inside its
        // quotes.
        return "{\"id1\":\"" + id1 + "\",\"time\":\"" + time + "\",\"id2\":\"" + id2 + "\"}";
    }

}
