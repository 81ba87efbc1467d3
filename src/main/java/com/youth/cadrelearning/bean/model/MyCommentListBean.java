/*
 * Pairs one comment with the course it belongs to and a reply count, held in fields that the
 * accessors read and write directly without validation.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取课程评价列表
 */
public class MyCommentListBean {

    private CommentBean comment;
    private CourseBean courseBase;
    /**
     * An int, so a reply count that was never set reads as 0.
     */
    private int replyNum;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public CourseBean getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBean courseBase) {
        this.courseBase = courseBase;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }
}
