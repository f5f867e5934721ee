/*
 * Binds the order-cancel dialog layout, which has an RLinearLayout root, to final fields. The
 * fields are a NumberEditText, the FrameLayout around it, a RecyclerView and two text views. Both
 * inflate overloads build the view tree and pass it to bind. bind finds every child once and fails
 * with a NullPointerException naming the first ID it cannot find. The binding only holds
 * references and sets no content on any view.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldanix.shopmodule.widget.NumberEditText;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * 取消订单在线问诊
 */
public final class DialogBottomInquiryOrderCancelBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final NumberEditText editDescribe;

  @NonNull
  public final FrameLayout frameEditParent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  private DialogBottomInquiryOrderCancelBinding(@NonNull RLinearLayout rootView,
      @NonNull NumberEditText editDescribe, @NonNull FrameLayout frameEditParent,
      @NonNull RecyclerView recycler, @NonNull TextView textCancel, @NonNull TextView textOk) {
    this.rootView = rootView;
    this.editDescribe = editDescribe;
    this.frameEditParent = frameEditParent;
    this.recycler = recycler;
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomInquiryOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomInquiryOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, which bind needs.
    // Adding the view to the parent afterwards gives the same placement, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_inquiry_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomInquiryOrderCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The shared id is set before each search, so the throw below always reports exactly the
      // view whose lookup failed.
      id = R.id.edit_describe;
      NumberEditText editDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editDescribe == null) {
        break missingId;
      }

      id = R.id.frame_edit_parent;
      FrameLayout frameEditParent = ViewBindings.findChildViewById(rootView, id);
      if (frameEditParent == null) {
        break missingId;
      }

      // recycler and text_ok take their IDs from the com.jk.personal R class and the rest from
      // this module's R. The lookup compares only the integer, so the layout's views must carry
      // those exact values.
      id = com.jk.personal.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an RLinearLayout.
      return new DialogBottomInquiryOrderCancelBinding((RLinearLayout) rootView, editDescribe,
          frameEditParent, recycler, textCancel, textOk);
    }
    // Example: if edit_describe is found but frame_edit_parent is not, the block exits at the
    // second check, and the message carries the frame_edit_parent resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
