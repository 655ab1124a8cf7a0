package com.melritra.quizlib.activity.game

import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.SuperAnimationListener

/**
 * Handles the interaction between the user and buttons with alternative answers.
 */
class GameAlternative(
    /**
     * Reference to the game.
     */
    private val game: GameInterface,
    /**
     * Reference to the lifeline handler.
     */
    private val gameLifeline: GameLifeline) {

    /**
     * Fades out the correct alternative button on the screen.
     */
    private fun fadeOutCorrectButton() {
        // One Animation instance runs on all three views, and the next question opens after its
        // duration, once the fade has ended.
        val fadeOut = game.loadAnimation(R.anim.fade_out)
        game.correctAltButton.startAnimation(fadeOut)
        game.textLevelView.startAnimation(fadeOut)
        game.textView.startAnimation(fadeOut)
        Handler(Looper.getMainLooper()).postDelayed({
            // Opens up a new question.
            game.newQuestion()
        }, fadeOut.duration)
    }

    /**
     * Fades out the wrong alternative buttons on the screen.
     */
    private fun fadeOutWrongButtons() {
        // One Animation is shared by the shown lifelines and by every wrong button faded here. It
        // holds a single listener, so each setAnimationListener call replaces the previous one.
        val fadeOut = game.loadAnimation(R.anim.fade_out)
        val fadeOutListener = object : SuperAnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Now fade out the correct alternative.
                fadeOutCorrectButton()
            }
        }

        // The lifelines here is just in case the user pressed a lifeline and then immediately pressed an alternative button.
        gameLifeline.fadeOut(fadeOut)

        val fadeOutAlt1 = isFadeOut(game.alt1Button)
        val fadeOutAlt2 = isFadeOut(game.alt2Button)
        val fadeOutAlt3 = isFadeOut(game.alt3Button)

        // So we don't call fadeOutCorrectButton() multiple times.
        if (!fadeOutAlt2 && !fadeOutAlt3) fadeOut.setAnimationListener(fadeOutListener)
        if (fadeOutAlt1) game.alt1Button.startAnimation(fadeOut)
        if (!fadeOutAlt3) fadeOut.setAnimationListener(fadeOutListener)
        if (fadeOutAlt2) game.alt2Button.startAnimation(fadeOut)
        // Whichever wrong buttons are shown, the shared animation ends up with the listener that
        // starts the correct button's fade-out.
        fadeOut.setAnimationListener(fadeOutListener)
        if (fadeOutAlt3) game.alt3Button.startAnimation(fadeOut)
    }

    /**
     * Returns whether [button] should be faded out.
     */
    private fun isFadeOut(button: Button): Boolean {
        // The correct alternative is faded out separately, and hidden buttons are skipped.
        return button != game.correctAltButton && button.isShown
    }

    /**
     * Resets [button] for the new question. Defines the background, text, stroke color and sets it to visible.
     */
    private fun resetNewQuestion(button: MaterialButton, text: String) {
        button.backgroundTintList = ContextCompat.getColorStateList(button.context,
                R.color.game_button_background
        )
        button.strokeColor = ContextCompat.getColorStateList(button.context, R.color.game_button_stroke)

        // Clickable by default.
        button.setClickable(true)

        button.text = text

        // Only a button hidden by a lifeline is made visible again. Every button's finished
        // fade-out is cleared, since the fade keeps its end state.
        if (!button.isShown) {
            button.visibility = View.VISIBLE
        }
        // To be able to start over another animation.
        button.clearAnimation()
    }

    /**
     * Sets the correct color scheme of [button] (green).
     */
    private fun setCorrectColor(button: MaterialButton) {
        button.backgroundTintList = ContextCompat.getColorStateList(button.context,
                R.color.game_alt_correct_background
        )
        button.strokeColor = ContextCompat.getColorStateList(button.context, R.color.game_alt_correct_stroke)
    }

    /**
     * Sets the wrong color scheme of [button] (red).
     */
    private fun setWrongColor(button: MaterialButton) {
        button.backgroundTintList = ContextCompat.getColorStateList(button.context,
                R.color.game_alt_wrong_background
        )
        button.strokeColor = ContextCompat.getColorStateList(button.context, R.color.game_alt_wrong_stroke)
    }

    /**
     * Generates the vibration that goes along with the shake animation.
     */
    private fun vibrateForShakeAnimation() {
        // Waveform timings in ms alternate off and on, starting with off: wait 178 ms, then four
        // 38 ms pulses with 178 ms gaps, 864 ms in total.
        val vibrationTimings = longArrayOf(
                VIBRATION_START_PAUSE, // Start delay.
                // Vibrate 4 times during the animation.
                ActivityHelper.SHORT_VIBRATION_MS, VIBRATION_PAUSE,
                ActivityHelper.SHORT_VIBRATION_MS, VIBRATION_PAUSE,
                ActivityHelper.SHORT_VIBRATION_MS, VIBRATION_PAUSE,
                ActivityHelper.SHORT_VIBRATION_MS)

        // Without a vibrator the shake still runs, only silently.
        val vibrator = game.vibrator ?: return
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(
                VibrationEffect.createWaveform(
                        vibrationTimings, -1
                )
        )
    }

    /**
     * Opens up a new question, with new alternative answers and hints about what the answers might be (called
     * question texts).
     */
    fun newQuestion() {
        val question = game.question
        // With no question, the buttons keep their previous texts and colours.
        if (question == null) {
            Log.w(TAG, "The answer buttons could not be reset for the new question, because it was null.")
            return
        }

        // Reset the buttons.
        resetNewQuestion(game.alt1Button, question.alt1)
        resetNewQuestion(game.alt2Button, question.alt2)
        resetNewQuestion(game.alt3Button, question.alt3)
    }

    /**
     * Is called when the players presses an alternative answer. Sets the alternative correct color scheme, increases
     * the number of points and fades out the wrong buttons if [button] is the correct alternative. Otherwise it shakes
     * the alternatives and then sets [button] to wrong and sets the correct alternative to correct.
     */
    fun onClick(button: MaterialButton) {
        if (button == game.correctAltButton) { // Did the user click on the correct alternative button?
            // Points are added only here. A wrong pick also reaches the next question, through the
            // shake's end, but without scoring.
            setCorrectColor(button)
            game.vibrate()
            game.incPoints()
            fadeOutWrongButtons()
        } else { // Wrong alternative button text.
            val shakeAnimation = game.loadAnimation(R.anim.shake)
            shakeAnimation.setAnimationListener(object : SuperAnimationListener {
                // The red colour and the vibration begin together with the shake, not at the tap.
                override fun onAnimationStart(animation: Animation) {
                    setWrongColor(button)
                    vibrateForShakeAnimation()
                }

                // After the shake, the correct answer turns green and the wrong ones fade out,
                // including the pressed one. This leads on to the next question.
                override fun onAnimationEnd(animation: Animation) {
                    setCorrectColor(game.correctAltButton)
                    fadeOutWrongButtons()
                }
            })
            button.startAnimation(shakeAnimation)
        }
    }

    /**
     * Sets all alternative buttons to unclickable. Used to prevent the user to click on an alternative button while
     * something else is processed (like the score management dialog).
     */
    fun setClickableFalse() {
        // Only the alternatives are disabled here; the lifelines have their own setClickableFalse
        // in GameLifeline.
        val buttons = arrayOf(game.alt1Button, game.alt2Button, game.alt3Button)
        for (button in buttons) button.setClickable(false)
    }

    companion object {
        /**
         * The time between each pulse of the vibrator during the shake animation (in milliseconds).
         */
        private const val VIBRATION_PAUSE: Long = 178

        /**
         * The time to wait before starting the vibrator when the shake animation starts (in milliseconds).
         */
        private const val VIBRATION_START_PAUSE: Long = 178
        private const val TAG: String = "GameAlternative"
    }
}
