/*
 * Binds the fragment_search_tab_disease layout, a LinearLayout root with two RelativeLayouts, a
 * RecyclerView and a TextView. The inflate overloads create the view tree and pass it to bind.
 * bind looks up the four children in a fixed order and throws on the first missing one; otherwise
 * it builds the binding. empty_layout and recycler are read from com.jk.personal.R, while robot
 * and tip come from this module's R, so the layout's IDs must match both resource classes.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentSearchTabDiseaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout robot;

  @NonNull
  public final TextView tip;

  private FragmentSearchTabDiseaseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout robot, @NonNull TextView tip) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recycler = recycler;
    this.robot = robot;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTabDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTabDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching is done in
    // a separate step when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_search_tab_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTabDiseaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in order and stop at the first null one, which leaves its ID in id. For
    // example, if emptyLayout and recycler are found but robot is not, tip is never searched and
    // the message names robot.
    missingId: {
      // This ID and recycler's below come from com.jk.personal.R, while robot and tip come from
      // this module's R.
      id = com.jk.personal.R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.robot;
      RelativeLayout robot = ViewBindings.findChildViewById(rootView, id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the inflated root is another view type.
      return new FragmentSearchTabDiseaseBinding((LinearLayout) rootView, emptyLayout, recycler,
          robot, tip);
    }
    // Resolves the failed ID to its resource name so the exception points at the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
