package com.jk.libbase.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.jk.libbase.http.ApiFactory;
import com.teldanix.lib.gallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Picking images for a page: init() offers camera or album, photoAlbum(n) opens the album; the
 * screen hands the chosen files to uploadImage, which reports them (selectLocalImgs), uploads
 * them when asked to and returns their addresses (callBackList).
 */
public class SelectImageUtils {

    /** Request code of the album; the screens' onActivityResult reads its "selectPhotos". */
    public static final int REQUEST_ALBUM = 8;

    public interface OnIconUploadCallBack {
        void goCamera();

        void selectLocalImgs(List<String> list);

        void callBackList(List<String> list);
    }

    private static SelectImageUtils instance;

    private Activity activity;
    private int type;
    private boolean needUpload = true;
    private int maxCount = 1;
    private OnIconUploadCallBack callBack;

    public static synchronized SelectImageUtils getInstance() {
        if (instance == null) {
            instance = new SelectImageUtils();
        }
        return instance;
    }

    public SelectImageUtils setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The upload bucket (3 resource, 6 community). */
    public SelectImageUtils setType(int type) {
        this.type = type;
        return this;
    }

    /** false: the next uploadImage returns the local paths instead; uploading is on again after it. */
    public SelectImageUtils setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
        return this;
    }

    public SelectImageUtils setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    public SelectImageUtils setOnIconUploadCallBack(OnIconUploadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Offers "拍照" (the callback's goCamera) or "从相册选择" (the album). */
    public SelectImageUtils init() {
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        if (callBack != null) {
                            callBack.goCamera();
                        }
                    } else {
                        openAlbum(maxCount);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return this;
    }

    public SelectImageUtils photoAlbum(int max) {
        setMaxCount(max);
        openAlbum(maxCount);
        return this;
    }

    private void openAlbum(int max) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GalleryActivity.class).putExtra(GalleryActivity.EXTRA_MAX_COUNT, max);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Reports the files, then (when uploading) sends each and returns the addresses in order. */
    public void uploadImage(List<String> paths, int type) {
        OnIconUploadCallBack cb = callBack;
        List<String> files = paths != null ? paths : Collections.emptyList();
        if (cb != null) {
            cb.selectLocalImgs(files);
        }
        if (!needUpload) {
            needUpload = true;
            if (cb != null) {
                cb.callBackList(new ArrayList<>(files));
            }
            return;
        }
        Observable.fromIterable(files)
                .concatMap(path -> {
                    File file = new File(path);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                    return ApiFactory.BASIC_API_SERVICE.uploadImage(part, type);
                })
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<com.teldanix.lib.http.response.BaseResponse<String>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(List<com.teldanix.lib.http.response.BaseResponse<String>> responses) {
                        List<String> urls = new ArrayList<>();
                        for (com.teldanix.lib.http.response.BaseResponse<String> r : responses) {
                            if (r != null && r.success && r.data != null) {
                                urls.add(r.data);
                            }
                        }
                        if (urls.size() < responses.size()) {
                            ToastUtil.showCenterToast("图片上传失败");
                        }
                        if (cb != null) {
                            cb.callBackList(urls);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterToast("图片上传失败");
                        if (cb != null) {
                            cb.callBackList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
