/*
 * Robolectric tests of this app's end screen that drive sign-in and score submission through the
 * Screens rule and answerSignIn. The first test puts the last game's difficulty, language and
 * points into the shared QuizState before an end screen starts. It then checks that a score of 200
 * reaches leaderboard_hard_la after a button sign-in, and that a later end screen for the same
 * game sends nothing. The second test checks that cancelling the sign-in screen shows the failure
 * message and leaves the button enabled.
 */
package com.melritra.birdsfree

import android.view.View
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.google.android.gms.games.Games
import com.melritra.birdsfree.activity.EndActivity
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.test.ui.end.AbstractEndActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EndActivityTest : AbstractEndActivityTest() {

    /**
     * Opens an EndActivity before each test body runs; screens.start in the tests opens another
     * one above it.
     */
    @get:Rule
    val screens = Screens(EndActivity::class.java)

    /**
     * The leaderboard client of the current top screen, used only to read the best score stored
     * under an id.
     */
    private fun leaderboards() = Games.getLeaderboardsClient(screens.top, null)

    @Test
    fun scoreOfTheLastGameGoesOnceToItsLeaderboardAfterSigningInWithTheButton() {
        // Set before the screen starts, so that screen sees a hard game in la worth 200 points,
        // with a score to submit.
        val state = QuizState.getInstance()
        state.difficulty = Difficulty.HARD
        state.languageLastGame = EntityParser.Language.la
        state.pointsLastGame = 200
        state.submitScore = true
        val end = screens.start(EndActivity::class.java)
        // Runs the work posted to the main looper during start-up before the snackbar is checked.
        ShadowLooper.idleMainLooper()
        onView(withText(R.string.end_snackbar_score_not_submitted)).check(matches(isDisplayed()))
        assertTrue(end.requireViewById<View>(R.id.end_sign_in_button).isEnabled)

        onView(withId(R.id.end_sign_in_button)).perform(click())
        // Answers the sign-in screen that the button opened with an account, then runs the looper
        // so the result is handled.
        answerSignIn(end, "player@example.com")

        onView(withText(R.string.end_snackbar_score_submitted)).check(matches(isDisplayed()))
        // 200 is the score set above, stored under the id that getLeaderboardId builds from HARD
        // and la.
        assertEquals(200L, leaderboards().getBestScore("leaderboard_hard_la"))
        assertFalse(end.requireViewById<View>(R.id.end_sign_in_button).isEnabled)

        // Signed in already, a later end screen sends nothing more for the same game.
        state.pointsLastGame = 300
        // Same difficulty and language with more points, so a best score that stays at 200 shows
        // nothing was sent.
        screens.start(EndActivity::class.java)
        ShadowLooper.idleMainLooper()
        assertEquals(200L, leaderboards().getBestScore("leaderboard_hard_la"))
    }

    @Test
    fun aCancelledSignInSaysThatItFailed() {
        // With no score to submit, only the sign-in result is under test.
        QuizState.getInstance().submitScore = false
        val end = screens.start(EndActivity::class.java)
        onView(withId(R.id.end_sign_in_button)).perform(click())
        // A null email answers with RESULT_CANCELED and no data, so onActivityResult shows the
        // plain failure message.
        answerSignIn(end, null)

        onView(withText(R.string.menu_sign_in_failed)).check(matches(isDisplayed()))
        assertTrue(end.requireViewById<View>(R.id.end_sign_in_button).isEnabled)
    }
}
