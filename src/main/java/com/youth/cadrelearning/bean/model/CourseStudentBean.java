/*
 * Enrolment record of a student in a course: its id, the time learned so far, and a pass flag.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 选课记录; learned_hour 为已学秒数, is_passed 为 0 表示未通过
 */
public class CourseStudentBean {

    private int id;
    /**
     * Counts seconds, so 5400 means an hour and a half.
     */
    private int learned_hour;
    private int is_passed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLearned_hour() {
        return learned_hour;
    }

    public void setLearned_hour(int learned_hour) {
        this.learned_hour = learned_hour;
    }

    public int getIs_passed() {
        return is_passed;
    }

    public void setIs_passed(int is_passed) {
        this.is_passed = is_passed;
    }
}
