/*
 * Shows the patient details of an order's prescription as read-only fields, taken from a bean
 * passed under the "UserListBean" extra. When the bean has a prescription URL, the image is loaded
 * with Glide and shown. Tapping the image opens a photo viewer, reached through Router, with that
 * single URL at index 0.
 */
package com.garneno.setting.ui.usemember;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.order_api.OrderDetailModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;

public class UseMemberInfoActivity extends BaseActivity {

    private DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_birthday;
    private ImageView iv_rx;


    /**
     * Stays null when no extra was passed, and then the fields are left as the layout defines
     * them.
     */
    private OrderDetailModel.DataBean.OrderRxBean bean;

    @Override
    protected void initData() throws NullPointerException {
        if (getIntent().getSerializableExtra("UserListBean") != null) {
            // A record of another type stored under this key would make the cast throw
            // ClassCastException.
            bean = (OrderDetailModel.DataBean.OrderRxBean) getIntent().getSerializableExtra("UserListBean");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_info_use_member;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_use_member);


        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        iv_rx = (ImageView) findViewById(R.id.iv_rx);

        if (bean != null) {
            tv_name.setText(bean.getPatientName());
            tv_phone.setText(bean.getPatientMobile());
            tv_sex.setText(bean.getPatientSex());

            String bStr = bean.getBirthday();
            if (bStr != null && bStr.length() > 10) {
                // Keeps only the date part, e.g. "1990-05-03 00:00:00" becomes "1990-05-03".
                bStr = bStr.substring(0, 10);
            }
            tv_birthday.setText(bStr);
            // Without a URL the image is hidden, so the tap that opens the viewer cannot happen
            // for an empty URL.
            if (!TextUtils.isEmpty(bean.getPrescriptionUrl())) {
                GlideHelper.loadmainImg(bean.getPrescriptionUrl(),iv_rx);
                iv_rx.setVisibility(View.VISIBLE);
            } else {
                iv_rx.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {
        iv_rx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_rx) {
            // Router.invoke returns an Object that is cast to Intent; the viewer gets a one-item
            // URL list and starts at index 0.
            Intent intent = (Intent) Router.invoke(this,"melralia://jzt.jump.com/goodsPhoto");
            ArrayList<String> list = new ArrayList<>();
            list.add(bean.getPrescriptionUrl());
            intent.putExtra("goods_detail_img_position", 0);
            intent.putStringArrayListExtra("goods_detail_img_url", list);
            startActivity(intent);
        }
    }

}
