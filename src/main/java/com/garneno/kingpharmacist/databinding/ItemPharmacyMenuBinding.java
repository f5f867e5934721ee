/*
 * Turns the item_pharmacy_menu layout into a typed holder of its LinearLayout root, a View named
 * line and a TextView named tvPharmacyMenu. Both inflate overloads hand the inflated root to bind.
 * bind looks up each child by ID and builds the holder only when every child is found; otherwise
 * it throws, naming the first ID it could not find.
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

import com.garneno.kingpharmacist.R;

public final class ItemPharmacyMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvPharmacyMenu;

  private ItemPharmacyMenuBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvPharmacyMenu) {
    this.rootView = rootView;
    this.line = line;
    this.tvPharmacyMenu = tvPharmacyMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPharmacyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPharmacyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_pharmacy_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPharmacyMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding exactly the view that was not found.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_menu;
      TextView tvPharmacyMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacyMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemPharmacyMenuBinding((LinearLayout) rootView, line, tvPharmacyMenu);
    }
    // Example: if line is found but tv_pharmacy_menu is not, id is R.id.tv_pharmacy_menu here and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
