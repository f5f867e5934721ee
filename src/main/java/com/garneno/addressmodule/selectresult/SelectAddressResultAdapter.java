/*
 * Shows address search results in a RecyclerView, with one row per BDAddressVO giving its name and
 * address. The first occurrence of the search keyword in the name is drawn in the main color. A
 * tap on a row passes that entry to the host activity, which is either SelectAddressActivity or
 * RoughAddressActivity. The list and the keyword are fixed when the adapter is built, so new
 * results need a new adapter.
 */
package com.garneno.addressmodule.selectresult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.addressmodule.R;
import com.garneno.addressmodule.roughaddress.RoughAddressActivity;
import com.garneno.addressmodule.selectaddress.SelectAddressActivity;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.util.List;

/**
 * 地址搜索结果适配器
 */

public class SelectAddressResultAdapter extends RecyclerView.Adapter{

    /**
     * The adapter holds this list and reads it on every bind and count, so changes made by the
     * caller show only after the RecyclerView rebinds.
     */
    private List<BDAddressVO> mData;
    // 搜索的关键字
    private String strHighLight;
    private Context mContext;

    /**
     * The context is used to inflate rows, to resolve the highlight color and to find the host
     * activity for clicks, so it should be an Activity and not the application context.
     */
    public SelectAddressResultAdapter(Context pContext , List<BDAddressVO> pImp, String searchText){
        mContext = pContext;
        mData = pImp;
        strHighLight = searchText;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_address_result,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder)holder;
        // The title must be set before setTextColorByStr runs, because that method reads the text
        // back from the view it is given.
        mHolder.tv_address_title.setText(mData.get(position).getName());
        mHolder.tv_address_content.setText(mData.get(position).getAddress());

        // 设置关键字高亮显示
        setTextColorByStr(mHolder.tv_address_title);

        // The click handler uses the position captured at bind time, so it relies on the list
        // staying unchanged while the row is shown.
        mHolder.ll_item_address_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both instanceof checks run in turn, and a context of any other type makes the
                // tap do nothing.
                if (mContext instanceof SelectAddressActivity){
                    ((SelectAddressActivity)mContext).clickSearchResultItem(mData.get(position));
                }
                if (mContext instanceof RoughAddressActivity){
                    ((RoughAddressActivity)mContext).clickSearchResultItem(mData.get(position));
                }
            }
        });
    }

    /**
     * Each holder keeps references to the row's views, looked up once per inflated row.
     */
    private class mViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_address_title;
        public TextView tv_address_content;
        public View ll_item_address_result;

        public mViewHolder(View itemView){
            super(itemView);
            tv_address_title = (TextView)itemView.findViewById(R.id.tv_address_title);
            tv_address_content = (TextView)itemView.findViewById(R.id.tv_address_content);
            ll_item_address_result = itemView.findViewById(R.id.ll_item_address_result);
        }
    }

    /**
     * 通过内容字段匹配改变TextView某些字段的颜色
     * @param textView
     */
    public void setTextColorByStr(TextView textView){
        // An empty or null keyword leaves the title as plain text; a cleared result list is built
        // with "", so it never gets a highlight.
        if (!TextUtils.isEmpty(strHighLight)){
            String currTextStr = textView.getText().toString();
            // The match is case-sensitive and only the first one counts; for keyword "路" in
            // "中山路路口", index 2 is colored and index 3 is not.
            int startHighLight = currTextStr.indexOf(strHighLight);
            if (startHighLight>-1){
                SpannableStringBuilder spanText = new SpannableStringBuilder(currTextStr);
                ForegroundColorSpan highLightSpan = new ForegroundColorSpan(mContext.getResources().getColor(
                        R.color.main_color));
                // The span end is exclusive, so start plus keyword length colors exactly the
                // keyword's characters.
                spanText.setSpan(highLightSpan, startHighLight, startHighLight+strHighLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanText);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count always matches the list given to the constructor.
        return mData.size();
    }

}
