/*
 * Header screen for pharmacy comments. It inflates a row with a filter checkbox and hosts a
 * PharmacyCommentsListFragment as a child in R.id.container, sharing its params map with that
 * child. The map carries an isContent flag that starts at 0. Each tap on the header row flips the
 * checkbox and the flag, hands the map to the child and makes it reload. A tap does nothing while
 * the child's loader manager still reports a running loader.
 */
package com.garneno.kingpharmacist.ui.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseFragment;

import java.io.Serializable;
import java.util.Map;

public class PharmacyCommentsFragment extends BaseFragment implements View.OnClickListener{
    public static final String ARG_PARAMS = "ARG_PARAMS";
    private Map<String, Object> params;
    /**
     * Alternates between 0 and 1 and is copied into params under isContent, which the list
     * fragment sends as a request parameter.
     */
    private int isContent=0;//是否有评论
    private PharmacyCommentsListFragment mPharmacyCommentsListFragment;
    private CheckBox mCheck_Box;//过滤按钮
    private View title;//评论按钮(整行)


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            params = (Map<String, Object>) args.getSerializable(ARG_PARAMS);
            // Seeds the flag so the child's first request already carries isContent=0.
            params.put("isContent", isContent);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.evaluate_head, container, false);
    }
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        mCheck_Box = (CheckBox) view.findViewById(R.id.filtration_checkbox);
        title = view.findViewById(R.id.evaluate_head_title);
        // After recreation the child fragment manager restores the list fragment, so looking it up
        // by tag first avoids adding a second copy.
        mPharmacyCommentsListFragment = (PharmacyCommentsListFragment) fragmentManager
                .findFragmentByTag("PharmacyCommentsListFragment");
        if (mPharmacyCommentsListFragment == null) {
            mPharmacyCommentsListFragment = PharmacyCommentsListFragment.newInstance(params);
            //显示列表Fragment
            fragmentManager.beginTransaction()
                    .add(R.id.container, mPharmacyCommentsListFragment,"PharmacyCommentsListFragment")
                    .commitAllowingStateLoss();
        }
        title.setOnClickListener(this);
    }

    public static PharmacyCommentsFragment newInstance(Map<String, ?> params) {
        PharmacyCommentsFragment fragment = new PharmacyCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, (Serializable) params);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onClick(View v) {
        // Taps during a load are dropped, so the checkbox and flag only change when a fresh reload
        // can start.
        if (!mPharmacyCommentsListFragment.getLoaderManager().hasRunningLoaders()) {
            mCheck_Box.setChecked(!mCheck_Box.isChecked());
            // Flips 0 to 1 on the first tap and 1 back to 0 on the next.
            isContent = isContent == 1 ? 0 : 1;
            params.put("isContent", isContent);
            // Passes this fragment's own map, so afterwards both fragments share one map object
            // and later puts reach the child's next request.
            mPharmacyCommentsListFragment.setParams(params);
            mPharmacyCommentsListFragment.refreshWithProgress();
        }
    }
}
