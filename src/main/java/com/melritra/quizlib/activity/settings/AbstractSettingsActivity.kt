/*
 * Builds the settings screen, which has a language choice, a vibrate toggle and a sign-out card,
 * and keeps it in step with quizPreferences in both directions. getMenuRoot assigns the lateinit
 * binding, so every other member that touches views relies on it having run first. setupViews
 * creates one radio button per language name. onStart then copies the stored preferences into the
 * views while displayingSettings is set, so that the resulting change events are not saved back.
 * User changes to the language or the vibrate card write straight to quizPreferences. The sign-out
 * card is shown or hidden after each sign-in result and after a successful sign-out.
 */
package com.melritra.quizlib.activity.settings

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.radiobutton.MaterialRadioButton
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.AbstractMenuActivity
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.AnimationHelper
import com.melritra.quizlib.databinding.SettingsBinding
import com.melritra.quizlib.model.entity.EntityParser.Language
import com.melritra.quizlib.tool.Tool

abstract class AbstractSettingsActivity : AbstractMenuActivity() {

    /**
     * True only while onStart copies preferences into the views; the radio-group listener and
     * onVibrate ignore events while it is set.
     */
    private var displayingSettings: Boolean = false
    private lateinit var binding: SettingsBinding

    override val snackbarAnchor: View
        get() = binding.settingsMenuLayout.root

    override fun getMenuRoot(): View {
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        binding.settingsMainLayout.setBackgroundResource(backgroundResource)
        ActivityHelper.setBorderLayoutPadding(this, binding.settingsBorderLayout)
        setupLanguageRadioGroup()
        // hide the settings button
        settingsButton.visibility = View.INVISIBLE
        setupVibrateVisibility()
    }

    private fun displaySettings() {
        // Index i of language_codes is matched to the i-th radio button, so this relies on
        // language_codes and language_names listing languages in the same order; for example, if
        // the stored language's name equals codes[1], child 1 is checked.
        val codes = resources.getStringArray(R.array.language_codes)
        val currentLanguage = quizPreferences.language
        // With a single code no radio buttons are ever added, so getChildAt would have nothing to
        // return.
        if (codes.size != 1) {
            for (i in codes.indices) {
                if (codes[i] == currentLanguage.toString()) {
                    val radioButton = binding.settingsLanguageRadioGroup.getChildAt(i)
                    binding.settingsLanguageRadioGroup.check(radioButton.id)
                }
            }
        }
        // Assigning the checkbox here is a programmatic change, which is why onStart sets
        // displayingSettings around this call.
        binding.settingsVibrateCheckbox.isChecked = quizPreferences.vibrate
    }

    /**
     * Returns the only language when just one code exists, otherwise the language at the index of
     * the first checked radio button; first throws NoSuchElementException if no button is checked.
     */
    private fun getDisplayedLanguage(): Language? {
        val languageCodes = resources.getStringArray(R.array.language_codes)
        if (languageCodes.size == 1) {
            return Language.valueOf(languageCodes[0])
        }
        val index = (0 until binding.settingsLanguageRadioGroup.childCount).first {
            (binding.settingsLanguageRadioGroup.getChildAt(it) as RadioButton).isChecked
        }
        // Language.valueOf needs each code to be the exact name of a Language constant, or it
        // throws IllegalArgumentException.
        return Language.valueOf(languageCodes[index])
    }

    private fun setupLanguageRadioGroup() {
        val languageNames = resources.getStringArray(R.array.language_names)
        // With one language there is nothing to choose, so the header is hidden and no buttons or
        // listener are created.
        if (languageNames.size == 1) {
            binding.settingsLanguageHeaderTextView.visibility = View.GONE
            return
        }
        // The theme wrapper applies the settings_radio_button style to buttons created in code,
        // which get no XML attributes.
        val contextWrapper = ContextThemeWrapper(this, R.style.settings_radio_button)
        for (languageName in languageNames) {
            val radioButton = MaterialRadioButton(contextWrapper)
            radioButton.text = languageName
            binding.settingsLanguageRadioGroup.addView(radioButton)
        }
        // The listener also fires for the check() calls made by displaySettings, so it only stores
        // a language when displayingSettings is false.
        binding.settingsLanguageRadioGroup.setOnCheckedChangeListener { _, _ ->
            if (!displayingSettings) {
                val displayedLanguage = getDisplayedLanguage()
                if (displayedLanguage != null) {
                    quizPreferences.language = displayedLanguage
                }
            }
        }
    }

    private fun setupVibrateVisibility() {
        val vibrator = Tool.getDefaultVibrator(this)
        // A null vibrator counts as having no vibrator, so the vibrate card is hidden in that case
        // too.
        val hasVibrator = vibrator?.hasVibrator() ?: false
        binding.settingsVibrateCard.visibility = if (!hasVibrator) View.GONE else View.VISIBLE
    }

    private fun setupSignOutVisibility() {
        val isSignedIn = isSignedIn()
        binding.settingsSignOutCard.visibility = if (isSignedIn) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        displayingSettings = true
        // The finally block clears the flag even if displaySettings throws; otherwise every later
        // user change would be ignored.
        try {
            displaySettings()
        } finally {
            displayingSettings = false
        }
        AnimationHelper.fadeIn(this, binding.settingsMainLayout, null)
    }

    override fun onSignedIn(signInTrigger: SignInTrigger) {
        setupSignOutVisibility()
    }

    override fun onSignInFailed() {
        setupSignOutVisibility()
    }

    /**
     * The checkbox is flipped here rather than by the click itself, and the new state is stored
     * immediately.
     */
    fun onVibrate(v: View?) {
        if (displayingSettings) {
            return
        }
        val checkbox = binding.settingsVibrateCheckbox
        checkbox.isChecked = !checkbox.isChecked
        // apply change
        quizPreferences.vibrate = checkbox.isChecked
    }

    fun onSignOut(v: View?) {
        // Sign-out runs asynchronously, and the completion listener is tied to this activity; on
        // success the stored account is cleared and the sign-out card is hidden.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut().addOnCompleteListener(this) { task: Task<Void> ->
            if (task.isSuccessful) {
                clearSignedInAccount()
                setupSignOutVisibility()
                showSnackbarResource(R.string.settings_toast_sign_out_successful)
            } else {
                showSnackbarResource(R.string.settings_toast_could_not_sign_out)
            }
        }
    }
}
