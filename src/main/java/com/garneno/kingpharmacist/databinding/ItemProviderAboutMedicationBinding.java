/*
 * Binds the item_provider_about_medication layout to a LinearLayout root holding a RecyclerView
 * and two TextViews, tvShowMore and tvTitle. Callers either inflate through an overload or call
 * bind on an existing root. bind checks the three children in the order recyclerView, tv_showMore,
 * tv_title and stops at the first one missing. The returned holder keeps the same view instances
 * it found.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemProviderAboutMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTitle;

  private ItemProviderAboutMedicationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvShowMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvShowMore = tvShowMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderAboutMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderAboutMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater never adds the view itself. When the caller asks for
    // attachment, the root is added with addView after inflation, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_provider_about_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderAboutMedicationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when two children are missing the exception names the
    // earlier one, for example recyclerView before tv_title.
    missingId: {
      id = com.jk.personal.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This ID comes from the app's R while its neighbours come from com.jk.personal.R. All three
      // are searched the same way under the root.
      id = R.id.tv_showMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProviderAboutMedicationBinding((LinearLayout) rootView, recyclerView,
          tvShowMore, tvTitle);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
