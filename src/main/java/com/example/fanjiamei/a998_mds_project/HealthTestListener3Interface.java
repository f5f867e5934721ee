/*
 * Callback for the end of the pre-test countdown. HealthTestOnclickListener implements it to begin
 * the shake session.
 */
package com.example.fanjiamei.a998_mds_project;

public interface HealthTestListener3Interface {
    /**
     * 倒计时3秒
     */
    void onFinishTime3Listener();
}
