/*
 * Wraps the dialog_basic_sickness layout, holding its ConstraintLayout root, sixteen child views
 * and a nested DialogCommonHeaderBinding for the included header. The inflate overloads create the
 * tree and call bind, which walks the ids in a fixed order and alone builds an instance. Because
 * the constructor runs only after every lookup has succeeded, all public fields, including the
 * nested binding, are non-null in any returned object. If any id is absent, bind throws a
 * NullPointerException naming it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.ui.widget.recyclerView.HealthRecyclerView;
import com.garneno.kingpharmacist.R;

public final class DialogBasicSicknessBinding implements ViewBinding {
  /**
   * The same object as clContent; bind assigns both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * A binding for the included header, not a raw view: bind finds the include root and wraps it
   * with DialogCommonHeaderBinding.bind.
   */
  @NonNull
  public final DialogCommonHeaderBinding include;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RelativeLayout rlEmptySearch;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final HealthRecyclerView rvPeriods;

  @NonNull
  public final HealthRecyclerView rvSearchSickness;

  @NonNull
  public final HealthRecyclerView rvSickness;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvPeriods;

  @NonNull
  public final TextView tvSicknessEx;

  @NonNull
  public final TextView tvSicknessTime;

  @NonNull
  public final TextView tvTime;

  private DialogBasicSicknessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSearch,
      @NonNull EditText etSearch, @NonNull DialogCommonHeaderBinding include,
      @NonNull ImageView ivDelete, @NonNull NestedScrollView nestedScroll,
      @NonNull RelativeLayout rlEmptySearch, @NonNull RelativeLayout rlTime,
      @NonNull HealthRecyclerView rvPeriods, @NonNull HealthRecyclerView rvSearchSickness,
      @NonNull HealthRecyclerView rvSickness, @NonNull TextView tvCommon,
      @NonNull TextView tvPeriods, @NonNull TextView tvSicknessEx,
      @NonNull TextView tvSicknessTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.include = include;
    this.ivDelete = ivDelete;
    this.nestedScroll = nestedScroll;
    this.rlEmptySearch = rlEmptySearch;
    this.rlTime = rlTime;
    this.rvPeriods = rvPeriods;
    this.rvSearchSickness = rvSearchSickness;
    this.rvSickness = rvSickness;
    this.tvCommon = tvCommon;
    this.tvPeriods = tvPeriods;
    this.tvSicknessEx = tvSicknessEx;
    this.tvSicknessTime = tvSicknessTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root has no layout params from a container.
   */
  @NonNull
  public static DialogBasicSicknessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, since attachToRoot is false; attaching is done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogBasicSicknessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_basic_sickness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each search, so a break leaves the first id that was not found.
   * Example: if cl_search and et_search are found but include is absent, id is R.id.include when
   * the block exits, and the message names include. Any later lookup is not attempted.
   */
  @NonNull
  public static DialogBasicSicknessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContent is not looked up by id; it is the root itself, so this cast runs first and
      // throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      // This id comes from the com.jk.personal R class, while the other ids use this app's R.
      id = com.jk.personal.R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include;
      // Typed as a plain View because only its subtree matters; it is handed to the header binding
      // below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs as soon as the include view is found, before the remaining lookups, so any failure
      // inside the header's bind happens at this point, before the later ids are checked.
      DialogCommonHeaderBinding binding_include = DialogCommonHeaderBinding.bind(include);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rl_empty_search;
      RelativeLayout rlEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptySearch == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rv_periods;
      HealthRecyclerView rvPeriods = ViewBindings.findChildViewById(rootView, id);
      if (rvPeriods == null) {
        break missingId;
      }

      id = R.id.rv_search_sickness;
      HealthRecyclerView rvSearchSickness = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchSickness == null) {
        break missingId;
      }

      id = R.id.rv_sickness;
      HealthRecyclerView rvSickness = ViewBindings.findChildViewById(rootView, id);
      if (rvSickness == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_periods;
      TextView tvPeriods = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriods == null) {
        break missingId;
      }

      id = R.id.tv_sickness_ex;
      TextView tvSicknessEx = ViewBindings.findChildViewById(rootView, id);
      if (tvSicknessEx == null) {
        break missingId;
      }

      id = R.id.tv_sickness_time;
      TextView tvSicknessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSicknessTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clContent, so getRoot and clContent
      // return the same object.
      return new DialogBasicSicknessBinding((ConstraintLayout) rootView, clContent, clSearch,
          etSearch, binding_include, ivDelete, nestedScroll, rlEmptySearch, rlTime, rvPeriods,
          rvSearchSickness, rvSickness, tvCommon, tvPeriods, tvSicknessEx, tvSicknessTime, tvTime);
    }
    // Reached only by a break; the int id becomes its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
