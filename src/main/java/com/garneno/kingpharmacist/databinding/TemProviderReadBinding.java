/*
 * Binds the tem_provider_read layout: a LinearLayout root holding a HomeItemMoreView header and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind looks up homeItemMoreView and
 * then read_rv, returning the binding when both are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TemProviderReadBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  /**
   * This HomeItemMoreView is a widget class from this app's ui.widget package.
   */
  @NotNull
  public final HomeItemMoreView homeItemMoreView;

  @NotNull
  public final RecyclerView readRv;

  private TemProviderReadBinding(@NotNull LinearLayout rootView,
      @NotNull HomeItemMoreView homeItemMoreView, @NotNull RecyclerView readRv) {
    this.rootView = rootView;
    this.homeItemMoreView = homeItemMoreView;
    this.readRv = readRv;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TemProviderReadBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TemProviderReadBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params during inflation. Attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tem_provider_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TemProviderReadBinding bind(@NotNull View rootView) {
    // id is set before each lookup and left at the failing one when the block is exited. For
    // example, a missing read_rv leaves id at read_rv, and the message reports that name.
    int id;
    missingId: {
      id = R.id.homeItemMoreView;
      HomeItemMoreView homeItemMoreView = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMoreView == null) {
        break missingId;
      }

      id = R.id.read_rv;
      RecyclerView readRv = ViewBindings.findChildViewById(rootView, id);
      if (readRv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's outermost view
      // is of another type.
      return new TemProviderReadBinding((LinearLayout) rootView, homeItemMoreView, readRv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
