/*
 * Lets the user type a barcode by hand and search with it. A tap on the search view checks the
 * trimmed text and runs a ScanSearchTask with it. On an ok result it opens
 * SearchResultGoodsListActivity with the same text as the keywords. initViews must run after
 * setContentView, because findViewById looks in the inflated ac_write_scan layout.
 */
package com.zbar.lib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

public class WriteScanActivity extends BaseActivity implements View.OnClickListener
{

    private EditText editText;

    private TextView search;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_write_scan);
        initViews();
        setTitle("手动输入");
        restoreActionBar(false);
    }

    private void initViews()
    {
        editText = (EditText) findViewById(R.id.edit_text);
        search = (TextView) findViewById(R.id.search);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search:
                // Trimming first means input of only spaces counts as empty and gets the toast
                // instead of a server call; the text that is searched is the trimmed one too.
                if (TextUtils.isEmpty(editText.getText().toString().trim()))
                {
                    Toaster.showShort(this,"输入条形码不能为空");
                }
                else
                    doScanSearchTask(editText.getText().toString().trim());
                break;
        }
    }

    public void doScanSearchTask(String content)
    {
        new ScanSearchTask(this,content)
        {
            @Override
            protected void onSuccess(BaseResult result) throws Exception
            {
                super.onSuccess(result);
                // A null result means the server gave an empty response, since scanHandle returns
                // null then; a result that is not ok shows the server's own message.
                if (result == null)
                {
                    Toaster.showShort(WriteScanActivity.this, "查询失败");
                }
                else if (result.ok())
                {
                    Intent intent = new Intent(WriteScanActivity.this, SearchResultGoodsListActivity.class);
                    // The entered text, not anything taken from the result, is passed on as the
                    // search keywords.
                    intent.putExtra("PARAM_GOODS_KEYWORDS", content);
                    WriteScanActivity.this.startActivity(intent);
                }
                else
                {
                    Toaster.showShort(WriteScanActivity.this,result.getMsg());
                }
            }
        }.start();
    }
}
