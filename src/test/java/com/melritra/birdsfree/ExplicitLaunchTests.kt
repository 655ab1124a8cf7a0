package com.melritra.birdsfree

import android.app.Activity
import com.melritra.birdsfree.activity.EndActivity
import com.melritra.birdsfree.activity.GameActivity
import com.melritra.birdsfree.activity.SettingsActivity
import com.melritra.quizlib.test.ui.end.AbstractEndActivityExplicitLaunchTest
import com.melritra.quizlib.test.ui.game.AbstractGameActivityExplicitLaunchTest
import com.melritra.quizlib.test.ui.settings.AbstractSettingsActivityExplicitLaunchTest
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndActivityExplicitLaunchTest : AbstractEndActivityExplicitLaunchTest() {

    override val activityClass: Class<out Activity> = EndActivity::class.java
}

@RunWith(RobolectricTestRunner::class)
class SettingsActivityExplicitLaunchTest : AbstractSettingsActivityExplicitLaunchTest() {

    override fun getActivityClass(): Class<out Activity> = SettingsActivity::class.java
}

@RunWith(RobolectricTestRunner::class)
class GameActivityExplicitLaunchTest : AbstractGameActivityExplicitLaunchTest() {

    @get:Rule
    val screens = Screens()

    override val activityClass: Class<out Activity> = GameActivity::class.java
}
