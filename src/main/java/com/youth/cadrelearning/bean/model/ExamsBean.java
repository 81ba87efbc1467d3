/*
 * Holds one entry of an exam list as a mutable JavaBean: a nested ExamBean plus five loose values,
 * each exposed through a plain getter and setter with no checks or derived state. Unset ints read
 * as 0 and unset references as null.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取我的考试列表 bean
 */

public class ExamsBean {

    /**
     * The nested exam is kept by reference, and getExam hands back that same object, so changes
     * made through it show in this bean.
     */
    private ExamBean exam;
    private String examInfo;
    private int examStatus;
    private int examStuNums;
    private int examedTimes;
    private String imgPath;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public String getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(String examInfo) {
        this.examInfo = examInfo;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getExamStuNums() {
        return examStuNums;
    }

    public void setExamStuNums(int examStuNums) {
        this.examStuNums = examStuNums;
    }

    public int getExamedTimes() {
        return examedTimes;
    }

    public void setExamedTimes(int examedTimes) {
        this.examedTimes = examedTimes;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
