/*
 * Plain data holder for one home-page banner: the picture to show and the product it points to,
 * read and written only through getters and setters.
 */
package com.dalnovex.www.home.bean;

/**
 * 首页轮播图
 */

public class BannerBean {

    private String pictureUrl;
    /**
     * Tapping the banner opens this product's detail page.
     */
    private int productId;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
