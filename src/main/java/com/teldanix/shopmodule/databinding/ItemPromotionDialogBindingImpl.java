/*
 * Concrete binding for item_promotion_dialog. It maps 17 view ids to slots 1 to 17, collects the
 * views in one pass and hands them to ItemPromotionDialogBinding's constructor. A dirty flag is
 * its only state: the constructor sets it and schedules a rebind, and executeBindings clears it.
 */
package com.teldanix.shopmodule.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldanix.shopmodule.R;

public class ItemPromotionDialogBindingImpl extends ItemPromotionDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids take 1 to 17, each once.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_promotion, 1);
        sViewsWithIds.put(R.id.tv_icon, 2);
        sViewsWithIds.put(R.id.tv_promotion, 3);
        sViewsWithIds.put(R.id.iv_promotion_next, 4);
        sViewsWithIds.put(R.id.ll_promotion_gift, 5);
        sViewsWithIds.put(R.id.ll_gift_products, 6);
        sViewsWithIds.put(R.id.iv_img, 7);
        sViewsWithIds.put(R.id.tv_gift_name, 8);
        sViewsWithIds.put(R.id.tv_number, 9);
        sViewsWithIds.put(R.id.ll_gift_coupon, 10);
        sViewsWithIds.put(R.id.rll_coupon_1, 11);
        sViewsWithIds.put(R.id.text_price, 12);
        sViewsWithIds.put(R.id.text_describe, 13);
        sViewsWithIds.put(R.id.rll_coupon_2, 14);
        sViewsWithIds.put(R.id.text_price2, 15);
        sViewsWithIds.put(R.id.text_describe2, 16);
        sViewsWithIds.put(R.id.tv_number_coupon, 17);

    }

    /**
     * The root here is a LinearLayout, unlike the ConstraintLayout roots of the fragment bindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 counts as pending until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemPromotionDialogBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // 18 is the array size: highest slot 17 plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemPromotionDialogBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // Views go in the parent's alphabetical parameter order, so slot 7 (iv_img) comes first
        // and slot 3 (tv_promotion) last. Each cast must match its parameter type.
        super(bindingComponent, root, 0, (com.teldanix.shopmodule.widget.ProductView) bindings[7], (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[5], (com.ruffian.library.widget.RLinearLayout) bindings[11], (com.ruffian.library.widget.RLinearLayout) bindings[14], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[3]
        );
        // The cast throws ClassCastException if slot 0 holds anything other than a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings pending and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero, including the initial -1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Nothing is stored, and every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so no change notice leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; views keep their inflated state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
