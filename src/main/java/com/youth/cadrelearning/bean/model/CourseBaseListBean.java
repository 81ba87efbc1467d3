/*
 * Groups a CourseBean with its CountBean and CourseStudentBean as three independent fields with
 * plain getters and setters; nothing ties them together or checks that they describe the same
 * course.
 */
package com.youth.cadrelearning.bean.model;

public class CourseBaseListBean {

    private CountBean count;
    private CourseBean course;
    private CourseStudentBean courseStudent;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }
}
