/*
 * Builds the binding for include_no_health by letting mapBindings collect the tagged views into a
 * one-slot array, then passing slot 0 up to the base class as clEmpty. Since there are no
 * variables, its dirty-flag cycle is a single bit that invalidateAll sets and executeBindings
 * clears.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * include_no_health binds no variables: the root (slot 0) is clEmpty.
 */
public class IncludeNoHealthBindingImpl extends IncludeNoHealthBinding  {

    public IncludeNoHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 sizes the bindings array for one view, and the two null tables mean no nested
        // layouts and no id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, null));
    }
    private IncludeNoHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Drops the tag the layout left on the root during mapping, so that setRootTag can store
        // this binding on the view instead.
        this.clEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only thing to track is a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views here; clearing the flag is the whole of a bind pass.
            mDirtyFlags = 0;
        }
    }
}
