/*
 * Inflates or wraps the item_medical_img layout and holds typed references to its LinearLayout
 * root, a HealthRecyclerView and a TextView. Both inflate overloads pass the new view tree to
 * bind. bind checks that both required children exist before it builds the holder, so an instance
 * that is returned has all three fields non-null.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.ui.widget.recyclerView.HealthRecyclerView;
import com.garneno.kingpharmacist.R;

public final class ItemMedicalImgBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HealthRecyclerView rvMedical;

  @NonNull
  public final TextView tvName;

  private ItemMedicalImgBinding(@NonNull LinearLayout rootView,
      @NonNull HealthRecyclerView rvMedical, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rvMedical = rvMedical;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicalImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no parent LayoutParams, and
    // the returned view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicalImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build LayoutParams and returns
    // the layout's own root. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.item_medical_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicalImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_medical;
      HealthRecyclerView rvMedical = ViewBindings.findChildViewById(rootView, id);
      if (rvMedical == null) {
        break missingId;
      }

      // tv_name is resolved through the com.jk.personal R class rather than
      // com.garneno.kingpharmacist.R.
      id = com.jk.personal.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemMedicalImgBinding((LinearLayout) rootView, rvMedical, tvName);
    }
    // id still holds the lookup that failed, for example R.id.rv_medical if the recycler is
    // absent. getResourceName turns it into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
