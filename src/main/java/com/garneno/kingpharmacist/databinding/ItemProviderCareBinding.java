/*
 * Holds the views of the item_provider_care layout: a RelativeLayout root, an ImageView avatar and
 * a TextView careTips. bind resolves avatar first and careTips second. It returns a holder only
 * when both exist and otherwise throws a NullPointerException naming the absent ID.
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

public final class ItemProviderCareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView careTips;

  private ItemProviderCareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView careTips) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.careTips = careTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created without a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_provider_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, and the failure path below reads whichever ID was
      // set last.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.careTips;
      TextView careTips = ViewBindings.findChildViewById(rootView, id);
      if (careTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemProviderCareBinding((RelativeLayout) rootView, avatar, careTips);
    }
    // Example: avatar is present but careTips is absent, so id is R.id.careTips and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
