/*
 * Launches the game activity directly through ActivityScenario and drives it with Espresso clicks,
 * reading its internal state through onActivity. Full games always press the first alternative and
 * add up the points of only those questions where that button is correct. The sum is then compared
 * with pointsLastGame in the QuizState singleton. The lifeline test sets the difficulty in the
 * same singleton before launch, because the activity reads it when it starts. Each lifeline use is
 * then checked by whether the lifeline button hides and exactly one alternative becomes invisible.
 */
package com.melritra.quizlib.test.ui.game

import android.app.Activity
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers
import androidx.test.espresso.matcher.ViewMatchers.withId
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.activity.game.AbstractGameActivity
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.Difficulty
import org.hamcrest.core.IsNot.not
import org.junit.Assert
import org.junit.Test

/**
 * This abstract class tests the functionality of the game activity that requires explicit start
 * of the game activity through the intent.
 */
abstract class AbstractGameActivityExplicitLaunchTest {

    /**
     * Supplied by a concrete subclass and cast to Class<Activity> at each launch.
     */
    protected abstract val activityClass: Class<out Activity>

    @Test
    fun playFiveGames() {
        // Each game gets a fresh scenario, and use closes it before the next launch, so every game
        // starts from a new activity.
        for (i in 0..4) {
            ActivityScenario.launch<Activity>(activityClass as Class<Activity>).use { scenario ->
                playOneGameAndTestPointsCalculation(scenario)
            }
        }
    }

    @Test
    fun testBackButtonEndToGame() {
        ActivityScenario.launch<Activity>(activityClass as Class<Activity>).use { scenario ->
            playOneGameAndTestPointsCalculation(scenario)

            // Back from the end screen must return to the game screen. The second game is then
            // checked against its own sum, so pointsLastGame must hold the points of that game
            // alone, not a running total.
            Espresso.pressBack()
            onView(withId(R.id.game_alt1_button)).check(matches(ViewMatchers.isDisplayed()))

            playOneGameAndTestPointsCalculation(scenario)
        }
    }

    /**
     * This method plays one game and tests the amount of points that is collected
     * with the points that is saved at the quiz state when the game is finished.
     * It always answers with the first alternative button and only counts the points
     * of the questions where that button is the correct one.
     */
    private fun playOneGameAndTestPointsCalculation(scenario: ActivityScenario<Activity>) {
        // Restarts at zero on each call, so every comparison covers one game only.
        var pointsCollected = 0

        // One answer a question, so pointsLastGame is compared once the game has ended.
        for (question in 1..ActivityHelper.NUMBER_OF_QUESTIONS) {
            // Reads the correct button before clicking, since the click moves the game on to the
            // next question. If alt1 were correct only on two questions worth 1 and 3, the
            // expected total is 4.
            scenario.onActivity {
                val gameActivity = it as AbstractGameActivity
                if (gameActivity.correctAltButton.id == R.id.game_alt1_button) {
                    pointsCollected += gameActivity.currentTextLevel.value
                }
            }

            // Always the first alternative, right or wrong, so the points depend only on where the
            // correct answer lands.
            onView(withId(R.id.game_alt1_button)).perform(click())
        }

        Assert.assertEquals("The points set in the quiz state is equal to the actual number of points collected.", pointsCollected, QuizState.getInstance().pointsLastGame)
    }

    @Test
    fun testLifelines() {
        // Easy is set before launch because only easy games show the lifeline buttons.
        QuizState.getInstance().difficulty = Difficulty.EASY

        ActivityScenario.launch<Activity>(activityClass as Class<Activity>).use { scenario ->
            onView(withId(R.id.game_lifeline1_button)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(R.id.game_lifeline2_button)).check(matches(ViewMatchers.isDisplayed()))

            // Using the first lifeline should hide that button, leave the second one visible and
            // hide one alternative.
            onView(withId(R.id.game_lifeline1_button)).perform(click())

            onView(withId(R.id.game_lifeline1_button)).check(matches(not(ViewMatchers.isDisplayed())))
            onView(withId(R.id.game_lifeline2_button)).check(matches(ViewMatchers.isDisplayed()))

            // onActivity cannot return a value, so the id is carried out of the lambda through
            // this variable.
            var correctAltButtonId = 0
            scenario.onActivity {
                val gameActivity = it as AbstractGameActivity
                correctAltButtonId = gameActivity.correctAltButton.id
                testOneAlternativeButtonNotDisplayed(gameActivity)
            }
            // The lifeline must never hide the correct answer, so clicking it answers the question
            // and moves to the next one.
            onView(withId(correctAltButtonId)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(correctAltButtonId)).perform(click())

            onView(withId(R.id.game_lifeline1_button)).check(matches(not(ViewMatchers.isDisplayed())))
            onView(withId(R.id.game_lifeline2_button)).check(matches(ViewMatchers.isDisplayed()))
            // On the next question all three alternatives are shown again, while the used lifeline
            // stays hidden.
            onView(withId(R.id.game_alt1_button)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(R.id.game_alt2_button)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(R.id.game_alt3_button)).check(matches(ViewMatchers.isDisplayed()))

            // The second lifeline must behave the same way, after which both lifeline buttons stay
            // hidden.
            onView(withId(R.id.game_lifeline2_button)).perform(click())

            onView(withId(R.id.game_lifeline1_button)).check(matches(not(ViewMatchers.isDisplayed())))
            onView(withId(R.id.game_lifeline2_button)).check(matches(not(ViewMatchers.isDisplayed())))

            scenario.onActivity {
                val gameActivity = it as AbstractGameActivity
                correctAltButtonId = gameActivity.correctAltButton.id
                testOneAlternativeButtonNotDisplayed(gameActivity)
            }
            onView(withId(correctAltButtonId)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(correctAltButtonId)).perform(click())

            onView(withId(R.id.game_lifeline1_button)).check(matches(not(ViewMatchers.isDisplayed())))
            onView(withId(R.id.game_lifeline2_button)).check(matches(not(ViewMatchers.isDisplayed())))
            onView(withId(R.id.game_alt1_button)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(R.id.game_alt2_button)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(R.id.game_alt3_button)).check(matches(ViewMatchers.isDisplayed()))
        }
    }

    private fun testOneAlternativeButtonNotDisplayed(gameActivity: AbstractGameActivity) {
        // Reads visibility directly from the activity's buttons, not through Espresso.
        val visibilities = arrayOf(gameActivity.alt1Button.visibility, gameActivity.alt2Button.visibility, gameActivity.alt3Button.visibility)
        var invisiblesCounter = 0

        for (i in 0..2) {
            // Only View.INVISIBLE is counted, so a button set to GONE would not count, and exactly
            // one invisible button is required.
            if (visibilities[i] == View.INVISIBLE) {
                invisiblesCounter++
            }
        }

        Assert.assertEquals("One alternative button is invisible.", invisiblesCounter, 1)
    }
}
