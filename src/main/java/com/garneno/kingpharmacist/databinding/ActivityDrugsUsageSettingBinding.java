/*
 * Holds typed references to the views of the activity_drugs_usage_setting layout: a LinearLayout
 * root and fifteen required child views. The inflate overloads turn the layout resource into a
 * view tree and pass its top view to bind. bind looks up each child by id and either returns a
 * filled instance or throws on the first one it cannot find. Every field is final and is set once
 * by the private constructor, so callers reach views only through these fields or getRoot.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.ui.widget.card.drugscard.RedTipsArrowView;
import com.jk.libbase.ui.widget.card.drugscard.RedTipsView2;
import com.jk.libbase.view.TitleBarView;
import com.garneno.kingpharmacist.R;

public final class ActivityDrugsUsageSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SingleOrDoubleDayTv;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPre;

  @NonNull
  public final RecyclerView mRecyclerViewContent;

  @NonNull
  public final RecyclerView mRecyclerViewTop;

  @NonNull
  public final RedTipsView2 redTipBottomView;

  @NonNull
  public final RedTipsArrowView redTipTopView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvAddDisease;

  @NonNull
  public final TextView tvAddHint;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSpaceWidget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineBottom;

  /**
   * Private, so instances come only from inflate or bind, and those only call it after every
   * lookup has returned non-null.
   */
  private ActivityDrugsUsageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView SingleOrDoubleDayTv, @NonNull TextView btnSave,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPre,
      @NonNull RecyclerView mRecyclerViewContent, @NonNull RecyclerView mRecyclerViewTop,
      @NonNull RedTipsView2 redTipBottomView, @NonNull RedTipsArrowView redTipTopView,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvAddDisease,
      @NonNull TextView tvAddHint, @NonNull TextView tvPreview, @NonNull TextView tvSpaceWidget,
      @NonNull TextView tvTitle, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.SingleOrDoubleDayTv = SingleOrDoubleDayTv;
    this.btnSave = btnSave;
    this.clBottom = clBottom;
    this.clPre = clPre;
    this.mRecyclerViewContent = mRecyclerViewContent;
    this.mRecyclerViewTop = mRecyclerViewTop;
    this.redTipBottomView = redTipBottomView;
    this.redTipTopView = redTipTopView;
    this.titleBarView = titleBarView;
    this.tvAddDisease = tvAddDisease;
    this.tvAddHint = tvAddHint;
    this.tvPreview = tvPreview;
    this.tvSpaceWidget = tvSpaceWidget;
    this.tvTitle = tvTitle;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the layout_ attributes of the layout's root and nothing
   * is attached, which suits content set directly on an activity.
   */
  @NonNull
  public static ActivityDrugsUsageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false so that LayoutInflater returns the layout's own top view rather
   * than the parent. The parent is still passed so the root's layout_ attributes become parameters
   * for that container. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static ActivityDrugsUsageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drugs_usage_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so a null result breaks out with id holding the
   * first missing view's id. For example, if cl_bottom is absent, SingleOrDoubleDay_tv and
   * btn_save are found, id is R.id.cl_bottom at the break, and the exception names that resource.
   */
  @NonNull
  public static ActivityDrugsUsageSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.SingleOrDoubleDay_tv;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id set
      // on the root view would not satisfy this check.
      TextView SingleOrDoubleDayTv = ViewBindings.findChildViewById(rootView, id);
      if (SingleOrDoubleDayTv == null) {
        break missingId;
      }

      // The constant comes from com.jk.personal.R rather than this package's R; the tip views,
      // title bar and tv_title below resolve their ids the same way.
      id = com.jk.personal.R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_pre;
      ConstraintLayout clPre = ViewBindings.findChildViewById(rootView, id);
      if (clPre == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_content;
      RecyclerView mRecyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_top;
      RecyclerView mRecyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewTop == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.redTipBottomView;
      RedTipsView2 redTipBottomView = ViewBindings.findChildViewById(rootView, id);
      if (redTipBottomView == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.redTipTopView;
      RedTipsArrowView redTipTopView = ViewBindings.findChildViewById(rootView, id);
      if (redTipTopView == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.titleBarView;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_addDisease;
      TextView tvAddDisease = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDisease == null) {
        break missingId;
      }

      id = R.id.tv_add_hint;
      TextView tvAddHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHint == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_space_widget;
      TextView tvSpaceWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceWidget == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityDrugsUsageSettingBinding((LinearLayout) rootView, SingleOrDoubleDayTv,
          btnSave, clBottom, clPre, mRecyclerViewContent, mRecyclerViewTop, redTipBottomView,
          redTipTopView, titleBarView, tvAddDisease, tvAddHint, tvPreview, tvSpaceWidget, tvTitle,
          viewLineBottom);
    }
    // getResourceName turns the integer id into a readable "package:type/entry" name for the
    // message, and throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
