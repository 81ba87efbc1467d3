/*
 * Models a single plan record as a flat mutable bean whose fields are all ints, Strings or one
 * boolean, each with a matching accessor pair. Times, the year and the course list are kept as raw
 * strings. Nothing here parses, compares or validates them, so any date arithmetic or splitting
 * happens in the caller.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取我的学习计划 bean
 */

public class PlansBean {

    private int create_orgid;
    private String create_time;
    private int create_userid;
    private String end_time;
    private int id;
    /**
     * Flags are split across types: is_open and is_system are ints while is_required is a boolean.
     * They cannot be tested the same way, and an unset one reads as 0 or false respectively.
     */
    private int is_open;
    private boolean is_required;
    private int is_system;
    private String last_push_time;
    private String name;
    private String register_period;
    /**
     * Held as one String, not a list; this class does not define how courses are separated inside
     * it.
     */
    private String required_courses;
    private String start_time;
    private String year;

    public int getCreate_orgid() {
        return create_orgid;
    }

    public void setCreate_orgid(int create_orgid) {
        this.create_orgid = create_orgid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * Named isIs_required because JavaBeans uses the is prefix for boolean getters. Bean
     * introspection therefore reports the property as is_required, so renaming this method changes
     * that property name.
     */
    public boolean isIs_required() {
        return is_required;
    }

    public void setIs_required(boolean is_required) {
        this.is_required = is_required;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public String getLast_push_time() {
        return last_push_time;
    }

    public void setLast_push_time(String last_push_time) {
        this.last_push_time = last_push_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegister_period() {
        return register_period;
    }

    public void setRegister_period(String register_period) {
        this.register_period = register_period;
    }

    public String getRequired_courses() {
        return required_courses;
    }

    public void setRequired_courses(String required_courses) {
        this.required_courses = required_courses;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
