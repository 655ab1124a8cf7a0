package com.melritra.quizlib.activity.game

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView

import androidx.annotation.AnimRes

import com.google.android.material.button.MaterialButton
import com.melritra.quizlib.activity.QuizActivityInterface
import com.melritra.quizlib.model.quiz.Question

/**
 * Defines what childs of [AbstractGameActivity] can use.
 */
interface GameInterface : QuizActivityInterface {
    /**
     * Alternative buttons.
     */
    val alt1Button: MaterialButton
    /**
     * These three are compared with correctAltButton using ==, so correctAltButton has to be one
     * of these same instances for a correct pick to be recognised.
     */
    val alt2Button: MaterialButton
    val alt3Button: MaterialButton

    /**
     * Opens up a new question.
     */
    fun newQuestion()

    /**
     * Returns the alternative that the user should press to continue.
     */
    val correctAltButton: MaterialButton

    /**
     * Returns the current question.
     */
    val question: Question?

    /**
     * Layout when the game is started. Used to set the background drawable to the correct drawable.
     */
    val mainLayout: ViewGroup

    /**
     * The lifeline buttons.
     */
    val lifeline1Button: MaterialButton
    val lifeline2Button: MaterialButton
    /**
     * Callers start one returned Animation on several views at once and attach listeners to it.
     */
    fun loadAnimation(@AnimRes animationId: Int): Animation

    /**
     * Returns the text level view.
     */
    val textLevelView: TextView

    /**
     * Returns the text view.
     */
    val textView: TextView

    /**
     * Returns the default background drawable.
     */
    val backgroundDrawable: Drawable?

    /**
     * Increases the points of the quiz by the current text level's value.
     */
    fun incPoints()
}
