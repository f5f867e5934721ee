/*
 * Binds the fragment_drugs_info_content layout, a ConstraintLayout whose only required child is a
 * RecyclerView. inflate builds the tree and passes its root to bind, which either finds the
 * RecyclerView and returns the binding or throws naming the missing id.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentDrugsInfoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerViewContent;

  /**
   * Private; bind calls it only after mRecyclerViewContent was found.
   */
  private FragmentDrugsInfoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerViewContent) {
    this.rootView = rootView;
    this.mRecyclerViewContent = mRecyclerViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrugsInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrugsInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true triggers the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_drugs_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrugsInfoContentBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports this id.
      id = R.id.mRecyclerViewContent;
      RecyclerView mRecyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException.
      return new FragmentDrugsInfoContentBinding((ConstraintLayout) rootView, mRecyclerViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
