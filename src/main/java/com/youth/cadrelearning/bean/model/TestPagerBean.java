/*
 * Bundles a paper id and a nested QuestionAboutBean with three int counters, exposing each through
 * a plain getter and setter that store and return values unchanged.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取试卷信息 bean
 */

public class TestPagerBean {

    private int testpaper_id;
    private QuestionAboutBean questionAbout;
    /**
     * limited_time, answeredNum and used_time are plain ints with no unit or range enforced here,
     * and nothing checks that used_time stays within limited_time.
     */
    private int limited_time;
    private int answeredNum;
    private int used_time;

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public QuestionAboutBean getQuestionAbout() {
        return questionAbout;
    }

    public void setQuestionAbout(QuestionAboutBean questionAbout) {
        this.questionAbout = questionAbout;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getAnsweredNum() {
        return answeredNum;
    }

    public void setAnsweredNum(int answeredNum) {
        this.answeredNum = answeredNum;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

}
