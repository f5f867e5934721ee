/*
 * Lays the cart out as sections: header rows bind a store's name and check, or the invalid-goods
 * title with its clear button, and content rows bind a promotion line plus a container of product
 * views rebuilt on every bind. Each product view carries its check, quantity control, delete or
 * restore action and an optional prescription countdown. The countdown timer is stored as the
 * product view's tag so that the next bind of the row can cancel it. Indexes passed to the
 * listener are adapter positions minus header views, and child indexes follow the section's
 * product list.
 */
package com.teldanix.shopmodule.ui.order;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.model.Product;
import com.teldanix.shopmodule.model.PromotionGiftModel;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.widget.NumberControlView;

import java.util.List;

/**
 * The cart list: a header row per store (or the invalid-goods header), then one row per product
 * group of the store holding its products. Every action goes to the ActionListener, which sends
 * the request and reloads.
 */
public class ShoppingCartPromotionAdapter extends BaseSectionQuickAdapter<ShoppingCartPromotionAdapter.MySection, BaseViewHolder> {

    /**
     * Each call site checks for a null listener first, so clicks made before setActionListener do
     * nothing.
     */
    public interface ActionListener {
        void onClearFail();

        void onGeData();

        /**
         * The position is the header row's section index, and checked is the state being asked
         * for, the opposite of what was bound.
         */
        void onCheck(int position, boolean checked);

        void onCheckProduct(int parentPosition, int childPosition, boolean checked);

        void onUpdateProduct(int parentPosition, int childPosition);

        void delete(int parentPosition, int childPosition);

        void deleteWithoutDlg(int parentPosition, int childPosition);

        /**
         * num is the quantity requested from the control, either through its buttons or through
         * its input dialog.
         */
        void editSum(int parentPosition, int position, int num);

        void restoreSum(int parentPosition, int position);

        void showGiftDlg(PromotionGiftModel promotionGiftModel);

        void onFinish();

        void onPrescriptionCountFinish(String time);
    }

    /**
     * A row: a store header (isHeader), or a product group of the store (group is the store).
     * enable marks the invalid-goods section. itemState places the group in its store: 1 first,
     * 2 last, 3 between, 4 the only one.
     */
    public static class MySection implements SectionEntity {
        /**
         * A SystemClock.elapsedRealtime reading for the section. It is copied into products that
         * have none and serves as the base from which time already elapsed on a countdown is
         * measured.
         */
        public long elapsedRealtime;
        private boolean header;
        private boolean enable;
        private CartDataModel.ProductGroup group;
        private int itemState;
        private List<Product> productList;
        private boolean promotion;
        private Product.PromotionsBean promotionInfo;
        private PromotionGiftModel giftProductList;

        @Override
        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public CartDataModel.ProductGroup getGroup() {
            return group;
        }

        public void setGroup(CartDataModel.ProductGroup group) {
            this.group = group;
        }

        public int getItemState() {
            return itemState;
        }

        public void setItemState(int itemState) {
            this.itemState = itemState;
        }

        public List<Product> getProductList() {
            return productList;
        }

        public void setProductList(List<Product> productList) {
            this.productList = productList;
        }

        public boolean isPromotion() {
            return promotion;
        }

        public void setPromotion(boolean promotion) {
            this.promotion = promotion;
        }

        public Product.PromotionsBean getPromotionInfo() {
            return promotionInfo;
        }

        public void setPromotionInfo(Product.PromotionsBean promotionInfo) {
            this.promotionInfo = promotionInfo;
        }

        public PromotionGiftModel getGiftProductList() {
            return giftProductList;
        }

        public void setGiftProductList(PromotionGiftModel giftProductList) {
            this.giftProductList = giftProductList;
        }
    }

    /**
     * This activity hosts each quantity control's input dialog.
     */
    private final HealthBaseActivity activity;
    private ActionListener actionListener;
    /**
     * Defaults to true, so the join entry shows until hidePromotionJoinEntry is called.
     */
    private boolean showPromotionJoinEntry = true;

    public ShoppingCartPromotionAdapter(HealthBaseActivity activity) {
        // Headers use the store header layout and content rows use the product group layout. The
        // null data means the list starts empty.
        super(R.layout.item_cart_store_header, R.layout.item_cart_product_group, null);
        this.activity = activity;
    }

    /** The list is a two-column staggered grid (for recommendations below): cart rows take the whole width. */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid parents are changed. Under any other layout manager the params are
        // left alone.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** The demand list has no "add more for the promotion" entry. */
    public void hidePromotionJoinEntry() {
        showPromotionJoinEntry = false;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, MySection item) {
        // Subtracting the adapter's header views puts this index in the same space as the section
        // data the listener works on.
        int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
        // The invalid-goods section hides the check and offers only the clear action.
        if (item.isEnable()) {
            holder.setText(R.id.tv_store_name, "失效商品");
            holder.setGone(R.id.iv_check, true);
            holder.setGone(R.id.tv_clear_fail, false);
            holder.getView(R.id.tv_clear_fail).setOnClickListener(v -> {
                if (actionListener != null) actionListener.onClearFail();
            });
            return;
        }
        CartDataModel.ProductGroup group = item.getGroup();
        holder.setText(R.id.tv_store_name, group == null ? "" : group.getStoreName());
        holder.setGone(R.id.tv_clear_fail, true);
        holder.setGone(R.id.iv_check, false);
        // A group is checked only when its flag is 1. A null group shows an empty name and stays
        // unchecked.
        boolean checked = group != null && group.getChecked() == 1;
        holder.getView(R.id.iv_check).setSelected(checked);
        holder.getView(R.id.iv_check).setOnClickListener(v -> {
            // The lambda captures the state as bound, so a click asks for its opposite.
            if (actionListener != null) actionListener.onCheck(position, !checked);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MySection item) {
        int parentPosition = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
        TextView promotionTv = holder.getView(R.id.tv_promotion);
        Product.PromotionsBean promotion = item.getPromotionInfo();
        if (item.isPromotion() && promotion != null) {
            promotionTv.setVisibility(View.VISIBLE);
            // Example: icon text "A" and description "B" show "【A】B". Empty icon text drops the
            // brackets, and a null description adds nothing.
            promotionTv.setText((TextUtils.isEmpty(promotion.getIconText()) ? "" : "【" + promotion.getIconText() + "】")
                    + (promotion.getDescription() == null ? "" : promotion.getDescription()));
        } else {
            promotionTv.setVisibility(View.GONE);
        }
        // The join entry shows only when the entry is enabled and the row is a promotion.
        holder.setGone(R.id.tv_join, !(showPromotionJoinEntry && item.isPromotion()));
        PromotionGiftModel gift = item.getGiftProductList();
        holder.setGone(R.id.tv_gift, gift == null);
        // The click handler is set even when the gift entry is hidden, and the null check keeps a
        // missing gift from reaching the listener.
        holder.getView(R.id.tv_gift).setOnClickListener(v -> {
            if (actionListener != null && gift != null) actionListener.showGiftDlg(gift);
        });

        LinearLayout container = holder.getView(R.id.ll_products);
        // Timers are cancelled before the views are removed, otherwise old timers would keep
        // ticking on detached views and still report their finish to the listener.
        for (int i = 0; i < container.getChildCount(); i++) {
            Object timer = container.getChildAt(i).getTag();
            if (timer instanceof CountDownTimer) ((CountDownTimer) timer).cancel();
        }
        container.removeAllViews();
        List<Product> products = item.getProductList();
        // A null product list leaves the container empty.
        if (products == null) return;
        for (int i = 0; i < products.size(); i++) {
            // i becomes the child index the listener receives, so it must match the product's
            // place in the list.
            container.addView(productView(container, item, products.get(i), parentPosition, i));
        }
    }

    private View productView(LinearLayout parent, MySection section, Product product, int parentPosition, int childPosition) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cart_product, parent, false);
        // enable is true only in the invalid-goods section, so here it means the row is invalid.
        boolean invalid = section.isEnable();
        ImageView check = view.findViewById(R.id.iv_check);
        check.setVisibility(invalid ? View.GONE : View.VISIBLE);
        check.setSelected(product.getChecked() == 1);
        check.setOnClickListener(v -> {
            // The new state is read from the product at click time, not at bind time, and is its
            // opposite.
            if (actionListener != null) actionListener.onCheckProduct(parentPosition, childPosition, product.getChecked() != 1);
        });
        GlideHelper.setGoodsImage(view.findViewById(R.id.iv_img), product.getPicUrl());
        ((TextView) view.findViewById(R.id.tv_name)).setText(product.getName());
        ((TextView) view.findViewById(R.id.tv_spec)).setText(product.getSpec());
        NumberUtils.setFormatPrice(view.findViewById(R.id.tv_price), "¥" + NumberUtils.subZeroAndDot(String.valueOf(product.getPrice())));
        TextView invalidTv = view.findViewById(R.id.tv_invalid);
        invalidTv.setVisibility(invalid ? View.VISIBLE : View.GONE);
        TextView restore = view.findViewById(R.id.tv_restore);
        restore.setVisibility(invalid ? View.VISIBLE : View.GONE);
        restore.setOnClickListener(v -> {
            if (actionListener != null) actionListener.restoreSum(parentPosition, childPosition);
        });
        TextView delete = view.findViewById(R.id.tv_delete);
        delete.setOnClickListener(v -> {
            if (actionListener == null) return;
            // Invalid rows call deleteWithoutDlg and valid rows call delete, so the listener can
            // treat the two differently.
            if (invalid) actionListener.deleteWithoutDlg(parentPosition, childPosition);
            else actionListener.delete(parentPosition, childPosition);
        });
        NumberControlView number = view.findViewById(R.id.number);
        number.setVisibility(invalid ? View.GONE : View.VISIBLE);
        // The minimum is 1. A maximum is set only when the stock is known and positive, otherwise
        // the control's own limit stays in place.
        number.setMinNumber(1);
        if (product.getStockNum() != null && product.getStockNum() > 0) number.setMaxNumber(product.getStockNum());
        number.setCurrentNumber(product.getNum());
        number.setPrice(product.getPrice());
        // The input dialog and the +/- buttons both report through editSum with the same
        // positions.
        number.initNumInputDialog(activity, product.getNum(), new NumberControlView.NumCallback() {
            @Override
            public void editNumDlgShow(boolean show) {
            }

            @Override
            public void editNum(int num) {
                if (actionListener != null) actionListener.editSum(parentPosition, childPosition, num);
            }
        });
        number.setOnNumberChangeListener(new NumberControlView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int num) {
                if (actionListener != null) actionListener.editSum(parentPosition, childPosition, num);
            }

            @Override
            public void onNumberError(int errorType) {
            }
        });
        TextView countdown = view.findViewById(R.id.tv_prescription_time);
        // The first bind stamps the product with its section's time and later binds keep that
        // stamp, so rebinding does not restart the countdown.
        if (product.elapsedRealtime == 0) product.elapsedRealtime = section.elapsedRealtime;
        if (!invalid && product.isPrescriptionLeftTimeNeedShow()) {
            // Example: 600000 ms of validity with 120000 ms elapsed since the stamp starts the
            // timer at 480000 ms.
            long left = product.getPrescriptionLeftTime() - (SystemClock.elapsedRealtime() - product.elapsedRealtime);
            countdown.setVisibility(View.VISIBLE);
            {
                // The timer ticks once a second. Keeping it in the tag lets the next bind of this
                // row cancel it.
                view.setTag(new CountDownTimer(left, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 125000 ms shows "处方有效期 2分5秒", since 125000/60000 is 2 and
                        // 125000/1000%60 is 5.
                        countdown.setText("处方有效期 " + millisUntilFinished / 60000 + "分" + millisUntilFinished / 1000 % 60 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        countdown.setText("处方已过期");
                        // On expiry the listener receives the product's prescription sort value.
                        if (actionListener != null) actionListener.onPrescriptionCountFinish(product.getPrescriptionSort());
                    }
                }.start());
            }
        } else {
            countdown.setVisibility(View.GONE);
        }
        return view;
    }
}
