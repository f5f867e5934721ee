/*
 * Binds each message of a category into the item_message_common row and routes row clicks by
 * message type. Decisions on text, image, detail and promotion state for each position come from a
 * MessageListModelImpl built around the constructor's bean, and the adapter reads that same list
 * for item count and clicks. A click either goes through LinkManager, opens a page through Router
 * with a scheme string, or opens a health-news page with an id parsed from the item URL.
 */
package com.garneno.messagemodule.msglist;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.link.LinkManager;
import com.garneno.basemodule.link.LinkType;
import com.garneno.basemodule.model.UniversalType;
import com.garneno.messagemodule.R;
import com.garneno.utilsmodule.GlideHelper;
import com.garneno.utilsmodule.router.Router;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    /**
     * The bean's own data list, the same object mImp.getList() returns, so items appended through
     * setData are counted and bound too.
     */
    private List<MessageListBean.DataBean> mData;
    private MessageListModelImpl mImp;

    public void setData(List<MessageListBean.DataBean> pData)
    {
        // Appends rather than replaces, so repeated calls grow the list.
        this.mData.addAll(pData);
    }

    public MessageListAdapter(Context pContext, MessageListBean pImp)
    {
        this.mContext = pContext;

        this.mImp = new MessageListModelImpl();
        this.mImp.setModel(pImp);

        this.mData = mImp.getBean().getData();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_common, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        final mViewHolder mHolder = ((mViewHolder) holder);

        setText(mHolder.tv_message_time, mImp.getMsgTime(position));
        setText(mHolder.tv_message_title, mImp.getMsgTitle(position));
        setText(mHolder.tv_message_content, mImp.getMsgContent(position));
        int itemType = mImp.getList().get(position).getType();
        // Type 2 content shows every line with no ellipsis, and other types are cut to two lines
        // ending in an ellipsis; both branches set their values on each bind because rows are
        // recycled across types.
        if (2 == itemType)
        {
            mHolder.tv_message_content.setSingleLine(false);
            mHolder.tv_message_content.setEllipsize(null);
        } else
        {
            mHolder.tv_message_content.setMaxLines(2);
            mHolder.tv_message_content.setEllipsize(TextUtils.TruncateAt.END);
        }


        if (!TextUtils.isEmpty(mImp.getMsgImgUrl(position)))
        {
            mHolder.iv_message_img.setVisibility(View.VISIBLE);
            GlideHelper.setImage(mHolder.iv_message_img, mImp.getMsgImgUrl(position), R.drawable.flash_sale_banner_defult);
        } else
        {
            mHolder.iv_message_img.setVisibility(View.GONE);
        }

        // The divider and the detail label use the same hasMsgDitail test, so they appear
        // together.
        mHolder.v_line.setVisibility(mImp.hasMsgDitail(position) ? View.VISIBLE : View.GONE);
        mHolder.tv_message_to_detail.setVisibility(mImp.hasMsgDitail(position) ? View.VISIBLE : View.GONE);

        mHolder.tv_message_title.setTextColor(getColor(R.color.base_color_title_text));
        mHolder.tv_message_content.setTextColor(getColor(R.color.base_color_common_text));
        mHolder.v_line.setBackgroundColor(getColor(R.color.line_msg_promotion));

        // The label above the image shows only when isPromotionFinished is false, which happens
        // for type 1 items whose isEnd is "1".
        if (mImp.isPromotionFinished(position))
        {
            mHolder.tv_message_img_above.setVisibility(View.GONE);
        } else
        {
            mHolder.tv_message_img_above.setVisibility(View.VISIBLE);
        }

        mHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The type is read again at click time through the captured position; types 5 and
                // 6 and any unlisted type do nothing.
                switch (mImp.getList().get(position).getType())
                {
                    case 1:
                    case 2:

                        jumpByLinkType(position);
                        break;

                    case 3:
                        mContext.startActivity((Intent) Router.invoke(mContext, "melralia://toOrderList"));
                        break;

                    case 4:
                        mContext.startActivity((Intent) Router.invoke(mContext, "melralia://toMyCoupon"));
                        break;

                    case 7:
                        mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://toWeb"))
                                .putExtra("PARAM_WEB_URL", mImp.getList().get(position).getLinkUrl()));
                        break;

                    case 8:

                        // Items without a URL are ignored. For a URL ending in newsId=42, the
                        // seven characters of newsId= are skipped and 42 becomes the id; text
                        // after the number, or no newsId= past index 0, leaves the id at 0.
                        String url = mImp.getList().get(position).getUrl();
                        if (!TextUtils.isEmpty(url))
                        {
                            String newsId = "0";

                            if (url.indexOf("newsId=") > 0)
                            {
                                newsId = url.substring(url.indexOf("newsId=") + 7, url.length());
                            }

                            int nId = 0;

                            try
                            {
                                nId = Integer.parseInt(newsId);
                            } catch (Exception e)
                            {
                            }

                            mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://toHealthNewsContent"))
                                    .putExtra("url", url).putExtra("newsId", nId));
                        }
                        break;

                }
            }

        });
    }

    private void jumpByLinkType(int position)
    {
        // Link_NULL and Link_Unkown items have no target and are skipped; others are cast to
        // UniversalType for LinkManager along with their title.
        if (mImp.getList().get(position).getLinkType() != LinkType.Link_NULL
                && mImp.getList().get(position).getLinkType() != LinkType.Link_Unkown)
            LinkManager.linkProcess(mContext, (UniversalType) mImp.getList().get(position), "", mImp.getList().get(position).getTitle(), false);
    }

    public int getColor(int colorId)
    {
        return mContext.getResources().getColor(colorId);
    }

    /**
     * Empty or null text hides the view instead of leaving a blank line; otherwise the view is
     * made visible again, since a recycled row may have been hidden.
     */
    public void setText(TextView textView, String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else
        {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    private class mViewHolder extends RecyclerView.ViewHolder
    {
        private View v_line;
        public ImageView iv_message_img;
        public TextView tv_message_img_above, tv_message_time, tv_message_title, tv_message_content, tv_message_to_detail;

        public mViewHolder(View itemView)
        {
            super(itemView);

            iv_message_img = (ImageView) itemView.findViewById(R.id.iv_message_img);
            tv_message_img_above = (TextView) itemView.findViewById(R.id.tv_message_img_above);
            tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
            tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
            tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);
            tv_message_to_detail = (TextView) itemView.findViewById(R.id.tv_message_to_detail);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }
}
