/*
 * Binds the activity_community_select_disease layout, a LinearLayout root holding a finish button,
 * a RecyclerView and a RequestView. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up the three views in order and throws a NullPointerException naming the first
 * missing id rather than returning a binding with null fields.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;

public final class ActivityCommunitySelectDiseaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonFinish;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RequestView request;

  /**
   * Private, reached only after bind has found all three views.
   */
  private ActivityCommunitySelectDiseaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonFinish, @NonNull RecyclerView recycler,
      @NonNull RequestView request) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.recycler = recycler;
    this.request = request;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunitySelectDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment to parent happens here by hand, not through the inflater, so passing true with a
   * null parent fails on addView.
   */
  @NonNull
  public static ActivityCommunitySelectDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_select_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunitySelectDiseaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.button_finish;
      ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      // Taken from the com.jk.personal R class, not this package's R, so the layout must use the
      // recycler id declared there.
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

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityCommunitySelectDiseaseBinding((LinearLayout) rootView, buttonFinish,
          recycler, request);
    }
    // Names the first id whose lookup returned null. If only request were absent, the message
    // would end with request's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
