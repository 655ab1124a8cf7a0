/*
 * Runs one round of the quiz. On start it parses a quiz from the XML resource given by
 * backgroundResId, then hands each question to the image, text-level, alternative and lifeline
 * helpers, which are each built with this activity. Taps on alternatives, lifelines and the text
 * level are routed to those helpers, and incPoints adds the current level's value to the quiz.
 * When getNext returns null, the language, the points and a pending-submission flag go into
 * quizState and the end screen starts. Stopping drops the quiz and frees images, so the next
 * onStart begins a new quiz.
 */
package com.melritra.quizlib.activity.game

import android.content.res.XmlResourceParser
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.AnimRes
import com.google.android.material.button.MaterialButton
import com.melritra.quizlib.activity.AbstractQuizActivity
import com.melritra.quizlib.activity.ActivityType
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.AnimationHelper
import com.melritra.quizlib.activity.helper.SuperAnimationListener
import com.melritra.quizlib.databinding.GameBinding
import com.melritra.quizlib.model.entity.TextLevel
import com.melritra.quizlib.model.quiz.Question
import com.melritra.quizlib.model.quiz.Quiz
import org.xmlpull.v1.XmlPullParserException

abstract class AbstractGameActivity : AbstractQuizActivity(), GameInterface {
    private lateinit var binding: GameBinding
    private lateinit var gameAlternative: GameAlternative
    private lateinit var gameTextLevel: GameTextLevel
    private lateinit var gameImage: GameImage
    private lateinit var gameLifeline: GameLifeline
    override var question: Question? = null
    /**
     * Null before the first start, after onStop, and whenever parsing failed; newQuestion does
     * nothing while it is null.
     */
    private var quiz: Quiz? = null
    open val extraDelayLevelTwentyFour = 3000

    override val snackbarAnchor: View
        get() = binding.gameTextLevelTextView

    private val drawable: Drawable?
        get() {
            // Stays null when the question has no entity, no image or an empty path, and the image
            // helper then receives null.
            var drawable: Drawable? = null
            val path = question?.entity?.image

            if (path != null && path.isNotEmpty()) {
                // use closes the asset stream after decoding, even if decoding throws.
                assets.open(path).use {
                    val bitmap = BitmapFactory.decodeStream(it)
                    drawable = BitmapDrawable(resources, bitmap)
                }
            }

            return drawable
        }

    override val textView: TextView
        get() = binding.gameTextTextView

    override val textLevelView: TextView
        get() = binding.gameTextLevelTextView

    /**
     * Returns the button that the correct answer tag corresponds to.
     * If it cannot be determined, the third button is returned.
     */
    override val correctAltButton: MaterialButton
        get() {
            question?.let {
                return when {
                    // Only alt1 and alt2 are tested; alt3 is chosen by elimination, which relies
                    // on one of the three texts being correct.
                    it.isCorrect(alt1Button.text.toString()) -> alt1Button
                    it.isCorrect(alt2Button.text.toString()) -> alt2Button
                    else -> alt3Button
                }
            }

            return alt3Button
        }

    override val mainLayout: ViewGroup
        get() = binding.gameMainLayout

    override val alt1Button: MaterialButton
        get() = binding.gameAlt1Button

    override val alt2Button: MaterialButton
        get() = binding.gameAlt2Button

    override val alt3Button: MaterialButton
        get() = binding.gameAlt3Button

    override val lifeline1Button: MaterialButton
        get() = binding.gameLifeline1Button

    override val lifeline2Button: MaterialButton
        get() = binding.gameLifeline2Button

    protected abstract val backgroundResId: Int

    abstract override val backgroundDrawable: Drawable?

    protected abstract fun hasBorderLayout(): Boolean

    protected abstract val xmlIdCount: Int

    /**
     * Each access opens a new parser over the resource, so every new quiz reads it from the start.
     */
    private val xmlResourceParser: XmlResourceParser
        get() = resources.getXml(backgroundResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gameImage = GameImage(this)

        if (hasBorderLayout()) {
            ActivityHelper.setBorderLayoutPadding(this, binding.gameBorderLayout)
        }

        // gameLifeline is built before gameAlternative because the alternative helper is given it.
        gameTextLevel = GameTextLevel(this, extraDelayLevelTwentyFour)
        gameLifeline = GameLifeline(this)
        gameAlternative = GameAlternative(this, gameLifeline)
    }

    /**
     * Creates a new quiz if the quiz is null, then shows the next question.
     */
    override fun onStart() {
        super.onStart()

        if (quiz == null) {
            val difficulty = quizState.difficulty
            val language = quizPreferences.language

            try {
                quiz = ActivityHelper.createQuiz(xmlResourceParser, language, difficulty)
            } catch (exception: XmlPullParserException) {
                // On a parse error the quiz stays null, so newQuestion returns at once and no
                // question is shown; the lifelines are still reset below.
                Log.e(TAG, "A new quiz could not be created because entities could not be parsed.\nException: " + exception.message)
            }

            gameLifeline.newQuiz(difficulty)
        }

        newQuestion()
    }

    /**
     * Drawables are recycled when activity is stopped because the memory should be freed.
     */
    override fun onStop() {
        super.onStop()

        quiz = null
        gameImage.recycleDrawables()
        gameTextLevel.stopProgress()
    }

    override fun incPoints() {
        // Adds the value of the level showing when the answer is handled, and does nothing if no
        // quiz exists.
        quiz?.incPoints(gameTextLevel.textLevel.value)
    }

    /**
     * Stores and returns the id after the last stored one. With xmlIdCount 3 the ids run 0, 1, 2,
     * 0; a stored value below 0 or above 1 restarts at 0.
     */
    protected fun getNextXmlId(): Int {
        val lastId = quizPreferences.lastXmlId
        var id = 0

        if (lastId in (0 until xmlIdCount - 1)) {
            id = lastId + 1
        }

        quizPreferences.lastXmlId = id

        return id
    }

    val currentTextLevel: TextLevel
        get() = gameTextLevel.textLevel

    override fun loadAnimation(@AnimRes animationId: Int): Animation {
        return AnimationUtils.loadAnimation(this, animationId)
    }

    override fun newQuestion() {
        val quiz = quiz ?: return
        val nextQuestion = quiz.getNext()

        if (nextQuestion != null) {
            // Assigned before the helpers run, so anything reading question through this activity
            // sees the new one.
            question = nextQuestion

            gameImage.newQuestion(drawable)
            gameTextLevel.newQuestion()
            gameAlternative.newQuestion()
            gameLifeline.newQuestion()

            // The text level becomes tappable only after the fade-in ends, so it cannot be forced
            // to the next level mid-animation; onClickAlternative locks it again.
            AnimationHelper.fadeIn(this, mainLayout, object : SuperAnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    textLevelView.isClickable = true
                }
            })
        } else {
            startEndActivity()
        }
    }

    private fun startEndActivity() {
        quizState.languageLastGame = quizPreferences.language
        // Falls back to 0 points if the quiz was dropped. Setting submitScore to true is what the
        // end screen checks before sending the score.
        quizState.pointsLastGame = quiz?.points ?: 0
        quizState.submitScore = true
        startQuizActivity(ActivityType.END)
    }

    fun onClickAlternative(view: View) {
        // All inputs are locked and text-level progress stops before the answer is handled, so no
        // further tap or level change interferes; view must be a MaterialButton or the cast
        // throws.
        gameAlternative.setClickableFalse()
        gameLifeline.setClickableFalse()
        textLevelView.isClickable = false

        gameTextLevel.stopProgress()
        gameAlternative.onClick(view as MaterialButton)
    }

    fun onClickLifeline(view: View) {
        gameLifeline.onClick(view as MaterialButton)
    }

    fun onClickTextLevel(view: View?) {
        gameTextLevel.forceNextLevel()
    }

    companion object {
        private const val TAG = "AbstractGame"
    }
}
