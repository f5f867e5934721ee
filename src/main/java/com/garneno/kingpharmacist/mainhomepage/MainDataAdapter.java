/*
 * Renders the home page in a RecyclerView whose rows come straight from the presenter's model
 * list, read again on every call. Each element maps to a ModuleType: a MainHomeModules supplies
 * its own type, a goods-recommendation bean becomes HotGoods, and anything else becomes NullView.
 * onCreateViewHolder builds a holder class for each type, and onBindViewHolder casts the holder
 * back to that class and hands it the data. The type chosen in getItemViewType and the holder
 * class must therefore stay in step. HotGoods rows take one grid cell; every other row spans the
 * full width.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garneno.kingpharmacist.mainhomepage.itemview.AnnouncementItem.AnnouncementItemView;
import com.garneno.kingpharmacist.mainhomepage.itemview.BrandShopsView;
import com.garneno.kingpharmacist.mainhomepage.itemview.BrandsItem.BrandsItemView;
import com.garneno.kingpharmacist.mainhomepage.itemview.BrandsItem.TopBrandsItemView;
import com.garneno.kingpharmacist.mainhomepage.itemview.CardCaroultAds.CardCarouselAdsView;
import com.garneno.kingpharmacist.mainhomepage.itemview.CarouselAdsView;
import com.garneno.kingpharmacist.mainhomepage.itemview.DefaultAdsView;
import com.garneno.kingpharmacist.mainhomepage.itemview.FootEndView;
import com.garneno.kingpharmacist.mainhomepage.itemview.FootLoadMoreView;
import com.garneno.kingpharmacist.mainhomepage.itemview.Function.FunctionBtnView;
import com.garneno.kingpharmacist.mainhomepage.itemview.GoodsRecommendView;
import com.garneno.kingpharmacist.mainhomepage.itemview.HealthNews.HealthNewsView;
import com.garneno.kingpharmacist.mainhomepage.itemview.PanicBuying.PanicBuyingView;
import com.garneno.kingpharmacist.mainhomepage.itemview.Pharmacist.PharmacistView;
import com.garneno.kingpharmacist.mainhomepage.itemview.StepsItemView;
import com.garneno.kingpharmacist.mainhomepage.itemview.ThreeImageView;
import com.garneno.kingpharmacist.mainhomepage.itemview.TopCarouselAdsView;
import com.garneno.kingpharmacist.mainhomepage.itemview.VaryView;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;

/**
 * 主 View 展示数据的 Adapter
 */

public class MainDataAdapter extends RecyclerView.Adapter{
    /**
     * Passed to every row holder, which can then read the model and start its own module requests.
     */
    private MainContract.Presenter presenter;
    /**
     * Smallest list position at which a goods-recommendation row has been bound, passed to each
     * HotGoods holder. It starts at 10000, and any lower bound position replaces it, so it only
     * ever decreases: binding goods at 12 and then at 9 leaves 9.
     */
    private int tpcPos = 10000;

    MainDataAdapter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires the RecyclerView to use a GridLayoutManager; any other manager throws
        // ClassCastException when the adapter is attached.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type is looked up through the RecyclerView's current adapter. For example,
                // with a span count of 2, goods rows sit two to a line and every other row fills
                // the whole line.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if(adapter.getItemViewType(position)==ModuleType.HotGoods.getValue()){
                    return  1;
                }else{
                    return gridLayoutManager.getSpanCount();
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts the int from getItemViewType back to the enum. NullView gets an empty VaryView
        // whose initView does nothing.
        switch (ModuleType.getModuleType(viewType)) {
            case DefaultAds:
                return new DefaultAdsView(parent.getContext(), presenter);
            case CarouselAds:
                return new CarouselAdsView(parent.getContext(),presenter);
            case TopCarouselAds:
                return new TopCarouselAdsView(parent,presenter);
            case NullView:
                return new VaryView(parent.getContext(),presenter) {
                    @Override
                    public void initView(MainHomeModules mainHomeModules,int pos) {
                    }
                };
            case FunctionBtn:
                return new FunctionBtnView(parent,presenter);
            case Steps:
                return new StepsItemView(parent,presenter);
            case BuyingAc:
                return new PanicBuyingView(parent,presenter);
            case PharmacistList:
                return new PharmacistView(parent,presenter);
            case CardCarouselAds:
                return new CardCarouselAdsView(parent.getContext(),presenter);
            case Announcement:
                return new AnnouncementItemView(parent,presenter);
            case Brands:
                return new BrandsItemView(parent,presenter);
            case TopBrands:
                return new TopBrandsItemView(parent,presenter);
            case BrandShops:
                return new BrandShopsView(parent,presenter);
            case ThreeImage:
                return new ThreeImageView(parent,presenter);
            case HealthNews:
                return new HealthNewsView(parent,presenter);
            case HotGoods:
                return new GoodsRecommendView(parent,presenter);
            case FootToLoadMore:
                return new FootLoadMoreView(parent,presenter);
            case AtEnd:
                return new FootEndView(parent,presenter);
            // Any type without its own case also gets an empty VaryView, so holder creation does
            // not fail for an unlisted type.
            default:
                return new VaryView(parent.getContext(), presenter) {
                    @Override
                    public void initView(MainHomeModules mainHomeModules,int pos) {}
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The element decides the row kind again here rather than relying on the holder. Anything
        // that is neither a module nor a goods bean stays NullView and is not bound.
        Object obj = presenter.getPModelImpl().getListData().get(position);
        ModuleType moduleType = ModuleType.NullView;
        MainHomeModules mainHomeModules = null;
        GoodsRecommendModel.DataBean dataBean = null;
        if(obj instanceof MainHomeModules){
            mainHomeModules = (MainHomeModules)obj;
            moduleType = mainHomeModules.getModuleType();
        }else if(obj instanceof GoodsRecommendModel.DataBean){
            // Records the lowest position seen for a goods row; GoodsRecommendView receives it
            // below as tpcPos.
            if(position < tpcPos){
                tpcPos = position;
            }
            dataBean  = (GoodsRecommendModel.DataBean) obj;
            moduleType = ModuleType.HotGoods;
        }

        // mainHomeModules is null only for HotGoods and NullView rows. HotGoods binds dataBean
        // instead, and NullView, like any type without a case, binds nothing.
        switch (moduleType) {
            case DefaultAds:
                // Default-ad rows need their neighbours to place themselves, so they go through
                // toInitDefaultAds.
                toInitDefaultAds((DefaultAdsView) holder,position);
                break;
            case CarouselAds:
                ((CarouselAdsView) holder).initView(mainHomeModules,position);
                break;
            case TopCarouselAds:
                ((TopCarouselAdsView) holder).initView(mainHomeModules,position);
                break;
            case FunctionBtn:
                ((FunctionBtnView)holder).initView(mainHomeModules,position);
                break;
            case Steps:
                ((StepsItemView) holder).initStepView(mainHomeModules,position);
                break;
            case BuyingAc:
                ((PanicBuyingView) holder).initPanicBuyingView(mainHomeModules,position);
                break;
            case PharmacistList:
                ((PharmacistView) holder).initPharmacistView(mainHomeModules,position);
                break;
            case CardCarouselAds:
                ((CardCarouselAdsView) holder).initView(mainHomeModules,position);
                break;
            case Announcement:
                ((AnnouncementItemView) holder).initAnnouncementItemView(mainHomeModules,position);
                break;
            case Brands:
                ((BrandsItemView) holder).initBrandsItem(mainHomeModules,position);
                break;
            case TopBrands:
                ((TopBrandsItemView) holder).initBrandsItem(mainHomeModules,position);
                break;
            case BrandShops:
                ((BrandShopsView) holder).initItemView(mainHomeModules,position);
                break;
            case ThreeImage:
                ((ThreeImageView) holder).initView(mainHomeModules,position);
                break;
            case HealthNews:
                ((HealthNewsView) holder).initHealthNewsItem(mainHomeModules,position);
                break;
            case HotGoods:
                ((GoodsRecommendView)holder).initItemView(dataBean,position,tpcPos);
                break;
            case FootToLoadMore:
                ((FootLoadMoreView)holder).initItemView(mainHomeModules);
                break;
            case AtEnd:
                ((FootEndView)holder).initView(mainHomeModules);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the live size of the model list, so any change to that list has to be
        // followed by a notify call before the next layout.
        return presenter.getPModelImpl().getListData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list end fall back to NullView instead of throwing.
        if(position < presenter.getPModelImpl().getListData().size()){
            Object obj = presenter.getPModelImpl().getListData().get(position);
            if(obj instanceof MainHomeModules){
                return ((MainHomeModules)obj).getModuleType().getValue();
            }else if(obj instanceof GoodsRecommendModel.DataBean){
                return ModuleType.HotGoods.getValue();
            }
        }
        return ModuleType.NullView.getValue();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only panic-buying holders get an extra callback when recycled, and it runs after the
        // framework's own handling.
        if(holder instanceof PanicBuyingView){
            ((PanicBuyingView) holder).onViewRecycled();
        }
    }

    /**
     * Works out whether a default-ad row starts (isTop) or ends (isEnd) a run of adjacent
     * DefaultAds rows that share one hompId. Example: rows 3 to 5 are DefaultAds with hompId 7 and
     * row 6 is FunctionBtn. Row 3 gets top true and end false, row 4 gets both false, and row 5
     * gets top false and end true.
     */
    private void toInitDefaultAds(DefaultAdsView defaultAdsView, int position) {
        boolean isTop;boolean isEnd;
        // The first and last list positions only look at the neighbour that exists.
        if (position == 0) {
            // Row 0 always starts a run. A one-row list also lands here: row 1 is out of range, so
            // row 0 is both top and end.
            isTop = true;
            isEnd = !isSameDefaultAdsGroup(position + 1, position);
        } else if (position == presenter.getPModelImpl().getListData().size() - 1) {
            // The last row always ends a run, and it starts one unless the previous row belongs to
            // the same group.
            isTop = !isSameDefaultAdsGroup(position - 1, position);
            isEnd = true;
        } else {
            // Middle rows start as a run of one, and each flag is cleared when the matching
            // neighbour is a DefaultAds module with the same hompId.
            isTop = true;
            isEnd = true;
            Object obj = presenter.getPModelImpl().getListData().get(position);
            // The cast holds because this method is reached only for rows whose element was a
            // MainHomeModules of type DefaultAds.
            int hompId = ((MainHomeModules) obj).getHompId();
            obj = presenter.getPModelImpl().getListData().get(position - 1);
            if (obj instanceof MainHomeModules && ((MainHomeModules) obj).getModuleType() == ModuleType.DefaultAds
                    && ((MainHomeModules)obj).getHompId() == hompId) {
                isTop = false;
            }
            obj = presenter.getPModelImpl().getListData().get(position + 1);
            if (obj instanceof MainHomeModules && ((MainHomeModules) obj).getModuleType() == ModuleType.DefaultAds
                    && ((MainHomeModules)obj).getHompId() == hompId) {
                isEnd = false;
            }
        }
        defaultAdsView.initView((MainHomeModules) presenter.getPModelImpl().getListData().get(position), isTop, isEnd,position);
    }

    /**
     * True only when `other` lies inside the list and holds a DefaultAds module with the same
     * hompId as the row at `position`. Out-of-range indexes return false before any lookup, which
     * lets the first and last rows probe past the ends.
     */
    private boolean isSameDefaultAdsGroup(int other, int position) {
        if (other < 0 || other >= presenter.getPModelImpl().getListData().size()) {
            return false;
        }
        int hompId = ((MainHomeModules) presenter.getPModelImpl().getListData().get(position)).getHompId();
        Object obj = presenter.getPModelImpl().getListData().get(other);
        return obj instanceof MainHomeModules && ((MainHomeModules) obj).getModuleType() == ModuleType.DefaultAds
                && ((MainHomeModules) obj).getHompId() == hompId;
    }
}
