/*
 * Feeds a RecyclerView with one header row describing a doctor, followed by one row per comment.
 * Position 0 is always the header, and comment rows read the comment list at position - 1, which
 * is why the item count adds one. The header's expertise text is cut to two lines once it has been
 * laid out. A toggle view switches between the cut text and the full text, using the adapter-wide
 * showMore flag. The doctor record must be supplied through setDoctorListBean before the header is
 * bound or setStar/setComment are called, because all three read it.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.details;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.CommentListBean;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;

public class DoctorAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * True while the full expertise text is shown and false while the two-line cut is shown; it is
     * flipped by each click on the toggle view.
     */
    private boolean showMore;
    private DoctorListBean.Data doctorListBean;
    /**
     * View type codes; getItemViewType returns HEAD_TYPE only for position 0 and COMMENT_TYPE for
     * every other position.
     */
    private final int HEAD_TYPE = 0, COMMENT_TYPE = 1;
    private ArrayList<CommentListBean.Data> data;

    void setDoctorListBean(DoctorListBean.Data doctorListBean) {
        this.doctorListBean = doctorListBean;
    }

    /**
     * Writes into the held doctor record only; the header shows the new value the next time it is
     * bound, since no notify call is made here.
     */
    void setStar(float stars) {
        doctorListBean.setStars(stars);
    }

    void setComment(String commentNum) {
        doctorListBean.setCommentNum(commentNum);
    }

    /**
     * Appends to the current list object, which is the same list the constructor or setData
     * received, so the caller's list grows too.
     */
    void addData(ArrayList<CommentListBean.Data> data) {
        this.data.addAll(data);
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list passed in earlier is
     * left as it was; the count drops to 1 (header only).
     */
    void clearData() {
        this.data = new ArrayList<>();
    }

    DoctorAdapter(Context pContext, ArrayList<CommentListBean.Data> data) {
        this.mContext = pContext;
        this.data = data;
    }

    public void setData(ArrayList<CommentListBean.Data> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD_TYPE : COMMENT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than COMMENT_TYPE gets the header layout.
        return viewType == COMMENT_TYPE ? new CommentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_doctor_comment, parent, false)) :
                new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_doctor, parent, false));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Comment rows are offset by the header, e.g. position 3 shows data[2]; a null star value
        // counts as "5", and the string is parsed with Integer.valueOf, so a non-integer value
        // throws NumberFormatException.
        if (holder instanceof CommentHolder) {
            // 评论
            ((CommentHolder) holder).rbRatting.setNumStars(Integer.valueOf(data.get(position - 1).getStars() == null ?
                    "5" : data.get(position - 1).getStars()));
            ((CommentHolder) holder).tvContent.setText(data.get(position - 1).getComment());
            ((CommentHolder) holder).tvName.setText(data.get(position - 1).getName());
        } else {
            // 头部
            GlideHelper.setImage(((HeadHolder) holder).ivHead, doctorListBean.getHEAD());
            ((HeadHolder) holder).rbDoctor.setRating(doctorListBean.getStars());
            // Header: the status view is shown only when the status is "3"; tvAttr shows the job
            // title, then a line break, then the hospital and department separated by a tab.
            setTextStatus(((HeadHolder) holder).tvGoodAt, ((HeadHolder) holder).tvGoodAtMore,
                    doctorListBean.getGOODAT());
            ((HeadHolder) holder).tvName.setText(doctorListBean.getDOCTORNAME());
            ((HeadHolder) holder).tvCommentNum.setText(doctorListBean.getCommentNum());
            ((HeadHolder) holder).tvStatus.setVisibility(doctorListBean.getStatus().equals("3")
                    ? View.VISIBLE : View.GONE);
            ((HeadHolder) holder).tvAttr.setText(String.format("%s\n%s\t%s", doctorListBean.getJOBTITLE(),
                    doctorListBean.getSHOPITALNAME(), doctorListBean.getDEPARTMENTNAME()));
        }
    }

    /**
     * Shows the full text first so the TextView can lay it out, then measures it after layout and,
     * if it takes more than two lines, keeps only the first two and wires the toggle.
     */
    private void setTextStatus(final TextView goodAtView,
                               final TextView moreView, final String goodAt) {
        // 如果收起， 需要分割字符串
        final String[] cut = {""};
        goodAtView.setText(goodAt);
        // The Layout and line count are only valid after a layout pass, so the measuring runs in a
        // posted Runnable.
        goodAtView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = goodAtView.getLayout();
                // 大于两行， 截取前两行的字， 加省略号
                if (goodAtView.getLineCount() > 2) {
                    cut[0] = goodAt.substring(layout.getLineStart(0), layout.getLineEnd(1));
                    // 去掉末尾五个字， 给省略号留出位置
                    cut[0] = cut[0].substring(0,cut[0].length() - "更多...".length());
                    goodAtView.setText(cut[0] + "...");
                    showMore = false;
                    // The toggle view is only made visible when the text was cut; with two lines
                    // or fewer, cut stays "".
                    moreView.setVisibility(View.VISIBLE);
                }

                // Captures the cut text as a final value for the click handler; the one-element
                // array exists only so run() could assign to it.
                final String finalCut = cut[0];
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the full text is showing, a click restores the cut text and sets
                        // the label to expand; otherwise it shows the full text and sets the label
                        // to collapse.
                        if (showMore) {
                            moreView.setText("展开");
                            goodAtView.setText(finalCut + "...");
                        } else {
                            moreView.setText("收起");
                            goodAtView.setText(goodAt);
                        }
                        showMore = !showMore;
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list still yields the header row; e.g. 4 comments give 5 rows.
        return data == null ? 1 : data.size() + 1;
    }

    /**
     * Looks up the header's views once per holder so binding does not search the view tree again.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAttr, tvGoodAt, tvCommentNum, tvStatus, tvGoodAtMore;
        ImageView ivHead;
        RatingBar rbDoctor;

        HeadHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_doctor_details_name);
            tvAttr = itemView.findViewById(R.id.tv_doctor_details_attr);
            tvGoodAt = itemView.findViewById(R.id.tv_doctor_details_good_at);
            tvCommentNum = itemView.findViewById(R.id.tv_doctor_details_comment_num);
            tvStatus = itemView.findViewById(R.id.tv_doctor_details_status);
            tvGoodAtMore = itemView.findViewById(R.id.tv_doctor_details_show_more);
            ivHead = itemView.findViewById(R.id.iv_doctor_details_head);
            rbDoctor = itemView.findViewById(R.id.rb_doctor_details_rBar);
        }
    }

    private class CommentHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        RatingBar rbRatting;

        CommentHolder(View itemView) {
            super(itemView);
            rbRatting = itemView.findViewById(R.id.rb_doctoritem_ratting);
            tvName = itemView.findViewById(R.id.tv_doctoritem_username);
            tvContent = itemView.findViewById(R.id.tv_doctoritem_content);
        }
    }
}
