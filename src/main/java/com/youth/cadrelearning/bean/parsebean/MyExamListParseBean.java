/*
 * Response for the user's exam list: the inherited status fields and data.exams, a list of
 * ExamsBean entries, with one extra level of nesting under data.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.ExamsBean;
import java.util.List;

/**
 * Describe: 我的考试列表
 */
public class MyExamListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ExamsBean> exams;

        public List<ExamsBean> getExams() {
            return exams;
        }

        public void setExams(List<ExamsBean> exams) {
            this.exams = exams;
        }
    }
}
