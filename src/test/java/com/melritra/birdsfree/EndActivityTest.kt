package com.melritra.birdsfree

import com.melritra.birdsfree.activity.EndActivity
import com.melritra.quizlib.test.ui.end.AbstractEndActivityTest
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndActivityTest : AbstractEndActivityTest() {

    @get:Rule
    val screens = Screens(EndActivity::class.java)
}
