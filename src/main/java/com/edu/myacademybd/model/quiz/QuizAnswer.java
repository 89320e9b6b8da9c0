package com.edu.myacademybd.model.quiz;

/**
 * The answer chosen for one question; an empty selectedAnswer means none was chosen.
 */
public class QuizAnswer {

    private String questionId;
    private String selectedAnswer;

    public QuizAnswer(String questionId, String selectedAnswer) {
        this.questionId = questionId;
        this.selectedAnswer = selectedAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }
}
