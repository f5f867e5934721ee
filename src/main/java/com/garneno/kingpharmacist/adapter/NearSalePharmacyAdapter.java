/*
 * Lists nearby pharmacies that sell one goods item and lets the user switch pharmacy or add the
 * item to the cart from a row. update rebuilds each row's shipping tags, greys out a dormant
 * pharmacy, picks the name and price, and wires three click targets. Add results and pharmacy
 * switches are reported through AddSCartCallback, which must be set with setmAddSCartCallback
 * before a pharmacy row is tapped.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsLimits;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.SalePharmacy;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;

import java.util.List;

public class NearSalePharmacyAdapter extends SingleTypeAdapter<SalePharmacy> {

    private Context context;
    private AddSCartCallback mAddSCartCallback;
    /**
     * Null when the adapter is built with the three-argument constructor; the add control view(2)
     * is then hidden, and tapping add_cart_layout adds nothing.
     */
    private Goods goods;
    private TextView textView;

    public NearSalePharmacyAdapter(Context context, LayoutInflater inflater, SalePharmacy[] salePharmacies) {
        super(inflater, R.layout.near_sale_pharmacy_list);
        this.context = context;
        setItems(salePharmacies);
    }

    public NearSalePharmacyAdapter(Context context, LayoutInflater inflater, SalePharmacy[] salePharmacies, Goods goods) {
        super(inflater, R.layout.near_sale_pharmacy_list);
        this.context = context;
        setItems(salePharmacies);
        this.goods = goods;
    }


    public void setmAddSCartCallback(AddSCartCallback mAddSCartCallback) {
        this.mAddSCartCallback = mAddSCartCallback;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.pharmacy_name, R.id.price, R.id.add_item_incart, R.id.pharmacy_tag, R.id.is_sleep
                , R.id.near_pharmacy_layout, R.id.add_cart_layout};
    }

    @Override
    protected void update(final int position, final SalePharmacy item) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 5, 0);
        textView = null;
        LinearLayout linearLayout = (LinearLayout) view(3);
        // Rows are reused, so earlier tags are removed before this item's tags are added;
        // otherwise tags would pile up as the list scrolls.
        linearLayout.removeAllViews();
        List<Shipping> tagList = item.getListShipping();
        if (tagList != null && tagList.size() > 0) {
            for (Shipping tag : tagList) {
                // Only shippings with a non-empty memo produce a tag; a null or empty list leaves
                // the tag row empty.
                if (!TextUtils.isEmpty(tag.getMemo())) {
                    textView = new TextView(context);
                    textView.setText(tag.getMemo());
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#00a0e9"));
                    textView.setLayoutParams(lp);
                    textView.setBackgroundResource(R.drawable.tag_textview_border);
                    linearLayout.addView(textView);
                }
            }
        }
        // Default colors are set on every bind because the dormant branch below replaces them with
        // greys, which a reused row would otherwise keep.
        textView(0).setTextColor(Color.parseColor("#313131"));
        textView(1).setTextColor(Color.parseColor("#D30D0c"));
        // 0：休眠
        if(item.getIsBusiness() == 0){
            ViewUtils.setGone(view(4), false);
            textView(0).setTextColor(context.getResources().getColor(R.color.pharmacy_name_gray));
            textView(1).setTextColor(context.getResources().getColor(R.color.pharmacy_price_gray));
        }else{
            ViewUtils.setGone(view(4), true);
            ViewUtils.setGone(view(2), false);
        }
        // The short name is used whenever it is non-null, even if empty; only a null short name
        // falls back to the full name.
        if(item.getPharmShortName()!=null ){
            textView(0).setText(item.getPharmShortName());
        }else{
            textView(0).setText(item.getPharmName());
        }

        if(item.getBuyingPrice()!=null){
            textView(1).setText("¥" + item.getBuyingPrice());
        }else {
            textView(1).setText("¥" + String.valueOf(item.getPrice()));
        }


        view(5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChangePharmacy(item.getPharmacyId());
            }
        });

        // Runs after the business-state branch, so view(2) ends up visible only when goods is set
        // and its prescription flag is not 1, whatever the pharmacy's state.
        if (goods != null && goods.getIsPrescription() != 1) {
            ViewUtils.setGone(view(2), false);
        } else {
            ViewUtils.setGone(view(2), true);
        }


        view(6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, this opens LoginActivity; when logged in, it adds to the
                // cart only for non-prescription goods and does nothing otherwise.
                if (AccountManager.getInstance().hasLogin()) {
                    if (goods != null && goods.getIsPrescription() != 1) {
                        addToCart(false, item.getPharmacyId(), goods.getGoodsId());
                    }
                } else {
                    Intent toLoginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(toLoginIntent);
                }
            }
        });

        view(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no goods check here; the tap relies on view(2) being visible only when
                // goods is set and is not a prescription item.
                if (AccountManager.getInstance().hasLogin()) {
                    addToCart(false, item.getPharmacyId(), goods.getGoodsId());
                } else {
                    Intent toLoginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(toLoginIntent);
                }
            }
        });
    }

    public void toChangePharmacy(long pharmacyId) {
        mAddSCartCallback.changePharmacy(pharmacyId);
    }

    public void addToCart(boolean redirceToCart, long pharmacyId, long goodsId) {
        // Runs the add for the given pharmacy and goods ids. On success the task's own handling
        // runs first, then the callback gets success, or the result message on failure. A null
        // result or an unset callback reports nothing.
        new AddToCartTask(context, pharmacyId, goodsId, true) {
            @Override
            protected void onSuccess(final BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null && mAddSCartCallback != null) {
                    if (result.ok()) {
                        mAddSCartCallback.addSCartSuccess();
                    } else {
                        mAddSCartCallback.addSCartErrer(result.getMsg());
                    }
                }
            }
        }.start();
    }

    /**
     * Builds a cart entry locally from a SalePharmacy: one unit, marked as available, with its
     * pharmacy attached and the given store value. It then submits the entry through
     * AddToCartTask, with the same callback reporting as addToCart.
     */
    private void addToCartLocal(boolean redirceToCart, SalePharmacy salePharmacy, long store) {
        // This local goods shadows the field; the field is read below as this.goods and must be
        // non-null.
        final Goods goods = new Goods();
        Pharmacy pharmacy = new Pharmacy();
        goods.setProductNum(1);
        goods.setIsHave(1);
        goods.setProductId(salePharmacy.getGoodsId());
        goods.setGoodsName(salePharmacy.getGoodsName());
        goods.setPharmName(salePharmacy.getPharmName());
        goods.setName(salePharmacy.getGoodsName());
        goods.setPrice(salePharmacy.getPrice());
        goods.setSmallPic(salePharmacy.getSmallPic());
        goods.setGoodsId(salePharmacy.getGoodsId());
        goods.setStore(store);

        pharmacy.setPharmacyId(salePharmacy.getPharmacyId());
        pharmacy.setPharmName(salePharmacy.getPharmName());
        pharmacy.setPharmShortName(salePharmacy.getPharmShortName());

        pharmacy.setIsBusiness(salePharmacy.getIsBusiness());
        pharmacy.setServicesLevel(salePharmacy.getServicesLevel());

        goods.setPharmacy(pharmacy);

        boolean hasRx = false; // 是否处方药
        boolean hasMa = false; // 是否麻黄碱

        // Limit id 1 sets hasRx and id 2 sets hasMa. For example, limits with ids [2] give
        // isPrescribed 2 and isEphedrine 1, and no limits give 2 for both.
        List<GoodsLimits> limits = this.goods.getGoodsLimits();
        if (limits != null && limits.size() > 0) {
            for (GoodsLimits l :
                    limits) {
                if (l.getGoodsLimitId() == 1)
                    hasRx = true;
                if (l.getGoodsLimitId() == 2)
                    hasMa = true;
            }
        }
        if (hasRx) {
            goods.setIsPrescribed(1);
        } else {
            goods.setIsPrescribed(2);
        }
        if (hasMa) {
            goods.setIsEphedrine(1);
        } else {
            goods.setIsEphedrine(2);
        }

        new AddToCartTask(context, goods, true) {
            @Override
            protected void onSuccess(final BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null && mAddSCartCallback != null) {
                    if (result.ok()) {
                        mAddSCartCallback.addSCartSuccess();
                    } else {
                        mAddSCartCallback.addSCartErrer(result.getMsg());
                    }
                }
            }
        }.start();
    }

    /**
     * Receives the adapter's outcomes: success, or an error message from an add-to-cart task, and
     * the pharmacy id of a tapped row.
     */
    public interface AddSCartCallback {
        public void addSCartSuccess();

        public void addSCartErrer(String msg);

        void changePharmacy(long pharmacyId);
    }
}
