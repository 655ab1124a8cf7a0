package com.melritra.birdsfree

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import com.melritra.birdsfree.activity.StartActivity
import com.melritra.quizlib.R
import com.melritra.quizlib.test.ui.AbstractMenuActivityTest
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartActivityTest : AbstractMenuActivityTest() {

    @get:Rule
    val screens = Screens(StartActivity::class.java)

    override fun testMenuButtonsDisplayed() {
        for (id in intArrayOf(R.id.menu_play_button, R.id.menu_board_button, R.id.menu_info_button,
                R.id.menu_settings_button, R.id.menu_easy_button, R.id.menu_hard_button)) {
            onView(withId(id)).check(matches(isDisplayed()))
        }
    }
}
