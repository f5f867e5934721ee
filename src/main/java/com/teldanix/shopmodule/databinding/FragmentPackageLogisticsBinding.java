/*
 * Binds the fragment_package_logistics layout and exposes its RecyclerView as rv. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts. A concrete subclass supplies the view lookup and the binding
 * logic.
 */
package com.teldanix.shopmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.shopmodule.R;

public abstract class FragmentPackageLogisticsBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor and final, so it stays the same RecyclerView instance for the
   * binding's whole lifetime.
   */
  @NonNull
  public final RecyclerView rv;

  protected FragmentPackageLogisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentPackageLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPackageLogisticsBinding>inflateInternal(inflater, R.layout.fragment_package_logistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackageLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view stays detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentPackageLogisticsBinding>inflateInternal(inflater, R.layout.fragment_package_logistics, null, false, component);
  }

  @NonNull
  public static FragmentPackageLogisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageLogisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast only holds if that view came from this same
    // layout id.
    return (FragmentPackageLogisticsBinding)bind(component, view, R.layout.fragment_package_logistics);
  }
}
