package com.melritra.quizlib.activity.game

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.Animation

import com.melritra.quizlib.R
import com.melritra.quizlib.model.entity.TextLevel

/**
 * Class that handles the text level progress in a game.
 */
class GameTextLevel(game: AbstractGameActivity, private val extraDelayLevelTwentyFour: Int) {
    /**
     * Reference to the game.
     */
    private val game: GameInterface

    /**
     * Returns the current text level of the quiz.
     */
    var textLevel: TextLevel
        private set
    private val handler: Handler

    init {
        this.game = game
        handler = Handler(Looper.getMainLooper())
        // Each question starts at the top level.
        textLevel = TextLevel.TWENTY_FOUR
    }

    /**
     * This method does the decreasing of the current text level, and updates the texts on the screen. The animation
     * will look like this:
     * 1. old text fades out and old number fades out.
     * 2. new text fades in and new number fades in.
     *
     * If the current level is the lowest one, it will not be decreased.
     */
    private fun doDecreaseLevel() {
        val currentLevel = textLevel
        // Levels step down in TextLevel declaration order, and ordinal 0 is the lowest, which is
        // never passed.
        if (currentLevel.ordinal > 0) {
            val textLevels = TextLevel.values()
            textLevel = textLevels[currentLevel.ordinal - 1]
        }

        // The texts change while both views are faded out, and then fade back in.
        updateTexts()

        val fadeIn = game.loadAnimation(R.anim.fade_in)
        game.textView.startAnimation(fadeIn)
        game.textLevelView.startAnimation(fadeIn)

        // The chain of timed decreases ends at ordinal 0.
        if (textLevel.ordinal > 0) startProgress()

        // Re-enables tap-to-skip, which forceNextLevel turned off.
        game.textLevelView.setClickable(true)
    }

    /**
     * Returns the delay between each progress level. The delay is based on time = number of characters * delay and
     * an extra delay if [textLevel] is set to [TextLevel.TWENTY_FOUR].
     */
    private val delayBetweenLevels: Int
        get() {
            // Example: a 30-character text on level 24 waits 2000 + 30 * 100 = 5000 ms plus
            // extraDelayLevelTwentyFour. The text of the level being shown is used, and a missing
            // text adds nothing.
            var delay = DEFAULT_DELAY_BETWEEN_LEVELS

            // Extra delay on the top level (24).
            if (TextLevel.TWENTY_FOUR == textLevel) delay += extraDelayLevelTwentyFour

            val question = game.question
            if (question == null) {
                Log.w(TAG, "The delay could not be updated for the text, because question is null.")
                return delay
            }
            val text = question.entity.getText(textLevel)
            if (text != null) delay += (EXTRA_DELAY_BETWEEN_LEVELS_PER_CHARACTER * text.length)

            return delay
        }

    /**
     * Fades out the current texts and then updates them to the next text level.
     */
    private fun startLevelDecrease() {
        val fadeOut = game.loadAnimation(R.anim.fade_out)
        game.textView.startAnimation(fadeOut)
        game.textLevelView.startAnimation(fadeOut)

        // Waits for the fade-out to end before swapping the texts.
        handler.postDelayed({
            // Update the text and level images on the screen.
            doDecreaseLevel()
        }, fadeOut.duration)
    }

    /**
     * Starts the progress which will decrease the texts until the current text level is [TextLevel.FOURTEEN].
     * Waits for a time between each level that is based on the number of characters of the current text. The wait time
     * between each level:
     *
     * time = [DEFAULT_DELAY_BETWEEN_LEVELS] + number of characters * [EXTRA_DELAY_BETWEEN_LEVELS_PER_CHARACTER]
     */
    private fun startProgress() {
        handler.postDelayed({
            // Start a level decrease.
            startLevelDecrease()
        }, delayBetweenLevels.toLong())
    }

    /**
     * Unescapes [string].
     * Like [String.replace] but unescapes the string. For example the characters \n become a line break.
     */
    private fun unescape(string: String?): String? {
        if (string == null) return null
        // The regex matches a backslash followed by n. In the replacement the backslash escapes
        // the line break, so each literal \n becomes a real line break.
        return string.replace("\\\\n".toRegex(), "\\\n")
    }

    /**
     * Skips the wait and goes to the next text level right away.
     */
    fun forceNextLevel() {
        // Disabled before anything else, so a tap on the lowest level leaves it off and repeated
        // taps cannot stack.
        game.textLevelView.setClickable(false)

        if (TextLevel.FOURTEEN == textLevel) return

        // Cancelling all pending callbacks keeps only one chain of level changes on the handler.
        handler.removeCallbacksAndMessages(null)
        startLevelDecrease()
    }

    /**
     * Updates the text view and the text level view with the current text level.
     */
    private fun updateTexts() {
        // Update the text level image with the current text level.
        game.textLevelView.text = textLevel.value.toString()

        val question = game.question
        if (question == null) {
            Log.w(TAG, "The text view could not be updated for the new question, because it was null.")
            return
        }

        // Update the text view with the current text.
        game.textView.text = unescape(question.entity.getText(textLevel))
    }

    /**
     * Will reset the text view and start the progress from beginning with a new question.
     */
    fun newQuestion() {
        textLevel = TextLevel.TWENTY_FOUR
        // The texts are set before startProgress, so the first delay is computed from the
        // top-level text.
        updateTexts()
        startProgress()
    }

    /**
     * Stops the level decreasing progress.
     */
    fun stopProgress() {
        // Clearing the animations leaves neither view stuck in a fade.
        handler.removeCallbacksAndMessages(null)
        game.textView.clearAnimation()
        game.textLevelView.clearAnimation()
    }

    companion object {
        /**
         * Milliseconds. Base delay between each [TextLevel].
         */
        private const val DEFAULT_DELAY_BETWEEN_LEVELS: Int = 2000

        /**
         * Milliseconds.
         */
        private const val EXTRA_DELAY_BETWEEN_LEVELS_PER_CHARACTER = 100
        private const val TAG = "GameTextLevel"
    }
}
