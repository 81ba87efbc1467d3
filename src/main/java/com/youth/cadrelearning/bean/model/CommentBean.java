/*
 * A first-level comment as sent by the server: who wrote it and when, its text, and whether the
 * current user has liked it.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 一级评论; commentPrise 为 0 时表示自己未点赞
 */
public class CommentBean {

    /**
     * Replies in SubCommentListBean point back to this value through their pid.
     */
    private int id;
    /**
     * Id of the writing user; student_name and student_head_img describe the same user.
     */
    private int create_userid;
    private String student_name;
    /**
     * Address of the author's avatar image.
     */
    private String student_head_img;
    /**
     * Kept as the server's text, not parsed into a date.
     */
    private String created_time;
    private String content;
    private int commentPrise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_head_img() {
        return student_head_img;
    }

    public void setStudent_head_img(String student_head_img) {
        this.student_head_img = student_head_img;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentPrise() {
        return commentPrise;
    }

    public void setCommentPrise(int commentPrise) {
        this.commentPrise = commentPrise;
    }
}
