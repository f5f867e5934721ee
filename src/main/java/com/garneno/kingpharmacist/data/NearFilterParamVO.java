package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class NearFilterParamVO extends Base {

    private static final long serialVersionUID = 1L;

    private boolean isChecked;
    private boolean checked;
    private String name;
    private Integer id;

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
