/*
 * Shows a full-size placeholder inside the rl_unexpected container for a server error, a lost
 * network or missing data. initView empties the container and then calls the stored callback's
 * onInitFinish, which is the point where a caller can pick a state. That signal arrives only if
 * setCallback ran before the view was created. Each to... method adds a DefaultLayout with its own
 * type and passes the placeholder's click to the given callback's doSomething.
 */
package com.garneno.userinfo.collection_history.ui.unexpected;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.userinfo.R;
import com.garneno.widgetmodule.widget.DefaultLayout;

public class UnexpectedFragment extends BaseFragment<BaseActivity> implements UnexpectedContract.View {
    private RelativeLayout mRlUnexpected;
    private UnexpectedContract.Callback callback;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_unexpected;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(android.view.View pParentView) {
        mRlUnexpected = pParentView.findViewById(R.id.rl_unexpected);
        // Clearing here is the only reset; the to... methods add without removing, so calling two
        // of them stacks both placeholders.
        mRlUnexpected.removeAllViews();//默认先清空下容器
        // With no callback set beforehand, nothing is told that the container is ready.
        if (callback!=null){
            callback.onInitFinish();
        }

    }

    @Override
    public BaseActivity getBaseAct() {
        // The cast assumes the host is a BaseActivity; getActivity() returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toSeverError(final UnexpectedContract.Callback callBack) {
        DefaultLayout defaultLayout = new DefaultLayout(getContext());
        // Type 1 is the value this fragment uses for server errors; toNotNet uses 2 and toNotData
        // uses 4.
        defaultLayout.setType(1);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int type) {
                callBack.doSomething();//点击之后同样调用doSomething
            }
        });
        mRlUnexpected.addView(defaultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void toNotNet(final UnexpectedContract.Callback callBack) {
        DefaultLayout defaultLayout = new DefaultLayout(getContext());
        defaultLayout.setType(2);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int type) {
                callBack.doSomething();
            }
        });
        mRlUnexpected.addView(defaultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void toNotData(final UnexpectedContract.Callback callback) {
        DefaultLayout defaultLayout = new DefaultLayout(getContext());
        defaultLayout.setType(4);
        //自己给个点击事件;
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int type) {
                callback.doSomething();
            }
        });
    mRlUnexpected.addView(defaultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setCallback(UnexpectedContract.Callback callback) {
        this.callback = callback;
    }
    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {

    }
}
