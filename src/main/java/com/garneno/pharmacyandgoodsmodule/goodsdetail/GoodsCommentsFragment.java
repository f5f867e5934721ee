/*
 * Shows a goods review screen: a tag strip of at most two lines above a vertical list of comments.
 * initView must run first, because it finds both views and gives the list a LinearLayoutManager.
 * initListener then configures the FlowTagLayout, binds GoodsCommentTagAdapter to the shared tags
 * list, fills that list with fixed labels and notifies the adapter. The same tags list is then
 * handed to GoodsCommentsAdapter, so the tag strip and the comment list read one collection.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentsFragment extends BaseFragment<GoodsActivity>{
    private FlowTagLayout ftlTags;
    private RecyclerView rvComments;
    private List<String> tags=new ArrayList<>();
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_comments;
    }

    @Override
    protected void initListener() {
        // Check mode 1 and the two-line limit are passed to FlowTagLayout as they are; selecting
        // any tag only shows a short toast.
        ftlTags.setTagCheckedMode(1);
        ftlTags.setLines(2);
        ftlTags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                ToastUtil.showToast("tag click",Toast.LENGTH_SHORT);
            }
        });
        GoodsCommentTagAdapter adapter=new GoodsCommentTagAdapter(getBaseAct(),tags);
        ftlTags.setAdapter(adapter);
        // The adapter was created while the list was still empty, so the notifyDataSetChanged
        // below is what makes these tags appear; repeated labels each become a separate tag.
        tags.add("全部");
        tags.add("服务好");
        tags.add("正品");
        tags.add("服务好");
        tags.add("配送速度快");
        tags.add("专业队伍");
        tags.add("配送速度快");
        tags.add("专业队伍");
        tags.add("正品");
        tags.add("配送速度快");
        adapter.notifyDataSetChanged();
        GoodsCommentsAdapter commentsAdapter=new GoodsCommentsAdapter(getBaseAct(),tags);
        rvComments.setAdapter(commentsAdapter);
    }

    @Override
    protected void initView(View pParentView) {
        ftlTags=pParentView.findViewById(R.id.ftl_tags);
        rvComments=pParentView.findViewById(R.id.rv_comments);
        rvComments.setLayoutManager(new LinearLayoutManager(getBaseAct()));
    }

    @Override
    public GoodsActivity getBaseAct() {
        return (GoodsActivity) getActivity();
    }
}
