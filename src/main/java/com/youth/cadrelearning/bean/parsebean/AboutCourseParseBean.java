/*
 * Response envelope for related courses: BaseBean's error_code and msg, plus a data object whose
 * aboutCourseList holds CourseBaseListBean entries, the same item type used by the other course
 * list responses.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import java.util.List;

/**
 * Describe: 相关课程列表
 */
public class AboutCourseParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CourseBaseListBean> aboutCourseList;

        public List<CourseBaseListBean> getAboutCourseList() {
            return aboutCourseList;
        }

        public void setAboutCourseList(List<CourseBaseListBean> aboutCourseList) {
            this.aboutCourseList = aboutCourseList;
        }
    }
}
