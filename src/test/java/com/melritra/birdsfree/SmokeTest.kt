package com.melritra.birdsfree

import android.app.Activity
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import com.melritra.birdsfree.activity.StartActivity
import com.melritra.quizlib.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun start() {
        ActivityScenario.launch(StartActivity::class.java).use {
            onView(withId(R.id.menu_play_button)).check(matches(isDisplayed()))
        }
    }
}
