/*
 * Holds one calibration record as plain fields, each with a getter and setter and no logic beyond
 * one null check in getEarModel. Nothing is validated or derived: every setter stores its argument
 * as given and every other getter returns its field as stored, so what is read back is exactly
 * what a caller wrote. Unset fields read as null, 0, 0.0f or false.
 */
package lorritro.hearing.core.entity;

/**
 * 校准
 */
public class Calibration {
    /** 校准数据 id*/
    private String id;
    /** 批次 */
    private int batch;
    /** 修正名称 */
    private String correct_name;
    /** 耳 */
    private int ear;
    /** 耳机数据 */
    private String earModel;
    /**
     * The s-prefixed fields, s125 through s8000, are strings rather than numbers, so any
     * conversion to numeric values happens in whatever reads them.
     */
    private String s250;
    private String s500;
    private String earPath;
    private String s8000;
    private String mac;
    private String s125;
    private String s2000;
    private String s1000;
    private String s4000;
    /** 是否基准 */
    private boolean base;
    private String edition;
    private int earplug_model;
    /**
     * A float with no range check here; it reads 0.0f until set.
     */
    private float system_volume;
    private String machine;


    public int getBatch() {
        return batch;
    }

    public String getCorrect_name() {
        return correct_name;
    }

    public int getEar() {
        return ear;
    }

    /**
     * Only this getter substitutes a value: a null earModel comes back as an empty string, so
     * callers can compare or concatenate it without a null check, while the field itself still
     * holds null.
     */
    public String getEarModel() {
        return earModel==null?"":earModel;
    }

    public String getEarPath() {
        return earPath;
    }

    public int getEarplug_model() {
        return earplug_model;
    }

    public String getEdition() {
        return edition;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getMachine() {
        return machine;
    }

    public String getS1000() {
        return s1000;
    }

    public String getS125() {
        return s125;
    }

    public String getS2000() {
        return s2000;
    }

    public String getS250() {
        return s250;
    }

    public String getS4000() {
        return s4000;
    }

    public String getS500() {
        return s500;
    }

    public String getS8000() {
        return s8000;
    }

    public float getSystem_volume() {
        return system_volume;
    }


    /**
     * Reads false until setBase is called, since the field is a primitive boolean.
     */
    public boolean isBase() {
        return base;
    }

    public void setBase(boolean base) {
        this.base = base;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public void setCorrect_name(String correct_name) {
        this.correct_name = correct_name;
    }

    public void setEar(int ear) {
        this.ear = ear;
    }

    public void setEarModel(String earModel) {
        this.earModel = earModel;
    }

    public void setEarPath(String earPath) {
        this.earPath = earPath;
    }

    public void setEarplug_model(int earplug_model) {
        this.earplug_model = earplug_model;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public void setS1000(String s1000) {
        this.s1000 = s1000;
    }

    public void setS125(String s125) {
        this.s125 = s125;
    }

    public void setS2000(String s2000) {
        this.s2000 = s2000;
    }

    public void setS250(String s250) {
        this.s250 = s250;
    }

    public void setS4000(String s4000) {
        this.s4000 = s4000;
    }

    public void setS500(String s500) {
        this.s500 = s500;
    }

    public void setS8000(String s8000) {
        this.s8000 = s8000;
    }

    public void setSystem_volume(float system_volume) {
        this.system_volume = system_volume;
    }
}
