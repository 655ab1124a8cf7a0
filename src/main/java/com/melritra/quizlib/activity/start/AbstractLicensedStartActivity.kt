package com.melritra.quizlib.activity.start

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.vending.licensing.AESObfuscator
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.LicenseCheckerCallback
import com.google.android.vending.licensing.ServerManagedPolicy
import com.melritra.quizlib.R

abstract class AbstractLicensedStartActivity : AbstractStartActivity() {
    private var isFreeVersion = false
    private lateinit var handler: Handler
    private lateinit var licenseChecker: LicenseChecker

    protected abstract val publicKey: String

    /**
     * Each callback returns early if the activity is finishing, and otherwise posts its work to
     * the main-looper handler, so the UI updates run on the main thread whichever thread delivers
     * the result.
     */
    private inner class StartLicenseCheckerCallback : LicenseCheckerCallback {
        override fun allow(policyReason: Int) {
            if (isFinishing) {
                return
            }
            handler.post { this@AbstractLicensedStartActivity.handleAllow() }
        }

        override fun dontAllow(policyReason: Int) {
            if (isFinishing) {
                return
            }
            handler.post { this@AbstractLicensedStartActivity.handleDoNotAllow() }
        }

        override fun applicationError(errorCode: Int) {
            if (isFinishing) {
                return
            }
            handler.post { this@AbstractLicensedStartActivity.showErrorMessage(errorCode) }
        }
    }

    /**
     * Only handleAllow enables the buttons again, so a denial or an application error keeps them
     * disabled.
     */
    private fun checkAccess() {
        enableButtons(false)
        licenseChecker.checkAccess(StartLicenseCheckerCallback())
    }

    private fun handleAllow() {
        var eula = getString(R.string.start_eula)
        // String.format puts appLabel into the placeholder of start_eula, and the allow message is
        // appended after a blank line.
        eula = String.format(eula, appLabel)
        eula = "$eula\n\n${getString(R.string.start_allow)}"
        showSnackbar(eula)
        enableButtons(true)
        // Recording verification in quizState lets later onStart calls skip the check.
        quizState.licenseVerified = true
    }

    private fun handleDoNotAllow() {
        showSnackbarResource(R.string.start_dont_allow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = quizPreferences.installationId
        handler = Handler(Looper.getMainLooper())
        licenseChecker = LicenseChecker(
            this, ServerManagedPolicy(this, AESObfuscator(SALT, packageName, deviceId)),
            publicKey
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the checker release what it holds once the activity is gone.
        licenseChecker.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (!quizState.licenseVerified) {
            checkAccess()
        }
    }

    private fun enableButtons(enable: Boolean) {
        for (button in arrayOf(playButton, boardButton, infoButton, settingsButton, easyButton, hardButton)) {
            button.isEnabled = enable
            button.invalidate()
        }
    }

    override fun isFreeVersion(): Boolean {
        return isFreeVersion
    }

    /**
     * Deliberately empty, so the base onStart shows no EULA; handleAllow shows it after a
     * successful check.
     */
    override fun showEula() {
    }

    companion object {
        // Generate 20 random bytes, and put them here.
        private val SALT = byteArrayOf(
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        )
    }
}
