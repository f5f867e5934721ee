/*
 * Holds one selectable payment method: a name, a description text, a Long id and a checked flag
 * that a screen can toggle. Values are stored and returned exactly as given, with no validation.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PaymentMode extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Starts false, so no payment method counts as selected until setChecked(true) is called on
     * it.
     */
    private boolean checked;
    private String name;
    private String payDescription;
    /**
     * Boxed Long, so it is null until set.
     */
    private Long id;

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

    public String getPayDescription() {
        return payDescription;
    }

    public void setPayDescription(String payDescription) {
        this.payDescription = payDescription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
