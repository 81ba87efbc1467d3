/*
 * Holder extending BaseBean whose data field is a TestPagerBean, returned unchanged by the getter.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.TestPagerBean;

public class ExerciseParseBean extends BaseBean {

    private TestPagerBean data;

    public TestPagerBean getData() {
        return data;
    }

    public void setData(TestPagerBean data) {
        this.data = data;
    }


}
