/*
 * Keeps the latest AskBean: getList returns the bean's data, while setModel and addList fill a
 * separate list from that data and from later pages.
 */
package com.garneno.pharmacyandgoodsmodule.ask;

import java.util.ArrayList;

public class AskListModelImpl implements AskListContract.Model {

    private AskBean bean;
    private ArrayList<AskBean.DataBean> list;

    @Override
    public void setModel(AskBean askBean) {
        this.bean = askBean;
        list = new ArrayList<>();
        list.addAll(getList());
    }

    @Override
    public AskBean getBean() {
        return bean;
    }

    @Override
    public ArrayList<AskBean.DataBean> getList() {
        // Reads through bean, so setModel must have been called first.
        return (ArrayList<AskBean.DataBean>) bean.getData();
    }

    @Override
    public void addList(ArrayList<AskBean.DataBean> dataBeanList) {
        list.addAll(dataBeanList);
    }
}
