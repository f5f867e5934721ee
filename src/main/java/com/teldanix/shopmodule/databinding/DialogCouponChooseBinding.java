/*
 * Declares the abstract binding for dialog_coupon_choose. It holds final typed references to its
 * list, empty view, two text and indicator pairs, confirm text, close area, button row and shadow
 * view. Static inflate and bind overloads route through ViewDataBinding with the default
 * component, which produces the concrete subclass.
 */
package com.teldanix.shopmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.EmptyView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * Each field is assigned once by the constructor and marked non-null.
 */
public abstract class DialogCouponChooseBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyLayout;

  @NonNull
  public final FrameLayout ivCloseParent;

  @NonNull
  public final LinearLayout linearButtonParent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View shadow;

  @NonNull
  public final RTextView textOk;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final RView textOneIndex;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final RView textTwoIndex;

  /**
   * Parameters follow the alphabetical field order. textOne and textTwo share a type, as do
   * textOneIndex and textTwoIndex, so a swapped argument compiles yet binds the wrong view.
   */
  protected DialogCouponChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyLayout, FrameLayout ivCloseParent, LinearLayout linearButtonParent,
      RecyclerView recycler, View shadow, RTextView textOk, TextView textOne, RView textOneIndex,
      TextView textTwo, RView textTwoIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.ivCloseParent = ivCloseParent;
    this.linearButtonParent = linearButtonParent;
    this.recycler = recycler;
    this.shadow = shadow;
    this.textOk = textOk;
    this.textOne = textOne;
    this.textOneIndex = textOneIndex;
    this.textTwo = textTwo;
    this.textTwoIndex = textTwoIndex;
  }

  @NonNull
  public static DialogCouponChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated hierarchy to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_coupon_choose and returns its binding typed to this
    // class.
    return ViewDataBinding.<DialogCouponChooseBinding>inflateInternal(inflater, R.layout.dialog_coupon_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the dialog content comes back unattached for the caller to
    // place.
    return ViewDataBinding.<DialogCouponChooseBinding>inflateInternal(inflater, R.layout.dialog_coupon_choose, null, false, component);
  }

  public static DialogCouponChooseBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCouponChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being dialog_coupon_choose.
    return (DialogCouponChooseBinding)bind(component, view, R.layout.dialog_coupon_choose);
  }
}
