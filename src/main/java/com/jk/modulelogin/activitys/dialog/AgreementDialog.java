/*
 * Shows a two-point consent dialog whose service-agreement and privacy titles are tappable links,
 * and reports the user's choice through the inherited onClickConfirm callback: confirm sends 1 and
 * cancel sends 0. Back presses and outside taps can't close it, and neither button dismisses it
 * here, so the callback's receiver has to close the dialog itself.
 */
package com.jk.modulelogin.activitys.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jk.libbase.dialog.BaseDialog;
import com.jk.modulelogin.R;
import com.jk.modulelogin.activitys.TextClick;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context mContext, int dialogStyle) {
        super(mContext, dialogStyle);
    }

    @Override
    public int getDialogLayout() {
        return R.layout.agreement_dialog_layout;
    }

    @Override
    public void initDialogView() {
        // Back presses and outside taps are disabled, so the two buttons are the only way to
        // answer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableString span1 = new SpannableString("1.我们会为您提供优质的医疗服务信息与价值，您可以信赖我们的经验，使用服务请同意《好药师服务协议》。");
        SpannableString span2 = new SpannableString("2.我们会谨慎保护您的个人隐私信息，不会擅自将您的个人隐私信息提供给第三方，使用即视为您同意《好药师用户隐私政策》。");
        // Span bounds are fixed character offsets into the literal text, start inclusive and end
        // exclusive; any edit to the sentence needs new offsets or the link will cover the wrong
        // characters.
        span1.setSpan(new TextClick("好药师服务协议", "客户端", this.mContext), 40, 50, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(new TextClick("隐私权政策", "客户端", this.mContext), 46, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        TextView confirm = (TextView) findViewById(R.id.bt);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        tv1.setText(span1);
        tv2.setText(span2);
        // Without LinkMovementMethod the TextClick spans are drawn, but taps on them are not
        // delivered.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onClickConfirm != null) {
                    // The first argument is always null; only the second argument, 1 here for
                    // agree, carries the choice.
                    onClickConfirm.onConfirm(null, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onClickConfirm != null) {
                    onClickConfirm.onConfirm(null, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setDataToView() {

    }
}
