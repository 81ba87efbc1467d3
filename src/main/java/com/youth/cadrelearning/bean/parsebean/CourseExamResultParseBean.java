/*
 * Exam result response: besides the status fields, data gives the test paper id, the score and the
 * time taken.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;

/**
 * Describe: 课程考试成绩, usedTime 为秒
 */
public class CourseExamResultParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Identifies the paper that was taken.
         */
        private int testpaperId;
        /**
         * A whole-number score; this class sets no scale for it.
         */
        private int score;
        /**
         * In seconds, so 754 means 12 minutes 34 seconds.
         */
        private int usedTime;

        public int getTestpaperId() {
            return testpaperId;
        }

        public void setTestpaperId(int testpaperId) {
            this.testpaperId = testpaperId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(int usedTime) {
            this.usedTime = usedTime;
        }
    }
}
