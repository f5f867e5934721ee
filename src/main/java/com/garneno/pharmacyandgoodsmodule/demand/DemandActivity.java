/*
 * Collects a demand registration for one or more goods and passes it to a DemandPresenter for
 * submission. The form holds the patient's name, sex, age and phone, a delivery address and an
 * optional prescription image. Goods come from intent extras for a single item, or from a
 * serialized DemandInfoBean when an existing demand is reopened. Each goods row gets a quantity
 * editor whose watcher and plus/minus clicks write back into db's list. The address comes from a
 * routed address screen (shipping type 1) or from area and township pickers fed by
 * DemandFileModelImpl and a township request (type 2). The presenter's has* flags, set by watchers
 * and pickers, combine with the visible field contents in changeBtnColor to enable the commit
 * button.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.IJztInterceptor;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.http.api.address_api.TownshipBean;
import com.garneno.support.http.api.address_api.TownshipNewBean;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.GetPhotoPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is also the DemandDialogUtil.selectCallback, so the area and township pickers
 * report their choices back through selectArea and selectTownship.
 */
@SuppressWarnings({"ConstantConditions", "unchecked", "rawtypes"})
public class DemandActivity extends BaseActivity<DemandContract.View>  implements DemandDialogUtil.selectCallback {
    private EditText etName, etPhone, etAddAreaDetails;
    private TextView tvMore, tvAddArea, tvSex, tvAge, tvStreet, tvAddHint, tvOrigin;
    private TextView btnCommit;
    private ImageView ivDetails, iv_rx_pic, iv_rx_pic_del;
    // Tracks whether the details image is shown; tv_demand_more reads the old value to pick
    // visibility and label, then flips it.
    private boolean showImage;
    // Read from the "is_regist" extra; when false and the demand comes from video, the patient
    // fields are locked.
    private boolean isRegist;
    // goodsId, num and prices are parallel lists with one entry per submitted goods. They are
    // cleared and rebuilt on commit from db's list, skipping goods whose quantity is 0.
    private List<Integer> goodsId;
    private List<Integer> num;
    private List<Double> prices;
    // One quantity EditText per goods row, in the same order as db.getList(), so a single position
    // indexes both lists.
    private LinkedList<EditText> editTextList;
    // sId is the shipping method id and pId the pharmacy id, both kept as strings; pId is parsed
    // with Long.parseLong on commit, so it must hold digits by then.
    private String successDialogContent = "", sId = "", pId = "";
    private List<Long> cartIds;
    // The goods list here is what the quantity editors mutate and what commit reads, so it is the
    // single source for quantities.
    private DemandInfoBean db;
    private DemandContract.Presenter iPresenter;
    private static final int SELECT_ADDRESS = 1;
    int sType = 2;  // 页面展示类型：配送到家--1、普通地址--2
    private LinearLayout llStreet;// 街道item

    // isFromList is set when a serialized "demand_info" extra was passed; isVideo comes from the
    // "demand_from_video" extra.
    private boolean isFromList, isVideo;
    /*
        设置处方单图片
        用于点击后 设置更换图片
     */
    private final int RequstSetImg = 0xA1;
    private LinearLayout ll_rx_pic;
    private TextView tv_rx_pic_title;
    private boolean isNeedUploadRxPic;//是否包含处方药

    // Becomes true once initAddrSelect has run; until then showAreaSelector only toasts and starts
    // loading the area data again.
    private boolean isLoadFinish = false;
    // Empty until filled from a restored demand or from the address screen's result; they are sent
    // with the demand as strings.
    private String lat = "", lon = "";

    // Area picker state: the dialog util builds the pickers, and the file model keeps the selected
    // province, city, district and township plus the loaded township list.
    private DemandDialogUtil addrSelectDialogUtil;
    private DemandFileModelImpl addrSelectFileModel;
    private DemandFileUtil addrSelectFileUtil;
    private OptionsPickerView showAreaPickerView;
    private OptionsPickerView showTownshipPickerView;
    // Retrofit service built when the activity object is constructed; only loadDataTownship uses
    // it.
    private AddressHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);


    @Override
    protected void initData() throws NullPointerException {
        // The lists start empty here and are filled by initGoods and initDefault, which index into
        // them, so they must exist before the presenter is set up.
        goodsId = new LinkedList<>();
        num = new LinkedList<>();
        prices = new LinkedList<>();
        editTextList = new LinkedList<>();
        cartIds = new LinkedList<>();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_demand;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_demand);
        tv_rx_pic_title = (TextView) findViewById(R.id.tv_rx_pic_title);
        iv_rx_pic = (ImageView) findViewById(R.id.iv_rx_pic);
        iv_rx_pic_del = (ImageView) findViewById(R.id.iv_rx_pic_del);
        ll_rx_pic = (LinearLayout) findViewById(R.id.ll_rx_pic);
        // The prescription image section is always shown; setAddressName only changes its title to
        // say whether the upload is required.
        ll_rx_pic.setVisibility(View.VISIBLE);

        tvMore = findViewById(R.id.tv_demand_more);
        tvAddArea = findViewById(R.id.tv_demand_add);
        tvSex = findViewById(R.id.tv_demand_sex);
        tvAge = findViewById(R.id.tv_demand_age);
        tvStreet = findViewById(R.id.tv_demand_add_street);
        tvAddHint = findViewById(R.id.tv_demand_add_hint);
        tvOrigin = findViewById(R.id.tv_demand_origin);
        etPhone = findViewById(R.id.et_demand_add_phone);
        etAddAreaDetails = findViewById(R.id.et_demand_add_detail);
        etName = findViewById(R.id.et_demand_name);
        btnCommit = findViewById(R.id.btn_demand_commit);
        llStreet = (LinearLayout) findViewById(R.id.ll_demand_street);
        ivDetails = (ImageView) findViewById(R.id.iv_demand_details);
        // Caps the name at 10 characters; together with the commit check that rejects fewer than
        // 2, this gives the 2–10 range named in the toast.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        isRegist = getIntent().getBooleanExtra("is_regist", false);
        isVideo = getIntent().getBooleanExtra("demand_from_video", false);

        // A video demand from an unregistered user locks the patient fields and removes the
        // sex/age picker arrows. It also fixes pId to "25", shows the fixed origin label and the
        // expandable details row, and picks a different success text than the default branch.
        if (isVideo && !isRegist) {
            etName.setEnabled(false);
            tvSex.setEnabled(false);
            tvAge.setEnabled(false);
            etPhone.setEnabled(false);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            pId = "25";
            tvOrigin.setText("好药师商城");
            findViewById(R.id.ll_demand_more).setVisibility(View.VISIBLE);
            successDialogContent = "我们将对您提交的信息进行审核，将在10分钟内致电与您联系。";
        } else {
            successDialogContent = "您需求的是处方药，为了您的用药安全，我们合作医院的医生稍后会联系您，核实病情开具处方，请保持手机畅通，如无法联系，我们将取消需求/预定，感谢理解!";
        }

        // The photo popup's results come back through onActivityResult under request codes 241
        // (path read from getPicPath) and 242 (path read with getUrls).
        getPhotoPopupWindow =  new GetPhotoPopupWindow(this,  saveDir);
    }

    private void initDefault() {
        // With no serialized demand, a one-item DemandInfoBean is built from extras. Otherwise the
        // saved demand is restored into every field and the commit flags are forced on.
        if (getIntent().getSerializableExtra("demand_info") == null) {
            // -1 matches neither branch of initLimit, so this call leaves the buttons unchanged.
            initLimit(-1);

            if (getIntent().getBooleanExtra("demand_from_video", false)) {
                tvOrigin.setText("好药师商城");
                pId = "25";
            } else {
                tvOrigin.setText(getIntent().getStringExtra("demand_pharmacy_name") == null ? "" : getIntent().getStringExtra("demand_pharmacy_name"));
                pId = getIntent().getStringExtra("pharmacyId");
            }

            // Extras become a single ListBean. A missing goodsId becomes 0 and a missing price
            // "0.0" (non-numeric text would throw when parsed). Quantity defaults to 1 and limit
            // to -1, which NumWatcher and NumClick treat as no limit. A newline is appended to the
            // goods name.
            String gId = getIntent().getStringExtra("goodsId");
            String price = getIntent().getStringExtra("demand_price");
            db = new DemandInfoBean();
            ArrayList<DemandInfoBean.ListBean> listBeans = new ArrayList<>();
            DemandInfoBean.ListBean listBean = new DemandInfoBean.ListBean();
            listBean.setGoodsId(gId == null ? 0 : Integer.parseInt(gId));
            listBean.setGoodsName(getIntent().getStringExtra("demand_goods_name") + "\n");
            listBean.setGoodsSpec(getIntent().getStringExtra("demand_goods_norm"));
            listBean.setQuantity(getIntent().getIntExtra("param_goods_num", 1));
            if (price == null) {
                price = "0.0";
            }
            listBean.setTotalGoodsAmount(Double.parseDouble(price));
            listBean.setLimitNum(getIntent().getIntExtra("demand_num_litmit", -1));
            listBean.setGoodsImage(getIntent().getStringExtra("param_goods_image"));
            listBean.setIsPrescription(getIntent().getIntExtra("param_is_prescribed", 0));
            listBeans.add(listBean);
            db.setList(listBeans);

            // initGoods inflates the row and registers its EditText, so editTextList has one entry
            // after this call.
            initGoods(db);
        } else {
            // Restoring a saved demand: the goods rows, patient fields and address are filled from
            // db, and the presenter is told every field is already satisfied.
            isFromList = true;
            db = (DemandInfoBean) getIntent().getSerializableExtra("demand_info");

            GlideHelper.setImageBj(ivDetails, db.getPrescriptionPath());
            initGoods(db);

            // A goods with limit 0 triggers initLimit(0), which greys out both buttons; initLimit
            // always acts on the first row's editor.
            for (DemandInfoBean.ListBean good : db.getList()) {
                if (good.getLimitNum() == 0) {
                    initLimit(good.getLimitNum());
                }
            }

            lat = db.getLatitude();
            lon = db.getLongitude();
            pId = String.valueOf(db.getPharmacyId());
            tvOrigin.setText(db.getPharmacyName());
            // A saved shipping id of 0 is derived from the pharmacy id: "1597" gives "9", "25"
            // gives "6", and any other id gives "3". A non-zero saved id is used as is.
            if (db.getShipMethodId() == 0) {
                if ("1597".equals(pId)) {
                    sId = "9";
                } else if ("25".equals(pId)) {
                    sId = "6";
                } else {
                    sId = "3";
                }

            } else {
                sId = String.valueOf(db.getShipMethodId());
            }
            // Shipping ids 1, 3 and 7 switch the page to type 1 (home delivery); any other id
            // keeps type 2. Example: pId "25" with no saved id gives sId "6", so sType stays 2;
            // pId "100" gives sId "3", so sType becomes 1.
            if (sId.equals("1") || sId.equals("3")|| sId.equals("7")) {
                sType = 1;
            }
            // setShippingType swaps the address section layout, so it must run before the address
            // fields below are filled.
            viewControlListener.setShippingType(sType);
            etName.setText(db.getReceiveName());
            // A stored sex of "0" shows the male label and anything else the female label; commit
            // maps the label back to "0" or "1".
            tvSex.setText(db.getReceiveSex().equals("0") ? "男" : "女");
            // An age of 0 shows an empty field, which keeps the commit button disabled through
            // changeBtnColor's age check.
            tvAge.setText(db.getReceiveAge() == 0 ? "" : String.valueOf(db.getReceiveAge()));
            etPhone.setText(db.getTelephone());

            pName = TextUtils.isEmpty(db.getProvinceName()) ? "" : db.getProvinceName();
            cName = TextUtils.isEmpty(db.getCityName()) ? "" : db.getCityName();
            dName = TextUtils.isEmpty(db.getDistrictName()) ? "" : db.getDistrictName();
            // Type 1 shows only the township name in the area field. Type 2 shows province, city
            // and district joined together, with the township in the street row.
            if (sType == 1) {
                tName = db.getTownshipName() == null ? "" : db.getTownshipName();
                tvAddArea.setText(tName);
            }
            if (sType == 2) {
                tvAddArea.setText(String.format("%s%s%s", pName, cName, dName));
                tvStreet.setText(db.getTownshipName());
                tName = db.getTownshipName();
            }
            iPresenter.setsType(sType);

            etAddAreaDetails.setText(db.getDetailAddr());
            // 回显到页面 相当于调用用户输入的 按钮状态已满足
            iPresenter.setAllTrue();

            // The button state is recomputed here because setText on the restored fields fired the
            // text watchers before the flags were forced on.
            changeBtnColor(iPresenter.commitBtnStatus());
        }
    }

    private void initGoods(DemandInfoBean db) {
        // A video demand (isVideo 1) for an unregistered user locks the patient fields and removes
        // the picker arrows, as initView does for the extra-based case.
        if (-1 != db.getIsVideo() && db.getIsVideo() == 1 && !isRegist) {
            etName.setEnabled(false);
            tvSex.setEnabled(false);
            tvAge.setEnabled(false);
            etPhone.setEnabled(false);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Only goodsId and num are cleared before the loop; cartIds keeps appending one id per
        // goods.
        goodsId.clear();
        num.clear();

        // One inflated row per goods. The plus, minus and text listeners receive index i, and
        // later look up editTextList and db's list with that same index.
        for (int i = 0; i < db.getList().size(); i++) {
            DemandInfoBean.ListBean l = db.getList().get(i);
            goodsId.add(l.getGoodsId());
            num.add(l.getQuantity());
            cartIds.add(l.getCartId());
            View v = LayoutInflater.from(this).inflate(R.layout.item_demand, null);
            GlideHelper.setImage((ImageView) v.findViewById(R.id.iv_demand_item), db.getList().get(i).getGoodsImage());
            v.findViewById(R.id.ll_rx).setVisibility(l.isPrescription()?View.VISIBLE:View.GONE);
            ((TextView) v.findViewById(R.id.tv_demand_goodsDetails)).setText(db.getList().get(i).getGoodsName());
            // The spec gets a label prefix only when its text does not already contain the label
            // word.
            if (db.getList().get(i).getGoodsSpec().indexOf("规格") == -1) {
                ((TextView) v.findViewById(R.id.tv_demand_goodsNorm)).setText(String.format("规格：%s", db.getList().get(i).getGoodsSpec()));
            } else {
                ((TextView) v.findViewById(R.id.tv_demand_goodsNorm)).setText(db.getList().get(i).getGoodsSpec());
            }
            EditText itemEdit = v.findViewById(R.id.et_demand_number);
            // The quantity is set before the watcher is attached, so filling it in does not run
            // NumWatcher.
            itemEdit.setText("" + db.getList().get(i).getQuantity());
            itemEdit.addTextChangedListener(new NumWatcher(i, db.getList
                    ()));
            ImageView iv_demand_minus = v.findViewById(R.id.iv_demand_minus);
            iv_demand_minus.setOnClickListener(new NumClick(i, db.getList
                    ()));
            ImageView iv_demand_plus = v.findViewById(R.id.iv_demand_plus);
            iv_demand_plus.setOnClickListener(new NumClick(i, db.getList
                    ()));
            // Video demands freeze every quantity editor and both buttons.
            if (db.isVideo()) {
                itemEdit.setEnabled(false);
                iv_demand_minus.setEnabled(false);
                iv_demand_plus.setEnabled(false);
                iv_demand_plus.setImageResource(R.drawable.plus_gray);
            }
            editTextList.add(itemEdit);
            ((LinearLayout) findViewById(R.id.ll_demand_goods)).addView(v);
        }
    }

    // Limits 0 and 1 both grey out both buttons of the first row; any other value leaves them
    // untouched.
    private void initLimit(int limitNum) {
        if (limitNum == 0) {
            setPlusMinusStatus(editTextList.get(0), 0);
        } else if (limitNum == 1) {
            setPlusMinusStatus(editTextList.get(0), 0);
        }
    }

    @Override
    protected void initListener() {
        iv_rx_pic_del.setOnClickListener(this);
        iv_rx_pic.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvAddArea.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvAge.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        llStreet.setOnClickListener(this);
        etName.addTextChangedListener(new DemandTextWatcher(etName, DemandTextWatcher.NAME));
        etPhone.addTextChangedListener(new DemandTextWatcher(etPhone, DemandTextWatcher.PHONE));
        etAddAreaDetails.addTextChangedListener(new DemandTextWatcher(etAddAreaDetails, DemandTextWatcher.DETAIL));
    }

    // Status codes: 0 disables both buttons, 1 enables only plus, 2 only minus, 3 both, with blue
    // or gray icons to match. The buttons are looked up in the EditText's direct parent, so the
    // row layout must keep all three in one LinearLayout; an unknown status changes nothing.
    private void setPlusMinusStatus(EditText et, int status) {
        LinearLayout s = (LinearLayout) et.getParent();
        switch (status) {
            case 0:
                ((ImageView) s.findViewById(R.id.iv_demand_plus)).setImageResource(R.drawable.plus_gray);
                ((ImageView) s.findViewById(R.id.iv_demand_minus)).setImageResource(R.drawable.minus_gray);
                s.findViewById(R.id.iv_demand_plus).setEnabled(false);
                s.findViewById(R.id.iv_demand_minus).setEnabled(false);
                break;
            case 1:
                ((ImageView) s.findViewById(R.id.iv_demand_plus)).setImageResource(R.drawable.plus_blue);
                ((ImageView) s.findViewById(R.id.iv_demand_minus)).setImageResource(R.drawable.minus_gray);
                s.findViewById(R.id.iv_demand_plus).setEnabled(true);
                s.findViewById(R.id.iv_demand_minus).setEnabled(false);
                break;
            case 2:
                ((ImageView) s.findViewById(R.id.iv_demand_plus)).setImageResource(R.drawable.plus_gray);
                ((ImageView) s.findViewById(R.id.iv_demand_minus)).setImageResource(R.drawable.minus_blue);
                s.findViewById(R.id.iv_demand_plus).setEnabled(false);
                s.findViewById(R.id.iv_demand_minus).setEnabled(true);
                break;
            case 3:
                ((ImageView) s.findViewById(R.id.iv_demand_plus)).setImageResource(R.drawable.plus_blue);
                ((ImageView) s.findViewById(R.id.iv_demand_minus)).setImageResource(R.drawable.minus_blue);
                s.findViewById(R.id.iv_demand_plus).setEnabled(true);
                s.findViewById(R.id.iv_demand_minus).setEnabled(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_demand_more) {
            ivDetails.setVisibility(showImage ? View.GONE : View.VISIBLE);
            tvMore.setText(showImage ? "展开" : "收起");
            showImage = !showImage;

        } else if (i == R.id.tv_demand_sex) {
            KeyBoardUtils.hideSoftInput(this);
            showGenderPickView(tvSex.getText().toString());

        } else if (i == R.id.tv_demand_age) {
            KeyBoardUtils.hideSoftInput(this);
            showDatePickView();

        } else if (i == R.id.btn_demand_commit) {
            // Validation checks only lengths: a name under 2 characters or a phone that is not
            // exactly 11 characters shows a toast, and nothing is submitted.
            if (etName.getText().toString().length() < 2) {
                ToastUtil.showToast("姓名请输入2-10个字符");
            } else if (etPhone.getText().toString().length() != 11) {
                ToastUtil.showToast("手机号码格式不正确");
            } else {
                showDialog(true);
                //设置配送地址
                if (TextUtils.isEmpty(tName)) {
                    tName = tvStreet.getText().toString();
                }
                goodsId.clear();
                num.clear();
                prices.clear();
                // Goods with quantity 0 are left out. The unit price is total amount divided by
                // quantity (total 30.0, quantity 3 gives 10.0), unless a "demand_price" extra
                // exists, in which case that one price is used for every item.
                for (int s = 0; s < db.getList().size(); s++) {
                    DemandInfoBean.ListBean l = db.getList().get(s);
                    if (db.getList().get(s).getQuantity() != 0) {
                        goodsId.add(l.getGoodsId());
                        num.add(l.getQuantity());
                        prices.add(getIntent().getStringExtra("demand_price") == null ? l.getTotalGoodsAmount() / l.getQuantity() : Double.valueOf(getIntent()
                                .getStringExtra("demand_price")));
                    }
                }

                // Tracking reports only the first submitted goods id and quantity, plus the sex
                // and age labels.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("确认需求登记_需求登记页", Arrays.asList("药品名称", "药品数量", "患者性别", "患者年龄"),
                            Arrays.asList("" + String.valueOf(goodsId.get(0)), "" + String.valueOf(num.get(0)), tvSex.getText().toString(), tvAge.getText()
                                    .toString()));
                }
                List<CartVO.Goods> listcart;
                // From the cart, the cart body is built straight from db's list. Otherwise the
                // presenter's loaded cart is merged with db's list, and any exception during the
                // merge falls back to the plain db list.
                if (getIntent().getBooleanExtra("isFromCart", false)) {
                    listcart = CartVO.getDemandInfoBeanListCart(db.getList());
                } else {
                    try {
                        listcart = CartVO.getReqBodyListCart(iPresenter.getPModelImpl()
                                .getListCart(), db.getList());
                    } catch (Exception e) {
                        listcart = CartVO.getDemandInfoBeanListCart(db.getList());
                    }
                }
                // Sex is sent as "0" or "1" and the video flag as "1" or "0". cId is the static
                // city id, provinceId comes from selectArea, and the prescription path comes from
                // db.
                iPresenter.commitDemand(Long.parseLong(pId), etPhone.getText().toString(), etName.getText().toString(), sId, pName, cName, dName, tName,
                        etAddAreaDetails.getText().toString(), tvSex.getText().toString().equals("男") ? "0" : "1",
                        tvAge.getText().toString(), lat, lon, cId, provinceId, listcart,
                        getIntent().getBooleanExtra("demand_from_video", false) ? "1" : "0", getIntent().getStringExtra
                                ("doctor_interview_id"),
                        db.getPrescriptionPath());
            }
        } else if (i == R.id.tv_demand_add) {
            KeyBoardUtils.hideSoftInput(this);
            // Type 1 opens a routed address screen whose result returns under SELECT_ADDRESS. Type
            // 2 uses the local area picker instead.
            if (iPresenter.getShippingType() == 1) {
                Intent intent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/toNewO2OAddress");
                startActivityForResult(intent.putExtra("is_from_demand", true), SELECT_ADDRESS);
            } else {
                // 行政区地址选择
                showAreaSelector();
            }
        } else if (i == R.id.ll_demand_street) {
            KeyBoardUtils.hideSoftInput(this);
            // 乡镇地址选择
            showTownshipSelector();
        } else if (i == R.id.iv_rx_pic) {

            // 删除 按钮不显示 直接启用选择图片
            if (iv_rx_pic_del.getVisibility() == View.GONE) {
                //调起图片选择
                if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA, this)) {
                    // With camera permission already granted the photo popup opens at once,
                    // anchored to the bottom of the scroll view. Otherwise it opens after the
                    // permission is granted, and a denial shows the permission settings dialog.
                    getPhotoPopupWindow.initPopupWindow(-1,-1);
                    getPhotoPopupWindow.toShowWindow(findViewById(R.id.sv_scroll), Gravity.BOTTOM);
                } else {
                    getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            getPhotoPopupWindow.initPopupWindow(-1,-1);
                            getPhotoPopupWindow.toShowWindow(findViewById(R.id.sv_scroll), Gravity.BOTTOM);
                        }

                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.showPermissionManagerDialog(DemandActivity.this, "相机", "");
                        }
                    }).requestPermissions(this, 1, Manifest.permission.CAMERA);
                }
            }
        } else if (i == R.id.iv_rx_pic_del) {
            // 删除按钮显示时 点击则删除图片
            // 再次点击imageview 则是启用图片选择
            if (iv_rx_pic_del.getVisibility() == View.VISIBLE) {
                iv_rx_pic_del.setVisibility(View.GONE);
                iv_rx_pic.setImageResource(0);
                // Clearing the presenter's image keeps it in step with the emptied ImageView and
                // the hidden delete button.
                iPresenter.setRxImg("");
            }
        }
    }

    // cId is static, so the value set here or by the pickers is shared by every instance of this
    // activity and persists until it is overwritten.
    public static void setcId(String id) {
        cId = id;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    // Address parts used on commit; the pickers, the address screen result, the presenter and
    // initDefault all overwrite them.
    private String pName = "";
    private String provinceId = "";
    private String cName = "";
    private String dName = "";
    private String tName = "";

    private static String cId = "";

    private  GetPhotoPopupWindow getPhotoPopupWindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_ADDRESS:
                // The address screen returns a BDAddressVO. Missing parts become empty strings,
                // the place name becomes tName and is the only text shown in the area field, and
                // lat/lon and the city id are stored as strings.
                if (data != null && data.getSerializableExtra("BDADDRESSVO") != null) {
                    BDAddressVO b = (BDAddressVO) data.getSerializableExtra("BDADDRESSVO");
                    if (b == null) {
                        break;
                    }
                    pName = b.getProvince() == null ? "" : b.getProvince();
                    cName = b.getCity() == null ? "" : b.getCity();
                    dName = b.getDistrict() == null ? "" : b.getDistrict();
                    tName = b.getName() == null ? "" : b.getName();
                    lat = "" + b.getLatLon().lat;
                    lon = "" + b.getLatLon().lon;
                    cId = "" + b.getCityId();
                    tvAddArea.setText(tName);
                    changeBtnColor(iPresenter.commitBtnStatus());
                }
                break;
            // An image chosen on the change-image screen is passed straight to the presenter,
            // without the size or type checks used below.
            case RequstSetImg:
                if (data != null && data.hasExtra("ImagePathKey")) {
                    String path = data.getStringExtra("ImagePathKey");
                    if (iPresenter != null) {
                        iPresenter.updatePic(path);
                    }
                }
                break;
            // An empty popup path ends handling with return instead of break; a path to a file
            // that does not exist is ignored.
            case 241:
                if (TextUtils.isEmpty(getPhotoPopupWindow.getPicPath())) {
                    return;
                }
                String picPath = getPhotoPopupWindow.getPicPath();
                File tFile = new File(picPath);
                Double size = 0.0;
                if (tFile.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(tFile);
                        // Size in MB is rounded to two decimals with US symbols, so the decimal
                        // separator is always a dot that Double.valueOf can parse. Example:
                        // 5,242,880 bytes gives 5.00, which the check below rejects.
                        size = Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(
                                (double) fis.available() / (double) (1024 * 1024)));
                        fis.close();
                    } catch (Exception e) {
                        // In this case a read failure shows the format toast and stops before the
                        // extension and size checks.
                        ToastUtil.showToast("仅支持jpg、png、gif格式");
                        e.printStackTrace();
                        return;
                    }

                    // The extension is the lowercased text after the last dot; a name with no dot
                    // yields the whole name, which fails the format check.
                    String end = tFile
                            .getName()
                            .substring(
                                    tFile.getName().lastIndexOf(".") + 1,
                                    tFile.getName().length())
                            .toLowerCase();
                    if (size >= 5) {
                        ToastUtil.showToast("图片大小不能超过5M");
                    } else {
                        if ("jpg".equals(end) || "jpeg".equals(end) || "png".equals(end) || "gif".equals(end)) {
                            if (iPresenter != null) {
                                iPresenter.updatePic(picPath);
                            }
                        } else {
                            ToastUtil.showToast("仅支持jpg、png、gif格式");
                        }
                    }
                }
                break;
            case 242: {
                if (data != null) {
                    // picPath is the variable declared in case 241; all switch cases share one
                    // scope, so it is assigned here without a new declaration.
                    picPath = getPhotoPopupWindow.getUrls(data);
                    if (TextUtils.isEmpty(picPath)) {
                        return;
                    }
                    File tFile2 = new File(picPath);
                    double size2 = 0;
                    if (tFile2.exists()) {
                        try {
                            FileInputStream fis = new FileInputStream(tFile2);
                            size2 = Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))
                                    .format((double) fis.available()
                                            / (double) (1024 * 1024)));
                            fis.close();
                        } catch (Exception e) {
                            // Here a read failure is only logged, and size2 stays 0, so the file
                            // still reaches the extension check.
                            e.printStackTrace();
                        }

                        String end = tFile2
                                .getName()
                                .substring(
                                        tFile2.getName().lastIndexOf(".") + 1,
                                        tFile2.getName().length())
                                .toLowerCase();
                        if (size2 >= 5) {
                            ToastUtil.showToast("图片大小不能超过5M");
                        } else {
                            if ("jpg".equals(end) || "jpeg".equals(end) || "png".equals(end) || "gif".equals(end)) {
                                if (iPresenter != null) {
                                    iPresenter.updatePic(picPath);
                                }
                            } else {
                                ToastUtil.showToast("仅支持jpg、png、gif格式");
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    /*****
     * 展示图片
     ***/
    public void setRxPic(String path) {
        // Showing the delete button makes later taps on the image do nothing until the image is
        // deleted.
        File file = new File(path);
        Glide.with(this).load(file).into(iv_rx_pic);
        iv_rx_pic_del.setVisibility(View.VISIBLE);
    }

    public void initadd() {
        // Loading area data from storage succeeds straight into initAddrSelect; on failure the
        // data is fetched through DemandFileUtil.
        addrSelectDialogUtil = new DemandDialogUtil(
                new DemandFileModelImpl.Callback() {
                    @Override
                    public void loadDataBySpSuccess() {
                        initAddrSelect();
                    }

                    @Override
                    public void loadDataBySpFail() {
                        initAddrSelectFileModel();
                    }
                });
    }

    public void initAddrSelectFileModel() {
        addrSelectFileUtil = new DemandFileUtil();
        // On success a new dialog util is built whose failure callback is empty, so a second
        // storage failure does not start another fetch. A fetch failure is ignored.
        addrSelectFileUtil.getAddrSelectBeanModel(
                new DemandFileUtil.GetAddrCallback() {
                    @Override
                    public void getAddrSuccess() {
                        ToastUtil.showToast("区域地址加载成功");
                        addrSelectDialogUtil = new DemandDialogUtil(
                                new DemandFileModelImpl.Callback() {
                                    @Override
                                    public void loadDataBySpSuccess() {
                                        initAddrSelect();
                                    }

                                    @Override
                                    public void loadDataBySpFail() {
                                    }
                                });
                    }

                    @Override
                    public void getAddrFail() {

                    }
                });
    }

    private void initAddrSelect() {
        // isLoadFinish is set even when the model is null; in that case the file data is fetched
        // again.
        addrSelectFileModel = addrSelectDialogUtil.getAddrSelectFileModelImpl();
        showAreaPickerView = addrSelectDialogUtil.ShowAreaPickerView(DemandActivity.this, this);

        isLoadFinish = true;
        if (addrSelectFileModel != null) {
            DeliveryAddressB2C deliveryAddress = iPresenter.getDeliveryAddress();
            // A presenter address with an id seeds all four picker selections (township, district,
            // city, province) and then loads its townships. Without one, every selection is
            // cleared.
            if (deliveryAddress != null && !TextUtils.isEmpty(deliveryAddress.getAddrId())) {
                TownshipBean.DataBean town = new TownshipBean.DataBean();
                town.setAreaName(deliveryAddress.getTownship());
                town.setAreaCode(deliveryAddress.getTownshipCode());
                addrSelectFileModel.setSelectTownship(town);
                AddrSelectFileBean.DataBean bean = new AddrSelectFileBean.DataBean();
                bean.setAreaName(deliveryAddress.getDistrict());
                bean.setAreaCode(deliveryAddress.getAreaCode());
                addrSelectFileModel.setSelectArea(bean);
                AddrSelectFileBean.DataBean bean1 = new AddrSelectFileBean.DataBean();
                bean1.setAreaName(deliveryAddress.getCity());
                // Concatenating with an empty string turns the city code into the String the bean
                // expects.
                bean1.setAreaCode(deliveryAddress.getCityCode() + "");
                addrSelectFileModel.setSelectCity(bean1);
                AddrSelectFileBean.DataBean bean2 = new AddrSelectFileBean.DataBean();
                bean2.setAreaName(deliveryAddress.getProvince());
                bean2.setAreaCode(deliveryAddress.getProvinceCode());
                addrSelectFileModel.setSelectProvince(bean2);
                loadDataTownship();
            }else {
                addrSelectFileModel.setSelectProvince(null);
                addrSelectFileModel.setSelectCity(null);
                addrSelectFileModel.setSelectArea(null);
                addrSelectFileModel.setSelectTownship(null);
            }
        } else {
            initAddrSelectFileModel();
        }
    }

    public void setTownshipEnable(boolean b) {
        // The street row is made unclickable while a township request is pending and is re-enabled
        // on both response and failure.
        llStreet.setClickable(b);
    }

    /**
     * 动态加载乡镇列表
     */
    private void loadDataTownship() {
        // Townships can only be requested once a province is selected and the area text is not
        // empty; the parent code comes from the model's current selection.
        if (addrSelectFileModel.getSelectProvince() == null
                || TextUtils.isEmpty(addrSelectFileModel.getAreaText())) {
            ToastUtil.showToast("请选择所在区域");
            return;
        }
        Call<TownshipNewBean> call = apiNew.getTownshipList(addrSelectFileModel.getTownshipParentCode());
        // 设置该item不可点击
        setTownshipEnable(false);
        call.enqueue(new JztNetCallback<TownshipNewBean>().setInterceptor(new IJztInterceptor<TownshipNewBean>() {
            @Override
            public void setCallback(JztNetExecute jztNetExecute, int successCode, String tag) {

            }

            @Override
            public void executeResponse(retrofit2.Callback callback, Call call, Response response, int what, boolean showToast) {
                // On response the old township picker is dismissed and rebuilt from the new list.
                // A list with exactly one township is selected automatically. Any exception while
                // converting the body is swallowed, with the row already re-enabled.
                setTownshipEnable(true);
                if (showTownshipPickerView != null) {
                    showTownshipPickerView.dismiss();
                }
                try {
                    TownshipBean bean = ((TownshipNewBean) response.body()).getData().toTownshipBean();
                    addrSelectFileModel.setTownshipBean(bean);
                    showTownshipPickerView = addrSelectDialogUtil.ShowTownshipPickerView(DemandActivity.this, addrSelectFileModel,DemandActivity.this);
                    if (addrSelectFileModel.getTownshipBean().getData().size() == 1) {
                        selectTownship(addrSelectFileModel.getTownshipBean().getData().get(0));
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void executeFailure(Call call, Throwable t, int what, boolean showfailtoast) {
                setTownshipEnable(true);
            }
        }).build());
    }

    @Override
    public void selectArea(AddrSelectFileBean.DataBean province, AddrSelectFileBean.DataBean city, AddrSelectFileBean.DataBean district) {
        // The selections are written to the model before loadDataTownship, which reads the
        // selected province and parent code. The old township and street text are cleared and
        // hasAddress is set false until a township is chosen.
        pName = province.getAreaName();
        provinceId = province.getAreaCode();
        cName = city.getAreaName();
        cId = city.getAreaCode();
        dName = district.getAreaName();
        tvAddArea.setText(pName + cName + dName);
        addrSelectFileModel.setSelectProvince(province);
        addrSelectFileModel.setSelectCity(city);
        addrSelectFileModel.setSelectArea(district);
        addrSelectFileModel.setSelectTownship(null);
        loadDataTownship();
        tvStreet.setText("");
        ((DemandPresenter) iPresenter).hasAddress = false;
        changeBtnColor(iPresenter.commitBtnStatus());
    }

    @Override
    public void selectTownship(TownshipBean.DataBean township) {
        // Choosing a township fills tName and the street row and sets hasAddress true, which can
        // enable the commit button.
        addrSelectFileModel.setSelectTownship(township);
        tName = addrSelectFileModel.getSelectTownship().getAreaName();
        tvStreet.setText(tName);
        ((DemandPresenter) iPresenter).hasAddress = true;
        changeBtnColor(iPresenter.commitBtnStatus());
    }

    /**
     * 显示行政区地址选择器
     */
    public void showAreaSelector() {
        // When a province is already selected, the picker opens at the matching province, city and
        // district indexes; this assumes city and district are set too, which selectArea and
        // initAddrSelect do together.
        if (isLoadFinish) {
            if (addrSelectFileModel.getSelectProvince() != null) {
                int index_1 = addrSelectFileModel.getIndexByProvinceName(addrSelectFileModel.getSelectProvince().getAreaName());
                int index_2 = addrSelectFileModel.getIndexByCityName(index_1, addrSelectFileModel.getSelectCity().getAreaName());
                int index_3 = addrSelectFileModel.getIndexByAreaName(index_1, index_2, addrSelectFileModel.getSelectArea().getAreaName());
                showAreaPickerView.setSelectOptions(index_1, index_2, index_3);
            }
            showAreaPickerView.show();
        } else {
            ToastUtil.showToast("区域列表加载中");
            initAddrSelectFileModel();
        }
    }

    /**
     * 显示乡镇地址选择器
     */
    public void showTownshipSelector() {
        // The township picker opens only after the area data has loaded, an area has been chosen,
        // and a non-empty township list has arrived; each missing step ends the method, two of
        // them with a toast.
        if (addrSelectFileModel == null) {
            return;
        }

        if (addrSelectFileModel.getSelectProvince() == null
                || TextUtils.isEmpty(addrSelectFileModel.getAreaText())) {
            ToastUtil.showToast("请选择所在区域");
            return;
        }

        if (addrSelectFileModel.getTownshipBean() == null || addrSelectFileModel.getTownshipBean().getData() == null || addrSelectFileModel.getTownshipBean().getData().size() <= 0) {
            ToastUtil.showToast("暂无街道选项");
            return;
        }

        if (addrSelectFileModel.getSelectTownship() != null) {
            showTownshipPickerView.setSelectOptions(addrSelectFileModel.getIndexByTownshipName(addrSelectFileModel.getSelectTownship().getAreaName()));
        }
        showTownshipPickerView.show();
    }

    @Override
    protected void initPresenter() {
        // The presenter receives pId as it stands before initDefault reads the intent; initDefault
        // may replace pId afterward.
        iPresenter = new DemandPresenter(initContractListener(), pId);
        initDefault();
        // Up to three load conditions are checked in turn: a new non-video demand, a cart launch
        // (which also sends cartIds) and a video demand. Each starts a load with the current goods
        // ids and quantities.
        if (!isFromList && !isVideo) {
            showDialog();
            iPresenter.startToloadData(getIntent().getStringExtra("PARAM_SHIPPING"), CartVO.getReqBodyDemand(pId, goodsId, num));
        }
        if (getIntent().getBooleanExtra("isFromCart", false)) {
            showDialog();
            iPresenter.startToloadData(getIntent().getStringExtra("PARAM_SHIPPING"), CartVO.getReqBodyDemand(pId, goodsId, num, cartIds));
        }

        if (isVideo) {
            showDialog();
            iPresenter.startToloadData(getIntent().getStringExtra("PARAM_SHIPPING"), CartVO.getReqBodyDemand(pId, goodsId, num));
        }
    }

    @Override
    protected DemandContract.View initContractListener() {
        // Presenter callbacks are routed to the widgets through this anonymous view, which is also
        // stored in viewControlListener for initDefault's use.
        viewControlListener = new DemandContract.View() {
            @Override
            public void setAddressName(String s) {
                etName.setText(s);
                //是否需要上传处方笺
                isNeedUploadRxPic = false;
                for (DemandBean.DataBean.ListCartBean b:iPresenter.getPModelImpl().getListCart()) {
                    if(b.isUploadPrescription()) {
                        isNeedUploadRxPic = true;
                    }
                }
                tv_rx_pic_title.setText(isNeedUploadRxPic?"上传处方笺":"上传处方笺(非必填)");

            }

            @Override
            public void setAddressPhone(String s) {
                etPhone.setText(s);
            }

            @Override
            public void setAddressArea(String s) {
                tvAddArea.setText(s);
            }

            @Override
            public void setOrigin(String s) {
                // For video demands the fixed origin label set earlier is kept.
                if (!getIntent().getBooleanExtra("demand_from_video", false)) {
                    tvOrigin.setText(s);
                }
            }

            @Override
            public void setStreet(String s) {
                tvStreet.setText(s);
            }

            @Override
            public void setAddrDetails(String s) {
                etAddAreaDetails.setText(s);
            }

            @Override
            public void setDetails(String name, String path) {

            }

            @Override
            public Context getViewSelf() {
                return DemandActivity.this;
            }

            @Override
            public DemandActivity getBaseAct() {
                return DemandActivity.this;
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void setGoodsNum(int num) {

            }

            @Override
            public void changeBtnColor(boolean b) {
                DemandActivity.this.changeBtnColor(b);
            }

            @Override
            public void setShippingType(int s) {
                sType = s;
                // Type 1 labels the field as a delivery address and copies its text into tName.
                // Any other type shows the area picker arrow, the street row and the divider, and
                // hides the location icon.
                if (s == 1) {
                    tvAddHint.setText("配送地址");
                    ((ImageView) findViewById(R.id.iv_demand_icon)).setImageResource(R.drawable.ic_location);
                    tName = tvAddArea.getText().toString();
                } else {
                    findViewById(R.id.view_demand_line).setVisibility(View.VISIBLE);
                    tvAddHint.setText("所在区域");
                    tvAddArea.setHint("请选择");
                    tvAddArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
                    llStreet.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_demand_icon).setVisibility(View.GONE);
                }
            }

            @Override
            public void setShippingId(int s) {
                sId = String.valueOf(s);
            }

            @Override
            public void showSuccessDialog() {
                // On success the success screen is opened and this activity finishes, so the back
                // button does not return to the submitted form.
                startActivity(new Intent(getViewSelf(), DemandSuccActivity.class));
                finish();
            }

            @Override
            public void delDialog() {
                DemandActivity.this.delDialog();
            }

            @Override
            public void setProvinceDetials(String pName, String cName, String dName) {
                DemandActivity.this.pName = pName;
                DemandActivity.this.cName = cName;
                DemandActivity.this.dName = dName;
            }
        };
        return viewControlListener;
    }

    private void setGoodsNum(int p, int num) {
        // setText fires NumWatcher, which may clamp the text and set the quantity. The explicit
        // setQuantity afterward then makes db hold num.
        editTextList.get(p).setText("" + num);
        db.getList().get(p).setQuantity(num);
    }

    /*** 性别选择器 **** @param gender :选择的性别*/
    private void showGenderPickView(String gender) {
        ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        OptionsPickerView pvGender = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                // The first option maps to the male label and any other option to the female
                // label; the picker is preselected on the second option only when the current
                // label is female.
                tvSex.setText(options1 == 0 ? "男" : "女");
            }
        }).setCancelColor(Color.RED).setSubmitColor(Color.RED).setCyclic(false, false, false).setOutSideCancelable(true).build();
        pvGender.setPicker(genders);
        if (gender.equals("女")) {
            pvGender.setSelectOptions(1);
        }
        pvGender.show();
    }

    /*** 年龄选择器 ***/
    private void showDatePickView() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this range starts on 1 February 1910 and ends now.
        // The picker opens on the fixed default date from toDate.
        startDate.set(1910, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(System.currentTimeMillis()));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(toDate());
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The presenter turns the picked birth date into the age text and hasAge is set
                // before the button state is recomputed.
                tvAge.setText(iPresenter.age(date));
                ((DemandPresenter) iPresenter).hasAge = true;
                changeBtnColor(iPresenter.commitBtnStatus());
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("", "", "", "", "", "").setOutSideCancelable(true).setDate(selectedDate).setCancelColor(Color.RED).setSubmitColor(Color.RED).setRangDate(startDate, endDate).build();
        pvTime.show();
    }

    //设置日期
    private Date toDate() {
        // If parsing the fixed date fails, the current date is returned.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.parse("1992-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void changeBtnColor(boolean b) {
        // Each step can only turn the presenter's verdict b off. The area must not be empty or one
        // of two placeholder texts, and the detail address must not be empty; type 2 also needs a
        // street, and an age is always required. Example: b true, sType 2, area and detail filled,
        // street empty gives hasStreet false, so the button is disabled and gray.
        boolean hasArea = tvAddArea.getText().toString().equals("") || tvAddArea.getText().toString().equals("请选择") || tvAddArea.getText().toString().equals("小区/写字楼/学校等") || etAddAreaDetails.getText().toString().equals("") ? false : b;

        boolean hasStreet = sType == 2 && tvStreet.getText().toString().equals("") ? false : hasArea;

        boolean hasAge = TextUtils.isEmpty(tvAge.getText()) ? false : hasStreet;

        if (hasAge) {
            btnCommit.setEnabled(true);
            btnCommit.setBackgroundResource(R.drawable.bg_corners_red_soild);
        } else {
            btnCommit.setEnabled(false);
            btnCommit.setBackgroundResource(R.drawable.bg_corners_gray);
        }
    }

    // Builds the file model from a loaded bean in the background; onPostExecute then runs
    // initAddrSelect on the main thread.
    class addrSelectFileBeanAsyncTask extends AsyncTask<String, Integer, String> {
        AddrSelectFileBean selectFileBean;
        addrSelectFileBeanAsyncTask(AddrSelectFileBean b){
            selectFileBean = b;
        }
        @Override
        protected String doInBackground(String... params) {
            addrSelectFileModel = new DemandFileModelImpl();
            addrSelectFileModel.setModel(selectFileBean);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            initAddrSelect();
            if (!isCancelled())
                cancel(true);
        }
    }

    // Maps each watched field to one presenter flag that is true when the text is non-empty, then
    // recomputes the button. hasAddress is also set by selectArea and selectTownship, so the most
    // recent event decides it.
    class DemandTextWatcher implements TextWatcher {
        EditText t;
        private final static int NAME = 0, PHONE = 1, DETAIL = 2;
        int type;

        DemandTextWatcher(EditText v, int s) {
            t = v;
            type = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case NAME:
                    ((DemandPresenter) iPresenter).hasName = t.getText().toString().length() < 1 ? false : true;
                    break;
                case PHONE:
                    ((DemandPresenter) iPresenter).hasPhone = t.getText().toString().length() < 1 ? false : true;
                    break;
                case DETAIL:
                    ((DemandPresenter) iPresenter).hasAddress = t.getText().toString().length() <= 0 ? false : true;
                    break;
            }
            changeBtnColor(iPresenter.commitBtnStatus());
        }
    }

    private class NumWatcher implements TextWatcher {
        private int position;
        ArrayList<DemandInfoBean.ListBean> goodsList;

        NumWatcher(int pos, ArrayList<DemandInfoBean.ListBean> list) {
            position = pos;
            goodsList = list;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText e = editTextList.get(position);
            int limit = db.getList().get(position).getLimitNum();
            // Clearing the field resets it to "1". That setText re-enters this method with "1",
            // which takes the else branch; plus stays enabled when there is no limit or the limit
            // is above 1.
            if (e.getText().toString().equals("")) {
                if (!e.getText().toString().equals("0")) {
                    e.setText("1");
                    ((LinearLayout) e.getParent()).findViewById(R.id.iv_demand_minus).setEnabled(false);
                    if (limit == -1 || limit > 1) {
                        setPlusMinusStatus(e, 1);
                    }
                    db.getList().get(position).setQuantity(1);
                }
            } else {    //超过限购数量时回退到上限
                // A value over the limit is cut back to the limit (limit 5, typing 8 gives "5"),
                // minus-only status is set and a toast shown. The nested call stores 5, and the
                // parse below reads the corrected text; a limit of -1 skips the check.
                if (Integer.valueOf(e.getText().toString()) > limit && limit != -1) {
                    e.setText(String.format("%d", limit));
                    setPlusMinusStatus(editTextList.get(position), 2);
                    ToastUtil.showToast("每人限登记" + limit + "件");
                }
                db.getList().get(position).setQuantity(Integer.parseInt(e.getText().toString()));
            }
        }
    }

    // Steps the quantity with limits. Plus does nothing at the limit, stops at 999 with a toast,
    // and on reaching the limit switches to minus-only with a toast; for example, limit 3 and
    // quantity 2 gives 3. Minus never goes below 1: reaching 1 leaves only plus enabled, and
    // otherwise both are enabled when below the limit or unlimited.
    private class NumClick implements View.OnClickListener {
        private int position;
        ArrayList<DemandInfoBean.ListBean> goodsList;

        NumClick(int pos, ArrayList<DemandInfoBean.ListBean> list) {
            position = pos;
            goodsList = list;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            int nowNum = goodsList.get(position).getQuantity();
            int limit = goodsList.get(position).getLimitNum();
            if (i == R.id.iv_demand_plus) {
                if (nowNum != limit) {
                    if (nowNum == 999) {
                        ToastUtil.showToast("商品数量不可大于999件");
                    } else {
                        nowNum++;
                        if (nowNum == limit && limit != -1) {
                            setPlusMinusStatus(editTextList.get(position), 2);
                            ToastUtil.showToast("每人限登记" + limit + "件");
                        } else {
                            setPlusMinusStatus(editTextList.get(position), 3);
                        }
                        setGoodsNum(position, nowNum);
                    }
                }
            } else if (i == R.id.iv_demand_minus) {
                if (nowNum > 1) {
                    nowNum--;
                }
                if (nowNum == 1) {
                    setPlusMinusStatus(editTextList.get(position), 1);
                    setGoodsNum(position, nowNum);
                } else {
                    if (nowNum < limit || limit == -1) {
                        setPlusMinusStatus(editTextList.get(position), 3);
                    }
                    setGoodsNum(position, nowNum);
                }
            }
        }
    }
}
