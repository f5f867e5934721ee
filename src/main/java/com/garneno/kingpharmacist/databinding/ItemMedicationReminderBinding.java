/*
 * Inflates or wraps the item_medication_reminder layout, whose RelativeLayout root holds two
 * Views, three TextViews, an ImageView and a nested RelativeLayout. Both inflate overloads hand
 * the fresh tree to bind. bind resolves line_bottom, line_top, pointTime, recordTime,
 * recordTimeLayout, status_img and status_tv in turn, and throws a NullPointerException naming the
 * first absent one. Unlike rlContent in the text item binding, recordTimeLayout is a separate
 * child found by id, not the root.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemMedicationReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView pointTime;

  @NonNull
  public final TextView recordTime;

  /**
   * A RelativeLayout nested under the root and distinct from rootView.
   */
  @NonNull
  public final RelativeLayout recordTimeLayout;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTv;

  /**
   * Private; bind supplies all seven children only after confirming that each one is non-null.
   */
  private ItemMedicationReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull TextView pointTime,
      @NonNull TextView recordTime, @NonNull RelativeLayout recordTimeLayout,
      @NonNull ImageView statusImg, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.pointTime = pointTime;
    this.recordTime = recordTime;
    this.recordTimeLayout = recordTimeLayout;
    this.statusImg = statusImg;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and attachToParent false, so the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams and returns this layout's root. Attaching is
    // done below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicationReminderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // line_bottom is checked before line_top, so it is the reported name when both are absent.
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      // pointTime is looked up by R.id.pointTime exactly as spelled, unlike the snake_case ids
      // around it.
      id = R.id.pointTime;
      TextView pointTime = ViewBindings.findChildViewById(rootView, id);
      if (pointTime == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view under recordTimeLayout is not a
      // RelativeLayout, this assignment throws ClassCastException instead of breaking out.
      id = R.id.recordTimeLayout;
      RelativeLayout recordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeLayout == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only here, after all seven children resolve.
      return new ItemMedicationReminderBinding((RelativeLayout) rootView, lineBottom, lineTop,
          pointTime, recordTime, recordTimeLayout, statusImg, statusTv);
    }
    // getResourceName expands the last tried id, for example R.id.status_tv when only that view is
    // missing, into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
