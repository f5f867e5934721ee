/*
 * Maps one row of the LiteOrm table step to a Java object, storing the day, step count and time
 * stamps as strings plus a boolean kept in column used. Accessors are interleaved with the field
 * declarations, which has no effect on the mapping; only the annotations decide table and column
 * names.
 */
package com.garneno.steptowinmodule.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 步数数据
 */

/**
 * 对于表格的每一行
 */
@Table("step")
public class StepData implements Serializable {
    // 若不写的话,默认使用变量名作为表中字段名
    // 自增长,每个表都要有一个主键
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column("today")
    private String today;

    @Column("step")
    private String step;

    @Column("laststamp")
    private String laststamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String pTimestamp) {
        timestamp = pTimestamp;
    }

    @Column("timestamp")
    private String timestamp;
@Column("tempCount")
@Default("0")
    private String tempCount;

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

    /**
     * needUpdate and setUpdate read and write isUpdate, which the table stores in column used
     * rather than under the field name.
     */
    public boolean needUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean pUpdate) {
        isUpdate = pUpdate;
    }

    @Column("used")
    @Default("true")
    private boolean isUpdate;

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
        // Builds a one-line log string of every column except id.
        return "today:" + today + "-----step:" + step + "-----isUpdate:" + isUpdate+"----time:"+timestamp+"----tempCount:"+tempCount+"------laststemp:"+laststamp;
    }
}
