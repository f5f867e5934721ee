/*
 * Binds the alarm-time dialog layout to final fields: five text views and three WheelView widgets
 * from com.contrarywind.view, under a ConstraintLayout root. Both inflate overloads end in bind,
 * which searches the root's children for all eight IDs once. bind returns only when every child is
 * found. Otherwise it throws a NullPointerException naming the first missing ID in field order.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.garneno.kingpharmacist.R;

/**
 * 闹钟时间选择
 */
public final class DialogClockAlertTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvCenter;

  @NonNull
  public final WheelView wvLeft;

  @NonNull
  public final WheelView wvRight;

  private DialogClockAlertTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvColon, @NonNull TextView tvConfirm,
      @NonNull TextView tvDay, @NonNull TextView tvTitle, @NonNull WheelView wvCenter,
      @NonNull WheelView wvLeft, @NonNull WheelView wvRight) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvColon = tvColon;
    this.tvConfirm = tvConfirm;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.wvCenter = wvCenter;
    this.wvLeft = wvLeft;
    this.wvRight = wvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockAlertTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockAlertTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout parameters and
    // still returns this layout's root to bind. attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_clock_alert_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockAlertTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of the block leaves the failing ID
    // there for the message.
    missingId: {
      // tv_cancel, tv_confirm and tv_title use the com.jk.personal R class, and the other five use
      // this module's R. findChildViewById matches only the integer ID, so the layout must use
      // those same values.
      id = com.jk.personal.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three wheels are looked up center, left, right, which is the field order and not their
      // names' left-to-right order. When several wheels are missing, wv_center is the one
      // reported.
      id = R.id.wv_center;
      WheelView wvCenter = ViewBindings.findChildViewById(rootView, id);
      if (wvCenter == null) {
        break missingId;
      }

      id = R.id.wv_left;
      WheelView wvLeft = ViewBindings.findChildViewById(rootView, id);
      if (wvLeft == null) {
        break missingId;
      }

      id = R.id.wv_right;
      WheelView wvRight = ViewBindings.findChildViewById(rootView, id);
      if (wvRight == null) {
        break missingId;
      }

      // All eight children were found; the cast requires the layout root to be a ConstraintLayout.
      return new DialogClockAlertTimeBinding((ConstraintLayout) rootView, tvCancel, tvColon,
          tvConfirm, tvDay, tvTitle, wvCenter, wvLeft, wvRight);
    }
    // Example: if every view up to wv_left is present but wv_right is absent, the last check
    // breaks with id equal to R.id.wv_right, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
