package com.garneno.kingpharmacist.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.internet.ResponseEntity;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.interfaces.OnPDManagementListener;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.utils.ConnectUtil;

/**
 * Base of the older screens. Its header (ids action, title, back, logo, right, header, in the
 * screen's layout) shows the screen's title and goes back; the oldest screens also get their
 * request helper, a progress dialog while it works, and a dialog builder.
 */
public class BaseActivity extends FragmentActivity implements Constant, OnPDManagementListener {

    protected static final String TAG = "BaseActivity";

    /** The screen's header bar and its back button. */
    protected View action;
    protected View back;
    /** This screen (the oldest screens pass it where a context is needed). */
    protected BaseActivity myActivity;
    /** Requests of the oldest screens; the answers come to the screen's @InjectHttp method. */
    protected ConnectUtil connectUtil;
    protected AlertDialog.Builder bAlert;
    protected AlertDialog bDialog;
    private android.app.ProgressDialog progressDialog;
    private boolean needLocate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        connectUtil = new ConnectUtil(this);
        connectUtil.setOnPDManagementListener(this);
        bAlert = new AlertDialog.Builder(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (action == null) {
            action = findViewById(R.id.action);
        }
        back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishThis();
                }
            });
        }
        if (getTitle() != null) {
            onTitleChanged(getTitle(), 0);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        View t = findViewById(R.id.title);
        if (t instanceof TextView) {
            ((TextView) t).setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needLocate) {
            QmyApplication.getInstance().startBDLocationClient(getApplication());
        }
    }

    /** Whether the screen asks for a location fix when it shows. */
    public void setIsNeedLocate(boolean needLocate) {
        this.needLocate = needLocate;
    }

    /** Shows or hides the window's own action bar (the screens draw their own header). */
    public void restoreActionBar(boolean show) {
        if (getActionBar() != null) {
            if (show) {
                getActionBar().show();
            } else {
                getActionBar().hide();
            }
        }
    }

    /** The window's action bar (the screens that put a custom header in it reach it by this name). */
    public android.app.ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** No shadow line under the header. */
    public void clearDivider() {
        if (getActionBar() != null) {
            getActionBar().setElevation(0);
        }
    }

    /** Whether a network is up; without one the user is told so. */
    public boolean connNetWork() {
        if (com.garneno.kingpharmacist.utils.NetworkUtils.isNetworkAvailable(this)) {
            return true;
        }
        showToast(getString(R.string.net_work_error_msg));
        return false;
    }

    /** What the header's back button does: close the screen (a screen may ask first). */
    public void finishThis() {
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startAc(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /** Starts the screen with the values, unless it is this screen. */
    public void startAc(Bundle nextBundle, Class<?> cls) {
        if (!cls.getSimpleName().equals(getClass().getSimpleName())) {
            Intent it = new Intent(this, cls);
            it.putExtras(nextBundle);
            startActivity(it);
        }
    }

    /** Starts the screen with the values and the flags, which the screen reads as its mode (MyDeliveryAddressActivity: 0 picks, else manages). */
    public void startAc(Bundle nextBundle, Class<?> cls, int flags) {
        Intent it = new Intent(this, cls);
        it.putExtras(nextBundle);
        it.setFlags(flags);
        startActivity(it);
    }

    /** Puts the view in the header in place of the title text. */
    public void addTitleView(View view) {
        View title = findViewById(R.id.title);
        if (title != null && title.getParent() instanceof android.view.ViewGroup) {
            android.view.ViewGroup parent = (android.view.ViewGroup) title.getParent();
            parent.addView(view, parent.indexOfChild(title));
            title.setVisibility(View.GONE);
        }
    }

    private void hide(int id) {
        View v = findViewById(id);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    public void setLeftHide() {
        hide(R.id.left);
    }

    public void setLogoHide() {
        hide(R.id.logo);
    }

    public void setRightHide() {
        hide(R.id.right);
    }

    public void setHeaderHide() {
        hide(R.id.header);
    }

    /**
     * A redirected reply (301 or 302) means the session is over: the user is told, marked logged
     * out and sent to the login screen, and the reply is not handled further.
     */
    public boolean soonLogin(ResponseEntity r) {
        OnHidePD();
        if (r.getIis_status() == 301 || r.getIis_status() == 302) {
            showToast(getString(R.string.login_time_over));
            Intent intent = new Intent().setClassName(this, "com.garneno.kingpharmacist.ui.login.LoginActivity");
            intent.putExtra("will_finish", true);
            PreferencesUtil.setLogin(false, this);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void OnShowPD() {
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(this);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void OnShowMessageDialog(String title) {
    }

    @Override
    public void OnHidePD() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows the screen's progress dialog (as a task's start does). */
    public void showDialog() {
        OnShowPD();
    }

    /** Closes the screen's progress dialog. */
    public void delDialog() {
        OnHidePD();
    }
}
