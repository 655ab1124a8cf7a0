package com.melritra.birdsfree.activity

import com.melritra.birdsfree.R
import com.melritra.quizlib.activity.start.AbstractStartActivity

/**
 * The free app's start screen, with no licence check.
 */
class StartActivity : AbstractStartActivity() {

    override val backgroundResource: Int
        get() = R.drawable.background_end_start_1675_lg
}
