/*
 * Binds the editable reason label layout, whose root is a single text view that also serves as the
 * tvReason field. Callers reach it through inflate, which may add the root to a parent, or through
 * bind on an existing view.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garneno.kingpharmacist.R;

public final class ItemReportReasonLabelEditBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvReason;

  private ItemReportReasonLabelEditBinding(@NonNull TextView rootView,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_report_reason_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonLabelEditBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. Any other view is cast to TextView, so both
    // fields end up holding the root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvReason = (TextView) rootView;

    return new ItemReportReasonLabelEditBinding((TextView) rootView, tvReason);
  }
}
