/*
 * Default outcome handling for JztNetCallback. It sends each Retrofit result to onSuccess,
 * onSpecial or onFailure of the JztNetExecute given through setCallback. It decides by comparing
 * the body's BaseModel status with the success code, and shows toasts unless hideToast is set.
 * Exceptions from the callbacks are caught and logged as stack frames through PrintLog.
 */
package com.garneno.support.http;

import android.text.TextUtils;

import com.garneno.support.ApplicationForModule;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.utils.PrintLog;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JztHttpInterceptor<T> implements IJztInterceptor<T> {

    protected JztNetExecute jztNetExecute;
    protected int successCode;

    @Override
    public void setCallback(JztNetExecute<T> jztNetExecute, int successCode, String tag) {
        this.jztNetExecute = jztNetExecute;
        this.successCode = successCode;
    }

    @Override
    public void executeResponse(Callback callback, Call call, Response response, int flag, boolean hideToast) {
        try {
            // Any code other than 200 counts as a data error, with no toast, and the body is not
            // read.
            if (response.code() != 200) {
                jztNetExecute.onSpecial(response, JztNetExecute.CAUSE_BY_DATAERROR, flag);
            } else {
                // A 200 body must be a BaseModel, or the cast throws and the outer catch takes
                // over. Example: successCode 0 and status 1 lead to onSpecial plus a toast of msg.
                if (((BaseModel) response.body()).getStatus() != successCode) {
                    jztNetExecute.onSpecial(response, JztNetExecute.CAUSE_BY_DATAERROR, flag);
                    if (!hideToast) {
                        ToastUtil.showToast("" + ((BaseModel) response.body()).getMsg(), Toast.LENGTH_LONG);
                    }
                    PrintLog.e("jztCb onSpecial", ((BaseModel) response.body()).getMsg());
                } else {
                    // If onSuccess throws, the caller still gets onSpecial, so one response can
                    // reach both onSuccess and onSpecial.
                    try {
                        jztNetExecute.onSuccess(call, response, flag);
                        PrintLog.e("jztCb success", response.body().toString());
                    } catch (Exception e) {
                        printException(e, "jztCb successError");
                        jztNetExecute.onSpecial(response, JztNetExecute.CAUSE_BY_DATAERROR, flag);
                        if (!hideToast) {
                            ToastUtil.showToast("服务器数据异常", Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reached by a failed cast, a null body, or an exception from onSpecial or the toast.
            // onSpecial runs again only for a 200 whose body is null or not a BaseModel, so a
            // non-200 is never reported twice.
            try {
                if (response.code() == 200 && !(response.body() instanceof BaseModel)) {// no callback reached yet
                    jztNetExecute.onSpecial(response, JztNetExecute.CAUSE_BY_DATAERROR, flag);
                }
            } catch (Exception e1) {
            }
            printException(e, "jztCb unCaughtExcption");
        }
    }

    @Override
    public void executeFailure(Call<T> call, Throwable t, int flag, boolean hideToast) {
        // hasNet reports the failure itself when the app flag says the network is up, so onFailure
        // runs only when ApplicationForModule.hasNet is false.
        if (!hasNet(flag, hideToast)) {
            try {
                jztNetExecute.onFailure(call, t, flag);
            } catch (Exception e) {
                printException(e, "jztCb");
            }
        }
        if (!TextUtils.isEmpty(t.getMessage())) {
            printThrowable(t, "jztCb");
        } else {
            t.printStackTrace();
        }
    }

    /**
     * With the network up, the failure goes out as onSpecial with a null response. A
     * NullPointerException from that call leads only to a toast, while other exceptions propagate.
     * With the network down, nothing is called and false is returned.
     */
    protected boolean hasNet(int flag, boolean hideToast) {
        boolean hasNet = true;
        if (ApplicationForModule.hasNet) {
            try {
                jztNetExecute.onSpecial(null, JztNetExecute.CAUSE_BY_DATAERROR, flag);
            } catch (NullPointerException e) {
                if (!hideToast) {
                    ToastUtil.showToast("服务器数据异常", Toast.LENGTH_LONG);
                }
            }
        } else {
            hasNet = false;
        }
        return hasNet;
    }

    /**
     * Logs only the stack frames, one per line; the exception message is left out.
     */
    protected void printException(Exception e, String tag) {
        StringBuilder d = new StringBuilder();
        for (StackTraceElement s : e.getStackTrace()) {
            d.append(s + "\n");
        }
        PrintLog.e(tag, d.toString());
    }

    protected void printThrowable(Throwable t, String tag) {
        StringBuilder d = new StringBuilder();
        for (StackTraceElement s : t.getStackTrace()) {
            d.append(s + "\n");
        }
        PrintLog.e(tag, d.toString());
    }
}
