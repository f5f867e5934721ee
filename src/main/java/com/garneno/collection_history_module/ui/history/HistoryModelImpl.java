/*
 * Keeps the history rows in an in-memory list that mixes goods rows with marker rows. A loading
 * row is added while the server total exceeds the rows held; an end row is added once all pages
 * have arrived. saveData appends a page and refreshData replaces the list; both reject replies
 * that lack pagination or rows. The class also builds the request parameter maps for paging
 * (currentRows, needsRows) and for deletion (comma-joined goodsIds and pharmacyIds). Selection is
 * tracked through each row's isSelected value, 1 for selected and 0 for not.
 */
package com.garneno.collection_history_module.ui.history;

import com.garneno.collection_history_module.model.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryModelImpl implements HistoryContract.ModleImpl {
    private Goods goods;
    /**
     * The page size, sent as needsRows on every request.
     */
    private int needsRows = 20;
    /**
     * Null until clear2initData first runs. Holds the goods rows and may end with a marker row.
     */
    private List<Goods.DataBean> datas;

    @Override
    public void setModel(Goods goods) {
        this.goods = goods;
    }

    @Override
    public void clear2initData() {
        // Clears the existing list in place, and creates the list on the first call.
        if(datas!=null){
            datas.clear();
        }else{
            datas = new ArrayList<>();
        }
    }

    @Override
    public boolean isCompleteData(Goods goods) {
        // A reply counts as complete only if it carries pagination.
        if(goods == null ||goods.getPagination() == null)return false;
        return true;
    }

    @Override
    public boolean isEmpty(Goods goods) {
        if(goods.getData() == null||goods.getData().isEmpty())return true;
        return false;
    }

    @Override
    public boolean saveData(Goods newData) {
        // The list must already exist, since datas.isEmpty is called on it.
        if(!isCompleteData(newData)||isEmpty(newData))return false;
        goods = newData;
        // Any trailing loading row is dropped first, so the new page follows the goods rows
        // directly.
        if(!datas.isEmpty()&&datas.get(datas.size()-1)
                .getViewType()== Goods.ViewType.LoadIngView){
            datas.remove(datas.size()-1);
        }
        datas.addAll(newData.getData());

        // The check counts rows after the append and before any marker. With total 45 and 40 rows
        // held, a loading row is added. With total 40, 40 rows held and totalPage 2, an end row is
        // added. With totalPage 0, no marker is added.
        if(newData.getPagination().getTotal() > datas.size()){
            datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
        }else if(newData.getPagination().getTotalPage() > 0){
            datas.add(new Goods.DataBean(Goods.ViewType.EndView));
        }
        return true;
    }

    @Override
    public boolean refreshData(Goods newData) {
        if(!isCompleteData(newData)||isEmpty(newData))return false;
        goods = newData;
        // clear2initData also creates the list, so a refresh works even before any saveData call.
        clear2initData();
        datas.addAll(newData.getData());
        if(newData.getPagination().getTotal() > datas.size()){

            datas.add(new Goods.DataBean(Goods.ViewType.LoadIngView));
        }else if(newData.getPagination().getTotalPage() > 0){
            datas.add(new Goods.DataBean(Goods.ViewType.EndView));
        }
        return true;
    }

    private int getCurrentRows(){
        int currentRows= 0;
        if(datas!=null&&!datas.isEmpty()) {
            // A trailing marker is not counted. For example, 21 entries ending in a loading row
            // give 20.
            currentRows = datas.get(datas.size() - 1).getViewType() != Goods.ViewType.NormalView ?
                    datas.size() - 1 : datas.size();
        }
        return currentRows;
    }

    @Override
    public Map<String, String> getDataParm() {
        Map<String,String> parm = new HashMap<>();
        // Used as the paging offset; with 20 goods rows held, the next request starts at "20".
        parm.put("currentRows", ""+getCurrentRows());
        parm.put("needsRows", ""+needsRows);
        return parm;
    }

    @Override
    public Map<String, String> getRefreshDataParm() {
        Map<String,String> parm = new HashMap<>();
        // A refresh always asks again from offset 0.
        parm.put("currentRows", "" + 0);
        parm.put("needsRows", "" + needsRows);
        return parm;
    }

    @Override
    public Map<String, String> getDelectDataParm(int index) {
        // Wraps the single row in a list. The result is null if that entry is null.
        Goods.DataBean dataBean= datas.get(index);
        Map<String, String> delectDataParm =null;
        if(dataBean!=null){
            List<Goods.DataBean> list = new ArrayList<Goods.DataBean>();
            list.add(dataBean);
            delectDataParm = getDelectDataParm(list);
        }
        return delectDataParm;
    }

    /**
     * 未选中  0
     *  选中    1
     */
    @Override
    public void unSelectAll() {
        if(datas!=null&&!datas.isEmpty()){
            for (Goods.DataBean data : datas) {
                data.setIsSelected(0);
            }
        }
    }

    @Override
    public Map<String, String> getDelectDataParm() {
        List<Goods.DataBean> listData = getListData();
        List<Goods.DataBean> selectData = new ArrayList<>();
        for (Goods.DataBean data : listData) {
            // Only goods rows whose isSelected is 1 count. The result is null when none are
            // selected.
            if (data.getViewType() == Goods.ViewType.NormalView
                    && 1 == data.getIsSelected()){
                selectData.add(data);
            }
        }
        return selectData.isEmpty()?null:getDelectDataParm(selectData);
    }

    @Override
    public boolean delectData(int index) {
        // An index at or beyond the size, or an empty or missing list, returns false and leaves
        // the list unchanged.
        if(datas==null||datas.isEmpty()||datas.size()<=index)return false;
        datas.remove(index);
        return true;
    }

    @Override
    public void delectData() {

        // getListData returns the live list when it exists, so iterator.remove deletes from the
        // stored rows.
        Iterator<Goods.DataBean> iterator = getListData().iterator();
        while (iterator.hasNext()) {
            Goods.DataBean data = iterator.next();
            if (data.getViewType() == Goods.ViewType.NormalView
                    && 1 == data.getIsSelected()
                    ){
                iterator.remove();
            }
        }
    }

    @Override
    public void delectAll() {
        if(datas!=null){
            datas.clear();
        }
    }

    private Map<String, String> getDelectDataParm(List<Goods.DataBean> dataBeans) {
        Map<String, String> delectDataParm=null;
        if(dataBeans!=null&&!dataBeans.isEmpty()){
            StringBuilder goodsIds = new StringBuilder();
            StringBuilder pharmacyIds = new StringBuilder();
            for (int i = 0; i < dataBeans.size(); i++) {
                Goods.DataBean dataBean = dataBeans.get(i);
                goodsIds.append(dataBean.getGoodsId());
                pharmacyIds.append(dataBean.getPharmacyId());
                // A comma goes between entries but not after the last one. For example, ids A and
                // B give "A,B".
                if ((i+1)< dataBeans.size()){
                    goodsIds.append(",");
                    pharmacyIds.append(",");
                }
            }
            delectDataParm= new HashMap<>();
            delectDataParm.put("goodsIds",goodsIds.toString());
            delectDataParm.put("pharmacyIds",pharmacyIds.toString());
        }
        return delectDataParm;
    }

    @Override
    public List<Goods.DataBean> getListData() {
        // The live list is returned. If there is no list yet, a new empty list is returned, and
        // changes made to it are not kept.
        return datas!=null?datas:new ArrayList<Goods.DataBean>();
    }

    @Override
    public void setLoadMoreAgain() {
        // Only a trailing loading row has its loading flag reset; any other last row is left as it
        // is.
        if(datas!=null&&!datas.isEmpty()
                &&datas.get(datas.size()-1).getViewType() == Goods.ViewType.LoadIngView){
            datas.get(datas.size()-1).setLoading(false);
        }
    }

    @Override
    public boolean isNoData() {
        // Returns true when no goods rows remain, even if marker rows are still in the list.
        boolean isNoData = true;
        if(!getListData().isEmpty()) {
            Iterator<Goods.DataBean> iterator = getListData().iterator();
            while (iterator.hasNext()) {
                Goods.DataBean data = iterator.next();
                if (data.getViewType() == Goods.ViewType.NormalView) {
                    return false;
                }
            }
        }
        return isNoData;
    }
}
