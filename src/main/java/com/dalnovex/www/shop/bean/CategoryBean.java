/*
 * Holds one product category as an id and a name to show.
 */
package com.dalnovex.www.shop.bean;

/**
 * 商品分类
 */

public class CategoryBean {

    /**
     * 0 stands for all products.
     */
    private int id;
    /**
     * The label shown for the category.
     */
    private String categoryName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
