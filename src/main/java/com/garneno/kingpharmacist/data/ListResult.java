package com.garneno.kingpharmacist.data;

import java.util.HashMap;
import java.util.List;

/**
 * A reply carrying one page of a list: {"status","msg","data":[...],"pagination":{...}}, plus any
 * other values a manager takes from the reply.
 */
public class ListResult<E> extends BaseResult {
    private static final long serialVersionUID = 1L;

    private List<E> data;
    private Pagination pagination;
    private HashMap<String, Object> otherProperty;

    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public HashMap<String, Object> getOtherProperty() {
        return otherProperty;
    }

    public void setOtherProperty(HashMap<String, Object> otherProperty) {
        this.otherProperty = otherProperty;
    }
}
