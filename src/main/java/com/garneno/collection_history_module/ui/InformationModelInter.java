/*
 * Model contract for a paged list of Information items. It returns the item list and builds string
 * parameter maps for loading, refreshing and deleting. It also answers emptiness and completeness
 * checks on a loaded Information.
 */
package com.garneno.collection_history_module.ui;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.collection_history_module.model.Information;

import java.util.List;
import java.util.Map;

public interface InformationModelInter extends BaseModelImpl<Information> {
    List<Information.DataBean> getListData();
    Map<String, String> getDelectDataParm(int pos);
    Map<String, String> getDelectDataParm();
    Map<String, String> getRefreshDataParm();
    Map<String, String> getDataParm();


    boolean saveData(Information entity);
    boolean refreshData(Information entity);
    boolean isCompleteData(Information entity);
    boolean isNoData();
    boolean isEmpty(Information initGoods);
    void delectAll();
    boolean delectData(int pos);
    void delectData();
    void setLoadMoreAgain();
    void unSelectAll();
    void clear2initData();
}
