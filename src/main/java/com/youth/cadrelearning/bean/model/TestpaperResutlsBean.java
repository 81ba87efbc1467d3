/*
 * Records one result of a paper as a flat mutable bean: ids linking it to a student, a course
 * student and a target, plus timing values, a status and several correct-answer counts. Every
 * setter stores its argument unchanged and every getter returns it, so no score or count is
 * computed or checked here. An unset int reads as 0 and an unset String as null.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取我的考试结果 bean
 */
public class TestpaperResutlsBean {

    /**
     * begin_time and end_time are Strings, so nothing here checks that the end comes after the
     * beginning or relates either one to used_time.
     */
    private String begin_time;
    private int course_student_id;
    /**
     * credit is an int here, unlike the double credit in QuestionBean, so this class cannot hold
     * fractional credit values.
     */
    private int credit;
    /**
     * The per-type counts (determine, fill_blank, multi, single) and right_count are separate
     * fields, and the class does not require right_count to equal their sum. For example, counts
     * of 2, 1, 3 and 4 are never summed to 10 anywhere here.
     */
    private int determine_right_count;
    private String end_time;
    private int fill_blank_right_count;
    private int id;
    private int limited_time;
    private int multi_right_count;
    private int right_count;
    private int score;
    private int single_right_count;
    /**
     * status is a free String, and this class defines no fixed set of values for it.
     */
    private String status;
    private int student_id;
    private int target_id;
    /**
     * target_times is an int counter stored as given; like target_id and target_type, it is
     * neither validated nor cross-checked.
     */
    private int target_times;
    private String target_type;
    private int testpaper_id;
    private int used_time;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public int getCourse_student_id() {
        return course_student_id;
    }

    public void setCourse_student_id(int course_student_id) {
        this.course_student_id = course_student_id;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getDetermine_right_count() {
        return determine_right_count;
    }

    public void setDetermine_right_count(int determine_right_count) {
        this.determine_right_count = determine_right_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getFill_blank_right_count() {
        return fill_blank_right_count;
    }

    public void setFill_blank_right_count(int fill_blank_right_count) {
        this.fill_blank_right_count = fill_blank_right_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getMulti_right_count() {
        return multi_right_count;
    }

    public void setMulti_right_count(int multi_right_count) {
        this.multi_right_count = multi_right_count;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSingle_right_count() {
        return single_right_count;
    }

    public void setSingle_right_count(int single_right_count) {
        this.single_right_count = single_right_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_times() {
        return target_times;
    }

    public void setTarget_times(int target_times) {
        this.target_times = target_times;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }
}
