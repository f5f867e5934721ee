/*
 * Binds the item_search_tab_disease layout, whose root is a LinearLayout, to typed fields: two
 * RecyclerViews plus two parallel groups of text, image and RelativeLayout views whose names start
 * with join and recommend. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind looks up every child by id and builds the binding only when all are
 * found. The object holds no other state, so its fields keep pointing at the same views for as
 * long as it lives.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

/**
 * Every public field is final and non-null once built, because bind refuses to construct unless
 * each lookup succeeded.
 */
public final class ItemSearchTabDiseaseBinding implements ViewBinding {
  /**
   * The top view itself, returned by getRoot; it is cast from the view given to bind, not found by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemHomeRecommendTeamBannerRecycle;

  @NonNull
  public final RecyclerView joinHomeRecommendTeamBannerRecycle;

  @NonNull
  public final TextView joinTeamCenterName;

  @NonNull
  public final TextView joinTeamDeptName;

  @NonNull
  public final TextView joinTeamEmptyRecycleTv;

  @NonNull
  public final ImageView joinTeamImg;

  @NonNull
  public final RelativeLayout joinTeamLayout;

  @NonNull
  public final TextView joinTeamName;

  @NonNull
  public final TextView recommendTeamCenterName;

  @NonNull
  public final TextView recommendTeamDeptName;

  @NonNull
  public final TextView recommendTeamEmptyRecycleTv;

  @NonNull
  public final ImageView recommendTeamImg;

  @NonNull
  public final RelativeLayout recommendTeamLayout;

  @NonNull
  public final TextView recommendTeamName;

  @NonNull
  public final TextView recommendTeamNum;

  /**
   * Stores each argument unchanged and relies on bind having null-checked all of them first.
   */
  private ItemSearchTabDiseaseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemHomeRecommendTeamBannerRecycle,
      @NonNull RecyclerView joinHomeRecommendTeamBannerRecycle,
      @NonNull TextView joinTeamCenterName, @NonNull TextView joinTeamDeptName,
      @NonNull TextView joinTeamEmptyRecycleTv, @NonNull ImageView joinTeamImg,
      @NonNull RelativeLayout joinTeamLayout, @NonNull TextView joinTeamName,
      @NonNull TextView recommendTeamCenterName, @NonNull TextView recommendTeamDeptName,
      @NonNull TextView recommendTeamEmptyRecycleTv, @NonNull ImageView recommendTeamImg,
      @NonNull RelativeLayout recommendTeamLayout, @NonNull TextView recommendTeamName,
      @NonNull TextView recommendTeamNum) {
    this.rootView = rootView;
    this.itemHomeRecommendTeamBannerRecycle = itemHomeRecommendTeamBannerRecycle;
    this.joinHomeRecommendTeamBannerRecycle = joinHomeRecommendTeamBannerRecycle;
    this.joinTeamCenterName = joinTeamCenterName;
    this.joinTeamDeptName = joinTeamDeptName;
    this.joinTeamEmptyRecycleTv = joinTeamEmptyRecycleTv;
    this.joinTeamImg = joinTeamImg;
    this.joinTeamLayout = joinTeamLayout;
    this.joinTeamName = joinTeamName;
    this.recommendTeamCenterName = recommendTeamCenterName;
    this.recommendTeamDeptName = recommendTeamDeptName;
    this.recommendTeamEmptyRecycleTv = recommendTeamEmptyRecycleTv;
    this.recommendTeamImg = recommendTeamImg;
    this.recommendTeamLayout = recommendTeamLayout;
    this.recommendTeamName = recommendTeamName;
    this.recommendTeamNum = recommendTeamNum;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTabDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout parameters for the root, so its layout
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTabDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent is given only so the inflater can
    // build matching layout parameters. Attaching by hand below means root stays the inflated
    // view, because inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.item_search_tab_disease, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTabDiseaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the return, landing on the throw below with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.item_home_recommend_team_banner_recycle;
      // Lookups run in field order and stop at the first null; later ids are never tried once one
      // is missing.
      RecyclerView itemHomeRecommendTeamBannerRecycle = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeRecommendTeamBannerRecycle == null) {
        break missingId;
      }

      id = R.id.join_home_recommend_team_banner_recycle;
      RecyclerView joinHomeRecommendTeamBannerRecycle = ViewBindings.findChildViewById(rootView, id);
      if (joinHomeRecommendTeamBannerRecycle == null) {
        break missingId;
      }

      id = R.id.join_team_center_name;
      TextView joinTeamCenterName = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamCenterName == null) {
        break missingId;
      }

      id = R.id.join_team_dept_name;
      TextView joinTeamDeptName = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamDeptName == null) {
        break missingId;
      }

      id = R.id.join_team_empty_recycle_tv;
      TextView joinTeamEmptyRecycleTv = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamEmptyRecycleTv == null) {
        break missingId;
      }

      id = R.id.join_team_img;
      ImageView joinTeamImg = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamImg == null) {
        break missingId;
      }

      id = R.id.join_team_layout;
      RelativeLayout joinTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamLayout == null) {
        break missingId;
      }

      id = R.id.join_team_name;
      TextView joinTeamName = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamName == null) {
        break missingId;
      }

      id = R.id.recommend_team_center_name;
      TextView recommendTeamCenterName = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamCenterName == null) {
        break missingId;
      }

      id = R.id.recommend_team_dept_name;
      TextView recommendTeamDeptName = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamDeptName == null) {
        break missingId;
      }

      id = R.id.recommend_team_empty_recycle_tv;
      TextView recommendTeamEmptyRecycleTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamEmptyRecycleTv == null) {
        break missingId;
      }

      id = R.id.recommend_team_img;
      ImageView recommendTeamImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamImg == null) {
        break missingId;
      }

      id = R.id.recommend_team_layout;
      RelativeLayout recommendTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamLayout == null) {
        break missingId;
      }

      id = R.id.recommend_team_name;
      TextView recommendTeamName = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamName == null) {
        break missingId;
      }

      id = R.id.recommend_team_num;
      TextView recommendTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (recommendTeamNum == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ItemSearchTabDiseaseBinding((LinearLayout) rootView,
          itemHomeRecommendTeamBannerRecycle, joinHomeRecommendTeamBannerRecycle,
          joinTeamCenterName, joinTeamDeptName, joinTeamEmptyRecycleTv, joinTeamImg, joinTeamLayout,
          joinTeamName, recommendTeamCenterName, recommendTeamDeptName, recommendTeamEmptyRecycleTv,
          recommendTeamImg, recommendTeamLayout, recommendTeamName, recommendTeamNum);
    }
    // Turns the numeric id into its full resource name. For example, if the layout lacks
    // join_team_img, the first five lookups pass and id holds R.id.join_team_img when the sixth
    // breaks, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
