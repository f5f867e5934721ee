/*
 * Wraps a MessageListBean and answers display questions for each position for MessageListAdapter:
 * which time, title, image and content to show, whether a detail link exists and whether a
 * promotion is over. Each answer branches on the item's numeric type and reads the bean's own data
 * list at that position.
 */
package com.garneno.messagemodule.msglist;

import android.text.TextUtils;

import com.garneno.basemodule.link.LinkType;

import java.util.ArrayList;
import java.util.List;

public class MessageListModelImpl implements MessageListContract.Model
{
    private MessageListBean bean;
    private List<MessageListBean.DataBean> list;

    @Override
    public void setModel(MessageListBean messageBean)
    {
        this.bean = messageBean;

        list = new ArrayList<>();
        // The copy in list comes from the bean's data list, so setModel needs getData to be
        // non-null; the getters below read the bean's list, not this copy.
        list.addAll(getList());
    }

    @Override
    public MessageListBean getBean()
    {
        return bean;
    }

    @Override
    public List<MessageListBean.DataBean> getList()
    {
        return bean.getData();
    }

    @Override
    public String getMsgTime(int position)
    {
        int type = bean.getData().get(position).getType();
        String msgTime = "";

        switch (type)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                // Only types 1 to 4, 7 and 8 show a time, cut to its first 16 characters; a null
                // send time or one shorter than 16 characters throws inside the try, and the empty
                // string returned hides the time view.
                try
                {
                    msgTime = getList().get(position).getSendTime().substring(0, 16);
                } catch (Exception e)
                {
                }
        }

        return msgTime;
    }

    @Override
    public String getMsgImgUrl(int position)
    {
        int type = bean.getData().get(position).getType();
        String ImgUrl = null;

        switch (type)
        {
            // Only types 1 and 8 carry an image; the null returned for others makes the adapter
            // hide the image.
            case 1:
            case 8:
                ImgUrl = getList().get(position).getImageUrl();
                break;
        }

        return ImgUrl;
    }

    @Override
    public String getMsgTitle(int position)
    {
        int type = bean.getData().get(position).getType();
        String title = null;

        switch (type)
        {
            // Type 7 rows get no title, so the adapter hides the title view for them.
            case 7:
                break;
                default:
                    title = getList().get(position).getTitle();
                    break;
        }

        return title;
    }

    @Override
    public String getMsgContent(int position)
    {
        return getList().get(position).getContent();
    }

    @Override
    public int getMsgContentLines(int position)
    {
        int type = bean.getData().get(position).getType();
        int contentLines = 2;

        switch (type)
        {
            case 2:
                contentLines = 1;
                break;
        }

        return contentLines;
    }

    @Override
    public boolean hasMsgDitail(int position)
    {
        int type = bean.getData().get(position).getType();
        boolean hasDetail = false;

        // Types 1 and 2 have detail only with a known link type, and an HTML link also needs a
        // non-empty URL; types 3, 4 and 7 always have detail; type 8 needs a link URL; any other
        // type has none.
        switch (type)
        {
            case 1:
            case 2:
                if (bean.getData().get(position).getLinkType() == LinkType.Link_Unkown
                        || bean.getData().get(position).getLinkType() == LinkType.Link_NULL)
                    hasDetail = false;
                else if (bean.getData().get(position).getLinkType() == LinkType.Link_HTML)
                    if (TextUtils.isEmpty(bean.getData().get(position).getLinkUrl()))
                        hasDetail = false;
                    else
                        hasDetail = true;
                else
                    hasDetail = true;
                break;

            case 3:
            case 4:
            case 7:
                hasDetail = true;
                break;

            case 8:
                if (TextUtils.isEmpty(bean.getData().get(position).getLinkUrl()))
                    hasDetail = false;
                else
                    hasDetail = true;
                break;
        }

        return hasDetail;
    }

    @Override
    public boolean isPromotionFinished(int position)
    {
        int type = getList().get(position).getType();

        boolean result;
        switch (type)
        {
            case 1:
                // True unless isEnd is the string "1", so only type 1 items can count as still
                // running; every other type counts as finished.
                result = !"1".equals(getList().get(position).getIsEnd());
                break;
            default:
                result = true;
                break;
        }

        return result;
    }
}
