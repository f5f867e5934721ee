/*
 * Collects a consignee name and an 11-character phone number for picking up the order in person,
 * and passes them to the view's takeMyself callback. showDialog opens the form as a support
 * DialogFragment on the activity's fragment manager. TakeMyselfDialog is a second form built on
 * the flyco BaseDialog: it inflates the same layout and runs the same checks. In both forms,
 * cancel closes the dialog, and confirm validates the input before closing and calling back.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;

public class TakeMyselfDialogUtils {

    public static void showDialog(OrderAddressSelectActivity context, OrderAddressSelectContract.View callback) {
        // The activity is both the context for the fragment and the source of its fragment
        // manager, and the tag names the fragment inside that manager.
        TakeMyselfDialogFragment.newInstance(context,callback).show(context.getSupportFragmentManager(),"TakeMyselfDialogFragment");
    }

    @SuppressLint("ValidFragment")
    public static class TakeMyselfDialogFragment extends DialogFragment{
        private Button btn_dialog_cancel;
        private Button btn_dialog_confirm;
        private EditText et_name;
        private EditText et_phone;
        private OrderAddressSelectContract.View callback;
        private Context mContext;
        /**
         * Callback and context are kept only in these fields; the Bundle that newInstance attaches
         * is empty.
         */
        public TakeMyselfDialogFragment(Context context,OrderAddressSelectContract.View callback){
            this.callback = callback;
            this.mContext = context;
        }
        public static TakeMyselfDialogFragment newInstance(Context context, OrderAddressSelectContract.View callback){
            Bundle bundle = new Bundle();
            TakeMyselfDialogFragment msf = new TakeMyselfDialogFragment(context,callback);
            msf.setArguments(bundle);
            return msf;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated without a parent and then given to the AlertDialog as its whole content.
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_take_myself,null);
            btn_dialog_cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
            btn_dialog_confirm = (Button) view.findViewById(R.id.btn_dialog_confirm);
            et_name =(EditText) view.findViewById(R.id.et_name);
            et_phone = (EditText)view.findViewById(R.id.et_phone);
            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks act only while the dialog is visible.
                    if (getDialog().isShowing()) {
                        dismiss();
                    }
                }
            });
            btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDialog().isShowing()) {
                        // Checks run in order: name present, then phone present, then phone
                        // length. The trimmed phone must have exactly 11 characters.
                        if(TextUtils.isEmpty(et_name.getText())){
                            ToastUtil.showToast("请填写收货人姓名");
                        } else if (TextUtils.isEmpty(et_phone.getText())){
                            ToastUtil.showToast("请填写收货人电话");
                        } else if (et_phone.getText().toString().trim().length() != 11){
                            ToastUtil.showToast("请填写11位电话号码");
                        } else {
                            // The dialog closes before the callback runs. The callback gets the
                            // raw name and the trimmed phone.
                            dismiss();
                            // The name is not trimmed, so a name made only of spaces passes
                            // TextUtils.isEmpty and is sent as typed.
                            callback.takeMyself(et_name.getText().toString(),et_phone.getText().toString().trim());
                        }
                    }
                }
            });
            // The AlertDialog is built on the hosting activity and shows the inflated form as its
            // custom view.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
            return builder.create();
        }
    }

    /**
     * setUiBeforShow uses the view fields assigned in onCreateView, so it must run after it.
     */
    static class TakeMyselfDialog extends BaseDialog<TakeMyselfDialog>{

        private Button btn_dialog_cancel;
        private Button btn_dialog_confirm;
        private EditText et_name;
        private EditText et_phone;
        private OrderAddressSelectContract.View callback;
        private Context mContext;
        public TakeMyselfDialog(Context context,OrderAddressSelectContract.View callback){
            super(context);
            this.callback = callback;
            this.mContext = context;
        }

        @Override
        public View onCreateView() {
            // BaseDialog sizes the dialog to 0.85 of the screen width.
            widthScale(0.85f);
            View view = View.inflate(mContext,R.layout.dialog_take_myself,null);
            btn_dialog_cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
            btn_dialog_confirm = (Button) view.findViewById(R.id.btn_dialog_confirm);
            et_name =(EditText) view.findViewById(R.id.et_name);
            et_phone = (EditText)view.findViewById(R.id.et_phone);
            // White background with 2 dp rounded corners, converted to pixels by dp2px.
            view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(2)));
            return view;
        }

        @Override
        public void setUiBeforShow() {
            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
            btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same validation order and messages as the fragment form: name, then phone
                    // present, then trimmed phone length of 11.
                    if (isShowing()) {
                        if(TextUtils.isEmpty(et_name.getText())){
                            ToastUtil.showToast("请填写收货人姓名");
                        } else if (TextUtils.isEmpty(et_phone.getText())){
                            ToastUtil.showToast("请填写收货人电话");
                        } else if (et_phone.getText().toString().trim().length() != 11){
                            ToastUtil.showToast("请填写11位电话号码");
                        } else {
                            // Closed before the callback runs, as in the fragment form.
                            dismiss();
                            callback.takeMyself(et_name.getText().toString(),et_phone.getText().toString().trim());
                        }
                    }
                }
            });
        }
    }
}
