/*
 * Binds the top block of the home page: a hot-search keyword bar above an auto-cycling image
 * banner. initView starts an asynchronous hot-search request. It then applies background images
 * from SettingsManager or built-in drawables, and replaces the banner with a new ImageCycleView
 * sized to the module's aspect ratio. When the request succeeds, initHotSearch fills the keyword
 * bar. If the response carries no list, it falls back to the last saved keyword list, and it saves
 * any non-empty list for that fallback. Banner taps and keyword taps both lead to LinkManager.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.search_api.SearchDefaultModel;
import com.garneno.support.http.api.search_api.SearchHttpApi;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleAdapter;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TopCarouselAdsView extends RecyclerView.ViewHolder {
    private ViewGroup viewGroup;
    private MainContract.Presenter presenter;

    /**
     * Container that holds a single banner view at a time; initView empties it before adding a new
     * one.
     */
    private FrameLayout fl_images;
    private ImageView iv_loop_bg;
    private LinearLayout ll_hot_search;
    private LinearLayout ll_hot_search_tags;
    private TextView tv_hot_search;

    protected static View creadOriView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.carousel_ads_view, viewGroup, false);
    }

    public TopCarouselAdsView(ViewGroup viewGroup, MainContract.Presenter presenter) {
        super(creadOriView(viewGroup));
        this.viewGroup = viewGroup;
        this.presenter = presenter;
        tv_hot_search = (TextView) itemView.findViewById(R.id.tv_hot_search);
        ll_hot_search = (LinearLayout) itemView.findViewById(R.id.ll_hot_search);
        ll_hot_search_tags = (LinearLayout) itemView.findViewById(R.id.ll_hot_search_tags);
        fl_images = (FrameLayout) itemView.findViewById(R.id.fl_images);
        iv_loop_bg = (ImageView) itemView.findViewById(R.id.iv_loop_bg);
    }


    public void initView(MainHomeModules mainHomeModules, final int pos) {
        int fullWith = QmyApplication.getWidth();
        // Runs asynchronously; the keyword bar is filled later by initHotSearch, after the rest of
        // this method has finished.
        loadHotSearch();
        // Only a configured value containing "http" is loaded as a remote image; anything else,
        // including an empty value, falls back to the bundled background.
        if (!TextUtils.isEmpty(SettingsManager.getInstance().getTopHotBg()) && SettingsManager.getInstance().getTopHotBg().contains("http")) {
            GlideHelper.loadViewImg(SettingsManager.getInstance().getTopHotBg(), ll_hot_search);
        } else {
            ll_hot_search.setBackgroundResource(R.drawable.bg_hot_search);
        }

        if (!TextUtils.isEmpty(SettingsManager.getInstance().getTopLoopBg()) && SettingsManager.getInstance().getTopLoopBg().contains("http")) {
            GlideHelper.loadmainNoPlaceholderImg(SettingsManager.getInstance().getTopLoopBg(), iv_loop_bg);
        } else {
            iv_loop_bg.setImageResource(R.drawable.bg_main_imagecycle);
        }

        // A fresh banner is built on every bind, so no cycling state carries over between binds.
        ImageCycleView imageCycle = new ImageCycleView(viewGroup.getContext());
        imageCycle.setmSwipeRefreshStatus(presenter);
        imageCycle.setTopBanner(true);

        // Height keeps the module's aspect ratio at full width, e.g. a 750×300 module on a
        // 1080-wide screen gives 300*1080/750 = 432; the module width must be non-zero.
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round((mainHomeModules.getHeight() * fullWith / mainHomeModules.getWidth())));
        imageCycle.setLayoutParams(vlp);

        // With a null or empty link list the banner is still added below but gets no images.
        if (mainHomeModules.getLinkList() != null && !mainHomeModules.getLinkList().isEmpty())
            imageCycle.setImageResources(new ImageCycleAdapter<MainHomeModules>(viewGroup.getContext(), mainHomeModules.getLinkList(), true) {

                @Override
                public void displayImage(MainHomeModules data, ImageView imageView) {
                    if (!TextUtils.isEmpty(data.getImgPath())) {
                        GlideHelper.loadmainImgCorner(viewGroup.getContext(), data.getImgPath(), imageView);
                    } else {
                        imageView.setImageResource(R.drawable.goods_defult);
                    }
                }

                @Override
                public void onImageClick(MainHomeModules data, View imageView, int pos) {
                    MobclickAgent.onEvent(viewGroup.getContext(), "banner");
                    if (data.getLinkType() != null) {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("轮播（点击）_首页",
                                    Arrays.asList("图片链接", "链接地址", "位置序号"),
                                    Arrays.asList(GlideHelper.getImageUrl(data.getImgPath()), data.getLinkContent(), (pos + 1) + ""));
                        }
                        LinkManager.linkProcess(viewGroup.getContext(), data, "5", data.getTitle(), true);
                    }
                }
            });
        // Removes the banner from a previous bind so the container never stacks two.
        fl_images.removeAllViews();
        fl_images.addView(imageCycle);
    }

    public void initHotSearch(SearchDefaultModel searchDefaultModel) {
        List<SearchDefaultModel.DataBean> data = searchDefaultModel.getData();
        // Falls back to the saved JSON only when the response carries no list. A parse failure is
        // swallowed and leaves data null, which hides the bar below.
        if (data == null && !TextUtils.isEmpty(SettingsManager.getInstance().getHotSearchData())) {
            try {
                searchDefaultModel = new Gson().fromJson(SettingsManager.getInstance().getHotSearchData(), new TypeToken<SearchDefaultModel>() {
                }.getType());
                data = searchDefaultModel.getData();
            } catch (Exception e) {
            }
        }
        if (data != null && data.size() > 0) {
            // Saving on every non-empty result keeps the fallback current; when the cached list
            // was used, the same content is written back.
            SettingsManager.getInstance().setHotSearchData(new Gson().toJson(searchDefaultModel));
            tv_hot_search.setVisibility(View.VISIBLE);
            ll_hot_search.setVisibility(View.VISIBLE);
            // Tags from an earlier response are removed so repeated calls do not append
            // duplicates.
            ll_hot_search_tags.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                // The tag is final so its click listener can read the tag's text back as the
                // search keyword.
                final TextView tag = new TextView(viewGroup.getContext());
                tag.setText(data.get(i).getKeysValue());
                tag.setTextSize(12);
                tag.setTextColor(viewGroup.getContext().getResources().getColor(R.color.white));
                tag.setBackgroundResource(R.color.trans);
                tag.setPadding(DensityUtil.dip2px(9), DensityUtil.dip2px(3), DensityUtil.dip2px(9), DensityUtil.dip2px(3));
                ll_hot_search_tags.addView(tag);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a keyword goods search for the tapped tag's text; inside this
                        // listener the local name hides the outer list.
                        UniversalType data = new UniversalType();
                        data.setLinkType(LinkType.Link_FindGoodsKeyWords);
                        data.setLinkContent(tag.getText().toString());
                        LinkManager.linkProcess(viewGroup.getContext(), data, "", "", true);
                    }
                });
            }

        } else {
            // Reached when the response has no list and no usable cached list exists.
            ll_hot_search.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the hot-search request and passes the body to initHotSearch only on success. Failures
     * and special responses are ignored, so the bar keeps whatever state it already had, and the
     * cached list is not used on failure.
     */
    public void loadHotSearch() {
        Call<SearchDefaultModel> call = HttpUtils.getInstance().getRetrofit().create(SearchHttpApi.class)
                .getHotSearch(100L);
        call.enqueue(new JztNetCallback<SearchDefaultModel>()
                .setJztNetExecute(new JztNetExecute<SearchDefaultModel>() {
                    @Override
                    public void onSuccess(Call call, Response<SearchDefaultModel> response, int OptionFlag) throws Exception {
                        initHotSearch(response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int OptionFlag) {

                    }

                    @Override
                    public void onSpecial(Response<SearchDefaultModel> response, int code, int OptionFlag) {

                    }
                }).build());
    }


}
