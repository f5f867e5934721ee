// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: how incoming IM messages are announced.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring;
    public String notificationSound;
    public boolean vibrate;
    /** LED colour and timing; -1 leaves the system default. */
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean titleOnlyShowAppName;
}
