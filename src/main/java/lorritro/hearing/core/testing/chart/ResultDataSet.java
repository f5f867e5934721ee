/*
 * Holds one ear's curve: entries kept twice, in a TreeMap keyed by x and in a list in the same
 * ascending x order, plus drawing settings (color, stroke width, point radius, whether points are
 * joined by a line). saveEntry and deleteEntry keep both collections in step, HearingChart draws
 * from the list, and the Parcel constructor rebuilds the map from the list. At most one entry
 * exists per x value.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * <h1>数据集</h1>
 */
public class ResultDataSet implements Parcelable {

    /**
     * Also picks the default color: red for right, blue for left, in both the constructor and
     * setRight.
     */
    private boolean isRight;

    private int paintColor;
    private float painStrokeWidth;
    private float pointRadius;
    private boolean isLine;

    private List<ResultEntry> entryList;
    private TreeMap<Float, ResultEntry> entryMap;
    /**
     * Stored and parceled only; nothing in this class reads it.
     */
    private int headsetMode;

    public ResultDataSet() {

        paintColor = Color.RED;
        painStrokeWidth = 3f;
        pointRadius = 12f;
        isLine = true;

        entryList = new ArrayList<>();
        entryMap = new TreeMap<>();
    }

    public ResultDataSet(boolean isRight) {
        this();
        this.isRight = isRight;
        if (isRight) {
            paintColor = Color.RED;
        } else {
            paintColor = Color.BLUE;
        }
    }

    public void clearData() {
        this.entryMap.clear();
        this.entryList.clear();
    }

    public void deleteEntry(float x) {
        // Looks up by the boxed x, and list removal matches the exact instance found, since
        // ResultEntry does not override equals.
        ResultEntry entryToDelete = entryMap.get(x);
        if (entryToDelete != null) {
            this.entryMap.remove(x);
            this.entryList.remove(entryToDelete);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ResultEntry> getEntryList() {
        return entryList;
    }

    public TreeMap<Float, ResultEntry> getEntryMap() {
        return entryMap;
    }

    public int getHeadsetMode() {
        return headsetMode;
    }

    public float getPainStrokeWidth() {
        return painStrokeWidth;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public float getPointRadius() {
        return pointRadius;
    }

    public boolean isLine() {
        return isLine;
    }

    public boolean isRight() {
        return isRight;
    }

    /**
     * Null is ignored. An entry with an existing x replaces the old one in both collections, and
     * the insert index is the key's position in the sorted key set: with keys 250 and 1000, saving
     * x = 500 gives keys [250, 500, 1000], index 1, so the list stays ascending.
     */
    public void saveEntry(ResultEntry entry) {
        if (entry != null) {
            ResultEntry old = entryMap.get(entry.getValueX());
            if (old != null) {
                // 已包含这个数据 则要删除原来的数据
                entryList.remove(old);
            }
            this.entryMap.put(entry.getValueX(), entry);
            // The index is valid only while the list mirrors the map minus the new entry.
            int insertIndex = Arrays.binarySearch(entryMap.keySet().toArray(), entry.getValueX());
            this.entryList.add(insertIndex, entry);
        }
    }

    /**
     * Replaces the list only; the map is not rebuilt, so saveEntry and deleteEntry stay consistent
     * only while the new list matches the map's entries in ascending x order.
     */
    public void setEntryList(List<ResultEntry> entryList) {
        this.entryList = entryList;
    }

    public void setHeadsetMode(int headsetMode) {
        this.headsetMode = headsetMode;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    public void setPainStrokeWidth(float painStrokeWidth) {
        this.painStrokeWidth = painStrokeWidth;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
    }

    /**
     * Resets the color to red or blue, overriding any earlier setPaintColor.
     */
    public void setRight(boolean right) {
        isRight = right;
        if (isRight) {
            paintColor = Color.RED;
        } else {
            paintColor = Color.BLUE;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paintColor);
        dest.writeFloat(this.painStrokeWidth);
        dest.writeFloat(this.pointRadius);
        dest.writeByte(this.isLine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.headsetMode);
        dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
        // Entries go last as a typed list; the Parcel constructor reads fields in this same order.
        dest.writeTypedList(this.entryList);
    }

    protected ResultDataSet(Parcel in) {
        this.paintColor = in.readInt();
        this.painStrokeWidth = in.readFloat();
        this.pointRadius = in.readFloat();
        this.isLine = in.readByte() != 0;
        this.headsetMode = in.readInt();
        this.isRight = in.readByte() != 0;
        this.entryList = in.createTypedArrayList(ResultEntry.CREATOR);
        // The map is not parceled but rebuilt from each entry's x; a list holding duplicate x
        // values would leave only the last of them in the map.
        this.entryMap = new TreeMap<>();
        if (this.entryList != null) {
            for (ResultEntry entry : this.entryList) {
                this.entryMap.put(entry.getValueX(), entry);
            }
        }
    }

    public static final Creator<ResultDataSet> CREATOR = new Creator<ResultDataSet>() {
        @Override
        public ResultDataSet createFromParcel(Parcel source) {
            return new ResultDataSet(source);
        }

        @Override
        public ResultDataSet[] newArray(int size) {
            return new ResultDataSet[size];
        }
    };
}
