/*
 * Shows the details of one pharmacy passed in as the "Pharmacy" argument. onViewCreated runs
 * loadView, which stores the pharmacy in App.pharmacy and requests its full info under request key
 * 0. result parses that reply into drugStoreInfo, and initView fills the Views holder from it. The
 * collect state lives in isCollect: initView sets it from the server, and a click on the collect
 * area sends an add or delete request under key 1, whose successful reply flips it and the label.
 * Other clicks call back into the host DrugStoreIntroActivity or open a detail activity with
 * drugStoreInfo in the bundle.
 */
package com.garneno.kingpharmacist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.DrugStoreInfo;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.drugstoreintro.CustomerCommentsActivity;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreIntroActivity;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreNoticeActivity;
import com.garneno.kingpharmacist.ui.drugstoreintro.MoreAboutDrugStoreActivity;
import com.garneno.kingpharmacist.ui.search.SearchActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;

public class DrugStoreInfoFragment extends BaseFragment {

    /**
     * Host activity, assigned in loadView; the cast there throws ClassCastException if the
     * fragment sits in any other activity.
     */
    DrugStoreIntroActivity drugStoreIntroActivity;

    /**
     * The binder names clicks as the OnClick handler for the views held in Views.
     */
    @InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
    Views vs;
    /**
     * True when the pharmacy is collected. It decides whether collect sends delete or add, and
     * only initView and successful key-1 replies change it.
     */
    private boolean isCollect = false;
    ResponseEntity respons = null;
    /**
     * Null until the key-0 reply is parsed; clicks bundles it as it is, so activities opened
     * before then receive null.
     */
    private DrugStoreInfo drugStoreInfo;
    private Pharmacy pharmacy;
    private Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.frag_drugstoreintro, container,
                false);
        Handler_Inject.injectFragment(this, view);
        return view;
    }

    private void click(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_find_search: {
                bundle = new Bundle();
                startAc(bundle, SearchActivity.class);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading starts here rather than in init, which is empty.
        loadView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @InjectInit
    private void init() {

    }

    private void loadView() {

        drugStoreIntroActivity = (DrugStoreIntroActivity) activity;
        extras = getArguments();
        // Without arguments nothing is requested, pharmacy stays null and the views keep their
        // layout content; collect reads pharmacy's id, so it depends on this branch having run.
        if (extras != null) {
            pharmacy = (Pharmacy) extras.getSerializable("Pharmacy");
            // App.pharmacy is a static field, so the chosen pharmacy stays reachable from other
            // screens.
            App.pharmacy = pharmacy;// 存入全局变量
            initData();
        }

    }


    /**
     * Requests the pharmacy by id under request key 0, which result passes on to initView.
     */
    public void initData() {
        int dp = 0x0;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("pharmacyId", pharmacy.getPharmacyId());
        connectUtil.connect(false, ConstantUrls.DrugStore.GET_PHARMACY_BYID, dp, params, true);
    }

    /**
     * Dispatches replies by request key: 0 is the info load from initData and 1 is the collect
     * toggle from collect. Handling ends first if soonLogin returns true.
     */
    @InjectHttp
    private void result(ResponseEntity r) {
        if (soonLogin(r)) {
            return;
        }
        switch (r.getKey()) {
            case 0:
                if (connectUtil.validateResponseContent(r, true)) {
                    drugStoreInfo = (DrugStoreInfo) connectUtil.parseObject(r,
                            DrugStoreInfo.class);
                    initView(drugStoreInfo);
                }
                break;
            case 1:
                if (connectUtil.validateResponseContent(r, true)) {
                    // The state flips only after the server accepts the change. The label names
                    // the next action, so a collected pharmacy shows "取消收藏" and an uncollected one
                    // shows "收藏药店".
                    if (isCollect) {
                        vs.tv_drugstore_collect.setText("收藏药店");
                        isCollect = false;
                    } else {
                        vs.tv_drugstore_collect.setText("取消收藏");
                        isCollect = true;
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fills every view from one info reply. servicesLevel, and commentLevel when a comment is
     * present, must be integer strings, since Integer.parseInt otherwise throws
     * NumberFormatException.
     */
    private void initView(DrugStoreInfo drugStoreInfo) {
        //加载药店背景图
        if (!Utils.isNull(drugStoreInfo.getPharmacyImg())) {
            ImageLoader.getInstance().displayImage(ConstantUrls.app_url + drugStoreInfo.getPharmacyImg(), vs.iv_drugstore);
        }
        //星级、数量
        Utils.formatRatingBar(vs.rb_drugstore_evaluate_star, 5, Integer.parseInt(drugStoreInfo.getServicesLevel()));
        vs.tv_server_num.setText(drugStoreInfo.getServicesCount());
        //营业时间
        String businessHoursBegin = drugStoreInfo.getBusinessHoursBegin();
        String businessHoursEnd = drugStoreInfo.getBusinessHoursEnd();

        // Null-like times become empty strings so the join below never prints a null; e.g. begin
        // "08:00" with no end shows "08:00 ~ ".
        businessHoursBegin = Utils.isNull(businessHoursBegin) ? "" : businessHoursBegin;//开始时间
        businessHoursEnd = Utils.isNull(businessHoursEnd) ? "" : businessHoursEnd;//结束时间

        if (Utils.isNull(businessHoursBegin) && Utils.isNull(businessHoursEnd)) {
            vs.tv_open_hour.setText("");
        } else {
            vs.tv_open_hour.setText(businessHoursBegin + " ~ " + businessHoursEnd);
        }
        //商品信息
        vs.tv_kind_num.setText(drugStoreInfo.getGoodsCount());
        // A collect value of 1 means collected and 2 means not collected; any other value leaves
        // isCollect and the label untouched.
        if (drugStoreInfo.getCollect() == 1) {//已收藏
            isCollect = true;
            vs.tv_drugstore_collect.setText("取消收藏");
        } else if (drugStoreInfo.getCollect() == 2) {//未收藏
            isCollect = false;
            vs.tv_drugstore_collect.setText("收藏药店");
        }
        vs.tv_location.setText(drugStoreInfo.getPharmAddress());
        vs.tv_tel.setText(drugStoreInfo.getPharmTel());
        // Only the literal text "null" counts as no notice here; in that case the arrow is hidden
        // and a one-line placeholder is shown.
        if ("null".equals(drugStoreInfo.getAnnouncement())) {
            vs.iv_msg_arrow.setVisibility(View.INVISIBLE);
            vs.tv_msg.setLines(1);
            vs.tv_msg.setText("暂无药店公告");
        } else {
            vs.iv_msg_arrow.setVisibility(View.VISIBLE);
            vs.tv_msg.setText(drugStoreInfo.getAnnouncement());
        }
        vs.tv_contact.setText(drugStoreInfo.getPharmMan());
        vs.tv_contact_mp.setText(drugStoreInfo.getContactMobie());

        // A comment counts as present only when the member name is neither "null" nor empty per
        // Utils.isNull. The v_comment visibility set here later gates the comment click.
        if ("null".equals(drugStoreInfo.getMemberName()) || Utils.isNull(drugStoreInfo.getMemberName())) {//无评论
            vs.tv_no_comment.setVisibility(View.VISIBLE);
            vs.v_comment.setVisibility(View.INVISIBLE);
            vs.iv_comments_arrow.setVisibility(View.INVISIBLE);
        } else {//有评论
            vs.tv_no_comment.setVisibility(View.INVISIBLE);
            vs.v_comment.setVisibility(View.VISIBLE);
            vs.iv_comments_arrow.setVisibility(View.VISIBLE);

            vs.tv_medicine_evaluate_name.setText(drugStoreInfo.getMemberName());
            Utils.formatLvText(vs.tv_medicine_evaluate_lv, activity, drugStoreInfo.getMemberLevelId());
            vs.tv_medicine_evaluate_date.setText(Utils.getMD(drugStoreInfo.getCommentTime()));
            vs.tv_medicine_evaluate_content.setText(drugStoreInfo.getComment());

            // Passes commentLevel in both positions, where the store rating above passes 5 and
            // then the level.
            Utils.formatRatingBar(vs.rb_medicine_evaluate_star, Integer.parseInt(drugStoreInfo.getCommentLevel()), Integer.parseInt(drugStoreInfo.getCommentLevel()));
            vs.rb_medicine_evaluate_star.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A bundle carrying drugStoreInfo is built on every click, so targets that need the info check
     * it for null first. Grouped ids share a branch so that a row container and its child views
     * act alike.
     */
    private void clicks(View v) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("drugStoreInfo", drugStoreInfo);
        switch (v.getId()) {

            case R.id.ll_kind:
            case R.id.tv_kind_num:
                drugStoreIntroActivity.goyao();
                break;
            case R.id.ll_collect:
            case R.id.iv_collect:
            case R.id.tv_drugstore_collect:
                // Passes the current state, which collect uses to choose between delete and add.
                collect(isCollect);
                break;
            case R.id.rl_location:
            case R.id.tv_location:
                drugStoreIntroActivity.gogo();
                break;
            case R.id.rl_mp:
                // Dials whatever number tv_tel currently shows, which is the layout's text until
                // the info loads.
                Utils.goToDial(activity, vs.tv_tel.getText().toString());//显示拨号面板
                break;
            case R.id.rl_drugstore_msg:
            case R.id.tv_msg:
                // The notice screen opens only after the info loads and when the announcement is
                // not empty per Utils.isNull.
                if (drugStoreInfo != null && !Utils.isNull(drugStoreInfo.getAnnouncement())) {
                    startAc(bundle, DrugStoreNoticeActivity.class);
                }
                break;
            case R.id.rl_drugstore_contact:
                startAc(bundle, MoreAboutDrugStoreActivity.class);
                break;
            case R.id.rl_comments:
            case R.id.iv_drugstore_comments:
            case R.id.rl_comment:
            case R.id.v_comment:
                // Opens the comments list only when the info has loaded, the member name is not
                // "null" and initView has made v_comment visible.
                if (drugStoreInfo != null && !"null".equals(drugStoreInfo.getMemberName()) && vs.v_comment.getVisibility() == View.VISIBLE) {
                    startAc(bundle, CustomerCommentsActivity.class);
                }
                break;
        }
    }

    /**
     * Declares goyao and gogo, the same two methods that clicks calls on drugStoreIntroActivity.
     */
    public interface gotoLocations {
        public void goyao();

        public void gogo();
    }

    /**
     * Uses request key 1, so the reply lands in result's toggle branch; true deletes the
     * collection and false adds it. The id comes from the argument pharmacy, not from
     * drugStoreInfo.
     */
    public void collect(boolean isCollect) {
        int dp = 0x1;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", pharmacy.getPharmacyId());
        if (isCollect) {
            connectUtil.connect(false, ConstantUrls.Collect.DELETE_PHARMACY, dp, params);
        } else {
            connectUtil.connect(false, ConstantUrls.Collect.ADD_PHARMACY, dp, params);
        }

    }

    /**
     * Holder for this layout's views, reached through vs; initView writes to it, and clicks reads
     * tv_tel and v_comment from it.
     */
    class Views {
        ImageView iv_drugstore;
        RatingBar rb_drugstore_evaluate_star;
        TextView tv_server_num;
        TextView tv_open_hour;
        TextView tv_kind_num;
        LinearLayout ll_kind;

        ImageView iv_collect;
        TextView tv_drugstore_collect;
        LinearLayout ll_collect;

        RelativeLayout rl_location;
        TextView tv_location;

        RelativeLayout rl_mp;
        TextView tv_tel;

        RelativeLayout rl_drugstore_msg;
        TextView tv_msg;
        ImageView iv_msg_arrow;

        RelativeLayout rl_drugstore_contact;
        TextView tv_contact;
        TextView tv_contact_mp;

        TextView tv_no_comment;
        View v_comment;

        ImageView iv_header;
        TextView tv_medicine_evaluate_name;
        TextView tv_medicine_evaluate_lv;
        TextView tv_medicine_evaluate_date;
        RatingBar rb_medicine_evaluate_star;
        TextView tv_medicine_evaluate_content;
        ImageView iv_user_lv;
        RelativeLayout rl_comments;
        ImageView iv_comments_arrow;

    }
}
