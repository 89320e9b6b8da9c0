/*
 * An immutable holder for one multiple-choice question. It keeps the question text, the correct
 * answer, options A to D, a format flag for the question and for each option, and one label per
 * option. QuizActivity receives a list of these and hands the same list first to QZAdap for
 * answering, then to QuizAdapter for marking.
 */
package com.edu.myacademybd.model.quiz;

/**
 * One quiz question with options A to D. A format flag of "1" marks that part as HTML.
 */
public class Question {

    private String id;
    private String question;
    /**
     * The format flag is kept beside each text it describes, so a renderer must read the pair
     * together.
     */
    private String questionFormat;
    private String correctAnswer;
    private String optionA;
    private String optionAFormat;
    private String optionB;
    private String optionBFormat;
    private String optionC;
    private String optionCFormat;
    private String optionD;
    private String optionDFormat;
    /**
     * The labels are stored apart from the option texts, one per option.
     */
    private String labelA;
    private String labelB;
    private String labelC;
    private String labelD;

    /**
     * All sixteen arguments are Strings taken by position. Swapping two neighbours, such as an
     * option and its format flag, still compiles but silently mismatches the fields.
     */
    public Question(String id, String question, String questionFormat, String correctAnswer,
                    String optionA, String optionAFormat, String optionB, String optionBFormat,
                    String optionC, String optionCFormat, String optionD, String optionDFormat,
                    String labelA, String labelB, String labelC, String labelD) {
        this.id = id;
        this.question = question;
        this.questionFormat = questionFormat;
        this.correctAnswer = correctAnswer;
        this.optionA = optionA;
        this.optionAFormat = optionAFormat;
        this.optionB = optionB;
        this.optionBFormat = optionBFormat;
        this.optionC = optionC;
        this.optionCFormat = optionCFormat;
        this.optionD = optionD;
        this.optionDFormat = optionDFormat;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionFormat() {
        return questionFormat;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionAFormat() {
        return optionAFormat;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionBFormat() {
        return optionBFormat;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionCFormat() {
        return optionCFormat;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionDFormat() {
        return optionDFormat;
    }

    public String getLabelA() {
        return labelA;
    }

    public String getLabelB() {
        return labelB;
    }

    public String getLabelC() {
        return labelC;
    }

    public String getLabelD() {
        return labelD;
    }
}
