package com.garneno.kingpharmacist.models;

/**
 * A community topic: its name and icon.
 */
public class TopicsListEntity {
    private String topicName;
    private String topicIcon;

    public String getTopicName() {
        return topicName;
    }

    public String getTopicIcon() {
        return topicIcon;
    }
}
