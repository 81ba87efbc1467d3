/*
 * Node of the course category tree: code identifies the category, name is its label, and
 * subCategory holds child nodes of the same type, so categories may nest to any depth.
 */
package com.youth.cadrelearning.bean.model;

import java.util.List;

/**
 * Describe: 课程分类, subCategory 为下一级分类 (没有时为空列表)
 */
public class CategoryListBean {

    private String code;
    private String name;
    private List<CategoryListBean> subCategory;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryListBean> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<CategoryListBean> subCategory) {
        this.subCategory = subCategory;
    }
}
