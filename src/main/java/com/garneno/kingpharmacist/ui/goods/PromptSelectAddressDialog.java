package com.garneno.kingpharmacist.ui.goods;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks a member with no delivery address (or a pickup the pharmacy does not offer) to choose one
 * before adding to the cart; confirming hands over to the callback.
 */
public class PromptSelectAddressDialog extends DialogFragment {

    public interface PromptCallBack {
        void dopromptSuccess();
    }

    private PromptCallBack mPromptCallBack;

    public void setmPromptCallBack(PromptCallBack mPromptCallBack) {
        this.mPromptCallBack = mPromptCallBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("请先选择收货地址")
                .setNegativeButton("取消", null)
                .setPositiveButton("去选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPromptCallBack != null) {
                            mPromptCallBack.dopromptSuccess();
                        }
                    }
                })
                .create();
    }
}
