/*
 * Paged list of pharmacy comments. It builds each page request from a params map, loads pages
 * through CommentManager and shows them with EvaluateListAdapter, with light grey dividers 20
 * pixels high. The map comes from the newInstance arguments, and setParams can replace it. Because
 * createPagedRequest reads the field on each call, a replaced map applies from the next request
 * on. The fragment also has its own click handler that toggles a checkbox and a local flag before
 * reloading. Tapping a row does nothing.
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
import android.widget.CheckBox;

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

public class PharmacyCommentsListFragment extends PagedItemFragment<CommentVO> implements View.OnClickListener {
    public static final String ARG_PARAMS = "ARG_PARAMS";
    private Map<String, Object> params;
    private int isContent = 0;
    private CheckBox mCheck_Box;
    private View headerView;

    public static PharmacyCommentsListFragment newInstance(Map<String, ?> params) {
        PharmacyCommentsListFragment fragment = new PharmacyCommentsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, (Serializable) params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Read before super.onCreate, so params is already set while the base class's onCreate
            // runs.
            params = (Map<String, Object>) args.getSerializable(ARG_PARAMS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        super.configureList(activity, listView);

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
    protected ResourcePager<CommentVO> createPager() {
        return new ResourcePager<CommentVO>() {
            @Override
            protected PagedRequest<CommentVO> createPagedRequest() {
                // Prints the whole map to standard output on every request build.
                System.out.println("params" + params);
                PagedRequest<CommentVO> req = new PagedRequest<CommentVO>(Urls.PHARMACY_COMMENT_LIST);
                // Every entry of params becomes a request parameter under its own key; for
                // example, {pharmacyId=7, isContent=0} adds pharmacyId=7 and isContent=0. params
                // must be non-null here.
                for (Map.Entry<String, ?> entry : params.entrySet())
                    req.addParam(entry.getKey(), entry.getValue());
                return req;
            }

            @Override
            protected ListPagerManager<CommentVO> getPagedItemManager() {
                // Page data goes through the CommentManager instance, the same one the medicine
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
     * Replaces the map read by the next createPagedRequest call; PharmacyCommentsFragment calls
     * refreshWithProgress right after this.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // Flips the checkbox and this class's isContent between 0 and 1, then reloads. The flag is
        // not written into params, so the reload sends whatever params already holds.
        mCheck_Box.setChecked(!mCheck_Box.isChecked());
        isContent = isContent == 1 ? 0 : 1;
        refreshWithProgress();
    }
}
