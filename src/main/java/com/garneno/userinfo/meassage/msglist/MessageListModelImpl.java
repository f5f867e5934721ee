/*
 * Holds one parsed message-list response and answers per-row display questions about it by
 * position: time text, image URL, title, content, content line count, whether a detail page exists
 * and whether a promotion has ended. setModel must run before any getter, because every getter
 * reads bean. Most answers switch on the row's numeric type, so the same field is shown, replaced
 * or dropped depending on that type.
 */
package com.garneno.userinfo.meassage.msglist;

import android.text.TextUtils;

import com.garneno.support.http.api.meassage_api.MessageListBean;
import com.teldanix.shopmodule.model.LinkType;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心-列表界面-接口实现子类
 */

public class MessageListModelImpl implements MessageListContract.Model {

    private List<MessageListBean.DataBean> list;
    private MessageListBean bean;

    @Override
    public void setModel(MessageListBean messageBean) {
        this.bean = messageBean;
        list = new ArrayList<>();
        // getList() reads bean.getData(), so a null bean throws here, and a null data list makes
        // ArrayList.addAll throw a NullPointerException.
        list.addAll(getList());
    }

    @Override
    public MessageListBean getBean() {
        return bean;
    }

    /**
     * 获取消息列表
     */
    @Override
    public List<MessageListBean.DataBean> getList() {
        return bean.getData();
    }

    /**
     * 获取消息时间
     */
    @Override
    public String getMsgTime(int position) {
        // Only types 1, 2, 3, 4, 7, 8 and 9 show a time; any other type gets "".
        switch (bean.getData().get(position).getType()){
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
                try {
                    // Keeps the first 16 characters, so a value shaped yyyy-MM-dd HH:mm:ss loses
                    // its seconds; a shorter or null value throws and the row shows "".
                    return getList().get(position).getSendTime().substring(0,16);
                } catch (Exception e) {
                    return "";
                }
            default:
                break;
        }
        return "";
    }
    /**
     * 获取消息的图片链接
     */
    @Override
    public String getMsgImgUrl(int position) {
        // Only types 1 and 8 carry an image; every other type returns null.
        switch (bean.getData().get(position).getType()){
            case 1:
            case 8:
                return getList().get(position).getImageUrl();
            default:
                break;
        }
        return null;
    }
    /**
     * 获取消息标题
     */
    @Override
    public String getMsgTitle(int position) {
        // Type 7 has no title (null), type 9 puts the mobile field in the title slot, and all
        // other types use the title field.
        switch (bean.getData().get(position).getType()) {
            case 7:
                return null;
            case 9://手机号
                return getList().get(position).getMobile();
            default:
                break;
        }
        return getList().get(position).getTitle();
    }

    /**
     * 获取消息内容
     */
    @Override
    public String getMsgContent(int position) {
        return getList().get(position).getContent();
    }

    /**
     * 获取消息内容行数
     */
    @Override
    public int getMsgContentLines(int position) {
        // Type 2 content is limited to one line; every other type gets two.
        switch (bean.getData().get(position).getType()) {
            case 2:
                return 1;
            default:break;
        }
        return 2;
    }

    /**
     * 是否有消息详情
     */
    @Override
    public boolean hasMsgDitail(int position) {
        switch (bean.getData().get(position).getType()) {
            //有详情
            case 1:
            // For example, a type 1 row with Link_HTML and empty link content gives false, the
            // same row with link content gives true, and any link type other than Link_Unkown,
            // Link_NULL or Link_HTML gives true whatever the content.
            case 2:
                //有链接类型，且网页链接内容不为空的，才显示详情页
                    return bean.getData().get(position).getLinkType() != LinkType.Link_Unkown
                            && bean.getData().get(position).getLinkType() != LinkType.Link_NULL
                            && (bean.getData().get(position).getLinkType() != LinkType.Link_HTML
                            || !TextUtils.isEmpty(bean.getData().get(position).getLinkContent()));
            case 3:
            case 4:
            case 7:
                return true;
            case 8:
                return !TextUtils.isEmpty(bean.getData().get(position).getLinkContent());
            //无详情
            default:
                return false;
        }
    }

    /**
     * 促销信息是否结束
     */
    @Override
    public boolean isPromotionFinished(int position) {
        // The end flag is compared as text: only "1" counts as ended, so null or any other value
        // reads as still running.
        return "1".equals(getList().get(position).getIsEnd());
    }
}
