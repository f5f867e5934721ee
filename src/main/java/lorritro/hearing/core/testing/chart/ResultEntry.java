/*
 * One plotted point: an x and y in data values plus an integer symbol type and a state bit set,
 * which HearingChart hands to SymbolDrawer. It is Parcelable, with fields written and read in the
 * same order.
 */
package lorritro.hearing.core.testing.chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>数据单元模型</h1>
 */
public class ResultEntry implements Parcelable {

    private float valueX;
    private float valueY;

    private int pointType;
    private int pointState;

    public ResultEntry() {
        this(0f, 0f);
    }

    /**
     * Defaults to symbol type 1 and state 0; the no-argument form also places the point at (0, 0).
     */
    public ResultEntry(float x, float y) {
        this(x, y, 1);
    }

    public ResultEntry(float x, float y, int pointType) {
        this(x, y, pointType, 0);
    }

    public ResultEntry(float x, float y, int pointType, int pointState) {
        this.valueX = x;
        this.valueY = y;
        this.pointType = pointType;
        this.pointState = pointState;
    }

    /**
     * ORs the given bits in; this class has no setter for pointState, so bits only accumulate,
     * e.g. states 1 then 4 leave 5.
     */
    public void addState(int state) {
        pointState |= state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPointState() {
        return pointState;
    }

    public int getPointType() {
        return pointType;
    }

    public float getValueX() {
        return valueX;
    }

    public float getValueY() {
        return valueY;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    /**
     * ResultDataSet files the entry under valueX, so changing it after saveEntry leaves that map
     * key stale.
     */
    public void setValueX(float valueX) {
        this.valueX = valueX;
    }

    public void setValueY(float valueY) {
        this.valueY = valueY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.valueX);
        dest.writeFloat(this.valueY);
        dest.writeInt(this.pointType);
        dest.writeInt(this.pointState);
    }

    protected ResultEntry(Parcel in) {
        this.valueX = in.readFloat();
        this.valueY = in.readFloat();
        this.pointType = in.readInt();
        this.pointState = in.readInt();
    }

    public static final Creator<ResultEntry> CREATOR = new Creator<ResultEntry>() {
        @Override
        public ResultEntry createFromParcel(Parcel source) {
            return new ResultEntry(source);
        }

        @Override
        public ResultEntry[] newArray(int size) {
            return new ResultEntry[size];
        }
    };
}
