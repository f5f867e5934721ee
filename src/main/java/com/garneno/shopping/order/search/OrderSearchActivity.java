/*
 * Search entry screen for orders. It pre-fills the input with any "keyword" extra, then on search
 * starts OrderSearchResultActivity with the typed text as "keyword" and finishes itself, or shows
 * a toast when the input is empty. The back control hides the keyboard before leaving.
 */
package com.garneno.shopping.order.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.ClearEditText;

public class OrderSearchActivity extends BaseActivity {
    protected ClearEditText etSearch;
    private Button btSearch;//搜索
    private View iv_back;
    /**
     * Holds the "keyword" extra read in initData; initView pre-fills the field only if initData
     * has already stored a non-empty value here. A missing extra gives null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String keywords="";

    /**
     * Reads the live field text, so it needs initView to have run first, otherwise etSearch is
     * still null.
     */
    public String getEtSearchText() {
        return etSearch.getText().toString();
    }


    @Override
    protected void initData() throws NullPointerException {
        keywords= getIntent().getStringExtra("keyword");

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        etSearch.setClearDrawable(R.drawable.clear_gray);
        btSearch = findViewById(R.id.bt_search);
        iv_back=findViewById(R.id.iv_back);

        // Status-bar padding is added to the search bar only on KitKat and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, findViewById(R.id.ll_search));
        }

        if (!TextUtils.isEmpty(keywords))
            etSearch.setText(keywords);
    }

    @Override
    protected void initListener() {
        btSearch.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_search) {
            // The raw text is checked without trimming, so input made only of spaces counts as
            // non-empty and is sent as the keyword.
            if(!TextUtils.isEmpty(etSearch.getText())) {
                this.startActivity(new Intent(OrderSearchActivity.this, OrderSearchResultActivity.class)
                        .putExtra("keyword",etSearch.getText().toString()));
                KeyBoardUtils.hideSoftInput(OrderSearchActivity.this);
                // finish() takes this screen off the back stack, so pressing back on the results
                // screen does not come back to the editor.
                finish();
            }else{
                ToastUtil.showToast("请输入商品名称/收货人姓名/订单号");
            }
        } else if (id == R.id.iv_back) {
            KeyBoardUtils.hideSoftInput(OrderSearchActivity.this);
            onBackPressed();
        }
    }


}
