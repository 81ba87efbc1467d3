/*
 * A reply beneath a first-level comment. It records who wrote it and whom it answers, each given
 * as both an id and a name, plus the reply text, so a row names both sides without a further
 * lookup in this model.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 二级评论 (回复), pid 为所属一级评论的 id
 */
public class SubCommentListBean {

    private int pid;
    /**
     * The writer of the reply, as an id with the matching name in the next field.
     */
    private int create_user_id;
    private String create_user_name;
    /**
     * The user being answered, given as an id and a name like the writer.
     */
    private int to_user_id;
    private String to_user_name;
    private String content;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
