/*
 * Holds one headset description record, a text with its id, creation time, state, type and sdkId,
 * as plain fields with a getter and setter each and no validation.
 */
package lorritro.hearing.core.entity;

/**
 * 耳机描述
 */
public class HeadsetDescribe {
    private String describeText;
    /**
     * A long that reads 0 until set; this class does not fix its unit or time base.
     */
    private long createTime;
    private String id;
    private int state;
    private int type;
    private String sdkId;

    public long getCreateTime() {
        return createTime;
    }

    public String getDescribeText() {
        return describeText;
    }

    public String getId() {
        return id;
    }

    public String getSdkId() {
        return sdkId;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescribeText(String describeText) {
        this.describeText = describeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

}
