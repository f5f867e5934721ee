/*
 * Wraps the view tree inflated from the activity_drugs_info_assessment layout. It holds typed
 * references to twenty-two named child views plus the RelativeLayout root. Callers either use
 * inflate, which builds the tree and passes it to bind, or call bind directly on a tree inflated
 * elsewhere. bind finds every required child by id and calls the private constructor only when all
 * of them are present, so an instance never holds a null reference. The first missing child ends
 * binding with a NullPointerException that names its id, and a root that is not a RelativeLayout
 * fails the cast.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jk.libbase.ui.widget.card.drugscard.CardViewDrugsInfo;
import com.jk.libbase.view.TitleBarView;
import com.jk.libbase.weiget.ARecycleView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.drugs.CardViewDrugsAssessmentNew;

public final class ActivityDrugsInfoAssessmentBinding implements ViewBinding {
  /**
   * The inflated layout root is kept private and handed out through getRoot. getRoot's
   * RelativeLayout return type narrows the View that ViewBinding declares, so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardViewDrugsAssessmentNew cdsDrug;

  @NonNull
  public final ConstraintLayout clRound;

  @NonNull
  public final ConstraintLayout clSuggest;

  @NonNull
  public final ConstraintLayout clToReportDisease;

  @NonNull
  public final CardViewDrugsInfo cvdi;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CoordinatorLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final ARecycleView mRecyclerView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEvaluationCount;

  /**
   * Despite the tv prefix, bind looks this id up as a ConstraintLayout, so only ViewGroup and View
   * methods apply to it, not TextView ones.
   */
  @NonNull
  public final ConstraintLayout tvExpand;

  @NonNull
  public final TextView tvExperienceSuggestions;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Like tvExpand, this is a container, a LinearLayout, rather than a TextView.
   */
  @NonNull
  public final LinearLayout tvTitleLayout;

  @NonNull
  public final TextView tvTitleTime;

  /**
   * Private so that bind is the only way to create an instance. It stores the references without
   * checking them, because bind has already rejected every null before calling it.
   */
  private ActivityDrugsInfoAssessmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardViewDrugsAssessmentNew cdsDrug, @NonNull ConstraintLayout clRound,
      @NonNull ConstraintLayout clSuggest, @NonNull ConstraintLayout clToReportDisease,
      @NonNull CardViewDrugsInfo cvdi, @NonNull ImageView ivArrow,
      @NonNull CoordinatorLayout layoutA, @NonNull LinearLayout layoutB,
      @NonNull AppBarLayout mAppBarLayout, @NonNull ARecycleView mRecyclerView,
      @NonNull TitleBarView titleBarView, @NonNull Toolbar toolbar, @NonNull TextView tvDetail,
      @NonNull TextView tvEvaluationCount, @NonNull ConstraintLayout tvExpand,
      @NonNull TextView tvExperienceSuggestions, @NonNull TextView tvTips,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull LinearLayout tvTitleLayout, @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.cdsDrug = cdsDrug;
    this.clRound = clRound;
    this.clSuggest = clSuggest;
    this.clToReportDisease = clToReportDisease;
    this.cvdi = cvdi;
    this.ivArrow = ivArrow;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.mAppBarLayout = mAppBarLayout;
    this.mRecyclerView = mRecyclerView;
    this.titleBarView = titleBarView;
    this.toolbar = toolbar;
    this.tvDetail = tvDetail;
    this.tvEvaluationCount = tvEvaluationCount;
    this.tvExpand = tvExpand;
    this.tvExperienceSuggestions = tvExperienceSuggestions;
    this.tvTips = tvTips;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleLayout = tvTitleLayout;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugsInfoAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached,
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugsInfoAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while a
    // non-null parent still supplies matching layout params. Attaching is then done by hand below,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_drugs_info_assessment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugsInfoAssessmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Since id is always
    // set just before its lookup, at that point it holds exactly the id that was not found. For
    // example, if cds_drug and cl_round are found but cl_suggest is not, the third check breaks
    // with id equal to R.id.cl_suggest.
    missingId: {
      id = R.id.cds_drug;
      CardViewDrugsAssessmentNew cdsDrug = ViewBindings.findChildViewById(rootView, id);
      if (cdsDrug == null) {
        break missingId;
      }

      id = R.id.cl_round;
      ConstraintLayout clRound = ViewBindings.findChildViewById(rootView, id);
      if (clRound == null) {
        break missingId;
      }

      id = R.id.cl_suggest;
      ConstraintLayout clSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clSuggest == null) {
        break missingId;
      }

      id = R.id.cl_to_report_disease;
      ConstraintLayout clToReportDisease = ViewBindings.findChildViewById(rootView, id);
      if (clToReportDisease == null) {
        break missingId;
      }

      id = R.id.cvdi;
      CardViewDrugsInfo cvdi = ViewBindings.findChildViewById(rootView, id);
      if (cvdi == null) {
        break missingId;
      }

      // This id, like several below, comes from the com.jk.personal R class rather than this app's
      // R. The lookup and the failure path are the same either way.
      id = com.jk.personal.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_a;
      CoordinatorLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.layout_b;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.mRecyclerView;
      ARecycleView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.titleBarView;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_count;
      TextView tvEvaluationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationCount == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      ConstraintLayout tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_experience_suggestions;
      TextView tvExperienceSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceSuggestions == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_layout;
      LinearLayout tvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityDrugsInfoAssessmentBinding((RelativeLayout) rootView, cdsDrug, clRound,
          clSuggest, clToReportDisease, cvdi, ivArrow, layoutA, layoutB, mAppBarLayout,
          mRecyclerView, titleBarView, toolbar, tvDetail, tvEvaluationCount, tvExpand,
          tvExperienceSuggestions, tvTips, tvTitle1, tvTitle2, tvTitle3, tvTitleLayout,
          tvTitleTime);
    }
    // getResourceName returns the full package:type/entry form, so in the cl_suggest example the
    // message ends in id/cl_suggest.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException, not a dedicated type, is what callers of bind or inflate see
    // when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
