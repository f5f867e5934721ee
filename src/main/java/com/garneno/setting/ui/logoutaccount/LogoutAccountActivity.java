/*
 * Lets the user pick one account-cancellation reason from a fixed list, confirm it in a dialog and
 * then send the cancellation request. The fourth choice can also take free text. initData fills
 * the shared reasons list and initView builds one row per reason through setLogoutReason; a click
 * on a row rewrites the checked flags in that list and rebuilds every row from it. The logout
 * button turns the checked reason into the string rs, and logoutAccount sends rs with the
 * account's mobile number. On success, logoutsucc clears local account data and restarts the app
 * at the home screen.
 */
package com.garneno.setting.ui.logoutaccount;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LogoutAccountActivity extends BaseActivity {
    private View btn_logout;
    private LinearLayout ll_logout_reason;
    /**
     * Holds the state for the reason rows: the views are rebuilt from this list on every selection
     * change, so the checked flag and the typed text live here, not in the views.
     */
    List<LogoutReason> reasons=new ArrayList<>();
    SettingHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
    /**
     * Built in onClick when the logout button is pressed and read by logoutAccount, which runs
     * only later from the confirm dialog.
     */
    private String rs;

    @Override
    protected void initData() throws NullPointerException {
        LogoutReason reason=new LogoutReason();
        reason.setReason("安全/隐私顾虑");
        reasons.add(reason);

        reason=new LogoutReason();
        reason.setReason("已弃用该手机号");
        reasons.add(reason);

        reason=new LogoutReason();
        reason.setReason("促销短信骚扰");
        reasons.add(reason);

        reason=new LogoutReason();
        reason.setReason("其他");
        reasons.add(reason);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_logout_account;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.logout_account_title);
        btn_logout=findViewById(R.id.btn_logout);
        ll_logout_reason=findViewById(R.id.ll_logout_reason);

        setLogoutReason();

    }

    @Override
    protected void initListener() {
        btn_logout.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Throws away all rows and inflates a fresh row for each entry of reasons, drawing its check
     * icon and text field from the entry's flag. Each row gets a click listener that moves the
     * selection and calls this method again to redraw.
     */
    public void setLogoutReason(){
        // Without clearing, each rebuild would append a second full set of rows below the old
        // ones.
        ll_logout_reason.removeAllViews();
        for (int i = 0; i < reasons.size(); i++) {
            // The listeners need a final copy of the loop index to find their own entry when they
            // fire later.
            int index=i;
            View gView = LayoutInflater.from(this).inflate(R.layout.item_logout_reason, null, false);
            ImageView iv_check = gView.findViewById(R.id.iv_check);
            TextView tv_reason = gView.findViewById(R.id.tv_reason);
            TextView et_reason = gView.findViewById(R.id.et_reason);
            tv_reason.setText(reasons.get(i).getReason());
            iv_check.setImageResource(reasons.get(i).isChecked()?R.drawable.selected:R.drawable.unselected);
            // The text field is shown only when this entry is checked and its text contains the
            // literal used for the fourth reason.
            et_reason.setVisibility(reasons.get(i).getReason().contains("其他")&&reasons.get(i).isChecked()?View.VISIBLE:View.GONE);
            gView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on an already-checked row does nothing. The selection can move to
                    // another row but can't be cleared, so after the first click exactly one entry
                    // is checked.
                    if(!reasons.get(index).isChecked()){
                        for (int j = 0; j < reasons.size(); j++) {
                            if(j==index){
                                reasons.get(j).setChecked(!reasons.get(j).isChecked());
                            }else {
                                reasons.get(j).setChecked(false);
                            }
                        }
                        // Rebuilds every row so the icons and the text field match the new flags.
                        setLogoutReason();
                    }
                }
            });

            // Copies whatever is typed into this row's entry on each change, so the text survives
            // the next rebuild of the views.
            et_reason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                     reasons.get(index).setReasonTxt(s.toString());
                }
            });
            ll_logout_reason.addView(gView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.btn_logout) {
            rs="";
            // At most one entry is checked, so the loop yields that one. Example: the fourth
            // reason checked with typed text "abc" gives its reason text plus "-abc"; a checked
            // entry with empty text gives just its reason text.
            for (LogoutReason logoutReason : reasons){
                if(logoutReason.isChecked()){
                    rs=logoutReason.getReason()+(TextUtils.isEmpty(logoutReason.getReasonTxt())?"":"-"+logoutReason.getReasonTxt());
                }
            }
            // rs stays empty only when no row has been clicked yet.
            if(TextUtils.isEmpty(rs)){
                ToastUtil.showToast("请选择注销原因");
            }else {
                // The request is sent only from the dialog's right button; the left button's
                // handler does nothing.
                showInfoDialog("账号注销确认", "        账号注销完成后，该账号绑定的会员手机号码一个月之内不支持再次注册。",
                        "取消", "确认", new DialogInfoClick() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                logoutAccount();
                            }
                        }, false);
            }

        }
    }

    /**
     * Sends rs and the mobile number from AccountManager to the cancellation endpoint behind a
     * progress dialog. Each callback path closes that dialog, and only onSuccess goes on to clear
     * local data.
     */
    public void logoutAccount(){
        showDialog();
        Call<EmptyDataModel> call = apiNew.logoutAccount(rs,AccountManager.getInstance().getMobile());
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                delDialog();
                logoutsucc();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
                ToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                delDialog();
            }
        }).build());
    }
    /**
     * One selectable reason: its fixed text, the free text typed for it (empty until typed), and
     * whether it is currently selected.
     */
    private class LogoutReason implements Serializable {
        private String reason;
        private String reasonTxt="";
        private boolean isChecked=false;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReasonTxt() {
            return reasonTxt;
        }

        public void setReasonTxt(String reasonTxt) {
            this.reasonTxt = reasonTxt;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }


    /**
     * Removes the stored account, clears two preference stores and notifies the module callback
     * before leaving the screen.
     */
    private void logoutsucc(){
        AccountManager.getInstance().removeAccountInfo();
        MLSPUtil.clear("step_get_gold");
        MLSPUtil.clear("app_shared");
        SettingModuleImplManage.getModuleCallback().toLogoutCallBack();
         // NEW_TASK together with CLEAR_TASK empties the back stack, so Back can't return to
         // screens of the cancelled account; the extra type is set to 1.
         startActivity(((Intent)Router.invoke(this,"melralia://jzt.jump.com/homepageVC")).putExtra("type",1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
