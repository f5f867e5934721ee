package com.jk.libbase.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the live app's screens: content from getContentLayoutId() under an optional header
 * (back button, title from getHeaderTitle(), a line), ButterKnife binding, then initView() and
 * setDataToView(). Subscriptions added to disposable are cleared when the screen is destroyed.
 */
public abstract class HealthBaseActivity extends AppCompatActivity {

    public interface OnBackListener {
        void OnBackClick();
    }

    protected CompositeDisposable disposable = new CompositeDisposable();
    private OnBackListener backListener;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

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
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            View header = inflater.inflate(getHeaderLayoutId(), root, false);
            header.setBackgroundColor(ContextCompat.getColor(this, getToolbarColor()));
            root.addView(header);
            initHeader(header);
            if (isShowLine()) {
                View line = new View(this);
                line.setBackgroundColor(0xFFEEEEEE);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            if (contentId != -1) {
                View content = inflater.inflate(contentId, root, false);
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            setContentView(root);
            StatusBarUtil.setStatusBarColor(this, getToolbarColor());
        } else if (contentId != -1) {
            setContentView(contentId);
        }
        unbinder = ButterKnife.bind(this);
        initViewView(savedInstanceState);
        initView();
        setDataToView();
    }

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
        TextView title = header.findViewById(R.id.libbase_header_title);
        if (title != null && getHeaderTitle() != -1) {
            title.setText(getHeaderTitle());
        }
    }

    public void setBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    public void showLoadingDialog(Context context) {
        showLoadingDialog(context, true, false);
    }

    public void showLoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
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
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        disposable.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
