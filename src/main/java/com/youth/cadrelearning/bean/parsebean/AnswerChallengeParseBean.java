/*
 * Plain getter-and-setter holder extending BaseBean: a DataBean under data wraps a
 * LoginStudentBean, which carries the challenge figures and a StudentBean. There is no logic or
 * validation; values arrive only through the setters, and reading the figures needs both data and
 * loginStudent to be non-null.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.StudentBean;

public class AnswerChallengeParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null until setLoginStudent is called, so callers should check it before reading
         * any figure.
         */
        private LoginStudentBean loginStudent;

        public LoginStudentBean getLoginStudent() {
            return loginStudent;
        }

        public void setLoginStudent(LoginStudentBean loginStudent) {
            this.loginStudent = loginStudent;
        }

        public static class LoginStudentBean {

            /**
             * Primitive fields default to 0 when never set, so a 0 count cannot be told apart from
             * a missing value.
             */
            private int completeNum;
            private int defeat;
            /**
             * period and starNum are doubles, so they can hold fractions such as 2.5, unlike the
             * three int counts.
             */
            private double period;
            private int rankNum;
            private double starNum;
            /**
             * The nested StudentBean is held by reference; getStudent returns the same object that
             * was set, or null if none was.
             */
            private StudentBean student;

            public int getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }

            public int getDefeat() {
                return defeat;
            }

            public void setDefeat(int defeat) {
                this.defeat = defeat;
            }

            public double getPeriod() {
                return period;
            }

            public void setPeriod(double period) {
                this.period = period;
            }

            public int getRankNum() {
                return rankNum;
            }

            public void setRankNum(int rankNum) {
                this.rankNum = rankNum;
            }

            public double getStarNum() {
                return starNum;
            }

            public void setStarNum(double starNum) {
                this.starNum = starNum;
            }

            public StudentBean getStudent() {
                return student;
            }

            public void setStudent(StudentBean student) {
                this.student = student;
            }

        }
    }
}
