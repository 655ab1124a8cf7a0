/*
 * Settings checks that write preferences first and only then launch the activity that the subclass
 * supplies. This verifies what the screen shows at start, without any clicks. setUp loads the
 * paired language code and name arrays and the preferences singleton before each test. Each helper
 * sets one preference, launches the activity, asserts the check state and closes the scenario.
 */
package com.melritra.quizlib.test.ui.settings

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isChecked
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizPreferences
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.test.ui.ActivityTestHelper
import org.hamcrest.core.IsNot.not
import org.junit.Before
import org.junit.Test

abstract class AbstractSettingsActivityExplicitLaunchTest {

    private val targetContext: Context = getInstrumentation().targetContext
    /**
     * The arrays are filled in setUp and paired by index. A code must name a constant of
     * EntityParser.Language, or valueOf throws IllegalArgumentException.
     */
    private lateinit var languageCodes: Array<String>
    private lateinit var languageNames: Array<String>

    private lateinit var quizPreferences: QuizPreferences

    @Before
    fun setUp() {
        languageCodes = targetContext.resources
            .getStringArray(R.array.language_codes)
        languageNames = targetContext.resources
            .getStringArray(R.array.language_names)
        quizPreferences = QuizPreferences.getInstance(targetContext.applicationContext)
    }

    private fun testDisplayLanguage(languageIndex: Int) {
        quizPreferences.language = EntityParser.Language.valueOf(languageCodes[languageIndex])

        // use closes the scenario when the block ends, so each test launches its own activity
        // after the preference above has been stored.
        ActivityScenario.launch(getActivityClass()).use { scenario ->

            var i = 0
            // Every name is checked. For three languages and index 1, the second name must be
            // checked and the first and third unchecked, so exactly one selection passes.
            for (languageName in languageNames) {
                if (i == languageIndex) {
                    onView(withText(languageName)).check(matches(isChecked()))
                } else {
                    onView(withText(languageName)).check(matches(not(isChecked())))
                }

                i++
            }
        }
    }

    @Test
    fun testDisplayFirstLanguage() {
        testDisplayLanguage(0)
    }

    @Test
    fun testDisplaySecondLanguage() {
        // With a single language there is no second one, and this test passes without checking
        // anything.
        if (languageCodes.size > 1) {
            testDisplayLanguage(1)
        }
    }

    @Test
    fun testDisplayLastLanguage() {
        // With one language this repeats the check for index 0.
        testDisplayLanguage(languageCodes.size - 1)
    }

    private fun testVibrate(vibrate: Boolean) {
        // Without a vibrator the method returns before touching the preference, so both vibrate
        // tests pass with no assertion.
        if (!ActivityTestHelper.hasVibrator(targetContext)) {
            // Vibration cannot be tested if device does not support it
            return
        }

        quizPreferences.vibrate = vibrate

        ActivityScenario.launch(getActivityClass()).use {
            onView(withId(R.id.settings_vibrate_checkbox)).check(
                matches(if (vibrate) isChecked() else not(isChecked()))
            )
        }
    }

    @Test
    fun testVibrateFalse() {
        testVibrate(false)
    }

    @Test
    fun testVibrateTrue() {
        testVibrate(true)
    }

    /**
     * Subclasses supply the activity that every test in this class launches.
     */
    protected abstract fun getActivityClass(): Class<out Activity>
}
