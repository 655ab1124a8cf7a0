package com.melritra.quizlib.activity.game

import android.view.View
import android.view.animation.Animation
import android.widget.Button

import com.google.android.material.button.MaterialButton
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.activity.helper.SuperAnimationListener
import com.melritra.quizlib.tool.Tool

/**
 * Manages what happens when the user presses a lifeline (the X-button).
 */
class GameLifeline(
    /**
     * Reference to the game.
     */
    private val game: GameInterface) {
    /**
     * Fades out a wrong alternative after clicking on the lifeline.
     */
    private fun fadeOutAlternative() {
        // Get a random wrong button.
        val wrongButton = getRandomWrongButton(Tool.random.nextInt(NUMBER_OF_BUTTONS))
        // The button is disabled and made INVISIBLE at once, so isShown turns false and
        // fadeOutWrongButtons skips it. The fade still plays because an animation is running on
        // the view.
        wrongButton.setClickable(false)
        wrongButton.visibility = View.INVISIBLE
        wrongButton.startAnimation(game.loadAnimation(R.anim.fade_out))
    }

    /**
     * Returns the a random wrong button between the correct one and [index]. Returns the wrong button, there is no other
     * correct values for [index] than 0, 1 and 2.
     */
    private fun getRandomWrongButton(index: Int): Button {
        // Draws again until the button is not correctAltButton. With one correct button out of
        // three, this takes 1.5 draws on average. Already hidden buttons are not excluded, but
        // onClick disables both lifelines, so only one alternative is hidden per question.
        val button: Button = when (index) {
            0 -> game.alt1Button
            1 -> game.alt2Button
            2 -> game.alt3Button
            else -> return getRandomWrongButton(Tool.random.nextInt(NUMBER_OF_BUTTONS)) // Try again.
        }
        if (button == game.correctAltButton) return getRandomWrongButton(Tool.random.nextInt(NUMBER_OF_BUTTONS)) // Try again.
        return button
    }

    /**
     * Fades out the lifelines that are shown.
     */
    fun fadeOut(fadeOut: Animation) {
        // First, put the lifeline buttons in an array, to make it easier to handle them,
        val buttons = arrayOf(game.lifeline1Button, game.lifeline2Button)
        // An array list to store the buttons that are shown.
        val buttonList = ArrayList<MaterialButton>()

        // A for-loop to go through the lifeline buttons.
        for (i in buttons.indices) {
            val button = buttons[i]
            // Only visible lifelines animate, so a used one stays hidden.
            if (button.isShown) buttonList.add(button)
        }

        // Start the animation on the shown buttons.
        for (button in buttonList) button.startAnimation(fadeOut)
    }

    /**
     * Resets the lifeline buttons for the new question. Sets the shown ones to clickable.
     */
    fun newQuestion() {
        // First, put the lifeline buttons in an array, to make it easier to handle them,
        val buttons = arrayOf(game.lifeline1Button, game.lifeline2Button)
        // An array list to store the buttons that are shown.
        val buttonList = ArrayList<MaterialButton>()

        // A for-loop to go through the lifeline buttons.
        for (i in buttons.indices) {
            val button = buttons[i]
            // A lifeline used earlier is still INVISIBLE, so it is not re-enabled for the rest of
            // this quiz.
            if (button.isShown) buttonList.add(button)
        }

        // Set the lifeline buttons on the screen to clickable.
        for (button in buttonList) button.setClickable(true)
    }

    /**
     * Opens up a new quiz, with a new difficulty. If the difficulty is easy the lifeline buttons will be shown,
     * otherwise it will be hidden.
     */
    fun newQuiz(difficulty: Difficulty) {
        // Any difficulty other than EASY hides the lifelines; HARD also disables them.
        val isShown = difficulty == Difficulty.EASY
        // First, put the lifeline buttons in an array, to make it easier to handle them,
        val buttons = arrayOf(game.lifeline1Button, game.lifeline2Button)

        for (i in buttons.indices) {
            val button = buttons[i]
            button.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
        }
        // Hard difficulty - the lifelines can't be clicked.
        if (difficulty == Difficulty.HARD) setClickableFalse()
    }

    /**
     * Is called when the user presses on a lifeline button. Hides [button] and fades out one wrong alternative.
     */
    fun onClick(button: MaterialButton) {
        game.vibrate()
        // Both lifelines are disabled before the fade, so at most one is used per question, until
        // newQuestion re-enables the shown ones.
        setClickableFalse()
        val fadeOut = game.loadAnimation(R.anim.fade_out)
        fadeOut.setAnimationListener(object : SuperAnimationListener {
            // The button is hidden only after the fade. From then on isShown is false, so
            // newQuestion leaves it disabled.
            override fun onAnimationEnd(animation: Animation) {
                // Don't want the "X" button to show.
                button.visibility = View.INVISIBLE
            }
        })
        button.startAnimation(fadeOut)
        fadeOutAlternative()
    }

    /**
     * Sets all lifeline buttons to unclickable. Used to prevent the user to click on a lifeline button while
     * something else is processed (like the score management dialog).
     */
    fun setClickableFalse() {
        // First, put the lifeline buttons in an array, to make it easier to handle them,
        val buttons = arrayOf(game.lifeline1Button, game.lifeline2Button)
        // A for-loop to set the lifeline buttons to not clickable.
        for (i in buttons.indices) {
            val button = buttons[i]
            button.setClickable(false)
        }
    }

    companion object {
        /**
         * The total number of buttons that needs to be accessed.
         */
        private const val NUMBER_OF_BUTTONS = 3
    }
}
