/*
 * Checks the info screen's texts for this app. The rules must name the question count, the top
 * points and the lower hint levels. The about text must begin with the app's name and version and
 * hold exactly one link.
 */
package com.melritra.birdsfree

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import com.melritra.birdsfree.activity.InfoActivity
import com.melritra.quizlib.R
import com.melritra.quizlib.test.ui.info.AbstractInfoActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest : AbstractInfoActivityTest() {

    @get:Rule
    val screens = Screens(InfoActivity::class.java)

    @Test
    fun rulesAndAboutTextNameTheQuestionsPointsAppAndVersion() {
        val rules = screens.top.requireViewById<TextView>(R.id.info_game_activity_text_view).text.toString()
        // The rules text is the failure message, so a mismatch shows what the screen actually
        // held.
        assertTrue(rules, rules.contains("13 questions") && rules.contains("24 points") &&
            rules.contains("then 20, 18 and 14"))
        val about = screens.top.requireViewById<TextView>(R.id.info_about_activity_text_view)
        assertTrue(about.text.startsWith("Birds Quiz Free, version 2024.1.0."))
        // getSpans over the whole text counts its URL spans, and exactly one link is expected.
        assertEquals(1, (about.text as Spanned).getSpans(0, about.text.length, URLSpan::class.java).size)
    }
}
