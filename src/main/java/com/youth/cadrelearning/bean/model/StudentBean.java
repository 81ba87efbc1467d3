/*
 * Student profile, carried for example in the login result: numeric id, display name, avatar
 * address and mobile number.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 学员信息, little_img 为头像地址
 */
public class StudentBean {

    /**
     * Numeric student id, a field separate from the sysUser id in the login result.
     */
    private int id;
    private String name;
    private String little_img;
    /**
     * Stored as text, not as a number.
     */
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLittle_img() {
        return little_img;
    }

    public void setLittle_img(String little_img) {
        this.little_img = little_img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
