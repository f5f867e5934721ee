/*
 * Binds a store-match row from R.layout.item_matchstores, holding text views for factory, name,
 * number and price plus a line view. The inflate overloads create the row and pass it to bind,
 * which checks each child in turn and builds the binding only when all are present. The root must
 * be a LinearLayout.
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

public final class ItemMatchstoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView factory;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ItemMatchstoresBinding(@NonNull LinearLayout rootView, @NonNull TextView factory,
      @NonNull View line, @NonNull TextView name, @NonNull TextView num, @NonNull TextView price) {
    this.rootView = rootView;
    this.factory = factory;
    this.line = line;
    this.name = name;
    this.num = num;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchstoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that returns an unattached row; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchstoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_matchstores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchstoresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go factory, line, name, num, price; the first null breaks out and only that id is
      // reported.
      id = R.id.factory;
      TextView factory = ViewBindings.findChildViewById(rootView, R.id.factory);
      if (factory == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, R.id.num);
      if (num == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      return new ItemMatchstoresBinding((LinearLayout) rootView, factory, line, name, num, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
