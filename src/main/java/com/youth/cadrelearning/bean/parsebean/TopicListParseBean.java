/*
 * Holds a parsed topic list response: the BaseBean fields plus a data object whose topicList uses
 * TopicsBean, the same item type as the home page topics.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.TopicsBean;
import java.util.List;

/**
 * Describe: 专题列表
 */
public class TopicListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the topicList key is absent.
         */
        private List<TopicsBean> topicList;

        public List<TopicsBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicsBean> topicList) {
            this.topicList = topicList;
        }
    }
}
