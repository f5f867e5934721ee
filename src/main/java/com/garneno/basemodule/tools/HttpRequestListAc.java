/*
 * Lists recorded HTTP requests from HttpDataUtils.getHttpData(), with the most recently stored one
 * first. Each row shows the URL and time, and tapping a row opens HttpReqInfo with that request.
 * The adapter and the click handler both map row p to index size - 1 - p, so a change to the order
 * in one must be matched in the other. When getHttpData() returns null, no adapter is set and the
 * screen stays open and empty.
 */
package com.garneno.basemodule.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.R;
import com.garneno.support.http.HttpDataUtils;
import com.garneno.support.http.HttpReqBean;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

public class HttpRequestListAc extends BaseActivity {


    private ListView lvRequest;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_exception_list;
    }

    @Override
    protected void initView() {
        // The layout is shared with the crash list, so the view keeps its lv_bug id.
        lvRequest = (ListView) findViewById(R.id.lv_bug);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

        // Unlike ExceptionListAc, a null list neither finishes the screen nor shows a toast.
        if (HttpDataUtils.getHttpData() != null) {
            lvRequest.setAdapter(new RequestListAdapter(HttpDataUtils.getHttpData(), this));

            lvRequest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ToastUtil.showToast("dsafdaf");
                    // Row positions are reversed into list indexes: with 5 stored requests,
                    // position 0 maps to index 4, the last one stored, and position 4 maps to
                    // index 0.
                    Intent intent = new Intent(HttpRequestListAc.this, HttpReqInfo.class);
                    // 列表按时间倒序显示，取对应的请求
                    intent.putExtra("httpRequest", (Parcelable) HttpDataUtils.getHttpData().get(HttpDataUtils.getHttpData().size() - 1 - position));
                    startActivity(intent);
                }

            });

        }
    }

    /**
     * An inner class, so each instance holds a reference to its enclosing activity.
     */
    class RequestListAdapter extends BaseAdapter {
        private List<HttpReqBean> datas;
        private Context context;

        RequestListAdapter(List<HttpReqBean> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero rows.
            return datas != null && !datas.isEmpty() ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas != null && !datas.isEmpty() && position < datas.size() ? datas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new TextView is built only when no recycled row is given.
            if (convertView == null) {
                TextView textView = new TextView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50));
                textView.setLayoutParams(layoutParams);
                // Left-aligned and vertically centred, because rows carry two lines of text.
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                convertView = textView;
            }

            ((TextView) convertView).setText(datas.get(datas.size() - 1 - position).getrUrl());
            ((TextView) convertView).append("\n" + datas.get(datas.size() - 1 - position).getTime());

            // setText replaces the old text before append adds the time, so a recycled row shows
            // only its own URL and time, never a previous row's lines.
            return convertView;
        }
    }
}
