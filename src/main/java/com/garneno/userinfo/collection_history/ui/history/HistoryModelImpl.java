/*
 * Keeps the paged list of history rows that the presenter shows, and turns the list's state into
 * request and delete parameters. Pages from the server are either appended or used to replace the
 * list. After each page a footer row is added at the end: a loading marker while the pagination
 * total exceeds the rows held, otherwise an end marker. The row count without the footer gives the
 * next page number and the number of overlapping rows to skip, so clear2initData must run before
 * the first saveData to create the list. Selected rows become comma-joined id strings for delete
 * requests, and local rows are removed only when the presenter calls the delete methods.
 */
package com.garneno.userinfo.collection_history.ui.history;

import com.garneno.support.http.api.collection_api.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryModelImpl implements HistoryContract.ModleImpl {
    /**
     * Rows in display order, with real rows (NormalView) followed by a footer. The list is null
     * until clear2initData or refreshData creates it, and after that the same instance is reused.
     */
    private List<Goods.DataBean> datas;
    /**
     * Page size sent with every request. It is also used to turn the row count into a page number
     * and an overlap offset.
     */
    private int needsRows = 10;
    /**
     * Last response accepted by saveData or refreshData, or set through setModel.
     */
    private Goods goods;


    @Override
    public void setModel(Goods goods) {
        this.goods = goods;
    }

    @Override
    public int getTotalPage() {
        return 0;
    }

    @Override
    public void clear2initData() {
        // Clearing the list instead of replacing it keeps the instance that getListData handed out
        // earlier, so anyone holding that reference sees the emptied list.
        if (datas != null) {
            datas.clear();
        } else {
            datas = new ArrayList<>();
        }
    }

    @Override
    public boolean isCompleteData(Goods goods) {
        // A response counts as complete only when it carries pagination, because saveData and
        // refreshData read its total and page count.
        return goods != null
                && goods.getPagination() != null;
    }

    @Override
    public boolean isEmpty(Goods goods) {
        return goods.getData() == null || goods.getData().isEmpty();
    }

    @Override
    public boolean saveData(Goods goods) {

        if (!isCompleteData(goods) || isEmpty(goods)) {
            return false;
        }
        this.goods = goods;
        // The loading footer is dropped first so that new rows follow the last real row instead of
        // the marker.
        if (!datas.isEmpty()
                && datas.get(datas.size() - 1).getViewType() == Goods.ViewType.LoadIngView) {
            datas.remove(datas.size() - 1);
        }
        // After a delete the requested page begins inside the loaded rows, so the rows it
        // repeats are skipped. For example, 19 rows ask for page 2 and keep only its last row.
        int shown = Math.min(getCurrentRows() % needsRows, goods.getData().size());
        datas.addAll(goods.getData().subList(shown, goods.getData().size()));
        // This check runs after the new rows are added and before any footer is. For example, a
        // total of 25 with 20 rows held gets a loading footer. A total of 20 with 20 rows gets an
        // end footer when the page count is positive, and no footer when it is zero.
        if (goods.getPagination().getTotal() > datas.size()) {
            datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
        } else if (goods.getPagination().getTotalPage() > 0) {
            datas.add(new Goods.DataBean(Goods.ViewType.EndView));
        }

        return true;

    }

    @Override
    public boolean refreshData(Goods goods) {

        if (!isCompleteData(goods) || isEmpty(goods)) {
            return false;
        }
        this.goods = goods;
        // A refresh replaces everything with page 1, so the footer and any earlier pages are
        // discarded before the new rows go in.
        clear2initData();
        datas.addAll(goods.getData());
        if (goods.getPagination().getTotal() > datas.size()) {
            datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
        } else if (goods.getPagination().getTotalPage() > 0) {
            datas.add(new Goods.DataBean(Goods.ViewType.EndView));
        }

        return true;

    }

    /**
     * Counts the rows held without the footer by checking only the last item. For example, 11 rows
     * ending in a loading marker give 10.
     */
    private int getCurrentRows() {
        if (datas == null || datas.isEmpty()) {
            return 0;
        }

        if (datas.get(datas.size() - 1).getViewType() == Goods.ViewType.NormalView) {
            return datas.size();
        } else {
            return datas.size() - 1;
        }
    }

    @Override
    public Map<String, String> getDataParm() {

        Map<String, String> parm = new HashMap<>();

        // Page number to fetch next. 0 rows ask for page 1 and 20 rows ask for page 3. 19 rows ask
        // for page 2, and saveData then skips that page's repeated rows.
        parm.put("currentRows", "" + (getCurrentRows() / needsRows + 1));
        parm.put("needsRows", "" + needsRows);

        return parm;

    }

    @Override
    public Map<String, String> getRefreshDataParm() {
        Map<String, String> parm = new HashMap<>();
        parm.put("currentRows", 1 + "");//每次都从第一页开始下拉刷新
        parm.put("needsRows", "" + needsRows);

        return parm;
    }

    @Override
    public Map<String, String> getDelectDataParm(int index) {
        // Wraps the row at index as a one-element selection, so single-row and multi-row deletes
        // share one parameter builder.
        Goods.DataBean dataBean = datas.get(index);
        if (dataBean != null) {
            ArrayList<Goods.DataBean> dataBeans = new ArrayList<>();
            dataBeans.add(dataBean);

            return getDelectDataParm(dataBeans);
        }

        return null;
    }

    @Override
    public void unSelectAll() {
        if (datas != null && !datas.isEmpty()) {

            for (Goods.DataBean bean :
                    datas) {
                bean.setIsSelected(0);
            }
        }
    }

    @Override
    public Map<String, String> getDelectDataParm() {
        //保存所有选中的数据
        List<Goods.DataBean> selectData = new ArrayList<>();
        // Footer rows are left out even if they are flagged as selected. An empty selection
        // returns null, which the presenter treats as nothing chosen.
        for (Goods.DataBean dataBean : getListData()) {
            if (dataBean.getViewType() == Goods.ViewType.NormalView
                    && 1 == dataBean.getIsSelected()) {
                selectData.add(dataBean);
            }
        }

        if (!selectData.isEmpty()) {

            return getDelectDataParm(selectData);
        }

        return null;
    }

    @Override
    public boolean delectData(int index) {

        // An empty list, or an index at or past its end, returns false instead of throwing.
        if (datas == null || datas.isEmpty() || datas.size() <= index) {
            return false;
        }

        datas.remove(index);

        return true;
    }

    @Override
    public void delectData() {
        // Rows are removed through the iterator because removing from the list inside a for-each
        // loop would throw ConcurrentModificationException.
        Iterator<Goods.DataBean> iterator = getListData().iterator();
        while (iterator.hasNext()) {
            Goods.DataBean dataBean = iterator.next();
            if (dataBean.getViewType() == Goods.ViewType.NormalView
                    && 1 == dataBean.getIsSelected()) {
                iterator.remove();
            }
        }

    }

    @Override
    public void delectAll() {

        if (datas != null) {

            datas.clear();
        }

    }


    /**
     * Goods ids and pharmacy ids are joined in the same order, so the n-th entries of both strings
     * belong to one row. For example, rows (5,1) and (7,2) give "5,7" and "1,2".
     */
    private Map<String, String> getDelectDataParm(List<Goods.DataBean> dataBeans) {

        Map<String,String> map = null;

        if (dataBeans != null && !dataBeans.isEmpty()) {

            //保存所有商品id
            StringBuilder goodsIds = new StringBuilder();

            StringBuilder pharmacyIds = new StringBuilder();

            for (int i = 0; i < dataBeans.size(); i++) {
                Goods.DataBean d = dataBeans.get(i);
                goodsIds.append(d.getGoodsId());
                pharmacyIds.append(d.getPharmacyId());
                if ((i + 1) < dataBeans.size()) {
                    goodsIds.append(",");
                    pharmacyIds.append(",");
                }
            }


            //批量修改商品的接口参数 多个用","隔开
            map = new HashMap<>();
            map.put("channelSkuIds", goodsIds.toString());
            map.put("pharmacyIds", pharmacyIds.toString());

        } else {

            map = null;
        }

        return map;

    }

    @Override
    public List<Goods.DataBean> getListData() {

        // Returns the live list, so callers that change it change the model. Before the list
        // exists, a new empty list is returned and not kept.
        return datas != null ? datas : new ArrayList<>();
    }

    @Override
    public void setLoadMoreAgain() {
        if (datas != null
                && !datas.isEmpty()
                && datas.get(datas.size() - 1).getViewType() == Goods.ViewType.LoadIngView) {


            // The loading flag on the footer is cleared before the footer is dropped. This leaves
            // the list ending on its last real row, so the next getDataParm counts the same rows
            // again.
            datas.get(datas.size() - 1).setLoading(false);
            datas.remove(datas.size() - 1);
        }
    }

    @Override
    public boolean isNoData() {
        boolean result = true;

        // True when no NormalView row is left, for example when the list holds only an end footer.
        if (!getListData().isEmpty()) {


            for (Goods.DataBean data : getListData()) {
                if (data.getViewType() == Goods.ViewType.NormalView) {

                    result = false;

                    return result;
                }
            }

        }

        return result;
    }
}
