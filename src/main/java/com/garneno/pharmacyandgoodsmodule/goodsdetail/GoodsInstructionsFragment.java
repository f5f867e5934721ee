/*
 * Builds the goods-detail pane that switches between product images and instruction rows. getData
 * pulls the info list, bn, barcode and notice text from the host GoodsActivity and turns the info
 * list into Table rows. It then fills mImageL with the activity's image entries plus the fixed
 * cInfoImageUrl images, and loadInfoView renders the rows into mInfoL. setTitleStatus swaps the
 * two panes and restyles the two tabs, which reach it through onClick. The views bound in initView
 * must exist before getData or setTitleStatus runs, since both use them without null checks.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LinkManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.photoview.GoodsPhotoActivity;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.UniversalType;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @name 商品详情 -> 说明界面
 */
public class GoodsInstructionsFragment extends BaseFragment<GoodsActivity> implements View.OnClickListener {
    /**
     * Row holding both tab titles; only setTitleShow changes its visibility.
     */
    public LinearLayout detailTitle;
    public TextView imageTitle;
    public TextView insTitle;
    public LinearLayout mImageL;
    public LinearLayout mInfoL;
    public View ll_bottom_info;
    public TextView tv_bottom_info;
    private CustTopScrollView mSvContent;
    /**
     * Each flag is set once its trigger type has reloaded the pane, and nothing in this class
     * clears them.
     */
    public boolean isImageLayoutLoadbyTab, isImageLayoutLoadbyScale;

    /**
     * Type 2 uses the Tab flag and type 1 the Scale flag, so each type reloads at most once; any
     * other value does nothing.
     */
    public void init(int type) {
        if (type == 2) {
            if (!isImageLayoutLoadbyTab) {
                setTitleStatus(true);
                getData();
            }
            isImageLayoutLoadbyTab = true;
        } else if (type == 1) {
            if (!isImageLayoutLoadbyScale) {
                setTitleStatus(true);
                getData();
            }
            isImageLayoutLoadbyScale = true;
        }
    }
    
    private List<GoodsBaseModel.DataBean.GoodsInfo> list;
    /**
     * bn only decides whether a barcode row is added; the row's content comes from barcode.
     */
    private String bn, barcode;
    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_instructions;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Also reached without a real tap through callOnClick in initView and setTitleShow, which
     * reuses the tab styling in setTitleStatus.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goods_image_title) {
            setTitleStatus(true);
        } else if (id == R.id.tv_goods_instructions_title) {
            setTitleStatus(false);
        }
    }

    /**
     * 图片和说明书 title 是否显示
     */
    public void setTitleShow(boolean b) {
        // Re-clicking the visible pane's tab reapplies its styling; if both panes were visible,
        // the instructions tab runs last and wins.
        if (detailTitle != null) {
            detailTitle.setVisibility(b ? View.VISIBLE:View.GONE);
        }
        if (mImageL != null && mImageL.getVisibility() == View.VISIBLE) {
            imageTitle.callOnClick();
        }
        if (mInfoL != null && mInfoL.getVisibility() == View.VISIBLE) {
            insTitle.callOnClick();
        }
    }
    /**
     * 设置 图片 和 说明书 子界面
     * @param b true 显示图片、隐藏说明书、隐藏温馨提示
     *          false 显示说明书、隐藏图片、显示温馨提示
     */
    public void setTitleStatus(boolean b) {
        // The notice shows only with the instructions pane; exactly one of mImageL and mInfoL is
        // left visible.
        ll_bottom_info.setVisibility(b ? View.GONE : View.VISIBLE);
        mImageL.setVisibility(b ? View.VISIBLE : View.GONE);
        mInfoL.setVisibility(!b ? View.VISIBLE : View.GONE);
        // The selected tab gets the stroke colour and the other gets the hint colour, with
        // backgrounds swapped the same way below.
        imageTitle.setTextColor(getResources().getColor(b ? R.color.base_color_button_bg_stroke : R.color.base_color_title_hint_text));
        insTitle.setTextColor(getResources().getColor(b ? R.color.base_color_title_hint_text : R.color.base_color_button_bg_stroke));
        if (b) {
            imageTitle.setBackgroundResource(R.drawable.bg_goods_detail_title);
            insTitle.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            insTitle.setBackgroundResource(R.drawable.bg_goods_detail_title);
            imageTitle.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initView(View view) {
        // Views are bound before getData, because getData writes into tv_bottom_info, mImageL and
        // mInfoL.
        tv_bottom_info = view.findViewById(R.id.tv_bottom_info);
        ll_bottom_info = view.findViewById(R.id.ll_bottom_info);

        mSvContent = view.findViewById(R.id.ctsv_content);
        mImageL =  view.findViewById(R.id.ll_images);
        mInfoL = view.findViewById(R.id.ll_info);

        detailTitle = view.findViewById(R.id.ll_goods_details_title);
        imageTitle = view.findViewById(R.id.tv_goods_image_title);
        insTitle = view.findViewById(R.id.tv_goods_instructions_title);

        imageTitle.setOnClickListener(this);
        insTitle.setOnClickListener(this);

        getData();
        mImageL.removeAllViews();
        // Selects the image tab through its listener so the first pane and the tab styles agree.
        imageTitle.callOnClick();
    }
    /**
     * If the fragment is detached, list, bn and barcode keep their previous values.
     */
    private void getData(){
        if(getBaseAct()!=null) {
            list = getBaseAct().getGoodsInfoList();
            bn = getBaseAct().getBn();
            barcode = getBaseAct().getBarcode();
            if(!TextUtils.isEmpty(getBaseAct().getToastInfo())){
                // The activity's notice becomes item 2, after a fixed first line.
                tv_bottom_info.setText("1. 商品图片信息展示仅供参考，最终包装以商品实物为准\n2. " + getBaseAct().getToastInfo());
            }
        }
        // One Table per GoodsInfo, in list order; names and contents are copied as-is, and
        // loadInfoView drops rows with an empty name or content.
        if(list!=null&&list.size()>0){
            tableList.clear();
            for(int i =0; i<list.size(); i++){
                GoodsBaseModel.DataBean.GoodsInfo bean = list.get(i);
                Table table = new Table();
                table.setInfoName(bean.getName());
                table.setInfoContent(bean.getContent());
                tableList.add(table);
            }
        }
        // The barcode row goes after all info rows.
        if(!TextUtils.isEmpty(bn)){
            Table table = new Table();
            table.setInfoName("条形码");
            table.setInfoContent(barcode);
            tableList.add(table);
        }

        mImageL.removeAllViews();
        mImageL.setVisibility(View.VISIBLE);
        getBaseAct().titleShow = true;

        // Each fixed URL becomes an entry carrying only an image URL, so it renders as a plain
        // image with no link.
        ArrayList<UniversalType> listType = new ArrayList<>();
        for (String url : cInfoImageUrl) {
            UniversalType cInfoImageType = new UniversalType();
            cInfoImageType.setAppImageUrl(url);
            listType.add(cInfoImageType);
        }
        // 是否拼接自定义图片
        if (getBaseAct().getImageText() != null && getBaseAct().getImageText().size() > 0) {
            ArrayList<UniversalType> bean = getBaseAct().getImageText();
            // 判断是否是同一叠图片
            if (!cInfoImageUrl[cInfoImageUrl.length - 1].equals(bean.get(bean.size() - 1).getAppImageUrl())) {
                bean.addAll(listType);
            }
            listType = bean;
        }

        // An entry with a CFDA class tip is shown as a text line instead of an image.
        for (final UniversalType imgBean : listType) {
            if (!TextUtils.isEmpty(imgBean.getCfdaClassTip())) {
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams ll_pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(ll_pa);
                // setPadding takes pixels, so this leaves a 10 px gap under the tip;
                // setTextSize(13) is in sp.
                tv.setPadding(0,0,0,10);
                tv.setLineSpacing(0, 1.2f);
                tv.setTextSize(13);
                tv.setTextColor(getBaseAct().getResources().getColor(R.color.base_color_title_hint_text));
                tv.setText(imgBean.getCfdaClassTip());

                mImageL.addView(tv);
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With adjustViewBounds, the wrap_content height follows the image's aspect ratio at
            // full width.
            imageView.setAdjustViewBounds(true);
            GlideHelper.loadmainNoPlaceholderImg(imgBean.getAppImageUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry with a known link type opens through LinkManager and logs a click
                    // event with its image and link. Any other entry opens GoodsPhotoActivity on a
                    // one-item list at position 0.
                    if (imgBean.getLinkType() != null && imgBean.getLinkType() != LinkType.Link_Unkown) {
                        LinkManager.linkProcess(getBaseAct(), imgBean, "", "", false);
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("点击通栏广告_商品详情页",
                                    Arrays.asList("图片地址", "链接地址"),
                                    Arrays.asList(imgBean.getAppImageUrl(), imgBean.getLinkContent()));

                        }
                    } else {
                        Intent intent = new Intent(getBaseAct(), GoodsPhotoActivity.class);
                        ArrayList<String> imgs = new ArrayList<>(); // 图片集合
                        imgs.add(imgBean.getAppImageUrl());
                        intent.putStringArrayListExtra("goods_detail_img_url", imgs); //商品图片集合
                        intent.putExtra("goods_detail_img_position", 0);               //当前显示的位置
                        getBaseAct().startActivity(intent);
                    }
                }
            });

            mImageL.addView(imageView);
        }
        loadInfoView();
    }

    //处理商品详情点击操作
    public boolean handleGoodDetail(Context context, String str) {
        boolean ret = false;
        String regex = "product-(\\d+).html";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            String goodsId = matcher.group(1);
            regex = "pharmacyId=(\\d+)";
            pattern = Pattern.compile(regex);
            matcher = pattern.matcher(str);
            String pharmacyId;
            if (!matcher.find()) {
                pharmacyId = "25";
            } else {
                pharmacyId = matcher.group(1);
            }
            System.out.println("group 1 = " + goodsId);
            System.out.println("group 2 = " + pharmacyId);

            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("进入商品详情页_药品详情",
                        Arrays.asList("药品名称"),
                        Arrays.asList(goodsId + ""));
            }

            Intent intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/goods");
            intent.putExtra("pharmacyId", pharmacyId)
                    .putExtra("goodsId", goodsId);
            context.startActivity(intent);
            ret = true;
        }

        return ret;
    }
    /**
     * Collects each item view that loadInfoView adds.
     */
    private List<GoodsInfoItemView> listView = new ArrayList<>();
    private List<Table> tableList = new ArrayList<>();
    private void loadInfoView(){
        // mInfoL is cleared only when there are rows to draw, so an empty tableList leaves the
        // earlier rows in place.
        if(tableList!=null && tableList.size()>0){
            getBaseAct().titleShow = true;
            mInfoL.removeAllViews();
            for(int i = 0; i<tableList.size(); i++){
                if(TextUtils.isEmpty(tableList.get(i).getInfoName())||TextUtils.isEmpty(tableList.get(i).getInfoContent())){
                    continue;
                }
                GoodsInfoItemView view = new GoodsInfoItemView(getContext());
                view.setName("【"+tableList.get(i).getInfoName()+"】");
                // Any content containing the substring "null" is shown blank, for example "null"
                // or "nullable".
                view.setContent(tableList.get(i).getInfoContent()!=null && tableList.get(i).getInfoContent().contains("null") ? "" : tableList.get(i).getInfoContent());
                // Only the view at the last tableList index loses its divider line.
                if(i==tableList.size()-1){
                    view.hideLineView();
                }
                mInfoL.addView(view);
                listView.add(view);
            }
        }

    }

    @Override
    public GoodsActivity getBaseAct() {
        return (GoodsActivity)getActivity();
    }

    /**
     * Mirrors the last value given to the scroll view, which is what actually enables or blocks
     * sideways moves.
     */
    private boolean isMoveLR = true;
    public void setMoveLeftAndRight(boolean b) {
        isMoveLR = b;
        mSvContent.setMoveLeftAndRight(b);
    }

    public void scrollToTop() {
        mSvContent.smoothScrollTo(0, 0);
    }


    @Override
    public void onDestroy() {
        // Drops the data lists before the base teardown.
        listView = null;
        tableList = null;
        list = null;
        super.onDestroy();

    }

    /**
     * Appended after the activity's images; the last element doubles as the marker in getData's
     * duplicate check.
     */
    public String[] cInfoImageUrl = new String[] {
            "https://images.example/2019/3/15/1552616840790_7.jpg",
            "https://images.example/2019/3/15/1552616898975_42.jpg",
            "https://images.example/2019/3/15/1552616920860_37.jpg"
    };



    /**
     * Name and content pair for one instructions row, built in getData and drawn by loadInfoView.
     */
    class Table{
        private String infoName;
        private String infoContent;

        String getInfoName() {
            return infoName;
        }

        void setInfoName(String infoName) {
            this.infoName = infoName;
        }

        String getInfoContent() {
            return infoContent;
        }

        void setInfoContent(String infoContent) {
            this.infoContent = infoContent;
        }
    }
}
