/*
 * Delivers activity or fragment start, stop and destroy events to a LifecycleListener. It attaches
 * an invisible fragment, tagged FRAGMENT_TAG, to the host's fragment manager and adds the listener
 * to that fragment's lifecycle. Calls enter through retrieverCallBack, which picks the support or
 * platform fragment manager for the host and then asks getSupportRequestManagerFragment or
 * getRequestManagerFragment for the existing or new fragment. The pending maps, cleared by
 * handleMessage on the main looper, remember fragments whose add transaction has not yet run, so
 * repeated calls reuse them. Every path must run on the main thread.
 */
package com.garneno.basemodule.lifecycleback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;


public class LifeCycleCallBack implements Handler.Callback{

    static final String FRAGMENT_TAG = "com.garneno.basemodule.lifecycleback";
    private static final int ID_REMOVE_FRAGMENT_MANAGER = 161;
    private static final int ID_REMOVE_SUPPORT_FRAGMENT_MANAGER = 162;
    private static final String TAG = "LifeCycleCallBack";

    private static final LifeCycleCallBack mLifeCycleCallBack = new LifeCycleCallBack();

    /**
     * Keyed by fragment manager; an entry lives only from the add commit until the queued removal
     * message runs.
     */
    final Map<FragmentManager, RequestManagerFragment> pendingRequestManagerFragments = new HashMap<>();
    final Map<android.support.v4.app.FragmentManager, SupportRequestManagerFragment> pendingSupportRequestManagerFragments = new HashMap<>();
    private Lifecycle lifecycle = new ActivityFragmentLifecycle();
    /**
     * Bound to the main looper so removal messages run on the same thread as fragment
     * transactions.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    public static LifeCycleCallBack get() {
        return mLifeCycleCallBack;
    }

    private LifeCycleCallBack() {
    }

    /**
     * Unwraps a generic context down to an activity. FragmentActivity is tested before Activity
     * because it is a subclass, and other ContextWrappers recurse through their base context. An
     * Application, or a context that is none of these, throws, and so does any call off the main
     * thread.
     */
    public void retrieverCallBack(Context context, LifecycleListener lifecycleListener) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        if (Util.isOnMainThread()) {
            if (!(context instanceof Application)) {
                if (context instanceof FragmentActivity) {
                    retrieverCallBack((FragmentActivity) context,lifecycleListener);
                    return;
                } else if (context instanceof Activity) {
                    retrieverCallBack((Activity) context,lifecycleListener);
                    return;
                } else if (context instanceof ContextWrapper) {
                    retrieverCallBack(((ContextWrapper) context).getBaseContext(),lifecycleListener);
                    return;
                }
            }
            throw new IllegalArgumentException("非 activity 和 fragment 不能注册生命周期回掉");
        }
        throw new IllegalArgumentException("请在主线程调用该方法");
    }

    /**
     * Uses the child fragment manager, so the hidden fragment is nested in this fragment and
     * follows its lifecycle rather than the activity's.
     */
    public void retrieverCallBack(Fragment fragment,LifecycleListener lifecycleListener) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        if (!Util.isOnBackgroundThread()) {
            android.support.v4.app.FragmentManager fm = fragment.getChildFragmentManager();
            SupportRequestManagerFragment current = getSupportRequestManagerFragment(fm);
            current.getActivityFragmentLifecycle().addListener(lifecycleListener);
            return ;
        }
        throw new IllegalArgumentException("请在主线程调用该方法");
    }

    public void retrieverCallBack(FragmentActivity activity,LifecycleListener lifecycleListener) {
        if (!Util.isOnBackgroundThread()) {
            assertNotDestroyed(activity);
            android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
            SupportRequestManagerFragment current = getSupportRequestManagerFragment(fm);
            current.getActivityFragmentLifecycle().addListener(lifecycleListener);
            return;
        }
        throw new IllegalArgumentException("请在主线程调用该方法");
    }

    @TargetApi(11)
    public void retrieverCallBack(Activity activity,LifecycleListener lifecycleListener) {
        if (!Util.isOnBackgroundThread()) {
            // Platform fragments need API 11; older systems throw instead of registering.
            if (Build.VERSION.SDK_INT >= 11) {
                assertNotDestroyed(activity);
                FragmentManager fm = activity.getFragmentManager();
                RequestManagerFragment current = getRequestManagerFragment(fm);
                current.getLifecycle().addListener(lifecycleListener);
            } else {
                throw new IllegalArgumentException("android 系统版本太低无法调用此方法");
            }
            return;
        }
        throw new IllegalArgumentException("请在主线程调用该方法");
    }

    @TargetApi(17)
    public void retrieverCallBack(android.app.Fragment fragment,LifecycleListener lifecycleListener) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        if (!Util.isOnBackgroundThread()) {
            // Child fragment managers on platform fragments need API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                FragmentManager fm = fragment.getChildFragmentManager();
                RequestManagerFragment current = getRequestManagerFragment(fm);
                current.getLifecycle().addListener(lifecycleListener);
                return;
            }
            throw new IllegalArgumentException("android 系统版本太低无法调用此方法");
        }
        throw new IllegalArgumentException("请在主线程调用该方法");
    }

    /**
     * Lookup order is the committed fragment by tag, then one still pending for this manager, and
     * only then a new one. Without the pending map, two calls made before the transaction runs
     * would each add a fragment, and listeners would be split between them.
     */
    SupportRequestManagerFragment getSupportRequestManagerFragment(android.support.v4.app.FragmentManager fm){
        SupportRequestManagerFragment current = (SupportRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = pendingSupportRequestManagerFragments.get(fm);
            if (current == null) {
                current = new SupportRequestManagerFragment();
                pendingSupportRequestManagerFragments.put(fm, current);
                // The add is committed allowing state loss, so it does not throw after the host
                // has saved its state. It runs later, so the fragment is kept in the pending map
                // meanwhile.
                fm.beginTransaction().add(current,FRAGMENT_TAG).commitAllowingStateLoss();
                // Queued behind the commit, this message lets handleMessage drop the pending entry
                // once the fragment can be found by tag.
                handler.obtainMessage(ID_REMOVE_SUPPORT_FRAGMENT_MANAGER, fm).sendToTarget();
            }
        }
        return current;
    }

    @TargetApi(17)
    RequestManagerFragment getRequestManagerFragment(FragmentManager fm) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = pendingRequestManagerFragments.get(fm);
            if (current == null) {
                current = new RequestManagerFragment();
                pendingRequestManagerFragments.put(fm, current);
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget();
            }
        }
        return current;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        Object removed = null;
        Object key = null;
        switch (message.what) {
            case ID_REMOVE_FRAGMENT_MANAGER:
                android.app.FragmentManager fm = (android.app.FragmentManager) message.obj;
                key = fm;
                removed = pendingRequestManagerFragments.remove(fm);
                break;
            case ID_REMOVE_SUPPORT_FRAGMENT_MANAGER:
                android.support.v4.app.FragmentManager supportFm = (android.support.v4.app.FragmentManager) message.obj;
                key = supportFm;
                removed = pendingSupportRequestManagerFragments.remove(supportFm);
                break;
            default:
                handled = false;
                break;
        }
        if (handled && removed == null && Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, "Failed to remove expected request manager fragment, manager: " + key);
        }
        return handled;
    }

    @TargetApi(17)
    private static void assertNotDestroyed(Activity activity) {
        // Activity.isDestroyed exists from API 17, so older systems skip this check.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
    }

}
