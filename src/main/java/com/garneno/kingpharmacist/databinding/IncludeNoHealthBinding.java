/*
 * Declares the typed view field and the two ways to obtain this binding: inflate builds the views
 * from the layout resource, and bind wraps a view already inflated from it. Both use the default
 * binding component.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garneno.kingpharmacist.R;

/**
 * Data-binding base for include_no_health, the health page's "no person yet" panel; its root is
 * clEmpty.
 */
public abstract class IncludeNoHealthBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it always refers to the view the implementation
   * passed in.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  protected IncludeNoHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored exactly as given by the subclass, which supplies it from the mapped views.
    this.clEmpty = clEmpty;
  }

  @NonNull
  public static IncludeNoHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's meaning: when it is true and root is not null, the
    // inflated view is added to root.
    return ViewDataBinding.<IncludeNoHealthBinding>inflateInternal(inflater, R.layout.include_no_health, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoHealthBinding bind(@NonNull View view) {
    // Expects a view inflated from include_no_health; the layout id tells the mapper which binding
    // class to build.
    return (IncludeNoHealthBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_no_health);
  }
}
