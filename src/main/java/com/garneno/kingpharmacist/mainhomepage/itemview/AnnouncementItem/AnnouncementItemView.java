/*
 * Holds one home-page announcement module row in a RecyclerView. The constructor inflates the
 * layout and caches its child views and the screen width. initAnnouncementItemView binds a
 * MainHomeModules to the row on each bind. A deleted module collapses to zero height. Otherwise
 * the row is sized from the module's aspect ratio, its background is loaded or defaulted, and its
 * link list feeds a marquee of subtitles. When the link list is null and no load is running, the
 * presenter is asked to load it for this module and position.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.AnnouncementItem;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.link.UniversalType;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.VerticalLoopView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnnouncementItemView extends RecyclerView.ViewHolder {

    /**
     * Used only to request announcement data when the module has no link list yet.
     */
    protected MainContract.Presenter presenter;
    /**
     * Parent passed at construction; its Context is used for image loading and link handling.
     */
    protected ViewGroup viewGroup;

    private ImageView imageView;
    private VerticalLoopView verticalLoopView;
    private View fl_announcement_module_view;
    /**
     * Screen width read once at construction; every size in the bind is derived from it.
     */
    private int fullWidth;
    private MarqueeView mv_mark;
    /**
     * Truncated subtitles for the marquee, rebuilt on each bind that has a link list.
     */
    private List<String> info;

    public AnnouncementItemView(ViewGroup viewGroup, MainContract.Presenter presenter) {
        // The layout must exist before super runs, hence the static helper that inflates into the
        // same parent.
        super(creadOriView(viewGroup));
        this.viewGroup = viewGroup;
        this.presenter = presenter;
        mv_mark = (MarqueeView) itemView.findViewById(R.id.mv_mark);
        imageView =(ImageView)itemView.findViewById(R.id.iv_announce_bg);
        verticalLoopView = (VerticalLoopView)itemView.findViewById(R.id.v_vloopview);
        fl_announcement_module_view = itemView.findViewById(R.id.fl_announcement_module_view);
        fullWidth = QmyApplication.getWidth();
    }

    protected static View creadOriView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f_main_announcement_item, viewGroup, false);

    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public VerticalLoopView getVerticalLoopView() {
        return verticalLoopView;
    }

    public void setVerticalLoopView(VerticalLoopView verticalLoopView) {
        this.verticalLoopView = verticalLoopView;
    }



    public View getFl_announcement_module_view() {
        return fl_announcement_module_view;
    }

    public void setFl_announcement_module_view(View fl_announcement_module_view) {
        this.fl_announcement_module_view = fl_announcement_module_view;
    }

    public void initAnnouncementItemView(final MainHomeModules mainHomeModules, int position){

        // Deleted modules are hidden and their container height is forced to 0.
        if(mainHomeModules.isdelect()){
            itemView.setVisibility(View.GONE);
            getFl_announcement_module_view().getLayoutParams().height = 0;
        }else {
            itemView.setVisibility(View.VISIBLE);

            //设置图片尺寸
            final int modulAnnouncementHight = Math.round(fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth());
            // New params replace any zero height that an earlier deleted bind left on this
            // recycled row.
            getFl_announcement_module_view().setLayoutParams(new ViewGroup.LayoutParams(fullWidth, modulAnnouncementHight));

            if(!TextUtils.isEmpty(mainHomeModules.getBgImgPath())){
                // Corner radius 10 and the computed size are passed so the background matches the
                // module's box.
                GlideHelper.loadmainImgCorner(viewGroup.getContext(),mainHomeModules.getBgImgPath(),getImageView(),10,fullWidth,modulAnnouncementHight);
            }else {
                // Without a background path, a bundled notice image is used.
                getImageView().setImageResource(R.mipmap.notice_bg);
            }

            if(mainHomeModules.getLinkList()!=null){
                Log.e("好药师推荐",""+mainHomeModules.getLinkList().size());

                info = new ArrayList<>();

                for(MainHomeModules homeModules: mainHomeModules.getLinkList()){
                    // Subtitles of 15 or more characters are cut to their first 15 plus "...". A
                    // 15-character subtitle therefore also gets the dots, while a 14-character one
                    // is kept whole.
                    if(homeModules.getSubtitle().length()>=15){
                        info.add(homeModules.getSubtitle().substring(0, 15) + "...");
                    }else{
                        info.add(homeModules.getSubtitle());
                    }

                }

                // The marquee is restarted only while this global flag is set; otherwise the list
                // is built but not passed to it.
                if(DensityUtil.IS_MAIN_ITEM_UPDATE){
                    mv_mark.startWithList(info);
                }

                // The marquee's position shadows the row position. It indexes the link list
                // directly, which holds because info has one entry per link, in link-list order.
                mv_mark.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position, TextView textView) {
                        //统计埋点 链接地址
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils zhugeUtils = ZhugeUtils.getInstance();
                            String event = "好药师推荐（点击）_首页";
                            zhugeUtils.eventTrack(event, Arrays.asList("文章标题", "链接地址", "位置序号"),
                                    Arrays.asList(mainHomeModules.getLinkList().get(position).getSubtitle(), mainHomeModules.getLinkList().get(position).getLinkContent(), ""+ (position+1)));
                        }
                        LinkManager.linkProcess(viewGroup.getContext(),(UniversalType) mainHomeModules.getLinkList().get(position),"10","",false);
                    }
                });

            }else{
                // The isLoading flag keeps a second request from being sent while one is pending
                // for this module.
                if(!mainHomeModules.isLoading()){
                    presenter.loadAnnouncement(mainHomeModules,position);
                }
            }
        }
    }

}
