/*
 * Course list envelope shared by several screens: data.courseBaseList holds the entries, and the
 * status sits in the inherited error_code and msg.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import java.util.List;

/**
 * Describe: 课程列表 (首页底部, 筛选, 搜索, 我的课程, 我的收藏)
 */
public class BottomIndexParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested holder that matches the response's data object, so the list sits one level below the
     * status fields.
     */
    public static class DataBean {

        private List<CourseBaseListBean> courseBaseList;

        public List<CourseBaseListBean> getCourseBaseList() {
            return courseBaseList;
        }

        public void setCourseBaseList(List<CourseBaseListBean> courseBaseList) {
            this.courseBaseList = courseBaseList;
        }
    }
}
