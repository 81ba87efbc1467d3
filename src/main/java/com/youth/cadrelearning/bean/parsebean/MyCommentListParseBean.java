/*
 * Response for the current user's own comments: the status fields plus data.myCommentList, whose
 * items are MyCommentListBean, a different type from the course comment list items.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.MyCommentListBean;
import java.util.List;

/**
 * Describe: 我的评论列表
 */
public class MyCommentListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MyCommentListBean> myCommentList;

        public List<MyCommentListBean> getMyCommentList() {
            return myCommentList;
        }

        public void setMyCommentList(List<MyCommentListBean> myCommentList) {
            this.myCommentList = myCommentList;
        }
    }
}
