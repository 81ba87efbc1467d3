/*
 * Getter-and-setter holder extending BaseBean whose DataBean gathers one course's details: the
 * base course, its learning setting and lesson, a CourseStudentBean, a list of StudentBean and
 * five int fields. No method computes anything; each getter returns the stored reference or value
 * unchanged, so callers share and can mutate the same objects and list that were set.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CourseBean;
import com.youth.cadrelearning.bean.model.CourseLearningSettingBean;
import com.youth.cadrelearning.bean.model.CourseLessonBean;
import com.youth.cadrelearning.bean.model.CourseStudentBean;
import com.youth.cadrelearning.bean.model.StudentBean;

import java.util.List;

public class CourseDetailParseBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * courseStudent holds a single CourseStudentBean, while courseStudents further down is a
         * list of a different type, StudentBean; the two are set independently.
         */
        private CourseStudentBean courseStudent;
        /**
         * collection, download, praise, selected and share are ints that default to 0 when never
         * set, so a 0 cannot be told apart from an absent value.
         */
        private int collection;
        private CourseBean courseBase;
        private CourseLearningSettingBean courseLearningSetting;
        private CourseLessonBean courseLesson;
        private int download;
        private int praise;
        private int selected;
        private int share;
        /**
         * Null until setCourseStudents runs; null and an empty list are different states, so
         * callers iterating it should check for null first.
         */
        private List<StudentBean> courseStudents;

        public CourseStudentBean getCourseStudent() {
            return courseStudent;
        }

        public void setCourseStudent(CourseStudentBean courseStudent) {
            this.courseStudent = courseStudent;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public CourseBean getCourseBase() {
            return courseBase;
        }

        public void setCourseBase(CourseBean courseBase) {
            this.courseBase = courseBase;
        }

        public CourseLearningSettingBean getCourseLearningSetting() {
            return courseLearningSetting;
        }

        public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
            this.courseLearningSetting = courseLearningSetting;
        }

        public CourseLessonBean getCourseLesson() {
            return courseLesson;
        }

        public void setCourseLesson(CourseLessonBean courseLesson) {
            this.courseLesson = courseLesson;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public List<StudentBean> getCourseStudents() {
            return courseStudents;
        }

        public void setCourseStudents(List<StudentBean> courseStudents) {
            this.courseStudents = courseStudents;
        }

    }
}
