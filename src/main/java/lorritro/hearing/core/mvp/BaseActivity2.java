/*
 * Provides a base activity that connects a presenter's lifecycle to the activity and sets up an
 * optional toolbar with its own title view. onCreate inflates the subclass layout, sets up the
 * toolbar and runs onInit. It then asks the holder to restore or create a presenter from the first
 * type argument of the generic superclass. onPostCreate then hands this activity to the presenter
 * as its view. Resume, pause, save-state, activity-result and destroy callbacks go to the
 * PresenterHolder, which skips them when no presenter exists.
 */
package lorritro.hearing.core.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import lorritro.hearing.core.R;

public abstract class BaseActivity2<PresenterType extends Presenter> extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    protected Toolbar toolbar;
    protected TextView titleView;
    /**
     * The holder owns this activity's presenter, and passing this makes the activity the view
     * object the presenter receives.
     */
    private PresenterHolder<PresenterType> presenterHolder = new PresenterHolder<>(this);

    protected abstract void onInit(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Nullable
    @SuppressWarnings("unchecked")
    protected final <E extends View> E findView(@IdRes int id) {
        // The cast is unchecked and takes whatever type the caller assigns to, so a wrong type
        // fails with ClassCastException at that assignment. An id that is not in the layout gives
        // null.
        return (E) findViewById(id);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    protected final <E extends View> E findView(@NonNull View parent, @IdRes int id) {
        return (E) parent.findViewById(id);
    }

    public PresenterType getPresenter() {
        return presenterHolder.getPresenter();
    }

    /**
     * Called from onPostCreate, which runs after onCreate has created or restored the presenter,
     * so setView gets this activity only after the subclass's onInit has run.
     */
    protected void onPresenterReady() {
        presenterHolder.attachView();
    }

    /**
     * Does nothing when the layout has no view with the toolbar id. When the layout also has the
     * title view, the action bar's own title is turned off so that setTitle can write into that
     * TextView instead. The navigation icon behaves like the back button.
     */
    public void initToolbar() {
        toolbar = findView(R.id.hearing_toolbar);
        if (toolbar != null) {
            titleView = findView(R.id.hearing_title);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                if (titleView != null) {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void hideBackNavigation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenterHolder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initToolbar();
        onInit(savedInstanceState);
        // This runs after onInit, so a new presenter does not exist yet while onInit runs. The
        // class is found from getGenericSuperclass: a subclass declared as extends
        // BaseActivity2<MyPresenter> yields MyPresenter. When the direct superclass is not
        // parameterized, no presenter is created.
        presenterHolder.onCreate(savedInstanceState, getClass().getGenericSuperclass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's view-level teardown runs on every destroy, including configuration
        // changes. The presenter itself is destroyed and unregistered only when the activity is
        // finishing, so after a rotation it can be found again by the id saved in
        // onSaveInstanceState.
        presenterHolder.onDestroyView();
        if (isFinishing()) {
            presenterHolder.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterHolder.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPresenterReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterHolder.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterHolder.onSaveInstanceState(outState);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource text and goes through the CharSequence overload, so the custom
        // title view is used when the layout has one.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }

    }
}
