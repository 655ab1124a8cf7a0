package com.melritra.birdsfree

import com.melritra.birdsfree.activity.SettingsActivity
import com.melritra.quizlib.test.ui.settings.AbstractSettingsActivityTest
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : AbstractSettingsActivityTest() {

    @get:Rule
    val screens = Screens(SettingsActivity::class.java)
}
