package com.garneno.scannermodule.scanner;

import com.garneno.basemodule.BaseActivity;
import com.garneno.scannermodule.R;

/**
 * What a scan found nothing for: a note, and a button back to the scanner.
 */
public class ScanNothingActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.ac_scan_nothing;
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.scanner_title);
        findViewById(R.id.tv_scan_again).setOnClickListener(v -> finish());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
    }
}
