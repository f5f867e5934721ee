/*
 * Opens the camera when the preview surface appears, streams its frames through onPreviewFrame,
 * and decodes each frame with one shared ZXing reader until a code is read. The first hit wins:
 * found blocks every later frame until onResume clears it, so one code is delivered per return to
 * the screen. The subclass supplies scanCallback in setCallback, which initPresenter calls, and
 * frames that arrive while it is still null are dropped. surfaceDestroyed frees the camera, so a
 * new surface opens it again.
 */
package com.garneno.scannermodule.scanner.scancode;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.scannermodule.R;
import com.garneno.support.utils.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumSet;

/**
 * The scan screen: the camera's preview on a SurfaceView, each preview frame read with ZXing until
 * a code is found. The code goes to scanCallback (set by the subclass in setCallback): a web
 * address to openLink, a product barcode (EAN/UPC) to barcode, any other code to specialCode.
 */
public abstract class ScannerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Receiver of the decoded text; set only by the subclass's setCallback, and checked for null
     * on every frame.
     */
    protected ScanCallback scanCallback;

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * True from the first decoded frame until the next onResume; frames keep arriving after a hit,
     * and this keeps one scan from being reported more than once.
     */
    private boolean found;

    public interface ScanCallback {
        void openLink(String urls);

        void specialCode(String codeContent);

        void barcode(String barcode);
    }

    protected abstract void setCallback();

    @Override
    protected int setContentLayout() {
        return R.layout.ac_scanner;
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.scanner_title);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
        setCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        found = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any exception in these four steps only shows a toast, and the preview then never
            // starts.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtil.showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The frame callback is removed before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera; nulling the field lets the next surfaceCreated
            // open it again and makes a second call do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (found || scanCallback == null) {
            return;
        }
        // The first width×height bytes of a default NV21 frame are its luminance plane, which is
        // all PlanarYUVLuminanceSource reads here: the whole frame, no crop, not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (NotFoundException e) {
            return; // no code in this frame: wait for the next one
        } finally {
            // Runs whether or not the decode succeeded, clearing the reader's state before the
            // next frame.
            reader.reset();
        }
        // Set before the callback, so frames delivered while the callback is working are ignored.
        found = true;
        String text = result.getText();
        if (EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E)
                .contains(result.getBarcodeFormat())) {
            scanCallback.barcode(text);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            scanCallback.openLink(text);
        } else {
            scanCallback.specialCode(text);
        }
    }
}
