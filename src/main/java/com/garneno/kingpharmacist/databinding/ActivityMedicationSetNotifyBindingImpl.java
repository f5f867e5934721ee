/*
 * Binding implementation whose life cycle is a single dirty bit. The constructor tags the root and
 * calls invalidateAll, which sets the bit and asks for a rebind, and executeBindings just clears
 * it again.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * activity_medication_set_notify binds no variables and no views beyond its root.
 */
public class ActivityMedicationSetNotifyBindingImpl extends ActivityMedicationSetNotifyBinding  {

    public ActivityMedicationSetNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Clears whatever tag inflation left on the root before setRootTag stores this binding
        // there, so later lookups from the view find this object.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call resets it to 0x1, so 0x1
     * and 0 are the only values it takes after construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
