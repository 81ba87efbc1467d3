/*
 * Plain data holder for one course, with a getter and setter per field and no validation or
 * derived values. It carries identifiers, display text, three image paths, teacher references, a
 * fractional star_num and time strings exactly as they are set.
 */
package com.youth.cadrelearning.bean.model;

public class CourseBean {

    private int ckgood_num;
    /**
     * The three image paths (large, middle, small) are independent strings; any of them may be
     * null, and nothing falls back from one to another.
     */
    private String large_img;
    private String middle_img;
    private String tags;
    /**
     * Kept as a double, unlike the int counters, so fractional values survive; no rounding or
     * range check is applied.
     */
    private double star_num;
    private String course_no;
    private int minutes;
    /**
     * Times stay raw strings here, as does create_time; no parsing or format check happens, so
     * callers must parse them.
     */
    private String record_time;
    /**
     * One String rather than a list, so several ids would share one text value that callers must
     * split; teacher_name is stored apart and is not kept in step with it.
     */
    private String teacher_ids;
    /**
     * Stored as given, with no URL format check.
     */
    private String media_url;
    private int category_id;
    private String audiences;
    private String reviewguide;
    private String type;
    /**
     * The getter uses the boolean is-prefix, isHas_zsyd, so JavaBeans introspection reports a
     * property named has_zsyd.
     */
    private boolean has_zsyd;
    private String intro;
    private String bibliography;
    private int create_userid;
    /**
     * Primitive int, so an unset id reads as 0 rather than null; the same default of 0 or 0.0
     * applies to every numeric field and false to has_zsyd.
     */
    private int id;
    private int multi_category;
    private String goals;
    private String teacher_name;
    private String name;
    private String create_time;
    private String small_img;

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }

    public String getLarge_img() {
        return large_img;
    }

    public void setLarge_img(String large_img) {
        this.large_img = large_img;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    public void setMiddle_img(String middle_img) {
        this.middle_img = middle_img;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public double getStar_num() {
        return star_num;
    }

    public void setStar_num(double star_num) {
        this.star_num = star_num;
    }

    public String getCourse_no() {
        return course_no;
    }

    public void setCourse_no(String course_no) {
        this.course_no = course_no;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getAudiences() {
        return audiences;
    }

    public void setAudiences(String audiences) {
        this.audiences = audiences;
    }

    public String getReviewguide() {
        return reviewguide;
    }

    public void setReviewguide(String reviewguide) {
        this.reviewguide = reviewguide;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHas_zsyd() {
        return has_zsyd;
    }

    public void setHas_zsyd(boolean has_zsyd) {
        this.has_zsyd = has_zsyd;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBibliography() {
        return bibliography;
    }

    public void setBibliography(String bibliography) {
        this.bibliography = bibliography;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMulti_category() {
        return multi_category;
    }

    public void setMulti_category(int multi_category) {
        this.multi_category = multi_category;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }
}
