package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garneno.kingpharmacist.R;

/**
 * Data-binding base for activity_medication_set_notify. No screen of the tree inflates it; the
 * module's mapper names it, so it binds the layout's root only.
 */
public abstract class ActivityMedicationSetNotifyBinding extends ViewDataBinding {
  protected ActivityMedicationSetNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMedicationSetNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMedicationSetNotifyBinding>inflateInternal(inflater, R.layout.activity_medication_set_notify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
