package com.fenvidor.netsfere.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class FocusRingAnimatorListener(private val focusRing: ImageView) : AnimatorListenerAdapter() {

    /**
     * Invisible rather than gone keeps the ring's layout space for the next animation.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Hide the focus ring after the animation completes
        focusRing.visibility = View.INVISIBLE
    }
}
