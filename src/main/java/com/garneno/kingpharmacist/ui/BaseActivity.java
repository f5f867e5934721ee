package com.garneno.kingpharmacist.ui;

import android.support.v4.app.FragmentActivity;

import com.garneno.kingpharmacist.Constant;

public class BaseActivity extends FragmentActivity implements Constant {
}
