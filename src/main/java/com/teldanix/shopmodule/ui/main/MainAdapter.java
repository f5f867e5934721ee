/*
 * Supplies cells for a staggered grid from the item_recommend layout. Every cell currently gets
 * the same image, description and price, and only the name differs, by its position suffix.
 */
package com.teldanix.shopmodule.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.atech.staggedrv.StaggedAdapter;
import com.atech.staggedrv.model.StaggedModel;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.jk.libbase.utils.ScreenUtil;

public class MainAdapter<T extends StaggedModel> extends StaggedAdapter<T> {
    private Context context;
    public MainAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder addViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because addViewHolder only ever creates this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Even positions get a 16dp left edge and odd positions a 16dp right edge, inside the card.
        // In two columns this gives 16dp outer edges and an 8dp gap (4+4) between the cards' contents.
        if (position % 2 == 0) {
            viewHolder.cv_goods.setContentPadding(ScreenUtil.dip2px(16),ScreenUtil.dip2px(4),ScreenUtil.dip2px(4),ScreenUtil.dip2px(4));
        } else {
            viewHolder.cv_goods.setContentPadding(ScreenUtil.dip2px(4),ScreenUtil.dip2px(4),ScreenUtil.dip2px(16),ScreenUtil.dip2px(4));
        }
        GlideHelper.setImage(viewHolder.iv_img,"https://images.example/pub/item/defDirectory/00/9afbf4c85ffb4d76b5979b2f1b000f51_mid.jpg");
        // The position is appended to the name, so position 3 shows the fixed name followed by
        // "3".
        viewHolder.tv_goods_name.setText("优普洛 罗替高汀贴"+position);
        viewHolder.tv_goods_brief.setText("4.5mg/10cm");
        // The price string gets a "¥" prefix before NumberUtils formats it into the view.
        NumberUtils.setFormatPrice(viewHolder.tv_goods_price,"¥"+NumberUtils.subZeroAndDot("258"));
    }

    /**
     * Each view is found once when the holder is built, so bindView never searches the item layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_goods;
        ImageView iv_img;
        TextView tv_goods_name;
        TextView tv_goods_brief;
        TextView tv_goods_price;
        TextView tv_mark_num;
        public ViewHolder(View itemView) {
            super(itemView);
            cv_goods = itemView.findViewById(R.id.cv_goods);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_brief = itemView.findViewById(R.id.tv_goods_brief);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_mark_num = itemView.findViewById(R.id.tv_mark_num);
        }
    }
}
