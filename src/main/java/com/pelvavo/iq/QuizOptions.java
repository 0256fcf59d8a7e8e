/*
 * Holds quiz settings and the level codes 1 to 4 that Endpage switches on; a new instance is
 * untimed, silent and at the simple level.
 */
package com.pelvavo.iq;

public class QuizOptions {
    public static final int QUIZ_LEVEL_SIMPLE = 1;
    public static final int QUIZ_LEVEL_MEDIUM = 2;
    public static final int QUIZ_LEVEL_DIFFICULT = 3;
    public static final int QUIZ_LEVEL_CHALLENGE = 4;

    public boolean isTimedQuiz = false;
    public boolean isEnableSound = false;
    public int quizLevel = QUIZ_LEVEL_SIMPLE;
}
