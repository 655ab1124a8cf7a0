package com.melritra.quizlib.tool

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import kotlin.random.Random

/**
 * Small shared helpers: the random source of the quiz, hashing over several values and the
 * device's default vibrator.
 */
object Tool {

    val random: Random = Random.Default

    fun hashCode(vararg values: Any?): Int = values.contentHashCode()

    /**
     * Null when the device has no vibrator service.
     */
    fun getDefaultVibrator(context: Context): Vibrator? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
    }
}
