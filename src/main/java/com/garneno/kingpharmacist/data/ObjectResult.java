/*
 * Generic wrapper that adds one typed data payload to a BaseResult reply.
 */
package com.garneno.kingpharmacist.data;

/**
 * A reply carrying one object: {"status","msg","data":{...}}.
 */
public class ObjectResult<T> extends BaseResult {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setData is called; the type argument T is erased at runtime.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
