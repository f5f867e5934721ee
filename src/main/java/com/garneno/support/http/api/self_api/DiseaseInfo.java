package com.garneno.support.http.api.self_api;

import java.io.Serializable;

/**
 * A disease of a body area.
 */
public class DiseaseInfo implements Serializable {

    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
