package com.melritra.quizlib.activity.helper

import android.app.Activity
import android.content.res.XmlResourceParser
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowMetrics
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.model.entity.EntityParser.Language
import com.melritra.quizlib.model.entity.TextLevel
import com.melritra.quizlib.model.quiz.Quiz
import com.melritra.quizlib.model.quiz.QuizFactory

object ActivityHelper {

    // 9 : 16 ratio (portrait, width / height)
    private const val IMAGE_RATIO: Double = 9.0 / 16.0

    const val NUMBER_OF_QUESTIONS: Int = 13

    const val SHORT_VIBRATION_MS: Long = 38

    val DEFAULT_LANGUAGE: Language = Language.en

    /**
     * Entities are parsed in the given language, then NUMBER_OF_QUESTIONS questions are built from
     * them by a factory for the difficulty.
     */
    fun createQuiz(xmlResourceParser: XmlResourceParser, language: Language, difficulty: Difficulty): Quiz {
        val entityList: List<Entity> = EntityParser(language).parse(xmlResourceParser)
        return QuizFactory(difficulty).create(entityList, NUMBER_OF_QUESTIONS)
    }

    /**
     * Assumes every question can score at most TWENTY_FOUR.value, so the maximum is that value
     * times the 13 questions.
     */
    val maxPoints: Int get() = TextLevel.TWENTY_FOUR.value * NUMBER_OF_QUESTIONS

    /**
     * Sets the padding of the border layout so that it conforms to the
     * image ratio.
     *
     * @param activity The current activity (used to acquire the display size).
     * @param borderLayout The view to set padding to.
     */
    @Suppress("DEPRECATION")
    fun setBorderLayoutPadding(
            activity: Activity,
            borderLayout: View
    ) {
        val screenHeight: Int
        val screenWidth: Int

        // Below API 30 there is no currentWindowMetrics, so the deprecated display metrics are
        // used instead; the @Suppress annotation covers this.
        if (Build.VERSION.SDK_INT < 30) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
            screenWidth = displayMetrics.widthPixels
        } else {
            // Calculates the screen width and height, which excludes insets for
            // the navigation bar and display cutout.
            val window: WindowMetrics = activity.windowManager.currentWindowMetrics
            val insets: Insets = window.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )

            screenHeight = window.bounds.height() - insets.top - insets.bottom
            screenWidth = window.bounds.width() - insets.left - insets.right
        }

        val screenRatio: Double = screenWidth.toDouble() / screenHeight.toDouble()

        if (screenRatio > IMAGE_RATIO) {// screen is wider than image ratio
            // expand x (padding x)
            val padding: Int = ((screenWidth - (screenHeight * IMAGE_RATIO)) / 2).toInt()
            // sets padding for both sides
            borderLayout.setPadding(padding, 0, padding, 0)
        } else if (screenRatio < IMAGE_RATIO) {
            // expand y (padding y)
            val padding: Int = ((screenHeight - (screenWidth / IMAGE_RATIO)) / 2).toInt()
            // sets padding for top and bottom
            borderLayout.setPadding(0, padding, 0, padding)
        }
        // if screen ratio == image ratio then no need to fill screen
        // in any additional ways
    }
}
