/*
 * Holds typed references to the views of the item_promotion_dialog layout and offers static
 * inflate and bind calls that create them. Every creation path ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. Those build the concrete binding, which feeds the
 * found views into the protected constructor. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.teldanix.shopmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.ProductView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Public final fields, each set once in the constructor and read directly by callers.
 */
public abstract class ItemPromotionDialogBinding extends ViewDataBinding {
    /**
     * Named ivImg but typed as ProductView, a widget from this module, not an ImageView.
     */
    @NonNull
    public final ProductView ivImg;
    @NonNull
    public final ImageView ivPromotionNext;
    @NonNull
    public final LinearLayout llGiftCoupon;
    @NonNull
    public final LinearLayout llGiftProducts;
    @NonNull
    public final LinearLayout llPromotion;
    @NonNull
    public final LinearLayout llPromotionGift;
    /**
     * The two coupon containers are RLinearLayout from the ruffian widget library, not plain
     * LinearLayout.
     */
    @NonNull
    public final RLinearLayout rllCoupon1;
    @NonNull
    public final RLinearLayout rllCoupon2;
    @NonNull
    public final TextView textDescribe;
    @NonNull
    public final TextView textDescribe2;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textPrice2;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvIcon;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvNumberCoupon;
    @NonNull
    public final TextView tvPromotion;

    /**
     * Parameters follow alphabetical field order. With nine TextViews and four LinearLayouts
     * sharing types, a subclass passing them out of order would compile yet bind the wrong views.
     */
    protected ItemPromotionDialogBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final ProductView ivImg, final ImageView ivPromotionNext, final LinearLayout llGiftCoupon
            , final LinearLayout llGiftProducts, final LinearLayout llPromotion, final LinearLayout llPromotionGift
            , final RLinearLayout rllCoupon1, final RLinearLayout rllCoupon2, final TextView textDescribe
            , final TextView textDescribe2, final TextView textPrice, final TextView textPrice2
            , final TextView tvGiftName, final TextView tvIcon, final TextView tvNumber
            , final TextView tvNumberCoupon, final TextView tvPromotion) {
        // _localFieldCount sizes the base class's observed-field table; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivPromotionNext = ivPromotionNext;
        this.llGiftCoupon = llGiftCoupon;
        this.llGiftProducts = llGiftProducts;
        this.llPromotion = llPromotion;
        this.llPromotionGift = llPromotionGift;
        this.rllCoupon1 = rllCoupon1;
        this.rllCoupon2 = rllCoupon2;
        this.textDescribe = textDescribe;
        this.textDescribe2 = textDescribe2;
        this.textPrice = textPrice;
        this.textPrice2 = textPrice2;
        this.tvGiftName = tvGiftName;
        this.tvIcon = tvIcon;
        this.tvNumber = tvNumber;
        this.tvNumberCoupon = tvNumberCoupon;
        this.tvPromotion = tvPromotion;
    }

    /**
     * Main entry when a parent exists: root gives layout params, and attachToRoot decides whether
     * the item root is added to it.
     */
    @NonNull
    public static ItemPromotionDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                     final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component, then follows the explicit-component path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPromotionDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                     final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The type argument fixes the return type, and the layout id picks the concrete binding
        // built from the tree.
        return ViewDataBinding.<ItemPromotionDialogBinding>inflateInternal(inflater, R.layout.item_promotion_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPromotionDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as the explicit-component overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPromotionDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Null parent and no attach: the root is inflated detached, without parent layout params.
        return ViewDataBinding.<ItemPromotionDialogBinding>inflateInternal(inflater, R.layout.item_promotion_dialog, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_promotion_dialog rather than inflating one.
     */
    public static ItemPromotionDialogBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPromotionDialogBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Delegates to the base bind with this layout id; the cast narrows its result to this
        // type.
        return (ItemPromotionDialogBinding) bind(component, view, R.layout.item_promotion_dialog);
    }
}
