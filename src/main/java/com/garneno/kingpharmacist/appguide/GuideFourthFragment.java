/*
 * Last guide page: tapping the enter image calls AppManager's setFirstStart, returns a success
 * result and finishes the hosting activity. ivEnter is only assigned in initView, so initView must
 * run before initListener, or attaching the click listener meets a null view.
 */
package com.garneno.kingpharmacist.appguide;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.utilsmodule.AppManager;

public class GuideFourthFragment extends GuideFragment {

    private ImageView ivEnter;

    @Override
    protected int setContentLayout() {
        return R.layout.f_guide_fourth;
    }

    @Override
    protected void initListener() {
        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().setFirstStart();
                // The screen that launched the guide receives a success result when it closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View parentView) {
        ivEnter = (ImageView) parentView.findViewById(R.id.iv_enter);
    }
}
