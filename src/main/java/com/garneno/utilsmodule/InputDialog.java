/*
 * Quantity picker dialog whose value runs from 1 up to a stock limit given at construction. The
 * minus and plus buttons step the value, and typing is clamped while the user edits. Each change
 * refreshes the button icons to grey at either bound. Confirming through the sure button or the
 * keyboard action hands the number to InputCallback and closes the dialog. Dismissing also runs
 * the optional ClearKeyBoard hook.
 */
package com.garneno.utilsmodule;

import android.content.Context;
import android.graphics.Color;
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

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class InputDialog extends BaseDialog<InputDialog> {
    EditText etNumber;
    ImageView ivMinus;
    ImageView ivPlus;
    Button btSure;
    Button btCancel;
    private Context context;
    /**
     * Stock limit, the upper bound for the chosen number.
     */
    private long store;

    /**
     * Working quantity; buttons, typing and commit all update it.
     */
    private int currentNumber;
    private InputCallback callback;
    private ClearKeyBoard clearKeyBoard;

    /**
     * Sets the callback on this dialog and returns it; nothing new is created. A callback must be
     * set before confirming, or commit throws NullPointerException.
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
        super(context);
        this.context = context;
        this.store = store;
        this.currentNumber = currentNumber;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the screen width. The layout gets a white background with 2 dp
        // rounded corners.
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.dialog_show_number, null);
        etNumber = (EditText) inflate.findViewById(R.id.et_number);
        ivMinus = (ImageView) inflate.findViewById(R.id.iv_minus);
        ivPlus = (ImageView) inflate.findViewById(R.id.iv_plus);
        btCancel = (Button) inflate.findViewById(R.id.bt_cancel);
        btSure = (Button) inflate.findViewById(R.id.bt_sure);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(2)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Icons are refreshed before the text is set and before the watcher is attached, so the
        // initial setText does not run the clamping logic.
        refresh(ivMinus, ivPlus);
        etNumber.setText(currentNumber + "");
        etNumber.setSelection(etNumber.length());
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1; plus stops once the value equals the stock limit.
                if (currentNumber != 1) {
                    etNumber.setText(--currentNumber + "");
                    etNumber.setSelection(etNumber.length());
                    refresh(ivMinus, ivPlus);
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentNumber != store) {
                    etNumber.setText(++currentNumber + "");
                    etNumber.setSelection(etNumber.length());
                    refresh(ivMinus, ivPlus);
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //当输入框中无数字时，则当前值默认为0；
                if (TextUtils.isEmpty(charSequence)) {
                    currentNumber = 0;
                } else {
                    //将输入值转换为int类型在进行判断
                    long num;
                    try {
                        num = Long.parseLong(charSequence.toString());
                    } catch (NumberFormatException e) {
                        // Non-numeric text, or text too long for a long, counts as above any
                        // stock, so it is replaced by the stock limit.
                        num = Long.MAX_VALUE;
                    }
                    if (num > store) {
                        // setText inside the listener fires onTextChanged again with the clamped
                        // text, which then takes the in-range path. For example, with stock 20,
                        // typing 25 becomes "20" and currentNumber ends at 20.
                        etNumber.setText(String.valueOf(store));
                    } else if (num < 0) {
                        etNumber.setText(String.valueOf(1));
                    }
                    etNumber.setSelection(etNumber.length());
                    // Reads the field after any clamping, so currentNumber matches what is shown.
                    currentNumber = Integer.valueOf(etNumber.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refresh(ivMinus, ivPlus);
            }
        });
        etNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key, and IME_ACTION_DONE covers the soft keyboard's
                // done key. Returning true consumes every editor action.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    commit();
                }
                return true;
            }
        });
    }

    /**
     * Values above stock only show a toast and keep the dialog open. Otherwise the field is parsed
     * again, and empty text gives 0, which is still passed to the callback.
     */
    private void commit() {
        if (currentNumber > store) {
            Toast.makeText(getContext(), "库存不足", Toast.LENGTH_LONG).show();
        } else {
            try {
                currentNumber = Integer.valueOf(etNumber.getText().toString()).intValue();
            } catch (Exception e) {
                currentNumber = 0;
            }
            callback.getNumber(currentNumber);
            dismiss();
        }
    }

    /**
     * 刷新加减号按钮显示
     */
    public void refresh(ImageView minus, ImageView plus) {
        minus.setImageResource(com.garneno.constantresmodule.R.drawable.minus_blue_big);
        plus.setImageResource(com.garneno.constantresmodule.R.drawable.plus_blue_big);
        if (currentNumber <= 1) {
            minus.setImageResource(com.garneno.constantresmodule.R.drawable.minus_gray_big);
        }
        if (currentNumber >= store) {
            plus.setImageResource(com.garneno.constantresmodule.R.drawable.plus_gray_big);
        }
    }

    public interface InputCallback {
        void getNumber(int number);
    }

    public interface ClearKeyBoard {
        void clear();
    }

    /**
     * The keyboard hook runs after the base dismiss, and only when one was given to newInstance.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (clearKeyBoard != null) {
            clearKeyBoard.clear();
        }
    }
}
