/*
 * Response model for one category's message list: BaseModel's data is a list of DataBean. Each
 * DataBean carries a title, content, send time, picture and target url, next to what it inherits
 * from UniversalType. No field has a setter here.
 */
package com.garneno.messagemodule.msglist;

import com.garneno.basemodule.model.UniversalType;
import com.garneno.support.constants.BaseModel;

import java.util.List;

/**
 * The messages of one kind (a row of the message center); each row also says where a tap leads.
 */
public class MessageListBean extends BaseModel<List<MessageListBean.DataBean>> {

    public static class DataBean extends UniversalType {
        private int type;
        private String title;
        private String content;
        private String sendTime;
        private String imageUrl;
        private String url;
        /**
         * Held as a String, not a boolean, so its values must be compared as text.
         */
        private String isEnd;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getIsEnd() {
            return isEnd;
        }
    }
}
