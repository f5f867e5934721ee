/*
 * Shows address search results in a list, one row per result with its name and address. In each
 * name, the first place the search text occurs is tinted. A tapped row is passed to the hosting
 * activity, chosen by checking the type of the stored context. The list is kept exactly as passed
 * in, so `getItemCount` and every bind read that same list object.
 */
package com.garneno.userinfo.address.selectresult;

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

import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;
import com.garneno.userinfo.address.selectaddress.SelectAddressActivity;

import java.util.List;

/**
 *      选择地址页中的搜索结果适配器
 */
public class SelectAddressResultAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and look up the highlight color. It also receives clicks, which only go
     * anywhere when it is a SelectAddressActivity or a RoughAddressActivity.
     */
    private Context mContext;
    private List<BDAddressVO> mData;
    /**
     * The text to tint in each title. When it is null or empty, titles are shown plain.
     */
    private String strHighLight;

    public SelectAddressResultAdapter(Context pImp, List<BDAddressVO> mData, String searchStr) {
        this.mContext = pImp;
        this.mData = mData;
        this.strHighLight = searchStr;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_address_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_address_title.setText(mData.get(position).getName());
        mHolder.tv_address_content.setText(mData.get(position).getAddress());
        // Has to run after the title text is set, because it reads the text back from the TextView
        // and replaces it with a styled copy.
        setTextColorByStr(mHolder.tv_address_title);
        // The listener captures the position from bind time and looks the item up in mData when
        // the row is tapped.
        mHolder.ll_item_address_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 把点击的搜索结果交给所在的页面处理
                if(mContext instanceof SelectAddressActivity){
                    ((SelectAddressActivity) mContext).clickSearchResultItem(mData.get(position));
                }
                // The two type checks are independent. A context of any other type makes the tap
                // do nothing.
                if(mContext instanceof RoughAddressActivity){
                    ((RoughAddressActivity)mContext).clickSearchResultItem(mData.get(position));
                }
            }
        });
    }

    public void setTextColorByStr(TextView textView){
        //设置高亮字符
        if (!TextUtils.isEmpty(strHighLight)){
            String string = textView.getText().toString();
            // Only the first match is tinted, and matching is case-sensitive. For example, title
            // "Central Park Road" with search "Park" gives index 8, and the span covers characters
            // 8 to 12.
            int index = string.indexOf(strHighLight);
            if (index > -1){
                SpannableStringBuilder builder = new SpannableStringBuilder(string);
                ForegroundColorSpan highLightSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color));
                // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not
                // tinted.
                builder.setSpan(highLightSpan,index,index+strHighLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_address_title;
        public TextView tv_address_content;
        public View ll_item_address_result;
        public mViewHolder(View v) {
            super(v);
            tv_address_title = (TextView) v.findViewById(R.id.tv_address_title);
            tv_address_content = (TextView) v.findViewById(R.id.tv_address_content);
            ll_item_address_result = v.findViewById(R.id.ll_item_address_result);
        }
    }
}
