/*
 * Work is split across the lifecycle. onAttach keeps the context, onCreateView inflates and binds,
 * and onViewCreated runs initView then setDataToView. onDestroyView releases the view side, and
 * onDestroy clears subscriptions. Since rootView becomes null in onDestroyView while subscriptions
 * live until onDestroy, callbacks that touch rootView must allow for null.
 */
package com.jk.libbase.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garneno.kingpharmacist.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the live app's fragments: rootView from getContentLayoutId() (-1: the subclass builds
 * its own view), ButterKnife binding, then initView() and setDataToView() once the view exists.
 */
public abstract class HealthBaseFragment extends Fragment {

    /**
     * Set in onAttach and never cleared.
     */
    protected Context mContext;
    /**
     * Holds the inflated content, or for a -1 layout the view passed to onViewCreated. It is null
     * after onDestroyView.
     */
    protected View rootView;
    protected CompositeDisposable disposable = new CompositeDisposable();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public abstract int getContentLayoutId();

    public abstract void initView();

    public abstract void setDataToView();

    /** Whether the fragment's content gets the base header (back arrow) above it. */
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContentLayoutId();
        // With -1 nothing is bound here. The Fragment default view is used, which a subclass
        // overrides to build its own.
        if (layoutId == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        // Binding targets the content view, not the header wrapper, so bound ids must live in the
        // content layout.
        unbinder = ButterKnife.bind(this, rootView);
        if (isNeedHeader()) {
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            View header = inflater.inflate(R.layout.libbase_layout_header, page, false);
            // The header layout must contain the back id; otherwise findViewById returns null and
            // this line throws.
            header.findViewById(R.id.libbase_header_back).setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
            page.addView(header);
            // Height 0 with weight 1 lets the content fill the space below the header.
            page.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            return page;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the -1 path reaches here with rootView null. Otherwise view may be the header
        // wrapper, which is why rootView is not overwritten.
        if (rootView == null) {
            rootView = view;
        }
        initView();
        setDataToView();
    }

    public void showLoadingDialog(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // Falls back to the hosting activity. When the fragment is detached that is null, and
        // canShow rejects it.
        Context owner = context != null ? context : getActivity();
        if (!LoadingDialog.canShow(owner)) {
            return;
        }
        loadingDialog = new LoadingDialog(owner, true, false);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }
}
