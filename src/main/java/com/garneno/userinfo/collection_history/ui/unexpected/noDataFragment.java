/*
 * Empty-state page for the collection and history lists, with a button that returns to the home
 * page. newInstance stores the list type in the arguments, and initView reads it to choose the
 * message and the image. initListener wires the button, so it needs initView to have bound
 * btn_stroll first.
 */
package com.garneno.userinfo.collection_history.ui.unexpected;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.router.Router;
import com.garneno.userinfo.R;

public class noDataFragment extends BaseFragment<BaseActivity> {
    //type
    public static final int collectionType = 1;//收藏
    public static final int historyType = 2;//历史

    private TextView tv_tag;
    private ImageView iv_point;
    private Button btn_stroll;

    private int type;//使用哪种方式



    public static noDataFragment newInstance(int type) {
        noDataFragment noDataFragment = new noDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        noDataFragment.setArguments(bundle);
        return noDataFragment;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_no_data;
    }


    @Override
    protected void initListener() {
        //随便逛逛
        btn_stroll.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens the home route with type 1 through the router; the router's result is cast
                // to Intent.
                startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
            }
        });
    }

    @Override
    protected void initView(android.view.View pParentView) {
        tv_tag = pParentView.findViewById(R.id.tv_tag);
        iv_point = pParentView.findViewById(R.id.iv_point);
        btn_stroll = pParentView.findViewById(R.id.btn_stroll);
        // With no arguments, or with a type other than 1 or 2, the layout's default text and image
        // stay as they are.
        if (getArguments() != null) {
            switch (getArguments().getInt("type")) {
                case collectionType:
                    tv_tag.setText("您还没有任何收藏");
                    iv_point.setImageResource(R.drawable.no_collection);
                    break;
                case historyType:
                    tv_tag.setText("您还没有任何浏览记录");
                    iv_point.setImageResource(R.drawable.err_history);
                    break;
                default:
                    break;
            }

        }
        //无数据页
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }


}
