/*
 * A RecyclerView adapter for goods comment rows inflated from item_goods_comment. The row count
 * comes from the size of the supplied list, but onBindViewHolder ignores both position and the
 * list's contents. It fills every row with the same fixed avatar, name, rating, time, comment and
 * reply. CommentViewHolder looks up its six views once per holder, so binding needs no
 * findViewById calls.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public class GoodsCommentsAdapter extends RecyclerView.Adapter<GoodsCommentsAdapter.CommentViewHolder> {

    private Context context;
    private List<String> data;

    public GoodsCommentsAdapter(Context context, List<String> data) {
        this.context = context;
        // Keeps the caller's list by reference. getItemCount reads its size on every call, so the
        // list must be non-null.
        this.data = data;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_comment,parent,false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        GlideHelper.setImage(holder.ivHead,"");
        holder.tvName.setText("张三丰");

        // Every row gets the same rating of 4, whatever its position.
        holder.ratingBar.setRating(4);
        holder.tvTime.setText("2016-11-22");
        holder.tvCommentContent.setText("配送速度真的很快，超级快，配送速度真的很快，超级快");
        holder.tvCommentBack.setText("官方回复：多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励多谢亲的鼓励");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private RatingBar ratingBar;
        private TextView tvTime;
        private TextView tvCommentContent;
        private TextView tvCommentBack;
        public CommentViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tvCommentBack = (TextView) itemView.findViewById(R.id.tv_comment_back);

        }
    }


}
