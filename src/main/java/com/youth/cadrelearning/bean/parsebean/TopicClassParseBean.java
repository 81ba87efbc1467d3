/*
 * Holds the parsed course list of one topic: the BaseBean fields plus a data object whose
 * topicClassList holds the course entries.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import java.util.List;

/**
 * Describe: 专题下的课程列表
 */
public class TopicClassParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the key is missing; an empty JSON array gives an empty list instead.
         */
        private List<CourseBaseListBean> topicClassList;

        public List<CourseBaseListBean> getTopicClassList() {
            return topicClassList;
        }

        public void setTopicClassList(List<CourseBaseListBean> topicClassList) {
            this.topicClassList = topicClassList;
        }
    }
}
