/*
 * Inflates or wraps the item_medication_notify_clock_all layout and holds its ConstraintLayout
 * root, two TextViews and two plain Views. bind resolves tv_clock_all, tv_time, v_line_bottom and
 * v_line_top in that order. The first absent one ends the labelled block and is reported by
 * resource name in a NullPointerException.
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

import com.garneno.kingpharmacist.R;

public final class ItemMedicationNotifyClockAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClockAll;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; the same
   * applies to vLineTop.
   */
  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMedicationNotifyClockAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClockAll, @NonNull TextView tvTime, @NonNull View vLineBottom,
      @NonNull View vLineTop) {
    this.rootView = rootView;
    this.tvClockAll = tvClockAll;
    this.tvTime = tvTime;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicationNotifyClockAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicationNotifyClockAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams and returns the layout root, which is then
    // attached by hand if requested. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_medication_notify_clock_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicationNotifyClockAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_clock_all;
      TextView tvClockAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClockAll == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The two line views are looked up bottom first, then top, and that order decides which name
      // the error reports when both are missing.
      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      // The root cast comes last, after all four children are confirmed present.
      return new ItemMedicationNotifyClockAllBinding((ConstraintLayout) rootView, tvClockAll,
          tvTime, vLineBottom, vLineTop);
    }
    // getResourceName gives the full package:type/name text, for example the one for
    // R.id.v_line_top if that was the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
