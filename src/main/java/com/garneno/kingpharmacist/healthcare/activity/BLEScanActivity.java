/*
 * Screen that starts a Bluetooth LE scan as soon as its presenter exists and shows each
 * advertising device in a text view. startScan writes tvStatus, so it relies on initView having
 * run before initPresenter. The presenter reports back through setBinding, which either shows a
 * toast and stays on screen, or returns the reading to the caller and finishes. The scan is
 * stopped in onDestroy.
 */
package com.garneno.kingpharmacist.healthcare.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.healthcare.BloodMeasureResult;
import com.garneno.kingpharmacist.healthcare.presenter.OmronBindingPresenter;
import com.garneno.kingpharmacist.healthcare.presenter.OmronBindingPresenterContract;
import com.garneno.support.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Device measurement: scans for blood pressure meters offering the services of the extra
 * "extra_scan_service_uuids" and lists them. A meter's measurement binds the meter to the user and
 * stores the reading (OmronBindingPresenter), then goes back to the caller as "pressureData"
 * (result 1). The meter's protocol is the Omron library's, whose stand-in gives no readings.
 */
public class BLEScanActivity extends BaseActivity implements OmronBindingPresenterContract.View {
    private TextView tvStatus;
    /**
     * Holds names in discovery order; the set drops repeats, since one device reports many scan
     * results.
     */
    private final Set<String> found = new LinkedHashSet<>();
    private BluetoothLeScanner scanner;
    private OmronBindingPresenter presenter;
    /**
     * The reading handed back to the caller in setBinding.
     */
    private BloodMeasureResult measured;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            // A device with no advertised name is listed by its address.
            found.add(name != null ? name : result.getDevice().getAddress());
            // The whole list is rewritten on every result.
            tvStatus.setText("发现血压计：\n" + android.text.TextUtils.join("\n", found));
        }

        @Override
        public void onScanFailed(int errorCode) {
            tvStatus.setText("搜索失败（" + errorCode + "）");
        }
    };

    @Override
    protected int setContentLayout() {
        return R.layout.activity_ble_scan;
    }

    @Override
    protected void initView() {
        tvStatus = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new OmronBindingPresenter(this);
        startScan();
    }

    private void startScan() {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A null adapter means the device has no Bluetooth. getBluetoothLeScanner returns null
        // while Bluetooth is off. Both cases end in the status message below.
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            tvStatus.setText("蓝牙未开启");
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        ArrayList<ParcelUuid> uuids = getIntent().getParcelableArrayListExtra("extra_scan_service_uuids");
        if (uuids != null) {
            // Without the extra, the filter list stays empty and every advertising device is
            // reported.
            for (ParcelUuid uuid : uuids) filters.add(new ScanFilter.Builder().setServiceUuid(uuid).build());
        }
        tvStatus.setText("正在搜索血压计…");
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
    }

    @Override
    public void setBinding(boolean isBinding) {
        if (!isBinding) {
            // On failure no result is set and the screen stays open.
            ToastUtil.showToast("绑定失败");
            return;
        }
        // RESULT_FIRST_USER has the value 1.
        setResult(RESULT_FIRST_USER, new Intent().putExtra("pressureData", measured));
        finish();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
    }

    @Override
    protected void onDestroy() {
        // scanner is non-null only once startScan got past its checks, so a scan that never
        // started is not stopped.
        if (scanner != null) scanner.stopScan(scanCallback);
        super.onDestroy();
    }
}
