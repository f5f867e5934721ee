/*
 * Binds a search result row whose LinearLayout root contains one text view. Both inflate overloads
 * inflate detached, optionally add the root to the given parent, and then call bind. Bind looks
 * the text view up by id and builds the holder.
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

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchTv;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchTv) {
    this.rootView = rootView;
    this.itemSearchTv = itemSearchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent. With false, the parent only influences
    // layout parameters.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the text view is missing, the block is left and the exception names its id. A root that
    // is not a LinearLayout fails on the cast.
    missingId: {
      id = R.id.item_search_tv;
      TextView itemSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTv == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((LinearLayout) rootView, itemSearchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
