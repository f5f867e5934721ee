/*
 * Builds the customer-service web chat address from the signed-in member's data and opens it in
 * the app's in-app web page. toHlyjH5 reads member id, name and mobile from AccountManager, then
 * appends the fixed account and chat parameters plus whichever member values are present. It then
 * resolves a routed Intent, adds header and title extras, and starts it from the given context.
 * The single instance holds no state between calls.
 */
package com.garneno.basemodule.customerservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HlyjManager implements ConstantsValue {

    /**
     * Created eagerly when the class loads, so getInstance normally returns it straight away.
     */
    private static HlyjManager instance = new HlyjManager();
    private static final String HLYJ_BASE_URL = "https://im1c5366d.7x24cc.com/phone_webChat.html";

    private static final String HLYJ_CHAT_ID_KEY = "chatId";
    private static final String HLYJ_CHAT_ID_VALUE = "YOUR_CHAT_ID";

    private static final String HLYJ_ACCOUNT_ID_KEY = "accountId";
    private static final String HLYJ_ACCOUNT_ID_VALUE = "YOUR_ACCOUNT_ID";

    private static final String HLYJ_VISITOR_ID_KEY = "visitorId";

    private static final String HLYJ_NICK_NAME_KEY = "nickName";

    private static final String HLYJ_PHONE_KEY = "phone";

    public static HlyjManager getInstance() {
        if (instance == null) {
            synchronized (HlyjManager.class) {
                if (instance == null) {
                    instance = new HlyjManager();
                }
            }
        }
        return instance;
    }

    public void toHlyjH5(Context context) {
        long tempVisitorId = AccountManager.getInstance().getMemberId();
        String tempNickName = AccountManager.getInstance().getName();
        String tempPhone = AccountManager.getInstance().getMobile();

        String visitorId = "";
        // Zero and -1 both mean there is no usable member id, so visitorId stays empty and the
        // parameter is left out; for example, 12345 becomes "12345".
        if(tempVisitorId != 0 && tempVisitorId != -1) {
            visitorId = tempVisitorId + "";
        }
        String nickName = "";
        // The encoded name only decides whether nickName is added; the raw name is what gets
        // appended, and Uri.Builder encodes query values itself.
        try {
            nickName = URLEncoder.encode(tempNickName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Uri.Builder builder = Uri.parse(HLYJ_BASE_URL).buildUpon();
        builder.appendQueryParameter(HLYJ_ACCOUNT_ID_KEY, HLYJ_ACCOUNT_ID_VALUE);
        builder.appendQueryParameter(HLYJ_CHAT_ID_KEY, HLYJ_CHAT_ID_VALUE);

        if(!TextUtils.isEmpty(visitorId)) {
            builder.appendQueryParameter(HLYJ_VISITOR_ID_KEY, visitorId);
        }
        if(!TextUtils.isEmpty(nickName)) {
            builder.appendQueryParameter(HLYJ_NICK_NAME_KEY, tempNickName);
        }
        if(!TextUtils.isEmpty(tempPhone)) {
            builder.appendQueryParameter(HLYJ_PHONE_KEY, tempPhone);
        }

        String url = builder.build().toString();

        // The routed result is cast to an Intent; its extras hide both header buttons and fix the
        // page title.
        context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/web"))
                .putExtra("hideLfteBtn", true)
                .putExtra("hideRightBtn", true)
                .putExtra("title", "好药师").putExtra("isChangeTitle", false)
                .putExtra("url", url));
    }

}
