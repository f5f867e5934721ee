package com.garneno.kingpharmacist.ui.marchActivity;

import android.widget.Toast;

import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.scannermodule.scanner.scancode.ScannerActivity;

/**
 * Scans a friend's red-envelope QR code (the app's download address followed by the friend's own address, as
 * GenQRcodeActivity makes it) and hands that address to HandleScanQRcodeResultTask; its answer is shown and the screen
 * closes.
 */
public class ScanQRcodeActivity extends ScannerActivity {

    @Override
    protected void setCallback() {
        scanCallback = new ScanCallback() {
            @Override
            public void openLink(String urls) {
                handle(urls);
            }

            @Override
            public void specialCode(String codeContent) {
                handle(codeContent);
            }

            @Override
            public void barcode(String barcode) {
                handle(barcode);
            }
        };
    }

    private void handle(String code) {
        String download = Urls.getAppDownloadUrl();
        new HandleScanQRcodeResultTask(this, code.startsWith(download) ? code.substring(download.length()) : code) {
            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    Toast.makeText(ScanQRcodeActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }.start();
    }
}
