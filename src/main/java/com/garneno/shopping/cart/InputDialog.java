/*
 * A dialog for choosing a purchase quantity with minus and plus buttons and a number field, capped
 * by the store value given at construction. The caller creates it, attaches an InputCallback (and
 * optionally a ClearKeyBoard) through a newInstance overload, then shows it. onCreate binds the
 * views and setUiBeforShow wires them. currentNumber is shared state that the buttons and the text
 * watcher keep in step with the field, and refresh grays the icons at the limits. commit sends the
 * final number to the callback and dismisses the dialog, which also runs ClearKeyBoard.
 */
package com.garneno.shopping.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.shopping.R;
import com.garneno.support.utils.ToastUtil;

public class InputDialog extends Dialog {

    private InputCallback callback;
    private ClearKeyBoard clearKeyBoard;
    private Context context;
    Button btCancel;
    Button btSure;
    EditText etNumber;
    /**
     * The upper limit for the quantity: typed values above it are clamped to it, and plus stops
     * there.
     */
    private long store;
    /**
     * Follows the field's value and is 0 while the field is empty.
     */
    private int currentNumber;
    ImageView ivMinus;
    ImageView ivPlus;

    /**
     * Sets the callback on this instance and returns the dialog for chaining. It must be called
     * before the user can commit, because commit calls the callback with no null check.
     */
    public InputDialog newInstance(InputCallback callback) {
        this.callback = callback;
        return this;
    }

    public InputDialog newInstance(InputCallback callback, ClearKeyBoard clearKeyBoard) {
        this.callback = callback;
        this.clearKeyBoard = clearKeyBoard;
        return this;
    }


    public InputDialog(Context context, long store, int currentNumber) {
        super(context, R.style.InputDialogStyle);
        this.context = context;
        this.store = store;
        this.currentNumber = currentNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_number);
        etNumber = findViewById(R.id.et_dialog_number);
        ivMinus = findViewById(R.id.iv_dialog_minus);
        ivPlus = findViewById(R.id.iv_dialog_plus);
        btCancel = findViewById(R.id.bt_dialog_cancel);
        btSure = findViewById(R.id.bt_dialog_sure);
        setUiBeforShow();
    }

    /**
     * Uses the views found in onCreate, so it must not run before onCreate.
     */
    public void setUiBeforShow() {
        refresh(ivMinus, ivPlus);
        etNumber.setText(currentNumber + "");
        etNumber.setSelection(etNumber.length());


        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1. From an empty field (count 0) it writes -1, which the text
                // watcher then replaces with 1.
                if(currentNumber != 1){
                    etNumber.setText(--currentNumber + "");
                    etNumber.setSelection(etNumber.length());
                    refresh(ivMinus, ivPlus);
                }
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus stops when the count equals store; with store 5 and a count of 5, nothing
                // happens.
                if(currentNumber != store){
                    etNumber.setText(++currentNumber + "");
                    etNumber.setSelection(etNumber.length());
                    refresh(ivMinus, ivPlus);
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InputDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field sets the count to 0 without rewriting the text, so the user can
                // clear the field while typing.
                if (TextUtils.isEmpty(s)) {
                    currentNumber = 0;
                    return;
                }
                int num;
                try {
                    num = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    // Text that does not parse as an int, such as a number too large for int,
                    // reverts to the last good count.
                    etNumber.setText(String.valueOf(currentNumber));
                    etNumber.setSelection(etNumber.length());
                    return;
                }
                // Values above store are replaced by store and a toast is shown: store 20 and
                // input 25 give 20. Negative values become 1, and 0 is left as it is. Calling
                // setText here runs this watcher again on the new text before the outer call
                // carries on.
                if (num > store) {
                    String s1 = String.valueOf(store);
                    etNumber.setText(s1);
                    ToastUtil.showToast("最多只能购买"+s1+"件哦~");
                }else if (num < 0){
                    String s1 = String.valueOf(1);
                    etNumber.setText(s1);
                }
                etNumber.setSelection(etNumber.length());
                // Read again from the field so the count matches any clamped value written above.
                currentNumber = Integer.valueOf(etNumber.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh(ivMinus, ivPlus);
            }
        });

        etNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL and Done both commit. Returning true consumes every editor action,
                // including those that do not commit.
                if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE){
                    commit();
                }
                return true;
            }
        });
    }

    /**
     * If the count is above store, the dialog only shows a toast and stays open. Otherwise the
     * field is parsed again, and if parsing fails, for example on an empty field, 0 is sent to the
     * callback before the dialog closes.
     */
    private void commit() {
        if (currentNumber > store) {
            Toast.makeText(getContext(), "库存不足", Toast.LENGTH_LONG).show();
        } else {
            try {
                currentNumber = Integer.valueOf(etNumber.getText().toString());
            } catch (Exception e) {
                currentNumber = 0;
            }
            callback.getNumber(currentNumber);
            dismiss();
        }
    }

    /**
     * Resets both icons to blue, then grays minus at a count of 1 or less and plus at store or
     * more. Only the icons change; the click handlers keep their own limits.
     */
    public void refresh(ImageView minus, ImageView plus) {
        minus.setImageResource(R.drawable.minus_blue_big);
        plus.setImageResource(R.drawable.plus_blue_big);
        if (currentNumber <= 1) {
            minus.setImageResource(R.drawable.minus_gray_big);
        }
        if (currentNumber >= store) {
            plus.setImageResource(R.drawable.plus_gray_big);
        }
    }

    /**
     * Every close through dismiss, including the cancel button and commit, runs the optional
     * ClearKeyBoard hook after the dialog has been dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != clearKeyBoard) {
            clearKeyBoard.clear();
        }
    }

    public interface InputCallback {
        void getNumber(int num);
    }

    public interface ClearKeyBoard {
        void clear();
    }
}
