/*
 * One banner slide for the home page, with an id and a title alongside the image address.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 首页轮播图, img_url 为图片地址
 */
public class IndexImagesBean {

    /**
     * Identifier that tells slides apart.
     */
    private int id;
    private String title;
    private String img_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
