/*
 * Looks at each touch before its children do. When the event carries more than one pointer, it
 * asks the parent chain to stop intercepting, then still returns ConstraintLayout's own decision,
 * so children receive the events as usual.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the attachment preview that holds the zoomable photo view. While a second finger is
 * down (a pinch), the enclosing views are kept from taking the gesture, so the zoom reaches the
 * photo view.
 */
class PhotoHolderViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
