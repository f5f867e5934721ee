/*
 * Binds the home page's brand-sale module row. A deleted module is hidden and zeroed. Otherwise
 * the row is sized from the screen width, gets a clickable banner from the first link entry, and
 * is filled with a horizontal goods list. Goods come from the module itself; if they are null and
 * no load is running, the presenter is asked for them and a loading view replaces the list.
 * Tracker params built at the start of each bind go to the goods adapter. When the last goods
 * entry is a foot view, a scroll listener tracks drags that begin at the end.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.BrandsItem;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.BrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.link.UniversalType;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.Arrays;
import java.util.List;

public class BrandsItemView extends RecyclerView.ViewHolder {

    private ImageView im_bg;
    private RecyclerView recyclerView;
    private View rootView;
    private View v_loading;
    /**
     * Used only to request brand goods when the module has none yet.
     */
    private MainContract.Presenter presenter;
    private TrackerParamsBean.TP tp;
    private ImageView im_bg_top;
    private ViewGroup viewGroup;
    /**
     * Screen width read once at construction; the module height is derived from it.
     */
    private int fullWidth;

    public BrandsItemView(ViewGroup parent, MainContract.Presenter presenter) {
        super(creadOriView(parent));
        this.presenter = presenter;
        this.viewGroup = parent;
        rootView = itemView.findViewById(R.id.fl_brands_goods);
        recyclerView = (RecyclerView)itemView.findViewById(R.id.recycv_brands_list);
        v_loading =itemView.findViewById(R.id.pb_loading);
        im_bg = (ImageView)itemView.findViewById(R.id.im_bg);
        im_bg_top = (ImageView)itemView.findViewById(R.id.im_bg_top);
        fullWidth=QmyApplication.getWidth();
        // Added once here rather than per bind, since addItemDecoration accumulates and rebinding
        // would stack dividers.
        recyclerView.addItemDecoration(new DividerBrandsItemDecoration(true));

    }

    public View getRootView() {
        return rootView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getV_loading() {
        return v_loading;
    }

    /**
     * Static so the constructor can inflate before calling super; attachToRoot is false.
     */
    protected static View creadOriView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.brands_goods_view, viewGroup, false);
    }

    public void initBrandsItem(final MainHomeModules mainHomeModules, int position){
        // Rebuilt on every bind, 1-based, as VaryView builds it; the goods adapter writes the tapped tile's place into it.
        tp = new TrackerParamsBean.TP("" + mainHomeModules.getModuleType().getValue(), "" + (position + 1), "-1", "-1", "200001");
        if(mainHomeModules.isdelect()){
            itemView.setVisibility(View.GONE);
            // Forcing the root height to 0 collapses the deleted module's space.
            getRootView().getLayoutParams().height = 0;
        }else {
            itemView.setVisibility(View.VISIBLE);

            //给背景图片尺寸
            final int moduleBrandsGoodsHight =Math.round((fullWidth-DensityUtil.dip2px(28f))*675/1041);
            getRootView().setLayoutParams(new ViewGroup.LayoutParams(fullWidth,moduleBrandsGoodsHight));

            // Every bind hides the top image and shows the banner, resetting whatever a recycled
            // row had.
            im_bg_top.setVisibility(View.GONE);
            im_bg.setVisibility(View.VISIBLE);

            // Reads the first link entry, so the link list must hold at least one entry on this
            // path.
            GlideHelper.loadmainImgCorner(viewGroup.getContext(),mainHomeModules.getLinkList().get(0).getImgPath(),im_bg,10);
            im_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exceptions from tracking or link handling are caught and ignored.
                    try {
                        //统计埋点 链接地址
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils zhugeUtils = ZhugeUtils.getInstance();
                            String event = "品牌专场（点击）_首页";
                            // Tracking records the module's link content and background image URL,
                            // while the link followed is the first link entry's.
                            zhugeUtils.eventTrack(event, Arrays.asList( "链接地址", "图片链接"),
                                    Arrays.asList( mainHomeModules.getLinkContent(), GlideHelper.getImageUrl(mainHomeModules.getBgImgPath())));
                        }
                        LinkManager.linkProcess(viewGroup.getContext(),(UniversalType) mainHomeModules.getLinkList().get(0),"3",mainHomeModules.getTitle(),false);
                    }catch (Exception e){

                    }
                }
            });

            //查看商品数组是否存在
            if(mainHomeModules.getBrandsGoodsBeans()!=null){
                // Goods already present: hide the loader and show the list.
                getV_loading().setVisibility(View.GONE);
                getRecyclerView().setVisibility(View.VISIBLE);
                initBrandsGoodsView(mainHomeModules.getBrandsGoodsBeans(),mainHomeModules,moduleBrandsGoodsHight);
            }else{
                // While a load is pending, the request is skipped and the views keep their
                // previous visibility.
                if(!mainHomeModules.isLoading()){
                    //查询品牌商品
                    presenter.loadBrandData(mainHomeModules,position);
                    getV_loading().setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the list's space reserved while loading.
                    getRecyclerView().setVisibility(View.INVISIBLE);
                }
            }


        }
    }

    private void initBrandsGoodsView(List<BrandsGoodsBean> brandsGoodsBeans, MainHomeModules mainHomeModulesn, int moduleBrandsGoodsHight) {
        final List<BrandsGoodsBean> data = brandsGoodsBeans;
        // An empty goods list leaves the RecyclerView with whatever adapter and layout manager it
        // had.
        if(!data.isEmpty()){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewGroup.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getRecyclerView().setLayoutManager(linearLayoutManager);
            // Tiles take 164/276 of the module height, e.g. a 276 px module gives 164 px tiles.
            final int viewHight = Math.round(moduleBrandsGoodsHight*164f/276f);
            // A new adapter is built on every bind and carries the tp just rebuilt for this
            // position.
            getRecyclerView().setAdapter(new BrandsGoodsAdapter(data,mainHomeModulesn,viewHight,viewGroup.getContext(),tp));

            // Clearing first stops rebinding from stacking scroll listeners on the recycled list.
            getRecyclerView().clearOnScrollListeners();

            //滑动到最后
            if(data.get(data.size()-1).isFootView()){
                getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Set when a drag starts with the last item (the foot view) visible, cleared
                    // when scrolling settles.
                    volatile  boolean isDRAGGINGAtEnd  =  false ;
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super .onScrollStateChanged(recyclerView,  newState);
                        if  (newState  ==  RecyclerView. SCROLL_STATE_DRAGGING )  {
                            // data.size()-1 is the foot view's index, since this listener is only
                            // added when the last entry is a foot view.
                            if  (  (( LinearLayoutManager ) recyclerView.getLayoutManager() ).findLastVisibleItemPosition()  ==  data.size() -1 )  {
                                isDRAGGINGAtEnd =  true ;
                            }
                        }  else  if  (newState  ==  RecyclerView. SCROLL_STATE_IDLE )  {
                            if(isDRAGGINGAtEnd){
                                isDRAGGINGAtEnd  =  false ;
                                if(((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition()==data.size()-1){

                                }
                            }
                        }
                    }
                 });
            }else {
                getRecyclerView().clearOnScrollListeners();
            }
        }
    }
}
