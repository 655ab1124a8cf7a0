package com.melritra.quizlib.activity.game

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

/**
 * Handles the [android.graphics.drawable.Drawable]s.
 */
class GameImage(game: AbstractGameActivity) {
    /**
     * Activity contexts.
     */
    private val game: GameInterface

    /**
     * References to the current, old and transition drawables which are used when swapping an image to the new one.
     */
    private var currentDrawable: Drawable? = null
    private var oldDrawable: Drawable? = null
    private var oldTransitionDrawable: TransitionDrawable? = null

    /**
     * Set to true when we use the default [GameInterface.backgroundDrawable] for the background.
     */
    private var defaultBackground: Boolean = false

    /**
     * Set to true when [oldDrawable] is the default background. The default background belongs to the game and may
     * be shown again, so it is never recycled.
     */
    private var oldDefaultBackground: Boolean = false

    init {
        // The activity is held only through GameInterface.
        this.game = game
    }

    /**
     * Recycles a bitmap drawable, and sets the callback (aka. owner) null just to be 100% sure that all memory is gone.
     *
     * @param drawable drawable to recycle.
     */
    private fun recycleDrawable(drawable: Drawable) {
        drawable.callback = null // Make 100% sure that the entire drawable is deleted.
        // Only a BitmapDrawable's bitmap is recycled; other drawables are only detached.
        val bitmapDrawable = drawable as? BitmapDrawable ?: return
        val bitmap = bitmapDrawable.bitmap ?: return
        bitmap.recycle()
    }

    /**
     * Opens up a new [currentDrawable] and starts a transition animation.
     * [newDrawable] is the new drawable for the background.
     */
    fun newQuestion(newDrawable: Drawable?) {
        var drawable = newDrawable
        val currentDefaultBackground = defaultBackground

        // Do not change the image, if it is already the default background.
        if (drawable == null) {
            // Questions in a row without an image keep the default background instead of
            // cross-fading it into itself.
            if (defaultBackground) return
            drawable = game.backgroundDrawable
            defaultBackground = true
        } else defaultBackground = false

        // For the first run.
        if (currentDrawable == null) {
            game.mainLayout.background = drawable
        } else {
            // Cross-fades from the shown drawable to the new one. With crossfade enabled the old
            // layer also fades out, so it does not show under a partly transparent new image.
            val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable, drawable))
            transitionDrawable.isCrossFadeEnabled = true

            game.mainLayout.background = transitionDrawable
            transitionDrawable.startTransition(IMAGE_TRANSITION_TIME)
            // The replaced transition is detached from its view callback.
            oldTransitionDrawable?.callback = null
            oldTransitionDrawable = transitionDrawable
        }

        // Remove from memory.
        if (oldDrawable != null && !oldDefaultBackground) recycleDrawable(oldDrawable!!)
        oldDrawable = currentDrawable
        oldDefaultBackground = currentDefaultBackground
        currentDrawable = drawable
    }

    /**
     * Recycles all BitmapDrawables but the default background and resets the drawable references.
     */
    fun recycleDrawables() {
        if (currentDrawable != null && !defaultBackground) recycleDrawable((currentDrawable)!!)
        // After this, the next newQuestion takes the first-run path and sets its drawable
        // directly, and a null drawable applies the default again.
        currentDrawable = null
        if (oldDrawable != null && !oldDefaultBackground) recycleDrawable((oldDrawable)!!)
        oldDrawable = null
        defaultBackground = false
    }

    /**
     * IMAGE_TRANSITION_TIME is in milliseconds, as startTransition expects.
     */
    companion object {
        /**
         * The time the transition of the new image takes.
         */
        private const val IMAGE_TRANSITION_TIME = 750
    }
}
