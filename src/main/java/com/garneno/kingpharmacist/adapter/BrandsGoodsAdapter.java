/*
 * RecyclerView adapter for brand goods that can also show a "more" footer. The footer is an
 * ordinary bean flagged isFootView, so the view type is chosen per position from the data. Each
 * goods cell has a fixed height, and its width is scaled by the bean's width to height ratio.
 * Tapping a goods cell opens GoodsDetailActivity with the pharmacy and goods ids. Tapping the
 * footer hands mainHomeModules to LinkManager under the brand street link type. The adapter copies
 * incoming beans into a list it owns.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BrandsGoodsBean;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MainHomeModules;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BrandsGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter. setList and append copy elements in, so the caller's list is never
     * kept.
     */
    private ArrayList<BrandsGoodsBean> brandsGoodsBeans = new ArrayList<BrandsGoodsBean>();

    /**
     * The fixed pixel height for every goods cell. Cell widths are derived from it in
     * onBindViewHolder.
     */
    private int viewHight = 0;

    private Context context;

    private Activity activity;

    private MainHomeModules mainHomeModules;

    public BrandsGoodsAdapter(List<BrandsGoodsBean> brandsGoodsBeans, MainHomeModules mainHomeModules, int viewHight, Activity activity) {
        this.viewHight = viewHight;
        this.context = activity;
        this.activity = activity;
        this.mainHomeModules = mainHomeModules;
        // Fills the list and sends a change notification during construction.
        setList(brandsGoodsBeans);
    }

    /**
     * 返回值0代表普通，
     * 返回值1代表footView
     *
     * @return it's in order to judge the viewType
     */
    @Override
    public int getItemViewType(int position) {
        // The footer is marked in the data itself, so it shows wherever its bean sits in the list,
        // not necessarily at the end.
        return brandsGoodsBeans.get(position).isFootView() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gives a goods cell and any other value gives the footer layout. This must stay in
        // step with getItemViewType, or the casts in onBindViewHolder fail.
        return viewType == 0 ? new BrandsGoodsItemViewHolder(inflate(parent, R.layout.main_brand_goods_item)) : new BrandsGoodsMoreViewHolder(inflate(parent, R.layout.main_brand_goods_item_more));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BrandsGoodsBean brandsGoodsBean = brandsGoodsBeans.get(position);
        // The holder cast is valid only because the same isFootView flag picked the holder type in
        // onCreateViewHolder.
        if (brandsGoodsBean.isFootView()) {
            //加载更多
            BrandsGoodsMoreViewHolder brandsGoodsMoreViewHolder = (BrandsGoodsMoreViewHolder) holder;
            brandsGoodsMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enum's value is turned back into a LinkType through getLinkType before
                    // it is handed to LinkManager.
                    LinkManager.linkProcess(context, LinkType.getLinkType(LinkType.Link_BRAND_STREET.getValue()), mainHomeModules, activity);
                }
            });
        } else {
            BrandsGoodsItemViewHolder brandsGoodsItemViewHolder = (BrandsGoodsItemViewHolder) holder;
            // The width keeps the image's aspect ratio at the fixed height. For example, viewHight
            // 300 with a bean of 200 by 400 gives 300 * 200 / 400 = 150. The bean's height must be
            // non-zero.
            int viewWidth = Math.round((viewHight * brandsGoodsBean.getWidth()) / brandsGoodsBean.getHeight());
            // Sizes the inner root view rather than itemView itself.
            brandsGoodsItemViewHolder.getItemRootView().setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHight));
            // The image URL is IMAGE_DOMAIN followed by the small picture path. On the next line
            // the price string goes through Double.valueOf and is shown with two decimals, so
            // "12.5" displays as ¥12.50.
            ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + brandsGoodsBean.getSmallPic(), brandsGoodsItemViewHolder.getImg_goods());
            //Good price
            brandsGoodsItemViewHolder.getTv_price().setText("¥" + String.format("%.2f", Double.valueOf(brandsGoodsBean.getPrice())));
            //name
            String goodsName = "" + (TextUtils.isEmpty(brandsGoodsBean.getName()) ? "" : (brandsGoodsBean.getName() + " ")) + (TextUtils.isEmpty(brandsGoodsBean.getSpec()) ? "" : brandsGoodsBean.getSpec());
            // The name and spec are joined with a space only when the name is non-empty. "Aspirin"
            // with "100mg" gives "Aspirin 100mg", and an empty name gives just "100mg".
            brandsGoodsItemViewHolder.getTv_goodsName().setText(goodsName);
            //label
            if (!TextUtils.isEmpty(brandsGoodsBean.getSubscript())) {
                // Both branches set the visibility because holders are reused. A row without a
                // subscript must hide a label left over from an earlier bind.
                brandsGoodsItemViewHolder.getTv_lable_name().setVisibility(View.VISIBLE);
                brandsGoodsItemViewHolder.getTv_lable_name().setText(brandsGoodsBean.getSubscript());
            } else {
                brandsGoodsItemViewHolder.getTv_lable_name().setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so a recycled holder opens the bean now
            // bound to it.
            brandsGoodsItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, GoodsDetailActivity.class);
                    i.putExtra("PARAM_PHARMACY_ID", brandsGoodsBean.getPharmacyId());
                    i.putExtra("PARAM_GOODS_ID", brandsGoodsBean.getGoodsId());
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brandsGoodsBeans.size();
    }

    private View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }


    /**
     * Null or empty data leaves the list empty; a change notification is sent either way.
     */
    public void setList(List<BrandsGoodsBean> data) {
        // The list is cleared first, so setList replaces the contents rather than adding to them.
        brandsGoodsBeans.clear();
        if (data != null && !data.isEmpty())
            append(data);
        else
            notifyDataSetChanged();
    }

    /**
     * Adds to the current contents without clearing them. data must not be null, and the whole
     * list is redrawn rather than only the new range.
     */
    public void append(List<BrandsGoodsBean> data) {
        brandsGoodsBeans.addAll(data);
        notifyDataSetChanged();
    }

    //the goods view
    class BrandsGoodsItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_goods;
        private TextView tv_price;
        private TextView tv_goodsName;
        private TextView tv_lable_name;
        private View itemRootView;

        public BrandsGoodsItemViewHolder(View itemView) {
            super(itemView);
            img_goods = (ImageView) itemView.findViewById(R.id.ac_goods_Img);
            tv_price = (TextView) itemView.findViewById(R.id.price);
            tv_goodsName = (TextView) itemView.findViewById(R.id.tv_good_name);
            tv_lable_name = (TextView) itemView.findViewById(R.id.tv_lable_name);
            // This child, found by id, is the view whose layout params are replaced during
            // binding.
            itemRootView = itemView.findViewById(R.id.ll_panic_item_view);
        }

        public ImageView getImg_goods() {
            return img_goods;
        }

        public TextView getTv_price() {
            return tv_price;
        }

        public TextView getTv_goodsName() {
            return tv_goodsName;
        }

        public TextView getTv_lable_name() {
            return tv_lable_name;
        }

        public View getItemRootView() {
            return itemRootView;
        }
    }

    /**
     * The footer holder keeps no child views. Its click handler is attached in onBindViewHolder.
     */
    class BrandsGoodsMoreViewHolder extends RecyclerView.ViewHolder {
        public BrandsGoodsMoreViewHolder(View itemView) {
            super(itemView);

        }
    }
}
