package com.youth.cadrelearning.bean.model;

/**
 * Describe: 下拉菜单的一个选项: "排序" 的一项 (code 作为 best 参数发送), 或 "精准筛选" 一组里的一项
 */
public class TagSecListBean {

    private String name;
    private String code;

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
}
