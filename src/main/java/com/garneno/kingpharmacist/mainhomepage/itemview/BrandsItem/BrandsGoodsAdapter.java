/*
 * Feeds the horizontal list inside the brand-sale module. Each BrandsGoodsBean becomes either a
 * goods tile or, when flagged as a foot view, a "more" tile. All tiles share the height passed in
 * by the caller. Goods tiles show image, price, name with spec and an optional label, and open the
 * goods page through the router with the SKU id. The more tile writes its 1-based place into the
 * shared tracker params and follows the module's own link. setList replaces the contents.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.BrandsItem;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.utils.MainTrackerUtils;
import com.garneno.support.http.api.homepage_api.BrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandsGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Owned list: setList clears it and append copies entries in, so the caller's list is not
     * held.
     */
    private ArrayList<BrandsGoodsBean> brandsGoodsBeans = new ArrayList<>();
    /**
     * Tile height in pixels, computed by the caller; the more tile's width is derived from it.
     */
    private  int viewHight;
    private Context context;
    private MainHomeModules mainHomeModules;
    /**
     * Tracker params shared with the caller; the more tile sets its position on them before
     * publishing.
     */
    private TrackerParamsBean.TP tp;

    public BrandsGoodsAdapter(List<BrandsGoodsBean> brandsGoodsBeanList, MainHomeModules mainHomeModule, int viewHight, Context context, TrackerParamsBean.TP tp) {
        this.viewHight = viewHight;
        this.context = context;
        this.mainHomeModules = mainHomeModule;
        setList(brandsGoodsBeanList);
        this.tp = tp;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the foot (more) tile and 0 a goods tile; onCreateViewHolder relies on this
        // mapping.
        return brandsGoodsBeans.get(position).isFootView() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == 0 ?
                new BrandsGoodsItemViewHolder(inflate(parent, R.layout.main_brand_goods_item)) :
                new BrandsGoodsMoreViewHolder(inflate(parent, R.layout.main_brand_goods_item_more));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BrandsGoodsBean brandsGoodsBean = brandsGoodsBeans.get(position);
        if(brandsGoodsBean.isFootView()){
            BrandsGoodsMoreViewHolder brandsGoodsMoreViewHolder = (BrandsGoodsMoreViewHolder)holder;
            // The more tile keeps a 118:148 width-to-height ratio, e.g. height 296 gives
            // round(236.0) = 236.
            final int viewWidth = Math.round(viewHight*118f/148f);
            brandsGoodsMoreViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth,viewHight));
            brandsGoodsMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured at bind time and reported 1-based.
                    tp.setTpi(""+(position+1));
                    // The params are published before navigation starts.
                    if(MainTrackerUtils.get()!=null)MainTrackerUtils.get().setTrackerTP(tp);
                    // The more tile follows the whole module's link with type "3" and the module
                    // title.
                    LinkManager.linkProcess(context,mainHomeModules,"3",mainHomeModules.getTitle(),true);
                }
            });
        }else {
            BrandsGoodsItemViewHolder brandsGoodsItemViewHolder = (BrandsGoodsItemViewHolder) holder;
            int viewWidth = Math.round(viewHight * brandsGoodsBean.getWidth() / brandsGoodsBean.getHeight());

            GlideHelper.loadmainImg(context, brandsGoodsBean.getThumbnailPic(), brandsGoodsItemViewHolder.getImg_goods());

            // Price is cast to float and formatted by NumberUtils before display.
            brandsGoodsItemViewHolder.getTv_price().setText(NumberUtils.subTwoAfterDotF((float)brandsGoodsBean.getPrice()));



            // Name and spec are joined with a space only when a name exists: name "X" with spec
            // "10g" gives "X 10g", and a missing name gives just "10g".
            String goodsName = "";
            goodsName = TextUtils.isEmpty(brandsGoodsBean.getName()) ? "" : brandsGoodsBean.getName() + " ";
            goodsName = goodsName + (TextUtils.isEmpty(brandsGoodsBean.getSpec()) ? "" : brandsGoodsBean.getSpec());
            brandsGoodsItemViewHolder.getTv_goodsName().setText(goodsName);
            // Both branches set visibility so a recycled holder never keeps an earlier tile's
            // label.
            if (!TextUtils.isEmpty(brandsGoodsBean.getSubscript())) {
                brandsGoodsItemViewHolder.getTv_lable_name().setVisibility(View.VISIBLE);
                brandsGoodsItemViewHolder.getTv_lable_name().setText(brandsGoodsBean.getSubscript() );
            } else {
                brandsGoodsItemViewHolder.getTv_lable_name().setVisibility(View.GONE);
            }


            brandsGoodsItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计埋点 链接地址
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils zhugeUtils = ZhugeUtils.getInstance();
                        String event = "点击品牌特卖-商品";
                        // Only the channel SKU id is recorded, as a string.
                        zhugeUtils.eventTrack(event, Arrays.asList("商品id"),
                                Arrays.asList(""+brandsGoodsBean.getChannelSkuId()));
                    }
                    // The router result is cast to Intent and used directly to start the goods
                    // page.
                    Intent intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/goods");

                    // groupId carries the channel SKU id as a string; goodslistimg carries the
                    // small picture.
                    intent.putExtra("groupId", "" + brandsGoodsBean.getChannelSkuId());
                    intent.putExtra("goodslistimg", brandsGoodsBean.getSmallPic());
                    context.startActivity(intent);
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

    public void setList(List<BrandsGoodsBean> data) {
        // Null or empty input only empties the list; append is skipped, so no refresh is raised in
        // that case.
        brandsGoodsBeans.clear();
        if (data != null && !data.isEmpty()) {
            append(data);
        }
    }
    public void append(List<BrandsGoodsBean> data) {
        brandsGoodsBeans.addAll(data);
        // Each append triggers a whole-list refresh instead of range inserts.
        notifyDataSetChanged();
    }

    //商品
    class BrandsGoodsItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_goods;
        private TextView tv_price;
        private TextView tv_goodsName;
        private TextView tv_lable_name;
        private View itemRootView;

        public BrandsGoodsItemViewHolder(View itemView) {
            super(itemView);

            img_goods = (ImageView)itemView.findViewById(R.id.ac_goods_Img);
            tv_price = (TextView)itemView.findViewById(R.id.price);
            tv_goodsName = (TextView)itemView.findViewById(R.id.tv_good_name);
            tv_lable_name = (TextView) itemView.findViewById(R.id.tv_lable_name);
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
    //查看更多
    class BrandsGoodsMoreViewHolder extends RecyclerView.ViewHolder{
        /**
         * Has no child views; onBindViewHolder only sizes it and sets its click.
         */
        public BrandsGoodsMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
