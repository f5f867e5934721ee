/*
 * Gives each subclass a fixed setup order, a shared title bar and a shared loading dialog.
 * Subclasses supply the layout id and fill in the three init hooks; because the layout is set
 * first, initView can already look up views. setTitle only works once the content view contains
 * the title bar ids. The loading dialog is built lazily and dropped on close.
 */
package com.ixretec.mvpbase;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.LightProgressDialog;

/**
 * 计步页面的基类：onCreate 里依次 setContentView(setContentLayout())、initView、initLisenter、initPresenter；
 * 标题栏取布局里引入的 base_title_bar；showDialog/delDialog 显示、关闭加载框。
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView {

    /**
     * Created on the first showDialog and reset to null by delDialog, so at most one dialog exists
     * and a later show builds a fresh one.
     */
    private ProgressDialog progressDialog;
    /** 标题栏的返回键，setTitle 之后可用 */
    protected View back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since the views found there come from this layout.
        setContentView(setContentLayout());
        initView();
        initLisenter();
        initPresenter();
    }

    protected abstract void initPresenter();

    protected abstract int setContentLayout();

    protected abstract void initLisenter();

    protected abstract void initView();

    public interface titleClick {
        void leftClick();

        void rightClick();
    }

    /** 标题，左侧返回键关闭页面 */
    public void setTitle(String text) {
        // The right-click handler does nothing and showRight is false, so the right button is
        // hidden.
        setTitle(text, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        }, false);
    }

    /** 标题，带右侧“设置” */
    public void setTitle(String text, titleClick click) {
        setTitle(text, click, true);
    }

    /**
     * 标题和左右按钮的点击；showRight 为 true 时显示右侧的“设置”。
     */
    public void setTitle(String text, final titleClick click, boolean showRight) {
        ((TextView) findViewById(R.id.tv_base_title)).setText(text);
        // The layout must include the title bar; if iv_base_left is absent, findViewById returns
        // null and the next call throws.
        back = findViewById(R.id.iv_base_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.leftClick();
            }
        });
        TextView right = (TextView) findViewById(R.id.tv_base_right);
        // GONE rather than INVISIBLE, so the hidden button takes no space; its listener is still
        // attached.
        right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        right.setText("设置");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.rightClick();
            }
        });
    }

    public void showDialog() {
        // Null keeps whatever message the dialog already shows.
        showDialog(null);
    }

    public void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(this);
        }
        // A null message leaves earlier text on a reused dialog rather than clearing it.
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public void delDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field makes the next showDialog create a new dialog instead of reshowing
            // a dismissed one.
            progressDialog = null;
        }
    }
}
