package com.melritra.quizlib.test.ui

import android.content.Context
import com.melritra.quizlib.tool.Tool

object ActivityTestHelper {

    /**
     * Answers if the default vibrator has a vibrator or not.
     * Return false if the default vibrator is null.
     */
    fun hasVibrator(targetContext: Context): Boolean {
        val defaultVibrator = Tool.getDefaultVibrator(targetContext)
        // A null vibrator counts as having no vibrator instead of causing an exception.
        return defaultVibrator?.hasVibrator() ?: false
    }
}
