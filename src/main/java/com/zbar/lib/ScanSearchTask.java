/*
 * Looks up a barcode string on the server through ZbarManager.scanHandle, as a ProgressDialogTask.
 * start calls showIndeterminate with a waiting message, then execute, and returns the task so
 * callers can chain it.
 */
package com.zbar.lib;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ScanSearchTask extends ProgressDialogTask<BaseResult>
{

    private String content;

    protected ScanSearchTask(Context context, String content)
    {
        super(context);
        this.content = content;
    }

    @Override
    protected BaseResult run() throws Exception
    {
        return ZbarManager.getInstance().scanHandle(content);
    }

    public ScanSearchTask start()
    {
        showIndeterminate("正在努力，请稍后...");
        execute();
        return this;
    }
}
