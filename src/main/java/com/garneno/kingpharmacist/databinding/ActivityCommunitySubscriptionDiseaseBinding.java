/*
 * Binds the activity_community_subscription_disease layout, keeping a RelativeLayout root plus a
 * RecyclerView, a RequestView and a bottom RTextView. Unlike the other community screens, this one
 * resolves no finish button. The inflate overloads inflate the layout and pass its root to bind,
 * which finds the three views in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityCommunitySubscriptionDiseaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RequestView request;

  @NonNull
  public final RTextView textBottom;

  /**
   * Private, so every instance comes from bind with all three references non-null.
   */
  private ActivityCommunitySubscriptionDiseaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler, @NonNull RequestView request, @NonNull RTextView textBottom) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.request = request;
    this.textBottom = textBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunitySubscriptionDiseaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. The root is attached separately when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityCommunitySubscriptionDiseaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_subscription_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunitySubscriptionDiseaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Read from the com.jk.personal R class rather than this package's R, so the layout must
      // carry that exact id.
      id = com.jk.personal.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.request;
      RequestView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      RTextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new ActivityCommunitySubscriptionDiseaseBinding((RelativeLayout) rootView, recycler,
          request, textBottom);
    }
    // Reports only the first missing id. With both request and text_bottom absent, request is
    // named because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
