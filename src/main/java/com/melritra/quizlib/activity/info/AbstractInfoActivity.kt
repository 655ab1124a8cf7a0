/*
 * Builds the info screen by inflating InfoBinding and filling its text views with the game rules,
 * the point values and the app's version. getMenuRoot is the only place that assigns binding. It
 * must therefore run before setupViews, onStart or snackbarAnchor read binding, or the lateinit
 * access throws. Subclasses supply backgroundResource, appLabel and infoButton through
 * AbstractMenuActivity.
 */
package com.melritra.quizlib.activity.info

import android.content.pm.PackageManager
import android.text.util.Linkify
import android.util.Log
import android.view.View
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.AbstractMenuActivity
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.activity.helper.AnimationHelper
import com.melritra.quizlib.databinding.InfoBinding
import com.melritra.quizlib.model.entity.TextLevel
import com.melritra.quizlib.tool.CompatTool

abstract class AbstractInfoActivity : AbstractMenuActivity() {

    companion object {
        private const val TAG = "AbstractInfoActivity"
    }

    private lateinit var binding: InfoBinding

    /**
     * Returns "?" when versionName is null or the package lookup throws NameNotFoundException, so
     * the about text's format always gets a value.
     */
    private fun getVersionName(): String {
        return try {
            CompatTool.getPackageInfo(this).versionName ?: "?"
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "NameNotFound: ${e.message}")
            "?"
        }
    }

    override val snackbarAnchor: View
        get() = binding.infoMenuLayout.root

    override fun onStart() {
        super.onStart()
        // The listener passed is null, so nothing here reacts when the fade ends.
        AnimationHelper.fadeIn(this, binding.infoMainLayout, null)
    }

    override fun getMenuRoot(): View {
        binding = InfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        binding.infoMainLayout.setBackgroundResource(backgroundResource)
        ActivityHelper.setBorderLayoutPadding(this, binding.infoBorderLayout)
        // When language_names has only one entry, the settings description is swapped for its
        // single-language wording.
        if (resources.getStringArray(R.array.language_names).size == 1) {
            binding.infoSettingsActivityTextView.text =
                    getString(R.string.info_settings_activity_one_language)
        }
        // getString itself puts NUMBER_OF_QUESTIONS into the intro. The four sections are then
        // joined with blank lines, and the points line is filled with four TextLevel values.
        binding.infoGameActivityTextView.text = String.format(
                getString(R.string.info_game_activity_intro, ActivityHelper.NUMBER_OF_QUESTIONS)
        ) + "\n\n" +
                getString(R.string.info_game_activity_level_easy) + "\n\n" +
                getString(R.string.info_game_activity_level_hard) + "\n\n" +
                String.format(
                        getString(R.string.info_game_activity_points),
                        TextLevel.TWENTY_FOUR.value,
                        TextLevel.TWENTY.value,
                        TextLevel.EIGHTEEN.value,
                        TextLevel.FOURTEEN.value
                )
        binding.infoAboutActivityTextView.text = String.format(
                getString(R.string.info_about), appLabel, getVersionName()
        )
        // Runs after the text is set, because Linkify only turns the web URLs already in the
        // view's text into links.
        Linkify.addLinks(binding.infoAboutActivityTextView, Linkify.WEB_URLS)
        // INVISIBLE hides the button but keeps its layout space, unlike GONE.
        infoButton.visibility = View.INVISIBLE
    }
}
