/*
 * Links the profile screen to the server. getPersonalInfo posts to the user-attribute endpoint,
 * parses the JSON with Gson and caches the bean in the model, then calls the activity's bindData
 * or netErrerShow. setInfo posts changed fields and runs the caller's callback only when the reply
 * has status 0 and a non-empty message. setHeadImg shrinks and rotates the picked photo on a
 * worker thread and rewrites it as JPEG over the same file. It then base64-encodes the file and
 * passes it to setInfo on the UI thread. Both requests go through requestNet, which adds common
 * parameters.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixretec.pojo.StepPersAttrBean;
import com.ixretec.utils.BitmapUtils;
import com.ixretec.utils.FileUtils;
import com.github.kevinsawicki.wishlist.Toaster;
import com.google.gson.Gson;
import com.garneno.kingpharmacist.PrintLog;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.mvpbase.BasePresenter;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.garneno.kingpharmacist.utils.QmyOkHttpCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息
 */

public class PersonalInfoPrsenter extends BasePresenter<PersonalInfoActivity, PersonalInfoDataImpl> {

    /**
     * Typed reference to the view passed to super, used to call activity methods from callbacks.
     */
    private PersonalInfoActivity personalInfoActivity;

    public PersonalInfoPrsenter(PersonalInfoActivity pBaseView) {
        super(pBaseView);
        setModel(new PersonalInfoDataImpl());
        personalInfoActivity = pBaseView;
    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo() {

        // Dismissed in parseNetworkResponse or in onError.
        showIndeterminate();
        requestNet(Urls.STEP_GET_USERATTR, null, new QmyOkHttpCallBack<StepPersAttrBean>() {

            @Override
            public StepPersAttrBean parseNetworkResponse(Response response) throws Exception {

                PersonalInfoPrsenter.this.dismissProgress();
                // isNeedLogin receives this presenter and its public getPersonalInfo method. When
                // it returns true the body is not parsed and null is returned, which onResponse
                // turns into the error state.
                Class clazz = PersonalInfoPrsenter.this.getClass();
                Method method = clazz.getMethod("getPersonalInfo");
                if (isNeedLogin(response, PersonalInfoPrsenter.this, method, null, personalInfoActivity)) {
                    return null;
                }
                String str_res = response.body().string().trim();
                if (!TextUtils.isEmpty(str_res)) {
                    return new Gson().fromJson(str_res, StepPersAttrBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                PersonalInfoPrsenter.this.dismissProgress();
                PrintLog.print("zc", "net onError");
                personalInfoActivity.netErrerShow();
            }

            @Override
            public void onResponse(StepPersAttrBean stepPersAttrBean) {
                if (stepPersAttrBean != null) {
                    // Only true for status 0 with member details present, so
                    // getData().getMemberDetails() is non-null here.
                    if (PersonalInfoPrsenter.this.getPModel().setStepPersAttrBean(stepPersAttrBean)) {//保存成功
                        personalInfoActivity.bindData(stepPersAttrBean.getData().getMemberDetails());//展示
                    } else {
                        // The server's message is toasted when present; the error state is shown
                        // either way.
                        if (!TextUtils.isEmpty(stepPersAttrBean.getMsg())) {
                            Toaster.showShort(personalInfoActivity, stepPersAttrBean.getMsg());
                        }
                        personalInfoActivity.netErrerShow();
                    }
                } else {
                    personalInfoActivity.netErrerShow();
                }
            }
        });
    }

    /**
     * Success hook; it receives the model's cached member bean, not the reply's, so callers patch
     * the cached copy.
     */
    public interface ChangeDataCallBack{
        void onSucc(StepPersAttrBean.DataBean.MemberDetailsBean memberDetailsBean);
    }
    public void setInfo(Map<String,Object> paramMap, final ChangeDataCallBack changeDataCallBack){
        showIndeterminate();
        requestNet(Urls.STEP_SEND_USERATTR, paramMap, new Callback<StepPersAttrBean>() {

            @Override
            public StepPersAttrBean parseNetworkResponse(Response response) throws Exception {
                dismissProgress();
                String str_res = response.body().string().trim();
                if (!TextUtils.isEmpty(str_res)) {
                    return new Gson().fromJson(str_res, StepPersAttrBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissProgress();
                Toaster.showShort(getPView(),"修改失败");
            }

            @Override
            public void onResponse(StepPersAttrBean stepPersAttrBean) {
                // Status 0 with an empty message still counts as a failure.
                if(stepPersAttrBean != null
                        &&  stepPersAttrBean.getStatus() == 0
                        && !TextUtils.isEmpty(stepPersAttrBean.getMsg())
                       ){
                    Toaster.showShort(getPView(),"修改成功");
                    // Relies on an earlier successful getPersonalInfo, since the model only holds
                    // a bean after that.
                    changeDataCallBack.
                            onSucc(getPModel().getStepPersAttrBean().getData().getMemberDetails());
                }else {
                    Toaster.showShort(getPView(),"修改失败");
                }
            }
        });
    }
    @Override
    public void onRelease() {

    }

    /**
     * A null map is replaced by an empty one before the common parameters are added. Every value
     * is posted as text through + "", so month 5 becomes "5" and a null value becomes "null".
     */
    private void requestNet(String url, Map<String, Object> netHead, Callback callback) {

        Map<String, Object> paramsMap;
        if (netHead != null) {
            paramsMap = HttpUtils_2.addCommenParams(netHead);
        } else {
            netHead = new HashMap<>();
            paramsMap = HttpUtils_2.addCommenParams(netHead);
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        Set<String> keySet = paramsMap.keySet();
        for (String key : keySet) {
            postFormBuilder.addParams(key, paramsMap.get(key) + "");
        }
        postFormBuilder.build().
                execute(callback);

    }

    /**
     * 压缩并存储图片
     */

    public void setHeadImg(String picPath) {
        // The indicator is cleared by setInfo's parse or error path, or by compressBit when
        // writing the file fails.
        showIndeterminate();
        new Thread(new compressBit(picPath)).start();

    }

    /**
     * Runs off the UI thread; every view or dialog call inside is posted back with runOnUiThread.
     */
    private class compressBit implements Runnable {
        String picPath;

        public compressBit(String picPath) {
            this.picPath = picPath;
        }

        @Override
        public void run() {
            // Reads the photo's rotation, decodes it downsampled toward 200 by 200, then rotates
            // it upright.
            int degree = BitmapUtils.getBitmapDegree(picPath);
            final Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(picPath, 200, 200);
            final Bitmap imgBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);

            //对内存中的Bitmap进行质量压缩并写回原路径
            FileOutputStream fs = null;
            File file = new File(picPath);

            try {
                //当保存文件的时候 先删除 后添加
                if (file.exists()) {
                    file.delete();
                }
                //创建这个文件
                file.createNewFile();
                //从头开始写入文件
                fs = new FileOutputStream(file);
                // Writes the processed image as quality-90 JPEG over the picked file, so the
                // original photo is replaced.
                imgBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fs);
                fs.flush();
            } catch (IOException e) {
                //失败时删除文件
                file.delete();
                e.printStackTrace();
                // On write failure only the progress is cleared and the upload is skipped.
                getPView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                return;
            } finally {
                try {
                    fs.close();
                } catch (Exception e) {
                    file.delete();
                    e.printStackTrace();
                    getPView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
            }
            //------------压缩完成，上传并显示Bitmap
            String imgBase64 = FileUtils.fileToBase64(picPath);
            final Map<String,Object> paraMap = new HashMap<>();
            paraMap.put("headImg",imgBase64);
            // setInfo shows progress and toasts, so it is posted to the UI thread.
            getPView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setInfo(paraMap, new ChangeDataCallBack() {
                        @Override
                        public void onSucc(StepPersAttrBean.DataBean.MemberDetailsBean memberDetailsBean) {
                            getPView().setBitmapToImg(imgBitmap);
                        }
                    });
                }
            });

        }
    }
}
