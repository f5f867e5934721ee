/*
 * Declares the data-binding holder for a goods search result item, with eleven view references
 * captured at construction and a family of static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the goods list layout id. Both bind overloads end in
 * ViewDataBinding.bind with that same id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent. The concrete subclass locates the views and passes them to
 * the constructor, which stores them in final fields.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garneno.kingpharmacist.R;

public abstract class ItemSearchGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGoods;

  @NonNull
  public final FrameLayout flPharmacyLogo;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImgStockout;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llGoodsView;

  @NonNull
  public final TextView tvGoodsBrief;

  @NonNull
  public final TextView tvGoodsFactory;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final View vLine;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and it is forwarded
   * unchanged to ViewDataBinding. The view arguments are stored as given, with no null checks.
   */
  protected ItemSearchGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGoods, FrameLayout flPharmacyLogo, ImageView ivEmptyImg, ImageView ivImg,
      ImageView ivImgStockout, LinearLayout llGoods, LinearLayout llGoodsView, TextView tvGoodsBrief,
      TextView tvGoodsFactory, TextView tvGoodsName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGoods = cvGoods;
    this.flPharmacyLogo = flPharmacyLogo;
    this.ivEmptyImg = ivEmptyImg;
    this.ivImg = ivImg;
    this.ivImgStockout = ivImgStockout;
    this.llGoods = llGoods;
    this.llGoodsView = llGoodsView;
    this.tvGoodsBrief = tvGoodsBrief;
    this.tvGoodsFactory = tvGoodsFactory;
    this.tvGoodsName = tvGoodsName;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one. The result is
    // whatever binding inflateInternal creates for this layout id, cast to this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The DataBindingComponent is passed as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchGoodsListBinding>inflateInternal(inflater, R.layout.item_search_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The DataBindingComponent is passed as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemSearchGoodsListBinding>inflateInternal(inflater, R.layout.item_search_goods_list, null, false, component);
  }

  @NonNull
  public static ItemSearchGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The DataBindingComponent is passed as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemSearchGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind, passing the layout id so the matching
    // binding is chosen, and casts the result to this type.
    return (ItemSearchGoodsListBinding)bind(component, view, R.layout.item_search_goods_list);
  }
}
