package com.jk.libbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teldanix.lib.HealthApplication;

public class SystemUtils {

    /** Opens the dialer with the number filled in. */
    public static void dial(String phone) {
        Context context = HealthApplication.getContext();
        if (context == null || phone == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
