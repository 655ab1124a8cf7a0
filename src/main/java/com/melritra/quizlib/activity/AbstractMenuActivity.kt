/*
 * Wires the six menu buttons in onCreate, after the subclass has inflated its content, and tries a
 * sign-in to the games service each time the screen starts. A sign-in runs silently on start, or
 * through the sign-in screen when the board button is pressed while signed out. Both paths end in
 * signedIn, which stores the account, tells the subclass through onSignedIn and opens the
 * leaderboards if the board button asked for them. signedInAccount is the shared state: null means
 * signed out, and both isSignedIn and the leaderboards read it.
 */
package com.melritra.quizlib.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import com.google.android.material.button.MaterialButton
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.helper.Difficulty

/**
 * Base of the screens with the menu: the menu's six buttons, the background and the sign-in to
 * the games service.
 */
abstract class AbstractMenuActivity : AbstractQuizActivity() {

    /**
     * Automatic marks onStart's silent attempt and Button marks the sign-in screen's answer;
     * subclasses see which one through onSignedIn.
     */
    enum class SignInTrigger { Automatic, Button }

    protected abstract val backgroundResource: Int

    /**
     * Each getter looks the view up again and throws if the content from getMenuRoot lacks the id,
     * so none of them may be read before onCreate calls getMenuRoot.
     */
    protected val playButton: MaterialButton get() = findViewById<MaterialButton>(R.id.menu_play_button)!!
    protected val boardButton: MaterialButton get() = findViewById<MaterialButton>(R.id.menu_board_button)!!
    protected val infoButton: MaterialButton get() = findViewById<MaterialButton>(R.id.menu_info_button)!!
    protected val settingsButton: MaterialButton get() = findViewById<MaterialButton>(R.id.menu_settings_button)!!
    protected val easyButton: MaterialButton get() = findViewById<MaterialButton>(R.id.menu_easy_button)!!
    protected val hardButton: MaterialButton get() = findViewById<MaterialButton>(R.id.menu_hard_button)!!

    /**
     * The app's display name, read from the package manager on each access.
     */
    protected val appLabel: String
        get() = applicationInfo.loadLabel(packageManager).toString()

    /**
     * Null means signed out. Only this class assigns an account; subclasses can only clear it
     * through clearSignedInAccount.
     */
    protected var signedInAccount: GoogleSignInAccount? = null
        private set

    /** Set by the board button while signed out, so the leaderboards show once signed in. */
    private var showLeaderboardsOnSignIn = false

    /**
     * Inflates the screen's binding and sets it as content.
     */
    protected abstract fun getMenuRoot(): View

    /**
     * Runs after getMenuRoot, so the views exist, and before the listeners below are set.
     */
    protected abstract fun setupViews()

    /**
     * Only picks the play button's label; the button opens the store page either way.
     */
    protected open fun isFreeVersion(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any button getter, because the getters look views up in this content.
        getMenuRoot()
        setupViews()
        // setOnClickListener replaces any earlier listener, so these listeners win over any that
        // setupViews gave the same buttons.
        easyButton.setOnClickListener { startGame(Difficulty.EASY) }
        hardButton.setOnClickListener { startGame(Difficulty.HARD) }
        infoButton.setOnClickListener { vibrate(); startQuizActivity(ActivityType.INFO) }
        settingsButton.setOnClickListener { vibrate(); startQuizActivity(ActivityType.SETTINGS) }
        boardButton.setOnClickListener { vibrate(); onBoard() }
        playButton.setText(if (isFreeVersion()) R.string.menu_play_free else R.string.menu_play)
        playButton.setOnClickListener { vibrate(); openStorePage() }
    }

    /**
     * Runs on every start, so coming back to the screen retries a silent sign-in.
     */
    override fun onStart() {
        super.onStart()
        startSignIn(SignInTrigger.Automatic)
    }

    private fun startGame(difficulty: Difficulty) {
        vibrate()
        // The difficulty is put into the shared quiz state before the game screen is started.
        quizState.difficulty = difficulty
        startQuizActivity(ActivityType.GAME)
    }

    private fun onBoard() {
        if (isSignedIn()) {
            showLeaderboards()
        } else {
            // The flag stays set until signedIn uses it or the sign-in screen's answer fails.
            showLeaderboardsOnSignIn = true
            startSignIn(SignInTrigger.Button)
        }
    }

    private fun showLeaderboards() {
        // Does nothing while signed out. The leaderboard screen opens only when the intent task
        // succeeds.
        val account = signedInAccount ?: return
        Games.getLeaderboardsClient(this, account).allLeaderboardsIntent
            .addOnSuccessListener(this) { startActivityForResult(it, RC_LEADERBOARDS) }
    }

    private fun openStorePage() {
        // The market: URI asks the store app for this package's page. If no app can handle it,
        // startActivity throws and a snackbar reports it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showSnackbarResource(R.string.menu_play_start_error_message)
        }
    }

    /**
     * True from a successful sign-in until a failed silent attempt or clearSignedInAccount.
     */
    fun isSignedIn(): Boolean = signedInAccount != null

    protected fun clearSignedInAccount() {
        signedInAccount = null
    }

    /**
     * Automatic signs in silently; Button opens the device's sign-in screen, whose answer comes to
     * onActivityResult.
     */
    protected fun startSignIn(signInTrigger: SignInTrigger) {
        // Built on each call with the games sign-in options, so both triggers ask for the same
        // kind of account.
        val client = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
        if (signInTrigger == SignInTrigger.Button) {
            startActivityForResult(client.signInIntent, RC_SIGN_IN)
            return
        }
        // The listener is tied to this activity, so the games library removes it when the activity
        // stops.
        client.silentSignIn().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                signedIn(task.result, signInTrigger)
            } else {
                // A failed silent attempt counts as signed out, even if an account was stored
                // earlier.
                signedInAccount = null
                onSignInFailed()
            }
        }
    }

    private fun signedIn(account: GoogleSignInAccount, signInTrigger: SignInTrigger) {
        signedInAccount = account
        // onSignedIn runs before the leaderboards open, so a subclass has reacted to the account
        // first.
        onSignedIn(signInTrigger)
        if (showLeaderboardsOnSignIn) {
            // The flag is cleared before showing the leaderboards, so a later sign-in does not
            // open them again.
            showLeaderboardsOnSignIn = false
            showLeaderboards()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sign-in screen's answer is handled here; the leaderboard screen's result passes
        // through untouched.
        if (requestCode != RC_SIGN_IN) return
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                signedIn(task.result, SignInTrigger.Button)
            } else {
                // A failed sign-in drops the pending leaderboard request, so a later silent
                // success does not open them.
                showLeaderboardsOnSignIn = false
                // A cancelled screen failed plainly; one that answered gives its error.
                showSnackbar(
                    if (resultCode != RESULT_OK) getString(R.string.menu_sign_in_failed)
                    else String.format(getString(R.string.menu_sign_in_failed_error_message), task.exception?.message)
                )
                onSignInFailed()
            }
        }
    }

    /**
     * Hooks for subclasses; the base class does nothing on either outcome.
     */
    protected open fun onSignedIn(signInTrigger: SignInTrigger) {}

    protected open fun onSignInFailed() {}

    companion object {
        /**
         * The request codes that onActivityResult uses to tell the sign-in answer from the
         * leaderboard screen's result.
         */
        private const val RC_SIGN_IN = 9001
        private const val RC_LEADERBOARDS = 9002
    }
}
