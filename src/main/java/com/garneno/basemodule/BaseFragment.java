package com.garneno.basemodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;

/**
 * Base of the modules' fragments (T: the screen they sit in), as BaseActivity is of their screens: onCreateView runs initData,
 * inflates setContentLayout(), then initView(root), initListener() and initPresenter(). Login-gated
 * actions go through toDoSomethingWithLogin: logged in, they run at once; else the login screen opens
 * (request 56797) and they run when it comes back with RESULT_OK.
 */
public abstract class BaseFragment<T extends FragmentActivity> extends Fragment implements View.OnClickListener {

    /** Whether the user was logged in when the fragment last paused / resumed (a change means: reload). */
    protected boolean onPauseIsLogin;
    protected boolean onResumeIsLogin;

    @Override
    public void onResume() {
        super.onResume();
        onResumeIsLogin = AccountManager.getInstance().hasLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseIsLogin = AccountManager.getInstance().hasLogin();
    }

    /** The page code of this screen (as BaseActivity.tag). */
    protected String tag;

    public final String TAG = getClass().getSimpleName();

    /** The page key the tracker reports (as BaseActivity.pageId). */
    protected String pageId = "-1";

    protected abstract int setContentLayout();

    protected abstract void initView(View root);

    protected abstract void initListener();

    protected abstract void initPresenter();

    protected void initData(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onPauseIsLogin = onResumeIsLogin = AccountManager.getInstance().hasLogin();
        initData(savedInstanceState);
        View root = inflater.inflate(setContentLayout(), container, false);
        initView(root);
        initListener();
        initPresenter();
        return root;
    }

    @Override
    public void onClick(View v) {
    }

    /** The screen holding this fragment (of the type the fragment is written for). */
    @SuppressWarnings("unchecked")
    public T getBaseAct() {
        return (T) getActivity();
    }

    public void toDoSomethingWithLogin(LoginOnResult loginOnResult) {
        if (loginOnResult != null) {
            loginOnResult.toLoginOnResult(this);
        }
    }

    private OnActivityResultCallBack onActivityResultCallBack;

    public void startActivityResultCallBack(Intent intent, OnActivityResultCallBack callBack) {
        onActivityResultCallBack = callBack;
        startActivityForResult(intent, OnActivityResultCallBack.requestCodeNeedCallBack);
    }

    public void startLoginResultCallBack(OnActivityResultCallBack callBack) {
        startActivityResultCallBack((Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/toLogin"), callBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OnActivityResultCallBack.requestCodeNeedCallBack && onActivityResultCallBack != null) {
            onActivityResultCallBack.onCallBack(resultCode, data);
        }
    }
}
