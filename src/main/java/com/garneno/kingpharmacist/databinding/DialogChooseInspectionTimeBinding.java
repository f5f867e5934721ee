/*
 * Binds the inspection-time picker layout to final fields, with a RelativeLayout root. The fields
 * are cancel, confirm and title text views and two WheelView widgets, one for the day and one for
 * a morning/afternoon choice. inflate builds the view tree and passes it to bind, which locates
 * all five children once. If any child is missing, bind throws a NullPointerException naming the
 * first missing ID. The binding only stores references; it fills no wheel with data.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.wheel.WheelView;
import com.garneno.kingpharmacist.R;

/**
 * 日期滚动选择器
 */
public final class DialogChooseInspectionTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelViewAmPm;

  @NonNull
  public final WheelView wheelViewDay;

  private DialogChooseInspectionTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull WheelView wheelViewAmPm, @NonNull WheelView wheelViewDay) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wheelViewAmPm = wheelViewAmPm;
    this.wheelViewDay = wheelViewDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseInspectionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseInspectionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind expects. The
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_inspection_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseInspectionTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three text view IDs come from the com.jk.personal R class and the two wheel IDs from
      // this module's R. Lookups follow field order, which decides which ID is reported when
      // several are absent.
      id = com.jk.personal.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The wheel fields are typed as com.jk.libbase.weiget.wheel.WheelView. A child with this ID
      // of another class raises ClassCastException on assignment instead of the missing-ID
      // exception.
      id = R.id.wheel_view_am_pm;
      WheelView wheelViewAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewAmPm == null) {
        break missingId;
      }

      id = R.id.wheel_view_day;
      WheelView wheelViewDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDay == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a RelativeLayout for the
      // cast.
      return new DialogChooseInspectionTimeBinding((RelativeLayout) rootView, tvCancel, tvSure,
          tvTitle, wheelViewAmPm, wheelViewDay);
    }
    // Example: if all three text views are found but wheel_view_am_pm is not, id holds
    // R.id.wheel_view_am_pm, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
