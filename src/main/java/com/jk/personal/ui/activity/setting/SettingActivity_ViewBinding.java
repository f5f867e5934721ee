/*
 * Connects SettingActivity's layout to the activity: four view fields are looked up and assigned,
 * and twelve clickable views get debouncing listeners. Every listener forwards to the activity's
 * single onClick, between instrumentation enter and exit calls. tvCache and ivAuto are both fields
 * and click targets, so each is found once and then cast. Each clickable view is also kept in its
 * own field so unbind can remove its listener; unbind runs once, clearing the activity's fields
 * and these references, and a second call throws.
 */
package com.jk.personal.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.personal.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings have already been
     * cleared.
     */
    private SettingActivity target;

    /**
     * This field and each view field below hold one clickable view, kept only so unbind can detach
     * its listener.
     */
    private View view0142;

    private View view28de;

    private View view0a4b;

    private View view0a3b;

    private View view25fe;

    private View view23b6;

    private View view2f31;

    private View view14f6;

    private View view00c2;

    private View view2e2d;

    private View view2aa5;

    private View view2c04;

    /**
     * Uses the window's decor view as the root; the content view must already be set, because
     * every findRequiredView call below throws when its id is missing.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description strings only feed the error message raised when a view is missing or has
        // the wrong type.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // tv_cache is both a field and a click target: it is found once as a plain View and cast
        // to TextView for the field, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onClick'");
        target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view0142 = view;
        // The debouncing listener ignores a repeated tap that arrives before clicks are
        // re-enabled. The target's onClick then branches on the view id, and because onClick also
        // calls the instrumentation enter/exit pair, those calls nest inside the pair here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_auto, "field 'ivAuto' and method 'onClick'");
        target.ivAuto = Utils.castView(view, R.id.iv_auto, "field 'ivAuto'", ImageView.class);
        view28de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mVersionPointView gets no listener; the version check that runs on resume sets its
        // visibility.
        target.mVersionPointView = Utils.findRequiredViewAsType(source, R.id.image_version_point, "field 'mVersionPointView'", ImageView.class);
        // The remaining views are click-only: none is stored on the activity, and each forwards to
        // the same onClick.
        view = Utils.findRequiredView(source, R.id.button_finish, "method 'onClick'");
        view0a4b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_phone, "method 'onClick'");
        view0a3b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
        view25fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_conceal, "method 'onClick'");
        view23b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
        view2f31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
        view14f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_version, "method 'onClick'");
        view00c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_praise, "method 'onClick'");
        view2e2d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onClick'");
        view2aa5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        view2c04 = view;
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
        // A local copy is taken so the activity's fields can still be cleared after this.target is
        // nulled.
        SettingActivity target = this.target;
        // A second unbind finds target null and throws before touching the already-cleared view
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these drops the activity's references to the layout; code that reads them
        // afterwards gets null.
        target.tvPhone = null;
        target.tvCache = null;
        target.ivAuto = null;
        target.mVersionPointView = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        view0142.setOnClickListener(null);
        view0142 = null;
        view28de.setOnClickListener(null);
        view28de = null;
        view0a4b.setOnClickListener(null);
        view0a4b = null;
        view0a3b.setOnClickListener(null);
        view0a3b = null;
        view25fe.setOnClickListener(null);
        view25fe = null;
        view23b6.setOnClickListener(null);
        view23b6 = null;
        view2f31.setOnClickListener(null);
        view2f31 = null;
        view14f6.setOnClickListener(null);
        view14f6 = null;
        view00c2.setOnClickListener(null);
        view00c2 = null;
        view2e2d.setOnClickListener(null);
        view2e2d = null;
        view2aa5.setOnClickListener(null);
        view2aa5 = null;
        view2c04.setOnClickListener(null);
        view2c04 = null;
    }
}
