/*
 * Binds the item_medication_set_notify layout to typed fields: a LinearLayout root holding an
 * inner LinearLayout, a Switch, a TextView and a plain View. Both inflate overloads end in bind,
 * which resolves every child by id and throws if one is absent, so an instance exists only when
 * all four children were found.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemMedicationSetNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSetNotifyGoods;

  @NonNull
  public final Switch switchSet;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vBottom;

  private ItemMedicationSetNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSetNotifyGoods, @NonNull Switch switchSet, @NonNull TextView tvTime,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.llSetNotifyGoods = llSetNotifyGoods;
    this.switchSet = switchSet;
    this.tvTime = tvTime;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicationSetNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicationSetNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params and does not attach the view.
    // The view is added afterwards only on request, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_medication_set_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicationSetNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its null check, so a break leaves id on the first missing view. For
    // example, if only tv_time is absent, the inner layout and switch were found and the message
    // names tv_time.
    missingId: {
      id = R.id.ll_set_notify_goods;
      LinearLayout llSetNotifyGoods = ViewBindings.findChildViewById(rootView, id);
      if (llSetNotifyGoods == null) {
        break missingId;
      }

      id = R.id.switch_set;
      Switch switchSet = ViewBindings.findChildViewById(rootView, id);
      if (switchSet == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemMedicationSetNotifyBinding((LinearLayout) rootView, llSetNotifyGoods,
          switchSet, tvTime, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
