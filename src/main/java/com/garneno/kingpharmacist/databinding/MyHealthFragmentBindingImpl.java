/*
 * Data-binding implementation for the health screen. mapBindings walks the inflated view tree once
 * and places the root, the content column, the included empty-panel binding and fourteen id-tagged
 * views into a 17-slot array, which the constructor hands to the generated superclass. Setters
 * only record a dirty bit and request a rebind; executeBindings later applies the pending bits.
 * The included binding is driven alongside this one: invalidation, pending checks, lifecycle owner
 * and execution are all forwarded to it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garneno.kingpharmacist.R;

/**
 * Binds my_health_fragment. isRecordNotEmpty shows the people card and hides the empty panel
 * (include_no_health, included under the content column tagged binding_1), or the other way round.
 */
public class MyHealthFragmentBindingImpl extends MyHealthFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the size of the bindings array: slot 0 is the root, 1 the content column, 2 the
        // include, and 3 to 16 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the view at slot 1, and its binding is stored at slot 2, which
        // the constructor casts to IncludeNoHealthBinding.
        sIncludes.setIncludes(1,
            new String[] {"include_no_health"},
            new int[] {2},
            new int[] {R.layout.include_no_health});
        // Each id maps to the slot its view lands in, so changing a number here means moving the
        // matching cast in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.cv_calendar, 4);
        sViewsWithIds.put(R.id.iv_health_record, 5);
        sViewsWithIds.put(R.id.iv_navigation_header, 6);
        sViewsWithIds.put(R.id.iv_navigation_switch, 7);
        sViewsWithIds.put(R.id.linear_navigation_people_parent, 8);
        sViewsWithIds.put(R.id.ll_title, 9);
        sViewsWithIds.put(R.id.nsv_health_log, 10);
        sViewsWithIds.put(R.id.recycle_navigation_people, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.smartRefreshLayout, 13);
        sViewsWithIds.put(R.id.tv_more, 14);
        sViewsWithIds.put(R.id.tv_navigation_name, 15);
        sViewsWithIds.put(R.id.view_navigation_holder, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MyHealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MyHealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garneno.kingpharmacist.ui.widget.DrugHelperCardView) bindings[3]
            , (com.haibin.calendarview.CalendarView) bindings[4]
            , (IncludeNoHealthBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // The content column has no id, so it is reachable only through its slot; clearing its tag
        // removes the binding marker the layout left on it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first bind, so visibility is set even if no variable is ever assigned.
        invalidateAll();
    }

    // flag 0 (0x1L): includeEmpty, flag 1 (0x2L): isRecordNotEmpty, flag 2 (0x4L): null
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        // Resets to only the 0x4 bit; executeBindings tests 0x6, so a full invalidation still
        // recomputes the visibility.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidation is forwarded so the empty panel's own bindings also rerun.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, the screen still counts as pending while the include has work.
        return includeEmpty.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.isRecordNotEmpty is 1 in this module's mapper.
        if (variableId == 1) {
            // A value that is not a Boolean throws ClassCastException here. Any other id returns
            // false, telling the caller the variable is not part of this layout.
            setIsRecordNotEmpty((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setIsRecordNotEmpty(@Nullable Boolean IsRecordNotEmpty) {
        this.mIsRecordNotEmpty = IsRecordNotEmpty;
        synchronized(this) {
            // Sets only the isRecordNotEmpty bit under the lock; the view change happens later in
            // executeBindings, not in this call.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same owner, so both bindings follow one lifecycle.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this layout observes no observable fields, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns null into false, so before the variable is set, or while it is null,
            // the card is gone and the empty panel shows.
            boolean notEmpty = androidx.databinding.ViewDataBinding.safeUnbox(mIsRecordNotEmpty);
            this.card.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
            // The include's root is toggled opposite to the card, so after every pass exactly one
            // of the two is visible.
            this.includeEmpty.getRoot().setVisibility(notEmpty ? View.GONE : View.VISIBLE);
        }
        // Runs the include's pending bindings after this layout's own.
        executeBindingsOn(includeEmpty);
    }
}
