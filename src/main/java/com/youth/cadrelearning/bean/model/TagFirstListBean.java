/*
 * Content of the category menu: a label and the top level of the category tree, with deeper levels
 * reached through each CategoryListBean's subCategory.
 */
package com.youth.cadrelearning.bean.model;

import java.util.List;

/**
 * Describe: 下拉菜单 "分类" 的一级标签及其分类列表
 */
public class TagFirstListBean {

    private String categoryName;
    private List<CategoryListBean> categoryList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }
}
