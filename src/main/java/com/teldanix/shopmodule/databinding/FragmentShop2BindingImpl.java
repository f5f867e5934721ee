/*
 * Concrete binding for fragment_shop_2. It maps 17 view ids to slots 1 to 17, collects the views
 * in one pass over the inflated tree and hands them to FragmentShop2Binding's constructor. With no
 * variables or observed fields, a rebind only clears a dirty flag.
 */
package com.teldanix.shopmodule.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldanix.shopmodule.R;

public class FragmentShop2BindingImpl extends FragmentShop2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids take 1 to 17, each once.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.mAppBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.ll_root, 4);
        sViewsWithIds.put(R.id.view_top, 5);
        sViewsWithIds.put(R.id.ll_top, 6);
        sViewsWithIds.put(R.id.ll_search, 7);
        sViewsWithIds.put(R.id.iv_scan, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
        sViewsWithIds.put(R.id.iv_cart, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.floatingEntry, 12);
        sViewsWithIds.put(R.id.floating_pagImg, 13);
        sViewsWithIds.put(R.id.floating_staticImg, 14);
        sViewsWithIds.put(R.id.floating_close_iv, 15);
        sViewsWithIds.put(R.id.login_guide_rl, 16);
        sViewsWithIds.put(R.id.text_count_down, 17);

    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 reads as pending until the constructor's invalidateAll sets it to 1; executeBindings sets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentShop2BindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // 18 is the array size: highest slot 17 plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentShop2BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // Views go in the parent's alphabetical parameter order, so slot 15 (floating_close_iv)
        // comes first and slot 5 (view_top) last. Each cast must match its parameter type.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[15], (android.widget.FrameLayout) bindings[12], (org.libpag.PAGView) bindings[13], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[8], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[6], (android.widget.RelativeLayout) bindings[16], (com.google.android.material.appbar.AppBarLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[11], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1], (com.teldanix.shopmodule.widget.CountDownTextView) bindings[17], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3], (android.widget.TextView) bindings[9], (android.view.View) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag read from the root; setRootTag then links this binding to the root
        // view.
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
        // Runs outside the lock and schedules executeBindings rather than calling it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The value is discarded and every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
