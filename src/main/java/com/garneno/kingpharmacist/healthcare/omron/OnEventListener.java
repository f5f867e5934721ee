/*
 * Callback contract for BLE scanning: reports why a scan stopped or failed to start, and hands
 * over a discovered peripheral on a connect request.
 */
package com.garneno.kingpharmacist.healthcare.omron;

import jp.co.omron.healthcare.samplelibs.ble.blenativewrapper.BleScanner;
import jp.co.omron.healthcare.samplelibs.ble.blenativewrapper.DiscoverPeripheral;

public interface OnEventListener {
    void onScanStopped(BleScanner.Reason reason);
    void onScanStartFailure(BleScanner.Reason reason);
    void onConnectRequest(DiscoverPeripheral discoverPeripheral);
}
