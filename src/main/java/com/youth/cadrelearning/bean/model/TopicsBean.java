/*
 * Special-topic record built from generic item_* fields plus group_name; only group_name and
 * item_seq have a meaning given in the code.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 专题; group_name 为专题图片地址, item_seq 为已选课人数
 */
public class TopicsBean {

    /**
     * item_key, item_desc and item_value are strings whose meaning this class does not fix.
     */
    private String item_key;
    private String item_desc;
    private String item_value;
    /**
     * An int count, for example 120 for a topic that 120 students chose, not an ordering index.
     */
    private int item_seq;
    /**
     * Holds an image address, not a group label.
     */
    private String group_name;

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public int getItem_seq() {
        return item_seq;
    }

    public void setItem_seq(int item_seq) {
        this.item_seq = item_seq;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
