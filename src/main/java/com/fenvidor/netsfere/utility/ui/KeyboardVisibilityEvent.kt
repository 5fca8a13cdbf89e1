/*
 * Detects the soft keyboard by comparing the root view's height with the window's visible frame
 * after each global layout, and reports changes to the subclass through onVisibilityChanged.
 * register attaches the listener, unregister detaches it, and isKeyboardVisible runs the same
 * check once.
 */
package com.fenvidor.netsfere.utility.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.fenvidor.netsfere.utility.AppUtility

abstract class KeyboardVisibilityEvent(val activityRoot: View) {
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    protected abstract fun onVisibilityChanged(visible: Boolean)

    fun register(context: Context?) {
        if (context == null) {
            return
        }

        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val r = Rect()
            private val visibleThreshold = AppUtility.convertDpToPixel(100, context)

            private var wasOpened = false

            override fun onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(r)

                // The keyboard counts as open when the visible frame is more than 100 dp shorter
                // than the root view.
                val isOpen = r.let { activityRoot.rootView.height - it.height() } > visibleThreshold
                // Only transitions are reported; since wasOpened starts false, a closed keyboard
                // at the first layout yields no callback.
                if (isOpen == wasOpened) {
                    return
                }

                wasOpened = isOpen
                onVisibilityChanged(isOpen)
            }
        }

        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Does nothing when no listener is registered.
     */
    fun unregister() {
        if (layoutListener == null) {
            return
        }
        activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
    }

    fun isKeyboardVisible(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val r = Rect()
        val visibleThreshold = AppUtility.convertDpToPixel(100, context)
        activityRoot.getWindowVisibleDisplayFrame(r)
        return r.let { activityRoot.rootView.height - it.height() } > visibleThreshold
    }

    companion object
}
