/*
 * Drives the start screen under Robolectric through its menu. Each menu button must be visible,
 * and the start_eula text must show once over a background inside an evenly padded border. The
 * board button must sign in before it opens the leaderboards. The play button must either open the
 * store page or report that it cannot. Sign-in goes through GoogleSignIn, which keeps the
 * account's e-mail in the app's preferences, so a start screen built later finds the account
 * without being asked.
 */
package com.melritra.birdsfree

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.doesNotExist
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.google.android.gms.games.GamesClient
import com.google.android.gms.games.LeaderboardsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import com.melritra.birdsfree.activity.StartActivity
import com.melritra.quizlib.R
import com.melritra.quizlib.test.ui.AbstractMenuActivityTest
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartActivityTest : AbstractMenuActivityTest() {

    @get:Rule
    val screens = Screens(StartActivity::class.java)

    @Test
    public override fun testMenuButtonsDisplayed() {
        // Each of the six ids in MENU_BUTTONS must be on screen, the easy and hard rows included.
        for (id in MENU_BUTTONS) {
            onView(withId(id)).check(matches(isDisplayed()))
        }
    }

    @Test
    fun eulaShowsOnceOnTheBackgroundWithinTheBorderPadding() {
        val start = screens.top
        // The text is quizlib's start_eula formatted with this app's own app_name, so both R
        // classes are needed: the imported R is quizlib's, and app_name comes from the app's R.
        val eula = start.getString(R.string.start_eula, start.getString(com.melritra.birdsfree.R.string.app_name))
        onView(withText(eula)).check(matches(isDisplayed()))
        assertNotNull(start.requireViewById<View>(R.id.start_main_layout).background)
        // Robolectric's screen is wider than 9:16, so the sides are padded.
        val border = start.requireViewById<View>(R.id.start_border_layout)
        // Left and right padding must both be above zero and equal to each other.
        assertTrue(border.paddingLeft > 0 && border.paddingLeft == border.paddingRight)
        // The snackbar lies over the lower menu row until it times out.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)

        onView(withId(R.id.menu_info_button)).perform(click())
        onView(withId(R.id.info_game_activity_text_view)).check(matches(isDisplayed()))
        pressBack()
        // Seeing the easy button again proves the start screen is back on top before the
        // start_eula check.
        onView(withId(R.id.menu_easy_button)).check(matches(isDisplayed()))
        // After the trip to the info screen and back, the start_eula text must no longer exist, so
        // it shows only on the first visit.
        onView(withText(eula)).check(doesNotExist())
    }

    @Test
    fun boardSignsInFirstThenShowsTheLeaderboardsAndLaterStartsSignInAutomatically() {
        onView(withId(R.id.menu_board_button)).perform(click())
        // Answering the sign-in with an account lets GoogleSignIn keep its e-mail in preferences,
        // and the later silentSignIn reads that e-mail back.
        answerSignIn(screens.top, "player@example.com")
        // Only after the sign-in has been answered does the board click go on to the leaderboards,
        // whose intent action is checked.
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, nextStartedIntent()!!.action)

        // A new start screen finds the account by itself and hands its root to the popups.
        val again = screens.start(StartActivity::class.java)
        // Lets the main-thread work queued by the new screen run, so its silent sign-in has been
        // handled before the checks.
        ShadowLooper.idleMainLooper()
        // GamesClient keeps the popup view in one static field, so this holds only if the new
        // screen put its own border layout there, replacing the first screen's.
        assertSame(again.requireViewById<View>(R.id.start_border_layout), GamesClient.getViewForPopups())
        onView(withId(R.id.menu_board_button)).perform(click())
        // No sign-in screen comes this time: the next started intent is already the leaderboards
        // one.
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, nextStartedIntent()!!.action)
    }

    @Test
    fun playOpensTheStorePageOrSaysThatItCannot() {
        // Before any click the button carries the menu_play_free label.
        onView(withId(R.id.menu_play_button)).check(matches(withText(R.string.menu_play_free)))
        onView(withId(R.id.menu_play_button)).perform(click())
        val store = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The market URI must end with this build's application id.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, store.dataString)

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent. The second click must then show
        // menu_play_start_error_message instead of opening the store.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        onView(withId(R.id.menu_play_button)).perform(click())
        onView(withText(R.string.menu_play_start_error_message)).check(matches(isDisplayed()))
    }

    companion object {
        val MENU_BUTTONS = intArrayOf(R.id.menu_play_button, R.id.menu_board_button, R.id.menu_info_button,
            R.id.menu_settings_button, R.id.menu_easy_button, R.id.menu_hard_button)
    }
}
