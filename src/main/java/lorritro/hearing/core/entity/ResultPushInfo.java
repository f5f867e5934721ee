/*
 * Holds one user's hearing test result for pushing: a threshold per ear at seven frequencies from
 * 125 to 8000 Hz, plus result text, headset, MAC and a Person carrying an id. Thresholds start at
 * -1 and stay -1 for any frequency never filled. They are filled in one of two ways: one point at
 * a time by setDataValue, which picks the ear from an ear code, or a whole ear at once by
 * setLeftData or setRightData, which look each frequency up in a ResultDataSet through getValue.
 * Both paths truncate the float reading to int.
 */
package lorritro.hearing.core.entity;

import lorritro.hearing.core.testing.chart.ResultDataSet;
import lorritro.hearing.core.testing.chart.ResultEntry;

/**
 * 用户测听结果
 *
 */
public class ResultPushInfo {
    private int base;
    // 更正后的名字
    private String correctName;
    private String headset;
    /**
     * -1 marks a frequency with no reading. getValue also returns -1 for a missing entry, so the
     * marker is the same whichever setter filled the ear. The same holds for every left and right
     * frequency field below.
     */
    private int left125hz = -1;
    private int left250hz = -1;
    private int left500hz = -1;
    private int left1000hz = -1;
    private int left2000hz = -1;
    private int left4000hz = -1;
    private int left8000hz = -1;
    private String leftResult;
    private String mac;
    private Person person;
    private int right125hz = -1;
    private int right250hz = -1;
    private int right500hz = -1;
    private int right1000hz = -1;
    private int right2000hz = -1;
    private int right4000hz = -1;
    private int right8000hz = -1;
    private String rightResult;

    /**
     * Looks up the entry for one frequency and returns its Y value cast to int, which truncates
     * toward zero: 32.7 gives 32 and -5.9 gives -5. When there is no entry it returns -1. The
     * float key is boxed to a Float, so it only matches a map key equal to that Float, such as
     * 125.0f. dataSet must not be null.
     */
    private int getValue(ResultDataSet dataSet, float value) {
        ResultEntry resultEntry = dataSet.getEntryMap().get(value);
        return resultEntry == null ? -1 : (int) resultEntry.getValueY();
    }

    public int getBase() {
        return base;
    }

    public String getCorrectName() {
        return correctName;
    }

    public String getHeadset() {
        return headset;
    }

    public int getLeft1000hz() {
        return left1000hz;
    }

    public int getLeft125hz() {
        return left125hz;
    }

    public int getLeft2000hz() {
        return left2000hz;
    }

    public int getLeft250hz() {
        return left250hz;
    }

    public int getLeft4000hz() {
        return left4000hz;
    }

    public int getLeft500hz() {
        return left500hz;
    }

    public int getLeft8000hz() {
        return left8000hz;
    }

    public String getLeftResult() {
        return leftResult;
    }

    /**
     * Returns an empty string instead of null when no MAC has been set.
     */
    public String getMac() {
        return mac == null ? "" : mac;
    }

    public Person getPerson() {
        return person;
    }

    public int getRight1000hz() {
        return right1000hz;
    }

    public int getRight125hz() {
        return right125hz;
    }

    public int getRight2000hz() {
        return right2000hz;
    }

    public int getRight250hz() {
        return right250hz;
    }

    public int getRight4000hz() {
        return right4000hz;
    }

    public int getRight500hz() {
        return right500hz;
    }

    public int getRight8000hz() {
        return right8000hz;
    }

    public String getRightResult() {
        return rightResult;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    /**
     * earType 1 writes the right ear, and every other value, including 0 or 2, writes the left
     * ear. A frequency outside the seven listed matches no case and is ignored without error.
     * Example: setDataValue(2000, 35.6f, 1) sets right2000hz to 35.
     */
    public void setDataValue(int frequency, float value, int earType) {
        if (earType == 1) {
            // 右耳
            switch (frequency) {
                case 125:
                    right125hz = (int) value;
                    break;
                case 250:
                    right250hz = (int) value;
                    break;
                case 500:
                    right500hz = (int) value;
                    break;
                case 1000:
                    right1000hz = (int) value;
                    break;
                case 2000:
                    right2000hz = (int) value;
                    break;
                case 4000:
                    right4000hz = (int) value;
                    break;
                case 8000:
                    right8000hz = (int) value;
                    break;
            }
        } else {
            // 左耳
            switch (frequency) {
                case 125:
                    left125hz = (int) value;
                    break;
                case 250:
                    left250hz = (int) value;
                    break;
                case 500:
                    left500hz = (int) value;
                    break;
                case 1000:
                    left1000hz = (int) value;
                    break;
                case 2000:
                    left2000hz = (int) value;
                    break;
                case 4000:
                    left4000hz = (int) value;
                    break;
                case 8000:
                    left8000hz = (int) value;
                    break;
            }
        }
    }

    public void setHeadset(String headset) {
        this.headset = headset;
    }

    /**
     * Creates the Person on first use. After that it changes the id on the existing Person, so any
     * other holder of that Person object sees the new id too.
     */
    public void setId(String id) {
        if (person == null) {
            setPerson(new Person(id));
        } else {
            person.setId(id);
        }
    }

    public void setLeft1000hz(int left1000hz) {
        this.left1000hz = left1000hz;
    }

    public void setLeft125hz(int left125hz) {
        this.left125hz = left125hz;
    }

    public void setLeft2000hz(int left2000hz) {
        this.left2000hz = left2000hz;
    }

    public void setLeft250hz(int left250hz) {
        this.left250hz = left250hz;
    }

    public void setLeft4000hz(int left4000hz) {
        this.left4000hz = left4000hz;
    }

    public void setLeft500hz(int left500hz) {
        this.left500hz = left500hz;
    }

    public void setLeft8000hz(int left8000hz) {
        this.left8000hz = left8000hz;
    }

    /**
     * Overwrites all seven left fields at once, so a frequency absent from leftData becomes -1
     * even if setDataValue stored a reading for it earlier. Call order therefore matters:
     * setDataValue after this call refines a point, but a reading set before it is lost.
     */
    public void setLeftData(ResultDataSet leftData) {
        left125hz = getValue(leftData, 125);
        left250hz = getValue(leftData, 250);
        left500hz = getValue(leftData, 500);
        left1000hz = getValue(leftData, 1000);
        left2000hz = getValue(leftData, 2000);
        left4000hz = getValue(leftData, 4000);
        left8000hz = getValue(leftData, 8000);
    }

    public void setLeftResult(String leftResult) {
        this.leftResult = leftResult;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setRight1000hz(int right1000hz) {
        this.right1000hz = right1000hz;
    }

    public void setRight125hz(int right125hz) {
        this.right125hz = right125hz;
    }

    public void setRight2000hz(int right2000hz) {
        this.right2000hz = right2000hz;
    }

    public void setRight250hz(int right250hz) {
        this.right250hz = right250hz;
    }

    public void setRight4000hz(int right4000hz) {
        this.right4000hz = right4000hz;
    }

    public void setRight500hz(int right500hz) {
        this.right500hz = right500hz;
    }

    public void setRight8000hz(int right8000hz) {
        this.right8000hz = right8000hz;
    }

    /**
     * Same rule as setLeftData, for the right ear.
     */
    public void setRightData(ResultDataSet rightData) {
        right125hz = getValue(rightData, 125);
        right250hz = getValue(rightData, 250);
        right500hz = getValue(rightData, 500);
        right1000hz = getValue(rightData, 1000);
        right2000hz = getValue(rightData, 2000);
        right4000hz = getValue(rightData, 4000);
        right8000hz = getValue(rightData, 8000);
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    /**
     * Carries only the id; setId on the outer class creates it or updates it.
     */
    public static class Person {
        private String id;

        public Person() {
        }

        public Person(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
