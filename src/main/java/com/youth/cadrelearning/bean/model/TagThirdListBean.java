/*
 * One filter group in the precise-filter menu: the group's name and code, plus its options as
 * TagSecListBean items that each have their own name and code.
 */
package com.youth.cadrelearning.bean.model;

import java.util.List;

/**
 * Describe: 下拉菜单 "精准筛选" 的一组条件 (如 知识领域), subTags 为该组的选项
 */
public class TagThirdListBean {

    private String name;
    private String code;
    private List<TagSecListBean> subTags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<TagSecListBean> getSubTags() {
        return subTags;
    }

    public void setSubTags(List<TagSecListBean> subTags) {
        this.subTags = subTags;
    }
}
