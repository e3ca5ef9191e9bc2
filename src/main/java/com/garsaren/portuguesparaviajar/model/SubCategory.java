/*
 * Pairs a title with the list of items shown under it, and can be cloned or serialized.
 */
package com.garsaren.portuguesparaviajar.model;

import java.io.Serializable;
import java.util.List;

public class SubCategory implements Serializable, Cloneable{

    private String title;
    private List<SubCategoryItem> items;

    public SubCategory(String title, List<SubCategoryItem> items) {
        this.title = title;
        this.items = items;
    }
    public SubCategory(){}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SubCategoryItem> getItems() {
        return items;
    }

    public void setItems(List<SubCategoryItem> items) {
        this.items = items;
    }

    /**
     * Object.clone makes a shallow copy: the clone shares the same items list and SubCategoryItem
     * objects, so changing an item through one shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
