package com.melritra.birdsfree

import com.melritra.birdsfree.activity.InfoActivity
import com.melritra.quizlib.test.ui.info.AbstractInfoActivityTest
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest : AbstractInfoActivityTest() {

    @get:Rule
    val screens = Screens(InfoActivity::class.java)
}
