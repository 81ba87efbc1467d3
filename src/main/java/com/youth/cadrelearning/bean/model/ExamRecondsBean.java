/*
 * Bundles one exam with its imgPath, an isPassed value, maxScore and the list of test-paper
 * results, as plain fields with getters and setters.
 */
package com.youth.cadrelearning.bean.model;

import java.util.List;

public class ExamRecondsBean {

    private ExamBean exam;
    private String imgPath;
    /**
     * An int rather than a boolean; nothing here limits it to 0 and 1.
     */
    private int isPassed;
    /**
     * Stored as set, not computed from testpaperResults, which may be null or empty independently
     * of it.
     */
    private int maxScore;
    private List<TestpaperResutlsBean> testpaperResults;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(int isPassed) {
        this.isPassed = isPassed;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public List<TestpaperResutlsBean> getTestpaperResults() {
        return testpaperResults;
    }

    public void setTestpaperResults(List<TestpaperResutlsBean> testpaperResults) {
        this.testpaperResults = testpaperResults;
    }
}
