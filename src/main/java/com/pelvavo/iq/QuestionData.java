/*
 * Plain public-field holder for one question: its text, four options, correct choice, explanation,
 * type and score factor.
 */
package com.pelvavo.iq;

public class QuestionData {
    public int qType;
    public String questionStr;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public char correctChoice;
    public String explanation;
    public int scoreFactor;
}
