/*
 * Builds, in code, a centred vertical stack of a grey message and a blue retry text, and
 * setRequestType switches between the two states. The constructor attaches one click handler to
 * both the whole view and the retry text, so a tap anywhere reports the current type. The handler
 * reads the type field when the tap happens, so a later setRequestType changes what an already
 * registered listener receives.
 */
package com.jk.libbase.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty / error state of a list: a message and, for errors, a retry button; a tap reports the
 * shown type to OnRequestClickListener.
 */
public class RequestView extends LinearLayout {

    public enum RequestType {
        EMPTY, ERROR
    }

    public interface OnRequestClickListener {
        /**
         * The int is the RequestType ordinal, 0 for EMPTY and 1 for ERROR, so reordering the enum
         * changes what listeners get.
         */
        void onRequestClick(int requestType);
    }

    private final TextView message;
    private final TextView retry;
    private RequestType type = RequestType.EMPTY;
    private OnRequestClickListener listener;

    public RequestView(Context context) {
        this(context, null);
    }

    public RequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24dp in pixels. At density 3.0 this is 72px, and the retry text gets half of it, 36px,
        // above and below.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        message.setTextColor(0xFF999999);
        message.setGravity(Gravity.CENTER);
        addView(message);
        retry = new TextView(context);
        retry.setText("重新加载");
        retry.setTextColor(0xFF2F7CF6);
        retry.setPadding(pad, pad / 2, pad, pad / 2);
        addView(retry);
        // Starts in the EMPTY state with the retry text gone, before any caller picks a type.
        setRequestType(RequestType.EMPTY);
        // Reads listener and type only on tap, so the listener may be set after construction.
        OnClickListener click = v -> {
            if (listener != null) {
                listener.onRequestClick(type.ordinal());
            }
        };
        setOnClickListener(click);
        retry.setOnClickListener(click);
    }

    public void setRequestType(RequestType type) {
        this.type = type;
        message.setText(type == RequestType.ERROR ? "网络异常，请稍后重试" : "暂无数据");
        retry.setVisibility(type == RequestType.ERROR ? VISIBLE : GONE);
        // Every state change also shows the view, so hiding it is up to the caller.
        setVisibility(VISIBLE);
    }

    public void setOnRequestClickListener(OnRequestClickListener listener) {
        this.listener = listener;
    }
}
