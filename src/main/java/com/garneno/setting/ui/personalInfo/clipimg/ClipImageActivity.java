/*
 * Shows the image at a path taken from the launching Intent inside a ClipImageLayout. On confirm
 * it returns that image as Base64, together with the path, as RESULT_OK extras. When the isRxPic
 * extra is true, the original file is encoded unchanged. Otherwise the cropped area is scaled to
 * 500x500 and written as a JPEG over the same path before it is encoded. Cancel finishes without
 * setting a result.
 */
package com.garneno.setting.ui.personalInfo.clipimg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garneno.support.utils.FileUtils;
import com.garneno.widgetmodule.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 返回的urlkey
     */
    public static final String ImagePathKey = "ImagePathKey";
    /**
     * Boolean extra that chooses between returning the file as is and cropping it.
     */
    public static final String IsRxPic = "isRxPic";
    public static final String ImageBasa64hKey = "ImageBasa64hKey";

    private TextView mTvCancle, mTvOk;
    private String path;
    private boolean isRxpic;
    private ClipImageLayout mCilClipImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.clip_image_layout);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        // If the extra is missing or empty, path stays null and no image is loaded.
        if (intent.hasExtra(ImagePathKey) && !intent.getStringExtra(ImagePathKey).isEmpty()) {
            path = intent.getStringExtra(ImagePathKey);
        }

        isRxpic = intent.getBooleanExtra(IsRxPic, false);
    }

    private void initView() {
        mCilClipImg = (ClipImageLayout) findViewById(R.id.cil_clipImg);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvOk = (TextView) findViewById(R.id.tv_ok);

        // 20 dp of horizontal padding; the layout converts it to pixels before passing it on.
        mCilClipImg.setmHorizontalPadding(20);
        if (!TextUtils.isEmpty(path)) {
            mCilClipImg.setImageFile(path);
        }
    }

    private void initListener() {
        mTvCancle.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            finish();
        } else if (id == R.id.tv_ok) {
            // Both branches set the same two result extras.
            if (isRxpic)
                getImageBase64();
            else
                getClipImageBase64();
        }
    }

    private void getImageBase64() {
        String imgBase64 = FileUtils.fileToBase64(path);
        Intent intent = new Intent();
        intent.putExtra(ImageBasa64hKey, imgBase64);
        intent.putExtra(ImagePathKey, path);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getClipImageBase64() {
        File dirFile = new File(path);
        // Scaling forces a square 500x500 result with bitmap filtering turned off, whatever size
        // the crop had.
        Bitmap bm = Bitmap.createScaledBitmap(mCilClipImg.clip(), 500, 500, false);

        BufferedOutputStream bos = null;
        try {
            // The cropped JPEG replaces the source image at the same path, so the caller gets back
            // the path it passed in.
            if (dirFile.exists()) {// 如果文件存在，则删除
                dirFile.delete();
            }
            dirFile.createNewFile();// 创建新文件

            bos = new BufferedOutputStream(new FileOutputStream(dirFile));
            // Quality 100 keeps JPEG compression loss as low as possible.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
        } catch (IOException e) {
            // After a failed write, no result is returned and the screen stays open.
            dirFile.delete();
            e.printStackTrace();
            return;
        } finally {
            // Runs after compress, on success and on failure alike, so the bitmap's pixel memory
            // is released at once.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    dirFile.delete();
                    e.printStackTrace();
                }
            }
        }

        String imgBase64 = FileUtils.fileToBase64(path);
        Intent intent = new Intent();
        intent.putExtra(ImageBasa64hKey, imgBase64);
        intent.putExtra(ImagePathKey, path);
        setResult(RESULT_OK, intent);
        finish();
    }

}
