/*
 * Checks two parts of the settings screen for this app. The sign-out card must show only while
 * signed in, must sign out, and must stay hidden on a new settings screen. The vibrate card must
 * show when the device has a vibrator.
 */
package com.melritra.birdsfree

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.action.ViewActions.scrollTo
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.melritra.birdsfree.activity.SettingsActivity
import com.melritra.quizlib.R
import com.melritra.quizlib.test.ui.ActivityTestHelper
import org.hamcrest.core.IsNot.not
import com.melritra.quizlib.test.ui.settings.AbstractSettingsActivityTest
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : AbstractSettingsActivityTest() {

    @get:Rule
    val screens = Screens(SettingsActivity::class.java)

    @Test
    fun signOutCardShowsWhileSignedInAndSignsOut() {
        onView(withId(R.id.settings_sign_out_card)).check(matches(not(isDisplayed())))
        // Pressed while signed out, the board button opens the sign-in screen, which the test
        // answers with an account.
        onView(withId(R.id.menu_board_button)).perform(click())
        answerSignIn(screens.top, "player@example.com")
        // Takes the leaderboard screen's intent, started after the sign-in, off the queue so it is
        // not taken as the next started activity.
        nextStartedIntent()

        // scrollTo comes first, because the card may sit below the visible part of the scrolling
        // settings.
        onView(withId(R.id.settings_sign_out_card)).perform(scrollTo(), click())

        onView(withText(R.string.settings_toast_sign_out_successful)).check(matches(isDisplayed()))
        onView(withId(R.id.settings_sign_out_card)).check(matches(not(isDisplayed())))
        // Signed out for the next screen too.
        screens.start(SettingsActivity::class.java)
        onView(withId(R.id.settings_sign_out_card)).check(matches(not(isDisplayed())))
    }

    @Test
    fun vibrateCardShowsWithTheDevicesVibrator() {
        // The card check only means something on a device with a vibrator, so that is asserted
        // first.
        assertTrue(ActivityTestHelper.hasVibrator(screens.top))
        onView(withId(R.id.settings_vibrate_card)).check(matches(isDisplayed()))
    }
}
