/*
 * Shows question-and-answer items in a RecyclerView, clipping each answer to five lines with a
 * tap-to-toggle label when it runs longer. The adapter wraps the given bean in its own
 * AskListModelImpl and counts items through that model's getList, while setData appends later
 * pages. Each bind first lets a hidden copy of the answer lay out unclipped to count its lines,
 * then moves the text into the clipped view and decides whether the toggle label shows.
 */
package com.garneno.pharmacyandgoodsmodule.ask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;

import java.util.ArrayList;

public class AskListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<AskBean.DataBean> mData;
    private AskListModelImpl mImp;

    /**
     * Appends to mData and to the model's internal list but notifies nothing, so the caller must
     * notify the adapter or its wrapper afterwards.
     */
    public void setData(ArrayList<AskBean.DataBean> pData) {
        mData.addAll(pData);
        mImp.addList(pData);
    }

    /**
     * setModel must run before getList here, because getList reads through the bean just stored.
     */
    public AskListAdapter(Context pContext, AskBean pImp) {
        mContext = pContext;
        mImp = new AskListModelImpl();
        mImp.setModel(pImp);
        mData = mImp.getList();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ask_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_ask_title.setText(mData.get(position).getGoodsQuestion());
        mHolder.tv_ask_content_s.setText(mData.get(position).getGoodsAnswer());
        // Holders are recycled and an earlier bind leaves this measuring view GONE, so it is made
        // visible again to get laid out and report a line count.
        mHolder.tv_ask_content_s.setVisibility(View.VISIBLE);
        // Resets label, arrow and the five-line limit so a recycled holder does not keep another
        // item's expanded state.
        mHolder.tv_ask_open.setText("展开");
        mHolder.tv_ask_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_answer_arrow_down, 0);
        mHolder.tv_ask_content.setMaxLines(5);

        mHolder.tv_ask_content_s.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // getLineCount stays 0 until the TextView has a layout, so earlier passes are
                // skipped and the listener stays registered until a real count arrives.
                if (mHolder.tv_ask_content_s.getLineCount() > 0) {

                    mHolder.tv_ask_content.setText(mHolder.tv_ask_content_s.getText());

                    // 内容超过5行 显示展开
                    if (mHolder.tv_ask_content_s.getLineCount() > 5) {
                        mHolder.tv_ask_open.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.tv_ask_open.setVisibility(View.GONE);
                    }

                    mHolder.tv_ask_content_s.setVisibility(View.GONE);

                    // Removing the listener makes the measurement run once per bind instead of on
                    // every later layout pass of the tree.
                    mHolder.tv_ask_content_s.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mHolder.tv_ask_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state is read from the label text itself, so it must match the string
                // set on bind exactly. For example, an 8-line answer expands to all 8 lines under
                // the 30-line limit and collapses back to 5, while a 40-line answer shows only 30
                // when expanded.
                if ("展开".equals(mHolder.tv_ask_open.getText().toString())) {
                    mHolder.tv_ask_open.setText("收起");
                    mHolder.tv_ask_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_answer_arrow_up, 0);
                    mHolder.tv_ask_content.setMaxLines(30);
                } else {
                    mHolder.tv_ask_open.setText("展开");
                    mHolder.tv_ask_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_answer_arrow_down, 0);
                    mHolder.tv_ask_content.setMaxLines(5);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the model's list rather than mData, and returns 0 only when mImp is null.
        return mImp == null ? 0 : mImp.getList().size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_ask_content_s;
        public TextView tv_ask_title;
        public TextView tv_ask_content;
        public TextView tv_ask_open;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_ask_content_s = (TextView) itemView.findViewById(R.id.tv_ask_content_s);
            tv_ask_title = (TextView) itemView.findViewById(R.id.tv_ask_title);
            tv_ask_content = (TextView) itemView.findViewById(R.id.tv_ask_content);
            tv_ask_open = (TextView) itemView.findViewById(R.id.tv_ask_open);
        }
    }
}
