/*
 * Collects free-text feedback and posts it together with the signed-in user's mobile number. The
 * submit button is enabled only while the box holds text, and an input filter caps the length. A
 * tap goes through a confirm dialog before doFeedback builds the request and enqueues it with
 * Retrofit. A loading dialog covers the call, and the screen closes only on success.
 */
package com.garneno.setting.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.profile_api.ReqBodyAddFeek;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 意见反馈界面
 *     revise :
 * </pre>
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mFeedBack; //声明文本反馈框
    private Button mSubmitFeedback; //声明提交反馈按钮

    /**
     * The cap counts CharSequence length, which is UTF-16 chars, not visible glyphs.
     */
    private final int MAXLENGTH = 1000;


    /**
     * 在此方法内设置页面监测埋点tag
     */
    @Override
    protected void initData() throws NullPointerException {
        // Sets the inherited page-tracking tag.
        tag = "200043";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_feedback;
    }

    @Override
    protected void initView() {
        mFeedBack = (EditText) findViewById(R.id.feed_back);
        mSubmitFeedback = (Button) findViewById(R.id.submit_feedback);
        initTitle(2, R.string.ac_feedback_title);
        titleColor(R.color.white);
        title.setTextColor(getResources().getColor(R.color.base_color_title_text));

        // The filter is installed before any text arrives, so typed and pasted input are both
        // checked against the cap.
        mFeedBack.setFilters(initEditTextFilters());
        mFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so the button follows the box. The starting state is
                // set in initListener, because this watcher only fires on changes.
                if (s.length() != 0) {
                    mSubmitFeedback.setEnabled(true);
                } else {
                    mSubmitFeedback.setEnabled(false);
                }

            }
        });
    }


    private InputFilter[] initEditTextFilters() {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int sourceLen = source.length();// 即将输入的字数
                // Length of the existing text minus the span being replaced. For example, 998
                // chars with 2 selected for replacement gives 996.
                int destLen = dest.length() - (dend - dstart);// 已经输入的字数
                // Continuing the example, 996 plus a 5-char paste is 1001, which is over 1000. The
                // whole insertion is dropped rather than cut to fit, and a toast is shown. A
                // 4-char paste reaches exactly 1000 and passes.
                if (sourceLen + destLen > MAXLENGTH) {
                    ToastUtil.showToast("已达到字数上限");
                    source= "";
                }
                // Returning source unchanged accepts the input as entered, and returning ""
                // rejects it.
                return source;
            }
        };

        return filterArray;
    }

    @Override
    protected void initListener() {
        mSubmitFeedback.setOnClickListener(this);
        //判断输入框输入多少字符
        if (mFeedBack.getText().length() <= 0) {
            // This sets the starting state, because the TextWatcher only reacts to later edits.
            mSubmitFeedback.setEnabled(false);
        } else {
            mSubmitFeedback.setEnabled(true);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.submit_feedback) {
            // getInstance may return null, so tracking is skipped instead of throwing.
            if(ZhugeUtils.getInstance()!=null){
                ZhugeUtils.getInstance().eventTrack("点击提交反馈_提交反馈页",null,null);
            }

            // isEmpty only rejects zero length, so whitespace-only text still reaches the confirm
            // dialog.
            if (!TextUtils.isEmpty(mFeedBack.getText().toString())) {
                creadDialog();
            } else {
                Toast.makeText(getApplicationContext(),
                        "亲，内容为空噢！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 提示要不要提交反馈
     * 确认/取消
     */
    private void creadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("确认提交？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm box is dismissed first, so it is gone before doFeedback shows its
                // loading dialog.
                dialog.dismiss();
                doFeedback();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * 提交反馈
     */
    private void doFeedback() {
        // 添加反馈
        SettingHttpApi settingHttpApi = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
        String mobile = AccountManager.getInstance().getMobile();
        // With no stored mobile number, no request is sent and no message is shown.
        if(!TextUtils.isEmpty(mobile)) {
            ReqBodyAddFeek reqBodyAddFeek = new ReqBodyAddFeek();
            reqBodyAddFeek.setContent(mFeedBack.getText().toString());
            reqBodyAddFeek.setMobile(mobile);
            reqBodyAddFeek.setCoonType("1");

            Call<EmptyDataModel> addfeed = settingHttpApi.submitFeedback(reqBodyAddFeek);
            // The loading dialog opens before enqueue. Each of the three callbacks calls
            // delDialog, so it closes on success, on failure and on the special-response path.
            showDialog();
            addfeed.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute() {
                @Override
                public void onSuccess(Call call, Response response, int flag) {
                    delDialog();
                    Toast.makeText(getApplicationContext(),"非常谢谢您的反馈",Toast.LENGTH_SHORT).show();
                    // finish runs only on success. On failure the typed text stays in place for a
                    // retry.
                    finish();
                }

                @Override
                public void onFailure(Call call, Throwable t, int flag) {
                    delDialog();
                    Toast.makeText(getApplicationContext(),"网络异常请重试",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onSpecial(Response response, int type, int flag) {
                    // Only the loading dialog is closed here. No message is shown and the screen
                    // stays open.
                    delDialog();
                }
            }).build());
        }
    }
}
