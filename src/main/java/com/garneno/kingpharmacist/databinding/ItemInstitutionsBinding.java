/*
 * Binds a row from R.layout.item_institutions whose only tracked child is the text view tv. With a
 * single lookup, bind checks it directly instead of using a labelled block, and throws
 * NullPointerException naming R.id.tv if it is absent.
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

public final class ItemInstitutionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  private ItemInstitutionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstitutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstitutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the row itself, then adds it to parent only when
    // attachToParent is true; a null parent in that case throws.
    View root = inflater.inflate(R.layout.item_institutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstitutionsBinding bind(@NonNull View rootView) {
    TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
    if (tv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    // The root is cast to LinearLayout; a root of any other class throws ClassCastException.
    return new ItemInstitutionsBinding((LinearLayout) rootView, tv);
  }
}
