/*
 * Plays the fade_in animation across the children of a view group as a layout animation. Children
 * start one after another in reverse order, and an optional listener can be told when the
 * animation runs.
 */
package com.melritra.quizlib.activity.helper

import android.content.Context
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import com.melritra.quizlib.R

object AnimationHelper {

    private const val FADE_IN_DELAY = 0.3f

    fun fadeIn(
            context: Context,
            viewGroup: ViewGroup,
            listener: Animation.AnimationListener?
    ) {
        // The listener is only set when it is non-null, so passing null leaves any listener
        // already on the group in place.
        if (listener != null) {
            viewGroup.setLayoutAnimationListener(listener)
        }

        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        val layoutAnimationController = LayoutAnimationController(animation)

        viewGroup.layoutAnimation = layoutAnimationController
        // The delay is a fraction of the animation's duration, so each child starts 0.3 of that
        // duration after the one before it.
        layoutAnimationController.delay = FADE_IN_DELAY
        // ORDER_REVERSE makes the last child animate first.
        layoutAnimationController.order = LayoutAnimationController.ORDER_REVERSE
        layoutAnimationController.start()
    }
}
