package com.garneno.kingpharmacist.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MessageVO;

/**
 * Message row. Indices are 0 title, 1 send time, 2 content, 3 unread dot and 4 detail link text.
 */
public class MessageListAdapter extends SingleTypeAdapter<MessageVO> {

    public MessageListAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.f_message_info_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.message_name, R.id.message_date, R.id.message_content,
                R.id.round_dot,R.id.message_info};
    }

    private void initUI(MessageVO item) {
        // The link text is hidden when the link type is Link_NULL's value or 0. Any other type
        // shows it.
        if (item.getLinkType() == LinkType.Link_NULL.getValue() || item.getLinkType() == 0) {
            textView(4).setVisibility(View.GONE);
        } else {
            textView(4).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void update(int position, MessageVO item) {
        switch (item.getType()) {
            case 1:
            case 2:
            case 5:
                textView(2).setText(item.getContent());
                initUI(item);
                break;
            // Type 3 colours the text between the first 【 and the last 】 of the content red, with
            // the brackets themselves left uncoloured.
            case 3:
                String newContent = item.getContent();
                String goodsName = newContent.substring(newContent.indexOf("【")
                        + 1, newContent.lastIndexOf("】") );
                SpannableString ss = new SpannableString(newContent);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff0000);
                ss.setSpan(colorSpan,newContent.indexOf("【") + 1, newContent.lastIndexOf("】"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView(2).setText(ss);
                break;
            case 4:
                textView(2).setText(item.getContent());
                break;
            default:
        }
        textView(0).setText(item.getTitle());
        // IsRead 0 shows the unread dot. Any other value hides it.
        if (item.getIsRead() == 0) {
            ViewUtils.setGone(view(3), false);
        } else {
            ViewUtils.setGone(view(3), true);
        }
        textView(1).setText(item.getSendTime());
    }


}
