/*
 * Shows the message-centre list by filling a local list with the four strings "0" to "3" and
 * handing it to NewsMyAccountAdapter; nothing is loaded from the server.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.widget.ListView;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.NewsMyAccountAdapter;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_myaccount_news)
public class NewsCenterActivity extends BaseActivity {

    private ListView lv;
    private NewsMyAccountAdapter adapter;
    private List<String> list = new ArrayList<String>();

    @InjectInit
    private void initView() {
        myActivity = this;
        setLogoHide();
        setRightHide();
        setTitle(getResources().getString(R.string.myaccount_news));
        setRightHide();
        // The ListView is looked up by hand rather than injected, so the layout must already be
        // set when this init runs.
        lv = (ListView) findViewById(R.id.lv);
        for (int i = 0; i < 4; i++) {
            list.add(i + "");
        }
        adapter = new NewsMyAccountAdapter(this, list);
        lv.setAdapter(adapter);
    }
}
