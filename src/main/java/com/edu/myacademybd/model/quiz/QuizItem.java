package com.edu.myacademybd.model.quiz;

/**
 * Holds a quiz id with its name; toString gives the name, so a spinner shows it.
 */
public class QuizItem {

    private String id;
    private String quizName;

    public QuizItem(String id, String quizName) {
        this.id = id;
        this.quizName = quizName;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return quizName;
    }
}
