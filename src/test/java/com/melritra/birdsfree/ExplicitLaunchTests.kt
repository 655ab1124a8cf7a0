/*
 * Binds the shared explicit-launch suites to this app's end, settings and game activities, and
 * adds game tests of its own. Those tests start GameActivity through a Screens rule with no first
 * screen. They check the hint levels, the sequence after a wrong answer, and the order in which
 * entity files are taken. Timing is driven by idling Robolectric's main looper over a set span of
 * time instead of waiting.
 */
package com.melritra.birdsfree

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.Animation
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.melritra.quizlib.activity.QuizPreferences
import com.melritra.quizlib.activity.game.AbstractGameActivity
import com.melritra.quizlib.activity.helper.SuperAnimationListener
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.model.entity.TextLevel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.melritra.birdsfree.activity.EndActivity
import com.melritra.birdsfree.activity.GameActivity
import com.melritra.birdsfree.activity.SettingsActivity
import com.melritra.quizlib.R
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

    /**
     * No first screen, so each test starts its own games through startGame.
     */
    @get:Rule
    val screens = Screens()

    override val activityClass: Class<out Activity> = GameActivity::class.java

    /**
     * Screens returns a plain Activity; the cast gives access to the game's question, buttons and
     * level.
     */
    private fun startGame() = screens.start(GameActivity::class.java) as AbstractGameActivity

    @Test
    fun hintStartsAtTwentyFourAndStepsDownOnATapOrOnTime() {
        val game = startGame()
        val entity = game.question!!.entity
        // A new question starts at level 24, showing the entity's text for that level.
        onView(withId(R.id.game_text_level_text_view)).check(matches(withText("24")))
        onView(withId(R.id.game_text_text_view)).check(matches(withText(entity.getText(TextLevel.TWENTY_FOUR))))

        // A tap on the level lowers it by one step, from 24 to 20.
        onView(withId(R.id.game_text_level_text_view)).perform(click())
        onView(withId(R.id.game_text_level_text_view)).check(matches(withText("20")))
        onView(withId(R.id.game_text_text_view)).check(matches(withText(entity.getText(TextLevel.TWENTY))))

        // A minute of looper time lowers the level twice more on the clock, from 20 through 18 to
        // 14.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertEquals(TextLevel.FOURTEEN, game.currentTextLevel)
        onView(withId(R.id.game_text_text_view)).check(matches(withText(entity.getText(TextLevel.FOURTEEN))))
    }

    @Test
    fun aWrongAnswerTurnsRedVibratesAndThenShowsTheRightOne() {
        // Turned on before the game starts, so the vibrator check below can pass.
        QuizPreferences.getInstance(ApplicationProvider.getApplicationContext()).vibrate = true
        val game = startGame()
        val right = game.correctAltButton
        // Takes any button other than the correct one, compared by identity.
        val wrong = listOf(game.alt1Button, game.alt2Button, game.alt3Button).first { it !== right }

        game.onClickAlternative(wrong)
        // Robolectric runs the whole chain of animations at once, so the shake's own listener is
        // wrapped to look at the buttons as it starts and ends.
        val shake = wrong.animation
        // Reads, by reflection, the listener the game set in Animation's private mListener field,
        // so the wrapper below can forward to it and keep the game's steps running.
        val listener = Animation::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(shake) as Animation.AnimationListener
        var wrongTurnedRedAndVibrated = false
        var rightTurnedGreen = false
        // Each callback first forwards to the game's listener, so the game's own work for that
        // moment has run before the check.
        shake.setAnimationListener(object : SuperAnimationListener {
            override fun onAnimationStart(animation: Animation) {
                listener.onAnimationStart(animation)
                // When the shake starts, the vibrator must be running and the wrong button must
                // carry the wrong-answer tint.
                wrongTurnedRedAndVibrated = shadowOf(game.vibrator).isVibrating &&
                    wrong.backgroundTintList!!.defaultColor == game.getColor(R.color.game_alt_wrong_background)
            }

            override fun onAnimationEnd(animation: Animation) {
                listener.onAnimationEnd(animation)
                // When the shake ends, the correct button must carry the correct-answer tint.
                rightTurnedGreen = right.backgroundTintList!!.defaultColor == game.getColor(R.color.game_alt_correct_background)
            }
        })
        // Two seconds of looper time run the shake and the steps that follow it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertTrue(wrongTurnedRedAndVibrated)
        assertTrue(rightTurnedGreen)
        // The next question shows all three answers, none held by the last fade-out.
        assertEquals(emptyList<View>(), listOf(game.alt1Button, game.alt2Button, game.alt3Button)
            .filter { it.animation?.run { hasEnded() && fillAfter } == true })
    }

    @Test
    fun eachGameTakesTheNextEntityFileInTurnWithTheBirdsPictureBehind() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // For each of the four files, the images of its entities, used to tell which file a game's
        // entity came from.
        val imagesOfFiles = entityParsers.map { parser -> EntityParser(EntityParser.Language.en).parse(parser).map { it.image } }
        // Five games in a row, each opened above the last one.
        val files = (1..5).map {
            val game = startGame()
            val image = game.question!!.entity.image!!
            // The first pixel of the entity's asset image must match that of the layout
            // background, which shows that the bird's picture is behind the game.
            val picture = BitmapFactory.decodeStream(context.assets.open(image)).getPixel(0, 0)
            assertEquals(picture, (game.mainLayout.background as BitmapDrawable).bitmap.getPixel(0, 0))
            // The index of the file that holds the image, or -1 if no file does.
            imagesOfFiles.indexOfFirst { image in it }
        }
        // Each file must be the one after the previous, wrapping after the fourth: 2, 3, 0, 1, 2
        // passes and 2, 0 fails. The whole list is the failure message.
        files.zipWithNext().forEach { (file, next) -> assertEquals(files.toString(), (file + 1) % 4, next) }
    }
}
