/*
 * Shows a video-consultation prescription and turns it into a draft demand order. initPresenter
 * sends the interview id from the launching intent to PrescriptionPresenter. The presenter calls
 * back updateView with the prescription, setTvNext when a demand already exists, and
 * showDefaultLayout for empty or error states. updateView fills the image, the drug rows and the
 * DemandInfoBean kept in db. onClick then either opens that bean in DemandActivity or, once
 * isSubmit is true, routes to the demand progress page.
 */
package com.garneno.pharmacyandgoodsmodule.demand.prescription;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.demand.DemandActivity;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.photoview.GoodsPhotoActivity;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.http.api.demand_api.PrescriptionBean;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionActivity extends BaseActivity implements PrescriptionContract.View {
    private PrescriptionPresenter pPresenter;
    private ImageView ivBig;
    private TextView tvNext;
    private TextView tvBig;
    private LinearLayout llGoods;
    private DefaultLayout layout_def;
    /**
     * Order draft built by updateView and handed to DemandActivity; it holds null until updateView
     * has run.
     */
    private DemandInfoBean db;
    //是否下单
    private boolean isSubmit = false;
    /**
     * First prescription image path, used by the full-size preview and copied into db.
     */
    private String imgUrl;

    @Override
    public void showDefaultLayout(int type, boolean isShow){
        // The type codes come from the presenter; after a successful load it sends -1 with false.
        layout_def.showDefaultLayout(type,isShow);
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_prescription;
    }

    @Override
    protected void initView() {
        initTitle(2,R.string.title_prescription);
        ivBig = (ImageView) findViewById(R.id.iv_pre_big);
        tvNext = (TextView) findViewById(R.id.btn_pre_commit);
        tvBig = (TextView) findViewById(R.id.tv_pre_big);
        llGoods = (LinearLayout) findViewById(R.id.ll_pre_goods);
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
    }

    /**
     * The presenter calls this only when the demand lookup returns at least one entry. The flag
     * then makes the button open the progress page instead of the order form.
     */
    @Override
    public void setTvNext(boolean isSubmit) {
        this.isSubmit = isSubmit;
        tvNext.setText(isSubmit?"查看需求进度":"下一步");
    }

    @Override
    protected void initListener() {
        tvNext.setOnClickListener(this);
        tvBig.setOnClickListener(this);
        // The retry click reruns initPresenter, which builds a new presenter and requests the
        // prescription again.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });
    }

    @Override
    public void updateView(PrescriptionBean.DataBean bean) {
        // imgUrl is replaced only when the first path is non-empty; otherwise it keeps its earlier
        // value, which starts as null.
        if(bean.getPrescriptionPath().size()>0&&!TextUtils.isEmpty(bean.getPrescriptionPath().get(0))){
            imgUrl = bean.getPrescriptionPath().get(0);
        }
        GlideHelper.setImageBj(ivBig,imgUrl);
        // Only the drugs under prescriptionrow0 are shown and turned into order lines.
        List<PrescriptionBean.DataBean.Prescriptiondrug> goods = bean.getPrescription().getPrescriptionrow0().getPrescriptiondrug();
        if(goods.size()>0){
            addGoods(goods);
        }
        //添加到达到需求页面数据列表
        db = new DemandInfoBean();
        ArrayList<DemandInfoBean.ListBean> listBeans = new ArrayList<>();
        // Each drug becomes one order line, and GOODSID must be a decimal integer string or
        // Integer.parseInt throws NumberFormatException. The line total is unit price times
        // quantity, so price 12.5 with quantity 2 gives 25.0.
        for(PrescriptionBean.DataBean.Prescriptiondrug b:bean.getPrescription().getPrescriptionrow0().getPrescriptiondrug()){
            DemandInfoBean.ListBean listBean = new DemandInfoBean.ListBean();
            listBean.setGoodsId(Integer.parseInt(b.getGOODSID()));
            listBean.setGoodsName(b.getDRUGNAME()+"\n");
            listBean.setGoodsSpec(b.getSPECIFICATION());
            listBean.setQuantity(b.getQUANTITY());
            double tPrice = b.getPRICE()*listBean.getQuantity();
            listBean.setTotalGoodsAmount(tPrice);
            listBean.setLimitNum(-1);
            listBean.setGoodsImage(b.getSMALLPIC());
            listBeans.add(listBean);
        }
        db.setLimitNum(-1);
        db.setList(listBeans);
        db.setPrescriptionPath(imgUrl);
        // Marks the draft as coming from a video consultation and attaches the fixed pharmacy id
        // and name.
        db.setIsVideo(1);
        db.setPharmacyId(25);
        db.setPharmacyName("示例药房");
        // Receiver fields come from the first patient record only; with no records they stay
        // unset.
        PrescriptionBean.DataBean.PatientRecord patient = bean.getPatientRecords().size()>0 ? bean.getPatientRecords().get(0) : null;
        if(patient!=null){
            db.setReceiveName(patient.getPatientname());
            db.setReceiveAge(patient.getAge());
            // The sex code is lowered by one and stored as text, so 2 becomes "1".
            db.setReceiveSex(""+( patient.getSex()-1));
            db.setTelephone(patient.getPhone());
        }
    }

    /*
    * 添加商品
    * */
    private void addGoods(List<PrescriptionBean.DataBean.Prescriptiondrug> goods){
        for(PrescriptionBean.DataBean.Prescriptiondrug good :goods){
            View view = View.inflate(this, R.layout.item_prescription, null);
            GlideHelper.setImage((ImageView)view.findViewById(R.id.iv_pre_item),good.getSMALLPIC());
            TextView tvName = (TextView) view.findViewById(R.id.tv_pre_goodsDetails);
            // The specification is cut out of the drug name for the name label because it has its
            // own label. For example, "Aspirin 100mg" with spec "100mg" shows "Aspirin ".
            tvName.setText(good.getDRUGNAME().replace(good.getSPECIFICATION(),""));
            TextView tvNorm = (TextView) view.findViewById(R.id.tv_pre_goodsNorm);
            tvNorm.setText("规格: "+good.getSPECIFICATION());
            llGoods.addView(view);
        }
    }


    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The photo viewer gets a one-item list, so position 0 is the prescription image.
        if (id == R.id.tv_pre_big) {
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(imgUrl);
            startActivity(new Intent(this, GoodsPhotoActivity.class).putStringArrayListExtra("goods_detail_img_url",imgUrls).putExtra("goods_detail_img_position",0));
        } else if (id == R.id.btn_pre_commit) {
            // Once a demand exists, the button goes through the router to the progress page.
            // Before that it opens DemandActivity with the draft, a from-video flag and the same
            // interview id.
            if(isSubmit) {
                startActivity((Intent) Router.invoke(getViewSelf(), "app://router.example/toRequire"));
            }else{
                startActivity(new Intent(this, DemandActivity.class).putExtra("demand_info",db).putExtra("demand_from_video",true).putExtra("doctor_interview_id",getIntent().getStringExtra("doctor_interview_id")));
            }
        }
    }

    @Override
    protected void initPresenter() {
        // getVideoDemandDetails starts both the prescription request and the order-status check
        // for this interview id.
        pPresenter = new PrescriptionPresenter(this);
        pPresenter.getVideoDemandDetails(getIntent().getStringExtra("doctor_interview_id"));
    }
}
