/*
 * Holds the security-center state between calls: a stored bound-accounts response, a built binding
 * request map and the account data, and answers queries from them. saveBindingdata and
 * checkAccount replace stored state only when the argument and its getData() are non-null, and
 * return whether they did. getBindingPara builds the map and caches it, and creadChangeBindReqData
 * returns that cache, so it yields null until one getBindingPara call succeeds. isBindMobile reads
 * the account data kept by checkAccount and reports false until a check has succeeded.
 */
package com.garneno.setting.ui.safepage;

import android.text.TextUtils;

import com.garneno.support.constants.Account;
import com.garneno.support.http.api.setting_api.OtherBindingModle;

import java.util.HashMap;
import java.util.Map;

public class SafeModelImpl implements SafeCenterContract.Model {
    private OtherBindingModle otherBindingModle;
    private OtherBindingModle.OtherBindingBean bindingBean;
    /**
     * Last non-null map built by getBindingPara; a later call that returns null leaves this
     * unchanged.
     */
    private Map<String,String> bindingPara;
    private Account.DataBean dataBean;

    @Override
    public void setModel(OtherBindingModle modle) {
        otherBindingModle = modle;
    }

    @Override
    public boolean saveBindingdata(OtherBindingModle mRealData) {
        boolean ok = false;
        // A null response or null payload leaves the previous model and bindingBean in place, so
        // getBindingData never turns null through this path once set.
        if(mRealData!=null && mRealData.getData()!=null){
            setModel(mRealData);
            ok = true;
            bindingBean = otherBindingModle.getData();
        }

        return ok;
    }

    @Override
    public OtherBindingModle.OtherBindingBean getBindingData() {
        return bindingBean;
    }

    @Override
    public Map<String, String> getBindingPara(Map<String, String> mMap, String phoneNum, int loginType) {
        Map<String,String> map = null;
        // Returns null when the source map is null or empty or the phone is empty. The source key
        // "unionid" is copied under "unionId" and left out when absent. For example, phone
        // "138..." with loginType 1 gives {mobile=138..., loginType="1"}.
        if(mMap!=null && !mMap.isEmpty() && !TextUtils.isEmpty(phoneNum)){
            map = new HashMap<>();
            map.put("mobile",phoneNum);
            map.put("loginType",""+loginType);
            if(mMap.containsKey("unionid")) {
                map.put("unionId", mMap.get("unionid"));
            }
            bindingPara = map;
        }
        return map;
    }

    @Override
    public boolean checkAccount(Account accountBean) {
        boolean ok = false;
        if(accountBean!=null && accountBean.getData()!=null){
            ok = true;
            dataBean = accountBean.getData();
        }
        return ok;
    }

    //true 已绑定手机号
    @Override
    public boolean isBindMobile() {
        boolean flag = false;
        if(dataBean!=null){
            // Only the value 1 counts as bound; 0, any other number or no stored account gives
            // false.
            if(dataBean.getIsBindMobile()==1){
                flag = true;
            }
        }

        return flag;

    }

    @Override
    public String getRepeatBindingDialogTitle(int socialName){
        String showContent = "此%s已绑定其他手机号,请先解绑";
        String contentTitle = "";
        // Values 1, 2 and 3 fill the %s placeholder with a platform name, and any other value
        // falls back to fixed generic text.
        switch (socialName) {
            case 1:
                contentTitle = "微信";
                contentTitle = String.format(showContent,contentTitle);
                break;
            case 2:
                contentTitle = "新浪微博";
                contentTitle = String.format(showContent,contentTitle);
                break;
            case 3:
                contentTitle = "QQ";
                contentTitle = String.format(showContent,contentTitle);
                break;
            default:
                contentTitle = "此账号已绑定其他手机号,请先解绑";
                break;
        }
        return contentTitle;
    }

    @Override
    public Map<String, String> creadChangeBindReqData() {
        return bindingPara;
    }
}
