/*
 * Course comment response: the status fields from BaseBean, then a data object with the count
 * commentNum and the commentList of CommentListBean items.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CommentListBean;
import java.util.List;

/**
 * Describe: 课程评论列表
 */
public class CommentListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A count sent alongside the list; this class does not tie it to commentList.size().
         */
        private int commentNum;
        private List<CommentListBean> commentList;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }
    }
}
