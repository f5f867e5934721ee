/*
 * Backs the shopping-cart ExpandableListView: each group is one pharmacy's Cart, and its children
 * are a flattened mix of activity headers, goods, gifts and per-activity price rows.
 * processOriData builds that flattened list (getToListViewShowDate) from each cart's activity list
 * and derives the pharmacy check flag; getChildView then picks which section of a shared row
 * layout to show from the child's runtime type. Row clicks go through CartItemListener, which
 * changes in-memory check flags or quantities and may start server tasks; their results replace
 * the fragment's cart list through setData. The editStatus flag switches checkbox, delete and
 * stock rules between shopping mode and edit mode. Each notifyDataSetChanged on this adapter also
 * calls back into the fragment's onCartChanged.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.AcPrice;
import com.garneno.kingpharmacist.data.Base;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.GiftGoods;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListAc;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.cart.CartFragment;
import com.garneno.kingpharmacist.ui.cart.ChangeAcDialogFragment;
import com.garneno.kingpharmacist.ui.cart.ChangeGoodsAcTask;
import com.garneno.kingpharmacist.ui.cart.RefreshCartTask;
import com.garneno.kingpharmacist.ui.cart.SelectedCartTask;
import com.garneno.kingpharmacist.ui.cart.UpdateCartTask;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionGoodsListActivity;
import com.garneno.kingpharmacist.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the ChangeAcDialogFragment callback: the dialog is given this adapter
 * (myCartAdapter) and reports the chosen activity through toChangeGoodsAc.
 */
public class CartAdapter extends BaseExpandableListAdapter implements ChangeAcDialogFragment.ChangeAcCallBack, Constant {


    /**
     * Group list with one Cart per pharmacy. It is replaced by processOriData and setEditStatus,
     * and by task results through setData.
     */
    private List<Cart> data;
    private LayoutInflater inflater;
    private CartFragment cartFragment;
    /**
     * Price format string loaded once in the constructor and filled with MathUtils.formatPrice
     * output for each price label in goods and price rows.
     */
    private String resourcePrice;
    private String resourceStore;
    /**
     * True in edit mode. In that mode checkboxes are enabled for all goods regardless of stock,
     * the change-activity button is hidden and the per-item delete button is shown.
     */
    private boolean editStatus;
    /**
     * Self reference so the anonymous listener code can hand this adapter to
     * ChangeAcDialogFragment as its callback.
     */
    private CartAdapter myCartAdapter;
    /**
     * The list view. Focus is moved to it after a typed quantity is committed, so the quantity
     * EditText loses its cursor.
     */
    private ExpandableListView exp;
    /**
     * Pending debounced quantity upload. It is held so that a newer edit can remove the previous
     * one from the fragment's handler before it runs.
     */
    private Runnable updateProductNumTask;

    /**
     * editStatus is a boxed Boolean that is unboxed here, so a null argument throws
     * NullPointerException. data is stored as given, without running processOriData. The flattened
     * child lists are rebuilt only by setData.
     */
    public CartAdapter(List<Cart> data, LayoutInflater inflater, CartFragment cartFragment, Boolean editStatus, ExpandableListView exp) {
        this.data = data;
        this.inflater = inflater;
        this.cartFragment = cartFragment;
        resourcePrice = cartFragment.getResources().getString(R.string.f_cart_price);
        resourceStore = cartFragment.getResources().getString(R.string.f_cart_store);
        this.editStatus = editStatus;
        this.myCartAdapter = this;
        this.exp = exp;
    }

    @Override
    public int getGroupCount() {
        // Null data yields zero groups.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the cart's getListCart list when it is non-null, otherwise the flattened display
        // list built by processOriData. getChild uses the same precedence, so counts and lookups
        // agree. A null Cart, or both lists null, gives 0.
        int count = 0;
        if (data != null) {
            Cart cartVo = data.get(groupPosition);
            if (cartVo != null) {
                List<Goods> goodsVo = cartVo.getListCart();
                if (goodsVo != null)
                    return goodsVo.size();
                else if (cartVo.getToListViewShowDate() != null) {
                    return cartVo.getToListViewShowDate().size();
                }
            }
        }
        return count;
    }

    @Override
    public Pharmacy getGroup(int groupPosition) {
        // Returns the Pharmacy attached to the cart. The task callbacks build it from the cart's
        // pharmacy id, name and coupon flag. Returns null when data or the cart is null.
        if (data != null) {
            Cart cartVo = data.get(groupPosition);
            if (cartVo != null) {
                return cartVo.getPharmacy();
            }
        }
        return null;
    }

    @Override
    public Base getChild(int groupPosition, int childPosition) {
        // An out-of-range childPosition returns null rather than throwing. An out-of-range
        // groupPosition still throws from data.get.
        if (data != null) {
            Cart cartVo = data.get(groupPosition);
            if (cartVo != null) {
                if (cartVo.getListCart() != null) {
                    List<Goods> pharmacyGoods = cartVo.getListCart();
                    if (pharmacyGoods != null && pharmacyGoods.size() > childPosition) {
                        return pharmacyGoods.get(childPosition);
                    }
                }
                else if(cartVo.getToListViewShowDate() != null){
                    List<Base> baseData = cartVo.getToListViewShowDate();
                    if(baseData != null && baseData.size() > childPosition) {
                        return baseData.get(childPosition);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids while hasStableIds reports true, so an id follows the position
        // rather than the item at it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because only childPosition is used.
        return childPosition;
    }

    @Override
    public void toChangeGoodsAc(long acId, long cartId) {
        // Invoked by ChangeAcDialogFragment once an activity is picked, and forwarded to the
        // server task.
        changeGoodsAc(acId,cartId);
    }

    /**
     * Caches the group row's views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    public class GroupViewHolder {
        public CheckBox groupCb;
        public TextView groupName;
        public View gourpContent;
        public View groupDivider;
        public ImageButton qmyCoupon;//优惠券

        //      优惠购部分
        public LinearLayout llPharmacyCoupon;//此处有 优惠券或则活动
        public TextView tvPharmacyCouponName;
        public TextView tvPharmacyCouponDesc;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Binds the pharmacy checkbox, name, coupon button and pharmacy promotion banner. The
        // click targets either open other screens or toggle the whole pharmacy.
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.f_cart_group, parent, false);
            holder = new GroupViewHolder();
            holder.groupDivider = convertView.findViewById(R.id.group_divider);
            holder.groupCb = (CheckBox) convertView.findViewById(R.id.qmy_group_checkbox);
            holder.groupName = (TextView) convertView.findViewById(R.id.qmy_name);
            holder.gourpContent = convertView.findViewById(R.id.group_content);
            holder.qmyCoupon = (ImageButton) convertView.findViewById(R.id.qmy_coupon);
            holder.llPharmacyCoupon = (LinearLayout) convertView.findViewById(R.id.ll_pharmacy_coupon);
            holder.tvPharmacyCouponName = (TextView) convertView.findViewById(R.id.tv_pharmacy_coupon_name);
            holder.tvPharmacyCouponDesc = (TextView) convertView.findViewById(R.id.tv_pharmacy_coupon_desc);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }


        // pharmacy is dereferenced without a null check, so every displayed Cart must already have
        // had setPharmacy called, as the task callbacks do.
        Pharmacy pharmacy = getGroup(groupPosition);
        final Cart cart = data.get(groupPosition);
        holder.groupCb.setChecked(pharmacy.isChecked());
        holder.groupName.setText(pharmacy.getPharmName());

        // The top divider is hidden for the first group only, so the list does not begin with a
        // separator.
        if (groupPosition == 0) {
            holder.groupDivider.setVisibility(View.GONE);
        } else {
            holder.groupDivider.setVisibility(View.VISIBLE);
        }

        //显示药店优惠券，三个字段都有值时才显示

        if (!android.text.TextUtils.isEmpty(cart.getCouponString())
                && !android.text.TextUtils.isEmpty(cart.getCouponTitle())
                && !android.text.TextUtils.isEmpty(cart.getCouponUrl())) {
            //显示
            holder.llPharmacyCoupon.setVisibility(View.VISIBLE);
            holder.tvPharmacyCouponName.setText(cart.getCouponTitle());
            holder.tvPharmacyCouponDesc.setText(cart.getCouponString());
        } else {
            holder.llPharmacyCoupon.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind because a recycled row may now show another cart.
        // Each closure captures this call's cart or pharmacy.
        holder.llPharmacyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转至活动
                Context ctx = v.getContext();
                Intent intent = new Intent(ctx, PromotionActivity.class);
                // The banner is visible only when title, text and URL are all non-empty, so a
                // clickable banner passes a non-empty URL.
                intent.putExtra("PARAM_WEB_URL", cart.getCouponUrl());
                ctx.startActivity(intent);
            }
        });
        // Type 4 toggles the whole pharmacy. Child position 0 is a placeholder, because case 4
        // does not use the child it looks up.
        holder.groupCb.setOnClickListener(new CartItemListener(4, groupPosition, 0));

        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = v.getContext();
                Intent i = new Intent(ctx, PharmacyGoodsListActivity.class);
                i.putExtra("PARAM_PHARMACY_ID", pharmacy.getPharmacyId());
                i.putExtra("PHARMACY_DETAIL_INFO", false);//不显示店铺详情
                ctx.startActivity(i);
            }
        });
        holder.qmyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = v.getContext();
                Intent ipc = new Intent(ctx, MemberCouponReceiveListActivity.class);
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                ipc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ipc.putExtra("PARAM_PHARMACY_ID", pharmacy.getPharmacyId());
                ctx.startActivity(ipc);
            }
        });
        // Outside edit mode, the coupon button is visible only when isCoupon is exactly 1. Null or
        // any other value makes it INVISIBLE, which keeps its space in the layout.
        if(!editStatus){
            if(pharmacy.getIsCoupon() != null) {
                if(pharmacy.getIsCoupon() == 1) {
                    holder.qmyCoupon.setVisibility(View.VISIBLE);
                }
                else {
                    holder.qmyCoupon.setVisibility(View.INVISIBLE);
                }
            }
            else{
                holder.qmyCoupon.setVisibility(View.INVISIBLE);
            }
        }
        else {
            holder.qmyCoupon.setVisibility(View.INVISIBLE);
            // This must come after setOnClickListener, which makes the view clickable again. For
            // the same reason, a recycled row that leaves edit mode becomes clickable again on its
            // next bind.
            holder.groupName.setClickable(false);
        }
        return convertView;
    }

    /**
     * One child layout holds all four row variants. The holder keeps a sub-holder for each, and
     * setViewShow shows only the one matching the bound item.
     */
    public class ChildViewHolder {
        public View linkView;
        public ChildViewHolder_Goods goodsHolder = new ChildViewHolder_Goods();
        public ChildViewHolder_Ac acHolder = new ChildViewHolder_Ac();
        public ChildViewHolder_gift giftHolder = new ChildViewHolder_gift();
        public ChildViewHolder_price priceHolder = new ChildViewHolder_price();

        /**
         * Shows at most one of the goods, activity, gift and price sections, chosen with
         * instanceof. A null item or an item of any other type hides all four. The link view is
         * shown only together with goods rows.
         */
        public void setViewShow(Base type) {
            if (type instanceof Goods) {
                goodsHolder.goodsLayout.setVisibility(View.VISIBLE);
                ViewUtils.setGone(linkView, false);
            } else {
                goodsHolder.goodsLayout.setVisibility(View.GONE);
                ViewUtils.setGone(linkView, true);
            }
            if (type instanceof ListAc) {
                acHolder.acLayout.setVisibility(View.VISIBLE);
            } else {
                acHolder.acLayout.setVisibility(View.GONE);
            }
            if (type instanceof GiftGoods) {
                giftHolder.giftLayout.setVisibility(View.VISIBLE);
            } else {
                giftHolder.giftLayout.setVisibility(View.GONE);
            }
            // Both price sections are made visible here. processPriceItem may hide the promotion
            // one afterwards.
            if (type instanceof AcPrice) {
                priceHolder.priceLayout.setVisibility(View.VISIBLE);
                priceHolder.promotionPriceLayout.setVisibility(View.VISIBLE);
            } else {
                priceHolder.priceLayout.setVisibility(View.GONE);
                priceHolder.promotionPriceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views of a goods row: the checkbox, image, name, quantity editor with +/- buttons, prices,
     * stock hint and action buttons.
     */
    public class ChildViewHolder_Goods {
        public LinearLayout goodsLayout;
        public CheckBox childCb;
        public ImageView goodsImg;
        public TextView goodsName;
        public ImageButton btnAdd, btnCut;
        public EditText count;
        public TextView price;
        //增加限购库存显示
        public TextView store;
        //增加删除图标
        public ImageView delete;

        /**
         * Resolved from the same id as goodsLayout in initConvertView.
         */
        public View goodsItem;
        public LinearLayout goodsBuyingLayout;
        public TextView goodsBuyingPrice;     //购买价
        public Button btnChangeAc;     //小蓝圈，点击更换活动
        public ImageButton del_this_item;     //小蓝圈，编辑时删除商品
        public ImageButton btnDelete;     //删除商品
    }

    public class ChildViewHolder_Ac {
        public LinearLayout acLayout;
        public TextView acTitle;
        public TextView acTypesName;
    }

    public class ChildViewHolder_gift {
        public LinearLayout giftLayout;
        public TextView giftTitleName;
        public ImageView giftNotice;
        public TextView giftNumber;
    }

    public class ChildViewHolder_price {
        public RelativeLayout priceLayout;
        public TextView price_number;

        public RelativeLayout promotionPriceLayout;
        public TextView promotionPriceNumber;
    }

    /**
     * Looks up every sub-view once and stores the holder as the row's tag, which getChildView
     * reads back for recycled rows.
     */
    private void initConvertView(ChildViewHolder holder, View convertView) {
        holder.linkView = convertView.findViewById(R.id.item_link);

        holder.goodsHolder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.goods_item);
        holder.goodsHolder.childCb = (CheckBox) convertView.findViewById(R.id.checkbox);
        holder.goodsHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
        holder.goodsHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
        holder.goodsHolder.btnAdd = (ImageButton) convertView.findViewById(R.id.add);
        holder.goodsHolder.btnCut = (ImageButton) convertView.findViewById(R.id.cut);
        holder.goodsHolder.count = (EditText) convertView.findViewById(R.id.count);
        holder.goodsHolder.price = (TextView) convertView.findViewById(R.id.goods_price);
        holder.goodsHolder.store = (TextView) convertView.findViewById(R.id.store);
        holder.goodsHolder.btnDelete = (ImageButton) convertView.findViewById(R.id.delete);
        holder.goodsHolder.goodsItem = convertView.findViewById(R.id.goods_item);
        holder.goodsHolder.goodsBuyingLayout = (LinearLayout) convertView.findViewById(R.id.goods_buying_layout);     //购买价父布局
        holder.goodsHolder.goodsBuyingPrice = (TextView) convertView.findViewById(R.id.goods_buying_price);     //购买价
        holder.goodsHolder.btnChangeAc = (Button) convertView.findViewById(R.id.change_activity);     //小蓝圈 更换活动
        holder.goodsHolder.del_this_item = (ImageButton) convertView.findViewById(R.id.del_this_item);     //小蓝圈 编辑删除商品

        holder.acHolder.acLayout = (LinearLayout) convertView.findViewById(R.id.ac_item);
        holder.acHolder.acTypesName = (TextView) convertView.findViewById(R.id.ac_typeName);
        holder.acHolder.acTitle = (TextView) convertView.findViewById(R.id.ac_title);

        holder.giftHolder.giftLayout = (LinearLayout) convertView.findViewById(R.id.gift_item);
        holder.giftHolder.giftTitleName = (TextView) convertView.findViewById(R.id.gift_titleName);
        holder.giftHolder.giftNotice = (ImageView) convertView.findViewById(R.id.notice);

        holder.giftHolder.giftNumber = (TextView) convertView.findViewById(R.id.gift_number);

        holder.priceHolder.priceLayout = (RelativeLayout) convertView.findViewById(R.id.price_item);
        holder.priceHolder.price_number = (TextView) convertView.findViewById(R.id.price_number);

        holder.priceHolder.promotionPriceLayout = (RelativeLayout) convertView.findViewById(R.id.promotion_price_item);
        holder.priceHolder.promotionPriceNumber = (TextView) convertView.findViewById(R.id.promotion_price_number);
        convertView.setTag(holder);
    }

    /**
     * Binds one goods row: image, name, prices, activity button, quantity editor with stock hint,
     * and listeners. It then applies enable rules that depend on editStatus and the goods' isHave
     * code.
     */
    private void processGoodsItem(final Goods goods, final ChildViewHolder_Goods holder, View convertView, final int groupPosition, final int childPosition) {
        // smallPic may hold a comma-separated list, and only the first entry is loaded. For
        // example, "a.jpg,b.jpg" loads IMAGE_DOMAIN + "a.jpg".
        if (goods.getSmallPic() != null && goods.getSmallPic().contains(",")) {
            String imgUrl = Urls.IMAGE_DOMAIN + goods.getSmallPic().split(",")[0];
            ImageLoadingManager.getInstance().loadImg(imgUrl, holder.goodsImg);
        } else {
            ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + goods.getSmallPic(), holder.goodsImg);
        }
        // Prefers name, falling back to goodsName when name is null or blank, then appends the
        // spec after a space when the spec is non-blank. For example, name "X" with spec "10mg"
        // shows "X 10mg".
        String toShowGoodsName = goods.getName() != null && goods.getName().trim().length() > 0 ? goods.getName() : goods.getGoodsName();
        toShowGoodsName += goods.getSpec() != null && goods.getSpec().trim().length() > 0 ? (" " + goods.getSpec()) : "";
        holder.goodsName.setText(toShowGoodsName);

        holder.price.setText(String.format(resourcePrice,  MathUtils.formatPrice(goods.getPrice())));
        // A null buying price is formatted as 0 here. The buying-price layout is shown only when
        // isPurchase is 1 or a buying price exists.
        holder.goodsBuyingPrice.setText(String.format(resourcePrice,  MathUtils.formatPrice(goods.getBuyingPrice() != null ? goods.getBuyingPrice() : 0)));

        if (goods.getIsPurchase() == 1 || goods.getBuyingPrice() != null) {        //可购买、有购买价（虽然isPurchase不等于1，但有购买价就显示购买价），显示购买价
            holder.goodsBuyingLayout.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
        } else {            //显示原价
            holder.goodsBuyingLayout.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
        }

        // The change-activity button shows when the goods have at least one activity, except when
        // there is exactly one activity and isPurchase is 1.
        if (goods.getActivityList() != null && goods.getActivityList().size() > 0) {        //有活动
            ViewUtils.setGone(holder.btnChangeAc, false);
            if (goods.getActivityList().size() == 1 && goods.getIsPurchase() == 1) {
                ViewUtils.setGone(holder.btnChangeAc, true);
            }
        } else {
            ViewUtils.setGone(holder.btnChangeAc, true);
        }

        // store is a long and buyCount an int, so the comparisons below widen buyCount.
        final int buyCount = goods.getProductNum();
        final long store = goods.getStore();

        holder.count.setText(String.valueOf(buyCount));
        // Cleared first so a recycled row does not keep another item's stock text.
        holder.store.setText("");
        // Stock hints appear only for logged-in users. Store 0 or less shows an out-of-stock
        // label. A store at or below the quantity shows the remaining count; for example, store 3
        // with quantity 5 shows 3. Otherwise the hint is blank.
        if(AccountManager.getInstance().hasLogin()){
            if (store <= 0) {
                holder.store.setText("无货");
                holder.store.setTextColor(Color.parseColor("#d20808"));

            } else if (store <= buyCount) {
                holder.store.setText("仅剩" + store + "件");
                holder.store.setTextColor(Color.parseColor("#d20808"));
            } else {
                holder.store.setText("");
            }
        }

        // Listener type codes: 1 add one, 2 subtract one, 3 toggle the item, 6 change activity, 7
        // delete in edit mode. Type 4 is the group checkbox.
        holder.btnAdd.setOnClickListener(new CartItemListener(1, groupPosition, childPosition));
        holder.btnCut.setOnClickListener(new CartItemListener(2, groupPosition, childPosition));
        holder.childCb.setOnClickListener(new CartItemListener(3, groupPosition, childPosition));
        holder.btnDelete.setOnClickListener(new CartItemListener(5, groupPosition, childPosition));
        holder.btnChangeAc.setOnClickListener(new CartItemListener(6, groupPosition, childPosition));
        holder.del_this_item.setOnClickListener(new CartItemListener(7, groupPosition, childPosition));


        final int[] goodsCount = {0, 0};            //用来保存  商品数量编辑框 编辑前、后商品数量
        // Read back from the text just set, so it equals buyCount. It is the baseline when a typed
        // quantity is committed.
        goodsCount[0] = Integer.parseInt(holder.count.getText().toString());


        holder.count.setSelection(holder.count.getText().toString().length());     //设置光标到最后位置
        // Only the IME Done action commits. Typing alone changes neither the model nor the server.
        holder.count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // 判断actionId为软键盘右下角的按下动作  才作出响应
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:     //判断是否软键盘右下角的完成按钮
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        try {
                            // Empty or non-numeric input falls back to 1. For example, clearing
                            // the field and pressing Done commits quantity 1.
                            goodsCount[1] = Integer.parseInt(holder.count.getText().toString());
                        } catch (Exception e) {
                            goodsCount[1] = 1;
                        }

                        updateProductNum(groupPosition, childPosition, goods.getCartId(), goodsCount[1]);//编辑后的 商品数量
                        // Adjusts the fragment's icon count by the difference. Going from 2 to 5
                        // adds 3; going from 5 to 2 subtracts 3.
                        cartFragment.setIcon(false, cartFragment.getIcon() + (goodsCount[1] - goodsCount[0]));
                        exp.requestFocus();       //点击无光标
                        consumed = true;
                        break;
                    default:
                        break;
                }
                return consumed;
            }
        });


        // Tapping the row opens the goods detail. It passes the nested pharmacy's id when present,
        // otherwise the goods' own pharmacyId.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = holder.goodsImg.getContext();
                Intent i = new Intent(ctx, GoodsDetailActivity.class);
                i.putExtra("PARAM_GOODS_ID", goods.getGoodsId());
                Pharmacy p = goods.getPharmacy();
                if (p != null) {
                    i.putExtra("PARAM_PHARMACY_ID", p.getPharmacyId());
                } else {
                    i.putExtra("PARAM_PHARMACY_ID", goods.getPharmacyId());
                }

                ctx.startActivity(i);
            }
        });
        // Outside edit mode, isHave 1 allows interaction within stock. The checkbox is disabled
        // when the quantity exceeds stock, add is disabled at or above stock, and subtract is
        // enabled above zero. For example, store 5 with quantity 5 keeps the checkbox but disables
        // add, while quantity 6 disables both. isHave 2 disables all three, and other codes leave
        // the recycled states as they were.
        if (!editStatus) {
            switch (goods.getIsHave()) {
                case 1:
                    if (buyCount > store) {
                        holder.childCb.setEnabled(false);
                        holder.childCb.setChecked(goods.isChecked());
                    } else {
                        holder.childCb.setEnabled(true);
                        holder.childCb.setChecked(goods.isChecked());
                    }
                    if (buyCount >= store) {
                        holder.btnAdd.setEnabled(false);
                    } else {
                        holder.btnAdd.setEnabled(true);
                    }
                    if (buyCount > 0) {
                        holder.btnCut.setEnabled(true);
                    } else {
                        holder.btnCut.setEnabled(false);
                    }
                    break;
                case 2:
                    holder.childCb.setEnabled(false);
                    holder.btnAdd.setEnabled(false);
                    holder.btnCut.setEnabled(false);
                    break;
                default:
                    break;
            }
            holder.btnChangeAc.setVisibility(View.VISIBLE);
            holder.del_this_item.setVisibility(View.GONE);
        } else {
            // Edit mode enables every checkbox whatever the stock, but still caps add at the stock
            // level.
            holder.childCb.setEnabled(true);
            holder.childCb.setChecked(goods.isChecked());


            holder.goodsImg.setClickable(false);

            holder.btnChangeAc.setVisibility(View.GONE);
            holder.del_this_item.setVisibility(View.VISIBLE);

            if (buyCount >= store) {
                holder.btnAdd.setEnabled(false);
            } else {
                holder.btnAdd.setEnabled(true);
            }
            if (buyCount > 0) {
                holder.btnCut.setEnabled(true);

            } else {
                holder.btnCut.setEnabled(false);
            }
        }
    }

    /**
     * Activity header row. The title comes from activityLableImg, and the label maps activityType
     * codes 0 to 4, 8 and 9 to fixed names; any other code leaves it blank.
     */
    private void processAcItem(final ListAc ac, ChildViewHolder_Ac holder, View convertView) {

        holder.acTitle.setText(ac.getActivityLableImg());
        Integer type = Integer.valueOf(ac.getActivityType());
        switch (type) {
            case 0:
                holder.acTypesName.setText("领券");
                break;
            case 1:
                holder.acTypesName.setText("赠券");
                break;
            case 2:
                holder.acTypesName.setText("返券");
                break;
            case 3:
                holder.acTypesName.setText("满赠");
                break;
            case 4:
                holder.acTypesName.setText("满减");
                break;
            case 8:
                holder.acTypesName.setText("首单立减");
                break;
            case 9:
                holder.acTypesName.setText("首单返券");
                break;
            default:
                holder.acTypesName.setText("");
                break;
        }
        // Opens the activity's goods list. A pharmacy id is added only when the activity has goods
        // and the first one carries a non-zero pharmacyId. getListCart must be non-null here,
        // since isEmpty is called on it.
        holder.acLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(inflater.getContext(), PromotionGoodsListActivity.class);
                intent.putExtra("PARAM_ACTIVITY_ID", ac.getActivityId());
                if (!ac.getListCart().isEmpty() && ac.getListCart().get(0).getPharmacyId() != 0) {
                    intent.putExtra("PARAM_PHARMACY_ID", ac.getListCart().get(0).getPharmacyId());
                }
                inflater.getContext().startActivity(intent);
            }
        });
    }

    /**
     * A gift store of 0 shows the notice icon and a given-out text instead of the count. Any
     * non-zero store shows "x" plus the gift count, for example x2.
     */
    private void processGiftItem(GiftGoods gift, ChildViewHolder_gift holder, View convertView) {
        holder.giftTitleName.setText("[赠品]" + gift.getGiftName());
        if (gift.getGiftStore() != 0) {
            holder.giftNotice.setVisibility(View.GONE);
        } else {
            holder.giftNotice.setVisibility(View.VISIBLE);
        }
        if (gift.getGiftStore() != 0) {
            holder.giftNumber.setText("x" + gift.getGiftNums());
        } else {
            holder.giftNumber.setText("已赠完");
        }
    }

    private void processPriceItem(final AcPrice price, ChildViewHolder_price holder, View convertView) {
        // The total is set unconditionally. A null discount is formatted as 0, but its row is then
        // hidden below.
        holder.price_number.setText(String.format(resourcePrice,  MathUtils.formatPrice(price.getTotalPrice())));
        holder.promotionPriceNumber.setText(String.format(resourcePrice, MathUtils.formatPrice(price.getDiscountAmount() != null ? price.getDiscountAmount() : 0)));

        if (price.getDiscountAmount() == null) {        //无优惠则不显示
            // This call only hides the row. The visible state comes from setViewShow, which
            // getChildView runs before this method.
            holder.promotionPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All child types share one layout, and recycled views reuse the holder from their tag.
     * setViewShow must run before the process method so the visible section matches the item. A
     * null child hides all sections and binds nothing.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.f_cart_child, parent, false);
            holder = new ChildViewHolder();
            initConvertView(holder, convertView);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        Base baseData = getChild(groupPosition, childPosition);

        holder.setViewShow(baseData);

        if (baseData instanceof Goods) {
            processGoodsItem((Goods) baseData, holder.goodsHolder, convertView, groupPosition, childPosition);
        } else if (baseData instanceof ListAc) {
            processAcItem((ListAc) baseData, holder.acHolder, convertView);
        } else if (baseData instanceof GiftGoods) {
            processGiftItem((GiftGoods) baseData, holder.giftHolder, convertView);
        } else if (baseData instanceof AcPrice) {
            processPriceItem((AcPrice) baseData, holder.priceHolder, convertView);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebuilds the flattened child lists and check flags, then adopts the list. A null list keeps
     * the current data but still refreshes.
     */
    public void setData(List<Cart> data) {
        processOriData(data);
        this.notifyDataSetChanged();
    }

    /**
     * One listener class serves every row button, switched by the type code. The positions are
     * fixed at bind time and resolved again on click, so a click acts on whatever item sits at
     * that position at that moment.
     */
    private class CartItemListener implements View.OnClickListener {
        private int type;
        private int groupPosition;
        private int childPosition;

        public CartItemListener(int type, int groupPosition, int childPosition) {
            this.type = type;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            // Cases 1, 2, 3 and 7 cast the child to Goods, so they require a goods row at this
            // position.
            Base basebata = getChild(groupPosition, childPosition);
            Pharmacy pharmacyVo = getGroup(groupPosition);

            switch (type) {
                // Sends the quantity plus one and bumps the fragment's icon count by one before
                // any reply arrives.
                case 1:     //+
                    updateProductNum(groupPosition, childPosition, ((Goods) basebata).getCartId(), ((Goods) basebata).getProductNum() + 1);
                    cartFragment.setIcon(false, cartFragment.getIcon() + 1);
                    // Returning here skips the trailing refresh, because updateProductNum
                    // refreshes the list itself.
                    return;
                case 2:
                    // At quantity 1, subtracting deletes through the fragment instead of sending
                    // 0. For example, 3 becomes 2, while 1 triggers deleteProductOne.
                    if (((Goods) basebata).getProductNum() == 1) {
                        cartFragment.deleteProductOne((Goods) basebata, "" + ((Goods) basebata).getCartId());
                    } else {
                        updateProductNum(groupPosition, childPosition,
                                ((Goods) basebata).getCartId(), ((Goods) basebata).getProductNum() - 1);//商品数量减去1
                        cartFragment.setIcon(false, cartFragment.getIcon() - 1);
                    }
                    return;
                case 3:
                    // Toggles the item, then checks the pharmacy only if every counted item is now
                    // checked. Outside edit mode, all other groups are cleared, so selection stays
                    // within one pharmacy, and a logged-in user's choice is sent to the server.
                    setChild(groupPosition, childPosition, !((Goods) basebata).isChecked());
                    setGroup(groupPosition, allChildSelected(groupPosition));
                    if (!editStatus) {
                        disableOtherGroup(groupPosition);
                        if(AccountManager.getInstance().hasLogin()) {
                            selectedGoods(groupPosition, childPosition);
                        }

                    }
                    break;
                case 4:
                    // Flips the pharmacy flag first, then pushes the new flag to all children.
                    // Outside edit mode, setChild can still leave unavailable goods unchecked.
                    setGroup(groupPosition, pharmacyVo.isChecked() ? false : true);
                    setGroupChild(groupPosition, pharmacyVo.isChecked());
                    if (!editStatus) {
                        disableOtherGroup(groupPosition);
                        if(AccountManager.getInstance().hasLogin()) {
                            selectedGroup(groupPosition);
                        }
                    }
                    break;
                case 6:
                    // The dialog reports the chosen activity back through toChangeGoodsAc on this
                    // adapter, and it is shown with the activity's platform FragmentManager.
                    Goods goods = (Goods) data.get(groupPosition).getToListViewShowDate().get(childPosition);
                    ChangeAcDialogFragment changeAcDialogFragment = new ChangeAcDialogFragment(goods, myCartAdapter);
                    changeAcDialogFragment.show(cartFragment.getActivity().getFragmentManager(), "changeAcDialogFragment");
                    break;

                case 7:
                    cartFragment.deleteProductOne((Goods) basebata, "" + ((Goods) basebata).getCartId());
                    break;
                default:
                    break;
            }
            // Type 6 only opens a dialog, so nothing is redrawn. Every other type redraws to
            // reflect the changed flags.
            if (type != 6) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the child and pharmacy flags of every group except the given one. This keeps checked
     * goods within a single pharmacy outside edit mode.
     */
    private void disableOtherGroup(int groupPosition) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition) {
                setGroupChild(i, false);
                setGroup(i, false);
            }
        }
    }

    /**
     * 更换商品购买活动
     */
    private void changeGoodsAc(long acId, long cartId) {
//        acId      购买活动id
//        cartId    购物车Id
        new ChangeGoodsAcTask(cartFragment.getActivity(), acId, cartId) {
            @Override
            protected void onSuccess(ListResult<Cart> result) throws Exception {
                super.onSuccess(result);
                // On an ok result with non-empty data, each returned Cart gets a Pharmacy built
                // from its id, name and coupon flag, because the group view and selection code
                // read getPharmacy. The list is then stored in the fragment and rebuilt through
                // setData. An ok result with empty data changes nothing; a result that is not ok
                // shows its message as a toast.
                if (result != null && result.ok()) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        Cart cartVo = null;
                        for (Cart cartVo1 : result.getData()) {
                            cartVo = cartVo1;
                            long pharmacyId = cartVo.getPharmacyId();
                            String pharmacyName = cartVo.getPharmacyName();

                            Pharmacy pvo = new Pharmacy();
                            pvo.setPharmacyId(pharmacyId);
                            pvo.setPharmName(pharmacyName);
                            pvo.setIsCoupon(cartVo.getIsCoupon());    //保存是否有优惠券

                            cartVo.setPharmacy(pvo);
                        }
                        cartFragment.setCartList(result.getData());
                        setData(cartFragment.getCartList());
                    }
                } else {
                    Toaster.showShort(cartFragment.getActivity(), result.getMsg());
                }
            }
        }.start();
    }

    /**
     * Sends the selected flag (1 to select, 0 to deselect) for the given cart ids. Like
     * changeGoodsAc, it rebuilds the adapter from the returned carts.
     */
    private void selecedTask(List<String> cartIds, int selectedId) {
        SelectedCartTask updateCartTask = new SelectedCartTask(cartFragment.getActivity(), cartIds, selectedId) {
            @Override
            protected void onSuccess(ListResult<Cart> result) throws Exception {
                super.onSuccess(result);
                if (result != null && result.ok()) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        Cart cartVo = null;
                        for (Cart cartVo1 : result.getData()) {
                            cartVo = cartVo1;
                            long pharmacyId = cartVo.getPharmacyId();
                            String pharmacyName = cartVo.getPharmacyName();

                            Pharmacy pvo = new Pharmacy();
                            pvo.setPharmacyId(pharmacyId);
                            pvo.setPharmName(pharmacyName);
                            pvo.setIsCoupon(cartVo.getIsCoupon());    //保存是否有优惠券

                            cartVo.setPharmacy(pvo);
                        }
                        cartFragment.setCartList(result.getData());
                        setData(cartFragment.getCartList());
                    }
                } else {
                    Toaster.showShort(cartFragment.getActivity(), result.getMsg());
                }
            }
        };
        updateCartTask.start();
    }

    /**
     * Chooses the flag from the server-side isSelected value as it was before the click. Any
     * non-zero value sends 0, and zero sends 1.
     */
    private void selectedGoods(int groupPosition, int childPosition) {
        Goods goods = (Goods) getChild(groupPosition, childPosition);
        List<String> cartIds = new ArrayList<String>();
        cartIds.add("" + goods.getCartId());

        int selectedId = 0;
        if (goods.getIsSelected() != 0) {
            selectedId = 0;//已经选中，要取消
        } else {
            selectedId = 1;//没有选中，要选中
        }
        selecedTask(cartIds, selectedId);
    }

    /**
     * Collects the cart id of every goods in every activity of the pharmacy. It sends 1 if the
     * pharmacy is now checked and 0 otherwise, because it runs after setGroup has stored the new
     * flag. getListActivity and each activity's getListCart must be non-null.
     */
    private void selectedGroup(int groupPosition) {
        List<String> cartIds = new ArrayList<String>();
        int selectedId = 0;

        Cart cart = data.get(groupPosition);
        for (ListAc acs : cart.getListActivity()) {
            for (Goods good : acs.getListCart()) {
                cartIds.add("" + good.getCartId());
            }
        }
        if (cart.getPharmacy().isChecked()) {
            selectedId = 1;
        } else {
            selectedId = 0;
        }
        selecedTask(cartIds, selectedId);
    }

    /**
     * Throws if the group has no Pharmacy attached.
     */
    private void setGroup(int groupPosition, boolean selected) {
        Pharmacy pharmacy = getGroup(groupPosition);
        pharmacy.setChecked(selected);
    }

    private void setGroupChild(int groupPosition, boolean selected) {
        for (int j = 0; j < getChildrenCount(groupPosition); j++) {
            setChild(groupPosition, j, selected);
        }
    }

    /**
     * Non-goods children are ignored. Outside edit mode, goods with isHave 1 take the requested
     * flag only when the quantity is within stock, isHave 2 is forced unchecked, and other codes
     * are left unchanged. In edit mode, any goods takes the flag. For example, quantity 4 with
     * store 3 stays unchecked even when the whole pharmacy is selected.
     */
    private void setChild(int groupPosition, int childPosition, boolean selected) {
        Base baseData = getChild(groupPosition, childPosition);
        if (baseData instanceof Goods) {
            Goods goods = (Goods) baseData;
            if (goods != null) {
                int buyCount = goods.getProductNum();
                long store = goods.getStore();
                if (!editStatus) {
                    switch (goods.getIsHave()) {
                        case 1:
                            if (buyCount > store) {
                                goods.setChecked(false);
                            } else {
                                goods.setChecked(selected);
                            }
                            break;
                        case 2:
                            goods.setChecked(false);
                            break;
                        default:
                            break;
                    }
                } else {
                    goods.setChecked(selected);
                }
            }
        }
    }

    /**
     * Returns false at the first goods that counts and is unchecked. In edit mode every goods
     * counts; otherwise only goods with isHave other than 2 and quantity within stock count.
     * Non-goods children, and a group with no children, lead to true.
     */
    private boolean allChildSelected(int groupPosition) {
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            Base baseData = getChild(groupPosition, i);
            if (baseData instanceof Goods) {
                Goods goods = (Goods) baseData;
                int buyCount = goods.getProductNum();
                long store = goods.getStore();
                // 非编辑状态下只统计可购买的商品
                if ((editStatus || goods.getIsHave() != 2 && buyCount <= store) && !goods.isChecked()) {
                    return false;
                }
            }

        }
        return true;
    }


    /**
     * 编辑商品购买数量
     *
     * @param groupPosition
     * @param childPosition
     * @param cartId
     * @param productNum
     */
    private void updateProductNum(final int groupPosition, final int childPosition, final long cartId, final int productNum) {
        // For a server cart, the quantity is written to the model and shown at once, then uploaded
        // after a 500 ms delay. Each new call cancels the pending upload, so rapid taps send only
        // the last quantity, and the settle button is disabled meanwhile. For a local cart, the
        // task runs immediately and the model changes only on success.
        if (!cartFragment.isLocaleCart()) {
            // Indexes the flattened display list directly, so the positions must be those of the
            // flattened list.
            Goods goods = (Goods) (data.get(groupPosition).getToListViewShowDate().get(childPosition));
            goods.setProductNum(productNum);
            notifyDataSetChanged();
            if (updateProductNumTask != null) {
                // Removing the previous runnable is what collapses repeated taps into a single
                // request.
                cartFragment.getmHandler().removeCallbacks(updateProductNumTask);
            }

            cartFragment.getGotoSettle().setEnabled(false);

            updateProductNumTask = new Runnable() {
                @Override
                public void run() {
                    UpdateCartTask updateCartTask = new UpdateCartTask(cartFragment.getActivity(), cartId, productNum, cartFragment) {
                        @Override
                        protected void onSuccess(ListResult<Cart> result) throws Exception {
                            super.onSuccess(result);
                            if (result != null && result.ok()) {
                                // Reapplies the quantity to whatever child now sits at these
                                // positions. It then replaces the whole list with the server's
                                // carts after attaching their Pharmacy objects.
                                Goods goods = (Goods) getChild(groupPosition, childPosition);
                                goods.setProductNum(productNum);

                                ListResult<Cart> dataResult = result;
                                // The icon count is taken from the server result, replacing the
                                // optimistic increments made by the click handlers.
                                cartFragment.setIcon(false,  RefreshCartTask.getSize(dataResult));
                                Cart cartVo = null;
                                for (Cart cartVo1 : dataResult.getData()) {
                                    cartVo = cartVo1;
                                    long pharmacyId = cartVo.getPharmacyId();
                                    String pharmacyName = cartVo.getPharmacyName();

                                    Pharmacy pvo = new Pharmacy();
                                    pvo.setPharmacyId(pharmacyId);
                                    pvo.setPharmName(pharmacyName);
                                    pvo.setIsCoupon(cartVo.getIsCoupon());    //保存是否有优惠券

                                    cartVo.setPharmacy(pvo);
                                }

                                cartFragment.setCartList(dataResult.getData());
                                // setData receives the result list directly, the same list just
                                // handed to the fragment through setCartList.
                                setData(dataResult.getData());
                            }
                        }

                        @Override
                        protected void dismissProgress() {
                            super.dismissProgress();
                        }
                    };
                    updateCartTask.start();

                }
            };
            // 500 ms debounce, run on the fragment's handler.
            cartFragment.getmHandler().postDelayed(updateProductNumTask, 500);

        } else {
            // Local carts pass the Goods object itself rather than only its cart id.
            UpdateCartTask updateCartTask = new UpdateCartTask(cartFragment.getActivity(), (Goods) getChild(groupPosition, childPosition), productNum) {
                @Override
                protected void onSuccess(ListResult<Cart> result) throws Exception {
                    super.onSuccess(result);
                    if (result != null && result.ok()) {
                        Goods goods = (Goods) getChild(groupPosition, childPosition);
                        goods.setProductNum(productNum);
                        notifyDataSetChanged();
                    }
                }
            };
            updateCartTask.start();
        }
    }

    /**
     * 处理原始数据
     */
    public void processOriData(List<Cart> data) {
        // For each cart, rebuilds the flattened child list in order. An activity with a non-zero
        // id adds its header, its goods, its gifts and a price row built from money and discount;
        // activity id 0 adds only its goods. Each goods is tagged with its activity id. In edit
        // mode each goods keeps its isChecked; otherwise isChecked is reset from the server
        // isSelected. The pharmacy is checked only when every goods in the cart is.
        if (data != null) {
            for (Cart cart : data) {
                // Cleared first so repeated calls do not append duplicates. getToListViewShowDate
                // must be non-null.
                cart.getToListViewShowDate().clear();
                boolean isAllSelected = true;
                if (cart.getListActivity() != null) {
                    for (ListAc ac : cart.getListActivity()) {
                        if (ac.getActivityId() != 0) {
                            cart.getToListViewShowDate().add(ac);
                            if (ac.getListCart() != null) {
                                for (Goods goods : ac.getListCart()) {

                                    goods.setActivityId(ac.getActivityId());
                                    cart.getToListViewShowDate().add(goods);

                                    if (editStatus) {
                                        if (!goods.isChecked()) {
                                            isAllSelected = false;
                                        }
                                    } else {
                                        if (goods.getIsSelected() == 0) {
                                            isAllSelected = false;
                                            goods.setChecked(false);
                                        } else {
                                            goods.setChecked(true);
                                        }
                                    }

                                }
                                // Gifts and the price row are added only when the activity's goods
                                // list is non-null, and getListGift must then be non-null too.
                                for (GiftGoods giftGoods : ac.getListGift()) {
                                    cart.getToListViewShowDate().add(giftGoods);
                                }
                                cart.getToListViewShowDate().add(new AcPrice(ac.getMoney(), ac.getDiscountAmount()));
                            }
                        } else {
                            if (ac.getListCart() != null) {
                                for (Goods goods : ac.getListCart()) {
                                    goods.setActivityId(ac.getActivityId());
                                    cart.getToListViewShowDate().add(goods);

                                    if (editStatus) {
                                        if (!goods.isChecked()) {
                                            isAllSelected = false;
                                        }
                                    } else {
                                        if (goods.getIsSelected() == 0) {
                                            isAllSelected = false;
                                            goods.setChecked(false);
                                        } else {
                                            goods.setChecked(true);
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // A cart with no goods leaves isAllSelected true, so its pharmacy shows as
                    // checked. When getListActivity is null, this step is skipped and the previous
                    // flag remains.
                    cart.getPharmacy().setChecked(isAllSelected);
                }

            }
            // Adopted only after processing. A null list keeps the old data.
            this.data = data;

        }
    }

    /**
     * Removes the entry from getListCart and drops the whole group once that list is empty. The
     * flattened display list is left as it was.
     */
    private void removeChild(int groupPosition, int childPosition) {
        if (data != null) {
            Cart group = data.get(groupPosition);
            if (group != null) {
                List<Goods> goodsList = group.getListCart();
                if (goodsList != null) {
                    goodsList.remove(childPosition);
                }
                if (goodsList != null && goodsList.size() == 0) {
                    data.remove(groupPosition);
                }
            }
        }
    }

    @Override
    public void notifyDataSetInvalidated() {
        Log.v("zc", "notifyDataSetInvalidated start");

        super.notifyDataSetInvalidated();
        // As with notifyDataSetChanged, the fragment is notified after the list observers.
        cartFragment.onCartChanged();
        Log.v("zc", "notifyDataSetInvalidated over");
    }

    @Override
    public void notifyDataSetChanged() {
        // Every refresh from this adapter, including those in click handlers and task callbacks,
        // reaches the fragment's onCartChanged.
        super.notifyDataSetChanged();
        cartFragment.onCartChanged();
    }

    /**
     * Swaps the mode and data without running processOriData, so check flags and the flattened
     * lists stay as they were until the next setData.
     */
    public void setEditStatus(boolean editStatus, List<Cart> data) {
        this.editStatus = editStatus;
        this.data = data;
        notifyDataSetChanged();
    }
}
