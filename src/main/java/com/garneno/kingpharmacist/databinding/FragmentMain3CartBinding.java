/*
 * Binds the fragment_main3_cart layout, holding references to its ConstraintLayout root and
 * twenty-one views. These include a TabLayout, a ViewPager2, a SmartRefreshLayout, two Layer
 * helpers and eight TextViews. inflate creates the view tree and passes its root to bind, which
 * resolves each child by id in a fixed order and throws for the first one that is absent. vRoot is
 * the root itself, so getRoot() and vRoot return the same object.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garneno.kingpharmacist.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMain3CartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final Button buttonSure2;

  @NonNull
  public final TabLayout cartTitleTab;

  @NonNull
  public final ImageView cbAll;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final View divider8;

  /**
   * A Layer is a ConstraintLayout helper that acts on the views it references. Changes such as
   * visibility or translation made on it apply to that group of views, not to content of its own.
   */
  @NonNull
  public final Layer layerBottom;

  @NonNull
  public final Layer layerDelete;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvNavRight;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvYmoney;

  /**
   * Same object as rootView. The layout's root carries this id, so bind assigns it by casting the
   * root instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final View viewBar;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Arguments are assigned by position, and many neighbouring parameters share a type, such as the
   * run of TextViews. A call that swaps two of them still compiles but binds the wrong views.
   */
  private FragmentMain3CartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNavBack, @NonNull Button buttonSure2,
      @NonNull TabLayout cartTitleTab, @NonNull ImageView cbAll,
      @NonNull ConstraintLayout clBottom, @NonNull View divider8, @NonNull Layer layerBottom,
      @NonNull Layer layerDelete, @NonNull RelativeLayout rlTitle,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textView17,
      @NonNull TextView textView20, @NonNull TextView tvCheckAll, @NonNull TextView tvNavRight,
      @NonNull TextView tvNavTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvYmoney, @NonNull ConstraintLayout vRoot, @NonNull View viewBar,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.buttonSure2 = buttonSure2;
    this.cartTitleTab = cartTitleTab;
    this.cbAll = cbAll;
    this.clBottom = clBottom;
    this.divider8 = divider8;
    this.layerBottom = layerBottom;
    this.layerDelete = layerDelete;
    this.rlTitle = rlTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView17 = textView17;
    this.textView20 = textView20;
    this.tvCheckAll = tvCheckAll;
    this.tvNavRight = tvNavRight;
    this.tvNavTitle = tvNavTitle;
    this.tvSubmit = tvSubmit;
    this.tvTotalMoney = tvTotalMoney;
    this.tvYmoney = tvYmoney;
    this.vRoot = vRoot;
    this.viewBar = viewBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain3CartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain3CartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the new root for bind. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main3_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain3CartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run top to bottom in field order, so when several views are missing the message
      // names the earliest one. For example, button_sure2 is reported before cb_all.
      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.button_sure2;
      Button buttonSure2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSure2 == null) {
        break missingId;
      }

      id = R.id.cart_title_tab;
      TabLayout cartTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleTab == null) {
        break missingId;
      }

      id = R.id.cb_all;
      ImageView cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.layer_bottom;
      Layer layerBottom = ViewBindings.findChildViewById(rootView, id);
      if (layerBottom == null) {
        break missingId;
      }

      id = R.id.layer_delete;
      Layer layerDelete = ViewBindings.findChildViewById(rootView, id);
      if (layerDelete == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // smartRefreshLayout and tvSubmit take their ids from the com.jk.personal R class, and the
      // other lookups use this app's R. Matching uses only the integer value.
      id = com.jk.personal.R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_nav_right;
      TextView tvNavRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNavRight == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_ymoney;
      TextView tvYmoney = ViewBindings.findChildViewById(rootView, id);
      if (tvYmoney == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById searches the root's descendants and does
      // not return the root itself. vRoot is therefore the root cast directly, and id keeps the
      // last looked-up value.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView and vRoot receive the same object. A root that is not a ConstraintLayout would
      // already have thrown ClassCastException at the vRoot cast, once every earlier lookup had
      // succeeded.
      return new FragmentMain3CartBinding((ConstraintLayout) rootView, btnNavBack, buttonSure2,
          cartTitleTab, cbAll, clBottom, divider8, layerBottom, layerDelete, rlTitle,
          smartRefreshLayout, textView17, textView20, tvCheckAll, tvNavRight, tvNavTitle, tvSubmit,
          tvTotalMoney, tvYmoney, vRoot, viewBar, vp);
    }
    // Reached only through a break, so id is the id of the first failed lookup, and
    // getResourceName gives it a readable name. If rootView is not a ViewGroup, findChildViewById
    // returns null at once, and btn_nav_back is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
