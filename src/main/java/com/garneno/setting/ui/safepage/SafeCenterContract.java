/*
 * Declares the MVP contract for the security page. It holds the model that stores and interprets
 * binding data, the view the presenter drives, the abstract presenter the activity calls, and the
 * callback a link flow fires on success. The platform type codes exchanged between these are 1
 * WeChat, 2 Weibo and 3 QQ.
 */
package com.garneno.setting.ui.safepage;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.Account;
import com.garneno.support.http.api.setting_api.OtherBindingModle;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface SafeCenterContract {
    interface Model extends BaseModelImpl<OtherBindingModle> {

        OtherBindingModle.OtherBindingBean getBindingData();

        boolean checkAccount(Account account);

        /**
         * Builds the link request from the platform's profile map, the phone number and the type
         * code. The presenter skips the request when this returns null.
         */
        Map<String, String> getBindingPara(Map<String, String> rep, String phoneNum, int type);

        /**
         * The presenter shows binding data only when this returns true.
         */
        boolean saveBindingdata(OtherBindingModle otherBindingModle);

        boolean isBindMobile();

        String getRepeatBindingDialogTitle(int type);

        /**
         * 创建更换绑定数据
         */
        Map<String, String> creadChangeBindReqData();
    }

    interface View extends BaseView<SafeCenterActivity> {

        void showBindingData(OtherBindingModle.OtherBindingBean otherBindingModle);

        void repeatBindingDialog(String protmpt);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void loadOtherBindingData();

        /**
         * 第三方账号绑定
         *
         * @param phoneNum
         * @param bindingCallback
         */
        public abstract void bindingOther(SHARE_MEDIA share_media, String phoneNum, BindingCallback bindingCallback);

        public abstract void changeBinding();
        /**
         * 第三方账号注销
         *
         * @param loginType
         */
        protected abstract void unBindingOther(int loginType);

    }


    /**
     * The presenter keeps one of these across the whole auth flow and reuses it in changeBinding,
     * so it always belongs to the most recent bindingOther call.
     */
    interface BindingCallback {
        void onBingdingSucc();
    }
}
