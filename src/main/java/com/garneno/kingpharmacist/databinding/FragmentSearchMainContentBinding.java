/*
 * Wraps the fragment_search_main_content layout, a ConstraintLayout root with an ImageView and a
 * RecyclerView, in a typed object. The inflate overloads only create the view tree and pass it to
 * bind. bind does the lookups, throws if either child is missing and otherwise builds the instance
 * through the private constructor, so every binding has both children set.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentSearchMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listBoneIv;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Private and called only from bind once both views have been found.
   */
  private FragmentSearchMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listBoneIv, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.listBoneIv = listBoneIv;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent only shapes the layout
    // params, and attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_search_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first miss, and id keeps the ID of the view that failed. For
    // example, if list_bone_iv is absent, mRecyclerView is never searched and the message names
    // list_bone_iv.
    missingId: {
      id = R.id.list_bone_iv;
      ImageView listBoneIv = ViewBindings.findChildViewById(rootView, id);
      if (listBoneIv == null) {
        break missingId;
      }

      // Taken from com.jk.personal.R, unlike list_bone_iv above, which comes from this module's R.
      id = com.jk.personal.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new FragmentSearchMainContentBinding((ConstraintLayout) rootView, listBoneIv,
          mRecyclerView);
    }
    // Gives the exception the resource name of the missing view instead of its raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
