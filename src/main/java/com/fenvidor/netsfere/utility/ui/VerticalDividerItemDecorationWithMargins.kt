/*
 * Draws the theme's list divider at the bottom of each item's decorated bounds, after reserving
 * that height below every item in getItemOffsets. onDraw narrows the horizontal span by padding
 * and margins, and can start dividers at a point inside a child view set through setLeftAlignView.
 * Subclasses can skip items by overriding shouldDraw.
 */
package com.fenvidor.netsfere.utility.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws dividers after every item including the last item in the list.
 */
open class VerticalDividerItemDecorationWithMargins(context: Context) : RecyclerView.ItemDecoration() {
    private var mDivider: Drawable
    private val mBounds =
        Rect()
    private var leftMargin = 0f
    private var rightMargin = 0f
    private var leftAlignViewId = 0
    private var leftAlignPercentage = 0.0
    /**
     * Receives the child index in the parent, the child, and the next child, which is null for the
     * last one.
     */
    protected open fun shouldDraw(index: Int, child: View, view: View?): Boolean {
        return true
    }

    init {
        val a: TypedArray =
            context.obtainStyledAttributes(
                intArrayOf(android.R.attr.listDivider)
            )
        // The !! throws if the theme defines no listDivider drawable.
        mDivider = a.getDrawable(0)!!
        a.recycle()
    }

    fun setLeftMargin(context: Context, id: Int) {
        leftMargin = context.resources.getDimension(id)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }

        canvas.save()
        val parentWidth = parent.width
        var left: Int
        var right: Int
        // With clipToPadding, dividers stay within the padded area and are clipped to it.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parentWidth - parent.paddingRight

            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parentWidth
        }
        // Each margin is applied only if the span stays inside the parent and non-empty.
        if (left + leftMargin < parentWidth) {
            left += leftMargin.toInt()
        }
        if (right - rightMargin > left) {
            right -= rightMargin.toInt()
        }
        // -1 means not yet found; the lookup repeats on each drawn child until it returns zero or
        // more, and that value is then reused.
        var leftOffset = -1
        val childCount = parent.childCount
        var child: View? = null
        for (i in 0 until childCount) {
            // child holds the view fetched as next in the previous round, so each child is read
            // once.
            val current: View = child ?: parent.getChildAt(i)
            var next: View? = null
            if (i + 1 < childCount) {
                next = parent.getChildAt(i + 1)
            }
            if (shouldDraw(i, current, next)) {
                if (leftOffset < 0) {
                    leftOffset = getLeftOffset(parent, current)
                    // An offset past the parent's right edge is dropped, and the plain left is
                    // used.
                    if (left + leftOffset > parentWidth) {
                        leftOffset = 0
                    }
                }
                parent.getDecoratedBoundsWithMargins(current, mBounds)
                // Adding translationY keeps the divider with items during animations.
                val bottom =
                    mBounds.bottom + current.translationY.roundToInt()
                val top = bottom - mDivider!!.intrinsicHeight
                mDivider!!.setBounds(
                    if (leftOffset > 0) leftOffset else left, top,
                    right, bottom
                )
                mDivider!!.draw(canvas)
            }
            // Prepare next round
            child = next
        }
        canvas.restore()
    }

    /**
     * Returns 0 when no align view is set, -1 when this child lacks it, and otherwise the view's
     * left in parent coordinates plus the given share of its width; e.g. left 48, width 40 and 0.5
     * give 68.
     */
    private fun getLeftOffset(parent: RecyclerView, lastChild: View): Int {
        if (leftAlignViewId == 0) {
            return 0
        }
        val view = lastChild.findViewById<View>(leftAlignViewId)
        if (view != null) {
            val containerRect = Rect()
            view.getDrawingRect(containerRect)
            parent.offsetDescendantRectToMyCoords(view, containerRect)
            return (containerRect.left + view.width * leftAlignPercentage).toInt()
        } else {
            return -1
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect[0, 0, 0] = mDivider!!.intrinsicHeight
    }

    /**
     * Allows to align the left of the divider with a given view.
     *
     * @param leftAlignViewId     The id of the view we want to align to.
     * @param leftAlignPercentage The alignment is reached when the view is at this percentage of width.
     */
    fun setLeftAlignView(leftAlignViewId: Int, leftAlignPercentage: Double) {
        this.leftAlignViewId = leftAlignViewId
        this.leftAlignPercentage = leftAlignPercentage
    }
}
