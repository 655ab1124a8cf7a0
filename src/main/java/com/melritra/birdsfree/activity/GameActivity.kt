/*
 * Gives the game screen an entity file chosen through getNextXmlId, the number of files to choose
 * from, a background bitmap decoded from the menu drawable, and a bordered layout.
 */
package com.melritra.birdsfree.activity

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.melritra.birdsfree.R
import com.melritra.quizlib.activity.game.AbstractGameActivity

class GameActivity : AbstractGameActivity() {

    /**
     * The entity file of the next game, in turn.
     */
    override val backgroundResId: Int
        get() = XML_IDS[getNextXmlId()]

    /**
     * Indexing XML_IDS past its size throws, so the index from getNextXmlId has to stay below this
     * count.
     */
    override val xmlIdCount: Int
        get() = XML_IDS.size

    /**
     * The getter has no cache, so each read decodes a new bitmap.
     */
    override val backgroundDrawable: Drawable
        get() = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.background_menu_1675_lg))

    override fun hasBorderLayout(): Boolean = true

    companion object {
        /**
         * The explicit launch test expects each game to take the file after the last one, wrapping
         * as (n + 1) % 4.
         */
        private val XML_IDS = intArrayOf(R.xml.entities_0, R.xml.entities_1, R.xml.entities_2, R.xml.entities_3)
    }
}
