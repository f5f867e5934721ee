/*
 * Last guide page: inflates its layout and, once the view exists, wires the iv_enter image so that
 * tapping it ends the guide. It records the first start in AppManager, sets RESULT_OK on the host
 * activity and finishes it, matching GuideActivity's skip button.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;

public class GuideFourthFragment extends GuideFragment {

    private ImageView ivEnter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_guide_fourth, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup happens in onViewCreated, where the view passed in is the one onCreateView
        // just returned, so iv_enter is searched inside this page's own layout.
        ivEnter = (ImageView) view.findViewById(R.id.iv_enter);
        ivEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppManager.getInstance().setFirstStart();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }
}
