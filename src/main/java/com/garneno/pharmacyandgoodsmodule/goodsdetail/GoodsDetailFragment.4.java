package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleActivity;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.viewpagerindicator.CirclePageIndicator;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.NoScrollViewPager;
import com.orhanobut.dialogplus.DialogPlus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is the goods detail page: the picture/video pager, flash-sale bars and countdowns,
 * same-class goods when out of stock, and links into the host's other pages.
 */
public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {
    private NoScrollViewPager mVpImages;
    private TextView tv_img_index;
    private CirclePageIndicator mPagerIndicator;//自定义的ViewPager指示器对象
    private View ll_sameclass;
    private TextView tv_sameclass_more;
    private LinearLayout ll_sameclass_goods;
    private boolean hasNotice = false;
    private List<GoodsTreatmentModel.DataBean.RecommendListBean> sameclassGoods;
    //现价
    private TextView tv_price;

    private View ll_spec;
    private TextView tv_spec;

    private View ll_to_purchase;
    private TextView tv_goods_instruction;
    private TextView tv_goods_instruction_namebar;
    private TextView tv_asks_all;

    private Button bt_goods_collection_namebar;

    private GoodsDetailInfoFragment parentFragment;

    private CountDownUtils.CountDownCallBack countDownCallBack;
    private GoodsDetailImagePagerAdapter pagerAdapter;
    private TextView tv_tab_img, tv_tab_video;
    private View ll_video_time;
    private TextView tv_video_time;
    private boolean hasVideo = false;

    private GoodsDetailContract.Presenter presenter;
    private CountDownUtils.CountDownCallBack countDownPreCallBack;

    private View ll_salebar_prepare;
    private ImageView iv_set_notice_salebar_prepare;
    private TextView tv_goods_price_salebar_prepare;
    private TextView tv_time_salebar_prepare;

    private GoodsActivity activity;

    private View v_line_set_notice_salebar_prepare;
    private LinearLayout mLlFlash;
    private DialogPlus beforeBuyDlg;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_flash) {//点击闪购
        } else if (id == R.id.bt_goods_collection//收藏
                || id == R.id.bt_goods_collection_namebar) {
            clickCollection();
        } else if (id == R.id.ll_coupons) {//优惠券
            // Tracking runs only when the tracker instance exists. The value list must keep the
            // same order and count (11) as the key list.
            if (ZhugeUtils.getInstance()!=null){
                //点击选择【优惠券】_商品详情页，{ "药品名称","药品金额","套餐名称","套餐id","药品品牌","药品一级分类","药品二级分类","药品三级分类","药店分类","药品标识","sku"}
                ZhugeUtils.getInstance().eventTrack("点击选择【优惠券】_商品详情页", Arrays.asList("药品名称","药品金额","套餐名称","套餐id","药品品牌","药品一级分类","药品二级分类","药品三级分类","药店分类","药品标识","sku"), Arrays.asList(presenter.getPModelImpl().getGoodsBaseModel().getGoodsName()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getPrice()+""
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGroupName()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGroupId()+""
                        ,presenter.getPModelImpl().getGoodsBaseModel().getBrandName()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getPharmacy().getPharmacySource()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getBrief()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getBn()));
            }
            toShowCoupons();
        } else if (id == R.id.ll_promotions) {//促销活动
            toShowActivities();
        } else if (id == R.id.ll_pharmacy) {//药店
            toPharmacyActivity();
        } else if (id == R.id.ll_pharmacy_services) {//药店服务
        } else if (id == R.id.ll_unions) {//套餐
            presenter.getUnionData();
        } else if (id == R.id.ll_comments) {//查看全部评论
            toComment();
        } else if (id == R.id.ll_spec) {//点击维度_选择规格型号
            beforeBuyDlg(0);
        } else if (id == R.id.ll_to_purchase) {//内购专题
            startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web")).putExtra("title", "").putExtra("hideLfteBtn", true).putExtra("url", presenter.getPModelImpl().getInternalPurchaseSpecialUrl()));
            if (ZhugeUtils.getInstance()!=null){
                ZhugeUtils.getInstance().eventTrack("进入内购专题页_商品详情页", null, null);
            }
        } else if (id == R.id.tv_goods_instruction//说明书
                || id == R.id.tv_goods_instruction_namebar) {
            // This switches the host's content pager to page 1 (instructions), then collapses the
            // top bar. Any failure is ignored and the page stays as it was.
            try {
                getBaseAct().getVpContent().setCurrentItem(1);
                getBaseAct().setInstructionToSpecPage();
                setTopBar(false);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_asks_all) {
            try {
                // Page 2 of the host's content pager holds the questions. Failures are ignored.
                getBaseAct().getVpContent().setCurrentItem(2);
                setTopBar(false);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_sameclass_more) {
            // The expand/collapse state is read from the button text, so both strings here and
            // below must match exactly.
            if ("查看更多同类商品".equals(tv_sameclass_more.getText().toString())) {
                tv_sameclass_more.setText("收起同类商品");
                tv_sameclass_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_gray, 0);
                setSameclassMore(true);
            } else {
                tv_sameclass_more.setText("查看更多同类商品");
                tv_sameclass_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                setSameclassMore(false);
            }
        } else if (id == R.id.ll_video_time) {
            // Page 0 is the video page only when hasVideo is set.
            if (hasVideo && null != mVpImages && mVpImages.getChildCount() > 0) {
                mVpImages.setCurrentItem(0);
            }
        } else if (id == R.id.iv_set_notice_salebar_prepare) {
            //闪购预售提醒设置
            activity.toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    // This runs only after login. It sends "1" when hasNotice is set and "0"
                    // otherwise, with the purchase id from the model.
                    presenter.setRemind(hasNotice ? 1 + "" : 0 + "", ((GoodsDetailContract.ModelImpl) presenter.getPModelImpl()).getPurchaseId());
                }
            });
        }
    }


    //切换图文或者视频的标签
    private void setImgVideoTab(boolean isVideo) {
        if (isVideo) {//视频
            tv_tab_img.setTextColor(getResources().getColor(R.color.main_color));
            tv_tab_img.setBackgroundResource(R.drawable.bg_goods_img_video_white_r);
            tv_tab_video.setTextColor(getResources().getColor(R.color.white));
            tv_tab_video.setBackgroundResource(R.drawable.bg_goods_img_video_red_l);
        } else {
            tv_tab_img.setTextColor(getResources().getColor(R.color.white));
            tv_tab_img.setBackgroundResource(R.drawable.bg_goods_img_video_red_r);
            tv_tab_video.setTextColor(getResources().getColor(R.color.main_color));
            tv_tab_video.setBackgroundResource(R.drawable.bg_goods_img_video_white_l);
        }
    }

    //是否显示更多商品,显示自动隐藏"查看更多"的按钮,或者显示"查看更多"的按钮
    public void setSameclassMore(boolean showMore) {
        //只有无库存时才显示同类商品
        if (presenter.getPModelImpl().getStore() > 0 //有库存
                || null == sameclassGoods || sameclassGoods.size() <= 0) {//同类数量为空
            ll_sameclass.setVisibility(View.GONE);
        } else {
            ll_sameclass.setVisibility(View.VISIBLE);
            if (sameclassGoods.size() < 4) {//<4
                tv_sameclass_more.setVisibility(View.GONE);
                setSameclassGoodsItem(sameclassGoods.size());
            } else {
                tv_sameclass_more.setVisibility(View.VISIBLE);
                if (showMore) {//显示更多
                    setSameclassGoodsItem(sameclassGoods.size());
                } else {
                    setSameclassGoodsItem(3);
                }
            }
        }
    }

    //显示同类商品
    public void setSameclassGoodsItem(int size) {
        // A size above the list length does nothing. The rows are cleared first so repeated calls
        // don't stack items.
        if (size <= sameclassGoods.size()) {
            ll_sameclass_goods.removeAllViews();
            for (int i = 0; i < size; i++) {
                final GoodsTreatmentModel.DataBean.RecommendListBean itemGoodsBean = sameclassGoods.get(i);
                View itemView = LayoutInflater.from(getBaseAct()).inflate(R.layout.item_sameclass_goods, null);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(sameclassGoods.get(i).getSkuTitle());
                ((TextView) itemView.findViewById(R.id.tv_spec)).setText(sameclassGoods.get(i).getSpecification());
                NumberUtils.setFormatPrice(((TextView) itemView.findViewById(R.id.tv_price))
                        , "¥" + NumberUtils.subTwoAfterDotF(sameclassGoods.get(i).getSalePrice() + ""));
                //设置主图片
                GlideHelper.loadmainImg(sameclassGoods.get(i).getMainImageUrl(), ((ImageView) itemView.findViewById(R.id.iv_img)));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ids are passed as strings by prefixing "" to them.
                        getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/goods"))
                                .putExtra("pharmacyId", "" + itemGoodsBean.getPharmacyId())
                                .putExtra("goodsId", "" + itemGoodsBean.getGoodsId())
                                .putExtra("goodsfromgoods", "" + getBaseAct().getGoodsName())
                                .putExtra("goodsfrom", "点击同类商品_商品详情页")
                                .putExtra("goodslistimg", itemGoodsBean.getMainImageUrl()));
                    }
                });
                ll_sameclass_goods.addView(itemView);
            }
        }
    }

    @Override
    public void hasData(boolean hasData, int widgetIndex) {
        if (!hasData) {//没获取到数据,显示网络错误的控件
            parentFragment.showErrorView(View.VISIBLE, widgetIndex);
        } else {
            parentFragment.showErrorView(View.GONE, widgetIndex);
        }
    }

    @Override
    public void setPurchase(boolean hasPurchase, boolean isPurchasePrepare, boolean isWarn, boolean canWarn) {

        // There are three states: no flash sale hides both bars, prepare shows only the prepare
        // bar, and running shows only the flash bar.
        if (!hasPurchase) {//不是闪购
            mLlFlash.setVisibility(View.GONE);
            ll_salebar_prepare.setVisibility(View.GONE);
        } else {
            if (isPurchasePrepare) {
                mLlFlash.setVisibility(View.GONE);
                ll_salebar_prepare.setVisibility(View.VISIBLE);
                setFlashsaleNotice(isWarn);
                // canWarn controls the notice icon and its divider as one unit.
                iv_set_notice_salebar_prepare.setVisibility(canWarn?View.VISIBLE:View.GONE);
                v_line_set_notice_salebar_prepare.setVisibility(canWarn?View.VISIBLE:View.GONE);
            }else{
                mLlFlash.setVisibility(View.VISIBLE);
                ll_salebar_prepare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownCallBack != null) {
            // Each countdown is stopped with the view and callback it was started with. A callback
            // is null only if its countdown never started.
            CountDownUtils.sotpCountDown(new WeakReference<>((View) mLlFlash), countDownCallBack);
        }
        if (null!=countDownPreCallBack){
            CountDownUtils.sotpCountDown(new WeakReference<>((View) ll_salebar_prepare), countDownPreCallBack);
        }
        CouponShowUtils.clear();
    }

    @Override
    public void setPurchaseTimes(long mEndSecond) {
        // The countdown only starts for a positive time. When it ends, finishShow reloads through
        // initPresenter to pick up the next state.
        if (mEndSecond > 0) {// 有秒杀时间 需要做倒计时显示
            countDownCallBack = new CountDownUtils.CountDownCallBack() {
                @Override
                public void nextShow(CountDownUtils.TimeUnit timeUnit, View viewContainer) {
                    TextView tv_time_1 = (TextView) viewContainer.findViewById(R.id.tv_time_1);
                    TextView tv_time_2 = (TextView) viewContainer.findViewById(R.id.tv_time_2);
                    TextView tv_time_3 = (TextView) viewContainer.findViewById(R.id.tv_time_3);
                    String day = NumberUtils.addToTwoNumber(timeUnit.getmDay());
                    // The hour field is total hours including whole days (days * 24 + hours), so 1
                    // day 3 hours shows "27" and the minute and second fields follow it.
                    String hour = NumberUtils.addToTwoNumber(timeUnit.getmDay() * 24 + timeUnit.getmHour());
                    String minute = NumberUtils.addToTwoNumber(timeUnit.getmMinute());
                    String second = NumberUtils.addToTwoNumber(timeUnit.getmSecond());
                    tv_time_1.setText(hour + ":");
                    tv_time_2.setText(minute + ":");
                    tv_time_3.setText("" + second);
                }

                @Override
                public void finishShow(View viewContainer) {
                    //重新请求数据 刷新子布局 (判断已经开始,下一个秒杀开始时间,)
                    initPresenter();
                }
            };
            // The countdown holds its container through a WeakReference. onDestroy stops it with
            // the same container and callback.
            CountDownUtils countDownUtils = new CountDownUtils(mEndSecond, new WeakReference<>((View) mLlFlash), countDownCallBack);
            countDownUtils.start();

        }
    }
    //设置闪购价格现价
    public void setFlashsalePreparePrice(float razor) {
        tv_goods_price_salebar_prepare.setText("¥" + NumberUtils.subTwoAfterDotF(razor));
    }

    //设置闪购预售倒计时

    public void setFlashsalePrepare(long mStartSecond, String front_show_time, long noticeEndSecond) {
        // A null anywhere in the model chain or a parse failure lands in the catch, and the
        // prepare bar is left as it was.
        try {
            //秒杀开始时间为空，则不显示
            if (!TextUtils.isEmpty(presenter.getPModelImpl().getGoodsPmtModel().getData().getPurchase_begin_time())) {

                // "Tomorrow's end" is worked out from the server's nowdate, not the device clock.
                // A start later than that shows front_show_time instead of a countdown.
                long curentTimeEndSecond = TimeUtils.getMillisNextDayFinish(TimeUtils.getTimeByString(presenter.getPModelImpl().getGoodsPmtModel().getData().getNowdate(), "yyyy-MM-dd HH:mm:ss"));
                long mStartTimeFromStart = TimeUtils.getTimeByString(presenter.getPModelImpl().getGoodsPmtModel().getData().getPurchase_begin_time(), "yyyy-MM-dd HH:mm:ss");
                if (noticeEndSecond > 0) {
                    // This timer acts only on finish. It hides the notice icon and its divider
                    // together, and the 1000 ms ticks do nothing.
                    CountDownTimer countDownTimer = new CountDownTimer(noticeEndSecond, 1000L) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            iv_set_notice_salebar_prepare.setVisibility(View.GONE);
                            v_line_set_notice_salebar_prepare.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();

                }
                // mStartSecond is checked first, so a zero or negative value hides the bar even
                // when a start time exists.
                if (mStartSecond <= 0) {//未开始或者已经结束 什么都不显示
                    ll_salebar_prepare.setVisibility(View.GONE);
                } else if (mStartTimeFromStart > curentTimeEndSecond) {//开始时间晚于明天结束时间
                    ll_salebar_prepare.setVisibility(View.VISIBLE);
                    tv_time_salebar_prepare.setText(front_show_time);
                } else {
                    ll_salebar_prepare.setVisibility(View.VISIBLE);

                    countDownPreCallBack = new CountDownUtils.CountDownCallBack() {
                        @Override
                        public void nextShow(CountDownUtils.TimeUnit timeUnit, View viewContainer) {
                            String day = NumberUtils.addToTwoNumber(timeUnit.getmDay());
                            // Hours include whole days as in the sale countdown: 2 days 5 hours
                            // shows "距开始53:mm:ss".
                            String hour = NumberUtils.addToTwoNumber(timeUnit.getmDay() * 24 + timeUnit.getmHour());
                            String minute = NumberUtils.addToTwoNumber(timeUnit.getmMinute());
                            String second = NumberUtils.addToTwoNumber(timeUnit.getmSecond());
                            tv_time_salebar_prepare.setText("距开始" + hour + ":" + minute + ":" + second);
                        }

                        @Override
                        public void finishShow(View viewContainer) {
                            //重新请求数据 刷新子布局 (判断已经开始,下一个秒杀开始时间,)
                            initPresenter();
                        }
                    };
                    CountDownUtils countDownUtils = new CountDownUtils(mStartSecond, new WeakReference<>((View) ll_salebar_prepare), countDownPreCallBack);
                    countDownUtils.start();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击跳转去闪购
    @Override
    public void toFlashActivity() {
        startActivity(new Intent(getBaseAct(), FlashSaleActivity.class));
    }


    public void setBigFlashImgUrl(String bigFlashImgUrl, String flashFrameImg) {
        // pagerAdapter is created in setGoodPictures, so that must run first. An empty url leaves
        // the adapter unchanged.
        if (!TextUtils.isEmpty(bigFlashImgUrl)) {
            pagerAdapter.setBigFlashUrl(bigFlashImgUrl, flashFrameImg);
        }
    }


    public void setVideoTime(String timeLong) {
        // The text changes only if it has a colon. Every colon becomes ′ and ″ is appended:
        // "12:34" shows "12′34″", and "1:02:03" shows "1′02′03″".
        if (!TextUtils.isEmpty(timeLong) && timeLong.contains(":")) {
            timeLong = timeLong.replace(":", "′");
            timeLong = timeLong + "″";
            tv_video_time.setText(timeLong);
        }
    }


    public void setVideoClose() {
        if (hasVideo) {
            // This goes back to the first picture, past the video page at 0, and only when more
            // than one child view exists.
            if (mVpImages.getChildCount() > 1)
                mVpImages.setCurrentItem(1);
        }
    }

    @Override
    public void setGoodPictures(List<String> goodsImages, List<String> goodsBigImages, String video) {
        // A new adapter is built on each call, so the earlier flash image set through
        // setBigFlashImgUrl must be set again afterwards.
        pagerAdapter = new GoodsDetailImagePagerAdapter(getBaseAct());
        List<String> goodsVideoImages = new ArrayList<>();
        goodsVideoImages.addAll(goodsImages);
        // A video counts only if the string contains "http". Any other non-empty value is treated
        // as no video.
        this.hasVideo = !TextUtils.isEmpty(video) && video.contains("http");
        if (hasVideo) {//如果有视频,则第一张设置为视频图
            tv_img_index.setVisibility(View.GONE);

            if (null != goodsImages && goodsImages.size() > 0) {
                // With a video, the first image is repeated at index 0 as the video page, so the
                // pager has one page more than goodsImages. For example, 3 images give 4 pages.
                // With no images, "" keeps a video page at index 0.
                goodsVideoImages.add(0, goodsImages.get(0));
            } else {
                goodsVideoImages.add(0, "");
            }
        } else {
            tv_img_index.setVisibility(View.VISIBLE);
            // The "1/n" index is shown only without a video, because with a video the page
            // positions are shifted by one.
            tv_img_index.setText("1/" + goodsImages.size());
        }
        pagerAdapter.setImgList(goodsVideoImages, goodsBigImages, video);
        mVpImages.setAdapter(pagerAdapter);
        // This is decided from goodsImages, not the pager list, so a video plus one image still
        // hides the indicator and the index text.
        if (null != goodsImages && goodsImages.size() <= 1) {
            mPagerIndicator.setVisibility(View.GONE);//只有一张图片的情况下隐藏指示器
            tv_img_index.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setViewPager(mVpImages);//为ViewPager绑定指示器
        }
        // Page 0 is the video page, so the pager opens on page 1, the first picture. It only jumps
        // when the pager already holds more than one child view.
        if (hasVideo) {//设置显示第二页
            if (mVpImages.getChildCount() > 1)
                mVpImages.setCurrentItem(1);
        }
    }
}
