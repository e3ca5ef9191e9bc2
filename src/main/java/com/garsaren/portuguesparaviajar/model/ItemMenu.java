/*
 * Holds one menu row made of two entries side by side, each with a text id, an image id, a
 * category string and its list of sub-categories, kept in parallel fields with suffix 1 and 2. It
 * implements Serializable, as do SubCategory and SubCategoryItem, so the whole tree can be
 * serialized when the list objects passed in are themselves serializable.
 */
package com.garsaren.portuguesparaviajar.model;

import java.io.Serializable;
import java.util.List;

public class ItemMenu implements Serializable {

    private int idText1;
    private int idImage1;
    private String category1;
    private List<SubCategory> list1;

    private int idText2;
    private int idImage2;
    private String category2;
    private List<SubCategory> list2;

    /**
     * Sets only the first image id; every other int stays 0 and both strings and lists stay null,
     * so readers must not expect the second entry or the lists to be filled.
     */
    public ItemMenu( int idImage1) {

        this.idImage1 = idImage1;
    }

    /**
     * Both lists are stored by reference, so later changes made to a passed list show through
     * getList1 or getList2.
     */
    public ItemMenu(int idText1, int idImage1, String category1, List<SubCategory> list1,
                    int idText2, int idImage2, String category2, List<SubCategory> list2 ) {

        this.idText1 = idText1;
        this.idImage1 = idImage1;
        this.category1 = category1;
        this.list1 = list1;

        this.idText2 = idText2;
        this.idImage2 = idImage2;
        this.category2 = category2;
        this.list2 = list2;
    }


    public int getIdText1() {
        return idText1;
    }

    public void setIdText1(int idText1) {
        this.idText1 = idText1;
    }

    public int getIdImage1() {
        return idImage1;
    }

    public void setIdImage1(int idImage1) {
        this.idImage1 = idImage1;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public List<SubCategory> getList1() {
        return list1;
    }

    public void setList1(List<SubCategory> list1) {
        this.list1 = list1;
    }

    public int getIdText2() {
        return idText2;
    }

    public void setIdText2(int idText2) {
        this.idText2 = idText2;
    }

    public int getIdImage2() {
        return idImage2;
    }

    public void setIdImage2(int idImage2) {
        this.idImage2 = idImage2;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public List<SubCategory> getList2() {
        return list2;
    }

    public void setList2(List<SubCategory> list2) {
        this.list2 = list2;
    }
}
