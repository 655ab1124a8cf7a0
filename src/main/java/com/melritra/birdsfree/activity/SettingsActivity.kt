/*
 * Gives the shared settings screen this app's menu background; every other member is inherited
 * from the base class.
 */
package com.melritra.birdsfree.activity

import com.melritra.birdsfree.R
import com.melritra.quizlib.activity.settings.AbstractSettingsActivity

class SettingsActivity : AbstractSettingsActivity() {

    override val backgroundResource: Int
        get() = R.drawable.background_menu_1675_lg
}
