/*
 * Provides a base fragment with the same presenter wiring as BaseActivity2, plus lazy loading and
 * title messages sent to the host activity. onCreate restores or creates the presenter.
 * onCreateView inflates the layout, finds the toolbar and title views, runs onInit and loads if
 * the fragment is visible to the user. loadData marks the data as loaded and hands this fragment
 * to the presenter as its view. setUserVisibleHint runs the same check, so in a pager the first
 * load happens once the page is both shown and its view exists.
 */
package lorritro.hearing.core.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorritro.hearing.core.R;

public abstract class BaseFragment2<PresenterType extends Presenter> extends Fragment implements View.OnClickListener {
    /**
     * Message code passed to MessageListener.onMessage, with the current title as its only
     * argument.
     */
    public static final int MSG_TITLE_CHANGED = 18000;

    protected View rootView;
    protected Toolbar toolbar;
    protected Context context;
    protected TextView titleView;
    protected CharSequence title;
    protected MessageListener messageListener;

    /**
     * True between onCreateView and onDestroyView; loadIfVisible requires it so that loadData
     * never runs without a view.
     */
    protected boolean viewCreated = false;
    private PresenterHolder<PresenterType> presenterHolder = new PresenterHolder<>(this);
    /**
     * Reset in onCreateView, so each newly created view gets one load once it becomes visible.
     */
    protected boolean loaded = false; // 数据是否已加载

    /**
     * Loads at most once per created view, and only when the fragment is visible to the user, its
     * view exists and nothing has loaded yet. Both onCreateView and setUserVisibleHint(true) call
     * this, so whichever of the two comes last performs the load.
     */
    private void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadData();
        }
    }

    public interface MessageListener {
        void onMessage(int what, Object... args);
    }

    @SuppressWarnings("unchecked")
    protected final <E extends View> E findView(@NonNull View parent, @IdRes int id) {
        return (E) parent.findViewById(id);
    }

    protected abstract void onInit(Bundle savedInstanceState);

    public PresenterType getPresenter() {
        return presenterHolder.getPresenter();
    }

    protected abstract int getLayoutId();

    /**
     * An override that skips the super call leaves loaded false and never gives the presenter this
     * fragment as its view.
     */
    protected void loadData() {
        loaded = true;
        presenterHolder.attachView();
    }

    @SuppressWarnings("unchecked")
    protected final <E extends View> E findView(@IdRes int id) {
        // Reads from rootView, so it works only after onCreateView has inflated the layout; called
        // earlier, it throws NullPointerException.
        return (E) rootView.findViewById(id);
    }

    private void initToolbarAndTitle() {
        toolbar = findView(R.id.hearing_toolbar);
        titleView = findView(R.id.hearing_title);
    }

    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void inflateToolbarMenu(@MenuRes int menuRes, Toolbar.OnMenuItemClickListener clickListener) {
        // Does nothing when the layout has no toolbar.
        if (toolbar != null) {
            toolbar.inflateMenu(menuRes);
            toolbar.setOnMenuItemClickListener(clickListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenterHolder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The activity receives sendMessage calls only if it implements MessageListener; otherwise
        // messages are silently dropped.
        if (getActivity() instanceof MessageListener) {
            messageListener = (MessageListener) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterHolder.onCreate(savedInstanceState, getClass().getGenericSuperclass());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        loaded = false;
        viewCreated = true;
        initToolbarAndTitle();
        onInit(savedInstanceState);
        loadIfVisible();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is kept registered across a configuration change so it can be found again
        // by its saved id; otherwise it is destroyed and unregistered here.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            presenterHolder.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // The presenter's view-level teardown runs each time this fragment's view is destroyed,
        // while the presenter itself lives on until onDestroy.
        presenterHolder.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Sends the stored title again when a hidden fragment is shown, so the activity's
            // title follows the visible fragment.
            sendMessage(MSG_TITLE_CHANGED, title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterHolder.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterHolder.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterHolder.onSaveInstanceState(outState);
    }

    public void sendMessage(int msgCode, Object... msg) {
        if (messageListener != null) {
            messageListener.onMessage(msgCode, msg);
        }
    }

    public void setTitle(CharSequence title) {
        // The title is kept so that onHiddenChanged can send it again. Without its own title view,
        // the fragment forwards the title to the activity instead.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        } else {
            sendMessage(MSG_TITLE_CHANGED, this.title);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers loading; becoming invisible leaves loaded unchanged.
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }
}
