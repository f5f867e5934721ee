/*
 * Turns a MessageTypeBean into the per-row values the message list shows. setModel drops types 5
 * and 6 from the bean's data and copies the rest into a private list. getList sorts that list in
 * place with ComparatorByTime on every call, and each per-position getter goes through getList, so
 * positions always refer to the sorted order.
 */
package com.garneno.messagemodule;

import android.text.TextUtils;
import android.view.View;

import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.StringUtils;
import com.garneno.utilsmodule.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MessageModelImpl implements MessageContract.Model {
    private MessageTypeBean bean;
    private ArrayList<MessageTypeBean.DataBean> list;

    @Override
    public void setModel(MessageTypeBean messageTypeBean) {
        bean = messageTypeBean;

        // 去掉类型 5 和 6 的消息
        for (int i = 0; i < messageTypeBean.getData().size(); i++) {
            int type = messageTypeBean.getData().get(i).getType();
            if (5 == type || 6 == type) {
                bean.getData().remove(i);
                i--;
            }
        }

        PrintLog.i("MessageTypeBean", bean.toString());
        list = new ArrayList<MessageTypeBean.DataBean>();
        list.addAll(bean.getData());

    }

    @Override
    public List<MessageTypeBean.DataBean> getList() {
        // Sorting in place on each call also reorders any list already handed out from here, such
        // as the adapter's mData.
        Collections.sort(list, new ComparatorByTime());
        PrintLog.i("MessageTypelist", list.toString());
        return list;
    }

    @Override
    public MessageTypeBean getBean() {
        return bean;
    }

    @Override
    public int getIsReadDotVisibility(int position) {

        // A positive noread shows the dot; zero or a negative value hides it with GONE.
        return getList().get(position).getNoread() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getTitle(int position) {
        return getList().get(position).getTitle();
    }

    @Override
    public String getContent(int position) {

        return getList().get(position).getDes();

    }

    @Override
    public String getTime(int position) {
        // timeShow stays "" when messageTime is empty or 9 characters or fewer, or when anything
        // throws, for example a same-day value shorter than 16 characters.
        String timeShow = "";
        try {
            if (!TextUtils.isEmpty(getList().get(position).getMessageTime())) {
                if (getList().get(position).getMessageTime().length() > 9) {

                    // The reference day comes from the device clock unless the item carries a
                    // currTime of at least 10 characters, whose yyyy-MM-dd prefix is used instead.
                    String currDate = new SimpleDateFormat("yyyy-MM-dd")
                            .format(new Date(System.currentTimeMillis()));
                    if (!TextUtils.isEmpty(getList().get(position).getCurrTime())) {
                        if (getList().get(position).getCurrTime().length() > 9) {
                            currDate = getList().get(position).getCurrTime().substring(0, 10);
                        }
                    }
                    long dayDiff = TimeUtils.getDayDiff(getList().get(position).getMessageTime().substring(0, 10),
                            currDate);
                    // For a messageTime in yyyy-MM-dd HH:mm:ss form, a day difference of 0 shows
                    // characters 10 to 15, a leading space plus HH:mm. A difference of 1 shows 昨天
                    // (yesterday), and any other value shows the yyyy-MM-dd date.
                    if (dayDiff == 0) {
                        //今天
                        timeShow = getList().get(position).getMessageTime().substring(10, 16);
                    } else if (dayDiff == 1) {
                        timeShow = "昨天";
                    } else {
                        timeShow = getList().get(position).getMessageTime().substring(0, 10);
                    }
                }
            }
        } catch (Exception e) {

        }
        return timeShow;
    }

    @Override
    public String getImgUrl(int position) {
        return getList().get(position).getImageUrl();
    }


    /**
     * Puts type -99 rows first and orders the rest by messageTime, newest first. Because the
     * operands are swapped, when o1 is older, c1 (which is o2) compares later, and the positive
     * result places o1 after o2. Times are parsed as yyyy-MM-dd HH:mm:ss through
     * StringUtils.getStringToDate.
     */
    public class ComparatorByTime implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String format = "yyyy-MM-dd HH:mm:ss";
            MessageTypeBean.DataBean c1 = (MessageTypeBean.DataBean) o2;
            MessageTypeBean.DataBean c2 = (MessageTypeBean.DataBean) o1;
            int compare = 0;
            if (c1.getType() == -99) {
                //负数，左移，正数，右移，0，不变
                //在线客服置顶
                compare = 1;
            } else if (c2.getType() == -99) {
                compare = -1;
            } else {
                compare = StringUtils.getStringToDate(c1.getMessageTime(), format).compareTo(StringUtils.getStringToDate(c2.getMessageTime(), format));
            }

            return compare;
        }
    }

}
