/*
 * Holds the paged collection list: goods rows from the server plus at most one trailing
 * LoadIngView or EndView footer. refreshData replaces the list with the first page, and saveData
 * appends a later page after dropping the old footer and any rows already loaded. Both then add a
 * LoadIngView while the total exceeds the list size, or else an EndView when there are pages.
 * getDataParm derives the next page from the count of real rows. The delete helpers build
 * comma-joined id parameters for one row or the selected rows, and delectData removes them
 * locally. datas stays null until clear2initData runs, so saveData needs refreshData or
 * clear2initData first.
 */
package com.garneno.userinfo.collection_history.ui.collection;

import com.garneno.support.http.api.collection_api.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionModelImpl implements CollectionContract.ModleImpl {
    private Goods goods;
    private List<Goods.DataBean> datas;
    /**
     * The page size, sent as needsRows and used to work out which page to request next.
     */
    private int needsRows = 10;

    @Override
    public void setModel(Goods goods) {
        this.goods = goods;
    }

    @Override
    public void clear2initData() {
        if (datas != null) {
            datas.clear();
        } else {
            datas = new ArrayList<>();
        }
    }

    @Override
    public boolean isCompleteData(Goods goods) {
        // A response counts as complete only when it has pagination; otherwise saveData and
        // refreshData reject it.
        if (goods != null && goods.getPagination() != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEmpty(Goods goods) {
        // This dereferences goods, so the callers here test isCompleteData first.
        if (goods.getData() == null || goods.getData().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean saveData(Goods goods) {
        boolean success = false;
        if (isCompleteData(goods) && !isEmpty(goods)) {
            this.goods = goods;
            // The old footer is dropped before appending so that only one footer remains, and it
            // stays last.
            if (!datas.isEmpty() && datas.get(datas.size() - 1).getViewType() == Goods.ViewType.LoadIngView) {
                datas.remove(datas.size() - 1);
            }
            // After a delete the requested page begins inside the loaded rows, so the rows it
            // repeats are skipped. For example, 19 rows ask for page 2 and keep only its last row.
            int shown = Math.min(getCurrentRows() % needsRows, goods.getData().size());
            datas.addAll(goods.getData().subList(shown, goods.getData().size()));
            // At this point datas holds only real rows. For example, with total 25 and 20 rows it
            // adds LoadIngView, and with total 20 it adds EndView if totalPage > 0.
            if (goods.getPagination().getTotal() > datas.size()) {
                datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
            } else if (goods.getPagination().getTotalPage() > 0) {
                datas.add(new Goods.DataBean(Goods.ViewType.EndView));
            }
            success = true;
        }
        return success;
    }

    @Override
    public boolean refreshData(Goods goods) {
        boolean success = false;
        if (isCompleteData(goods) && !isEmpty(goods)) {
            this.goods = goods;
            // This is the path that creates datas when it is still null.
            clear2initData();
            datas.addAll(goods.getData());
            if (goods.getPagination().getTotal() > datas.size()) {
                datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
            } else if (goods.getPagination().getTotalPage() > 0) {
                datas.add(new Goods.DataBean(Goods.ViewType.EndView));
            }
            success = true;
        }
        return success;
    }

    /**
     * Counts real rows, leaving out the last row when it is not NormalView, since only the last
     * row can be a footer.
     */
    private int getCurrentRows() {

        if (datas == null || datas.isEmpty()) {
            return 0;
        } else if (datas.get(datas.size() - 1).getViewType() != Goods.ViewType.NormalView) {
            return datas.size() - 1;
        } else {
            return datas.size();
        }
    }

    @Override
    public Map<String, String> getDataParm() {

        Map<String, String> parm = new HashMap<>();
        // The page number is rows / 10 + 1; for example, 20 rows request page 3 and 0 rows request
        // page 1.
        parm.put("currentRows", "" + (getCurrentRows() / needsRows + 1));
        parm.put("needsRows", "" + needsRows);
        return parm;
    }

    @Override
    public Map<String, String> getRefreshDataParm() {
        Map<String, String> parm = new HashMap<>();
        parm.put("currentRows", "1");
        parm.put("needsRows", "" + needsRows);
        return parm;
    }

    @Override
    public Map<String, String> getDelectDataParm(int index) {
        Map<String, String> parm = null;
        // An index outside the list throws IndexOutOfBoundsException here; null is returned only
        // when the stored row is null.
        Goods.DataBean dataBean = datas.get(index);
        if (dataBean != null) {
            List<Goods.DataBean> list = new ArrayList<>();
            list.add(dataBean);
            parm = getDelectDataParm(list);
        }
        return parm;
    }

    /**
     * Joins goods ids and pharmacy ids in the same row order, with commas only between entries.
     * For example, ids 5 and 7 give "5,7". An empty or null list gives null.
     */
    private Map<String, String> getDelectDataParm(List<Goods.DataBean> list) {
        Map<String, String> parm = null;
        if (list != null && !list.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            StringBuilder pharmacyId = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {

                Goods.DataBean d = list.get(i);
                ids.append(d.getGoodsId());
                pharmacyId.append(d.getPharmacyId());
                if (i + 1 < list.size()) {
                    ids.append(",");
                    pharmacyId.append(",");
                }
            }
            parm = new HashMap<String, String>();
            parm.put("channelSkuIds", ids.toString());
            parm.put("pharmacyIds", pharmacyId.toString());
        }
        return parm;
    }

    @Override
    public Map<String, String> getDelectDataParm() {
        // Only selected NormalView rows are taken; null means nothing was selected.
        List<Goods.DataBean> data = new ArrayList<>();
        for (Goods.DataBean b : getListData()) {
            if (b.getViewType() == Goods.ViewType.NormalView) {
                if (1 == b.getIsSelected()) {
                    data.add(b);
                }
            }
        }
        if (!data.isEmpty()) {
            return getDelectDataParm(data);
        }
        return null;
    }

    @Override
    public boolean delectData(int index) {
        // Removes only when the index is within the list; otherwise it returns false and leaves
        // the list as it is.
        if (datas != null && !datas.isEmpty() && datas.size() > index) {
            datas.remove(index);
            return true;

        }
        return false;
    }

    @Override
    public void delectData() {

        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // list.
        for (Iterator<Goods.DataBean> iterator = getListData().iterator(); iterator.hasNext(); ) {
            Goods.DataBean b = iterator.next();
            if (b.getViewType() == Goods.ViewType.NormalView) {
                if (1 == b.getIsSelected()) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void delectAll() {
        if (datas != null) {
            datas.clear();
        }
    }

    @Override
    public int getTotalPage() {
        // Needs goods to be set by setModel, saveData or refreshData; otherwise it throws
        // NullPointerException.
        return goods.getPagination().getTotalPage();
    }

    @Override
    public List<Goods.DataBean> getListData() {
        if (datas != null) {
            return datas;
        } else {
            // The empty list is fresh on each call, so anything added to it is not kept.
            return new ArrayList<>();
        }
    }

    @Override
    public void setLoadMoreAgain() {
        // Clears the trailing footer's loading flag and removes it, so a later saveData can add a
        // footer again.
        if (datas != null && !datas.isEmpty() && datas.get(datas.size() - 1).getViewType() == Goods.ViewType.LoadIngView) {
            datas.get(datas.size() - 1).setLoading(false);
            datas.remove(datas.size() - 1);

        }
    }

    @Override
    public void unSelectAll() {

        // Every row, footer included, gets isSelected set to 0.
        if (datas != null && !datas.isEmpty()) {

            for (Goods.DataBean b :
                    datas) {
                b.setIsSelected(0);
            }
        }
    }

    @Override
    public boolean isNoData() {
        // With only a footer left, the list still counts as having no data.
        if (!getListData().isEmpty()) {
            for (Goods.DataBean data : getListData()) {
                if (data.getViewType() == Goods.ViewType.NormalView) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
