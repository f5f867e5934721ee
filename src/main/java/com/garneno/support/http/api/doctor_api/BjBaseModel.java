/*
 * Holds a generic response made of a success string, a message and a payload of caller-chosen type
 * T, all readable only through getters.
 */
package com.garneno.support.http.api.doctor_api;

import java.io.Serializable;

public class BjBaseModel<T> implements Serializable {
    String success;
    String message;
    T rows;

    public String getSuccess() {
        return success;
    }

    public String getMesage() {
        return message;
    }

    public T getRows() {
        return rows;
    }
}
