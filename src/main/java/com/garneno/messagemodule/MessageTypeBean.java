/*
 * Response model for the message-center summary: BaseModel's data holds a list of DataBean, one
 * per message category. toString prints that list. Each DataBean is Serializable. Only type,
 * description, message time and unread count have setters; the other fields can only be read once
 * filled.
 */
package com.garneno.messagemodule;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The message center's rows: one per kind of message, with its latest text and time and how many are unread.
 */
public class MessageTypeBean extends BaseModel<List<MessageTypeBean.DataBean>> {

    @Override
    public String toString() {
        return "MessageTypeBean{data=" + getData() + "}";
    }

    public static class DataBean implements Serializable {
        private int type;
        private String title;
        private String des;
        private String messageTime;
        private String currTime;
        private String imageUrl;
        /**
         * Unread count for the category; setNoread lets a row's count be changed in place, for
         * example to zero.
         */
        private int noread;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public String getCurrTime() {
            return currTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getNoread() {
            return noread;
        }

        public void setNoread(int noread) {
            this.noread = noread;
        }

        @Override
        public String toString() {
            // Leaves out des, currTime and imageUrl.
            return "{type=" + type + ", title=" + title + ", noread=" + noread + ", messageTime=" + messageTime + "}";
        }
    }
}
