/*
 * Open class response: data.openClassList holds CourseBaseListBean entries, the same item type as
 * the related and general course lists, under the inherited status fields.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import java.util.List;

/**
 * Describe: 公开课列表
 */
public class OpenClassParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CourseBaseListBean> openClassList;

        public List<CourseBaseListBean> getOpenClassList() {
            return openClassList;
        }

        public void setOpenClassList(List<CourseBaseListBean> openClassList) {
            this.openClassList = openClassList;
        }
    }
}
