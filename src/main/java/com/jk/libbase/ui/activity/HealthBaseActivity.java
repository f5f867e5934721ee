/*
 * Subclasses supply the layout, the title and the hooks. onCreate builds the view, binds
 * ButterKnife, registers the inner LoginEvents on the default EventBus, then calls initViewView,
 * initView and setDataToView in that order; onDestroy undoes each of these. Header menus come from
 * the IActivity methods and appear only when the header layout's root is a RelativeLayout. The
 * screen keeps at most one LoadingDialog. isFastDoubleClick shares one timestamp across every
 * caller on the screen.
 */
package com.jk.libbase.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the live app's screens: content from getContentLayoutId() under an optional header
 * (back button, title from getHeaderTitle(), a line), ButterKnife binding, then initView() and
 * setDataToView(). Subscriptions added to disposable are cleared when the screen is destroyed.
 */
public abstract class HealthBaseActivity extends AppCompatActivity implements IActivity {

    /**
     * When set through setBackListener, this replaces the default finish() on the header back
     * button.
     */
    public interface OnBackListener {
        void OnBackClick();
    }

    /**
     * clear() in onDestroy disposes the held subscriptions but leaves the container usable.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The activity itself is never registered on the bus; only this object's subscriber method
     * receives events.
     */
    private final LoginEvents loginEvents = new LoginEvents();
    /**
     * Starts at 0, so the first tap always passes isFastDoubleClick.
     */
    private long lastClickTime;
    private OnBackListener backListener;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    /**
     * Return -1 to skip inflating any content.
     */
    public abstract int getContentLayoutId();

    public abstract void initView();

    public abstract void setDataToView();

    /** Runs before initView with the saved state, for screens that restore it. */
    public void initViewView(Bundle savedInstanceState) {
    }

    /** A string resource for the header title, or -1 for none. */
    public int getHeaderTitle() {
        return -1;
    }

    public boolean isNeedHeader() {
        return true;
    }

    public int getHeaderLayoutId() {
        return R.layout.libbase_layout_header;
    }

    public boolean isShowLine() {
        return true;
    }

    /** Colour resource of the header and status bar. */
    public int getToolbarColor() {
        return android.R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentId = getContentLayoutId();
        if (isNeedHeader()) {
            // The header, the optional line and the content stack vertically. The content gets
            // height 0 with weight 1, so it fills the space left below the header.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            View header = inflater.inflate(getHeaderLayoutId(), root, false);
            // getToolbarColor must return a colour resource id, not a colour value, because it is
            // resolved through ContextCompat.getColor.
            header.setBackgroundColor(ContextCompat.getColor(this, getToolbarColor()));
            root.addView(header);
            initHeader(header);
            if (isShowLine()) {
                View line = new View(this);
                line.setBackgroundColor(0xFFEEEEEE);
                // The divider's height of 1 is in raw pixels, not dp.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            if (contentId != -1) {
                View content = inflater.inflate(contentId, root, false);
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            setContentView(root);
            // The status bar takes the same colour resource as the header.
            StatusBarUtil.setStatusBarColor(this, getToolbarColor());
        } else if (contentId != -1) {
            // Without a header the layout is set directly. With contentId -1 and no header,
            // nothing is set here.
            setContentView(contentId);
        }
        // Binding runs after the content view exists, so bound fields resolve. It must come before
        // initView, which relies on them.
        unbinder = ButterKnife.bind(this);
        // Registered on each creation and unregistered in onDestroy. EventBus throws if the same
        // subscriber is registered twice, so this pairing must hold.
        EventBus.getDefault().register(loginEvents);
        initViewView(savedInstanceState);
        initView();
        setDataToView();
    }

    /**
     * The back button and title are looked up by id, so a custom getHeaderLayoutId layout without
     * those ids simply skips them.
     */
    private void initHeader(View header) {
        View back = header.findViewById(R.id.libbase_header_back);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (backListener != null) {
                    backListener.OnBackClick();
                } else {
                    finish();
                }
            });
        }
        addHeadMenus(header);
        TextView title = header.findViewById(R.id.libbase_header_title);
        if (title != null && getHeaderTitle() != -1) {
            title.setText(getHeaderTitle());
        }
    }

    /** Menus shown at the right of the header; none by default. */
    @Override
    public HeadMenu[] getHeadMenus() {
        return null;
    }

    /** A header menu was tapped. */
    @Override
    public void onMenuClick(View v) {
    }

    private void addHeadMenus(View header) {
        HeadMenu[] menus = getHeadMenus();
        // The bar is placed with a RelativeLayout end-alignment rule, so a header whose root is
        // any other type silently gets no menus.
        if (menus == null || menus.length == 0 || !(header instanceof RelativeLayout)) {
            return;
        }
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp in pixels: on a screen with density 3 it gives 36 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (HeadMenu menu : menus) {
            View item;
            // Any menuType other than IMAGE is built as a text menu.
            if (menu.menuType == MenuType.IMAGE) {
                ImageView image = new ImageView(this);
                if (menu.iconResId != 0) {
                    image.setImageResource(menu.iconResId);
                }
                item = image;
            } else {
                TextView text = new TextView(this);
                if (menu.titleResId != 0) {
                    text.setText(menu.titleResId);
                }
                if (menu.colorSrc != 0) {
                    text.setTextColor(ContextCompat.getColor(this, menu.colorSrc));
                }
                // textSize is read as sp; the HeadMenu default is 15.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, menu.textSize);
                item = text;
            }
            // An id of 0 leaves the view's id unset, so onMenuClick cannot tell that menu apart by
            // getId(); give each menu a distinct id.
            if (menu.id != 0) {
                item.setId(menu.id);
            }
            item.setPadding(pad, 0, pad, 0);
            // Every item routes to the single onMenuClick, which must tell them apart by the
            // view's id.
            item.setOnClickListener(this::onMenuClick);
            bar.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        ((RelativeLayout) header).addView(bar, lp);
    }

    public void setBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    /**
     * This dialog can be cancelled with the back key but not by touching outside it.
     */
    public void showLoadingDialog(Context context) {
        showLoadingDialog(context, true, false);
    }

    public void showLoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        // Only one dialog shows at a time; calling again while one is showing does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // A null context falls back to this activity.
        Context owner = context != null ? context : this;
        if (!LoadingDialog.canShow(owner)) {
            return;
        }
        loadingDialog = new LoadingDialog(owner, cancelable, cancelOnTouchOutside);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next show builds a
        // fresh dialog.
        loadingDialog = null;
    }

    /** Called when the user has signed in (the "LOGIN" = "登录成功" event). */
    public void loginOk() {
    }

    /** Shows the given tab of a tabbed home screen; nothing on other screens. */
    public void switchTab(int tabIndex) {
    }

    /** Whether the screen can still show dialogs (not finishing, state not saved). */
    public boolean isStateEnable() {
        // isStateSaved becomes true after onSaveInstanceState. Fragment transactions committed
        // after that point throw IllegalStateException.
        return !isFinishing() && !isDestroyed() && !getSupportFragmentManager().isStateSaved();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The call uses the given view's window token, so any attached view of this window works.
        // A null view is ignored.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True for a second tap within 500 ms of the last accepted one. */
    public boolean isFastDoubleClick() {
        // Example: taps at 1000 and 1300 ms. The second returns true and leaves lastClickTime
        // unchanged, so a third tap at 1600 is measured from 1000 and passes (600 is not under
        // 500).
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Hears the app's sign-in broadcast for this screen. */
    public class LoginEvents {
        /**
         * Delivered on the main thread whichever thread posted the event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLogin(Intent action) {
            // Every Intent posted on the bus reaches this method, but only one whose LOGIN extra
            // equals the sign-in text calls loginOk. A missing extra is null, and equals(null) is
            // false.
            if ("登录成功".equals(action.getStringExtra("LOGIN"))) {
                loginOk();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops loginOk from running on a screen that is being torn down.
        EventBus.getDefault().unregister(loginEvents);
        // Dismissing here keeps a showing dialog from outliving its window.
        dismissDialog();
        disposable.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
