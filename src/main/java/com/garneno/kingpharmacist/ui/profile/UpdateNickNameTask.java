/*
 * Updates the user's nickname through AccountManager as a ProgressDialogTask, showing an
 * indeterminate "更新中" dialog from start until the task ends.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class UpdateNickNameTask extends ProgressDialogTask<BaseResult>{
    private String nickName;
    protected UpdateNickNameTask(Context context,String nickName) {
        super(context);
        this.nickName = nickName;
    }

    @Override
    protected BaseResult run() throws Exception {
        return AccountManager.getInstance().updateUserName(nickName);
    }

    public void start(){
        showIndeterminate("更新中");
        execute();
    }
}
