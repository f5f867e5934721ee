/*
 * Binds each GoodsModel of a list owned by the caller to one row of item_search_goods: the picture
 * through GlideHelper, the name, the spec, and a price prefixed with ¥ and formatted by
 * NumberUtils. The list is held by reference and not copied, so the owner clears or fills it and
 * then calls notifyDataSetChanged. Tapping a row opens GoodsActivity with that goods'
 * channelSkuId.
 */
package com.teldanix.shopmodule.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.ui.goods.GoodsActivity;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;

import java.util.List;

/**
 * A list of goods (picture, name, spec, price) over the caller's list, which the caller changes
 * and then notifies; a goods opens its detail. fromPage names the screen; itemType picks the row style (2: list row).
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.Holder> {
    private final Activity activity;
    private final List<GoodsModel> data;
    private String fromPage;
    private int itemType;

    public SearchGoodsAdapter(Activity activity, List<GoodsModel> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, itemType, and onCreateViewHolder inflates the
        // one row layout whatever the type.
        return itemType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_search_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item is read at bind time and captured by the click listener. After the owner
        // changes the list, it has to notify so that taps open the right goods.
        GoodsModel item = data.get(position);
        GlideHelper.setGoodsImage(holder.image, item.smallPic);
        holder.name.setText(item.goodsName);
        holder.spec.setText(item.spec);
        NumberUtils.setFormatPrice(holder.price, "¥" + NumberUtils.subZeroAndDot(item.price));
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, GoodsActivity.class).putExtra("channelSkuId", item.channelSkuId)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView spec;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            name = view.findViewById(R.id.tv_name);
            spec = view.findViewById(R.id.tv_spec);
            price = view.findViewById(R.id.tv_price);
        }
    }
}
