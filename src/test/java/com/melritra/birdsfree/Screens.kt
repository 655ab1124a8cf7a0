package com.melritra.birdsfree

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Does the part of the device that Robolectric leaves out when one screen starts another: before
 * each Espresso step, the activity that the app started is launched, the one below it stopped,
 * and resumed again when the top one finishes. An activity started above one that the test closes
 * is closed with it. With [first], the test starts on that screen.
 */
class Screens(private val first: Class<out Activity>? = null) : ExternalResource(), IdlingResource {

    private class Screen(val scenario: ActivityScenario<Activity>, val activity: Activity, val below: Activity?)

    private val screens = ArrayList<Screen>()

    override fun before() {
        IdlingRegistry.getInstance().register(this)
        first?.let { start(it) }
    }

    /** Opens [screen] over the one on top, or as the first screen. */
    fun start(screen: Class<out Activity>): Activity {
        open(Intent(ApplicationProvider.getApplicationContext(), screen))
        return top
    }

    /** The activity on top. */
    val top: Activity
        get() = screens.last().activity

    override fun after() {
        IdlingRegistry.getInstance().unregister(this)
        screens.asReversed().forEach { it.scenario.close() }
        screens.clear()
    }

    override fun getName(): String = "Screens"

    private var callback: IdlingResource.ResourceCallback? = null

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }

    /** Tells Espresso, once the looper runs again, to ask again after a step was done. */
    private fun stepDone(): Boolean {
        Handler(Looper.getMainLooper()).post { callback?.onTransitionToIdle() }
        return false
    }

    override fun isIdleNow(): Boolean {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // A screen whose own activity finished, or whose activity below was closed by the test.
        val closed = screens.indexOfFirst {
            it.activity.isFinishing || monitor.getLifecycleStageOf(it.activity) == Stage.DESTROYED ||
                (it.below != null && monitor.getLifecycleStageOf(it.below) == Stage.DESTROYED)
        }
        if (closed >= 0) {
            val below = screens[closed].below
            while (screens.size > closed) screens.removeAt(screens.size - 1).scenario.close()
            if (below != null && monitor.getLifecycleStageOf(below) == Stage.STOPPED) {
                instrumentation.callActivityOnRestart(below)
                instrumentation.callActivityOnStart(below)
                instrumentation.callActivityOnResume(below)
            }
            return stepDone()
        }
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent = application.peekNextStartedActivity()
        if (intent?.component?.packageName != BuildConfig.APPLICATION_ID) return true
        application.nextStartedActivity
        open(intent)
        return stepDone()
    }

    private fun open(intent: Intent) {
        val below = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()
        val scenario = ActivityScenario.launch<Activity>(intent)
        if (below != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(below)
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(below)
        }
        scenario.onActivity { screens.add(Screen(scenario, it, below)) }
    }
}
