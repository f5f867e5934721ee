/*
 * Collects a pickup contact name and phone number in a dialog and passes them to the view's
 * takeMyself. showDialog uses TakeMyselfDialogFragment; TakeMyselfDialog is a BaseDialog version
 * with the same layout and checks that showDialog does not use. Both check in order that the name
 * is non-empty, the phone is non-empty, and the trimmed phone is exactly 11 characters; the first
 * failure shows a toast and leaves the dialog open. On success the dialog is dismissed before the
 * callback runs.
 */
package com.garneno.addressmodule.orderselectaddress;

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
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.ToastUtil;

/**
 *  选择自取弹出框
 * */

public class TakeMyselfDialogUtils {


    /**
     *  弹出框
     * @param callback 回调接口
     * */
    public static void showDialog(OrderAddressSelectActivity context, OrderAddressSelectContract.View callback){
        // The activity is both the fragment's context and the source of the fragment manager, and
        // the same view receives takeMyself.
        TakeMyselfDialogFragment.newInstance(context,callback).show(context.getSupportFragmentManager(),"TakeMyselfDialogFragment");
    }


    /** 自定义弹出内容，继承BaseDialog类
     * */
    static class TakeMyselfDialog extends BaseDialog<TakeMyselfDialog> {

        private Context mContext;
        private Button btn_dialog_cancel;
        private Button btn_dialog_confirm;
        private EditText et_name;
        private EditText et_phone;
        private OrderAddressSelectContract.View callback;

        /**
         * The callback given here receives the name and phone once confirm passes every check.
         */
        public TakeMyselfDialog(Context context, OrderAddressSelectContract.View callback) {
            super(context);
            this.callback = callback;
            this.mContext = context;
        }

        @Override
        public View onCreateView() {
            //设置自己的弹框宽度
            widthScale(0.85f);
            //给自己写的弹框填充内容
            View inflate = View.inflate(mContext, R.layout.dialog_take_myself, null);
            // setUiBeforShow dereferences these fields, so it depends on onCreateView having run
            // first.
            btn_dialog_cancel = inflate.findViewById(R.id.btn_dialog_cancel);
            btn_dialog_confirm = inflate.findViewById(R.id.btn_dialog_confirm);
            et_name = inflate.findViewById(R.id.et_name);
            et_phone = inflate.findViewById(R.id.et_phone);
            //设置圆角
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(2)));
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the dialog is not showing do nothing.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
            btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {//确认
                @Override
                public void onClick(View v) {
                    if (isShowing()) {
                        // TextUtils.isEmpty is true for null or zero length, so a name of only
                        // spaces passes; the phone is trimmed only for the length check, so "
                        // 12345678901 " becomes 11 characters and is accepted.
                        if (TextUtils.isEmpty(et_name.getText())){
                            ToastUtil.showToast("请填写收货人姓名");
                        }else if (TextUtils.isEmpty(et_phone.getText())){
                            ToastUtil.showToast("请填写收货人电话");
                        }else if (et_phone.getText().toString().trim().length() != 11){
                            ToastUtil.showToast("请填写11位电话号码");
                        }else {
                            // Dismissed before the callback, so the dialog is already closing when
                            // takeMyself runs with the raw name and the trimmed phone.
                            dismiss();
                            callback.takeMyself(et_name.getText().toString(), et_phone.getText().toString().trim());
                        }
                    }
                }
            });
        }
    }








    /*
    *  弹出框的另外一种方式
    * */

    @SuppressLint("ValidFragment")
    public static class TakeMyselfDialogFragment extends DialogFragment {

        private Context mContext;
        private Button btn_dialog_cancel;
        private Button btn_dialog_confirm;
        private EditText et_name;
        private EditText et_phone;
        private OrderAddressSelectContract.View callback;

        /**
         * Context and callback are held in fields rather than in the arguments Bundle.
         */
        public TakeMyselfDialogFragment(Context context, OrderAddressSelectContract.View callback) {
            this.callback = callback;
            this.mContext = context;
        }



        /**
         * The Bundle is empty; setting it only makes getArguments return a non-null Bundle.
         */
        public static TakeMyselfDialogFragment newInstance(Context context, OrderAddressSelectContract.View callback){
            Bundle args = new Bundle();
            TakeMyselfDialogFragment fragment = new TakeMyselfDialogFragment(context,callback);
            fragment.setArguments(args);
            return fragment;
        }


        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated from the host activity with no parent; the views are bound here before
            // their listeners are set.
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_take_myself, null);
            btn_dialog_cancel = inflate.findViewById(R.id.btn_dialog_cancel);
            btn_dialog_confirm = inflate.findViewById(R.id.btn_dialog_confirm);
            et_name = inflate.findViewById(R.id.et_name);
            et_phone = inflate.findViewById(R.id.et_phone);

            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the fragment's dialog is not showing do nothing.
                    if (getDialog().isShowing()) {
                        dismiss();
                    }
                }
            });
            btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {//确认
                @Override
                public void onClick(View v) {
                    if (getDialog().isShowing()) {
                        // Same rules as TakeMyselfDialog: name required, phone required and
                        // exactly 11 characters once trimmed.
                        if (TextUtils.isEmpty(et_name.getText())){
                            ToastUtil.showToast("请填写收货人姓名");
                        }else if (TextUtils.isEmpty(et_phone.getText())){
                            ToastUtil.showToast("请填写收货人电话");
                        }else if (et_phone.getText().toString().trim().length() != 11){
                            ToastUtil.showToast("请填写11位电话号码");
                        }else {
                            // Dismissed first, then takeMyself receives the raw name and the
                            // trimmed phone.
                            dismiss();
                            callback.takeMyself(et_name.getText().toString(), et_phone.getText().toString().trim());
                        }
                    }
                }
            });



            // The AlertDialog has no title or built-in buttons; cancel and confirm are the
            // layout's own buttons wired above.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(inflate)
                    .create();


            return dialog;

        }
    }
}
