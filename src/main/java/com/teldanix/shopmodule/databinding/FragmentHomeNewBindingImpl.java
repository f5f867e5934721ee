/*
 * Gives the views of the new home fragment layout typed fields. A static table maps 35 view ids to
 * slots 1 to 35. The base mapper walks the inflated tree once and fills a 36-slot array, and the
 * constructor hands each slot to the parent binding. There are no layout variables or observed
 * fields, so the only state is a dirty flag. The constructor marks it pending and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.teldanix.shopmodule.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldanix.shopmodule.R;

public class FragmentHomeNewBindingImpl extends FragmentHomeNewBinding {

    /**
     * Null, so mapBindings gets no included-layout table; every slot comes from sViewsWithIds or
     * the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids use
     * 1 to 35, each once with no gaps.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.mAppBarLayout, 2);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 3);
        sViewsWithIds.put(R.id.top_part, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.ll_root, 7);
        sViewsWithIds.put(R.id.view_top, 8);
        sViewsWithIds.put(R.id.ll_page_name, 9);
        sViewsWithIds.put(R.id.tv_page_name, 10);
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.ll_search, 12);
        sViewsWithIds.put(R.id.ll_scan, 13);
        sViewsWithIds.put(R.id.iv_scan, 14);
        sViewsWithIds.put(R.id.tv_search, 15);
        sViewsWithIds.put(R.id.iv_cart, 16);
        sViewsWithIds.put(R.id.tv_count, 17);
        sViewsWithIds.put(R.id.view_red_point, 18);
        sViewsWithIds.put(R.id.tab_layout_fl, 19);
        sViewsWithIds.put(R.id.tab, 20);
        sViewsWithIds.put(R.id.pager, 21);
        sViewsWithIds.put(R.id.top_part2, 22);
        sViewsWithIds.put(R.id.simple_rv, 23);
        sViewsWithIds.put(R.id.ll_empty, 24);
        sViewsWithIds.put(R.id.view_top_empty, 25);
        sViewsWithIds.put(R.id.ll_empty_search, 26);
        sViewsWithIds.put(R.id.tv_empty_search, 27);
        sViewsWithIds.put(R.id.iv_home_empty, 28);
        sViewsWithIds.put(R.id.tv_floating_icp, 29);
        sViewsWithIds.put(R.id.floatingEntry, 30);
        sViewsWithIds.put(R.id.floating_pagImg, 31);
        sViewsWithIds.put(R.id.floating_staticImg, 32);
        sViewsWithIds.put(R.id.floating_close_iv, 33);
        sViewsWithIds.put(R.id.text_count_down, 34);
        sViewsWithIds.put(R.id.iv_skeleton, 35);

    }

    /**
     * Root ConstraintLayout read from slot 0; in this class it is used just to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1; 0 means nothing left to apply.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeNewBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // 36 is the array length: the highest slot in sViewsWithIds is 35, plus slot 0 for the
        // root. It must stay one above the largest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentHomeNewBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // Views go in the order of the parent constructor's parameters, not slot order. That is
        // why slot 3 comes first and slot 1 much later. Moving an argument or changing a cast type
        // sends a view to the wrong field. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3], (android.widget.ImageView) bindings[33], (android.widget.FrameLayout) bindings[30], (org.libpag.PAGView) bindings[31], (android.widget.ImageView) bindings[32], (android.widget.ImageView) bindings[5], (com.jk.libbase.weiget.CircleImageView) bindings[16], (android.widget.ImageView) bindings[28], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[35], (android.widget.LinearLayout) bindings[24], (android.widget.LinearLayout) bindings[26], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (com.google.android.material.appbar.AppBarLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[21], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[23], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1], (com.google.android.material.tabs.TabLayout) bindings[20], (android.widget.FrameLayout) bindings[19], (com.teldanix.shopmodule.widget.CountDownTextView) bindings[34], (android.widget.FrameLayout) bindings[4], (androidx.core.widget.NestedScrollView) bindings[22], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[15], (android.view.View) bindings[18], (android.view.View) bindings[8], (android.view.View) bindings[25]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag the mapper read from the root. setRootTag then stores this binding
        // on the root view so it can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings pending and schedules a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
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
        // No variable is stored: the value is discarded and every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, no change notice ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions to evaluate, so views are left as
        // inflated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
