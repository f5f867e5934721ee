/*
 * Binds the item_pathology_patient_recycle layout, a LinearLayout root wrapping a single
 * PathologyRecycleView, to typed fields. The inflate overloads funnel into bind, which finds that
 * list by an id taken from com.jk.personal.R and throws if it is absent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.PathologyRecycleView;

public final class ItemPathologyPatientRecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PathologyRecycleView recyclerList;

  private ItemPathologyPatientRecycleBinding(@NonNull LinearLayout rootView,
      @NonNull PathologyRecycleView recyclerList) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathologyPatientRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathologyPatientRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below. That runs only when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pathology_patient_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathologyPatientRecycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      PathologyRecycleView recyclerList = ViewBindings.findChildViewById(rootView,
          com.jk.personal.R.id.recycler_list);
      // When the list is missing, id is set to the same com.jk.personal.R value so the exception
      // message names that resource.
      if (recyclerList == null) {
        id = com.jk.personal.R.id.recycler_list;
        break missingId;
      }

      return new ItemPathologyPatientRecycleBinding((LinearLayout) rootView, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
