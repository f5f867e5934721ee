/*
 * Binds the item_add_notify_goods layout into five fields under a ConstraintLayout root: an arrow
 * ImageView, a RoundedImageView, two TextViews and a plain View. Both inflate overloads end in
 * bind. bind looks the ids up in declaration order and throws a NullPointerException naming the
 * first one missing. Two of the ids come from com.jk.personal.R and three from this package's R,
 * and all five must resolve under the same root.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAddNotifyGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as RoundedImageView, so the child with id iv_img must be that class, or a subclass of
   * it, for the assignment to hold.
   */
  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vLine;

  private ItemAddNotifyGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RoundedImageView ivImg, @NonNull TextView tvName,
      @NonNull TextView tvTag, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImg = ivImg;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNotifyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNotifyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_notify_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNotifyGoodsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // iv_arrow and tv_name are both taken from com.jk.personal.R. The matching children must
      // carry those constants' values.
      id = com.jk.personal.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // vLine is held as a plain View, so any view type with this id is accepted.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The ConstraintLayout cast is checked only at
      // this point, so a root of another type throws a ClassCastException here.
      return new ItemAddNotifyGoodsBinding((ConstraintLayout) rootView, ivArrow, ivImg, tvName,
          tvTag, vLine);
    }
    // getResourceName supplies the package:type/name text for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
