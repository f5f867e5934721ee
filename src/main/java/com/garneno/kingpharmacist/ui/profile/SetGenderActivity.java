/*
 * Lets the user pick male or female, shows a checkmark beside the current choice and saves the
 * choice on the server. The starting value comes from the PARAM_GENDER extra; initGender draws the
 * checkmarks and records it in lastGender. A tap goes through changeGender to the inner presenter,
 * which posts gender as 0 or 1 as a form request. On success the new value goes back in the result
 * intent with RESULT_OK and the screen closes; on any failure a toast appears and the previous
 * choice is redrawn.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixretec.pojo.StepPersAttrBean;
import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.google.gson.Gson;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.mvpbase.BaseModel;
import com.garneno.kingpharmacist.mvpbase.BasePresenter;
import com.garneno.kingpharmacist.mvpbase.BaseView;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SetGenderActivity extends BaseActivity implements BaseView, View.OnClickListener {

    private String lastGender; //上次设置的性别

    private View iv_gender_man, iv_gender_woman;
    private View rl_gender_man, rl_gender_woman;

    private SetGenderPrsenter setGenderPrsenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_gender);

        String str_gender = getIntent().getStringExtra("PARAM_GENDER");
        setTitle("修改性别");
        initView(str_gender);
        setGenderPrsenter = new SetGenderPrsenter(this);
    }

    private void initView(String genders){
        rl_gender_man = findViewById(R.id.rl_gender_man);
        rl_gender_woman = findViewById(R.id.rl_gender_woman);

        iv_gender_man = findViewById(R.id.iv_gender_man);
        iv_gender_woman = findViewById(R.id.iv_gender_woman);
        initGender(genders);

        rl_gender_man.setOnClickListener(this);
        rl_gender_woman.setOnClickListener(this);
    }

    /**
     * Compares the trimmed text exactly with "男" or "女"; anything else, including null or empty,
     * hides both checkmarks. lastGender always gets the raw untrimmed argument, so " 男" shows the
     * man checkmark but does not equal a later "男" in changeGender.
     */
    private void initGender(String genders){
        if (!TextUtils.isEmpty(genders)){
            if (genders.trim().equals("男")){
                ViewUtils.setGone(iv_gender_man, false);
                ViewUtils.setGone(iv_gender_woman, true);
                lastGender = genders;
                return;
            }else if (genders.trim().equals("女")){
                ViewUtils.setGone(iv_gender_man, true);
                ViewUtils.setGone(iv_gender_woman, false);
                lastGender = genders;
                return;
            }
        }
        lastGender = genders;
        ViewUtils.setGone(iv_gender_man, true);
        ViewUtils.setGone(iv_gender_woman, true);

    }

    /**
     * Picking the stored gender closes the screen without a request. Otherwise the checkmark moves
     * before the server answers. lastGender keeps the previous value while the request runs, so a
     * failure redraws the previous choice.
     */
    private void changeGender(String gender){
        if (!TextUtils.isEmpty(lastGender) && lastGender.equals(gender)){
            finish();
        }else{
            String previousGender = lastGender;
            initGender(gender);
            // initGender just overwrote lastGender with the new value, so it is put back here.
            lastGender = previousGender;
            setGenderPrsenter.setGender(gender);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()){
            case R.id.rl_gender_man :
                changeGender("男");
                break;
            case R.id.rl_gender_woman :
                changeGender("女");
                break;
        }
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        // A fresh WeakReference is made on every call.
        return new WeakReference<Activity>(this);
    }

    /**
     * Has no members; the presenter's constructor passes an instance of it to setModel.
     */
    class SetGenderDataImpl implements BaseModel {

    }

    class SetGenderPrsenter extends BasePresenter<SetGenderActivity, SetGenderDataImpl> {

        /**
         * The value last sent, read in onResponse to fill the result extra.
         */
        private String changeGender;

        public SetGenderPrsenter(SetGenderActivity pBaseView) {
            super(pBaseView);
            setModel(new SetGenderDataImpl());
        }

        /**
         * Only exact "男" (sent as 0) or "女" (sent as 1) starts a request; any other value sends
         * nothing and shows no progress.
         */
        public void setGender(String gender){
            if (!TextUtils.isEmpty(gender)){
                Map<String, Object> paraMap = new HashMap<>();
                if(gender.equals("男")){
                    changeGender = gender;
                    paraMap.put("gender", 0);
                    setInfo(paraMap);
                }else if(gender.equals("女")){
                    changeGender = gender;
                    paraMap.put("gender", 1);
                    setInfo(paraMap);
                }
            }
        }

        public void setInfo(Map<String, Object> paramMap){
            // The progress shown here is dismissed either in parseNetworkResponse or in onError.
            showIndeterminate();
            requestNet(Urls.STEP_SEND_USERATTR, paramMap, new Callback<StepPersAttrBean>() {
                @Override
                public StepPersAttrBean parseNetworkResponse(Response response) throws Exception {
                    dismissProgress();
                    // An empty body yields null, which onResponse treats as a failure.
                    String str_res = response.body().string().trim();
                    if (!TextUtils.isEmpty(str_res)){
                        return new Gson().fromJson(str_res, StepPersAttrBean.class);
                    }
                    return null;
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismissProgress();
                    Toaster.showShort((Activity) getPView(), "修改失败");
                    // initGender also sets lastGender to the same value, so it is unchanged.
                    initGender(lastGender);
                }

                @Override
                public void onResponse(StepPersAttrBean response) {
                    // Success needs all three: a parsed body, status 0 and a non-empty msg.
                    if (null != response
                            && response.getStatus() == 0
                            && !TextUtils.isEmpty(response.getMsg())){
                        Toaster.showShort((Activity) getPView(), "修改成功");
                        Intent intent = new Intent();
                        // Uses the same extra key the caller passed in, so the caller can read the
                        // result back under PARAM_GENDER.
                        intent.putExtra("PARAM_GENDER", changeGender);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        Toaster.showShort((Activity) getPView(), "修改失败");
                        initGender(lastGender);
                    }
                }
            });
        }

        /**
         * A null map is replaced by an empty one before HttpUtils_2.addCommenParams runs. Each
         * value becomes a string by concatenation, so gender 0 is sent as "0" and a null value as
         * "null". The POST is asynchronous and reports to the given callback.
         */
        private void requestNet(String req_url, Map<String, Object> reqMap, Callback callback){
            Map<String, Object> addCommenReqMap ;
            if (null != reqMap){
                addCommenReqMap = HttpUtils_2.addCommenParams(reqMap);
            }else{
                Map<String, Object> emptyReqMap = new HashMap<>();
                addCommenReqMap = HttpUtils_2.addCommenParams(emptyReqMap);
            }

            PostFormBuilder post = OkHttpUtils.post().url(req_url);
            Iterator<String> iterator = addCommenReqMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = "" + addCommenReqMap.get(key);
                post.addParams(key, value);
            }
            post.build().execute(callback);
        }

        @Override
        public void onRelease() {

        }
    }

}
