/*
 * Espresso checks for a settings screen reached through the shared menu, where clicks must update
 * the stored preferences at once. setUp fetches the target context and the preferences singleton
 * before each test. The tests click language names or the vibrate checkbox and read
 * QuizPreferences right after each click. One test plays an easy game and compares the language
 * recorded in QuizState with the language it selected. The overridden menu check lists which
 * buttons this screen hides.
 */
package com.melritra.quizlib.test.ui.settings

import android.content.Context
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.action.ViewActions.scrollTo
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizPreferences
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.test.ui.AbstractMenuActivityTest
import com.melritra.quizlib.test.ui.ActivityTestHelper
import org.hamcrest.core.IsNot.not
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

abstract class AbstractSettingsActivityTest : AbstractMenuActivityTest() {

    private lateinit var targetContext: Context
    private lateinit var quizPreferences: QuizPreferences

    @Before
    fun setUp() {
        targetContext = getInstrumentation().targetContext
        quizPreferences = QuizPreferences.getInstance(targetContext.applicationContext)
    }

    @Test
    fun testGotoInfo() {
        onView(withId(R.id.menu_info_button)).perform(click())

        // A hidden info button shows that another screen has replaced this one.
        onView(withId(R.id.menu_info_button)).check(matches(not(isDisplayed())))

        pressBack()

        testMenuButtonsDisplayed()
    }

    @Test
    public override fun testMenuButtonsDisplayed() {
        onView(withId(R.id.menu_play_button)).check(matches(isDisplayed()))
        onView(withId(R.id.menu_board_button)).check(matches(isDisplayed()))
        onView(withId(R.id.menu_info_button)).check(matches(isDisplayed()))
        // Only the settings button is expected to be hidden here; the other five must be shown.
        onView(withId(R.id.menu_settings_button)).check(matches(not(isDisplayed())))
        onView(withId(R.id.menu_easy_button)).check(matches(isDisplayed()))
        onView(withId(R.id.menu_hard_button)).check(matches(isDisplayed()))
    }

    @Test
    fun testSelectLanguageAndPlayGame() {
        val languageCodes = targetContext.resources
            .getStringArray(R.array.language_codes)
        val languageNames = targetContext.resources
            .getStringArray(R.array.language_names)

        // With four languages the index is 2; with exactly one language it is 0.
        val languageIndex =
            if (languageCodes.size > 1) {
                // Test second to last language
                languageCodes.size - 2
            } else {
                // If there is only one language, test that language
                0
            }

        // scrollTo brings the row into view before the click, since entries later in the list may
        // be off screen.
        onView(withText(languageNames[languageIndex]))
            .perform(scrollTo(), click())

        onView(withId(R.id.menu_easy_button)).perform(click())

        // Play a game to index 12
        for (i in 0..12) {
            // This runs 13 times because 0..12 is inclusive, and the first alternative is chosen
            // every time.
            onView(withId(R.id.game_alt1_button)).perform(click())
        }

        // The language recorded for the last game must equal the one selected above, which shows
        // that the setting reached the game.
        val languageCodeLastGame = QuizState.getInstance().languageLastGame
        assertEquals(
            EntityParser.Language.valueOf(languageCodes[languageIndex]),
            languageCodeLastGame
        )
    }

    @Test
    fun testSetLanguage() {
        val languageCodes = targetContext.resources
            .getStringArray(R.array.language_codes)
        val languageNames = targetContext.resources
            .getStringArray(R.array.language_names)

        // There is no scrollTo here, so the first name must be visible without scrolling. The
        // assertion that follows expects the preference to hold the new value as soon as the click
        // returns.
        onView(withText(languageNames[0])).perform(click())

        assertEquals(
            EntityParser.Language.valueOf(languageCodes[0]),
            quizPreferences.language
        )

        // The second entry is tried only when it exists.
        if (languageCodes.size > 1) {
            onView(withText(languageNames[1])).perform(click())

            assertEquals(
                EntityParser.Language.valueOf(languageCodes[1]),
                quizPreferences.language
            )
        }

        // With a single language this clicks the first name again and expects the same value.
        onView(withText(languageNames[languageNames.size - 1]))
            .perform(scrollTo(), click())

        assertEquals(
            EntityParser.Language.valueOf(languageCodes[languageCodes.size - 1]),
            quizPreferences.language
        )
    }

    @Test
    fun testSetVibrate() {
        if (ActivityTestHelper.hasVibrator(targetContext)) {
            // The checkbox is clicked only when vibrate is off, so from either starting state the
            // preference is true before the next assertion.
            if (!quizPreferences.vibrate) {
                onView(withId(R.id.settings_vibrate_checkbox))
                    .perform(scrollTo(), click())
            }
            assertTrue(quizPreferences.vibrate)

            // A second click must turn vibrate off, so the test ends with the preference false.
            onView(withId(R.id.settings_vibrate_checkbox))
                .perform(scrollTo(), click())
            assertFalse(quizPreferences.vibrate)
        } else {
            // Without a vibrator the checkbox must not be shown at all.
            onView(withId(R.id.settings_vibrate_checkbox)).check(matches(not(isDisplayed())))
        }
    }
}
