/*
 * Pairs one comment with its list of sub-comments as plain fields; the setters store the given
 * objects by reference, and either field stays null until set.
 */
package com.youth.cadrelearning.bean.model;

import java.util.List;

public class CommentListBean {

    private CommentBean comment;
    private List<SubCommentListBean> subCommentList;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public List<SubCommentListBean> getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(List<SubCommentListBean> subCommentList) {
        this.subCommentList = subCommentList;
    }
}
