/*
 * Launches the end activity directly, after first writing a points value into the QuizState
 * singleton, then checks that the result view shows exactly that number. Two tests cover both ends
 * of the range: zero and ActivityHelper.maxPoints.
 */
package com.melritra.quizlib.test.ui.end

import android.app.Activity
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.activity.helper.ActivityHelper
import org.junit.Test

/**
 * This abstract class tests the functionality of the end activity that requires explicit start
 * of the end activity through the intent.
 */
abstract class AbstractEndActivityExplicitLaunchTest {

    /**
     * Supplied by a concrete subclass; cast to Class<Activity> at launch because
     * ActivityScenario.launch needs that type.
     */
    protected abstract val activityClass: Class<out Activity>

    @Test
    fun testDisplayMaxPoints() {
        testDisplayPoints(ActivityHelper.maxPoints)
    }

    @Test
    fun testDisplayZeroPoints() {
        testDisplayPoints(0)
    }

    private fun testDisplayPoints(pointsLastGame: Int) {
        // Must be written before launch so that the value is already in the quiz state when the
        // activity fills the result view.
        QuizState.getInstance().pointsLastGame = pointsLastGame

        // use closes the scenario after the checks. The text must match the bare number, for
        // example 0 gives "0".
        ActivityScenario.launch<Activity>(activityClass as Class<Activity>).use {
            onView(withId(R.id.end_result_text_view)).check(matches(ViewMatchers.isDisplayed()))
            onView(withId(R.id.end_result_text_view)).check(matches(withText(pointsLastGame.toString())))
        }
    }
}
