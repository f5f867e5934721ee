/*
 * Turns a list of module beans into the rows of a RecyclerView, and picks each row's layout and
 * holder from the bean's moduleType. getItemViewType adds a fixed offset of 777 to moduleType.
 * onCreateViewHolder removes the offset to inflate the matching layout, and onBindViewHolder
 * removes it again to fill that holder from the bean at the same position. Every bound row is
 * forced to span the full width of a StaggeredGridLayoutManager. Taps open goods, category,
 * always-buy or browser screens through the context taken from the fragment, and the first entry
 * of the two-entry row asks the fragment for location permission first.
 */
package com.teldanix.shopmodule.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.http.ShopUrlConstants;
import com.teldanix.shopmodule.model.AdModel;
import com.teldanix.shopmodule.model.CarouselModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.model.MainListModel;
import com.teldanix.shopmodule.sensors.SensorsUtils;
import com.teldanix.shopmodule.ui.goods.GoodsActivity;
import com.teldanix.shopmodule.ui.sort.SortResultActivity;
import com.teldanix.shopmodule.util.AppTools;
import com.teldanix.shopmodule.util.DensityUtil;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.PermissionUtils;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.widget.CouponMarksView;
import com.jk.libbase.utils.ToastUtil;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the fragment once, in the constructor. It is used for inflating, color lookups,
     * toasts and every startActivity call in the bound listeners.
     */
    private Context mContext;
    /**
     * Needed in the type 5 row, which requests location permission through this fragment and shows
     * the permission dialog on its activity.
     */
    private ShopFragment fragment;
    /**
     * This is the same list object the constructor received, not a copy, so a change the caller
     * makes to it, or an append through setData, changes what the adapter reports.
     */
    private List<MainListModel.ModuleListBean> list;
    MainAdapter<RecommendModel> mAdapter;
    /**
     * These are adapter fields shared by every two-column row. Each bind clears both before
     * filling them from its own row, so an item the row lacks stays null.
     */
    GoodsModel leftGoods=null,rightGoods=null;

    /**
     * Appends instead of replacing, so passing the same modules twice shows each one twice.
     * Nothing here notifies the RecyclerView, so the new rows appear only after the caller sends a
     * notify call.
     */
    public void setData(List<MainListModel.ModuleListBean> list) {
        this.list.addAll(list);
    }

    /**
     * DensityUtil.init runs here with the fragment's context, so it is set up before any holder is
     * created or bound.
     */
    public MainListAdapter(ShopFragment fragment, List<MainListModel.ModuleListBean> mList) {
        this.mContext = fragment.getContext();
        this.fragment = fragment;
        this.list = mList;
        DensityUtil.init(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Gets moduleType back by removing the 777 that getItemViewType added; for example, moduleType
     * 3 arrives as 780 and gets a RecommendBuyHolder. Types 8 and 2 inflate different layouts into
     * the same AlwaysBuyHolder class, so both layouts must contain every id that holder looks up.
     * Any type not listed here, such as 0, gets the empty layout, and onBindViewHolder then binds
     * nothing for it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType - 777) {
            case 1:
                viewHolder = new CarouselHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_carousel, parent, false));
                break;
            case 8://复用常购药品样式
                viewHolder = new AlwaysBuyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_services, parent, false));
                break;
            case 2:
                viewHolder = new AlwaysBuyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_always_buy, parent, false));
                break;
            case 3:
                viewHolder = new RecommendBuyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_recommend_buy, parent, false));
                break;
            case 4:
                viewHolder = new FunctionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_function, parent, false));
                break;
            case 5:
                viewHolder = new BuyNormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_buy_normal, parent, false));
                break;
            case 6:
                viewHolder = new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_recommend, parent, false));
                break;
            case 7:
                viewHolder = new RecommendGoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_two, parent, false));
                break;
            case 9:
                viewHolder = new StaggeredRecommendGoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_staggered_goods, parent, false));
                break;
            default:
                viewHolder = new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_empty, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Adds a fixed 777 to the bean's moduleType; moduleType 1 gives 778. Both onCreateViewHolder
     * and onBindViewHolder subtract the same constant, so all three places must change together.
     */
    @Override
    public int getItemViewType(int position) {
        return 777 + list.get(position).moduleType;
    }

    /**
     * Reads the bean at position and branches on the same moduleType that chose the holder at
     * creation, so the cast in each case matches the holder that was built.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast works only while the RecyclerView uses a StaggeredGridLayoutManager, because
        // another layout manager supplies a different LayoutParams type and the cast throws.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Every row this adapter binds takes all columns, so module rows always stack one per
        // line.
        layoutParams.setFullSpan(true);
        MainListModel.ModuleListBean moduleListBean = list.get(position);
        // Kept final because the more-link listener in the type 8 and type 2 case reads it later,
        // at tap time, to choose its target.
        final int viewType = getItemViewType(position) - 777;
        switch (viewType) {
            case 1://轮播图
                final CarouselHolder carouselHolder = ((CarouselHolder) holder);
                // With isEmpty set, only visibility changes: the placeholder shows, and the banner
                // is hidden without being given new data.
                if (moduleListBean.isEmpty) {
                    carouselHolder.emptyView.setVisibility(View.VISIBLE);
                    carouselHolder.xb_images.setVisibility(View.GONE);
                } else {
                    carouselHolder.emptyView.setVisibility(View.GONE);
                    carouselHolder.xb_images.setVisibility(View.VISIBLE);
                    carouselHolder.xb_images.setPageTransformer(Transformer.Default);
                    // The banner page index goes straight into adList. This works because imgs
                    // below is built from adList in the same order. Any exception thrown by
                    // dispatch is caught and printed, so a bad ad does not crash the tap.
                    carouselHolder.xb_images.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int nowPostion) {
                            try {
                                moduleListBean.adList.get(nowPostion).dispatch(mContext, "商城首页", "商品分类页");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // One CarouselModel per ad, in adList order. A null adList leaves imgs empty,
                    // so the banner gets no pages and autoplay stays off.
                    List<CarouselModel> imgs = new ArrayList<>();
                    if (moduleListBean.adList != null) {
                        for (AdModel model : moduleListBean.adList) {
                            imgs.add(new CarouselModel(model.imageUrl));
                        }
                    }
                    carouselHolder.xb_images.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            ImageView xb_img = (ImageView) view.findViewById(R.id.iv_img);
                            // A null banner URL is loaded as an empty string, so toString is never
                            // called on null.
                            if (imgs.get(position).getXBannerUrl() != null) {
                                GlideHelper.setImage(xb_img, imgs.get(position).getXBannerUrl().toString());
                            } else {
                                GlideHelper.setImage(xb_img, "");
                            }
                        }
                    });
                    // Autoplay runs only with two or more images, so a single image stays still.
                    carouselHolder.xb_images.setAutoPlayAble(imgs.size() > 1);
                    carouselHolder.xb_images.setIsClipChildrenMode(true);
                    // Each page inflates layout_carousel, whose iv_img view is the one the loader
                    // above fills.
                    carouselHolder.xb_images.setBannerData(R.layout.layout_carousel, imgs);
                }
                break;
            // Both types fill up to three fixed slots from items 0 to 2 of the channel SKU list. A
            // slot with no item is made INVISIBLE, so the other slots keep their places. With two
            // items, slots one and two fill, slot three hides and the more link hides.
            case 8:
            case 2://常购药品
                AlwaysBuyHolder alwaysBuyHolder = ((AlwaysBuyHolder) holder);
                // getChannelSkuList is sized with no null check, so these module types need a
                // non-null list.
                int count2 = moduleListBean.getChannelSkuList().size();
                if (count2 > 0) {
                    GlideHelper.setImage(alwaysBuyHolder.iv_img_1, moduleListBean.getChannelSkuList().get(0).thumbnailPic);
                    alwaysBuyHolder.tv_goods_name_1.setText(moduleListBean.getChannelSkuList().get(0).goodsName);
                    // Type 8 hides the brief and lets the name use two lines instead. Type 2 shows
                    // the item's spec as the brief.
                    if (viewType == 8){
                        alwaysBuyHolder.tv_goods_brief_1.setVisibility(View.GONE);
                        alwaysBuyHolder.tv_goods_name_1.setLines(2);
                    }else {
                        alwaysBuyHolder.tv_goods_brief_1.setText(moduleListBean.getChannelSkuList().get(0).spec);
                    }
                    // The price is turned into text, passed through subZeroAndDot and prefixed
                    // with ¥ before setFormatPrice styles it into the view.
                    NumberUtils.setFormatPrice(alwaysBuyHolder.tv_goods_price_1, "¥" + NumberUtils.subZeroAndDot(moduleListBean.getChannelSkuList().get(0).price + ""));
                    alwaysBuyHolder.ll_goods_1.setVisibility(View.VISIBLE);
                    // The listener reads item 0 from the bean again at tap time rather than
                    // holding the item, so it opens whatever is first in that list when tapped.
                    alwaysBuyHolder.ll_goods_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", moduleListBean.getChannelSkuList().get(0).channelSkuId).putExtra("from","商城首页"));
                        }
                    });
                    // The marks are cleared before the new ones are added, so a recycled holder
                    // does not keep the coupon marks of the item it showed before.
                    alwaysBuyHolder.cmv_marks_1.clearMarks();
                    alwaysBuyHolder.cmv_marks_1.addMark(moduleListBean.getChannelSkuList().get(0).getCouponRespList());
                } else {
                    alwaysBuyHolder.ll_goods_1.setVisibility(View.INVISIBLE);
                }
                // Second slot: needs at least two items.
                if (1 < count2) {
                    GlideHelper.setImage(alwaysBuyHolder.iv_img_2, moduleListBean.getChannelSkuList().get(1).thumbnailPic);
                    alwaysBuyHolder.tv_goods_name_2.setText(moduleListBean.getChannelSkuList().get(1).goodsName);
                    if (viewType == 8){
                        alwaysBuyHolder.tv_goods_brief_2.setVisibility(View.GONE);
                        alwaysBuyHolder.tv_goods_name_2.setLines(2);
                    }else {
                        alwaysBuyHolder.tv_goods_brief_2.setText(moduleListBean.getChannelSkuList().get(1).spec);
                    }
                    NumberUtils.setFormatPrice(alwaysBuyHolder.tv_goods_price_2, "¥" + NumberUtils.subZeroAndDot(moduleListBean.getChannelSkuList().get(1).price + ""));
                    alwaysBuyHolder.ll_goods_2.setVisibility(View.VISIBLE);
                    alwaysBuyHolder.ll_goods_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", moduleListBean.getChannelSkuList().get(1).channelSkuId).putExtra("from","商城首页"));
                        }
                    });
                    alwaysBuyHolder.cmv_marks_2.clearMarks();
                    alwaysBuyHolder.cmv_marks_2.addMark(moduleListBean.getChannelSkuList().get(1).getCouponRespList());
                } else {
                    alwaysBuyHolder.ll_goods_2.setVisibility(View.INVISIBLE);
                }
                // Third slot: needs at least three items.
                if (2 < count2) {
                    GlideHelper.setImage(alwaysBuyHolder.iv_img_3, moduleListBean.getChannelSkuList().get(2).thumbnailPic);
                    alwaysBuyHolder.tv_goods_name_3.setText(moduleListBean.getChannelSkuList().get(2).goodsName);
                    if (viewType == 8){
                        alwaysBuyHolder.tv_goods_brief_3.setVisibility(View.GONE);
                        alwaysBuyHolder.tv_goods_name_3.setLines(2);
                    }else {
                        alwaysBuyHolder.tv_goods_brief_3.setText(moduleListBean.getChannelSkuList().get(2).spec);
                    }
                    NumberUtils.setFormatPrice(alwaysBuyHolder.tv_goods_price_3, "¥" + NumberUtils.subZeroAndDot(moduleListBean.getChannelSkuList().get(2).price + ""));
                    alwaysBuyHolder.ll_goods_3.setVisibility(View.VISIBLE);
                    alwaysBuyHolder.ll_goods_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", moduleListBean.getChannelSkuList().get(2).channelSkuId).putExtra("from","商城首页"));
                        }
                    });
                    alwaysBuyHolder.cmv_marks_3.clearMarks();
                    alwaysBuyHolder.cmv_marks_3.addMark(moduleListBean.getChannelSkuList().get(2).getCouponRespList());
                } else {
                    alwaysBuyHolder.ll_goods_3.setVisibility(View.INVISIBLE);
                }
                // The more link shows only when there are more items than the three slots can
                // hold. Otherwise it is INVISIBLE rather than GONE, so its space is kept.
                alwaysBuyHolder.tv_more.setVisibility(count2 > 3 ? View.VISIBLE : View.INVISIBLE);
                alwaysBuyHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 8 opens SortResultActivity with a fixed set of category extras.
                        // Type 2 opens AlwaysBuyActivity. Each branch tracks its own event name.
                        if (viewType == 8) {
                            mContext.startActivity(new Intent(mContext, SortResultActivity.class).putExtra("categoryName", "精选服务")
                                    .putExtra("categoryId", "20092114584240")
                                    .putExtra("businessType", 4)
                                    .putExtra("classLevel", 1)
                                    .putExtra("pageType", "精选服务页"));
                            SensorsUtils.track("精选服务-查看更多");
                        } else {
                            mContext.startActivity(new Intent(mContext, AlwaysBuyActivity.class));
                            SensorsUtils.track("常购药品-查看更多");
                        }
                    }
                });
                break;
            case 3://推荐组合
                // Shows the channel SKU list three items to a banner page. The page count is found
                // by rounding up: 7 items give 7 / 3 = 2, plus 1 for the remainder of 1, so 3
                // pages, while 6 items give exactly 2 pages.
                final RecommendBuyHolder recommendBuyHolder = ((RecommendBuyHolder) holder);
                recommendBuyHolder.xb_goods.setPageTransformer(Transformer.Default);
                int count3 = moduleListBean.getChannelSkuList().size();
                int size = count3 / 3 + (count3 % 3 == 0 ? 0 : 1);
                final List<CarouselModel> imgs = new ArrayList<>();
                //每页三个商品，按页数填充占位数据
                for (int i = 0; i < size; i++) {
                    // The banner needs only one model per page. The loader reads the real goods
                    // from the bean by page index, so these models carry an empty URL.
                    imgs.add(new CarouselModel(""));
                }
                recommendBuyHolder.xb_goods.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, final int position) {
                        ImageView iv_img_1 = (ImageView) view.findViewById(R.id.iv_img_1);
                        ImageView iv_img_2 = (ImageView) view.findViewById(R.id.iv_img_2);
                        ImageView iv_img_3 = (ImageView) view.findViewById(R.id.iv_img_3);
                        TextView tv_goods_name_1 = (TextView) view.findViewById(R.id.tv_goods_name_1);
                        TextView tv_goods_name_2 = (TextView) view.findViewById(R.id.tv_goods_name_2);
                        TextView tv_goods_name_3 = (TextView) view.findViewById(R.id.tv_goods_name_3);
                        TextView tv_goods_brief_1 = (TextView) view.findViewById(R.id.tv_goods_brief_1);
                        TextView tv_goods_brief_2 = (TextView) view.findViewById(R.id.tv_goods_brief_2);
                        TextView tv_goods_brief_3 = (TextView) view.findViewById(R.id.tv_goods_brief_3);
                        TextView tv_goods_price_1 = (TextView) view.findViewById(R.id.tv_goods_price_1);
                        TextView tv_goods_price_2 = (TextView) view.findViewById(R.id.tv_goods_price_2);
                        TextView tv_goods_price_3 = (TextView) view.findViewById(R.id.tv_goods_price_3);
                        View ll_goods_1 = (View) view.findViewById(R.id.ll_goods_1);
                        View ll_goods_2 = (View) view.findViewById(R.id.ll_goods_2);
                        View ll_goods_3 = (View) view.findViewById(R.id.ll_goods_3);
                        CouponMarksView cmv_marks_1 = (CouponMarksView) view.findViewById(R.id.cmv_marks_1);
                        CouponMarksView cmv_marks_2 = (CouponMarksView) view.findViewById(R.id.cmv_marks_2);
                        CouponMarksView cmv_marks_3 = (CouponMarksView) view.findViewById(R.id.cmv_marks_3);
                        // Page position shows items position*3, position*3+1 and position*3+2. On
                        // the last page of 7 items (position 2), only index 6 exists, so slots two
                        // and three become INVISIBLE.
                        if (position * 3 < count3) {
                            GlideHelper.setImage(iv_img_1, moduleListBean.getChannelSkuList().get(position * 3).thumbnailPic);
                            tv_goods_name_1.setText(moduleListBean.getChannelSkuList().get(position * 3).goodsName);
                            tv_goods_brief_1.setText(moduleListBean.getChannelSkuList().get(position * 3).spec);
                            NumberUtils.setFormatPrice(tv_goods_price_1, "¥" + NumberUtils.subZeroAndDot(moduleListBean.getChannelSkuList().get(position * 3).price + ""));
                            ll_goods_1.setVisibility(View.VISIBLE);
                            ll_goods_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", moduleListBean.getChannelSkuList().get(position * 3).channelSkuId).putExtra("from","商城首页"));
                                }
                            });
                            cmv_marks_1.clearMarks();
                            cmv_marks_1.addMark(moduleListBean.getChannelSkuList().get(position * 3).getCouponRespList());
                        } else {
                            ll_goods_1.setVisibility(View.INVISIBLE);
                        }
                        if (position * 3 + 1 < count3) {
                            GlideHelper.setImage(iv_img_2, moduleListBean.getChannelSkuList().get(position * 3 + 1).thumbnailPic);
                            tv_goods_name_2.setText(moduleListBean.getChannelSkuList().get(position * 3 + 1).goodsName);
                            tv_goods_brief_2.setText(moduleListBean.getChannelSkuList().get(position * 3 + 1).spec);
                            NumberUtils.setFormatPrice(tv_goods_price_2, "¥" + NumberUtils.subZeroAndDot(moduleListBean.getChannelSkuList().get(position * 3 + 1).price + ""));
                            ll_goods_2.setVisibility(View.VISIBLE);
                            ll_goods_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", moduleListBean.getChannelSkuList().get(position * 3 + 1).channelSkuId).putExtra("from","商城首页"));
                                }
                            });
                            cmv_marks_2.clearMarks();
                            cmv_marks_2.addMark(moduleListBean.getChannelSkuList().get(position * 3 + 1).getCouponRespList());
                        } else {
                            ll_goods_2.setVisibility(View.INVISIBLE);
                        }
                        if (position * 3 + 2 < count3) {
                            GlideHelper.setImage(iv_img_3, moduleListBean.getChannelSkuList().get(position * 3 + 2).thumbnailPic);
                            tv_goods_name_3.setText(moduleListBean.getChannelSkuList().get(position * 3 + 2).goodsName);
                            tv_goods_brief_3.setText(moduleListBean.getChannelSkuList().get(position * 3 + 2).spec);
                            NumberUtils.setFormatPrice(tv_goods_price_3, "¥" + NumberUtils.subZeroAndDot(moduleListBean.getChannelSkuList().get(position * 3 + 2).price + ""));
                            ll_goods_3.setVisibility(View.VISIBLE);
                            ll_goods_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", moduleListBean.getChannelSkuList().get(position * 3 + 2).channelSkuId).putExtra("from","商城首页"));
                                }
                            });
                            cmv_marks_3.clearMarks();
                            cmv_marks_3.addMark(moduleListBean.getChannelSkuList().get(position * 3 + 2).getCouponRespList());
                        } else {
                            ll_goods_3.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Auto-scroll runs only when there are two or more pages; an empty list gives zero
                // pages.
                recommendBuyHolder.xb_goods.setAutoPlayAble(imgs.size() > 1);
                recommendBuyHolder.xb_goods.setIsClipChildrenMode(true);
                // Each page inflates item_main_goods, which must contain every id the loader looks
                // up.
                recommendBuyHolder.xb_goods.setBannerData(R.layout.item_main_goods, imgs);
                break;
            case 4://功能区域
                FunctionHolder functionHolder = ((FunctionHolder) holder);
                // The grid is set up and shown only when adList has entries. The data count is
                // adList's size and the grid uses 2 rows and 4 columns. When adList is null or
                // empty, this call is skipped entirely.
                if (moduleListBean.adList != null && !moduleListBean.adList.isEmpty()) {
                    functionHolder.gvp_function.setDataAllCount(moduleListBean.adList.size())
                            .setGridViewPagerBackgroundColor(ContextCompat.getColor(mContext, R.color.trans))
                            .setVerticalSpacing(30)
                            .setPagerMarginTop(10)
                            .setPagerMarginBottom(10)
                            .setImageWidth(40)
                            .setImageHeight(40)
                            .setTextImgMargin(8)
                            .setTextColor(ContextCompat.getColor(mContext, R.color.base_text))
                            .setTextSize(14)
                            .setRowCount(2)
                            .setColumnCount(4)
                            .setPointIsShow(false)
                            .setImageTextLoaderInterface(new GridViewPager.ImageTextLoaderInterface() {
                                @Override
                                public void displayImageText(ImageView imageView, TextView textView, int position) {
                                    // The grid position indexes adList directly, which matches
                                    // because the data count was set to adList's size above.
                                    GlideHelper.setImage(imageView, moduleListBean.adList.get(position).imageUrl);
                                    textView.setText(moduleListBean.adList.get(position).name);
                                }
                            })
                            .setGridItemClickListener(new GridViewPager.GridItemClickListener() {
                                @Override
                                public void click(int position) {
                                    try {
                                        // Dispatch errors are caught and printed, so a bad entry
                                        // does not crash the tap.
                                        moduleListBean.adList.get(position).dispatch(mContext, "商城首页", "商品分类页");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                }
                // The placeholder depends on isEmpty alone, not on whether adList had entries.
                if (moduleListBean.isEmpty) {
                    functionHolder.emptyView.setVisibility(View.VISIBLE);
                } else {
                    functionHolder.emptyView.setVisibility(View.GONE);
                }
                break;
            case 5://一小时到达，常购药团购
                BuyNormalHolder buyNormalHolder = ((BuyNormalHolder) holder);
                // If coarse location is not yet granted, the fragment requests fine and coarse
                // location with request code 1. On grant, it still checks that location services
                // are on before calling toArriveAnHour, and shows a toast otherwise. On denial, it
                // shows the permission manager dialog, and that dialog's button only shows a
                // toast.
                buyNormalHolder.fl_buy_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtils.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION", mContext)) {
                            fragment.getPermissionUtils(new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (AppTools.isLocationEnabled(mContext)) {
                                        SwitchUtils.toArriveAnHour(mContext);
                                    } else {
                                        ToastUtil.showCenterToast(mContext, "开启定位才能访问");
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                    PermissionUtils.showPermissionManagerDialog(fragment.getActivity(), "位置信息", "android.permission.ACCESS_COARSE_LOCATION", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ToastUtil.showCenterToast(mContext, "需要定位权限才能访问");
                                        }
                                    });
                                }
                            }).requestPermissions(mContext, 1, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                        } else {
                            // Permission is already held, so the same location-services check runs
                            // at once.
                            if(AppTools.isLocationEnabled(mContext)){
                                SwitchUtils.toArriveAnHour(mContext);
                            }else {
                                ToastUtil.showCenterToast(mContext, "开启定位才能访问");
                            }
                        }
                    }
                });
                buyNormalHolder.fl_buy_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The browser activity is found by class name at run time. If that
                            // class is not in the app, the ClassNotFoundException is printed and
                            // nothing opens.
                            Intent intent = new Intent(mContext, Class.forName("com.garneno.kingpharmacist.BrowserActivity"));
                            // NEW_TASK lets startActivity succeed even when mContext is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The page to load is passed as the url extra, taken from
                            // ShopUrlConstants.HOME_GROUP_BUY.
                            intent.putExtra("url", ShopUrlConstants.HOME_GROUP_BUY);
                            mContext.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // isEmpty wins. Otherwise the images load only when adList has at least one entry,
                // and a null or empty adList also shows the placeholder.
                if (moduleListBean.isEmpty) {
                    buyNormalHolder.emptyView.setVisibility(View.VISIBLE);
                } else if (moduleListBean.adList != null&&moduleListBean.adList.size()>0) {
                    buyNormalHolder.emptyView.setVisibility(View.GONE);
                    if (moduleListBean.adList.size() > 0) {
                        GlideHelper.setImage(buyNormalHolder.iv_buy_1, moduleListBean.adList.get(0).imageUrl);
                    } else {
                        GlideHelper.setImage(buyNormalHolder.iv_buy_1, "");
                    }
                    // With a single ad, the second image is loaded from an empty string.
                    if (moduleListBean.adList.size() > 1) {
                        GlideHelper.setImage(buyNormalHolder.iv_buy_2, moduleListBean.adList.get(1).imageUrl);
                    } else {
                        GlideHelper.setImage(buyNormalHolder.iv_buy_2, "");
                    }
                } else {
                    buyNormalHolder.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 6://标题
                RecommendHolder recommendHolder = ((RecommendHolder) holder);
                // The title text is fixed in code, and nothing from the bean is read for this row.
                recommendHolder.tv_title_recommend.setText("猜你喜欢");
                break;
            case 7://双列推荐
                // Shows up to two goods, items 0 and 1 of recommendModel.goods. recommendModel and
                // its goods list are read with no null check, so both must be present for this
                // type.
                RecommendGoodsHolder holderTwo = (RecommendGoodsHolder) holder;
                leftGoods=null;
                rightGoods=null;
                if (moduleListBean.recommendModel.goods.size()>0){
                    leftGoods=moduleListBean.recommendModel.goods.get(0);
                }
                if (moduleListBean.recommendModel.goods.size()>1){
                    rightGoods=moduleListBean.recommendModel.goods.get(1);
                }
                // A missing item's card becomes INVISIBLE rather than GONE, so the remaining card
                // keeps its own column.
                holderTwo.cv_goods_1.setVisibility(leftGoods!=null ? View.VISIBLE : View.INVISIBLE);
                holderTwo.cv_goods_2.setVisibility(rightGoods!=null ? View.VISIBLE : View.INVISIBLE);
                if (leftGoods!=null){
                    // The click listener captures this local copy, not the leftGoods field,
                    // because the next bind of any two-column row overwrites that field.
                    final GoodsModel boundLeft = leftGoods;
                    GlideHelper.setImage(holderTwo.iv_img_1, leftGoods.thumbnailPic);
                    holderTwo.tv_goods_name_1.setText(leftGoods.goodsName);
                    holderTwo.tv_goods_brief_1.setText(leftGoods.spec);
                    // The view count is shown as a number with a fixed suffix text after it.
                    holderTwo.tv_mark_num_1.setText(leftGoods.pageViews+"人感兴趣");
                    NumberUtils.setFormatPrice(holderTwo.tv_goods_price_1, "¥" + NumberUtils.subZeroAndDot(leftGoods.price + ""));
                    holderTwo.cv_goods_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", boundLeft.channelSkuId).putExtra("from","商城首页"));
                        }
                    });
                }
                if (rightGoods!=null){
                    // Same reason as on the left: the listener keeps its own reference, so a later
                    // bind cannot change which item it opens.
                    final GoodsModel boundRight = rightGoods;
                    GlideHelper.setImage(holderTwo.iv_img_2, rightGoods.thumbnailPic);
                    holderTwo.tv_goods_name_2.setText(rightGoods.goodsName);
                    holderTwo.tv_goods_brief_2.setText(rightGoods.spec);
                    holderTwo.tv_mark_num_2.setText(rightGoods.pageViews+"人感兴趣");
                    NumberUtils.setFormatPrice(holderTwo.tv_goods_price_2, "¥" + NumberUtils.subZeroAndDot(rightGoods.price + ""));
                    holderTwo.cv_goods_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("channelSkuId", boundRight.channelSkuId).putExtra("from","商城首页"));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the banner and the placeholder layout that replaces it when the module is empty.
     */
    private class CarouselHolder extends RecyclerView.ViewHolder {
        public XBanner xb_images;
        public ConstraintLayout emptyView;

        public CarouselHolder(View itemView) {
            super(itemView);
            xb_images = (XBanner) itemView.findViewById(R.id.xb_images);
            emptyView = (ConstraintLayout) itemView.findViewById(R.id.clEmpty);
        }
    }

    /**
     * Three numbered slots, each with its own container, image, name, brief, price and coupon
     * marks, plus the more link. The bind uses all of them with no null check, so both the type 2
     * and type 8 layouts must supply every id.
     */
    private class AlwaysBuyHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img_1;
        public ImageView iv_img_2;
        public ImageView iv_img_3;
        public TextView tv_goods_name_1;
        public TextView tv_goods_name_2;
        public TextView tv_goods_name_3;
        public TextView tv_goods_brief_1;
        public TextView tv_goods_brief_2;
        public TextView tv_goods_brief_3;
        public TextView tv_goods_price_1;
        public TextView tv_goods_price_2;
        public TextView tv_goods_price_3;
        private View ll_goods_1;
        private View ll_goods_2;
        private View ll_goods_3;
        private View tv_more;
        private CouponMarksView cmv_marks_1;
        private CouponMarksView cmv_marks_2;
        private CouponMarksView cmv_marks_3;

        public AlwaysBuyHolder(View itemView) {
            super(itemView);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_img_1 = (ImageView) itemView.findViewById(R.id.iv_img_1);
            iv_img_2 = (ImageView) itemView.findViewById(R.id.iv_img_2);
            iv_img_3 = (ImageView) itemView.findViewById(R.id.iv_img_3);
            tv_goods_name_1 = (TextView) itemView.findViewById(R.id.tv_goods_name_1);
            tv_goods_name_2 = (TextView) itemView.findViewById(R.id.tv_goods_name_2);
            tv_goods_name_3 = (TextView) itemView.findViewById(R.id.tv_goods_name_3);
            tv_goods_brief_1 = (TextView) itemView.findViewById(R.id.tv_goods_brief_1);
            tv_goods_brief_2 = (TextView) itemView.findViewById(R.id.tv_goods_brief_2);
            tv_goods_brief_3 = (TextView) itemView.findViewById(R.id.tv_goods_brief_3);
            tv_goods_price_1 = (TextView) itemView.findViewById(R.id.tv_goods_price_1);
            tv_goods_price_2 = (TextView) itemView.findViewById(R.id.tv_goods_price_2);
            tv_goods_price_3 = (TextView) itemView.findViewById(R.id.tv_goods_price_3);
            ll_goods_1 = itemView.findViewById(R.id.ll_goods_1);
            ll_goods_2 = itemView.findViewById(R.id.ll_goods_2);
            ll_goods_3 = itemView.findViewById(R.id.ll_goods_3);
            cmv_marks_1 = (CouponMarksView) itemView.findViewById(R.id.cmv_marks_1);
            cmv_marks_2 = (CouponMarksView) itemView.findViewById(R.id.cmv_marks_2);
            cmv_marks_3 = (CouponMarksView) itemView.findViewById(R.id.cmv_marks_3);
        }
    }

    /**
     * Only the banner is kept here. The goods views live inside each banner page and are found in
     * the loader during bind.
     */
    private class RecommendBuyHolder extends RecyclerView.ViewHolder {
        public XBanner xb_goods;

        public RecommendBuyHolder(View itemView) {
            super(itemView);
            xb_goods = (XBanner) itemView.findViewById(R.id.xb_goods);
        }
    }

    /**
     * Keeps the grid pager for the function entries and the placeholder image shown when the
     * module is empty.
     */
    private class FunctionHolder extends RecyclerView.ViewHolder {
        public GridViewPager gvp_function;
        public ImageView emptyView;

        public FunctionHolder(View itemView) {
            super(itemView);
            gvp_function = (GridViewPager) itemView.findViewById(R.id.gvp_function);
            emptyView = (ImageView) itemView.findViewById(R.id.ivEmpty);
        }
    }

    /**
     * fl_buy_1 and fl_buy_2 take the taps, iv_buy_1 and iv_buy_2 show the first two ad images, and
     * ivEmpty is the placeholder.
     */
    private class BuyNormalHolder extends RecyclerView.ViewHolder {
        public FrameLayout fl_buy_1;
        public FrameLayout fl_buy_2;
        public ImageView iv_buy_1;
        public ImageView iv_buy_2;
        public TextView tv_des_onehour;
        public ImageView emptyView;

        public BuyNormalHolder(View itemView) {
            super(itemView);
            fl_buy_1 = (FrameLayout) itemView.findViewById(R.id.fl_buy_1);
            fl_buy_2 = (FrameLayout) itemView.findViewById(R.id.fl_buy_2);
            iv_buy_1 = (ImageView) itemView.findViewById(R.id.iv_buy_1);
            iv_buy_2 = (ImageView) itemView.findViewById(R.id.iv_buy_2);
            tv_des_onehour = (TextView) itemView.findViewById(R.id.tv_des_onehour);
            emptyView = (ImageView) itemView.findViewById(R.id.ivEmpty);
        }
    }

    /**
     * Holds only the title text view, which the bind fills with a fixed string.
     */
    private class RecommendHolder extends RecyclerView.ViewHolder {
        public TextView tv_title_recommend;

        public RecommendHolder(View itemView) {
            super(itemView);
            tv_title_recommend = (TextView) itemView.findViewById(R.id.tv_title_recommend);
        }
    }

    /**
     * Two cards side by side. The bind hides a missing item by the visibility of its whole card,
     * not of the views inside it.
     */
    private class RecommendGoodsHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img_1;
        public ImageView iv_img_2;
        public TextView tv_goods_name_1;
        public TextView tv_goods_name_2;
        public TextView tv_goods_brief_1;
        public TextView tv_goods_brief_2;
        public TextView tv_goods_price_1;
        public TextView tv_goods_price_2;
        public TextView tv_mark_num_1;
        public TextView tv_mark_num_2;
        private CardView cv_goods_1,cv_goods_2;



        public RecommendGoodsHolder(View itemView) {
            super(itemView);
            iv_img_1 = (ImageView) itemView.findViewById(R.id.iv_img_1);
            iv_img_2 = (ImageView) itemView.findViewById(R.id.iv_img_2);
            tv_goods_name_1 = (TextView) itemView.findViewById(R.id.tv_goods_name_1);
            tv_goods_name_2 = (TextView) itemView.findViewById(R.id.tv_goods_name_2);
            tv_goods_brief_1 = (TextView) itemView.findViewById(R.id.tv_goods_brief_1);
            tv_goods_brief_2 = (TextView) itemView.findViewById(R.id.tv_goods_brief_2);
            tv_goods_price_1 = (TextView) itemView.findViewById(R.id.tv_goods_price_1);
            tv_goods_price_2 = (TextView) itemView.findViewById(R.id.tv_goods_price_2);
            cv_goods_1=(CardView) itemView.findViewById(R.id.cv_goods_1);
            cv_goods_2=(CardView) itemView.findViewById(R.id.cv_goods_2);
            tv_mark_num_1=(TextView)itemView.findViewById(R.id.tv_mark_num_1);
            tv_mark_num_2=(TextView)itemView.findViewById(R.id.tv_mark_num_2);
        }
    }

    /**
     * Used for any moduleType that onCreateViewHolder does not list, and the bind leaves it as
     * inflated.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the nested RecyclerView found in item_main_staggered_goods, which is inflated for type
     * 9.
     */
    private class StaggeredRecommendGoodsHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_recommend_goods;
        public StaggeredRecommendGoodsHolder(View itemView) {
            super(itemView);
            rv_recommend_goods=(RecyclerView)itemView.findViewById(R.id.rv_recommend_goods);
        }
    }

}
