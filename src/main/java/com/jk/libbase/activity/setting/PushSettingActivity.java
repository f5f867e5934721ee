/*
 * A settings screen with a switch that saves the push preference under KEY_PUSH_ENABLE in the
 * default SPUtils store. It also has a row that opens the system's notification settings for this
 * app. setDataToView shows the stored value, which defaults to on when nothing has been saved.
 */
package com.jk.libbase.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.jk.libbase.ui.activity.HealthBaseActivity;

/**
 * Push settings: whether the app shows message pushes (kept in SP "pushEnable"), and a link to
 * the system's notification settings of the app.
 */
public class PushSettingActivity extends HealthBaseActivity {

    public static final String KEY_PUSH_ENABLE = "pushEnable";

    private SwitchCompat switchPush;

    @Override
    public int getContentLayoutId() {
        return R.layout.libbase_activity_push_setting;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.libbase_push_setting;
    }

    @Override
    public void initView() {
        switchPush = findViewById(R.id.libbase_switch_push);
        // Each change of state is saved at once, including one caused by setChecked in
        // setDataToView.
        switchPush.setOnCheckedChangeListener((button, checked) -> SPUtils.getInstance().put(KEY_PUSH_ENABLE, checked));
        findViewById(R.id.libbase_tv_system_notice).setOnClickListener(v -> {
            Intent intent;
            // Android 8.0 and later have a per-app notification settings screen; older versions
            // fall back to the app's details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
            }
            startActivity(intent);
        });
    }

    @Override
    public void setDataToView() {
        switchPush.setChecked(SPUtils.getInstance().getBoolean(KEY_PUSH_ENABLE, true));
    }
}
