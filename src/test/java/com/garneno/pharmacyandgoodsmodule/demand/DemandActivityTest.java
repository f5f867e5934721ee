/*
 * Walks the Rx demand page end to end for signed-in member 1. A cart line for goods 1005 at
 * pharmacy 101 is handed in as the demand_info extra, and the member's address loads. A birth date
 * is confirmed, and a camera capture is played through the page's result handling. The commit is
 * then checked in the server's demandRegistrations. Finally the member's require list is opened,
 * and the new demand must be among its two rows, with the first row showing 待处理.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.userinfo.collection_history.ui.require.RequireActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rx demand from the cart: the member's address comes in, a prescription photo is taken and uploaded, the demand is
 *  committed and the demand list shows it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class DemandActivityTest {

    @Test
    public void aDemandWithItsPhotoIsCommittedAndListed() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // the Rx cart's checked line, as the cart hands it on (CartRxFragment.toPrepare)
        DemandInfoBean.ListBean line = new DemandInfoBean.ListBean();
        // The bean is filled by hand with the fields the cart passes on, with a single checked
        // line.
        line.setGoodsId(1005); line.setCartId(3); line.setQuantity(1); line.setGoodsName("阿莫西林胶囊"); line.setGoodsSpec("0.25g*24粒");
        DemandInfoBean demand = new DemandInfoBean();
        demand.setPharmacyId(101); demand.setPharmacyName("康宁大药房（东湖店）"); demand.setInterviewId("0"); demand.setReceiveSex("x");
        demand.setList(new ArrayList<>(java.util.List.of(line)));
        DemandActivity page = Robolectric.buildActivity(DemandActivity.class, new Intent(RuntimeEnvironment.getApplication(), DemandActivity.class)
                .putExtra("demand_info", demand).putExtra("isFromCart", true).putExtra("doctor_interview_id", "0")).setup().get();
        View root = page.getWindow().getDecorView();
        // 湖滨街道 appearing shows that the member's address has come from the server and been bound
        // to the page.
        ModularTestSupport.await(() -> ModularTestSupport.find(root, "湖滨街道") != null);

        // The age field opens a dialog, and pressing its 确定 accepts the date the picker shows.
        page.findViewById(R.id.tv_demand_age).performClick(); // the birth date picker's 确定
        ModularTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The camera permission is granted beforehand so that choosing 拍照 goes straight on to
        // start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Registers a provider under MediaStore.AUTHORITY so the page's calls to the media store
        // get an answer.
        Robolectric.setupContentProvider(start.AppStart.MediaScan.class, MediaStore.AUTHORITY); // the device's media store
        page.findViewById(R.id.iv_rx_pic).performClick(); // 拍照, and the camera app writes the photo
        ModularTestSupport.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照").performClick();
        // The page starts the camera for a result with an EXTRA_OUTPUT Uri. The test reads that
        // Uri and writes bytes to its path itself, in place of a camera app.
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            o.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // The result is delivered only after the file exists at the output path. The delete icon
        // then becoming visible is the sign the page accepted the photo.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ModularTestSupport.await(() -> page.findViewById(R.id.iv_rx_pic_del).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.btn_demand_commit).performClick();
        // Waiting for a count of 2 and then reading index 1 relies on member 1 having one earlier
        // registration, and on find returning rows in insertion order.
        ModularTestSupport.await(() -> server.store().find("demandRegistrations", "userId", 1).size() == 2);
        JsonObject kept = server.store().find("demandRegistrations", "userId", 1).get(1);
        // The stored prescription path must lie under files/upload/, so it comes from the upload
        // and is not the local file.
        assertTrue(kept.get("prescriptionPath").getAsString().contains("files/upload/"));
        assertEquals(1005, kept.getAsJsonArray("list").get(0).getAsJsonObject().get("goodsId").getAsInt());

        RequireActivity list = Robolectric.buildActivity(RequireActivity.class).setup().get();
        RecyclerView rows = list.findViewById(com.garneno.userinfo.R.id.recyclerView);
        // Both of the member's registrations must be listed, and the first row must carry the 待处理
        // status.
        ModularTestSupport.await(() -> rows.getChildCount() == 2 && ModularTestSupport.find(rows.getChildAt(0), "待处理") != null);
    }
}
