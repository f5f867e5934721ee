/*
 * Keeps typed references to the root LinearLayout and six child views of the
 * fragment_how_upload_up_dialog layout. Both inflate methods end in bind, which can also be called
 * directly on a view already inflated from that layout. bind looks up each child by id in a fixed
 * order and builds the instance only when all of them are found. Otherwise it throws, naming the
 * first id that was absent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garneno.kingpharmacist.R;

public final class FragmentHowUploadUpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout layoutPoint1;

  @NonNull
  public final LinearLayout layoutPoint2;

  @NonNull
  public final LinearLayout layoutPoint3;

  @NonNull
  public final LinearLayout layoutPoint4;

  @NonNull
  public final ViewPager2 vp;

  private FragmentHowUploadUpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout back, @NonNull LinearLayout layoutPoint1,
      @NonNull LinearLayout layoutPoint2, @NonNull LinearLayout layoutPoint3,
      @NonNull LinearLayout layoutPoint4, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.back = back;
    this.layoutPoint1 = layoutPoint1;
    this.layoutPoint2 = layoutPoint2;
    this.layoutPoint3 = layoutPoint3;
    this.layoutPoint4 = layoutPoint4;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowUploadUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowUploadUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, which is what bind
    // needs. When a parent is given, it still supplies the layout params. With attachToParent true
    // and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_how_upload_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowUploadUpDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This id comes from the com.jk.libbase R class. The lookup only compares its integer value
      // against the ids of the child views.
      id = com.jk.libbase.R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout_point_1;
      LinearLayout layoutPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint1 == null) {
        break missingId;
      }

      id = R.id.layout_point_2;
      LinearLayout layoutPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint2 == null) {
        break missingId;
      }

      id = R.id.layout_point_3;
      LinearLayout layoutPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint3 == null) {
        break missingId;
      }

      id = R.id.layout_point_4;
      LinearLayout layoutPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint4 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentHowUploadUpDialogBinding((LinearLayout) rootView, back, layoutPoint1,
          layoutPoint2, layoutPoint3, layoutPoint4, vp);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
