package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A video of a health account: its title, cover, length in seconds and the account.
 */
public class HomeVideoModel implements Serializable {
    public String id;
    public String videoTitle;
    public String videoCover;
    public Long videoTime;
    public HealthAccountEntity healthAccount;
}
