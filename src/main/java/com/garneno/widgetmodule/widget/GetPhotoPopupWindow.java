/*
 * Holds the activity and the target folder. initPopupWindow builds a focusable popup with three
 * buttons for camera, album and cancel, each of which closes the popup first. toShowWindow builds
 * the popup with default sizes if needed, then shows it. The camera button stores the target file
 * path in picPath before starting the capture, so on request 241 the caller reads getPicPath. On
 * request 242 the caller passes the result intent to getUrls.
 */
package com.garneno.widgetmodule.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.io.File;

/**
 * The "take a photo / pick from the album" chooser at the bottom of a screen. The camera writes into
 * a new file under the given folder (getPicPath) and answers request 241; the album answers 242, and
 * getUrls turns its answer into a file path.
 */
public class GetPhotoPopupWindow {

    /**
     * Request codes the calling activity checks in onActivityResult to tell the camera answer from
     * the album answer.
     */
    public static final int REQUEST_CAMERA = 241;
    public static final int REQUEST_ALBUM = 242;

    private final Activity activity;
    private final String dir;
    /**
     * Set only by the camera button, and replaced on each new photo request.
     */
    private String picPath;
    private PopupWindow popupWindow;

    public GetPhotoPopupWindow(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    public void initPopupWindow(int width, int height) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(button("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                File folder = new File(dir);
                // The folder is created first so the camera has a place to write. The name is the
                // current time in milliseconds plus ".jpg", so requests at least a millisecond
                // apart get different files.
                folder.mkdirs();
                File file = new File(folder, System.currentTimeMillis() + ".jpg");
                picPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        }));
        content.addView(button("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        }));
        content.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // The width is passed unchanged, so -1 there means MATCH_PARENT; a height of -1 becomes
        // WRAP_CONTENT. The true argument makes the popup focusable.
        popupWindow = new PopupWindow(content, width, height == -1 ? LinearLayout.LayoutParams.WRAP_CONTENT : height, true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button b = new Button(activity);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    public void toShowWindow(View parent, int gravity) {
        // Built here with full width and wrapped height when initPopupWindow was not called first.
        if (popupWindow == null) initPopupWindow(-1, -1);
        // A gravity of 0 stands for the bottom of the window.
        popupWindow.showAtLocation(parent, gravity == 0 ? Gravity.BOTTOM : gravity, 0, 0);
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    /** The file the camera was asked to write, or null before a photo was asked for. */
    public String getPicPath() {
        return picPath;
    }

    /** The file path of the picture the album answered with. */
    public String getUrls(Intent data) {
        // Returns null when there is no result intent or it carries no Uri.
        if (data == null || data.getData() == null) return null;
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] column = {MediaStore.Images.Media.DATA};
        // Otherwise the path is read from the DATA column of the first row. With no cursor or no
        // row, the Uri's own path is returned instead.
        Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
