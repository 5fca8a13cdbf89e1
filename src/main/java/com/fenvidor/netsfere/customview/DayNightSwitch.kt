/*
 * Custom View that draws a day/night toggle and animates it. Clicks go through setIsNight(night,
 * true), which slides position from its current value to 0 or 1. onDraw reads position to place
 * the thumb and reads isNight to pick the colours. The public setIsNight jumps straight to the end
 * and does not call the listener, so setting the state from code does not report a change.
 */
package com.fenvidor.netsfere.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A day/night toggle: a rounded track with a round thumb, left and light for day, right and dark
 * for night. A click flips the state, slides the thumb over [duration] ms and tells the listener.
 */
class DayNightSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Read when each animation starts, so a change applies from the next click.
     */
    var duration: Long = 300
    private var isNight = false
    private var listener: ((Boolean) -> Unit)? = null
    // 0 = thumb at the day (left) end, 1 = at the night (right) end
    private var position = 0f
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        isClickable = true
        setOnClickListener {
            setIsNight(!isNight, true)
            // isNight is updated first, so the listener receives the new state.
            listener?.invoke(isNight)
        }
    }

    fun setIsNight(night: Boolean) {
        setIsNight(night, false)
    }

    private fun setIsNight(night: Boolean, animate: Boolean) {
        isNight = night
        val target = if (night) 1f else 0f
        if (animate) {
            // The animation starts from the current position. A click during a slide therefore
            // turns back from where the thumb is instead of jumping.
            ValueAnimator.ofFloat(position, target).apply {
                duration = this@DayNightSwitch.duration
                addUpdateListener {
                    position = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            position = target
            invalidate()
        }
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // The default size is 56 × 28 dp. At a density of 2 that is 112 × 56 px. resolveSize keeps
        // an exact size set by the parent and caps the default at an at-most limit.
        setMeasuredDimension(
            resolveSize((56 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()
        trackPaint.color = if (isNight) Color.rgb(0x30, 0x3F, 0x9F) else Color.rgb(0x81, 0xD4, 0xFA)
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, trackPaint)
        thumbPaint.color = if (isNight) Color.rgb(0xE0, 0xE0, 0xE0) else Color.rgb(0xFF, 0xC1, 0x07)
        // The radius is 3/8 of the height, which leaves a margin of h/8 around the thumb. For
        // example, h = 56 gives a radius of 21 and a margin of 7.
        val radius = h / 2 - h / 8
        // The centre moves from h/2 to w − h/2. For example, with w = 112, h = 56 and position
        // 0.5, cx = 28 + 0.5 × 56 = 56, the middle of the track.
        val cx = h / 2 + position * (w - h)
        canvas.drawCircle(cx, h / 2, radius, thumbPaint)
    }
}
