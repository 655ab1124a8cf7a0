/*
 * Activities implement this to expose an optional vibrator and a short vibration.
 */
package com.melritra.quizlib.activity

import android.os.Vibrator

interface QuizActivityInterface {

  val vibrator: Vibrator?

  fun vibrate()
}
