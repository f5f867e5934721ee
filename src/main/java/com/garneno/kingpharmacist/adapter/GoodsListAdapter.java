/*
 * Binds goods into list rows and lets the user add them to the shopping cart. update fills the
 * same fields as the grid adapter. It also shows distance only when a shipping tag with id 1 is
 * present, and hides the cart button for prescription goods. A cart tap either sends the user to
 * log in, asks for a delivery address, or notifies HolderClickListener and starts AddToCartTask,
 * whose result goes to AddSCartCallback. showDistance is scratch state shared by the tag loop and
 * the distance view within one bind.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsLimits;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;
import com.garneno.kingpharmacist.ui.main.SelectDeliveryAddressActivity;
import com.garneno.kingpharmacist.ui.widget.AlertDialog;
import com.garneno.kingpharmacist.utils.MathUtils;

import java.util.List;

public class GoodsListAdapter extends SingleTypeAdapter<Goods> {

    private boolean editStatus;
    private long pharmacyId;
    private boolean hasShoppingCart = false;
    private Context context;
    /**
     * Set through SetOnSetHolderClickListener. When a cart tap is accepted it receives the
     * picture's drawable and on-screen position.
     */
    private HolderClickListener mHolderClickListener;
    /**
     * Receives the result of addToCart. When it is null, addToCart's result is ignored.
     */
    private AddSCartCallback mAddSCartCallback;
    /**
     * Reset at the start of every update and set only by the tag loop, so one row's value never
     * carries into the next.
     */
    private boolean showDistance = false;
    private Pharmacy mPharmacy;

    /**
     * Lets the caller choose the row layout. update reads all nine ids from getChildViewIds, so
     * the layout needs each one.
     */
    public GoodsListAdapter(Context context, LayoutInflater inflater, int layoutId,
                            Goods[] elements) {
        super(inflater, layoutId);
        setItems(elements);
        editStatus = false;
        this.context = context;
    }

    public GoodsListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements) {
        super(inflater, R.layout.f_goods_list_item);
        setItems(elements);
        editStatus = false;
        this.context = context;
    }

    public GoodsListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, long pharmacyId) {
        this(context, inflater, elements);
        this.pharmacyId = pharmacyId;
    }

    /**
     * Chains to the layoutId constructor. The constructors without a layoutId always use
     * f_goods_list_item.
     */
    public GoodsListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, long pharmacyId, boolean hasShoppingCart, int layoutId,
                            AddSCartCallback callback) {
        this(context, inflater, layoutId, elements);
        this.pharmacyId = pharmacyId;
        this.hasShoppingCart = hasShoppingCart;
        this.mAddSCartCallback = callback;
    }

    public GoodsListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, long pharmacyId, boolean hasShoppingCart, int layoutId,
                            AddSCartCallback callback, Pharmacy pharmacy) {
        this(context, inflater, layoutId, elements);
        this.pharmacyId = pharmacyId;
        this.hasShoppingCart = hasShoppingCart;
        this.mAddSCartCallback = callback;
        this.mPharmacy = pharmacy;
    }

    public GoodsListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, long pharmacyId, boolean hasShoppingCart) {
        this(context, inflater, elements);
        this.pharmacyId = pharmacyId;
        this.hasShoppingCart = hasShoppingCart;
    }

    public GoodsListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, boolean editStatus) {
        this(context, inflater, elements);
        this.editStatus = editStatus;
    }

    @Override
    protected int[] getChildViewIds() {
        int[] ids = {
                R.id.qmy_goods_img,
                R.id.qmy_name,
                R.id.qmy_price,
                R.id.qmy_pharmacy_name,
                R.id.check_status,
                R.id.recommend,
                R.id.qmy_layout_tag,
                R.id.add_item_incart,
                R.id.qmy_distance
        };
        return ids;
    }

    /**
     * Only delegates to SingleTypeAdapter.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void update(int position, final Goods item) {
        showDistance = false;
        String picUrl = item.getSmallPic();
        // Kept final so the cart listener can read the picture's drawable and screen position when
        // tapped.
        final ImageView image = imageView(0);
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + picUrl,
                imageView(0));
        final String spec;
        if (!TextUtils.isEmpty(item.getSpec())) {
            spec = item.getSpec();
        } else {
            spec = "";
        }
        if (!TextUtils.isEmpty(item.getName())) {
            setText(1, item.getName() + " " + spec);
        } else {
            setText(1, item.getGoodsName() + " " + spec);
        }


        // The ¥ sign is prefixed to the price string built by MathUtils.formatPrice.
        setText(2, "¥" + MathUtils.formatPrice(item.getPrice()));

        String name = item.getPharmName();
        String shortName = item.getPharmShortName();
        if (TextUtils.isEmpty(shortName)) {
            shortName = name;
        }
        setText(3, shortName);
        // Goods of the adapter's own pharmacy hide the pharmacy name; with the default 0, a row
        // hides it only when its own pharmacy id is 0.
        if (item.getPharmacyId() == pharmacyId) {
            view(3).setVisibility(View.GONE);
        } else {
            view(3).setVisibility(View.VISIBLE);
        }

        ViewUtils.setGone(imageView(5), item.getRecommend() != 0 ? false : true);
        CheckBox cb = (CheckBox) view(4);
        cb.setVisibility(editStatus ? View.VISIBLE : View.GONE);
        cb.setChecked(item.isChecked());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setChecked(!item.isChecked());
                notifyDataSetChanged();
            }
        });

        LinearLayout linearLayout = (LinearLayout) view(6);
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 5, 0);
        ViewUtils.setGone(view(6), true);

        List<Shipping> tagList = item.getListShipping();
        // Tags and distance appear only when the adapter is tied to no pharmacy (pharmacyId 0).
        // Otherwise the container stays hidden and showDistance stays false.
        if (tagList != null && tagList.size() > 0 && pharmacyId == 0) {
            ViewUtils.setGone(view(6), false);
            for (Shipping tag : tagList) {
                TextView textView = new TextView(context);
                // Any tag with shipping id 1 turns distance on, even one whose empty memo adds no
                // label.
                if(tag.getShippingId() == 1) {
                    showDistance = true;
                }
                if (!TextUtils.isEmpty(tag.getMemo())) {
                    textView.setText(tag.getMemo());
                    textView.setTextColor(Color.parseColor("#00a0e9"));
                    textView.setLayoutParams(lp);
                    textView.setBackgroundResource(R.drawable.tag_textview_border);
                    linearLayout.addView(textView);
                }
            }
        }

        if (hasShoppingCart) {
            ImageButton imageButton = (ImageButton) view(7);
            // Goods with isPrescription 1 get no cart button; any other value shows it.
            if (item.getIsPrescription() != 1) {
                ViewUtils.setGone(imageButton, false);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Three outcomes. Not logged in opens LoginActivity. Logged in with
                        // neither a delivery location nor a self-pickup choice shows a dialog
                        // whose positive button opens SelectDeliveryAddressActivity with the goods
                        // attached. Otherwise the item is added.
                        if (AccountManager.getInstance().hasLogin()) {
                            boolean shand = AddressLocationManager.getInstance().hasDeliveryLocation();
                            boolean byself = AddressLocationManager.getInstance().hasByself();
                            if (!shand && !byself) {
                                AlertDialog dialog = new AlertDialog(context).builder().setMsg("请设置地址，药店会根据配送地址匹配最佳提货方式").
                                        setPositiveButton("去设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(context, SelectDeliveryAddressActivity.class);
                                                intent.putExtra("goods", item);
                                                context.startActivity(intent);
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                dialog.show();
                            } else {
                                if (mHolderClickListener != null) {
                                    // The position is read at tap time, so it reflects any
                                    // scrolling since the bind; getLocationOnScreen fills x, then
                                    // y.
                                    int[] start_location = new int[2];
                                    image.getLocationOnScreen(start_location);
                                    Drawable drawable = image.getDrawable();
                                    mHolderClickListener.onHolderClick(drawable, start_location);
                                }
                                // Uses the item's own pharmacy id, not the adapter's pharmacyId.
                                addToCart(false, item.getPharmacyId(), item.getGoodsId());
                            }
                        } else {
                            Intent toLoginIntent = new Intent(context, LoginActivity.class);
                            context.startActivity(toLoginIntent);
                        }
                    }
                });
            } else {
                ViewUtils.setGone(imageButton, true);
            }


        }

        // Hidden by default and shown only when showDistance is set and the distance is non-null.
        // A row with shipping tag 1 and distance "1.2km" shows it when pharmacyId is 0, and hides
        // it in a pharmacy-bound adapter.
        textView(8).setVisibility(View.GONE);
        if (showDistance) {
            if (item.getDistance() != null) {
                textView(8).setText(item.getDistance());
                textView(8).setVisibility(View.VISIBLE);
            } else {
                textView(8).setVisibility(View.GONE);
            }
        } else {
            textView(8).setVisibility(View.GONE);
        }
    }

    /**
     * Starts an AddToCartTask for the given ids. After the base onSuccess runs, a non-null result
     * reaches the callback: ok() reports success, otherwise getMsg() is passed as the error. A
     * null result or a null callback reports nothing.
     */
    public void addToCart(final boolean redirceToCart, long pharmacyId, long goodsId) {
        new AddToCartTask(context, pharmacyId, goodsId, false) {
            @Override
            protected void onSuccess(BaseResult baseResult) throws Exception {
                super.onSuccess(baseResult);
                if (baseResult != null && mAddSCartCallback != null) {
                    if (baseResult.ok()) {
                        mAddSCartCallback.addSCartSuccess();
                    } else {
                        mAddSCartCallback.addSCartErrer(baseResult.getMsg());
                    }
                }
            }
        }.start();
    }

    /**
     * Fills the given Goods in place as a one-unit cart entry and starts an AddToCartTask built
     * from that object rather than from ids.
     */
    private void addToCartLocal(final boolean redirceToCart, Goods gs, Pharmacy pharmacy) {
        final Goods goods = gs;
        goods.setProductNum(1);
        goods.setIsHave(1);
        goods.setProductId(goods.getGoodsId());

        // Without a pharmacy, a new Pharmacy holding only the goods' pharmacy id is attached.
        if (pharmacy != null) {
            goods.setPharmacy(pharmacy);
        } else {
            goods.setPharmacy(new Pharmacy());
            goods.getPharmacy().setPharmacyId(goods.getPharmacyId());
        }

        boolean hasRx = false;
        boolean hasMa = false;
        List<GoodsLimits> limits = goods.getGoodsLimits();
        if (limits != null && limits.size() > 0) {
            // Limit id 1 gives isPrescribed 1, otherwise 2; limit id 2 gives isEphedrine 1,
            // otherwise 2. Limits with only id 2 give isPrescribed 2 and isEphedrine 1.
            for (GoodsLimits l : limits) {
                if (l.getGoodsLimitId() == 1) {
                    hasRx = true;
                }
                if (l.getGoodsLimitId() == 2) {
                    hasMa = true;
                }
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

        new AddToCartTask(context, goods, true, false) {
            @Override
            protected void onSuccess(BaseResult baseResult) throws Exception {
                super.onSuccess(baseResult);
                if (baseResult != null) {
                    if (baseResult.ok()) {
                        mAddSCartCallback.addSCartSuccess();
                    } else {
                        mAddSCartCallback.addSCartErrer(baseResult.getMsg());
                    }
                }
            }
        }.start();
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        // Refreshing rebinds every visible row, so checkbox visibility follows the new mode right
        // away.
        this.editStatus = editStatus;
        notifyDataSetChanged();
    }

    public void SetOnSetHolderClickListener(HolderClickListener mHolderClickListener) {
        this.mHolderClickListener = mHolderClickListener;
    }

    /**
     * Implemented by the host to get the picture's drawable and on-screen start position when a
     * cart add begins.
     */
    public interface HolderClickListener {
        void onHolderClick(Drawable drawable, int[] start_location);
    }

    /**
     * addSCartErrer receives the message from the failed result.
     */
    public interface AddSCartCallback {
        void addSCartSuccess();

        void addSCartErrer(String msg);
    }
}
