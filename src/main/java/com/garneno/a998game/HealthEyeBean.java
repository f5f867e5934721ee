/*
 * Holds the saved eye test results as strings, with a score and a category message for each eye;
 * the test screens turn it into JSON with Gson and store it in preferences.
 */
package com.garneno.a998game;

public class HealthEyeBean {

    private String right_eye;
    private String eye_msg;
    private String left_eye;

    private String right_eye_msg;
    private String left_eye_msg;


    public String getRight_eye_msg() {
        return right_eye_msg;
    }

    public void setRight_eye_msg(String right_eye_msg) {
        this.right_eye_msg = right_eye_msg;
    }

    public String getLeft_eye_msg() {
        return left_eye_msg;
    }

    public void setLeft_eye_msg(String left_eye_msg) {
        this.left_eye_msg = left_eye_msg;
    }


    public String getEye_msg() {
        return eye_msg;
    }

    public void setEye_msg(String eye_msg) {
        this.eye_msg = eye_msg;
    }

    public String getLeft_eye() {
        return left_eye;
    }

    public void setLeft_eye(String left_eye) {
        this.left_eye = left_eye;
    }

    public String getRight_eye() {
        return right_eye;
    }

    public void setRight_eye(String right_eye) {
        this.right_eye = right_eye;
    }

    /**
     * Every field becomes an empty string rather than null, so concatenating the values shows
     * nothing instead of "null".
     */
    public void clean(){
        right_eye = "";
        right_eye_msg = "";
        left_eye = "";
        left_eye_msg = "";
        eye_msg = "";
    }
}
