package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

/**
 * An article of a health account, as the search results and the personal page's moments show it:
 * its title, abstract, cover pictures and the account that wrote it.
 */
public class HealthArticleEntity implements Serializable {
    public String id;
    public String articleTitle;
    public String articleAbstract;
    public List<String> coverList;
    public HealthAccountEntity healthAccount;
}
