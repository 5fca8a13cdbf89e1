/*
 * Turns touches on a view into a tap, a timed hold, or a directional slide. ACTION_DOWN presses
 * the view and arms a timer on the main looper, and onHoldStart runs if the timer fires while the
 * view is still enabled. Lifting or cancelling ends the touch: a release before the timer counts
 * as a click, and a later one as a hold whose length goes to onHoldEnd. When onHoldSlide is set,
 * moves are mapped to D-pad key codes and the first non-center direction ends the touch through
 * onHoldSlide instead.
 */
package com.fenvidor.netsfere.utility

import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

class HoldTouchListener(
    private val onHoldStart: (view: View) -> Unit,
    private val onHoldEnd: (view: View, timeHeld: Long) -> Unit,
    private val onHoldSlide: ((view: View, timeHeld: Long, dpadKeyCode: Int) -> Unit)?
) : View.OnTouchListener {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only between a touch start and its end; touchCompleted and slide return early on
     * null, so a touch cannot end twice.
     */
    private var touchedView: View? = null
    private var rect: Rect? = null
    private var startTime: Long = 0
    private var startPoint = Point(0,0)
    /**
     * Delay before a touch becomes a hold; it is also subtracted from elapsed time, so reported
     * hold times count from when onHoldStart fired.
     */
    private var initialIntervalMs = 500L
    private var slideThreshold = 2.0

    private val handlerRunnable = object : Runnable {
        override fun run() {
            // If the view became disabled during the delay, the touch is ended instead of starting
            // a hold.
            if (this@HoldTouchListener.touchedView == null) {
                return;
            }
            if (this@HoldTouchListener.touchedView?.isEnabled == true) {
                this@HoldTouchListener.onHoldStart(touchedView!!)
            } else {
                this@HoldTouchListener.touchCompleted()
            }
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val x = motionEvent.x.toInt()
        val y = motionEvent.y.toInt()
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = SystemClock.uptimeMillis()
                touchStarted(view, x, y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchCompleted()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (onHoldSlide != null) {
                    val dpadPosition = getDpadPosition(view,x,y)
                    if (dpadPosition != KeyEvent.KEYCODE_DPAD_CENTER) {
                        slide(dpadPosition)
                    }
                    return true
                }
                // rect holds parent coordinates from touchStarted, so view-local x and y are
                // offset by left and top; this relies on an earlier ACTION_DOWN having set rect.
                if (!rect!!.contains(view.left + x, view.top + y)) {
                    touchCompleted()
                }
            }
        }
        return false
    }

    /**
     * Returns KEYCODE_DPAD_CENTER unless the touch is farther from the center than slideThreshold
     * times the center-to-corner distance; for a 200x100 view that is hypot(100,50)≈111.8, so
     * beyond about 223.6 px. Past that, the offsets pick a side, and a diagonal wins only if the
     * angle from the start point is in its band.
     */
    private fun getDpadPosition(view: View, x: Int, y: Int): Int {
        val centerPoint = Point(view.width/2,view.height/2)
        val maxDistance = getDistance(centerPoint, Point(0,0))
        val calculatedDistance = getDistance(centerPoint, Point(x,y))
        if (calculatedDistance < maxDistance * slideThreshold) {
            return KeyEvent.KEYCODE_DPAD_CENTER
        }

        val xDistance = x - view.width/2
        val yDistance = y - view.height/2
        // getAngle is measured clockwise from straight up: up-right gives 45, down-right 135,
        // down-left 225 and up-left 315, each inside the matching band below.
        val angle = getAngle(startPoint, Point(x,y))

        if (xDistance > maxDistance) {
            if (yDistance > maxDistance) {
                if (angle > 100 && angle < 170) {
                    return KeyEvent.KEYCODE_DPAD_DOWN_RIGHT
                }
            } else if (yDistance < -maxDistance) {
                if (angle > 10 && angle < 80) {
                    return KeyEvent.KEYCODE_DPAD_UP_RIGHT
                }
            }
            return KeyEvent.KEYCODE_DPAD_RIGHT
        } else if (xDistance < -maxDistance) {
            if (yDistance > maxDistance) {
                if (angle > 190 && angle < 260) {
                    return KeyEvent.KEYCODE_DPAD_DOWN_LEFT
                }
            } else if (yDistance < -maxDistance){
                if (angle > 280 && angle < 350) {
                    return KeyEvent.KEYCODE_DPAD_UP_LEFT
                }
            }
            return KeyEvent.KEYCODE_DPAD_LEFT
        } else if (yDistance > maxDistance) {
            return KeyEvent.KEYCODE_DPAD_DOWN
        } else if (yDistance < -maxDistance) {
            return KeyEvent.KEYCODE_DPAD_UP
        }
        return KeyEvent.KEYCODE_DPAD_CENTER
    }

    private fun touchStarted(view: View, x: Int, y: Int) {
        handler.removeCallbacks(handlerRunnable)
        handler.postDelayed(handlerRunnable, initialIntervalMs)
        touchedView = view
        startPoint = Point(x,y)
        rect = Rect(view.left, view.top, view.right, view.bottom)
        touchedView!!.isPressed = true
    }

    private fun touchCompleted() {
        handler.removeCallbacks(handlerRunnable)
        if (touchedView == null) {
            return
        }

        touchedView!!.isPressed = false
        // Example: a release 800 ms after down gives 300; one at 400 ms gives -100, which counts
        // as a click.
        val timeHeld = SystemClock.uptimeMillis() - startTime - initialIntervalMs
        if (timeHeld <= 0) {
            touchedView!!.performClick()
        } else {
            onHoldEnd(touchedView!!, timeHeld)
        }
        touchedView = null
    }

    /**
     * Ends the touch like touchCompleted but reports the direction; clearing touchedView makes
     * later moves in the gesture return early, so only the first direction is sent.
     */
    private fun slide(dpadKeyCode: Int) {
        handler.removeCallbacks(handlerRunnable)
        if (touchedView == null) {
            return
        }

        touchedView!!.isPressed = false
        val timeHeld = SystemClock.uptimeMillis() - startTime - initialIntervalMs
        if (timeHeld <= 0) {
            touchedView!!.performClick()
        } else {
            if (onHoldSlide != null) {
                onHoldSlide!!(touchedView!!, timeHeld, dpadKeyCode)
            }

        }
        touchedView = null
    }


    private fun getDistance(startPoint: Point, endPoint: Point): Float {
        return hypot((endPoint.x - startPoint.x).toDouble(), (endPoint.y - startPoint.y).toDouble()).toFloat()
    }

    private fun getAngle(startPoint: Point, endPoint: Point): Float{
        // Adding 90 moves atan2's zero from pointing right to pointing up, and negative results
        // wrap into 0 to 360.
        var angle = (Math.toDegrees(atan2((endPoint.y - startPoint.y).toDouble(), (endPoint.x - startPoint.x).toDouble())) + 90).toFloat()
        if (angle < 0) {
            angle += 360
        }
        return angle
    }


    companion object {
    }
}
