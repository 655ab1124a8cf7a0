/*
 * Checks that the quiz's process-wide state survives a saved Bundle after the process would end.
 * It also checks how QuizPreferences picks its default language from the device locale. Each test
 * clears the singleton's static instance field by reflection, so getInstance builds a fresh object
 * instead of returning one left by an earlier test.
 */
package com.melritra.quizlib

import android.os.Bundle
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.melritra.quizlib.activity.QuizPreferences
import com.melritra.quizlib.activity.QuizState
import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.model.entity.EntityParser.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StateTest {

    /** The process-wide instance is dropped, as when the process is ended. */
    private fun dropInstance(clazz: Class<*>) {
        // Needs a static field named instance, since set with a null receiver writes a static
        // field.
        clazz.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun quizStateIsKeptAcrossASavedBundle() {
        val state = QuizState.getInstance()
        state.difficulty = Difficulty.HARD
        state.languageLastGame = Language.la
        state.pointsLastGame = 150
        state.submitScore = true
        state.licenseVerified = false
        val bundle = Bundle()
        QuizState.saveToBundle(bundle)
        val parcel = Parcel.obtain()
        // Writing the bundle into a Parcel and reading it back marshals the values for real,
        // instead of reusing the same Bundle object.
        bundle.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what was written.
        parcel.setDataPosition(0)
        val restoredBundle = Bundle.CREATOR.createFromParcel(parcel)
        // Gives the restored bundle quizlib's class loader, so any quizlib classes saved in it can
        // be read back.
        restoredBundle.classLoader = QuizState::class.java.classLoader

        dropInstance(QuizState::class.java)
        QuizState.createFromBundle(restoredBundle)

        assertNotSame(state, QuizState.getInstance())
        // The restored instance must be a new object with equal values, which relies on
        // QuizState's equals.
        assertEquals(state, QuizState.getInstance())
    }

    @Test
    @Config(qualifiers = "la")
    fun defaultLanguageIsTheDevicesWhenTheAppHasIt() {
        // Cleared so that the preferences are built anew under this test's la locale.
        dropInstance(QuizPreferences::class.java)
        assertEquals(Language.la, QuizPreferences.getInstance(ApplicationProvider.getApplicationContext()).language)
    }

    @Test
    @Config(qualifiers = "fr")
    fun defaultLanguageIsSwedishForALanguageThatTheAppHasNot() {
        dropInstance(QuizPreferences::class.java)
        // fr is not a Language the app has, so sv becomes the default.
        assertEquals(Language.sv, QuizPreferences.getInstance(ApplicationProvider.getApplicationContext()).language)
    }
}
