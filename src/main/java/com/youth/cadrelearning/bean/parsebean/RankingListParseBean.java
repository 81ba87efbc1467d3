/*
 * Holds a parsed ranking response: the BaseBean fields plus a nested data object whose only list
 * carries the ranking entries.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.RankListBean;
import java.util.List;

/**
 * Describe: 排行榜
 */
public class RankingListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the parsed JSON has no rankList key, so callers check before iterating.
         */
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }
    }
}
