/*
 * Carries one pure-tone test outcome: member id, test type, creation time, and for each ear a data
 * set, an integer loss and an evaluation string. It is Parcelable so it can travel in Intents or
 * Bundles; writeToParcel and the Parcel constructor handle the fields in the same order, and the
 * two ResultDataSet values go through their own Parcelable code.
 */
package lorritro.hearing.core.testing.chart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * <h1>测试结果</h1>
 * <p>
 * PureToneResult
 */
public class PureToneResult  implements Parcelable {

    private String memberId;
    private int testType;

    private Date createTime;

    private ResultDataSet rightDataSet;
    private int rightLoss;
    private String rightEvaluate;

    private ResultDataSet leftDataSet;
    private int leftLoss;
    private String leftEvaluate;

    public PureToneResult(){

    }

    /**
     * Stamps the creation time from the current clock; the no-argument constructor leaves it null.
     */
    public PureToneResult(String userId) {
        this.memberId = userId;

        this.createTime = new Date();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public ResultDataSet getLeftDataSet() {
        return leftDataSet;
    }

    public String getLeftEvaluate() {
        return leftEvaluate;
    }

    public int getLeftLoss() {
        return leftLoss;
    }

    public String getMemberId() {
        return memberId;
    }

    public ResultDataSet getRightDataSet() {
        return rightDataSet;
    }

    public String getRightEvaluate() {
        return rightEvaluate;
    }

    public int getRightLoss() {
        return rightLoss;
    }

    public int getTestType() {
        return testType;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setLeftDataSet(ResultDataSet dataSet){
        this.leftDataSet = dataSet;
    }

    public void setLeftEvaluate(String leftEvaluate) {
        this.leftEvaluate = leftEvaluate;
    }

    public void setLeftLoss(int leftLoss) {
        this.leftLoss = leftLoss;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRightDataSet(ResultDataSet dataSet){
        this.rightDataSet = dataSet;
    }

    public void setRightEvaluate(String rightEvaluate) {
        this.rightEvaluate = rightEvaluate;
    }

    public void setRightLoss(int rightLoss) {
        this.rightLoss = rightLoss;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memberId);
        dest.writeInt(this.testType);
        // Time travels as epoch milliseconds, so createTime must be non-null here; an object from
        // the no-argument constructor needs setCreateTime before parceling.
        dest.writeLong(this.createTime.getTime());
        // Either data set may be null; writeParcelable records the null and readParcelable returns
        // it.
        dest.writeParcelable(this.rightDataSet, flags);
        dest.writeInt(this.rightLoss);
        dest.writeString(this.rightEvaluate);
        dest.writeParcelable(this.leftDataSet, flags);
        dest.writeInt(this.leftLoss);
        dest.writeString(this.leftEvaluate);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * needs the same change in both places or every later read shifts.
     */
    protected PureToneResult(Parcel in) {
        this.memberId = in.readString();
        this.testType = in.readInt();
        this.createTime = new Date(in.readLong());
        // ResultDataSet's class loader lets the parcel find that class's CREATOR.
        this.rightDataSet = in.readParcelable(ResultDataSet.class.getClassLoader());
        this.rightLoss = in.readInt();
        this.rightEvaluate = in.readString();
        this.leftDataSet = in.readParcelable(ResultDataSet.class.getClassLoader());
        this.leftLoss = in.readInt();
        this.leftEvaluate = in.readString();
    }

    public static final Creator<PureToneResult> CREATOR = new Creator<PureToneResult>() {
        @Override
        public PureToneResult createFromParcel(Parcel source) {
            return new PureToneResult(source);
        }

        @Override
        public PureToneResult[] newArray(int size) {
            return new PureToneResult[size];
        }
    };
}
