package com.garneno.kingpharmacist.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking a picture for a page: the album choice asks for a picture and the picked one's file comes back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QmyApplication.class)
public class WebViewImagePickTest {

    @Test
    public void albumPictureComesBackAsItsFile() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewImagePick pick = new WebViewImagePick(page);
        pick.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());

        // the album answers with its own address of the picture, whose provider keeps the file's path
        Uri picked = Uri.parse("content://gallery.provider/pictures/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(java.util.Collections.singletonList(MediaStore.MediaColumns.DATA));
        row.setResults(new Object[][] { { "/sdcard/DCIM/Camera/IMG_7.jpg" } });
        shadowOf(page.getContentResolver()).setCursor(picked, row);
        List<Uri> got = new ArrayList<>();
        pick.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(picked), got::add);
        assertEquals("[file:///sdcard/DCIM/Camera/IMG_7.jpg]", got.toString());
    }
}
