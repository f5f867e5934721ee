/*
 * Paged list of comments. It builds each page request from a params map, loads pages through
 * CommentManager and shows them with EvaluateListAdapter, with light grey dividers 20 pixels high.
 * The map comes from the newInstance arguments and can be replaced through setParams. Because
 * createPagedRequest reads the field each time it runs, a replaced map takes effect on the next
 * request, such as the one refreshWithProgress starts. Tapping a row does nothing.
 */
package com.garneno.kingpharmacist.ui.comment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.EvaluateListAdapter;
import com.garneno.kingpharmacist.data.CommentVO;
import com.garneno.kingpharmacist.data.manager.CommentManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GoodsCommentsListFragment extends PagedItemFragment<CommentVO> {

    public static final String ARG_PARAMS = "ARG_PARAMS";
    private Map<String,Object> params;
    private int isContent=0;

    public static GoodsCommentsListFragment newInstance(Map<String,?>params){
        GoodsCommentsListFragment fragment=new GoodsCommentsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS,(Serializable)params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Read before super.onCreate, so params is already set while the base class's onCreate
            // runs.
            params= (Map<String, Object>) args.getSerializable(ARG_PARAMS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(new ColorDrawable(Color.parseColor("#eeeeee")));
        // Divider height is in pixels, so the gap does not scale with screen density.
        listView.setDividerHeight(20);
    }

    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        super.configureList(activity, listView);
    }

    @Override
    protected ResourcePager<CommentVO> createPager() {
        return new ResourcePager<CommentVO>() {

            @Override
            protected PagedRequest<CommentVO> createPagedRequest() {
                // Every entry of params becomes a request parameter under its own key; for
                // example, {goodsId=42, isContent=1} adds goodsId=42 and isContent=1. params must
                // be non-null here.
                PagedRequest<CommentVO> req = new PagedRequest<CommentVO>(Urls.GOODS_COMMENT_LIST);
                for (Map.Entry<String, ?> entry : params.entrySet())
                    req.addParam(entry.getKey(), entry.getValue());
                return req;
            }

            @Override
            protected ListPagerManager<CommentVO> getPagedItemManager() {
                // Page data goes through the CommentManager instance, the same one the pharmacy
                // list uses.
                return CommentManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<CommentVO> createAdapter(List<CommentVO> items) {
        // Copies the list into an array of exact size because EvaluateListAdapter takes an array.
        CommentVO[] commentVOs = items.toArray(new CommentVO[items.size()]);
        return new EvaluateListAdapter(getActivity()
                .getLayoutInflater(), commentVOs);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
    }

    /**
     * Replaces the map read by the next createPagedRequest call; GoodsCommentsFragment calls
     * refreshWithProgress right after this to reload with it.
     */
    public void setParams(Map<String,Object> params){
        this.params=params;
    }
}
