/*
 * Shows the order cancellation reasons as rows with checkbox images. The reason whose text is "其他"
 * reveals an EditText when it is checked. Text typed into that field is copied into other by both
 * a key listener and a text watcher, and getChoice returns the first checked reason, with "其他"
 * given the typed text. The context must be an Activity, because update casts it to hide the soft
 * keyboard.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.OrderCancelReason;

import java.util.List;

public class CancelOrderReasonListAdapter extends SingleTypeAdapter<OrderCancelReason> {
    private OrderCancelReason[] reasons;
    /**
     * Shared by all rows and holds the latest text typed into the "其他" field.
     */
    private String other;
    private Context context;
    public CancelOrderReasonListAdapter(Context context,LayoutInflater inflater,OrderCancelReason[] reasons) {
        super(inflater, R.layout.f_order_cancel_reason_item);
        this.context = context;
        this.reasons = reasons;
        setItems(reasons);
    }

    @Override
    protected int[] getChildViewIds() {
        // update reads the child views by their index in this array: 0 is the check image, 1 is
        // the reason text and 2 is the free-text field.
        return new int[] {
                R.id.check_status,
                R.id.reason,
                R.id.other_content
        };
    }

    @Override
    public void update(int position, final OrderCancelReason r) {
        setText(1, r.getReasonText());
        if (r.isChecked()) {
            imageView(0).setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            imageView(0).setBackgroundResource(R.drawable.checkbox_uncheck);
        }
        // The text field appears and takes focus only for the checked "其他" row. Every other case
        // hides the field and the keyboard.
        if("其他".equals(r.getReasonText()) && r.isChecked()){
            view(2).setVisibility(View.VISIBLE);
            view(2).requestFocus();
        }else{
            view(2).setVisibility(View.GONE);
            // peekDecorView can return null, and the token is null until the window is attached,
            // so the keyboard is hidden only when both exist.
            View view = ((Activity)context).getWindow().peekDecorView();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context. INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        ((EditText)view(2)).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key after its text is
                // recorded.
                other = ((EditText)v).getText().toString();
                return false;
            }
        });

        // The tag shows that this field already has a watcher, so rebinding a reused row does not
        // stack extra watchers.
        if (view(2).getTag(R.id.other_content) == null) {
            MyTextWatcher watcher = new MyTextWatcher((EditText)view(2));
            ((EditText)view(2)).addTextChangedListener(watcher);
            view(2).setTag(R.id.other_content, watcher);
        }
    }

    /**
     * Checks the list in order. A checked ordinary reason is returned at once. A checked "其他" is
     * skipped while other is empty, and null is returned if nothing qualifies.
     */
    public OrderCancelReason getChoice(List<OrderCancelReason> reason) {
        for (int i = 0; i < reason.size(); i++) {
            if (reason.get(i).isChecked() && !"其他".equals(reason.get(i).getReasonText())) {
                return reason.get(i);
            }else if(reason.get(i).isChecked() && "其他".equals(reason.get(i).getReasonText()) && !TextUtils.isEmpty(other)){
                // This overwrites the item's text, so afterwards it no longer matches "其他" in
                // update or in later getChoice calls.
                reason.get(i).setReasonText(other);
                return reason.get(i);
            }
        }
        return null;
    }

    /** Keeps other in step with the "其他" field as it is typed. */
    private class MyTextWatcher implements TextWatcher {
        private final EditText editText;

        MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            other = editText.getText().toString();
        }
    }
}
