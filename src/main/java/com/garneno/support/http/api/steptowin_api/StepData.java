/*
 * Persists one day's step record in the LiteOrm table "step", with id assigned by auto-increment.
 * Each field maps to a named column, and step counts and timestamps are stored as strings. Lists
 * of these records travel inside StepMessage.
 */
package com.garneno.support.http.api.steptowin_api;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table(value = "step")
public class StepData implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;//主键

    @Column(value = "today")
    private String today;//哪一天的数据

    @Column(value = "step")
    private String step;//当天的步数

    /**
     * Mapped to column "used" rather than under its own name, with a column default of "true";
     * read it through needUpdate, which returns the field as is.
     */
    @Column(value = "used")
    @Default(value = "true")
    private boolean isUpdate;

    @Column(value = "timestamp")
    private String timestamp;//当天步数上传的时间戳

    @Column(value = "laststamp")
    private String laststamp;//上次上传的时间戳

    /**
     * Kept as a string with a column default of "0", so callers must parse it before counting with
     * it.
     */
    @Column(value = "tempCount")
    @Default(value = "0")
    private String tempCount;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String pTimestamp) {
        timestamp = pTimestamp;
    }

    public String getLaststamp() {
        return laststamp;
    }

    public void setLaststamp(String laststamp) {
        this.laststamp = laststamp;
    }

    public String getTempCount() {
        return tempCount;
    }

    public void setTempCount(String tempCount) {
        this.tempCount = tempCount;
    }

    public boolean needUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean pUpdate) {
        isUpdate = pUpdate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String toString() {
        // Prints the fields in a fixed single-line layout and leaves id out.
        return "today:" + today + "-----step:" + step + "-----isUpdate:" + isUpdate + "----time:" + timestamp + "----tempCount:" + tempCount + "------laststemp:" + laststamp;
    }
}
