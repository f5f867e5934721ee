/*
 * Signs in with WeChat. The authorization code passed to the constructor is exchanged at the
 * WeChat OAuth endpoint for an access token and openid, and the user profile is fetched with them.
 * The openid and unionid are then sent to AccountManager.quickLogin. When that result is not ok,
 * the WeChat identifiers, plus the nickname if no account came back, are attached to it for the
 * caller.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.HttpRequest;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.WxLoginResp;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.io.Serializable;

public class WxLoginTask extends ProgressDialogTask<ObjectResult<Account>> {

    /**
     * Holds the constructor's accountId argument, which run() sends as the OAuth code.
     */
    private String token;

    public WxLoginTask(final Context context, final String accountId) {
        super(context);
        this.token = accountId;
    }

    @Override
    protected ObjectResult<Account> run() throws Exception {

        String url =
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code" +
                        "&code=" + token;

        String resp = HttpRequest.get(url).body();
        // An empty token response, or JSON that Gson maps to null, falls through to the final
        // return null.
        if (!TextUtils.isEmpty(resp)) {

            WxLoginResp wxLoginResp = new Gson().fromJson(resp,WxLoginResp.class);

            if (wxLoginResp != null) {

                String url2 = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxLoginResp.getAccess_token
                        () + "&openid=" + wxLoginResp.getOpenid();

                UserInfo userInfo = null;

                // The profile request is best-effort: an empty reply leaves userInfo null, and
                // login still proceeds.
                String userResp = HttpRequest.get(url2).body();

                if (!TextUtils.isEmpty(userResp)) {
                    userInfo = new Gson().fromJson(userResp,UserInfo.class);
                }


                ObjectResult<Account> objectResult = AccountManager.getInstance().quickLogin(wxLoginResp.getOpenid(),1,wxLoginResp.getUnionid());

                if (objectResult != null) {
                    // Only a failed result is changed; a successful one is returned as received.
                    if (!objectResult.ok()) {
                        Account account = objectResult.getData();
                        if (account != null) {
                            account.setOpenId(wxLoginResp.getOpenid());
                            account.setUnionId(wxLoginResp.getUnionid());
                        } else {
                            account = new Account();

                            account.setOpenId(wxLoginResp.getOpenid());
                            account.setUnionId(wxLoginResp.getUnionid());
                            if (userInfo != null) {
                                account.setName(userInfo.nickname);
                            }
                            objectResult.setData(account);
                        }
                    }
                }

                return objectResult;

            }
        }


        return null;
    }

    public WxLoginTask start() {
        showIndeterminate("正在登录...");
        execute();
        return this;
    }

    /**
     * Gson fills these public fields by matching the userinfo JSON keys; only nickname is read
     * here.
     */
    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = -4585750934877682372L;

        public String headimgurl;
        public String unionid;
        public String city;
        public String country;
        public String openid;
        public String nickname;
        public int sex;
        public String province;
    }


}
