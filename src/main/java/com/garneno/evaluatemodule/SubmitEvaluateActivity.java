/*
 * Screen for rating an order: it shows the order's goods images and header, a star rating,
 * selectable tags and a text box, and sends the result to a presenter. initData reads the order
 * from the intent, initView binds the views, initListener forwards rating, tag and text events,
 * and initPresenter creates the presenter and asks it to load. The presenter answers through the
 * View methods such as setTagAdapter and setGoodImgs. initListener needs the views bound by
 * initView, and the listeners and onRelease assume initPresenter has run.
 */
package com.garneno.evaluatemodule;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.basemodule.BaseActivity;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.utilsmodule.GlideHelper;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class SubmitEvaluateActivity extends BaseActivity implements SubmitEvaluateContract.View {


    /*******************************
     * 全局变量
     ************************************/
    public static final int MAX_NUM_OF_EVALUATE_TEXT = 140;

    /*******************************
     * 特殊布局
     ************************************/

    private DefaultLayout layout_def;
    /**
     * The order passed in under "ORDERVO". It is used for loading, for the id sent on submit, and
     * for the header texts in setGoodImgs.
     */
    private ToEvaluateInfoModel model;

    /*******************************
     * P,M,V
     ************************************/
    private SubmitEvaluateContract.Presenter iPresenter;

    @Override
    protected void initData() throws NullPointerException {
        model = (ToEvaluateInfoModel) getIntent().getExtras().getSerializable("ORDERVO");
        tag = "200057";
        // pageId is replaced only when the order and its id are present; otherwise it keeps its
        // inherited value.
        if (model != null && !TextUtils.isEmpty(model.getOrderId()))
            pageId = model.getOrderId();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_submit_evaluate;
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView() {

        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        // Any click on the default layout builds a new presenter and loads the order again.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });
        // The left title button acts like the back key; the right one does nothing.
        initTitle(2, R.string.title_SubmitEvaluateActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        iv_good_img_1 = (ImageView) findViewById(R.id.iv_good_img_1);
        iv_good_img_2 = (ImageView) findViewById(R.id.iv_good_img_2);
        iv_good_img_3 = (ImageView) findViewById(R.id.iv_good_img_3);
        tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        ftl_evaluate_tags = (FlowTagLayout) findViewById(R.id.ftl_evaluate_tags);
        // multi-select tag mode
        ftl_evaluate_tags.setTagCheckedMode(2);

        et_evaluate_text = (EditText) findViewById(R.id.et_evaluate_text);
        tv_evaluate_text_count = (TextView) findViewById(R.id.tv_evaluate_text_count);
        tv_evaluate_rating_des = (TextView) findViewById(R.id.tv_evaluate_rating_des);
        rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);

        tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);


    }


    @Override
    protected void initListener() {
        // The activity itself is the click listener, so the submit button is handled in onClick
        // below.
        findViewById(R.id.btn_submit_evaluate).setOnClickListener(this);
        ftl_evaluate_tags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                iPresenter.setOnTagItemSelect(parent, selectedList);
            }
        });
        et_evaluate_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the character count of the current text, e.g. 12 characters
                // gives "12/140".
                setEvaluateTextCount(s.toString().length());
            }
        });
        rb_evaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The new rating goes to the presenter, which reports back through
                // setEvaluateRatingDes, setEvaluateRatingStar and setTagAdapter.
                iPresenter.setOnRatingChange(RatingCount);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // A new presenter is made with this view each time, and loading starts from the order in
        // model.
        iPresenter = new SubmitEvaluatePresenter(this);
        iPresenter.startToloadData(model);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class still handles its own views.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_submit_evaluate) {
            // Needs a non-null model and presenter; the comment text is sent as typed, with no
            // trimming.
            iPresenter.submitEvaluate(model.getOrderId(), et_evaluate_text.getText().toString());
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    /******************************
     * 生命周期
     **************************/

    @Override
    public void onRelease() {
        // Expects initPresenter to have run, since iPresenter is used without a null check.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has handled its destroy step.
        onRelease();
    }

    private FlowTagLayout ftl_evaluate_tags;
    private TextView tv_evaluate_text_count;
    private EditText et_evaluate_text;
    private TextView tv_evaluate_rating_des;
    private RatingBar rb_evaluate;
    private TextView tv_goods_num;
    private ImageView iv_good_img_1;
    private ImageView iv_good_img_2;
    private ImageView iv_good_img_3;

    private TextView tv_pharmacy_name;
    private TextView tv_order_time;
    private TextView tv_order_amount;


    @Override
    public void setEvaluateRatingDes(String val) {
        tv_evaluate_rating_des.setText(val);
    }

    @Override
    public void setEvaluateRatingStar(float val) {
        rb_evaluate.setStar(val);
    }

    @Override
    public void setEvaluateTextCount(int val) {
        tv_evaluate_text_count.setText(val + "/" + MAX_NUM_OF_EVALUATE_TEXT);
    }

    @Override
    public void setTagAdapter(SubmitEvaluateTagAdapter adapter) {
        ftl_evaluate_tags.setAdapter(adapter);
    }

    @Override
    public void setGoodImgs(List<String> imgUrls) {
        // The goods count in the header is the full list size, even when more than three URLs
        // arrive.
        tv_goods_num.setText("全部" + imgUrls.size() + "件商品");
        // Fills at most three slots: 0 URLs loads nothing, 1 to 3 fill that many, and for 4 or
        // more the default case loads only the first three.
        switch (imgUrls.size()) {
            case 0:
                break;
            case 1:
                loadImg(iv_good_img_1, imgUrls.get(0));
                break;
            case 2:
                loadImg(iv_good_img_1, imgUrls.get(0));
                loadImg(iv_good_img_2, imgUrls.get(1));
                break;
            case 3:
                loadImg(iv_good_img_1, imgUrls.get(0));
                loadImg(iv_good_img_2, imgUrls.get(1));
                loadImg(iv_good_img_3, imgUrls.get(2));
                break;
            default:
                loadImg(iv_good_img_1, imgUrls.get(0));
                loadImg(iv_good_img_2, imgUrls.get(1));
                loadImg(iv_good_img_3, imgUrls.get(2));
                break;
        }
        tv_pharmacy_name.setText(model.getPharmacyName());
        // Keeps the first 10 characters when the time string is longer than 9, e.g. a 19-character
        // value shows characters 0 to 9; shorter values show empty text.
        tv_order_time.setText(model.getCreatetime().length() > 9 ? model.getCreatetime().substring(0, 10) : "");
        // Appending "" turns the amount into a String for the TextView.
        tv_order_amount.setText(model.getFinalAmount() + "");

    }

    public void loadImg( ImageView image, String url) {
        // A slot becomes visible only when an image is loaded into it, so slots without a URL keep
        // their layout visibility.
        if (image.getVisibility() != View.VISIBLE)
            image.setVisibility(View.VISIBLE);
        GlideHelper.setImage(image,url);
    }

}
