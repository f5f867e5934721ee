/*
 * Connects one activity or fragment to its presenter. onCreate either reuses the presenter
 * registered under the id saved in the state bundle or has PresenterManager create a new one.
 * Every later callback is forwarded only after ensurePresenter confirms that a presenter exists.
 * onSaveInstanceState stores the presenter id for the next host instance, and onDestroy
 * unregisters it.
 */
package lorritro.hearing.core.mvp;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Type;

class PresenterHolder<PresenterType extends Presenter> {

    public static final String KEY_PRESENTER_ID = "presenter_id";
    Object host;
    PresenterType presenter;
    /**
     * Set only when this holder created a presenter; ensurePresenter uses it to tell a host that
     * declares no presenter type apart from one whose presenter is missing.
     */
    boolean created;

    public PresenterHolder(Object host) {
        this.host = host;
    }

    private void createPresenter(Bundle state, Type presenterType) {
        presenter = PresenterManager.getInstance().newPresenter(presenterType);
        // Stays false when the host declares no presenter type, so later callbacks skip quietly.
        created = presenter != null;
        if (created) {
            presenter.attach(host, state);
        }
    }

    public PresenterType getPresenter() {
        return presenter;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ensurePresenter()) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        if (ensurePresenter()) {
            outState.putString(KEY_PRESENTER_ID, presenter.id);
            presenter.onSaveInstanceState(outState);
        }
    }

    void onCreate(Bundle savedInstanceState, Type presenterType) {
        if (savedInstanceState != null) {
            // load saved presenter
            String presenterId = savedInstanceState.getString(KEY_PRESENTER_ID);
            if (presenterId != null) {
                // A reused presenter is not attached again; its view still points to the previous
                // host until attachView sets the new one.
                presenter = PresenterManager.getInstance().getPresenter(presenterId);
                // The registry may no longer hold this id, for example when a new process starts
                // with an empty static manager. A fresh presenter is then built and given the
                // saved state.
                if (presenter == null) {
                    createPresenter(savedInstanceState, presenterType);
                }
                return;
            }
        }
        // create new presenter
        createPresenter(savedInstanceState, presenterType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    boolean ensurePresenter() {
        // If this holder created a presenter but the field is now null, the whole activity is
        // recreated to rebuild them together. In either case false is returned, so the caller
        // skips its presenter call.
        if (presenter == null) {
            if (created) {
                // recreate whole activity
                if (host instanceof BaseActivity2) {
                    ((BaseActivity2) host).recreate();
                } else if (host instanceof BaseFragment2) {
                    ((BaseFragment2) host).getActivity().recreate();
                }
            }
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    void attachView() {
        if (ensurePresenter()) {
            presenter.setView(host);
        }
    }

    void onDestroyView() {
        if (ensurePresenter()) {
            presenter.onDestroyView();
        }
    }

    void onDestroy() {
        if (ensurePresenter()) {
            presenter.onDestroy();
            // Unregistering here means a later lookup with this id returns null, and onCreate then
            // builds a new presenter.
            PresenterManager.getInstance().removePresenter(presenter.id);
        }
    }

    void onResume() {
        if (ensurePresenter()) {
            presenter.onResume();
        }
    }

    void onPause() {
        if (ensurePresenter()) {
            presenter.onPause();
        }
    }
}
