/*
 * A selectable filter option holding a name, a boxed id and a checked flag, built through a
 * constructor that takes all three.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class NearFilterParamVO extends Base {

    private static final long serialVersionUID = 1L;

    private boolean isChecked;
    private String name;
    private Integer id;

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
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

    /**
     * The int id is autoboxed into the Integer field, so getId is never null for an object built
     * here; no no-argument constructor is declared.
     */
    public NearFilterParamVO(String name, int id, boolean isChecked) {
        this.name = name;
        this.id = id;
        this.isChecked = isChecked;
    }

    /**
     * Reads the same field as isIsChecked; as bean accessors, isIsChecked maps to property
     * isChecked and this one to property checked, and only the former has a setter.
     */
    public boolean isChecked() {
        return isChecked;
    }

}
