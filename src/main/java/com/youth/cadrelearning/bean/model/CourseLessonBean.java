/*
 * Plain data holder for one lesson within a course chapter: ids, creator, integer flags, counters,
 * a number, a title and a creation time string, with a getter and setter per field and no logic.
 */
package com.youth.cadrelearning.bean.model;

public class CourseLessonBean {

    private String assemble_type;
    /**
     * chapter_id and course_id are plain int references; the bean holds no chapter or course
     * object and does not check that they match.
     */
    private int chapter_id;
    private int course_id;
    /**
     * Kept as a raw string; no parsing or format check.
     */
    private String created_time;
    private int created_userid;
    private int id;
    /**
     * The is_ flags are ints rather than booleans, and no setter limits them to 0 or 1, so callers
     * choose how to read them.
     */
    private int is_aicc;
    private int is_free;
    private int is_live;
    private int is_scorm;
    /**
     * Counters such as learned_num, material_num and quiz_num are ints with no lower bound
     * enforced; an unset counter reads as 0.
     */
    private int learned_num;
    private int live_member_num;
    private int material_num;
    /**
     * number is stored as given; the bean does not keep it unique or in sequence among lessons.
     */
    private int number;
    private int quiz_num;
    /**
     * title may be null until set.
     */
    private String title;
    private int viewed_num;

    public String getAssemble_type() {
        return assemble_type;
    }

    public void setAssemble_type(String assemble_type) {
        this.assemble_type = assemble_type;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(int created_userid) {
        this.created_userid = created_userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_aicc() {
        return is_aicc;
    }

    public void setIs_aicc(int is_aicc) {
        this.is_aicc = is_aicc;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getIs_scorm() {
        return is_scorm;
    }

    public void setIs_scorm(int is_scorm) {
        this.is_scorm = is_scorm;
    }

    public int getLearned_num() {
        return learned_num;
    }

    public void setLearned_num(int learned_num) {
        this.learned_num = learned_num;
    }

    public int getLive_member_num() {
        return live_member_num;
    }

    public void setLive_member_num(int live_member_num) {
        this.live_member_num = live_member_num;
    }

    public int getMaterial_num() {
        return material_num;
    }

    public void setMaterial_num(int material_num) {
        this.material_num = material_num;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getQuiz_num() {
        return quiz_num;
    }

    public void setQuiz_num(int quiz_num) {
        this.quiz_num = quiz_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewed_num() {
        return viewed_num;
    }

    public void setViewed_num(int viewed_num) {
        this.viewed_num = viewed_num;
    }
}
