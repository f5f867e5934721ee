/*
 * Calls BASIC_API_SERVICE's getByKey against StandInServer after signing in and checks both
 * HttpResponse callbacks. A known key delivers its value to onSuccess, and an unknown key delivers
 * the server's message to onError. Each assert comes right after its subscribe, so the test counts
 * on the callback having run before subscribe returns.
 */
package com.jk.libbase.http;

import static org.junit.Assert.assertEquals;

import com.garneno.support.ModularTestSupport;
import com.jk.libbase.model.InquiryOrderServicePhone;
import com.teldanix.lib.http.HttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Request;
import standin.StandInServer;

/** The live app's HTTP base: a BASIC_API_SERVICE call reaches the stand-in with the app's headers and token. */
@RunWith(RobolectricTestRunner.class)
public class BasicApiServiceTest {

    @Before
    public void pointAtStandIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void dataReachesOnSuccessAndFailureReachesOnError() {
        // Slot 0 holds the success value and slot 1 the error message; an array lets the anonymous
        // callbacks write into them.
        String[] got = new String[2];
        ApiFactory.BASIC_API_SERVICE.getByKey("app_service_hotline").subscribe(new HttpResponse<InquiryOrderServicePhone>() {
            @Override
            public void onSuccess(InquiryOrderServicePhone data) {
                got[0] = data.configValue;
            }
        });
        assertEquals("400-000-0000", got[0]);
        // this call's request (a screen of a test before may still be loading from the same server)
        java.util.List<Request> calls = StandInServer.running().requests("basic/sys/global/config/getByKey");
        Request sent = calls.get(calls.size() - 1);
        // The app id header and the signed-in user's token must both be sent.
        assertEquals("152", sent.header("jk-app-id"));
        assertEquals("test-token-user-1", sent.header("jk-token"));

        ApiFactory.BASIC_API_SERVICE.getByKey("no_such_key").subscribe(new HttpResponse<InquiryOrderServicePhone>() {
            @Override
            public void onSuccess(InquiryOrderServicePhone data) {
                // Clears slot 0 if onSuccess runs, so the assert below catches an answer that
                // wrongly succeeds.
                got[0] = null;
            }

            @Override
            public void onError(String msg) {
                got[1] = msg;
            }
        });
        assertEquals("400-000-0000", got[0]);
        // The server's message for the unknown key must reach onError unchanged.
        assertEquals("配置不存在", got[1]);
    }
}
