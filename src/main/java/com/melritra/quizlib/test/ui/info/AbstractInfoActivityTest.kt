/*
 * Espresso checks for an info screen reached through a shared menu. The overridden menu check
 * states which buttons this screen shows. The settings test leaves the screen and comes back to
 * confirm that the same buttons are shown again.
 */
package com.melritra.quizlib.test.ui.info

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import com.melritra.quizlib.R
import com.melritra.quizlib.test.ui.AbstractMenuActivityTest
import org.hamcrest.core.IsNot.not
import org.junit.Test

abstract class AbstractInfoActivityTest : AbstractMenuActivityTest() {

    @Test
    fun testGotoSettings() {
        onView(withId(R.id.menu_settings_button)).perform(click())

        // The settings button being hidden shows that another screen has replaced this one in
        // front.
        onView(withId(R.id.menu_settings_button)).check(matches(not(isDisplayed())))

        pressBack()

        // Running the menu check again after going back confirms the info screen is on top again
        // with its own set of buttons.
        testMenuButtonsDisplayed()
    }

    @Test
    public override fun testMenuButtonsDisplayed() {
        onView(withId(R.id.menu_play_button)).check(matches(isDisplayed()))
        onView(withId(R.id.menu_board_button)).check(matches(isDisplayed()))
        // Only the info button is expected to be hidden here; the other five must be shown.
        onView(withId(R.id.menu_info_button)).check(matches(not(isDisplayed())))
        onView(withId(R.id.menu_settings_button)).check(matches(isDisplayed()))
        onView(withId(R.id.menu_easy_button)).check(matches(isDisplayed()))
        onView(withId(R.id.menu_hard_button)).check(matches(isDisplayed()))
    }
}
