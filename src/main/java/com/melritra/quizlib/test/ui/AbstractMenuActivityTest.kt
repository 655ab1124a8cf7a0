/*
 * Starts an easy and a hard game from the menu buttons, checks which game buttons each difficulty
 * shows and that the shared QuizState singleton holds the chosen difficulty, then presses back.
 * Each test ends by calling testMenuButtonsDisplayed, which a subclass supplies, so that the check
 * of the menu after returning lives in one place. Nothing here launches an activity, so each test
 * acts on whatever screen is showing when it starts, and that screen must hold the menu buttons.
 */
package com.melritra.quizlib.test.ui

import androidx.test.espresso.Espresso
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers
import androidx.test.espresso.matcher.ViewMatchers.withId
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.activity.helper.Difficulty
import org.hamcrest.core.IsNot.not
import org.junit.Assert
import org.junit.Test

/**
 * This abstract test class for the main activity tests the main menu, starts a game
 * and returns to the menu again. The main menu is checked after returning to the
 * menu.
 */
abstract class AbstractMenuActivityTest {

    /**
     * Called at the end of both game tests, after the back press, to confirm that the menu is
     * showing again.
     */
    protected abstract fun testMenuButtonsDisplayed()

    @Test
    fun testStartEasyGame() {
        onView(withId(R.id.menu_easy_button)).perform(click())

        // In an easy game, both lifeline buttons and all three alternative buttons must be
        // visible.
        onView(withId(R.id.game_lifeline1_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.game_lifeline2_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.game_alt1_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.game_alt2_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.game_alt3_button)).check(matches(ViewMatchers.isDisplayed()))
        Assert.assertEquals(
                "The easy difficulty level is set in the quiz state.",
                Difficulty.EASY,
                QuizState.getInstance().difficulty
        )

        // Back from the game screen should return to the menu, which the next call checks.
        Espresso.pressBack()

        testMenuButtonsDisplayed()
    }

    @Test
    fun testStartHardGame() {
        onView(withId(R.id.menu_hard_button)).perform(click())

        // In a hard game the lifeline buttons are present in the layout but not displayed, while
        // all three alternatives still are.
        onView(withId(R.id.game_lifeline1_button)).check(matches(not(ViewMatchers.isDisplayed())))
        onView(withId(R.id.game_lifeline2_button)).check(matches(not(ViewMatchers.isDisplayed())))
        onView(withId(R.id.game_alt1_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.game_alt2_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.game_alt3_button)).check(matches(ViewMatchers.isDisplayed()))
        Assert.assertEquals(
                "The hard difficulty level is set in the quiz state.",
                Difficulty.HARD,
                QuizState.getInstance().difficulty
        )

        Espresso.pressBack()

        testMenuButtonsDisplayed()
    }
}
