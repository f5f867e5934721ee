/*
 * Binds the activity_edit_address layout, with a ConstraintLayout root, to eighteen typed child
 * references: row containers, three text inputs, a switch, text labels and divider views. inflate
 * creates the view tree from the resource and passes its top view to bind. bind checks each
 * required child in a fixed order and returns an instance only when all are present. If one is
 * missing, it throws a NullPointerException naming that view's resource.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can use constraint-specific APIs without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArea;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clStreet;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPersonAddress;

  @NonNull
  public final EditText edPhone;

  /**
   * Typed as the framework android.widget.Switch, so the element with this id must be that class
   * or a subclass. A SwitchCompat would fail the lookup's cast, since it does not extend Switch.
   */
  @NonNull
  public final Switch switchAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDeleteAddress;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine8;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (five
   * ConstraintLayouts, six Views, three EditTexts), so swapping two would still compile but wire
   * fields to the wrong views.
   */
  private ActivityEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArea, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clName, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clStreet, @NonNull EditText edName,
      @NonNull EditText edPersonAddress, @NonNull EditText edPhone, @NonNull Switch switchAddress,
      @NonNull TextView tvArea, @NonNull TextView tvDeleteAddress, @NonNull TextView tvStreet,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5, @NonNull View viewLine8) {
    this.rootView = rootView;
    this.clArea = clArea;
    this.clContent = clContent;
    this.clName = clName;
    this.clPhone = clPhone;
    this.clStreet = clStreet;
    this.edName = edName;
    this.edPersonAddress = edPersonAddress;
    this.edPhone = edPhone;
    this.switchAddress = switchAddress;
    this.tvArea = tvArea;
    this.tvDeleteAddress = tvDeleteAddress;
    this.tvStreet = tvStreet;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine8 = viewLine8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false gives the root layout parameters for that container
   * and still returns the layout's own top view. bind needs that view, not the parent. parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is written before each search, so after a break it identifies the first view found
    // missing in this order, and later views are never looked up.
    missingId: {
      id = R.id.cl_area;
      ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
      if (clArea == null) {
        break missingId;
      }

      // This constant is read from com.jk.libbase.R rather than this package's R, so the
      // cl_content id is defined outside this module's own resources.
      id = com.jk.libbase.R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_street;
      ConstraintLayout clStreet = ViewBindings.findChildViewById(rootView, id);
      if (clStreet == null) {
        break missingId;
      }

      // The three EditText lookups require those ids to sit on EditText elements or subclasses; a
      // plain TextView there would throw ClassCastException on assignment.
      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_personAddress;
      EditText edPersonAddress = ViewBindings.findChildViewById(rootView, id);
      if (edPersonAddress == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.switch_address;
      Switch switchAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchAddress == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_delete_address;
      TextView tvDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAddress == null) {
        break missingId;
      }

      id = R.id.tv_street;
      TextView tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      // The divider ids checked are view_line1 to view_line5 and view_line8, and each one is
      // required like the rest.
      id = R.id.view_line8;
      View viewLine8 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine8 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null; the cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityEditAddressBinding((ConstraintLayout) rootView, clArea, clContent, clName,
          clPhone, clStreet, edName, edPersonAddress, edPhone, switchAddress, tvArea,
          tvDeleteAddress, tvStreet, viewLine1, viewLine2, viewLine3, viewLine4, viewLine5,
          viewLine8);
    }
    // For example, if ed_phone is the first missing view, id equals R.id.ed_phone here, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
