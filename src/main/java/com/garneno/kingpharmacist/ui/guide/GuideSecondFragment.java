/*
 * Second guide page: inflates f_guide_second without attaching it to the container, because the
 * fragment framework adds the returned view itself.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.kingpharmacist.R;

public class GuideSecondFragment extends GuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_guide_second, container, false);
        return v;
    }
}
