/*
 * Plain data holder for one exam: title, is_open, a start and end time, limited_time and times,
 * score and pass_proportion, two paper pattern fields, random-draw counts and scores for four
 * groups named choose, fill, multi and single, and a target id with its type. Every field has a
 * getter and setter; nothing is derived or cross-checked.
 */
package com.youth.cadrelearning.bean.model;

public class ExamBean {

    /**
     * start_time and end_time are raw strings; the bean neither parses them nor checks that the
     * start comes before the end.
     */
    private String end_time;
    private int id;
    private int is_open;
    /**
     * item_count is stored on its own and is not computed from the rand_ counts below.
     */
    private int item_count;
    private int limited_time;
    private int missscore;
    /**
     * paper_answer_pattern is an int while paper_make_pattern is a String, so the two pattern
     * fields cannot be compared or set the same way.
     */
    private int paper_answer_pattern;
    private String paper_make_pattern;
    /**
     * An int, so only whole values are kept; no range is enforced.
     */
    private int pass_proportion;
    private String question_area;
    /**
     * Held as a String, unlike the int target_id, and stored without any parsing.
     */
    private String rand_categery_id;
    /**
     * The rand_ fields come in num and score pairs for choose, fill, multi and single. The bean
     * does not multiply or add them, so any total, such as 5 items at 2 points giving 10, must be
     * worked out by the caller and need not equal score.
     */
    private int rand_choose_num;
    private int rand_choose_score;
    private int rand_fill_num;
    private int rand_fill_score;
    private int rand_multi_num;
    private int rand_multi_score;
    private int rand_single_num;
    private int rand_single_score;
    /**
     * Stored as set and not derived from the rand_ pairs or from missscore.
     */
    private int score;
    private String start_time;
    private String tag;
    /**
     * target_id names an object only together with target_type; the id alone does not say which
     * kind of target it points to.
     */
    private int target_id;
    private String target_type;
    /**
     * A primitive int, so 0 may mean never set or a real value of 0; the bean cannot tell these
     * apart, and the same holds for limited_time.
     */
    private int times;
    private String title;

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

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getMissscore() {
        return missscore;
    }

    public void setMissscore(int missscore) {
        this.missscore = missscore;
    }

    public int getPaper_answer_pattern() {
        return paper_answer_pattern;
    }

    public void setPaper_answer_pattern(int paper_answer_pattern) {
        this.paper_answer_pattern = paper_answer_pattern;
    }

    public String getPaper_make_pattern() {
        return paper_make_pattern;
    }

    public void setPaper_make_pattern(String paper_make_pattern) {
        this.paper_make_pattern = paper_make_pattern;
    }

    public int getPass_proportion() {
        return pass_proportion;
    }

    public void setPass_proportion(int pass_proportion) {
        this.pass_proportion = pass_proportion;
    }

    public String getQuestion_area() {
        return question_area;
    }

    public void setQuestion_area(String question_area) {
        this.question_area = question_area;
    }

    public String getRand_categery_id() {
        return rand_categery_id;
    }

    public void setRand_categery_id(String rand_categery_id) {
        this.rand_categery_id = rand_categery_id;
    }

    public int getRand_choose_num() {
        return rand_choose_num;
    }

    public void setRand_choose_num(int rand_choose_num) {
        this.rand_choose_num = rand_choose_num;
    }

    public int getRand_choose_score() {
        return rand_choose_score;
    }

    public void setRand_choose_score(int rand_choose_score) {
        this.rand_choose_score = rand_choose_score;
    }

    public int getRand_fill_num() {
        return rand_fill_num;
    }

    public void setRand_fill_num(int rand_fill_num) {
        this.rand_fill_num = rand_fill_num;
    }

    public int getRand_fill_score() {
        return rand_fill_score;
    }

    public void setRand_fill_score(int rand_fill_score) {
        this.rand_fill_score = rand_fill_score;
    }

    public int getRand_multi_num() {
        return rand_multi_num;
    }

    public void setRand_multi_num(int rand_multi_num) {
        this.rand_multi_num = rand_multi_num;
    }

    public int getRand_multi_score() {
        return rand_multi_score;
    }

    public void setRand_multi_score(int rand_multi_score) {
        this.rand_multi_score = rand_multi_score;
    }

    public int getRand_single_num() {
        return rand_single_num;
    }

    public void setRand_single_num(int rand_single_num) {
        this.rand_single_num = rand_single_num;
    }

    public int getRand_single_score() {
        return rand_single_score;
    }

    public void setRand_single_score(int rand_single_score) {
        this.rand_single_score = rand_single_score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
