/*
 * Tests a start screen that checks a licence, using a subclass defined in this file. The test
 * marks the licence as unverified in the shared state and registers the subclass with
 * Robolectric's package manager. It then starts the subclass and expects the refusal message, the
 * non-free play label and every menu button disabled.
 */
package com.melritra.birdsfree

import android.app.Application
import android.content.pm.ActivityInfo
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.activity.start.AbstractLicensedStartActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stands for a paid app's start screen. It has no key: the licence server's stand-in refuses all. */
class PaidStartActivity : AbstractLicensedStartActivity() {

    override val publicKey: String = ""

    /**
     * Uses the same start background as the free app.
     */
    override val backgroundResource: Int = com.melritra.birdsfree.R.drawable.background_end_start_1675_lg
}

@RunWith(RobolectricTestRunner::class)
class LicensedStartTest {

    @get:Rule
    val screens = Screens()

    @Test
    fun menuStaysDisabledWhenTheLicenceIsRefused() {
        // Starts the test from an unverified licence in the shared state.
        QuizState.getInstance().licenseVerified = false
        // The subclass exists only in the test sources, so it is registered with the shadow
        // package manager under the app's package for the launch to resolve.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .addOrUpdateActivity(ActivityInfo().apply {
                name = PaidStartActivity::class.java.name
                packageName = BuildConfig.APPLICATION_ID
            })

        val start = screens.start(PaidStartActivity::class.java)

        onView(withText(R.string.start_dont_allow)).check(matches(isDisplayed()))
        // The play button carries menu_play, the label that a false isFreeVersion picks.
        onView(withId(R.id.menu_play_button)).check(matches(withText(R.string.menu_play)))
        // MENU_BUTTONS comes from StartActivityTest, and each button in it must be disabled.
        for (id in StartActivityTest.MENU_BUTTONS) {
            assertFalse(start.requireViewById<View>(id).isEnabled)
        }
    }
}
