/*
 * Binds a custom-symptom row from R.layout.item_manage_custom_symptom, keeping its remove icon and
 * two text views in final fields under a RelativeLayout root. Callers inflate through either
 * overload or call bind on an existing row. bind looks up the three children in order and either
 * returns a complete binding or throws NullPointerException naming the first missing id.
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

public final class ItemManageCustomSymptomBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which getRoot returns without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvConfirmedText;

  @NonNull
  public final TextView tvStatusDes;

  private ItemManageCustomSymptomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemove, @NonNull TextView tvConfirmedText,
      @NonNull TextView tvStatusDes) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvConfirmedText = tvConfirmedText;
    this.tvStatusDes = tvStatusDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageCustomSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageCustomSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the row; the optional attachment below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_custom_symptom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageCustomSymptomBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that on a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, R.id.iv_remove);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_confirmed_text;
      TextView tvConfirmedText = ViewBindings.findChildViewById(rootView, R.id.tv_confirmed_text);
      if (tvConfirmedText == null) {
        break missingId;
      }

      // Last check; reaching the constructor means iv_remove, tv_confirmed_text and tv_status_des
      // were all found.
      id = R.id.tv_status_des;
      TextView tvStatusDes = ViewBindings.findChildViewById(rootView, R.id.tv_status_des);
      if (tvStatusDes == null) {
        break missingId;
      }

      return new ItemManageCustomSymptomBinding((RelativeLayout) rootView, ivRemove,
          tvConfirmedText, tvStatusDes);
    }
    // Resource name for the failing id, e.g. the tv_status_des entry if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
