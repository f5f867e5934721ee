/*
 * Holds the paged list of Information.DataBean rows for the screen and builds the request
 * parameter maps. The list mixes NormalView items with one trailing footer row, LoadIngView while
 * more pages remain or EndView at the end, which saveData and refreshData maintain. page is the
 * next page to ask for: getDataParm sends it and then increments it, and a successful refresh sets
 * it back to 2. datas starts null, so clear2initData or a successful refreshData must run before
 * saveData.
 */
package com.garneno.userinfo.collection_history.ui.infomation;

import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.collection_api.Information;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InformationModelImpl implements InformationContract.ModleImpl {
    /**
     * Page size sent as "rows" with each list request.
     */
    private int rows = 10;
    /**
     * The next page number to request; page 1 is reserved for refresh requests.
     */
    private int page = 1;
    private List<Information.DataBean> datas;
    private Information information;

    @Override
    public void setModel(Information pInformation) {
        this.information = pInformation;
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
    public boolean isCompleteData(Information pInformation) {
        return !(pInformation == null || pInformation.getPagination() == null);
    }

    @Override
    public boolean isEmpty(Information pInformation) {
        return pInformation.getData() == null || pInformation.getData().isEmpty();
    }

    @Override
    public boolean saveData(Information pInformation) {
        if (isCompleteData(pInformation) && !isEmpty(pInformation)) {
            information = pInformation;
            if (!datas.isEmpty() && datas.get(datas.size() - 1).getViewType() == Information.ViewType.LoadIngView) {
                datas.remove(datas.size() - 1);
            }
            datas.addAll(pInformation.getData());
            if (page - 1 < information.getPagination().getTotalPage() && information.getPagination().getTotalPage() != 0) {
                datas.add(new Information.DataBean(Information.ViewType.LoadIngView));
            } else {
                datas.add(new Information.DataBean(Information.ViewType.EndView));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean refreshData(Information pInformation) {
        if (isCompleteData(pInformation) && !isEmpty(pInformation)) {

            information = pInformation;
            clear2initData();
            datas.addAll(pInformation.getData());
            page = 2;
            if (1 < information.getPagination().getTotalPage() && information.getPagination().getTotalPage() != 0) {
                datas.add(new Information.DataBean(Information.ViewType.LoadIngView));
            } else {
                datas.add(new Information.DataBean(Information.ViewType.EndView));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the list entries without a trailing footer row, so 10 items plus a footer give 10,
     * and an empty or null list gives 0.
     */
    private int getCurrentRows() {
        if (datas == null || datas.isEmpty()) {
            return 0;
        } else {
            return datas.get(datas.size() - 1).getViewType() == Information.ViewType.NormalView ? datas.size() : datas.size() - 1;
        }
    }

    /**
     * Uses exactly the same count as getCurrentRows.
     */
    private int getCurrentPage() {
        if (datas == null || datas.isEmpty()) {
            return 0;
        } else {
            return datas.get(datas.size() - 1).getViewType() == Information.ViewType.NormalView ? datas.size() : datas.size() - 1;
        }
    }

    @Override
    public Map<String, String> getDataParm() {
        HashMap<String, String> parm = new HashMap<>();
        // The post-increment sends the current page and then moves on, so each call uses up one
        // page number whatever the request returns.
        parm.put("page", "" + page++);
        parm.put("rows", rows + "");
        return PublicHeaderParamsUtils.addCommenParams(parm);
    }

    @Override
    public Map<String, String> getRefreshDataParm() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("page", "" + 1);
        parm.put("rows", rows + "");
        return PublicHeaderParamsUtils.addCommenParams(parm);
    }

    @Override
    public Map<String, String> getDelectDataParm(int position) {
        Information.DataBean data = datas.get(position);
        if (data != null) {
            List<Information.DataBean> l = new ArrayList<>();
            l.add(data);
            return getDelectDataParm(l);
        }
        return null;
    }

    @Override
    public Map<String, String> getDelectDataParm() {

        List<Information.DataBean> l = new ArrayList<>();
        for (Information.DataBean ds : getListData()) {
            if (ds.getViewType() == Information.ViewType.NormalView && 1 == ds.getIsSelected()) {
                l.add(ds);
            }
        }
        if (!l.isEmpty()) {
            return getDelectDataParm(l);
        }
        return null;
    }

    @Override
    public boolean delectData(int position) {
        // Returns false when the list is empty or position is past its end.
        if (datas != null && !datas.isEmpty() && datas.size() > position) {
            datas.remove(position);
            return true;
        }
        return false;

    }

    @Override
    public void delectData() {
        // Removing through the iterator avoids ConcurrentModificationException. When datas is
        // null, getListData returns a new list, so nothing changes.
        for (Iterator<Information.DataBean> it = getListData().iterator(); it.hasNext(); ) {
            Information.DataBean ds = it.next();
            if (ds.getViewType() == Information.ViewType.NormalView && 1 == ds.getIsSelected()) {
                it.remove();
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
     * Joins the row ids with commas under "articleIds", so ids 5, 8 and 13 become "5,8,13"; unlike
     * the page requests, no common params are added.
     */
    private Map<String, String> getDelectDataParm(List<Information.DataBean> data) {
        if (data != null && !data.isEmpty()) {
            StringBuilder delectIds = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                Information.DataBean d = data.get(i);
                delectIds.append(d.getId());
                if (i + 1 < data.size()) {
                    delectIds.append(",");
                }
            }
            Map<String, String> delectData = new HashMap<>();
            delectData.put("articleIds", delectIds.toString());
            return delectData;
        } else {
            return null;
        }
    }

    @Override
    public List<Information.DataBean> getListData() {
        // Returns the model's own list, so changes made by callers change the model, or a new
        // empty list while datas is null.
        return datas != null ? datas : new ArrayList<Information.DataBean>();
    }


    @Override
    public void setLoadMoreAgain() {
        if (datas != null && !datas.isEmpty()) {
            if (datas.get(datas.size() - 1).getViewType() == Information.ViewType.LoadIngView) {
                datas.get(datas.size() - 1).setLoading(false);
            }
        }

    }

    @Override
    public void unSelectAll() {
        if (datas != null && !datas.isEmpty()) {
            for (Information.DataBean d : datas) {
                d.setIsSelected(0);
            }
        }
    }

    @Override
    public boolean isNoData() {
        if (!getListData().isEmpty()) {
            for (Information.DataBean data : getListData()) {
                if (data.getViewType() == Information.ViewType.NormalView) {
                    return false;
                }
            }
        }
        return true;
    }
}
