package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * A node of the category tree.
 */
public class CategoryModel {
    public String id;
    public String name;
    public String pictureUrl;
    public List<CategoryModel> children;
}
