/*
 * Hot search response: data.hotlist is a plain list of keyword strings, kept in the order
 * received, below the usual status fields from BaseBean.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import java.util.List;

/**
 * Describe: 热门搜索关键字
 */
public class HotSearchParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> hotlist;

        public List<String> getHotlist() {
            return hotlist;
        }

        public void setHotlist(List<String> hotlist) {
            this.hotlist = hotlist;
        }
    }
}
