/*
 * Shows a dialog with camera, album and cancel buttons and starts the matching activity for a
 * result from the host Activity. It later turns the returned Intent into a Uri for a MyUri
 * callback. The host must pass its onActivityResult here, because the request codes are private.
 * Camera shots are aimed at a fixed file on external storage, and that file is the fallback when
 * the camera returns no usable data. Every button closes the dialog; only cancel calls MyDismiss.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.FileUtils;

import java.io.File;

public class WebViewImagePick implements View.OnClickListener {

    public interface MyDismiss {
        void dismiss();
    }

    private MyDismiss md;
    private Dialog dialog;
    private Activity activity;
    /**
     * These codes route each launched activity to its branch in onActivityResult; results with any
     * other code are ignored.
     */
    private final int PICK_REQUEST = 0x1001;
    private final int TAKE_REQUEST = 0x1002;

    private static final String imgDir = Environment.getExternalStorageDirectory() + File.separator + "cloud";
    /**
     * Static and public so callers can find the capture file; every capture targets this same
     * path.
     */
    public static String imgFile = imgDir + File.separator + "tmp.jpg";

    public WebViewImagePick(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.DialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.select_img, null);
        view.findViewById(R.id.take_photo).setOnClickListener(this);
        view.findViewById(R.id.album_photo).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        dialog.setContentView(view);
        // Touching outside does not close the dialog; the buttons close it through onClick.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setCancel(MyDismiss md) {
        this.md = md;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.album_photo:
                getAlbum();
                break;
            case R.id.cancel:
                if (md != null) {
                    md.dismiss();
                }
                break;
        }
        // This runs after every branch, so the dialog closes whether a picker was started or the
        // user cancelled.
        dialog.dismiss();
    }

    /**
     * 拍照获取照片
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();// 获取储存卡状态
        // The capture target is on external storage, so when the media is not mounted no camera is
        // started and the user only sees a toast.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File fpath = new File(imgDir);
            fpath.mkdirs();
            File file = new File(imgFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera to save the full image at imgFile, which getUri reads
            // back afterwards.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, TAKE_REQUEST);
        } else {
            Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 打开相册
     */
    private void getAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // The wildcard type lets the picker return any kind of item, not only images.
        intent.setType("*/*");
        activity.startActivityForResult(intent, PICK_REQUEST);
    }

    /**
     * 处理结果，交给用户
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, MyUri uri) {
        // A cancelled or failed result never calls the callback.
        if (resultCode != activity.RESULT_OK)
            return;

        if (requestCode == PICK_REQUEST) { // 相册选取
            if (data.getData() != null) {
                //4.4及以上系统使用这个方法处理图片
                if (Build.VERSION.SDK_INT >= 19) {
                    // On API 19 and later the content Uri is resolved to a file path; if a path
                    // comes back, the callback gets a file Uri and the method returns. Otherwise
                    // it falls through to the raw Uri.
                    String bitmapUri = FileUtils.getPath_above19(activity, data.getData());
                    if (!TextUtils.isEmpty(bitmapUri)) {
                        Uri u = Uri.fromFile(new File(bitmapUri));
                        uri.getUri(u);
                        return;
                    }
                }
                uri.getUri(data.getData());
            }
        } else if (requestCode == TAKE_REQUEST) {
            // data为空或不带缩略图时，读取拍照时指定路径的文件
            if (data != null) { // 拍照

                // A Uri returned by the camera is reported first, as a file Uri where it resolves.
                // Handling then continues, so one shot can reach the callback more than once.
                if (data.getData() != null) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        String bitmapUri = FileUtils.getPath_above19(activity, data.getData());
                        if (!TextUtils.isEmpty(bitmapUri)) {
                            Uri u = Uri.fromFile(new File(bitmapUri));
                            uri.getUri(u);
                        } else {
                            uri.getUri(data.getData());
                        }
                    } else {
                        uri.getUri(data.getData());
                    }
                }

                // A thumbnail Bitmap in the "data" extra is inserted into the MediaStore and its
                // content Uri is reported. If that throws, the file at imgFile is reported
                // instead.
                if (data.hasExtra("data")) {
                    Bitmap returnBundle = (Bitmap) data.getParcelableExtra("data");
                    try {
                        Uri mUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), returnBundle, null, null));
                        uri.getUri(mUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getUri(uri);
                    }

                } else {
                    getUri(uri);
                }
            }else {
                // With no result Intent, the photo can only be reached through the EXTRA_OUTPUT
                // file.
                getUri(uri);
            }
        }
    }

    //将文件返回给用户
    private void getUri(MyUri uri) {
        // Reports imgFile as a file Uri only when it exists, so a capture that was never written
        // produces no callback.
        File f = new File(imgFile);
        if (f != null) {
            if (f.exists()) {
                uri.getUri(Uri.fromFile(f));
            }
        }
    }

    /**
     * 回调给用户图片
     */
    public interface MyUri {
        void getUri(Uri uri);
    }
}
