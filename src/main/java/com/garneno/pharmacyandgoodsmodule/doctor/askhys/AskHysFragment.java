/*
 * Builds the consultation home screen, which has three parts: a quick-ask card, a horizontal row
 * of doctors loaded from the server, and a fixed list of pharmacist cards whose WeChat codes can
 * be copied. initView finds the views and wires the adapter, and the three init methods fill each
 * part. initDoctor is called again from onResume, so the doctor row is refetched on every return
 * to this screen. Picking a doctor in the adapter leads to toUser, which loads the member's
 * profiles and opens either a profile-creation screen or a profile list. The fields stay null
 * until initView has run.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.askhys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.doctor.personattr.UserAttrActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.personattr.UserListActivity;
import com.garneno.support.http.BJUrlUtils;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.http.api.doctor_api.DoctorServeTimeBean;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AskHysFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {

    /**
     * View references filled in initView. The network callbacks below write to them directly, so
     * they must already be set when a response arrives.
     */
    private View rl_ask_quick;
    private View tv_to_ask_quick;
    private TextView tv_ask_quick_time;
    private TextView tv_ask_quick_num;
    private TextView tv_doctor_more;
    private TextView tv_wx_more;

    private LinearLayout ll_wx_title;
    private LinearLayout ll_wx;
    private LinearLayout ll_doctor;

    private RecyclerView rv_doctor;
    /**
     * One Retrofit service per fragment instance, taken from the shared HttpUtils Retrofit object.
     * All three requests in this fragment go through it.
     */
    private DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    /**
     * This same list object is handed to the adapter's constructor. initDoctor therefore clears
     * and refills it in place instead of assigning a new list.
     */
    private LinkedList<DoctorListBean.Data> listDoctor;
    private AskDoctorListAdapter mAdapter;

    @Override
    protected void initPresenter() {
        // The quick-ask figures and the doctor row load asynchronously. The pharmacist cards are
        // built at once from constant data.
        initAskQuick();
        initDoctor();
        initDoctorWx();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_ask_hys;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initListener() {
        rl_ask_quick.setOnClickListener(this);
        tv_doctor_more.setOnClickListener(this);
        tv_wx_more.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new doctor-list request. The success path clears the list first, so
        // repeated calls replace the entries rather than append to them.
        initDoctor();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    protected void initView(View pParentView) {
        // On KitKat and later the status bar is made translucent, so the layout extends beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            Window window = getBaseAct().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getBaseAct().setImmersiveStatusBar(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Pads the bar layout by the status-bar height so its content is not drawn under the
            // now translucent status bar.
            AppTools.setStatusPadding(getContext(), pParentView.findViewById(R.id.ll_bar));
        }
        DensityUtil.addShadowLayout(pParentView.findViewById(R.id.fl_ask_quick));
        rl_ask_quick = pParentView.findViewById(R.id.rl_ask_quick);
        tv_to_ask_quick = pParentView.findViewById(R.id.tv_to_ask_quick);
        ll_wx = (LinearLayout) pParentView.findViewById(R.id.ll_wx);
        ll_wx_title = (LinearLayout) pParentView.findViewById(R.id.ll_wx_title);
        ll_doctor = (LinearLayout) pParentView.findViewById(R.id.ll_doctor);
        tv_ask_quick_num = (TextView) pParentView.findViewById(R.id.tv_ask_quick_num);
        tv_ask_quick_time = (TextView) pParentView.findViewById(R.id.tv_ask_quick_time);
        tv_wx_more = (TextView) pParentView.findViewById(R.id.tv_wx_more);
        tv_doctor_more = (TextView) pParentView.findViewById(R.id.tv_doctor_more);
        rv_doctor = (RecyclerView) pParentView.findViewById(R.id.rv_doctor);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the doctor list scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_doctor.setLayoutManager(linearLayoutManager);
        listDoctor = new LinkedList<>();
        mAdapter = new AskDoctorListAdapter(this, listDoctor);
        rv_doctor.setAdapter(mAdapter);

        // Default service count derived from the current time until the server value arrives
        String servedCount = System.currentTimeMillis() + "";
        // Keeps the five digits before the last five of the millisecond clock. For a 13-digit time
        // such as 1712345678901 this is substring(3, 8), giving "23456".
        servedCount = servedCount.substring(servedCount.length() - 10, servedCount.length() - 5);
        // Adding 10000 turns "23456" into 33456. The placeholder therefore ranges from 10000 to
        // 109999 and changes only every 100000 ms.
        servedCount = (Long.parseLong(servedCount) + 10000) + "";
        tv_ask_quick_num.setText("已服务" + servedCount + "次");
    }

    @Override
    public void onClick(View v) {
        // The three branches test distinct ids, so at most one of them runs for a single click.
        int i = v.getId();
        if (i == R.id.tv_wx_more) {
            // Opens a web page through the router with a title and URL passed as extras. The cast
            // assumes the router returns an Intent for this scheme.
            startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web")).putExtra("title", "药师微信")
                    .putExtra("url", "https://cms.pharmacy.example/cmsn/pharmacistInfo"));

        }
        if (i == R.id.tv_doctor_more) {
            // The tracking event is sent only when the tracker instance exists. Navigation happens
            // either way.
            if(ZhugeUtils.getInstance()!=null)
            {
                ZhugeUtils.getInstance().eventTrack("点击问诊",null,null);
            }
            startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/toVideoDoctor"));

        }
        if (i == R.id.rl_ask_quick) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击咨询", null, null);
            }
            // The quick-ask card hands off to HlyjManager's H5 entry, after recording a click
            // event under the same null check.
            HlyjManager.getInstance().toHlyjH5(getBaseAct());
        }
    }

    /**
     * Rebuilds the pharmacist section from four hard-coded entries, without a network call.
     * removeAllViews runs first so that calling this again does not stack duplicate cards.
     */
    private void initDoctorWx() {
        ll_wx_title.setVisibility(View.VISIBLE);
        ll_wx.setVisibility(View.VISIBLE);
        ll_wx.removeAllViews();
        List<DoctorListBean.Data> list = new ArrayList<>();
        DoctorListBean.Data bean = new DoctorListBean.Data();
        bean.setHEAD("https://cms.pharmacy.example/cmsn/img/pharmacist-sculpture.png");
        bean.setDOCTORNAME("赵明");
        bean.setHOSPITALPRACTICE("执业西药师");
        bean.setDEPARTMENTNAME("皮肤科");
        bean.setCLINICALEXPERIENCE("从事药学工作10余年，皮肤科疾病用药经验丰富，擅长慢性皮肤病管理和日常护理。");
        bean.setWxCode("wx_demo_001");
        list.add(bean);
        DoctorListBean.Data bean2 = new DoctorListBean.Data();
        bean2.setHEAD("https://cms.pharmacy.example/cmsn/img/pharmacist-b.png");
        bean2.setDOCTORNAME("孙华");
        bean2.setHOSPITALPRACTICE("执业中药师");
        bean2.setDEPARTMENTNAME("风湿科,渐冻人症");
        bean2.setCLINICALEXPERIENCE("执业中药师资格证，本科学历，8年药师经验，擅长中药及用药咨询，并取得了国家二级健康管理师证。");
        bean2.setWxCode("wx_demo_002");
        list.add(bean2);
        DoctorListBean.Data bean3 = new DoctorListBean.Data();
        bean3.setHEAD("https://cms.pharmacy.example/cmsn/img/pharmacist-c.png");
        bean3.setDOCTORNAME("周平");
        bean3.setHOSPITALPRACTICE("执业西药师");
        bean3.setDEPARTMENTNAME("呼吸科");
        bean3.setCLINICALEXPERIENCE("药学本科学历，执业药师、执业中药师资格，14年的药学服务经验，丰富的临床用药及咨询经验，专业严谨，服务热情。");
        bean3.setWxCode("wx_demo_003");
        list.add(bean3);
        DoctorListBean.Data bean4 = new DoctorListBean.Data();
        bean4.setHEAD("https://cms.pharmacy.example/cmsn/img/pharmacist-d.png");
        bean4.setDOCTORNAME("吴丽");
        bean4.setHOSPITALPRACTICE("执业西药师");
        bean4.setDEPARTMENTNAME("心脑血管");
        bean4.setCLINICALEXPERIENCE("5年药师经验，药学知识丰富");
        bean4.setWxCode("wx_demo_004");
        list.add(bean4);
        for (int i = 0; i < list.size(); i++) {
            // Declared final so the click listener below can capture it.
            final DoctorListBean.Data itemBean = list.get(i);
            View view = LayoutInflater.from(getBaseAct()).inflate(R.layout.item_doctor_wx, null);
            ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
            View ll_card = view.findViewById(R.id.ll_card);
            // Adds a shadow to each card, as is done for the quick-ask frame in initView.
            DensityUtil.addShadowLayout(ll_card);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_level = (TextView) view.findViewById(R.id.tv_level);
            TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
            TextView tv_tag_1 = (TextView) view.findViewById(R.id.tv_tag_1);
            TextView tv_tag_2 = (TextView) view.findViewById(R.id.tv_tag_2);
            final TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
            final TextView tv_copy_wx = (TextView) view.findViewById(R.id.tv_copy_wx);
            GlideHelper.setImage(iv_head, itemBean.getHEAD());
            tv_name.setText(itemBean.getDOCTORNAME());
            tv_level.setText(itemBean.getHOSPITALPRACTICE());
            tv_des.setText(itemBean.getCLINICALEXPERIENCE());
            // The department string is split on commas. "风湿科,渐冻人症" yields two tags and shows the
            // second TextView; any third part is ignored. With no comma, the whole string goes
            // into the first tag.
            String[] tags = itemBean.getDEPARTMENTNAME().split(",");
            if (tags.length > 1) {
                tv_tag_1.setText(tags[0]);
                tv_tag_2.setText(tags[1]);
                tv_tag_2.setVisibility(View.VISIBLE);
            } else {
                tv_tag_1.setText(itemBean.getDEPARTMENTNAME());
            }
            tv_wx.setText(itemBean.getWxCode());
            tv_copy_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copyWx holds the last code copied from any card. Clicking the same card
                    // twice shows a reminder instead of copying again. Clicking a different card
                    // copies its code and replaces the stored value.
                    if (tv_wx.getText().toString().equals(copyWx)) {
                        ToastUtil.showToast("已复制过了，去微信添加药师吧");
                    } else {
                        copyWx = tv_wx.getText().toString();
                        StringUtils.copyClipboard(getBaseAct(), tv_wx.getText().toString(), "已成功复制，去微信添加药师吧");
                    }
                }
            });
            ll_wx.addView(view);
        }

    }

    /**
     * Starts empty, so the first copy on any card always goes through. It is shared by all cards,
     * not kept per card.
     */
    String copyWx = "";

    private void initDoctor() {
        // The key list and the value list are paired by position: appid with the first value,
        // timestamp with the current time formatted by BJUrlUtils.
        Call<DoctorListBean> call = api.getDcList(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("appid", "timestamp"),
                Arrays.asList("YOUR_APP_ID", BJUrlUtils.getTimeFormat(System.currentTimeMillis()))
        ));
        call.enqueue(new JztNetCallback<DoctorListBean>()
                .setJztNetExecute(new JztNetExecute<DoctorListBean>() {
                    @Override
                    public void onSuccess(Call call, Response<DoctorListBean> response, int flag) {
                        // delDialog is called in all three outcomes, so a loading dialog opened
                        // elsewhere is dismissed whatever the result.
                        getBaseAct().delDialog();
                        // A non-empty result shows both the section header and the list. An empty
                        // result hides both, so no empty header is shown.
                        if (response.body().getData().size() > 0) {
                            ll_doctor.setVisibility(View.VISIBLE);
                            rv_doctor.setVisibility(View.VISIBLE);
                            listDoctor.clear();
                            listDoctor.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ll_doctor.setVisibility(View.GONE);
                            rv_doctor.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getBaseAct().delDialog();
                        // Failures and special responses hide the doctor section entirely. Toasts
                        // are suppressed by setHideToast(true) below.
                        ll_doctor.setVisibility(View.GONE);
                        rv_doctor.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSpecial(Response<DoctorListBean> response, int type, int flag) {
                        getBaseAct().delDialog();
                        ll_doctor.setVisibility(View.GONE);
                        rv_doctor.setVisibility(View.GONE);
                    }
                }).setHideToast(true).build());
    }

    private void initAskQuick() {
        Call<DoctorServeTimeBean> call = api.getDrServeTime(PublicHeaderParamsUtils.getPublicMap(
        ));
        call.enqueue(new JztNetCallback<DoctorServeTimeBean>()
                .setJztNetExecute(new JztNetExecute<DoctorServeTimeBean>() {
                    @Override
                    public void onSuccess(Call call, Response<DoctorServeTimeBean> response, int flag) {
                        try {
                            // If the server text already contains the 服务时间 label it is shown as
                            // is; otherwise the label is added in front. An exception while
                            // reading the body is caught and logged, and the previous text stays.
                            if (response.body().getData().getServiceTime().contains("服务时间")) {
                                tv_ask_quick_time.setText(response.body().getData().getServiceTime());
                            } else {
                                tv_ask_quick_time.setText("服务时间 " + response.body().getData().getServiceTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The time-derived placeholder count from initView is replaced only when
                        // the server sends a non-empty service count.
                        if (!TextUtils.isEmpty(response.body().getData().getServiceNum())) {
                            tv_ask_quick_num.setText(response.body().getData().getServiceNum());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                    }

                    @Override
                    public void onSpecial(Response<DoctorServeTimeBean> response, int type, int flag) {
                    }
                }).setHideToast(true).build());

    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    /**
     * Opened with a chosen doctor. A blocking dialog is shown before the request and dismissed in
     * every callback.
     */
    public void toUser(final DoctorListBean.Data b) {
        getBaseAct().showDialog(true);
        HashMap<String, String> m = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(m);
        // Requests the member's profiles using the stored ucenter member id under the key
        // "ucneterId", which is kept exactly as written.
        m.put("ucneterId", SettingsManager.getInstance().getUcenterMemeberId());
        Call<UserListBean> call = api.getUserList(m);
        call.enqueue(new JztNetCallback<UserListBean>()
                .setJztNetExecute(new JztNetExecute<UserListBean>() {
                    @Override
                    public void onSuccess(Call call, Response<UserListBean> response, int flag) {
                        getBaseAct().delDialog();
                        // With zero profiles, goes to UserAttrActivity with is_local_user set to
                        // true so a profile can be created. Otherwise UserListActivity receives
                        // the whole response body together with the doctor.
                        if (response.body().getData().size() == 0) {
                            startActivity(new Intent(getBaseAct(),
                                    UserAttrActivity.class).putExtra("doctor_info", b).putExtra("is_local_user", true));
                        } else {
                            startActivity(new Intent(getBaseAct(),
                                    UserListActivity.class).putExtra("doctor_user_info", response.body())
                                    .putExtra("doctor_info", b));
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getBaseAct().delDialog();
                    }

                    @Override
                    public void onSpecial(Response<UserListBean> response, int type, int flag) {
                        getBaseAct().delDialog();
                        // Unlike the other requests, a special response here shows the server's
                        // message as a toast, because the default toast is hidden.
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }).setHideToast(true).build());
    }
}
