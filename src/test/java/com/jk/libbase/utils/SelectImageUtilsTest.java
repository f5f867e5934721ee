package com.jk.libbase.utils;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/** A page's picture upload: the chosen file is reported, sent to the server and its address handed back. */
@RunWith(RobolectricTestRunner.class)
public class SelectImageUtilsTest {

    @Test
    public void uploadsAndReturnsTheAddress() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        AppTokenKt.saveToken("test-token-user-1", "");
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        List<String> local = new ArrayList<>();
        List<String> uploaded = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectImageUtils.getInstance().setContext(activity).setType(3).setNeedUpload(true)
                .setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                    @Override
                    public void goCamera() {
                    }

                    @Override
                    public void selectLocalImgs(List<String> list) {
                        local.addAll(list);
                    }

                    @Override
                    public void callBackList(List<String> list) {
                        uploaded.addAll(list);
                    }
                });
        SelectImageUtils.getInstance().uploadImage(Collections.singletonList(picture.getPath()), 3);
        await(() -> !uploaded.isEmpty());
        assertEquals(Collections.singletonList(picture.getPath()), local);
        assertEquals(1, uploaded.size());
        assertTrue(uploaded.get(0), uploaded.get(0).contains("/files/upload/"));
    }
}
