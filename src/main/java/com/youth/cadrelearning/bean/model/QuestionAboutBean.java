/*
 * Response model for a test paper, nested one level: questions wraps the question list and the
 * answers already given, and each answer is matched to a question by its id.
 */
package com.youth.cadrelearning.bean.model;

import java.util.List;

/**
 * Describe: 试卷的题目 (question) 与已作答记录 (answered)
 */
public class QuestionAboutBean {

    private QuestionsBean questions;

    public QuestionsBean getQuestions() {
        return questions;
    }

    public void setQuestions(QuestionsBean questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {

        private List<QuestionBean> question;
        /**
         * May hold fewer entries than question when some questions are unanswered, so pair entries
         * by id, not by list position.
         */
        private List<AnsweredBean> answered;

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }

        public List<AnsweredBean> getAnswered() {
            return answered;
        }

        public void setAnswered(List<AnsweredBean> answered) {
            this.answered = answered;
        }
    }
}
