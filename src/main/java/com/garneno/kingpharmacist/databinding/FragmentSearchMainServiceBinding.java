/*
 * Gives typed access to the fragment_search_main_service layout: a ConstraintLayout root holding
 * an ImageView and a RecyclerView. inflate only builds the view tree and passes it on. bind finds
 * each child, throws on the first one that is missing and builds the binding through its private
 * constructor, so callers never get a partly filled instance.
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

public final class FragmentSearchMainServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listBoneIv;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Private; bind is the only entry and checks both views for null first.
   */
  private FragmentSearchMainServiceBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSearchMainServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only decides its layout params; attaching happens
    // next, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_main_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the ID being searched, so a null result breaks out with id
    // holding it. For example, if the ImageView is found but the RecyclerView is not, id ends at
    // mRecyclerView.
    missingId: {
      id = R.id.list_bone_iv;
      ImageView listBoneIv = ViewBindings.findChildViewById(rootView, id);
      if (listBoneIv == null) {
        break missingId;
      }

      // This ID comes from com.jk.personal.R, whereas list_bone_iv above comes from this module's
      // R.
      id = com.jk.personal.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSearchMainServiceBinding((ConstraintLayout) rootView, listBoneIv,
          mRecyclerView);
    }
    // Turns the ID of the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
