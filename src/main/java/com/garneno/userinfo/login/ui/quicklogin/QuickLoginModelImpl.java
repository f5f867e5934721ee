/*
 * Holds quick-login state for the presenter: the verification-code reply whose sid goes with the
 * login request, the returned Account, third-party login details and a phone number kept for
 * rebinding. The presenter stores replies through the setters and checkAccount, then asks for
 * request bodies and dialog text built from that state. Both body builders return null while no
 * third-party details are set.
 */
package com.garneno.userinfo.login.ui.quicklogin;

import android.text.TextUtils;

import com.garneno.support.constants.Account;
import com.garneno.support.http.model.VCodeModel;
import com.garneno.userinfo.login.model.Other_userInfo;

import java.util.HashMap;
import java.util.Map;

public class QuickLoginModelImpl implements QuickLoginContract.ModelImpl {

    private VCodeModel vCodeModel;
    private Account account;
    /**
     * Cached by checkAccount so isBindMobile can read the bind flag of the last accepted reply.
     */
    private Account.DataBean dataBean;
    private Other_userInfo other_userInfo;
    /**
     * Set when a bind reply reports the number already taken; creadChangeBindReqData needs it
     * non-empty.
     */
    private String changePhoneNum;

    @Override
    public void setModel(Account pAccount) {
        account = pAccount;
    }

    @Override
    public void setVCodeModel(VCodeModel pVCodeModel) {
        vCodeModel = pVCodeModel;
    }

    @Override
    public String getSid() {
        // Falls back to an empty string when there is no code reply, data or sid, so callers never
        // get null.
        String sid = "";
        if (vCodeModel != null && vCodeModel.getData() != null && !TextUtils.isEmpty(vCodeModel.getData().getSid())) {
            sid = vCodeModel.getData().getSid();
        }
        return sid;
    }

    @Override
    public void setOtherUserInfo(Other_userInfo pOther_userInfo) {
        other_userInfo = pOther_userInfo;
    }

    @Override
    public boolean checkAccount(Account pAccount) {
        // A reply without data counts as failure, and the stored account and dataBean keep their
        // previous values.
        if (pAccount != null && pAccount.getData() != null) {//不为空才代表成功
            setModel(pAccount);
            dataBean = pAccount.getData();
            return true;
        }
        return false;
    }


    @Override
    public Map<String, String> creadBindReqData(String pMobileNum, String pMobileCode) {
        Map<String, String> pBody = null;
        if (other_userInfo != null) {
            pBody = new HashMap<>();
            pBody.put("mobile", pMobileNum);
            pBody.put("code", pMobileCode);
            pBody.put("loginType", Integer.toString(other_userInfo.getType()));
            // Openid and unionId are added only when non-empty, so empty values are left out of
            // the form.
            if (!TextUtils.isEmpty(other_userInfo.getOpenid())) {
                pBody.put("openid", other_userInfo.getOpenid());
            }
            if (!TextUtils.isEmpty(other_userInfo.getUnionid())) {
                pBody.put("unionId", other_userInfo.getUnionid());
            }
        }
        return pBody;
    }

    @Override
    public void addOtherInfo4Acc(Account pAccount) {
        if (other_userInfo != null){
            pAccount.getData().setLoginType(other_userInfo.getType());
            pAccount.getData().setUnionId(other_userInfo.getUnionid());
        }
    }

    @Override
    public Account getAccount() {
        if (account != null) {
            return this.account;
        }
        return null;
    }


    @Override
    public boolean isBindMobile() {
        // Only a flag value of exactly 1 counts as bound; no cached data also gives false.
        if (dataBean != null && dataBean.getIsBindMobile() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public String getRepeatBindingDialogTitle() {
        String title = "此手机号已绑定别的%s账号,是否继续绑定？";
        if (other_userInfo != null) {
            // Types 1, 2 and 3 put the matching platform name into the placeholder; any other
            // type, or no third-party details, gives the generic text without a platform.
            switch (other_userInfo.getType()){
                case 1:
                    title = String.format(title,"微信");
                    break;
                case 2:
                    title = String.format(title,"新浪微博");
                    break;
                case 3:
                    title = String.format(title,"QQ");
                    break;
                default:
                    title = "此手机号已绑定别的账号,是否继续绑定？";
            }
        } else {
            title = "此手机号已绑定别的账号,是否继续绑定？";
        }
        return title;
    }

    @Override
    public String getChangePhoneNum() {
        return changePhoneNum;
    }

    @Override
    public void setChangePhoneNum(String pChangePhoneNum) {
        changePhoneNum = pChangePhoneNum;
    }

    @Override
    public Map<String, String> creadChangeBindReqData() {
        Map<String, String> req = null;
        // Unlike the first bind body, unionId is put here even when it is empty or null.
        if (!TextUtils.isEmpty(changePhoneNum) && other_userInfo != null) {
            req = new HashMap<>();
            req.put("unionId", other_userInfo.getUnionid());
            req.put("mobile", changePhoneNum);
            req.put("loginType", other_userInfo.getType()+"");
            return req;
        }
        return req;
    }
}
