/*
 * Two levels; ActivityHelper.createQuiz hands the chosen one to QuizFactory.
 */
package com.melritra.quizlib.activity.helper

enum class Difficulty {
    EASY,
    HARD
}
