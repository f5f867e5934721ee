/*
 * Binds the item_pharmacy layout, a ConstraintLayout root with twelve children, to typed fields.
 * The children are a FrameLayout, a constraint Group, two ImageViews, a RoundImageView, a plain
 * View, five TextViews and a DrawableCenterTextView. Both inflate overloads end in bind, which
 * checks each child in field order, stops at the first missing one and throws a
 * NullPointerException with its resource name. The iv_arrow id is read from com.jk.personal.R,
 * while the other eleven come from this package's R.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.utils.DrawableCenterTextView;
import com.jk.libbase.weiget.RoundImageView;
import com.garneno.kingpharmacist.R;

public final class ItemPharmacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPharmacyMore;

  @NonNull
  public final Group groupStop;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundImageView ivPharmacyLogo;

  @NonNull
  public final ImageView ivPharmacyMore;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvPharmacyName;

  /**
   * Distinct from tvPharmacyNumber below: this plain TextView is bound to tv_pharmacy_num, while
   * that one is bound to tv_pharmacy_number.
   */
  @NonNull
  public final TextView tvPharmacyNum;

  @NonNull
  public final DrawableCenterTextView tvPharmacyNumber;

  @NonNull
  public final TextView tvPharmacyPeriod;

  @NonNull
  public final TextView tvPharmacySpecification;

  @NonNull
  public final TextView tvPharmacyUsage;

  /**
   * Private, so instances only come from bind, which passes every child already checked as
   * non-null, in field order.
   */
  private ItemPharmacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPharmacyMore, @NonNull Group groupStop, @NonNull ImageView ivArrow,
      @NonNull RoundImageView ivPharmacyLogo, @NonNull ImageView ivPharmacyMore, @NonNull View line,
      @NonNull TextView tvPharmacyName,
      @NonNull TextView tvPharmacyNum, @NonNull DrawableCenterTextView tvPharmacyNumber,
      @NonNull TextView tvPharmacyPeriod, @NonNull TextView tvPharmacySpecification,
      @NonNull TextView tvPharmacyUsage) {
    this.rootView = rootView;
    this.flPharmacyMore = flPharmacyMore;
    this.groupStop = groupStop;
    this.ivArrow = ivArrow;
    this.ivPharmacyLogo = ivPharmacyLogo;
    this.ivPharmacyMore = ivPharmacyMore;
    this.line = line;
    this.tvPharmacyName = tvPharmacyName;
    this.tvPharmacyNum = tvPharmacyNum;
    this.tvPharmacyNumber = tvPharmacyNumber;
    this.tvPharmacyPeriod = tvPharmacyPeriod;
    this.tvPharmacySpecification = tvPharmacySpecification;
    this.tvPharmacyUsage = tvPharmacyUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. The root is attached afterwards through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pharmacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPharmacyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id before breaking out, so the first absent child in this
    // order is the one reported. For example, if fl_pharmacy_more and group_stop exist but
    // iv_arrow does not, the message names iv_arrow and the later nine children are never looked
    // up.
    missingId: {
      FrameLayout flPharmacyMore = ViewBindings.findChildViewById(rootView, R.id.fl_pharmacy_more);
      if (flPharmacyMore == null) {
        id = R.id.fl_pharmacy_more;
        break missingId;
      }

      Group groupStop = ViewBindings.findChildViewById(rootView, R.id.group_stop);
      if (groupStop == null) {
        id = R.id.group_stop;
        break missingId;
      }

      // This id comes from com.jk.personal.R rather than the local R, so the layout must use that
      // module's iv_arrow id.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.iv_arrow);
      if (ivArrow == null) {
        id = com.jk.personal.R.id.iv_arrow;
        break missingId;
      }

      RoundImageView ivPharmacyLogo = ViewBindings.findChildViewById(rootView, R.id.iv_pharmacy_logo);
      if (ivPharmacyLogo == null) {
        id = R.id.iv_pharmacy_logo;
        break missingId;
      }

      ImageView ivPharmacyMore = ViewBindings.findChildViewById(rootView, R.id.iv_pharmacy_more);
      if (ivPharmacyMore == null) {
        id = R.id.iv_pharmacy_more;
        break missingId;
      }

      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      TextView tvPharmacyName = ViewBindings.findChildViewById(rootView, R.id.tv_pharmacy_name);
      if (tvPharmacyName == null) {
        id = R.id.tv_pharmacy_name;
        break missingId;
      }

      TextView tvPharmacyNum = ViewBindings.findChildViewById(rootView, R.id.tv_pharmacy_num);
      if (tvPharmacyNum == null) {
        id = R.id.tv_pharmacy_num;
        break missingId;
      }

      // The generic lookup is cast to DrawableCenterTextView on assignment, so a view of another
      // class under tv_pharmacy_number throws ClassCastException.
      DrawableCenterTextView tvPharmacyNumber = ViewBindings.findChildViewById(rootView,
          R.id.tv_pharmacy_number);
      if (tvPharmacyNumber == null) {
        id = R.id.tv_pharmacy_number;
        break missingId;
      }

      TextView tvPharmacyPeriod = ViewBindings.findChildViewById(rootView, R.id.tv_pharmacy_period);
      if (tvPharmacyPeriod == null) {
        id = R.id.tv_pharmacy_period;
        break missingId;
      }

      TextView tvPharmacySpecification = ViewBindings.findChildViewById(rootView,
          R.id.tv_pharmacy_specification);
      if (tvPharmacySpecification == null) {
        id = R.id.tv_pharmacy_specification;
        break missingId;
      }

      TextView tvPharmacyUsage = ViewBindings.findChildViewById(rootView, R.id.tv_pharmacy_usage);
      if (tvPharmacyUsage == null) {
        id = R.id.tv_pharmacy_usage;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the arguments follow the
      // constructor's parameter order.
      return new ItemPharmacyBinding((ConstraintLayout) rootView, flPharmacyMore, groupStop,
          ivArrow, ivPharmacyLogo, ivPharmacyMore, line,
          tvPharmacyName, tvPharmacyNum, tvPharmacyNumber, tvPharmacyPeriod,
          tvPharmacySpecification, tvPharmacyUsage);
    }
    // Converts the recorded numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
