/*
 * Base start screen: getMenuRoot inflates StartBinding and sets it as the content, setupViews
 * applies the background, and onCreate sets the border padding afterwards. Each onStart fades the
 * layout in and shows the EULA snackbar once per activity instance. After an automatic sign-in,
 * the games client attaches its popups to the root view.
 */
package com.melritra.quizlib.activity.start

import android.os.Bundle
import android.view.View
import com.google.android.gms.games.Games
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.AbstractMenuActivity
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.AnimationHelper
import com.melritra.quizlib.databinding.StartBinding

abstract class AbstractStartActivity : AbstractMenuActivity() {

    private lateinit var binding: StartBinding

    /**
     * Per-instance flag, so a recreated activity shows the EULA again.
     */
    private var eulaDisplayed = false

    override val snackbarAnchor: View
        get() = binding.startMenuLayout.root

    override fun getMenuRoot(): View {
        binding = StartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        binding.startMainLayout.setBackgroundResource(backgroundResource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses binding, so it must run after getMenuRoot has assigned it.
        ActivityHelper.setBorderLayoutPadding(this, binding.startBorderLayout)
    }

    /**
     * Open, so subclasses can replace or suppress the EULA snackbar.
     */
    protected open fun showEula() {
        if (eulaDisplayed) return
        val eula = getString(R.string.start_eula)
        showSnackbar(String.format(eula, appLabel))
        eulaDisplayed = true
    }

    override fun onStart() {
        super.onStart()
        AnimationHelper.fadeIn(this, binding.startMainLayout, null)
        showEula()
    }

    override fun onSignedIn(signInTrigger: SignInTrigger) {
        // Only automatic sign-ins go on to set the popup view; other triggers return here.
        if (signInTrigger !== SignInTrigger.Automatic) return
        // Without a signed-in account there is no games client to configure.
        val account = signedInAccount ?: return
        val gamesClient = Games.getGamesClient(this, account)
        gamesClient.setViewForPopups(binding.root)
    }
}
