/*
 * Serves as the base presenter, tied to a view object that is usually a BaseActivity2 or
 * BaseFragment2 subclass. PresenterManager sets the id and registers the instance. PresenterHolder
 * calls attach right after creation and setView once the host is ready, then forwards lifecycle
 * calls to the empty hooks that subclasses override.
 */
package lorritro.hearing.core.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class Presenter<ViewType> {

    /**
     * Registry key set by PresenterManager; the host saves it in its state bundle so it can find
     * this instance again after recreation.
     */
    String id;
    ViewType view;

    /**
     * Works only when the view is an Activity or a support Fragment. A fragment with no activity
     * gives null, and any other view type throws RuntimeException.
     */
    protected Intent getIntent() {
        if (getView() instanceof Activity) {
            Activity act = (Activity) getView();
            return act != null ? act.getIntent() : null;
        } else if (getView() instanceof Fragment) {
            Fragment frag = (Fragment) getView();
            Activity act = frag.getActivity();
            return act != null ? act.getIntent() : null;
        } else {
            throw new RuntimeException("No View Found" + getView().getClass().getName());
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void setView(@NonNull ViewType view) {
        this.view = view;
    }

    /**
     * Called once, right after a new presenter is created, with the host's saved state. A
     * presenter restored from the registry does not go through this again.
     */
    void attach(ViewType view, Bundle savedInstanceState) {
        this.view = view;
        onViewAttached(view, savedInstanceState);
    }

    @NonNull
    public final ViewType getView() {
        return view;
    }

    protected void onViewAttached(@NonNull ViewType view, Bundle savedInstanceState) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }
}
