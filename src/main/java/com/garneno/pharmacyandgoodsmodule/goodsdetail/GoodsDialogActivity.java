/*
 * Runs a quantity picker as an activity. It reads stock and a starting count from the launching
 * intent, lets the user step the count with minus and plus or type it, and returns the chosen
 * count with result code 1 in the extra "cNum". currentNumber is the shared state: the buttons
 * change it and write it to the text field, the text watcher parses typed input back into it, and
 * refresh greys the buttons by comparing it with store.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;

public class GoodsDialogActivity extends BaseActivity{
    /**********************************************************     界面元素初始化定义     **********************************************************/

    EditText etNumber;
    ImageView ivMinus;
    ImageView ivPlus;
    Button btCancel;
    Button btSure;
    //库存
    private long store;
    //购买数量
    private int currentNumber;
    /**********************************************************       界面流程相关        **********************************************************/
    @Override
    protected void initData () throws NullPointerException{
        // Stock is read with getIntExtra and widened to long; a missing extra gives 0 for both
        // stock and count.
        store = getIntent().getIntExtra("store",0);
        currentNumber = getIntent().getIntExtra("cNum",0);
    }

    @Override
    protected void initPresenter ( ) {
    }

    @Override
    protected int setContentLayout ( ) {
        return R.layout.goods_dialog;
    }

    @Override
    protected void initView ( ) {
        /**********************************************************      界面元素渲染及绑定     **********************************************************/
        etNumber = (EditText) findViewById(R.id.et_number);
        ivMinus = (ImageView) findViewById(R.id.iv_minus);
        ivPlus = (ImageView) findViewById(R.id.iv_plus);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btSure = (Button) findViewById(R.id.bt_sure);
    }

    @Override
    protected void initListener ( ) {
        //判断加减的库存状态
        refresh(ivMinus,ivPlus);
        etNumber.setText(currentNumber+"");
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never takes the count below 1.
                if (currentNumber>1) {
                    etNumber.setText(--currentNumber+"");
                    refresh(ivMinus,ivPlus);
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus stops once the count equals store; refresh also disables it when the count
                // is at or above store.
                if (currentNumber!=store) {
                    etNumber.setText(++currentNumber+"");
                    refresh(ivMinus,ivPlus);
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点确认时，首先判断此时的库存
                //如果已经超出库存
                if (currentNumber>store) {
                    ToastUtil.showToast("库存不足",Toast.LENGTH_LONG);
                    //把当前的购买数量设为最大库存数量
                    currentNumber = (int) (store<=0?1:store);
                    //返回结果并关闭
                    setResult(1,new Intent().putExtra("cNum",currentNumber));
                    finish();
                } else {
                    // Otherwise the text is parsed again: non-numeric text falls back to 1, and a
                    // zero or negative count is returned as 1, so "0" gives 1.
                    try {
                        currentNumber = Integer.valueOf(etNumber.getText().toString());
                    } catch (Exception e) {
                        currentNumber = 1;
                    }
                    setResult(1,new Intent().putExtra("cNum",(currentNumber<=0?1:currentNumber)));
                    finish();
                }
            }
        });
        etNumber.addTextChangedListener(new TextWatcher () {
            @Override
            public void beforeTextChanged (CharSequence charSequence , int i , int i1 , int i2) {

            }

            @Override
            public void onTextChanged (CharSequence charSequence , int i , int i1 , int i2) {
                // Any parse failure, including empty text, sets the count to 1 without changing
                // the field, so the field and the count can differ until a button writes the field
                // again.
                try {
                    currentNumber = Integer.valueOf(etNumber.getText().toString());
                } catch (Exception e) {
                    currentNumber = Integer.valueOf("1".toString());
                }
            }

            @Override
            public void afterTextChanged (Editable editable) {

            }
        });
    }

    public void refresh (ImageView mMinus, ImageView mPlus) {
        // Icons reset to blue and plus is re-enabled before the checks, so an earlier grey state
        // does not stick; minus is only greyed, and its click guard stops it. With store 3 and
        // count 3, plus turns grey and is disabled.
        mMinus.setImageResource(R.drawable.minus_blue_big);
        mPlus.setImageResource(R.drawable.plus_blue_big);
        mPlus.setEnabled(true);
        if (currentNumber<=1) {
            mMinus.setImageResource(R.drawable.minus_gray_big);
        }
        if (currentNumber>=store) {
            mPlus.setEnabled(false);
            mPlus.setImageResource(R.drawable.plus_gray_big);
        }
    }

    /**********************************************************          内部类           **********************************************************/
    public interface ClearKeyBoard{
        void clear(int currentNumber);
    }

    public interface InputCallback{
        void getNumber(int number);
    }
}
