// Stand-in for the CMB (China Merchants Bank) pay SDK. There is no CMB app or H5 cashier here: sendReq
// records the request and answers the handler last given to handleIntent at once, unpaid, unless a
// test has called CMBApiFactory.setAnswerPaid(true).
package cmbapi;

import android.content.Intent;

public class CMBApi {
    public static class PaySdk {
        public static String mAppId = "";
    }

    /** Code answered when the order is not paid (the user left the cashier). */
    public static final int RESP_UNPAID = -1;

    private final String appId;
    private CMBEventHandler handler;
    private CMBRequest lastRequest;

    CMBApi(String appId) {
        this.appId = appId;
    }

    public void handleIntent(Intent intent, CMBEventHandler handler) {
        this.handler = handler;
    }

    public void sendReq(CMBRequest request) {
        lastRequest = request;
        CMBResponse response = new CMBResponse();
        response.mRespCode = CMBApiFactory.answerPaid ? 0 : RESP_UNPAID;
        response.mRespMsg = CMBApiFactory.answerPaid ? "paid" : "not paid";
        if (handler != null) handler.onResp(response);
    }

    public CMBRequest getLastRequest() {
        return lastRequest;
    }
}
