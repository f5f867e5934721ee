/*
 * Both tests call OpenMallLinkUtils.coupon against the running StandInServer after a signed-in
 * setup with a fixed phone number. The first test collects each URL passed to the callback. It
 * checks that exactly one link arrives, that it ends with the coupon page and that phone number,
 * and that the sign endpoint was called once. The second test swaps the sign route for a reply
 * whose data is null. It then checks that the loading dialog opens and later closes with no link
 * request made. Its finally block re-registers ShopRoutes so later tests see the usual routes
 * again.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.garneno.support.ModularTestSupport;
import com.jk.libbase.utils.AppConfig;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.util.OpenMallLinkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import standin.Response;
import standin.StandInServer;
import standin.routes.ShopRoutes;

/** The mine tab's coupon entry: the link is signed, then built, by the stand-in; a sign with no data ends with the loading dialog closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class OpenMallLinkTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
        // This phone number is the one couponLinkIsSignedAndBuilt expects as the link's mobile
        // parameter.
        AppConfig.getInstance().setUserPhone("13800000001");
    }

    @Test
    public void couponLinkIsSignedAndBuilt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> links = new ArrayList<>();
        // The callback returns Unit.INSTANCE because it is a Kotlin function type. Collecting into
        // a list lets the test wait for the answer, which arrives asynchronously.
        new OpenMallLinkUtils(activity).coupon(false, url -> {
            links.add(url);
            return Unit.INSTANCE;
        });
        // await polls until a link arrives. The size check afterwards fails if the callback ran
        // more than once before it.
        await(() -> !links.isEmpty());
        assertEquals(1, links.size());
        assertTrue(links.get(0), links.get(0).endsWith("h5/openMall/myCoupon.html?mobile=13800000001"));
        // requests(...) lists the calls the server received on that path, so a size of 1 shows the
        // link was signed exactly once.
        assertEquals(1, StandInServer.running().requests("api/openMall/getMd5Sign").size());
    }

    @Test
    public void aSignAnsweredWithoutDataClosesTheLoadingDialog() throws Exception {
        CartTabTest.Host host = Robolectric.buildActivity(CartTabTest.Host.class).setup().get();
        StandInServer server = StandInServer.running();
        // From here every sign request gets a response with null data, until the finally block
        // registers the normal routes again.
        server.routes().post("api/openMall/getMd5Sign", q -> Response.ody(null));
        try {
            // With true as the first argument, coupon shows a loading dialog, as the next lines
            // check.
            new OpenMallLinkUtils(host).coupon(true, url -> Unit.INSTANCE);
            // The dialog is read right after coupon returns, so it must already be showing before
            // any answer from the server.
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Waiting on both conditions matters: checking only the dialog could pass before the
            // sign request had been received.
            await(() -> server.requests("api/openMall/getMd5Sign").size() == 1 && !loading.isShowing());
            // No thirdUnionLink request means the flow stopped at the empty sign instead of going
            // on to build a link.
            assertEquals(0, server.requests("api/openMall/thirdUnionLink").size());
        } finally {
            ShopRoutes.register(server.routes(), server.store()); // the stand-in's own entries again
        }
    }
}
