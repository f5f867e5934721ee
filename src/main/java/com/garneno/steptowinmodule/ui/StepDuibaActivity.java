package com.garneno.steptowinmodule.ui;

/**
 * 积分商城（兑吧）页面，模块版：与 com.ixretec.ui.StepDuibaActivity 相同。
 */
public class StepDuibaActivity extends com.ixretec.ui.StepDuibaActivity {
}
