/*
 * Holds a parsed study-plan list response: the BaseBean fields plus a nested data object carrying
 * the plans.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.PlansBean;
import java.util.List;

/**
 * Describe: 学习计划列表
 */
public class StudyPlanListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when the plans key is missing from the parsed JSON.
         */
        private List<PlansBean> plans;

        public List<PlansBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }
    }
}
