/*
 * Single-field response model that holds a course's study head count.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 课程学习人数
 */
public class CountBean {

    private int study_num;

    public int getStudy_num() {
        return study_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }
}
