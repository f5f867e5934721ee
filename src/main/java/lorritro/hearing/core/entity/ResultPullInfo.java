/*
 * Holds one pulled hearing-test result as per-ear, per-frequency ints plus scores, descriptive
 * strings and ids, and converts it into a PureToneResult. toPureToneResult builds one right and
 * one left ResultDataSet of seven points, 125 to 8000 in ascending order, each decoded by
 * checkEntry, then copies the evaluation strings and computes each ear's average loss through
 * HearingDiagnosis. The rest of the class is plain getters and setters with no checks.
 */
package lorritro.hearing.core.entity;

import lorritro.hearing.core.Hearing;
import lorritro.hearing.core.testing.HearingDiagnosis;
import lorritro.hearing.core.testing.chart.PureToneResult;
import lorritro.hearing.core.testing.chart.ResultDataSet;
import lorritro.hearing.core.testing.chart.ResultEntry;

import java.util.Date;

public class ResultPullInfo {

    private int base;
    private String correctModel;
    private String correctName;
    /**
     * Each left and right per-frequency int is a raw encoded value: -1 marks no result and values
     * above 1000 carry an offset, as checkEntry decodes them; the setters store them unchanged.
     */
    private int left1000hz;
    private int left125hz;
    private int left2000hz;
    private int right125hz;
    private int left250hz;
    private int right1000hz;
    private int left4000hz;
    /**
     * Read by toPureToneResult as milliseconds since 1970 when it builds the creation Date.
     */
    private long createDate;
    private int right250hz;
    private int right2000hz;
    private int left8000hz;
    private int right4000hz;
    private int right500hz;
    private int right8000hz;
    private int left500hz;
    /**
     * diagnose, score, noise, grade and the per-ear scores below are not read by toPureToneResult;
     * this class only stores them.
     */
    private boolean diagnose;
    private float score;
    private float noise;
    private String grade;
    private String headset;
    private String id;
    private String leftResult;
    private String rightResult;
    private String ordinaryEmail;
    private String ordinaryPhone;
    private String ordinaryUserID;
    private String ordinaryUserName;
    private String personID;
    private String personName;
    private float leftScore;
    private float rightScore;
    private float leftResult_d;
    private float rightResul_d;
    private String versions;

    /**
     * Turns one stored value into a chart point, or returns null when the value is -1. The value
     * becomes the point's y after removing any 1000 offset and capping at 90; the side picks the
     * point type and a first state, and the offset check picks a second state added after it.
     * Examples: 30 gives y 30 with state 192, 1045 gives y 45 with state 320, 1095 gives y 90
     * after the cap, and exactly 1000 is not above 1000, so it gives state 192 and y 90.
     */
    private ResultEntry checkEntry(float hz, int resultHearingLossDb, boolean isRight) {
        ResultEntry entry = null;
        if (resultHearingLossDb != -1) {
            int state;
            // Any other value passes through, so a negative such as -5 becomes a point at -5 with
            // state 192; only the upper end is capped.
            float hearingLossDb = resultHearingLossDb;
            // values above 1000 carry an offset of 1000 and get another state
            if (resultHearingLossDb > 1000) {
                state = 320;
                hearingLossDb = resultHearingLossDb - 1000;
            } else {
                state = 192;
            }

            if (hearingLossDb > 90) {
                hearingLossDb = 90;
            }

            entry = new ResultEntry(hz, hearingLossDb);
            // Right points get type 1 and state 3, left points type 2 and state 5; the side state
            // is added before the offset state.
            if (isRight) {
                entry.setPointType(1);
                entry.addState(3);
            } else {
                entry.setPointType(2);
                entry.addState(5);
            }

            entry.addState(state);
        }
        return entry;
    }

    public int getBase() {
        return base;
    }

    public String getCorrectModel() {
        return correctModel;
    }

    public String getCorrectName() {
        return correctName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getGrade() {
        return grade;
    }

    public String getHeadset() {
        return headset;
    }

    public String getId() {
        return id;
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

    public float getLeftResult_d() {
        return leftResult_d;
    }

    public float getLeftScore() {
        return leftScore;
    }

    public float getNoise() {
        return noise;
    }

    public String getOrdinaryEmail() {
        return ordinaryEmail;
    }

    public String getOrdinaryPhone() {
        return ordinaryPhone;
    }

    public String getOrdinaryUserID() {
        return ordinaryUserID;
    }

    public String getOrdinaryUserName() {
        return ordinaryUserName;
    }

    public String getPersonID() {
        return personID;
    }

    public String getPersonName() {
        return personName;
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

    public float getRightResul_d() {
        return rightResul_d;
    }

    public String getRightResult() {
        return rightResult;
    }

    public float getRightScore() {
        return rightScore;
    }

    public float getScore() {
        return score;
    }

    public String getVersions() {
        return versions;
    }

    public boolean isDiagnose() {
        return diagnose;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setCorrectModel(String correctModel) {
        this.correctModel = correctModel;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDiagnose(boolean diagnose) {
        this.diagnose = diagnose;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHeadset(String headset) {
        this.headset = headset;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setLeftResult(String leftResult) {
        this.leftResult = leftResult;
    }

    public void setLeftResult_d(float leftResult_d) {
        this.leftResult_d = leftResult_d;
    }

    public void setLeftScore(float leftScore) {
        this.leftScore = leftScore;
    }

    public void setNoise(float noise) {
        this.noise = noise;
    }

    public void setOrdinaryEmail(String ordinaryEmail) {
        this.ordinaryEmail = ordinaryEmail;
    }

    public void setOrdinaryPhone(String ordinaryPhone) {
        this.ordinaryPhone = ordinaryPhone;
    }

    public void setOrdinaryUserID(String ordinaryUserID) {
        this.ordinaryUserID = ordinaryUserID;
    }

    public void setOrdinaryUserName(String ordinaryUserName) {
        this.ordinaryUserName = ordinaryUserName;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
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

    public void setRightResul_d(float rightResul_d) {
        this.rightResul_d = rightResul_d;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    public void setRightScore(float rightScore) {
        this.rightScore = rightScore;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    /**
     * Builds a PureToneResult owned by ordinaryUserID with the creation time from createDate. Each
     * ear's seven values go through checkEntry in ascending frequency order, and a -1 value hands
     * null to saveEntry for that slot.
     */
    public PureToneResult toPureToneResult() {
        PureToneResult pure = new PureToneResult();
        pure.setMemberId(ordinaryUserID);
        // Test type is set to 0 unconditionally, whatever the stored values.
        pure.setTestType(0);
        pure.setCreateTime(new Date(createDate));

        // The flag given to this ResultDataSet matches the isRight flag used for its entries: true
        // here for the right ear, false for the left set below.
        ResultDataSet dataSet = new ResultDataSet(true);
        dataSet.saveEntry(checkEntry(125, getRight125hz(), true));
        dataSet.saveEntry(checkEntry(250, getRight250hz(), true));
        dataSet.saveEntry(checkEntry(500, getRight500hz(), true));
        dataSet.saveEntry(checkEntry(1000, getRight1000hz(), true));
        dataSet.saveEntry(checkEntry(2000, getRight2000hz(), true));
        dataSet.saveEntry(checkEntry(4000, getRight4000hz(), true));
        dataSet.saveEntry(checkEntry(8000, getRight8000hz(), true));
        pure.setRightDataSet(dataSet);
        // Evaluation text is copied as stored; leftResult and rightResult are not derived from the
        // point values.
        pure.setRightEvaluate(getRightResult());

        // Reassigning the local only points it at a new set; the right set was already passed to
        // setRightDataSet.
        dataSet = new ResultDataSet(false);
        dataSet.saveEntry(checkEntry(125, getLeft125hz(), false));
        dataSet.saveEntry(checkEntry(250, getLeft250hz(), false));
        dataSet.saveEntry(checkEntry(500, getLeft500hz(), false));
        dataSet.saveEntry(checkEntry(1000, getLeft1000hz(), false));
        dataSet.saveEntry(checkEntry(2000, getLeft2000hz(), false));
        dataSet.saveEntry(checkEntry(4000, getLeft4000hz(), false));
        dataSet.saveEntry(checkEntry(8000, getLeft8000hz(), false));
        pure.setLeftDataSet(dataSet);
        pure.setLeftEvaluate(getLeftResult());

        // Average loss is computed from the raw fields, not from the decoded entries, so -1 values
        // and the 1000 offsets reach calculateAverageLoss unchanged, in the order 125 to 8000,
        // along with the static Hearing.sdkUseAge and Hearing.sdkUseGender rather than any value
        // from this object.
        pure.setLeftLoss(HearingDiagnosis.calculateAverageLoss(Hearing.sdkUseAge, Hearing.sdkUseGender,
                new int[]{left125hz, left250hz, left500hz, left1000hz, left2000hz, left4000hz, left8000hz}));
        pure.setRightLoss(HearingDiagnosis.calculateAverageLoss(Hearing.sdkUseAge, Hearing.sdkUseGender,
                new int[]{right125hz, right250hz, right500hz, right1000hz, right2000hz, right4000hz, right8000hz}));

        return pure;
    }
}
