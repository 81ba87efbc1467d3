/*
 * Holder extending BaseBean whose DataBean keeps three separate lists of TagFirstListBean,
 * TagSecListBean and TagThirdListBean. The lists are stored and returned exactly as given, and no
 * link between them is kept or checked.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.TagFirstListBean;
import com.youth.cadrelearning.bean.model.TagSecListBean;
import com.youth.cadrelearning.bean.model.TagThirdListBean;

import java.util.List;

public class MenueDataParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is an inner, non-static class, so an instance can only be created through an
     * enclosing MenueDataParseBean instance, unlike the static DataBean classes in the other parse
     * beans.
     */
    public class DataBean {

        private List<TagFirstListBean> tagFirstList;
        private List<TagSecListBean> tagSecList;
        private List<TagThirdListBean> tagThirdList;

        public List<TagFirstListBean> getTagFirstList() {
            return tagFirstList;
        }

        public void setTagFirstList(List<TagFirstListBean> tagFirstList) {
            this.tagFirstList = tagFirstList;
        }

        public List<TagSecListBean> getTagSecList() {
            return tagSecList;
        }

        public void setTagSecList(List<TagSecListBean> tagSecList) {
            this.tagSecList = tagSecList;
        }

        public List<TagThirdListBean> getTagThirdList() {
            return tagThirdList;
        }

        public void setTagThirdList(List<TagThirdListBean> tagThirdList) {
            this.tagThirdList = tagThirdList;
        }
    }
}
