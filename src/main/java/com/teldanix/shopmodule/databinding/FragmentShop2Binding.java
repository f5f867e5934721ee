/*
 * Declares typed view fields for the fragment_shop_2 layout and the static calls that create them.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. That builds the concrete binding, which passes the found views into the protected
 * constructor. Overloads without a component fill in DataBindingUtil.getDefaultComponent(), so
 * both kinds of call resolve the same way.
 */
package com.teldanix.shopmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CountDownTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.libpag.PAGView;

/**
 * The fields are public and final: they are set once in the constructor and read directly by
 * callers, so a bound view can't be swapped afterwards.
 */
public abstract class FragmentShop2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView floatingCloseIv;
    @NonNull
    public final FrameLayout floatingEntry;
    @NonNull
    public final PAGView floatingPagImg;
    @NonNull
    public final ImageView floatingStaticImg;
    @NonNull
    public final ImageView ivCart;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout loginGuideRl;
    @NonNull
    public final AppBarLayout mAppBarLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final CountDownTextView textCountDown;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final View viewTop;

    /**
     * Parameters come in alphabetical field order, and the subclass must pass views in exactly
     * this order. Several share a type (four ImageViews, three LinearLayouts), so a swap would
     * compile but put the wrong view in a field.
     */
    protected FragmentShop2Binding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final ImageView floatingCloseIv, final FrameLayout floatingEntry, final PAGView floatingPagImg
            , final ImageView floatingStaticImg, final ImageView ivCart, final ImageView ivScan
            , final LinearLayout llRoot, final LinearLayout llSearch, final LinearLayout llTop
            , final RelativeLayout loginGuideRl, final AppBarLayout mAppBarLayout, final RecyclerView recyclerView
            , final SmartRefreshLayout smartRefreshLayout, final CountDownTextView textCountDown, final CollapsingToolbarLayout toolbarLayout
            , final TextView tvSearch, final View viewTop) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingCloseIv = floatingCloseIv;
        this.floatingEntry = floatingEntry;
        this.floatingPagImg = floatingPagImg;
        this.floatingStaticImg = floatingStaticImg;
        this.ivCart = ivCart;
        this.ivScan = ivScan;
        this.llRoot = llRoot;
        this.llSearch = llSearch;
        this.llTop = llTop;
        this.loginGuideRl = loginGuideRl;
        this.mAppBarLayout = mAppBarLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.textCountDown = textCountDown;
        this.toolbarLayout = toolbarLayout;
        this.tvSearch = tvSearch;
        this.viewTop = viewTop;
    }

    /**
     * Main entry when a parent exists: root supplies layout params, and attachToRoot decides
     * whether the inflated root is added to it.
     */
    @NonNull
    public static FragmentShop2Binding inflate(@NonNull final LayoutInflater inflater,
                                               final ViewGroup root, final boolean attachToRoot) {
        // Fills in the default component, then takes the same path as the explicit-component
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShop2Binding inflate(@NonNull final LayoutInflater inflater,
                                               final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The type argument fixes the return type, and the layout id decides which concrete
        // binding is built from the inflated tree.
        return ViewDataBinding.<FragmentShop2Binding>inflateInternal(inflater, R.layout.fragment_shop_2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShop2Binding inflate(@NonNull final LayoutInflater inflater) {
        // Same as the one-argument call with a component, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShop2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Null parent and false attach: the root is inflated detached, so no parent layout params
        // are applied to it.
        return ViewDataBinding.<FragmentShop2Binding>inflateInternal(inflater, R.layout.fragment_shop_2, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_shop_2 instead of inflating a new one.
     */
    public static FragmentShop2Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShop2Binding bind(@NonNull final View view, @Nullable final Object component) {
        // Delegates to the base bind with this layout id; the cast narrows its result to this
        // type.
        return (FragmentShop2Binding) bind(component, view, R.layout.fragment_shop_2);
    }
}
