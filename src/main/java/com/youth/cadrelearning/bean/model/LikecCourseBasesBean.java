/*
 * Carries one item of a course list: the course itself, a count object and four untyped values.
 * All of them are read and written through plain accessors that store and return exactly what they
 * are given.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取我收藏的课程列表
 */

public class LikecCourseBasesBean {

    private CourseBean course;
    /**
     * These four fields are typed Object, so the class accepts any value or null here, and callers
     * must check the runtime type before casting what the getters return.
     */
    private Object courseLearningSetting;
    private Object courseLesson;
    private Object courseStudentId;
    private Object isSelectedCourse;
    private CountBean count;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public Object getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(Object courseLesson) {
        this.courseLesson = courseLesson;
    }

    public Object getIsSelectedCourse() {
        return isSelectedCourse;
    }

    public void setIsSelectedCourse(Object isSelectedCourse) {
        this.isSelectedCourse = isSelectedCourse;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public Object getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(Object courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public Object getCourseStudentId() {
        return courseStudentId;
    }

    public void setCourseStudentId(Object courseStudentId) {
        this.courseStudentId = courseStudentId;
    }

}
