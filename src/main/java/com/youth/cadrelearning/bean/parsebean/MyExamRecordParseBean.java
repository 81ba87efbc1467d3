/*
 * Response for the user's exam history: the inherited status fields plus data.examReconds, a list
 * of ExamRecondsBean entries nested one level under data.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.ExamRecondsBean;
import java.util.List;

/**
 * Describe: 我的考试记录
 */
public class MyExamRecordParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ExamRecondsBean> examReconds;

        public List<ExamRecondsBean> getExamReconds() {
            return examReconds;
        }

        public void setExamReconds(List<ExamRecondsBean> examReconds) {
            this.examReconds = examReconds;
        }
    }
}
