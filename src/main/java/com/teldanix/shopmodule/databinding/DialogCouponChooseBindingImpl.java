/*
 * Supplies the concrete binding for dialog_coupon_choose. mapBindings fills an eleven-slot array
 * with the root and ten views found by ID, the private constructor casts each slot to the parent's
 * field type, and the root LinearLayout is kept separately. The binding declares no variables or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty bit.
 */
package com.teldanix.shopmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldanix.shopmodule.R;

public class DialogCouponChooseBindingImpl extends DialogCouponChooseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indices the private constructor reads. For example,
        // empty_layout is put at 10 and read back as bindings[10] for emptyLayout.
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.iv_close_parent, 2);
        sViewsWithIds.put(R.id.text_one, 3);
        sViewsWithIds.put(R.id.text_one_index, 4);
        sViewsWithIds.put(R.id.text_two, 5);
        sViewsWithIds.put(R.id.text_two_index, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.linear_button_parent, 8);
        sViewsWithIds.put(R.id.text_ok, 9);
        sViewsWithIds.put(R.id.empty_layout, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCouponChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 11 slots: index 0 for the root plus the ten mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogCouponChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast from slots in the parent's parameter order, not slot order, so slot
        // 10 comes first and slot 1 fifth.
        super(bindingComponent, root, 0
            , (com.teldanix.shopmodule.widget.EmptyView) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.ruffian.library.widget.RView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.ruffian.library.widget.RView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared; there are no view updates to perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
