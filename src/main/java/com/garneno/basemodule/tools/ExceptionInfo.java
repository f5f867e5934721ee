/*
 * Shows one recorded crash (time, app version, stack trace text) received as an ExceptionModle in
 * the "bug_data" extra. initView reads the field that initData fills, so it shows data only when
 * initData has run first. If no entry arrived, the screen finishes and shows a "no data" toast.
 */
package com.garneno.basemodule.tools;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.R;
import com.garneno.support.utils.ToastUtil;

public class ExceptionInfo extends BaseActivity {
    @Override
    protected void initData() throws NullPointerException {
        Intent intent = getIntent();

        if (intent.hasExtra("bug_data")){
            if (intent.getSerializableExtra("bug_data") !=null){
                // ExceptionListAc puts the entry under this key; it arrives as a Serializable and
                // is cast back.
                exceptionModle = (JztUncaughtExceptionHandler.ExceptionModle) intent.getSerializableExtra("bug_data");
            }
        }
    }
    @Override
    protected int setContentLayout() {
        // The same layout is also used by HttpReqInfo, which fills only tv_info.
        return R.layout.ac_exception_info;
    }

    private JztUncaughtExceptionHandler.ExceptionModle exceptionModle ;
    private TextView tvTime;
    private TextView tvVersion;
    private TextView tvInfo;

    @Override
    protected void initView() {
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvInfo = (TextView) findViewById(R.id.tv_info);


        if (exceptionModle != null){
            tvTime.setText(exceptionModle.getTime());
            tvVersion.setText(exceptionModle.getVersion());
            tvInfo.setText(exceptionModle.getException());
            }else {
            // finish() does not return early, so the toast below still shows.
            finish();
            ToastUtil.showToast("没有数据");
        }

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initListener() {
    }
}
