/*
 * Lists previously purchased goods, binding each item's image, name and price into an inflated
 * row. The class is abstract: a subclass supplies toActivityGoodsDetail, and a click on a row
 * passes that row's position, pharmacy id and goods id to it. A null list shows as empty.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public abstract class GoodsPurchasedAdapter extends RecyclerView.Adapter<GoodsPurchasedAdapter.PurchasedViewHolder > {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after the
     * next notify call.
     */
    private List<GoodsPurchasedModel.DataBean> data;

    public GoodsPurchasedAdapter(Context context, List<GoodsPurchasedModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public PurchasedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchasedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchased_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(PurchasedViewHolder holder, final int position) {
        String imgUrl = data.get(position).getGoodsImg();
        GlideHelper.loadmainImg(GlideHelper.getImageUrl(imgUrl), holder.ivPhoto);
        holder.tvName.setText(data.get(position).getGoodsName());
        // The price is shown as received, with only the yuan sign added.
        holder.tvPrice.setText("¥" + data.get(position).getGoodsPrice());
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound; if items move without a
                // rebind, the click reports the old position.
                toActivityGoodsDetail(position, data.get(position).getPharmacyId(), data.get(position).getGoodsId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class PurchasedViewHolder extends RecyclerView.ViewHolder {
        private View llContent;
        private ImageView ivPhoto;
        private TextView tvName, tvPrice;

        public PurchasedViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Called on a row click; the subclass decides where to navigate.
     */
    public abstract  void toActivityGoodsDetail(final int position, long pharmacyId, long goodsId);
}
