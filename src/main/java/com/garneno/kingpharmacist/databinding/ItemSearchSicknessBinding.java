/*
 * Binds a sickness search row: a RelativeLayout root with one text view reached as
 * tvSearchSickness. Inflation and binding share one path, with every inflate call ending in bind.
 * Bind throws a NullPointerException naming the id when the text view cannot be found.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemSearchSicknessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSearchSickness;

  private ItemSearchSicknessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSearchSickness) {
    this.rootView = rootView;
    this.tvSearchSickness = tvSearchSickness;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSicknessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSicknessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the binding always wraps the row root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_search_sickness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSicknessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, a root without that child makes findChildViewById return null. getResourceName
    // then turns the id into a resource name in package:type/entry form for the exception message.
    missingId: {
      id = R.id.tv_search_sickness;
      TextView tvSearchSickness = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSickness == null) {
        break missingId;
      }

      return new ItemSearchSicknessBinding((RelativeLayout) rootView, tvSearchSickness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
