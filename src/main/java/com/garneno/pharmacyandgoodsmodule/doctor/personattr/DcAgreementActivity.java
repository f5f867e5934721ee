/*
 * Shows a service agreement page in a WebView with refuse and agree buttons, and only moves on
 * once storage, camera and microphone permissions are granted. Refusing opens DoctorListActivity.
 * Agreeing calls getPermission, which goes straight to permissionGranted below API 23 and
 * otherwise requests the three permissions. permissionGranted turns a route into an Intent, copies
 * the doctor_info, doctor_user_name and family_id extras this screen was started with, starts it
 * and finishes this screen. hasPermission rechecks every grant when the button of the denial
 * dialog is pressed.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.doctor.list.DoctorListActivity;
import com.garneno.support.constants.Urls;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;

public class DcAgreementActivity extends BaseActivity{



    private TextView tvRefuse;
    private TextView tvAgree;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_agreement;
    }


    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initView() {
        initTitle(2,R.string.title_doctor_agreement);
        WebView webView = (WebView) findViewById(R.id.wv_doctor_agreement);
        tvRefuse= (TextView) findViewById(R.id.tv_doctor_agreement_no);
        tvAgree= (TextView) findViewById(R.id.tv_doctor_agreement_yes);
        // JavaScript is enabled so the agreement page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(null, "game");
        // Clearing the cache, disk files included, makes the page load fresh each time the screen
        // opens.
        webView.clearCache(true);
        webView.loadUrl(Urls.getWebDomain()+"serviceAgreement.html");
    }

    @Override
    protected void initListener() {
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Refuse opens the doctor list without finishing this screen, so Back returns here.
        if (id == R.id.tv_doctor_agreement_no) {
            startActivity(new Intent(this, DoctorListActivity.class));
        } else if (id == R.id.tv_doctor_agreement_yes) {
            getPermission();
        }
    }


    /**
     * Shared by the request in getPermission and the check in hasPermission; all three must be
     * granted before permissionGranted runs through the runtime path.
     */
    final String[] permission = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    public void getPermission(){
        // Below API 23, permissions are granted at install time, so there is nothing to request.
        if(Build.VERSION.SDK_INT<23){
            permissionGranted();
        }else{
            getmPermissionUtils(
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            permissionGranted();
                        }
                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.showPermissionManagerDialog(DcAgreementActivity.this, "存储、相机、麦克风", "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.CAMERA,android.permission.RECORD_AUDIO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs when the dialog's button is pressed; the flow continues
                                    // only if every permission is now granted, otherwise a toast
                                    // asks the user to allow them in settings.
                                    if (hasPermission()) {
                                        permissionGranted();
                                    } else {
                                        ToastUtil.showToast("请前往设置允许相关权限");
                                    }

                                }
                            });

                        }
                    }).requestPermissions(this,1,permission);
        }
    }


    private boolean hasPermission() {
        boolean  hasPermission =true;
        if(Build.VERSION.SDK_INT<23){
            hasPermission=true;
        }else{
            // The loop does not stop early; any single missing grant leaves the result false.
            for (int i = 0; i <permission.length; i++) {
                if (!PermissionUtils.isPermissionGranted(permission[i],this)) {
                    hasPermission = false;
                }
            }
        }
        return hasPermission;
    }

    private void permissionGranted() {
        // The routed object is cast to Intent, so Router.invoke must return an Intent for this
        // route; the three extras are passed through unchanged, as null when this screen was
        // started without them.
        startActivity(((Intent) Router.invoke(this,"melralia://jzt.jump.com/toDoctorCalling"))
                .putExtra("doctor_info", getIntent().getSerializableExtra("doctor_info"))
                .putExtra("doctor_user_name",getIntent().getStringExtra("doctor_user_name"))
                .putExtra("family_id",getIntent().getStringExtra("family_id")
                ));
        // Finishing removes the agreement screen so Back from the next screen skips it.
        finish();
    }




}
