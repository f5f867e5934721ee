/*
 * Binds a report list row whose CardView root holds three text views. Two are found by ids from
 * this app's R class and the name label by an id from the com.jk.personal R class. Inflation
 * always ends in bind, which looks the three views up in order and either returns an immutable
 * holder or throws naming the first missing id.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemReportAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemReportAdapterOther;

  @NonNull
  public final TextView itemReportAdapterStopTime;

  @NonNull
  public final TextView tvName;

  private ItemReportAdapterBinding(@NonNull CardView rootView,
      @NonNull TextView itemReportAdapterOther, @NonNull TextView itemReportAdapterStopTime,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemReportAdapterOther = itemReportAdapterOther;
    this.itemReportAdapterStopTime = itemReportAdapterStopTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the binding's root is the card itself. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order other, stop time, name. If the stop-time view is missing, for
    // example, id still holds its value when the block is left and the name view is never
    // searched.
    missingId: {
      id = R.id.item_report_adapter_other;
      TextView itemReportAdapterOther = ViewBindings.findChildViewById(rootView, id);
      if (itemReportAdapterOther == null) {
        break missingId;
      }

      id = R.id.item_report_adapter_stop_time;
      TextView itemReportAdapterStopTime = ViewBindings.findChildViewById(rootView, id);
      if (itemReportAdapterStopTime == null) {
        break missingId;
      }

      // This id comes from a different R class, so the row layout must contain a view carrying
      // that id for bind to succeed.
      id = com.jk.personal.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemReportAdapterBinding((CardView) rootView, itemReportAdapterOther,
          itemReportAdapterStopTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
