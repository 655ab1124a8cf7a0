/*
 * Gives every quiz screen a shared base for short snackbar messages, launching other screens by
 * class name, optional vibration and keeping the shared QuizState across recreation. In onCreate
 * the state is restored from the saved bundle only when no in-memory instance exists, and
 * onSaveInstanceState writes the current instance back. The snackbar being shown is kept in a
 * field until onPause dismisses it. Subclasses must supply snackbarAnchor, which has to be
 * attached to a window before a message is shown.
 */
package com.melritra.quizlib.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.melritra.quizlib.R
import com.melritra.quizlib.activity.helper.ActivityHelper
import com.melritra.quizlib.tool.Tool

abstract class AbstractQuizActivity : Activity(), QuizActivityInterface {

  /**
   * Its root view is the parent the snackbar searches from, and the anchor itself positions the
   * snackbar above it.
   */
  protected abstract val snackbarAnchor: View

  private var snackbar: Snackbar? = null

  /**
   * Each access goes through the process-wide singleton, so all activities read and write the same
   * preferences.
   */
  protected val quizPreferences: QuizPreferences
    get() = QuizPreferences.getInstance(applicationContext)

  protected val quizState: QuizState
    get() = QuizState.getInstance()

  protected fun showErrorMessage(errorCode: Int) {
    // The resource string is used as a format pattern with errorCode as its only argument.
    val format = getString(R.string.application_error)
    val msg = String.format(format, errorCode)
    showSnackbar(msg)
    Log.e("QuizActivity", msg)
  }

  protected fun showSnackbarResource(@StringRes messageResource: Int) {
    val msg = getString(messageResource)
    showSnackbar(msg)
  }

  protected fun showSnackbar(msg: String) {
    snackbar = try {
      // The duration 3000 is in milliseconds, and make throws IllegalArgumentException when no
      // suitable parent view is found from the root.
      Snackbar.make(snackbarAnchor.rootView, msg, 3000)
    }
    catch (e: IllegalArgumentException){
      Log.e(TAG, "Could not create snackbar. The property snackbarAnchor.rootView may not have been fully initialized.\n${e.stackTraceToString()}" )
      null
    }
    // If creation failed, the message is only logged and nothing is shown.
    if(snackbar != null){
      snackbar?.anchorView = snackbarAnchor
      snackbar?.show()
    }
  }

  protected fun startQuizActivity(activityType: ActivityType) {
    // The target class is resolved at runtime, so a missing class shows up as a RuntimeException
    // instead of a compile error.
    val clazz = loadActivity(activityType)
    val startGameIntent = Intent(this, clazz)
    startActivity(startGameIntent)
  }

  // Activity classes are resolved relative to the application's package name.
  private fun loadActivity(activityType: ActivityType): Class<out AbstractQuizActivity> {
    return try {
      // For example, the package "com.example.app" with GAME gives
      // "com.example.app.activity.GameActivity".
      val clazz = classLoader.loadClass("$packageName${activityType.activityName}")
      clazz as Class<out AbstractQuizActivity>
    }
    catch (e: ClassNotFoundException) {
      throw RuntimeException("This activity could not be loaded: ${activityType.activityName}.", e)
    }
  }

  private var cachedVibrator: Vibrator? = null

  /**
   * Returns null whenever the vibrate preference is off, even if a vibrator is cached. The default
   * vibrator is fetched only on the first enabled access.
   */
  override val vibrator: Vibrator?
    get() {
      if (!quizPreferences.vibrate) {
        return null
      }
      if (cachedVibrator == null) {
        cachedVibrator = Tool.getDefaultVibrator(this)
      }
      return cachedVibrator
    }

  /**
   * A vibrator set here is returned while vibration is enabled, and setting null makes the next
   * enabled access fetch the default again.
   */
  fun setVibrator(vibrator: Vibrator?) {
    cachedVibrator = vibrator
  }

  override fun vibrate() {
    // Does nothing when vibrator is null, either because the preference is off or because no
    // vibrator was obtained.
    vibrator?.let {vibrator ->
      val vibrationEffect = VibrationEffect.createOneShot(ActivityHelper.SHORT_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE)
      vibrator.vibrate(vibrationEffect)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Has an effect only when no QuizState exists yet, so a live singleton takes priority over the
    // saved copy.
    QuizState.createFromBundle(savedInstanceState)
  }

  override fun onPause() {
    super.onPause()
    if (snackbar != null) {
      snackbar!!.dismiss()
      // Clearing the reference keeps a later pause from dismissing the same snackbar again.
      snackbar = null
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // The singleton is written before super so the bundle holds it, and it is stored as null if
    // getInstance was never called.
    QuizState.saveToBundle(outState)
    super.onSaveInstanceState(outState)
  }

  companion object {

    private const val TAG = "AbstractQuizActivity"
  }
}
