/*
 * Row of the LiteOrm table "step" that stores a day's step count as text, together with two
 * timestamps, a temporary count and a flag. It is Serializable so it can travel inside
 * StepMessage. toString joins every field except id.
 */
package com.ixretec.pojo;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("step")
public class StepData implements Serializable {
    /**
     * LiteOrm assigns the id when the row is inserted, so a new object holds 0 until it is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * 日期
     */
    @Column("today") // 不设置默认以字段名作为列名
    private String today;
    /**
     * 步数
     */
    @Column("step")
    private String step;

    @Column("timestamp")
    private String timestamp;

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

    @Column("laststamp")
    private String laststamp;

    /**
     * The column default is the string "0", so counts are kept as text and must be parsed before
     * any arithmetic.
     */
    @Default("0")
    @Column("tempCount")
    private String tempCount;

    public String getTempCount() {
        return tempCount;
    }

    public void setTempCount(String tempCount) {
        this.tempCount = tempCount;
    }
    //是否已经上传
    @Default("true")
    @Column("used")
    private boolean isUpdate;

    /**
     * Returns the flag stored in column "used", which defaults to true. The field, the column and
     * this getter all have different names, so queries must refer to "used".
     */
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
        return "today:" + today + "-----step:" + step + "-----isUpdate:" + isUpdate+
                "----time:"+timestamp+
                "----tempCount:"+tempCount+
                "------laststemp:"+laststamp;
    }
}
