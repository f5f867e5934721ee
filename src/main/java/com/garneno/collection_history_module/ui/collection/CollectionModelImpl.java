/*
 * Holds the rows of a paged goods list and builds the request parameters that depend on those
 * rows. saveData appends a page and refreshData replaces all rows. Both keep at most one trailing
 * marker row: LoadIngView while the pagination total exceeds the row count, EndView otherwise.
 * Paging, deletion and selection all read the same datas list, which getListData hands out
 * directly, so anything that counts or selects goods must skip marker rows. clear2initData must
 * run before the first saveData, because datas starts null and only that method creates it.
 */
package com.garneno.collection_history_module.ui.collection;

import com.garneno.collection_history_module.model.Goods;
import com.garneno.collection_history_module.model.Goods.DataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionModelImpl implements CollectionContract.ModleImpl {

    /**
     * Goods rows followed by at most one marker row; null until clear2initData runs.
     */
    private List<Goods.DataBean> datas;
    /**
     * Page size sent as needsRows with every list request.
     */
    private int needsRows = 10;
    /**
     * Last response accepted by setModel, saveData or refreshData.
     */
    private Goods goods;

    @Override
    public void setModel(Goods data) {
        goods = data;
    }

    @Override
    public void clear2initData() {

        // The existing list is emptied rather than replaced, so a reference obtained earlier from
        // getListData still sees the current rows.
        if (datas != null) {
            datas.clear();
        } else {
            datas = new ArrayList<>();
        }
    }

    @Override
    public boolean isCompleteData(Goods datas) {
        // A response counts as complete only when it carries pagination, because saveData and
        // refreshData read getTotal and getTotalPage from it.
        if (datas != null && datas.getPagination() != null)
            return true;
        else
            return false;
    }

    @Override
    public boolean isEmpty(Goods datas) {
        // Expects a non-null response; saveData and refreshData call isCompleteData first, so a
        // null never reaches here from them.
        if (datas.getData() == null || datas.getData().isEmpty()) {
            return true;
        } else
            return false;
    }

    @Override
    public boolean saveData(Goods data) {

        // A rejected page leaves datas untouched and returns false.
        if (!isCompleteData(data) || isEmpty(data)) {
            return false;
        }
        goods = data;
        //删除最后一项（最后一项为加载更多）
        if (!datas.isEmpty() && datas.get(datas.size() - 1).getViewType() == Goods.ViewType.LoadIngView) {
            // Only a LoadIngView tail is dropped before appending, so the marker ends up after the
            // newest rows.
            this.datas.remove(datas.size() - 1);
        }
        //新增数据
        this.datas.addAll(data.getData());
        //加载更多条目
        if (data.getPagination().getTotal() > this.datas.size()) {
            // Example: total 25, 10 goods rows plus a marker held, and a page of 10 arrives. The
            // size becomes 20, and since 25 > 20 a new LoadIngView row is added. After the next
            // page the size reaches 25, so an EndView row is added instead. When totalPage is 0,
            // no marker is added.
            this.datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
        } else {
            if (data.getPagination().getTotalPage() > 0)
                this.datas.add(new Goods.DataBean(Goods.ViewType.EndView));
        }
        return true;
    }

    @Override
    public boolean refreshData(Goods datas) {
        if (!isCompleteData(datas) || isEmpty(datas)) {
            return false;
        }
        goods = datas;
        // Rows are cleared only after validation, so a bad refresh response keeps the current
        // list.
        clear2initData();

        this.datas.addAll(datas.getData());
        if (datas.getPagination().getTotal() > this.datas.size()) {
            this.datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
        } else {
            if (datas.getPagination().getTotalPage() > 0)
                this.datas.add(new Goods.DataBean(Goods.ViewType.EndView));
        }
        return true;
    }

    private int getCurrentRows() {
        int currentRows = 0;
        if (datas != null && !datas.isEmpty()) {
            // A trailing marker row is not counted, e.g. 10 goods plus LoadIngView gives 10.
            if (datas.get(datas.size() - 1).getViewType() != Goods.ViewType.NormalView) {
                currentRows = datas.size() - 1;
            } else {
                currentRows = datas.size();
            }
        }
        return currentRows;
    }

    /**
     * 获取数据的参数
     *
     * @return
     */
    @Override
    public Map<String, String> getDataParm() {
        Map<String, String> parm = new HashMap<>();
        // currentRows is the offset of the next page, so load-more continues after the goods rows
        // already held.
        parm.put("currentRows", getCurrentRows() + "");
        parm.put("needsRows", needsRows + "");
        return parm;
    }

    /**
     * 获取刷新数据的参数
     *
     * @return
     */
    @Override
    public Map<String, String> getRefreshDataParm() {

        Map<String, String> parm = new HashMap<>();
        // Refresh always asks for the first page, starting at offset 0.
        parm.put("currentRows", "0");
        parm.put("needsRows", needsRows + "");
        return parm;
    }

    /**
     * 获取删除数据的参数
     *
     * @param position
     * @return
     */
    @Override
    public Map<String, String> getDelectDataParm(int position) {
        Map<String, String> parm = null;
        List<Goods.DataBean> delectData = null;
        // position must be a valid index, otherwise List.get throws; the request covers only this
        // one row.
        DataBean data = datas.get(position);

        if (data != null) {
            delectData = new ArrayList<>();
            delectData.add(data);
            parm = getDelectDataParm(delectData);
        }
        return parm;
    }

    /**
     * 获取删除数据的参数
     *
     * @return
     */
    @Override
    public Map<String, String> getDelectDataParm() {
        ArrayList<DataBean> delect = new ArrayList<>();

        // Only goods rows with isSelected 1 are collected; a null result tells the caller nothing
        // was selected.
        for (DataBean data : getListData()) {
            if (data.getViewType() == Goods.ViewType.NormalView && 1 == data.getIsSelected()) {
                delect.add(data);
            }
        }

        Map<String, String> parm = null;
        if (!delect.isEmpty()) {
            parm = getDelectDataParm(delect);
        }
        return parm;
    }

    @Override
    public boolean delectData(int position) {
        // Rejects an index past the end; the presenter calls this only after the server confirmed
        // the deletion.
        if (datas == null || datas.isEmpty() || datas.size() <= position) {
            return false;
        }
        datas.remove(position);
        return true;
    }

    @Override
    public void delectData() {
        // Uses the iterator's remove so rows can be dropped while looping; these are the same
        // selected goods rows that getDelectDataParm collected.
        Iterator<DataBean> iterator = getListData().iterator();
        while (iterator.hasNext()) {
            DataBean data = (DataBean) iterator.next();
            if (data.getViewType() == Goods.ViewType.NormalView && 1 == data.getIsSelected()) {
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
     * Builds two parallel comma-separated id lists in row order. Example: rows with goods ids 5
     * and 7 and pharmacy ids 1 and 2 give goodsIds "5,7" and pharmacyIds "1,2". Returns null for a
     * null or empty list.
     */
    private Map<String, String> getDelectDataParm(List<Goods.DataBean> delect) {
        Map<String, String> parm = null;
        if (delect != null && !delect.isEmpty()) {
            StringBuilder goodIDs = new StringBuilder();
            StringBuilder pharmacyIDs = new StringBuilder();
            for(int i = 0;i < delect.size();i++){
                Goods.DataBean goods = delect.get(i);
                goodIDs.append(goods.getGoodsId());
                pharmacyIDs.append(goods.getPharmacyId());
                if(i+1 < delect.size()) {
                    goodIDs.append(",");
                    pharmacyIDs.append(",");
                }
            }

            parm = new HashMap<>();
            parm.put("goodsIds",goodIDs.toString());
            parm.put("pharmacyIds",pharmacyIDs.toString());
        }
        return parm;
    }

    @Override
    public List<Goods.DataBean> getListData() {
        List<DataBean> listData = null;
        // Returns the live list, so callers that change rows change the model. Before
        // initialisation it returns a new empty list, which is not kept.
        if (datas == null) {
            listData = new ArrayList<>();
        } else {
            listData = datas;
        }
        return listData;
    }

    //使上拉加载更多再次进行
    @Override
    public void setLoadMoreAgain() {
        // Only a LoadIngView tail is reset; an EndView tail means every row the total allows is
        // already held.
        if (datas != null && !datas.isEmpty() && datas.get(datas.size() - 1).getViewType() == Goods.ViewType.LoadIngView) {
            datas.get(datas.size() - 1).setLoading(false);
        }
    }

    //设置全部不选择
    @Override
    public void unSelectAll() {
        if (datas != null && !datas.isEmpty()) {
            for (DataBean data : datas) {
                data.setIsSelected(0);
            }
        }
    }

    /**
     * 没有数据
     * @return
     */
    @Override
    public boolean isNoData() {
        // Also true when only a marker row remains, e.g. a lone EndView after every goods row was
        // deleted.
        if(getListData().isEmpty())
            return true;
        for(DataBean data:getListData()){
            if(data.getViewType() == Goods.ViewType.NormalView){
                return false;
            }
        }
        return true;
    }
}
