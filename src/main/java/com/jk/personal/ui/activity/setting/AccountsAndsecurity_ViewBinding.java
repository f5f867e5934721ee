/*
 * Connects the account-and-security screen's two clickable views, button_finish and
 * tv_cancellation, to the screen's onClick method, and detaches them again in unbind. The
 * constructor finds each view under a root view and keeps a reference to it. It then installs a
 * debouncing listener that forwards the click between instrumentation enter and exit calls. unbind
 * may run only once, after which the references are cleared.
 */
package com.jk.personal.ui.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.personal.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountsAndsecurity_ViewBinding implements Unbinder {
    private AccountsAndsecurity target;

    private View view2e59;

    private View view0e84;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set
     * before this runs, or the required views are not found and the lookup throws.
     */
    public AccountsAndsecurity_ViewBinding(AccountsAndsecurity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountsAndsecurity_ViewBinding(final AccountsAndsecurity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_finish, "method 'onClick'");
        view2e59 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onClick'");
        view0e84 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view2e59.setOnClickListener(null);
        view2e59 = null;
        view0e84.setOnClickListener(null);
        view0e84 = null;
    }
}
