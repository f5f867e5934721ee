/*
 * Screen where the user rates an order, picks tags, writes text and submits the review. The
 * activity holds the views and forwards input: rating changes, tag selections and the submit click
 * all go to the presenter. The presenter loads the level and tag data over the network and calls
 * back through the View methods to fill the images, the tag list and the labels. The order
 * snapshot read from the intent in initData goes to the presenter and also fills the pharmacy,
 * time and amount labels directly. onDestroy releases the presenter.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;

import java.text.MessageFormat;
import java.util.List;

/**
 * 商品评价界面
 */
public class SubmitEvaluateActivity extends BaseActivity implements SubmitEvaluateContract.View {
    /**
     * Used as the denominator of the character-count label, so 25 typed characters read "25/140".
     */
    public static final int MAX_NUM_OF_EVALUATE_TEXT = 140;
    private RatingBar rb_evaluate;
    private TextView tv_evaluate_rating_des;
    private TextView tv_evaluate_text_count;
    private EditText et_evaluate_text;
    private FlowTagLayout ftl_evaluate_tags;
    private Button btn_submit_evaluate;
    private SubmitEvaluateContract.Presenter iPresenter;
    private ToEvaluateInfoModel model;
    private ImageView iv_good_img_1, iv_good_img_2, iv_good_img_3;
    private TextView tv_goods_num;
    private TextView tv_pharmacy_name;
    private TextView tv_order_time;
    private TextView tv_order_amount;
    private DefaultLayout layout_def;

    @Override
    protected void initData() throws NullPointerException {
        // With no extras on the intent this dereference throws NullPointerException. The "ORDERVO"
        // extra must hold a ToEvaluateInfoModel.
        model = (ToEvaluateInfoModel) getIntent().getExtras().getSerializable("ORDERVO");
        tag = "200057";
        // pageId keeps its inherited value unless the order id is non-empty.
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
        // Clicking the placeholder layout calls initPresenter again, which replaces the presenter
        // and reloads the evaluation info from scratch.
        layout_def.setClick(
                new DefaultLayout.defaultClick() {
                    @Override
                    public void click(int RES_ID) {
                        initPresenter();
                    }
                }
        );
        initTitle(2, R.string.title_SubmitEvaluateActivity, new titleClick() {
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
        // multiple tags may be checked
        ftl_evaluate_tags.setTagCheckedMode(2);
        et_evaluate_text = (EditText) findViewById(R.id.et_evaluate_text);
        tv_evaluate_text_count = (TextView) findViewById(R.id.tv_evaluate_text_count);
        tv_evaluate_rating_des = (TextView) findViewById(R.id.tv_evaluate_rating_des);
        rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);
        tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);
        btn_submit_evaluate = (Button) findViewById(R.id.btn_submit_evaluate);
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener; onClick filters on the submit button id.
        btn_submit_evaluate.setOnClickListener(this);
        ftl_evaluate_tags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Passes the positions of all currently checked tags; the presenter rebuilds its
                // label list from scratch on every call.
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
                // Measures the whole text after each edit, so deletions and pastes also update the
                // count label.
                setEvaluateTextCount(s.toString().length());
            }
        });
        rb_evaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Any rating change enables submit; the presenter still rejects a rating that
                // truncates to 0.
                iPresenter.setOnRatingChange(RatingCount);
                btn_submit_evaluate.setEnabled(true);
            }
        });

    }

    @Override
    protected void initPresenter() {
        // Each call makes a fresh presenter. The listeners read the iPresenter field at event
        // time, so they reach the new one, and earlier rating and tag choices are dropped.
        iPresenter = new SubmitEvaluatePresenter(this);
        iPresenter.startToloadData(model);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_submit_evaluate) {
            // Reads the order id from the intent model at click time; the presenter validates the
            // rating and sends the request.
            iPresenter.submitEvaluate(model.getOrderId(), et_evaluate_text.getText().toString());

        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Requires initPresenter to have set iPresenter; the field is cleared afterwards.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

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
        // MessageFormat fills both placeholders, so a count of 25 gives "25/140".
        tv_evaluate_text_count.setText(MessageFormat.format("{0}/{1}", val, MAX_NUM_OF_EVALUATE_TEXT));
    }

    @Override
    public void setTagAdapter(SubmitEvaluateTagAdapter mTagAdapter) {
        ftl_evaluate_tags.setAdapter(mTagAdapter);
    }

    @Override
    public void setGoodImgs(List<String> imgUrls) {
        // The header counts every URL even though at most three thumbnails are filled; five items
        // read 全部5件商品 with images 1 to 3.
        tv_goods_num.setText(MessageFormat.format("全部{0}件商品", imgUrls.size()));
        // Each case fills image views in order, and the default case takes the first three URLs
        // when there are more than three. Views that receive no URL keep whatever visibility they
        // already had.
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
        }
        tv_pharmacy_name.setText(model.getPharmacyName());
        // Shows the first ten characters of createtime, so a 19-character timestamp is cut to its
        // leading 10. A string of 9 or fewer characters shows as empty.
        tv_order_time.setText(model.getCreatetime().length() > 9 ? model.getCreatetime().substring(0, 10) : "");
        tv_order_amount.setText(String.format("¥ %s", model.getFinalAmount()));
    }

    public void loadImg(ImageView image, String url) {
        // Only slots that receive a URL are forced visible before Glide loads the image.
        if (image.getVisibility() != View.VISIBLE)
            image.setVisibility(View.VISIBLE);
        GlideHelper.setImage(image, url);
    }
}
