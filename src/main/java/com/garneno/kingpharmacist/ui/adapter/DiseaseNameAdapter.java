/*
 * Lists disease search results and highlights the search terms inside each title. It is built on
 * BaseQuickAdapter, which calls convert for each row it binds.
 */
package com.garneno.kingpharmacist.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.weiget.search.HighLightTextView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SearchGlobalResponses;

import java.util.Collection;
import java.util.List;

public class DiseaseNameAdapter extends BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.EncyclopediaInfosBean.DiseaseInfosBeanX, BaseViewHolder> {
    private List<String> stringList;

    public DiseaseNameAdapter(List<SearchGlobalResponses.SearchInfosBean.EncyclopediaInfosBean.DiseaseInfosBeanX> data) {
        super(R.layout.item_disease_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGlobalResponses.SearchInfosBean.EncyclopediaInfosBean.DiseaseInfosBeanX item) {
        HighLightTextView nameTv = helper.getView(com.jk.personal.R.id.name);
        // stringList stays null until the two-argument setList runs, so items passed only through
        // the constructor reach setListData with no terms.
        nameTv.setListData(stringList, item.getTitle());

    }

    public void setList(List<String> listData, Collection<? extends SearchGlobalResponses.SearchInfosBean.EncyclopediaInfosBean.DiseaseInfosBeanX> list) {
        // The terms are stored before super.setList because that call refreshes the rows, and
        // convert reads stringList while it rebinds them.
        this.stringList = listData;
        super.setList(list);
    }
}
