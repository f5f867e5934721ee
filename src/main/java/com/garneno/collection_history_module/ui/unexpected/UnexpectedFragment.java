/*
 * Shows a full-screen error page inside a container once the fragment's view exists. initView
 * looks up the container, clears it, and then tells any callback set through setCallback that
 * setup has finished. The caller can then call one of the three display methods. Each one builds a
 * DefaultLayout of a given type and adds it to the container. A click on that page is passed to
 * the callback given to that method call.
 */
package com.garneno.collection_history_module.ui.unexpected;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.collection_history_module.R;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.lang.ref.WeakReference;

public class UnexpectedFragment extends BaseFragment<BaseActivity> implements UnexpectedContract.View {

    private RelativeLayout mRlUnexpected;
    private int type;
    /**
     * 断网的统一界面
     */
    public static final int NoNetType = 2;

    public static final int NoServerType = 1;

    /**
     * 定位失败
     */
    public static final int NoLocation = 3;

    /**
     * Only used for onInitFinish, and only if it is set before initView runs; the click handlers
     * use the per-call callback instead.
     */
    private UnexpectedContract.Callback callback;


    @Override
    protected int setContentLayout() {
        return R.layout.fg_unexpected;
    }

    @Override
    protected void initListener() {



    }

    @Override
    protected void initPresenter() {



    }

    @Override
    protected void initView(View pParentView) {
        mRlUnexpected = pParentView.findViewById(R.id.rl_unexpected);
        // Clearing here is the only place the container is emptied; later display calls add pages
        // without removing earlier ones.
        mRlUnexpected.removeAllViews();
        if (callback != null){
            callback.onInitFinish();
        }
    }

    @Override
    public BaseActivity getBaseAct() {
        // Casts the host activity, so it fails if the fragment is attached to a non-BaseActivity
        // or is not attached (null is returned then).
        return (BaseActivity) getActivity();
    }

    @Override
    public void onRelease() {

    }


    @Override
    public void toSeverError(UnexpectedContract.Callback callBack) {

        // Requires initView to have run first, otherwise mRlUnexpected is still null when the page
        // is added.
        DefaultLayout defaultLayout = new DefaultLayout(getContext());
        defaultLayout.setType(NoServerType);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // The clicked view id is ignored; every click on the page triggers the same
                // doSomething.
                callBack.doSomething();
            }
        });

        // Stretches the page to fill the container in both directions.
        mRlUnexpected.addView(defaultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void toNotNet(UnexpectedContract.Callback callBack) {
        DefaultLayout defaultLayout = new DefaultLayout(getContext());
        defaultLayout.setType(NoNetType);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                callBack.doSomething();
            }
        });

        mRlUnexpected.addView(defaultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void toNotData(UnexpectedContract.Callback callback) {
        DefaultLayout defaultLayout = new DefaultLayout(getContext());
        // Type 4 has no named constant among this class's type values.
        defaultLayout.setType(4);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // This parameter shadows the callback field, so the click goes to the caller's
                // callback rather than the one from setCallback.
                callback.doSomething();
            }
        });

        mRlUnexpected.addView(defaultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setCallback(UnexpectedContract.Callback callback){
        this.callback = callback;
    }

    @Override
    public WeakReference<UnexpectedFragment> getViewSelf() {
        // Creates a new WeakReference on each call, so callers should not compare references by
        // identity.
        return new WeakReference<>(this);
    }
}
