/*
 * Declares the abstract binding for fragment_home_new, exposing thirty-five views as final typed
 * fields. These include the app bar and collapsing toolbar, a refresh layout, two RecyclerViews, a
 * tab strip with its ViewPager2, a floating entry with animated and static images, a countdown
 * text, search and scan rows, and empty-state layouts. The constructor stores each view once. The
 * static inflate and bind overloads route through ViewDataBinding with the default component,
 * which creates the concrete subclass.
 */
package com.teldanix.shopmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CountDownTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jk.libbase.weiget.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.libpag.PAGView;

/**
 * Fields are final and annotated non-null; they stay fixed for the binding's lifetime.
 */
public abstract class FragmentHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView floatingCloseIv;

  @NonNull
  public final FrameLayout floatingEntry;

  /**
   * Typed as a libpag PAGView, which plays PAG animation files, next to the plain ImageView
   * floatingStaticImg.
   */
  @NonNull
  public final PAGView floatingPagImg;

  @NonNull
  public final ImageView floatingStaticImg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CircleImageView ivCart;

  @NonNull
  public final ImageView ivHomeEmpty;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSkeleton;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmptySearch;

  @NonNull
  public final LinearLayout llPageName;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout ll fields, so code must not treat it as a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView alongside recyclerView. The two are separate fields and must not be
   * confused when wiring adapters.
   */
  @NonNull
  public final RecyclerView simpleRv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final FrameLayout tabLayoutFl;

  /**
   * Uses this module's own CountDownTextView widget rather than a plain TextView.
   */
  @NonNull
  public final CountDownTextView textCountDown;

  @NonNull
  public final FrameLayout topPart;

  /**
   * topPart2 is a NestedScrollView, while topPart is a FrameLayout.
   */
  @NonNull
  public final NestedScrollView topPart2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmptySearch;

  @NonNull
  public final TextView tvFloatingIcp;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopEmpty;

  /**
   * Parameters follow the alphabetical order of the field names. Many share a type: six ImageView,
   * six LinearLayout, five TextView, three View, three FrameLayout and two RecyclerView
   * parameters. A misordered call therefore still compiles but wires the wrong views.
   */
  protected FragmentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbarLayout, ImageView floatingCloseIv,
      FrameLayout floatingEntry, PAGView floatingPagImg, ImageView floatingStaticImg,
      ImageView ivBg, CircleImageView ivCart, ImageView ivHomeEmpty, ImageView ivScan,
      ImageView ivSkeleton, LinearLayout llEmpty, LinearLayout llEmptySearch,
      LinearLayout llPageName, LinearLayout llRoot, LinearLayout llScan, LinearLayout llSearch,
      ConstraintLayout llTop, AppBarLayout mAppBarLayout, ViewPager2 pager,
      RecyclerView recyclerView, RecyclerView simpleRv, SmartRefreshLayout smartRefreshLayout,
      TabLayout tab, FrameLayout tabLayoutFl, CountDownTextView textCountDown,
      FrameLayout topPart, NestedScrollView topPart2, TextView tvCount, TextView tvEmptySearch,
      TextView tvFloatingIcp, TextView tvPageName, TextView tvSearch, View viewRedPoint,
      View viewTop, View viewTopEmpty) {
    // _localFieldCount is passed through so the parent can size its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.floatingCloseIv = floatingCloseIv;
    this.floatingEntry = floatingEntry;
    this.floatingPagImg = floatingPagImg;
    this.floatingStaticImg = floatingStaticImg;
    this.ivBg = ivBg;
    this.ivCart = ivCart;
    this.ivHomeEmpty = ivHomeEmpty;
    this.ivScan = ivScan;
    this.ivSkeleton = ivSkeleton;
    this.llEmpty = llEmpty;
    this.llEmptySearch = llEmptySearch;
    this.llPageName = llPageName;
    this.llRoot = llRoot;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.mAppBarLayout = mAppBarLayout;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.simpleRv = simpleRv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tab = tab;
    this.tabLayoutFl = tabLayoutFl;
    this.textCountDown = textCountDown;
    this.topPart = topPart;
    this.topPart2 = topPart2;
    this.tvCount = tvCount;
    this.tvEmptySearch = tvEmptySearch;
    this.tvFloatingIcp = tvFloatingIcp;
    this.tvPageName = tvPageName;
    this.tvSearch = tvSearch;
    this.viewRedPoint = viewRedPoint;
    this.viewTop = viewTop;
    this.viewTopEmpty = viewTopEmpty;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated hierarchy to root; false uses root only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_new and returns the binding typed to this
    // class.
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the hierarchy comes back detached, without parent layout params.
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, null, false, component);
  }

  public static FragmentHomeNewBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_home_new, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id lookup yielding a FragmentHomeNewBinding for this view.
    return (FragmentHomeNewBinding)bind(component, view, R.layout.fragment_home_new);
  }
}
