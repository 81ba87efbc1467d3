package com.youth.cadrelearning.bean.model;

/**
 * Describe: 已作答记录, question_id 对应 QuestionBean 的 id, answer 为选项字母 (如 "AC")
 */
public class AnsweredBean {

    private int question_id;
    private String answer;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
