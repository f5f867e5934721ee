/*
 * Declares the model behind the saved-goods list. It stores and refreshes pages of Goods, exposes
 * the row list, builds request parameter maps for loading, refreshing and deleting, and handles
 * selection, deletion and the total page count.
 */
package com.garneno.userinfo.collection_history.ui;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.support.http.api.collection_api.Goods;

import java.util.List;
import java.util.Map;

public interface GoodsModelImpl extends BaseModelImpl<Goods> {
    boolean saveData(Goods object);
    boolean refreshData(Goods object);
    boolean delectData(int position);
    void setLoadMoreAgain();//加载失败，重新加载跟显示加载
    void clear2initData();
    boolean isEmpty(Goods object);
    boolean isCompleteData(Goods object);
    List<Goods.DataBean> getListData();
    boolean isNoData();//当前条件下是不是没有数据了
    Map<String, String> getDataParm();//初始、加载获取数据的参数
    Map<String, String> getRefreshDataParm();
    Map<String, String> getDelectDataParm(int position);
    Map<String, String> getDelectDataParm();
    void unSelectAll();//取消全部选择
    void delectAll();
    void delectData();
    int getTotalPage();//总页数
}
