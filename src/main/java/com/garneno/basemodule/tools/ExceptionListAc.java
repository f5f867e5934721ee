/*
 * Lists recorded crashes by time and opens ExceptionInfo for the one tapped. initPresenter fetches
 * the list from the crash handler singleton, in the newest-first order that getShowList builds. It
 * fills lvBug, which initView has already found. If there are no entries, getShowList returns
 * null, and the screen finishes with a toast instead of showing an empty list.
 */
package com.garneno.basemodule.tools;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.R;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

public class ExceptionListAc extends BaseActivity {


    private ListView lvBug;

    @Override
    protected void initData() throws NullPointerException {

    }
    @Override
    protected int setContentLayout() {
        return R.layout.ac_exception_list;
    }

    @Override
    protected void initView() {
        lvBug = (ListView) findViewById(R.id.lv_bug);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
        // getShowList returns a fresh newest-first copy, or null when nothing is recorded.
        List<JztUncaughtExceptionHandler.ExceptionModle> exceptionModleList = JztUncaughtExceptionHandler.getJztUncaughtExceptionHandler(this).getShowList();
        if (exceptionModleList != null && !exceptionModleList.isEmpty()){
            // The adapter and the click handler below share this one list, so a row position is
            // also the list index.
            lvBug.setAdapter(new ExceptionListAdapter(exceptionModleList,this));

            lvBug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    JztUncaughtExceptionHandler.ExceptionModle exceptionModle = exceptionModleList.get(position);
                    Intent intent = new Intent(ExceptionListAc.this,ExceptionInfo.class);
                    // ExceptionModle is Serializable, so the whole entry travels in the Intent;
                    // ExceptionInfo reads it by the same key.
                    intent.putExtra("bug_data",exceptionModle);
                    startActivity(intent);
                }
            });
        }else {
            finish();
            ToastUtil.showToast("没有错误信息");
        }

    }


    /**
     * Shows each entry's time string in a centred row, 50dp high; tapping the row reveals the full
     * trace.
     */
    public static class ExceptionListAdapter extends BaseAdapter {
        private List<JztUncaughtExceptionHandler.ExceptionModle> datas;
        private Context context;

        public ExceptionListAdapter( List<JztUncaughtExceptionHandler.ExceptionModle> datas,Context context) {
            this.datas = datas;
            this.context = context;
        }
        @Override
        public int getCount() {
            // A null or empty list yields zero rows rather than an exception.
            return datas !=null && !datas.isEmpty() ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position at or beyond the end instead of throwing.
            return datas !=null && !datas.isEmpty() && position < datas.size()? datas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because entries have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built only when ListView has no recycled row to offer; otherwise
            // the recycled one just gets new text.
            if (convertView == null){
                TextView textView = new TextView(context);
                // 50dp is converted to pixels, since LayoutParams takes pixel sizes.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50));
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            }

            ((TextView)convertView).setText(datas.get(position).getTime());

            return convertView;
        }
    }
}
