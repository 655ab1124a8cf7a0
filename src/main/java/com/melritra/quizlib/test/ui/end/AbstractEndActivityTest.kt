/*
 * Espresso checks for the end screen, which also carries the menu buttons; no activity is launched
 * here. It inherits the easy and hard game tests from AbstractMenuActivityTest and supplies their
 * menu check. Navigation tests click info or settings, confirm that the screen has changed, press
 * back and rerun the same menu check.
 */
package com.melritra.quizlib.test.ui.end

import androidx.test.espresso.Espresso
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.test.ui.AbstractMenuActivityTest
import org.hamcrest.core.IsNot.not
import org.junit.Test

/**
 * This abstract class tests the end activity functionality that does not require
 * an explicit start of the activity.
 */
abstract class AbstractEndActivityTest: AbstractMenuActivityTest() {

    /**
     * Expects the text to be the prefix followed directly by the maximum; if maxPoints were 100,
     * the view must read "/100".
     */
    @Test
    fun testDisplayMaxNumberOfPoints() {
        onView(withId(R.id.end_max_num_of_points_text_view)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.end_max_num_of_points_text_view)).check(matches(withText(MAX_POINTS_PREFIX + ActivityHelper.maxPoints)))
    }

    @Test
    fun testGotoInfo() {
        onView(withId(R.id.menu_info_button)).perform(click())

        // The info button no longer being displayed is the only sign that another screen has
        // opened.
        onView(withId(R.id.menu_info_button)).check(matches(not(ViewMatchers.isDisplayed())))

        Espresso.pressBack()

        testMenuButtonsDisplayed()
    }

    @Test
    fun testGotoSettings() {
        // Same pattern as testGotoInfo, using the settings button to leave and to detect that the
        // screen changed.
        onView(withId(R.id.menu_settings_button)).perform(click())

        onView(withId(R.id.menu_settings_button)).check(matches(not(ViewMatchers.isDisplayed())))

        Espresso.pressBack()

        testMenuButtonsDisplayed()
    }

    /**
     * Annotated as a test, so it runs on its own as well as after each back press in the
     * navigation and game tests.
     */
    @Test
    public override fun testMenuButtonsDisplayed() {
        onView(withId(R.id.menu_play_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.menu_board_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.menu_info_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.menu_settings_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.menu_easy_button)).check(matches(ViewMatchers.isDisplayed()))
        onView(withId(R.id.menu_hard_button)).check(matches(ViewMatchers.isDisplayed()))
    }

    companion object {
        /**
         * Put directly before the maximum points in the expected text, with no space.
         */
        private const val MAX_POINTS_PREFIX = "/"
    }
}
