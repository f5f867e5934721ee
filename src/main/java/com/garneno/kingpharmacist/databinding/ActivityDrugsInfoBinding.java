/*
 * Binds the activity_drugs_info layout to typed references for thirteen child views and its
 * LinearLayout root. inflate creates the tree and passes it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind checks the children one at a time in field order and
 * constructs the binding only when none is missing, so every public field is non-null. The first
 * absent child aborts binding with a NullPointerException that names its id.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jk.libbase.ui.widget.card.drugscard.CardViewDrugsInfo;
import com.jk.libbase.ui.widget.card.drugscard.CardViewDrugsUsageInfo;
import com.jk.libbase.view.TitleBarView;
import com.garneno.kingpharmacist.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDrugsInfoBinding implements ViewBinding {
  /**
   * The layout root is exposed through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardViewDrugsInfo cvdi;

  @NonNull
  public final CardViewDrugsUsageInfo cvdui;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final FrameLayout medicationReminderLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAssessment;

  @NonNull
  public final TextView tvUsageDrugs;

  /**
   * viewBottom and viewLine are typed as plain View, so any view type under these ids is accepted;
   * they fail only when the id is absent.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private so that only bind, after its null checks, can build an instance; the references are
   * stored as given.
   */
  private ActivityDrugsInfoBinding(@NonNull LinearLayout rootView, @NonNull CardViewDrugsInfo cvdi,
      @NonNull CardViewDrugsUsageInfo cvdui, @NonNull AppBarLayout mAppBarLayout,
      @NonNull FrameLayout medicationReminderLayout, @NonNull SmartRefreshLayout refresh,
      @NonNull TabLayout tabLayout, @NonNull TitleBarView titleBarView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAssessment, @NonNull TextView tvUsageDrugs, @NonNull View viewBottom,
      @NonNull View viewLine, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.cvdi = cvdi;
    this.cvdui = cvdui;
    this.mAppBarLayout = mAppBarLayout;
    this.medicationReminderLayout = medicationReminderLayout;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.titleBarView = titleBarView;
    this.toolbar = toolbar;
    this.tvAssessment = tvAssessment;
    this.tvUsageDrugs = tvUsageDrugs;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that the layout root, not parent, is returned and handed to
    // bind; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_drugs_info, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugsInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id at the value of the lookup that failed. For example, if cvdi and cvdui
    // exist but the mAppBarLayout id is absent, the third check breaks with id set to
    // com.jk.personal.R.id.mAppBarLayout, and the message names that resource.
    missingId: {
      id = R.id.cvdi;
      CardViewDrugsInfo cvdi = ViewBindings.findChildViewById(rootView, id);
      if (cvdi == null) {
        break missingId;
      }

      id = R.id.cvdui;
      CardViewDrugsUsageInfo cvdui = ViewBindings.findChildViewById(rootView, id);
      if (cvdui == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.medicationReminderLayout;
      FrameLayout medicationReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicationReminderLayout == null) {
        break missingId;
      }

      // refresh, like mAppBarLayout, titleBarView, view_bottom and viewpager2, is resolved through
      // the com.jk.personal R class; mixing the two R classes does not change how the lookup
      // behaves.
      id = com.jk.personal.R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_assessment;
      TextView tvAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessment == null) {
        break missingId;
      }

      id = R.id.tv_usage_drugs;
      TextView tvUsageDrugs = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDrugs == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityDrugsInfoBinding((LinearLayout) rootView, cvdi, cvdui, mAppBarLayout,
          medicationReminderLayout, refresh, tabLayout, titleBarView, toolbar, tvAssessment,
          tvUsageDrugs, viewBottom, viewLine, viewpager2);
    }
    // The resource name is in package:type/entry form, so the message points at the exact id from
    // the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
