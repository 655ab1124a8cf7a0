/*
 * Gives this app's end screen its background and turns a game's difficulty and language into a
 * leaderboard id, or into none.
 */
package com.melritra.birdsfree.activity

import com.melritra.birdsfree.R
import com.melritra.quizlib.activity.end.AbstractEndActivity
import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.model.entity.EntityParser

class EndActivity : AbstractEndActivity() {

    override val backgroundResource: Int
        get() = R.drawable.background_end_start_1675_lg

    /**
     * One leaderboard a difficulty and language of the app; none for another language.
     */
    override fun getLeaderboardId(difficulty: Difficulty, language: EntityParser.Language): String? {
        // The language_codes array lists the languages the app ships, and each entry is compared
        // with the enum constant's name.
        val languageCodes = resources.getStringArray(com.melritra.quizlib.R.array.language_codes)
        // For example, HARD with la gives leaderboard_hard_la, which is the id the end-screen test
        // reads the best score from.
        return if (language.name in languageCodes) "leaderboard_${difficulty.name.lowercase()}_${language.name}" else null
    }
}
