/*
 * Holds the parsed response for the upper home page: the BaseBean fields plus one data object with
 * three separate lists, one for each section of that page. Each list is filled on its own, so one
 * may be present while another is null.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.IndexImagesBean;
import com.youth.cadrelearning.bean.model.LikecCourseBasesBean;
import com.youth.cadrelearning.bean.model.TopicsBean;
import java.util.List;

/**
 * Describe: 首页上部: 轮播图, 猜你喜欢, 专题
 */
public class TopIndexParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * When Gson fills this object, the field names must match the JSON keys exactly, including
     * likecCourseBases as spelled.
     */
    public static class DataBean {

        private List<IndexImagesBean> indexImages;
        private List<LikecCourseBasesBean> likecCourseBases;
        private List<TopicsBean> topics;

        public List<IndexImagesBean> getIndexImages() {
            return indexImages;
        }

        public void setIndexImages(List<IndexImagesBean> indexImages) {
            this.indexImages = indexImages;
        }

        public List<LikecCourseBasesBean> getLikecCourseBases() {
            return likecCourseBases;
        }

        public void setLikecCourseBases(List<LikecCourseBasesBean> likecCourseBases) {
            this.likecCourseBases = likecCourseBases;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }
    }
}
