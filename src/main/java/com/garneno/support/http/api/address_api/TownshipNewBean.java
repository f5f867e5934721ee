package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing the townships of a district.
 */
public class TownshipNewBean extends BaseModel<TownshipNewBean.DataBean> {

    /** A district and its townships ("child"). */
    public static class DataBean implements Serializable {
        private List<TownshipBean.DataBean> child;

        /** The townships as the township list the pickers read. */
        public TownshipBean toTownshipBean() {
            TownshipBean bean = new TownshipBean();
            bean.setData(child == null ? new ArrayList<TownshipBean.DataBean>() : child);
            return bean;
        }
    }
}
