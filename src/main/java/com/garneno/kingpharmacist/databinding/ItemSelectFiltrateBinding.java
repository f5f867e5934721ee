/*
 * Binds the item_select_filtrate layout, whose root is itself a single TextView, so rootView and
 * tvContent point to the same view and no child lookup is done.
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

import java.util.Objects;

public final class ItemSelectFiltrateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemSelectFiltrateBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFiltrateBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path. A null root fails here with an NPE whose
    // message is rootView, and a root that is not a TextView fails at the cast below with
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    TextView tvContent = (TextView) rootView;

    // Passes the same object twice, so getRoot and tvContent return one view.
    return new ItemSelectFiltrateBinding((TextView) rootView, tvContent);
  }
}
