/*
 * Binds the up_presc_pic_medi_item layout, whose root is itself a NineGridLayout exposed both as
 * the root and as nlImage. inflate builds the tree and hands it to bind. bind checks the root for
 * null, casts it and builds the binding without searching any child views.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jk.libbase.weiget.NineGridLayout;
import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declarations for ViewBinding class for layout up_presc_pic_medi_item.xml.
 */
public final class UpPrescPicMediItemBinding implements ViewBinding {
  @NotNull
  private final NineGridLayout rootView;

  /**
   * Points to the same object as rootView, because bind passes the root for both.
   */
  @NotNull
  public final NineGridLayout nlImage;

  private UpPrescPicMediItemBinding(@NotNull NineGridLayout rootView,
      @NotNull NineGridLayout nlImage) {
    this.rootView = rootView;
    this.nlImage = nlImage;
  }

  @Override
  @NotNull
  public NineGridLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static UpPrescPicMediItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static UpPrescPicMediItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params during inflation; attaching happens below on request and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.up_presc_pic_medi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static UpPrescPicMediItemBinding bind(@NotNull View rootView) {
    // A null root fails here with the message "rootView"; no ID lookup takes place in this class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NineGridLayout nineGridLayout = (NineGridLayout) rootView;

    // No child lookup is done: the root is cast a second time, so nlImage and the root refer to
    // the same view.
    NineGridLayout nlImage = (NineGridLayout) rootView;

    return new UpPrescPicMediItemBinding(nineGridLayout, nlImage);
  }
}
