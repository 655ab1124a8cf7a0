/*
 * Shows the points from the last game out of the maximum, offers a sign-in button, and submits the
 * score to a Play Games leaderboard once the player is signed in. The layout binding is created in
 * getMenuRoot, which has to run before onCreate wires the button and before onStart fills in the
 * texts. Sign-in results arrive through onSignedIn and onSignInFailed. Both refresh the button,
 * and quizState.submitScore, set by the game screen, keeps a score from being sent more than once.
 */
package com.melritra.quizlib.activity.end

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.google.android.gms.games.Games
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.AbstractMenuActivity
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.AnimationHelper
import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.databinding.EndBinding
import com.melritra.quizlib.model.entity.EntityParser

abstract class AbstractEndActivity : AbstractMenuActivity() {
    private lateinit var binding: EndBinding
    /**
     * Per-instance flag, so the "not submitted" snackbar appears once even if sign-in fails
     * repeatedly; it starts false again for each new activity instance.
     */
    private var scoreNotSubmittedDisplayed = false

    override val snackbarAnchor: View
        get() = binding.endResultTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only getMenuRoot assigns the lateinit binding, so it has to have run by this point,
        // otherwise accessing binding throws.
        binding.endSignInButton.setOnClickListener {
            vibrate()
            startSignIn(SignInTrigger.Button)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        binding.endResultTextView.text = quizState.pointsLastGame.toString()
        binding.endMaxNumOfPointsTextView.text = "/" + ActivityHelper.maxPoints
        AnimationHelper.fadeIn(this, binding.endMainLayout, null)
    }

    protected abstract fun getLeaderboardId(difficulty: Difficulty, language: EntityParser.Language): String?

    /**
     * Submits score to Google Play Games' score leaderboard if the user is signed in
     * and the score has not been submitted before.
     * @return true if the score was submitted.
     */
    private fun submitScore(): Boolean {
        var success = false

        if (quizState.submitScore && isSignedIn()) {
            submitToLeaderboard()
            // Clearing the flag stops a later onSignedIn, here or on another end screen, from
            // sending the same score again.
            quizState.submitScore = false
            success = true
        }

        return success
    }

    private fun submitToLeaderboard() {
        val leaderboardId = getLeaderboardId(quizState.difficulty, quizState.languageLastGame)
        if (leaderboardId != null) {
            signedInAccount?.let {
                Games.getLeaderboardsClient(this, it)
                        .submitScore(leaderboardId, quizState.pointsLastGame.toLong())
            }
        }
    }

    /**
     * Score cannot be submitted if the user is not signed in, so a snackbar
     * telling so is displayed to the user only once.
     */
    override fun onSignInFailed() {
        setSignInEnabledValue()

        // Warns only while a score is still pending; once it has been submitted there is nothing
        // to warn about.
        if (!scoreNotSubmittedDisplayed && quizState.submitScore) {
            showSnackbarResource(R.string.end_snackbar_score_not_submitted)
            scoreNotSubmittedDisplayed = true
        }
    }

    override fun onSignedIn(signInTrigger: SignInTrigger) {
        setSignInEnabledValue()

        if (submitScore()) {
            showSnackbarResource(R.string.end_snackbar_score_submitted)
        }
    }

    private fun setSignInEnabledValue() {
        // The button is disabled while signed in and enabled again after a failed sign-in.
        binding.endSignInButton.isEnabled = !isSignedIn()
    }

    override fun getMenuRoot(): View {
        binding = EndBinding.inflate(layoutInflater)
        setContentView(binding.root)

        return binding.root
    }

    override fun setupViews() {
        binding.endMainLayout.setBackgroundResource(backgroundResource)

        ActivityHelper.setBorderLayoutPadding(this, binding.endBorderLayout)
    }
}
