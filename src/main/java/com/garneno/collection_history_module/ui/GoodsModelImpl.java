/*
 * Extends BaseModelImpl<Goods> with methods that return string parameter maps, boolean operations
 * taking a Goods or a position, void reset and delete operations, and the backing row list.
 */
package com.garneno.collection_history_module.ui;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.collection_history_module.model.Goods;

import java.util.List;
import java.util.Map;

public interface GoodsModelImpl extends BaseModelImpl<Goods> {

    Map<String, String> getDataParm();

    Map<String, String> getRefreshDataParm();

    Map<String, String> getDelectDataParm();

    Map<String, String> getDelectDataParm(int type);

    boolean saveData(Goods goods);

    boolean refreshData(Goods goods);

    void clear2initData();

    boolean isCompleteData(Goods goods);

    boolean delectData(int position);

    boolean isEmpty(Goods goods);

    boolean isNoData();

    void delectData();

    void delectAll();

    /**
     * GoodsItemAdapter takes item count, view types and bound beans straight from this list.
     */
    List<Goods.DataBean> getListData();

    void setLoadMoreAgain();

    void unSelectAll();

}
