/*
 * Supplies the rows of a vertical looping announcement view. For each index it inflates a fresh
 * item layout under the constructor's root and fills its text from the list entry. It also wires a
 * tap that records an analytics event and then hands the entry to LinkManager. totalData reports
 * how many entries the loop view may ask for, so getView is expected to receive only indexes below
 * that count.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.AnnouncementItem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.homepage_api.AnnouncementModle;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.VerticalLoopView;

import java.util.Arrays;
import java.util.List;

public class AnnouncementAdapter extends VerticalLoopView.Adapter {

    /**
     * Held by reference, not copied; a null or empty list makes totalData return 0.
     */
    private List<AnnouncementModle> announcementModleList;
    /**
     * Parent used to inflate every row and as the Context source for link handling on tap.
     */
    private ViewGroup viewGroup;

    public AnnouncementAdapter(List<AnnouncementModle> announcementModleList, ViewGroup root) {
        this.announcementModleList= announcementModleList;

        viewGroup = root;
    }

    // -------Find views by id--------
    class ItemViewHloper{
        /**
         * Looked up once per inflated row; getView reads it through the getter.
         */
        private TextView tv_notice_content;

        public ItemViewHloper(View view) {
            tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
        }

        public TextView getTv_notice_content() {
            return tv_notice_content;
        }

        public void setTv_notice_content(TextView tv_notice_content) {
            this.tv_notice_content = tv_notice_content;
        }
    }

    /**
     * attachToRoot is false, so the row takes the parent's layout params but is left for the loop
     * view to add.
     */
    private View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }


    @Override
    public View getView(final int postion) {

        // A new row is inflated on every call; rows are never reused.
        View itemView = inflate(viewGroup, R.layout.main_announcement_item);

        ItemViewHloper holper = new ItemViewHloper(itemView);

        // Long notices end in an ellipsis instead of wrapping.
        holper.getTv_notice_content().setEllipsize(TextUtils.TruncateAt.END);
        // Null entries are allowed: the row is then returned blank with no click listener.
        final AnnouncementModle announcementModle = announcementModleList.get(postion);

        if(announcementModle!=null){
            // A null or empty notice is shown as a single space instead.
            String text = TextUtils.isEmpty(announcementModle.getNotice_content()) ? " " : announcementModle.getNotice_content();
            holper.getTv_notice_content().setText(text);
            //跳转到详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计埋点 链接地址
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils zhugeUtils = ZhugeUtils.getInstance();
                        String event = "好药师推荐（点击）_首页";
                        // The three values line up by index with the three keys, and the position
                        // is sent 1-based, so index 0 is reported as "1".
                        zhugeUtils.eventTrack(event, Arrays.asList("文章标题", "链接地址", "位置序号"),
                                Arrays.asList(announcementModle.getNotice_content(), announcementModle.getLinkContent(), ""+ (postion+1)));
                    }
                    // The model entry itself is passed as the link target, along with the fixed
                    // "10" and an empty string.
                    LinkManager.linkProcess(viewGroup.getContext(), announcementModle, "10", "", false);
                }
            });
        }
        return itemView;
    }

    //返回列表长度
    @Override
    public int totalData() {
        // Null and empty lists both give 0.
        return announcementModleList != null && !announcementModleList .isEmpty() ? announcementModleList .size() : 0;
    }
}
