package com.garneno.pharmacyandgoodsmodule.goodsdetail;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.ask.AskBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {
    public int treatPurchaseMaxNum;
    public int treatMaxCount;
    public int currGoodsTreatNum = 1;
    private SlidingTabLayout tl_brand_recommend;
    private NoScrollViewPager vp_brand_recommend;
    private ArrayList<BrandRecommendFragment> fragments;
    private BrandRecommendFragment fragment1;
    private BrandRecommendFragment fragment2;
    private GoodsDetailContract.Presenter presenter;

    private ImageView iv_set_notice_salebar_prepare;
    private boolean hasNotice = false;

    /**
     * Keeps hasNotice and the icon in step. When the notice is set, the icon offers to cancel it.
     */
    public void setFlashsaleNotice(boolean hasSet) {
        hasNotice = hasSet;
        iv_set_notice_salebar_prepare.setImageResource(hasSet ? R.drawable.ic_goods_flashsale_cancel_notice : R.drawable.ic_goods_flashsale_set_notice);
    }

    private View ll_asks;
    private View ll_ask_1;
    private View ll_ask_2;
    private TextView tv_ask_1;
    private TextView tv_ask_2;

    /**
     * Shows at most the first two questions. A null or empty list hides the whole block.
     */
    public void setAsks(ArrayList<AskBean.DataBean> askList) {
        if (askList != null && askList.size() > 0) {
            ll_asks.setVisibility(View.VISIBLE);

            if (askList.size() > 0) {
                tv_ask_1.setText(askList.get(0).getGoodsQuestion());
                ll_ask_1.setVisibility(View.VISIBLE);
            } else {
                ll_ask_1.setVisibility(View.GONE);
            }

            if (askList.size() > 1) {
                tv_ask_2.setText(askList.get(1).getGoodsQuestion());
                ll_ask_2.setVisibility(View.VISIBLE);
            } else {
                ll_ask_2.setVisibility(View.GONE);
            }
        } else {
            ll_asks.setVisibility(View.GONE);
        }
    }

    private List<GoodsTreatmentModel.DataBean.RecommendListBean> sameclassGoods;

    /**
     * The order matters. setTreatment runs before the tracking event, so currGoodsTreatNum in the
     * event already holds the quantity of the entry for this goods id.
     */
    public void setTreatmentMatchSameclass(GoodsTreatmentModel goodsTreatmentModel) {
        sameclassGoods = goodsTreatmentModel.getData().getRecommendList();
        setSameclassMore(false);

        setTreatment(goodsTreatmentModel.getData().getTreatmentList());
        setViewpageMatchByOnlyFrag(vp_match, goodsTreatmentModel.getData().getCombinationList());

        if (ZhugeUtils.getInstance() != null) {
            // This event is sent only when no scene type is set. The key and value lists are
            // paired by position, with twelve of each, so add or remove entries in both lists
            // together.
            if (TextUtils.isEmpty(getBaseAct().getSceneType())) {
                ZhugeUtils.getInstance().eventTrack("进入商品详情页",
                        Arrays.asList("药品名称", "药品金额", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类",
                                "药品三级分类", "药店分类", "药品标识", "sku", "疗程优惠数量"),
                        Arrays.asList(
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsName(),
                                presenter.getPModelImpl().getGoodsBaseModel().getPrice() + "",
                                presenter.getPModelImpl().getGoodsBaseModel().getGroupName(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                                presenter.getPModelImpl().getGoodsBaseModel().getBrandName(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree(),
                                presenter.getPModelImpl().getGoodsBaseModel().getPharmacy().getPharmacySource(),
                                presenter.getPModelImpl().getGoodsBaseModel().getBrief(),
                                presenter.getPModelImpl().getGoodsBaseModel().getBn(),
                                currGoodsTreatNum + "")
                );
            }
        } else {
            ZhugeUtils.getInstance().eventTrack("进入商品详情页",
                    Arrays.asList("药品名称", "药品金额", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类",
                            "药品三级分类", "药店分类", "药品标识", "sku", "疗程优惠数量", "抢购类型", "场次名称", "场次状态", "位置序号"),
                    Arrays.asList(
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsName(),
                            presenter.getPModelImpl().getGoodsBaseModel().getPrice() + "",
                            presenter.getPModelImpl().getGoodsBaseModel().getGroupName(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                            presenter.getPModelImpl().getGoodsBaseModel().getBrandName(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree(),
                            presenter.getPModelImpl().getGoodsBaseModel().getPharmacy().getPharmacySource(),
                            presenter.getPModelImpl().getGoodsBaseModel().getBrief(),
                            presenter.getPModelImpl().getGoodsBaseModel().getBn(),
                            currGoodsTreatNum + "",
                            getBaseAct().getSceneType(),
                            getBaseAct().getSceneName(),
                            getBaseAct().getSceneStatus(),
                            getBaseAct().getSceneIndex())
            );

        }
    }

    private View ll_match;

    public void setMatchShow(boolean matchShow) {
        ll_match.setVisibility(matchShow ? View.VISIBLE : View.GONE);
    }

    private FlowTagLayout ftl_treatment;
    /**
     * This is the count chosen on this screen. It is separate from currGoodsTreatNum, which is the
     * quantity of the entry matching this goods.
     */
    private int currTreatmentNum = 1;
    private int currTreatmentIndex = 0;
    private TextView tv_treatment_num;
    private List<GoodsTreatmentModel.DataBean.TreatmentListBean> treatmentList;
    private TextView tv_treatment_price;

    public int getCurrTreatmentNum() {
        return currTreatmentNum;
    }

    public GoodsTreatmentModel.DataBean.TreatmentListBean getCurrTreatment() {
        // Never returns null. If the list is missing or the index is past its end, a new empty
        // bean is returned instead.
        return treatmentList != null && currTreatmentIndex < treatmentList.size() ? treatmentList.get(currTreatmentIndex) : new GoodsTreatmentModel.DataBean.TreatmentListBean();
    }

    private View ll_treatment;
    private ImageView iv_treatment_minus;
    private ImageView iv_treatment_plus;
    private TextView tv_treatment_limit;

    public void setTreatment(List<GoodsTreatmentModel.DataBean.TreatmentListBean> list) {
        treatmentList = list;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // If several entries match the goods id, the last match wins. If none match,
                // currTreatmentIndex keeps its previous value, which starts at 0, and
                // currGoodsTreatNum is left unchanged.
                if (list.get(i).getGoodsId() == getBaseAct().getGoodsId()) {
                    currTreatmentIndex = i;
                    currGoodsTreatNum = list.get(i).getQuantity();
                }
            }

            ll_treatment.setVisibility(View.VISIBLE);
            ftl_treatment.setTagCheckedMode(1);
            ftl_treatment.setLines(10);
            TresatmentAdapter tresatmentAdapter = new TresatmentAdapter(getBaseAct(), list, currTreatmentIndex) {
                @Override
                public void selectChange(int select) {
                    currTreatmentIndex = select;
                    // Switching to another option resets the count to 1, or to 0 when that option
                    // has no stock.
                    currTreatmentNum = 1;
                    if (list.get(select).getStock() < 1) {
                        currTreatmentNum = 0;
                    }
                    tv_treatment_price.setText("金额：¥" + NumberUtils.subTwoAfterDotF(list.get(select).getSalePrice(currTreatmentNum) + ""));
                    tv_treatment_num.setText("" + currTreatmentNum);
                    //修改药品限购数量
                    treatPurchaseMaxNum = list.get(currTreatmentIndex).getSeckillLimit();
                    // The count is capped at 99 even when stock is larger. For example, stock 150
                    // gives 99 and stock 3 gives 3.
                    treatMaxCount = Math.min(99, list.get(currTreatmentIndex).getStock());

                    String l1 = "";
                    String l2 = "";
                    // "Only N left" appears only for stock 0 to 10. The purchase limit appears
                    // only when it is above 0. A comma is added only when both are present. For
                    // example, stock 5 and limit 2 give "仅剩5件,限购2件".
                    if (list.get(currTreatmentIndex).getStock() >= 0 && list.get(currTreatmentIndex).getStock() <= 10) {
                        l1 = "仅剩" + list.get(currTreatmentIndex).getStock() + "件";
                    }
                    if (list.get(currTreatmentIndex).getSeckillLimit() > 0) {
                        l2 = "限购" + list.get(currTreatmentIndex).getSeckillLimit() + "件";

                    }
                    if (l1.length() > 0 && l2.length() > 0) {
                        tv_treatment_limit.setText(l1 + "," + l2);
                    } else {
                        tv_treatment_limit.setText(l1 + l2);
                    }
                }
            };
            // This watcher copies every displayed count into the current bean and refreshes the
            // tags. Because it fires on every setText, it must be registered before the initial
            // count is written further down.
            tv_treatment_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text must parse as an integer. Every setText on tv_treatment_num in this
                    // class writes digits only.
                    list.get(currTreatmentIndex).setCurrTreatmentNum(Integer.valueOf(s.toString()));
                    tresatmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            ftl_treatment.setAdapter(tresatmentAdapter);
            tresatmentAdapter.notifyDataSetChanged();

            String l1 = "";
            String l2 = "";
            if (list.get(currTreatmentIndex).getStock() >= 0 && list.get(currTreatmentIndex).getStock() <= 10) {
                l1 = "仅剩" + list.get(currTreatmentIndex).getStock() + "件";
            }
            if (list.get(currTreatmentIndex).getSeckillLimit() > 0) {
                l2 = "限购" + list.get(currTreatmentIndex).getSeckillLimit() + "件";

            }
            if (l1.length() > 0 && l2.length() > 0) {
                tv_treatment_limit.setText(l1 + "," + l2);
            } else {
                tv_treatment_limit.setText(l1 + l2);
            }
            currTreatmentNum = 1;

            if (list.get(currTreatmentIndex).getStock() < 1) {
                currTreatmentNum = 0;
            }
            // Writing the count here fires the watcher, which stores the starting count in the
            // selected bean.
            tv_treatment_num.setText("" + currTreatmentNum);
            tv_treatment_price.setText("金额：¥" + NumberUtils.subTwoAfterDotF(list.get(currTreatmentIndex).getSalePrice(currTreatmentNum) + ""));

            //修改药品限购数量

            treatPurchaseMaxNum = list.get(currTreatmentIndex).getSeckillLimit();
            treatMaxCount = Math.min(99, list.get(currTreatmentIndex).getStock());
            iv_treatment_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button never takes the count below 1.
                    if (currTreatmentNum > 1) {
                        tv_treatment_num.setText("" + --currTreatmentNum);
                        float price = list.get(currTreatmentIndex).getSalePrice(currTreatmentNum);
                        refreshDialogMinusAndPlusImage(currTreatmentNum, iv_treatment_minus, iv_treatment_plus, price);
                    }

                }
            });

            iv_treatment_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plus button stops at treatMaxCount, which is the smaller of stock and
                    // 99.
                    if (currTreatmentNum >= treatMaxCount) {
                        ToastUtil.showToast("没有更多了");
                    } else {
                        // The notice is shown when the count equals the seckill limit before the
                        // step. For example, with a limit of 3, going from 3 to 4 shows the notice
                        // and still increments.
                        if (treatPurchaseMaxNum > 0 && currTreatmentNum == treatPurchaseMaxNum) {
                            ToastUtil.showToast("特价仅限" + treatPurchaseMaxNum + "件");
                        }
                        tv_treatment_num.setText("" + ++currTreatmentNum);
                        float price = list.get(currTreatmentIndex).getSalePrice(currTreatmentNum);
                        refreshDialogMinusAndPlusImage(currTreatmentNum, iv_treatment_minus, iv_treatment_plus, price);
                    }
                }
            });
            tv_treatment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 3 opens the quantity dialog with a fixed maximum of 99 and the
                    // current count.
                    startActivityForResult(new Intent(getBaseAct(), GoodsDialogActivity.class)
                            .putExtra("store", 99).putExtra("cNum", currTreatmentNum), 3);
                }
            });


        } else {
            ll_treatment.setVisibility(View.GONE);
        }
    }


    private View ll_brand_recommend;
    private ViewPager vp_match;
    private ArrayList<Integer> matchFragHeights;
    /**
     * The 1000 dp default height is converted to pixels once, when the fragment is created.
     */
    private int defaultheight = DensityUtil.dip2px(1000.0F);

    /**
     * position must already exist in matchFragHeights. A reported height of 0 falls back to
     * defaultheight, so a page that has not been measured still gets a usable height.
     */
    public void setPageHeight(int h, int position) {
        matchFragHeights.set(position, h);
        int i = matchFragHeights.get(position) == 0 ? defaultheight : matchFragHeights.get(position);
        ViewGroup.LayoutParams layoutParams = vp_match.getLayoutParams();
        layoutParams.height = i;
        vp_match.setLayoutParams(layoutParams);
    }

    /**
     * Fragments and titles are kept in parallel lists indexed by page position, so addFrag must
     * always add to both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    private ViewPagerAdapter adapter;

    public void setViewpageBrandRecommend(List<GoodsRecommendModel> recommendModels) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        fragments = new ArrayList<>();
        // recommendModels must contain at least one element. Index 0 is the "为您推荐" source and
        // index 1 is the "品牌专区" source, and each one becomes a tab only when it has data.
        if (recommendModels.get(0) != null && recommendModels.get(0).getData() != null && recommendModels.get(0).getData().size() > 0) {
            fragment1 = new BrandRecommendFragment(recommendModels.get(0));
            fragments.add(fragment1);
            adapter.addFrag(fragment1, "为您推荐");
        }

        if (recommendModels.size() > 1 && recommendModels.get(1) != null && recommendModels.get(1).getData() != null && recommendModels.get(1).getData().size() > 0) {
            fragment2 = new BrandRecommendFragment(recommendModels.get(1));
            fragments.add(fragment2);
            adapter.addFrag(fragment2, "品牌专区");
        }

        // The whole section is hidden when neither source produced a tab.
        ll_brand_recommend.setVisibility(fragments.size() > 0 ? View.VISIBLE : View.GONE);
        // With fewer than two tabs, the selected text uses the hint color and the indicator is
        // transparent, so a single tab shows no highlighted state.
        if (fragments.size() < 2) {
            tl_brand_recommend.setTextSelectColor(getResources().getColor(R.color.base_color_title_hint_text));
            tl_brand_recommend.setIndicatorColor(getResources().getColor(R.color.trans));
        } else {
            tl_brand_recommend.setTextSelectColor(getResources().getColor(R.color.base_color_button_bg_stroke));
            tl_brand_recommend.setIndicatorColor(getResources().getColor(R.color.base_color_button_bg_stroke));
        }

        vp_brand_recommend.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every recommend page stays loaded when tabs
        // are switched.
        vp_brand_recommend.setOffscreenPageLimit(vp_brand_recommend.getAdapter().getCount());
        tl_brand_recommend.setViewPager(vp_brand_recommend);


    }

}
