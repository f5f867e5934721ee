/*
 * Sends in-page links through SchemeDispatchUtils.dispatch from a bare host activity and checks
 * which screen each link starts. setUp resets the StandInServer's store, saves its base URL as the
 * app's baseUrl so the links are built on the same address, and signs in as user id 1. nextStarted
 * then collects the resulting intent from either the activity or the application. The
 * upload-message cases differ only in order id and user id, and the last one shows a link for
 * another user ending the session.
 */
package com.garneno.kingpharmacist.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListActivity;
import com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentUploadData;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-page links go through SchemeDispatchUtils and the SchemeMap routes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchemeDispatchUtilsTest {

    private String h5;
    private Activity activity;

    @Before
    public void setUp() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        h5 = StandInServer.running().baseUrl();
        SPUtils.getInstance("appUrl").put("baseUrl", h5);
        // User id "1" is what the upload-message links compare against: userId=1 keeps the
        // session, while userId=99 does not.
        AppConfig.getInstance().setUserId("1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next activity started from the page's activity or, for ActivityUtils starts, the app. */
    private Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Some routes start from the activity and some from the application, so the wait accepts
        // either. The activity is read first, and its getNextStartedActivity consumes the intent,
        // leaving the application's queue untouched.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void patientHomeLinkOpensTheIndexPage() throws Exception {
        // The expected URL shows the rewrite: index_app becomes index, while the base and the id=5
        // query stay.
        SchemeDispatchUtils.dispatch(activity, h5 + "client/cPatientHome/#/index_app?id=5", "");
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(h5 + "client/cPatientHome/#/index?id=5", next.getStringExtra("url"));
    }

    @Test
    public void uploadMessageForAnOrderWaitingForMaterialsOpensTheUploadScreen() throws Exception {
        SchemeDispatchUtils.dispatch(activity,
                h5 + "client/diagnose/#/upload-message?userId=1&orderId=ST20240101001", "");
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(SecondaryTreatmentUploadData.class.getName(), next.getComponent().getClassName());
        // The screen is chosen from the state of the order the server holds. ST20240101001 leads
        // to the upload screen with its id and the back-to-detail flag set, and ST20240101002
        // leads to the order list.
        assertEquals("ST20240101001", next.getStringExtra("orderId"));
        assertTrue(next.getBooleanExtra(Constants.Login.IS_BACK_TO_DETAIL, false));
    }

    @Test
    public void uploadMessageForAnOrderInTreatmentOpensTheOrderList() throws Exception {
        SchemeDispatchUtils.dispatch(activity,
                h5 + "client/diagnose/#/upload-message?userId=1&orderId=ST20240101002", "");
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(SecondaryTreatmentOrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void uploadMessageForAnotherUserSignsOutAndOpensLogin() throws Exception {
        // A token and an IM account are set first so that their clearing on sign-out can be seen.
        AppTokenKt.saveToken("test-token-user-1", "");
        AppConfig.getInstance().setImAccount("im-1");
        SchemeDispatchUtils.dispatch(activity,
                h5 + "client/diagnose/#/upload-message?userId=99&orderId=ST20240101001", "");
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals("com.jk.modulelogin.activitys.LoginGetNetActivity", next.getComponent().getClassName());
        assertTrue(AppTokenKt.getToken().getJkToken() == null || AppTokenKt.getToken().getJkToken().isEmpty());
        assertEquals("", AppConfig.getInstance().getImAccount());
        // After the user mismatch the token is empty, the IM account is "", and the link's userId
        // 99 is stored as the eczl user id; the login class is named by string.
        assertEquals("99", AppConfig.getInstance().getEczlUserId());
    }
}
