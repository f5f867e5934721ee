/*
 * Displays user evaluations, where each row shows the reviewer's name, the creation date, a star
 * rating and the comment text. When a comment has no text, a fixed phrase for its level from 1 to
 * 5 is shown instead, so a rated row still has some wording.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;
import android.widget.RatingBar;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.CommentVO;
import com.garneno.kingpharmacist.utils.FormatUtils;

public class EvaluateListAdapter extends SingleTypeAdapter<CommentVO> {

    public EvaluateListAdapter(LayoutInflater inflater, CommentVO[] elements) {
        super(inflater, R.layout.item_evaluate);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.comment_name,
                R.id.comment_date,
                R.id.avg_comment_score,
                R.id.comment_text,
        };
    }

    @Override
    protected void update(int position, CommentVO item) {
        // The nickname is preferred; the account name from getUname() is used when no nickname is
        // set.
        textView(0).setText(item.getNickname()!=null?item.getNickname():item.getUname());
        textView(1).setText(FormatUtils.format2DateString(item.getCreateTime()));

        ((RatingBar) view(2)).setRating(item.getCommentLevel().intValue());

            if (item.getComment() != null && !"".equalsIgnoreCase(item.getComment())) {
                textView(3).setText(item.getComment());
            } else {
                // Levels run from 1 (very dissatisfied) to 5 (very satisfied). Any other level
                // matches no case and leaves the text view as it was.
                switch (item.getCommentLevel()) {
                    case 1:
                        textView(3).setText("非常不满意");
                        break;
                    case 2:
                        textView(3).setText("不满意");
                        break;
                    case 3:
                        textView(3).setText("一般");
                        break;
                    case 4:
                        textView(3).setText("满意");
                        break;
                    case 5:
                        textView(3).setText("非常满意");
                        break;
                }
            }
        }
}
