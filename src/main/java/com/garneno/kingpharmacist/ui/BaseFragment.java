package com.garneno.kingpharmacist.ui;

import android.support.v4.app.Fragment;

import com.garneno.kingpharmacist.Constant;

public class BaseFragment extends Fragment implements Constant {
}
