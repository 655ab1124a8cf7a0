package com.melritra.quizlib.activity.helper

import android.view.animation.Animation

/**
 * Gives empty defaults for all three callbacks, so implementers override only the ones they need.
 */
interface SuperAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}
    /**
     * Notifies the repetition of an animation.
     *
     * @param animation The animation which reached its repetition.
     */
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}
}
