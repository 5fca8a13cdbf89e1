/*
 * Adds a swipe-right-to-reply gesture to chat rows through ItemTouchHelper. A row moves only when
 * isSwipeAllowed permits it. On finger up or cancel, the touch listener sets swipeBack, which
 * makes convertToAbsoluteDirection report no direction. The same listener calls showReplyUI if the
 * bubble was at least 100 dp out. While dragging, onChildDraw moves the bubble up to about 130 dp
 * and draws a reply icon in the gap, with fade and scale driven by replyButtonProgress. The views
 * and drawables it draws with are cached in getMovementFlags, so drawing depends on that having
 * run for the row.
 */
package com.fenvidor.netsfere.utility

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.netsfere.R
import kotlin.math.abs
import kotlin.math.min

class MessageSwipeController(
    private val context: Context,
    private val swipeControllerActions: SwipeControllerActions
) :
    ItemTouchHelper.Callback() {

    /**
     * Set from the latest touch event and consumed once by convertToAbsoluteDirection.
     */
    private var swipeBack = false
    /**
     * Last dX actually applied, used to tell a drag outward from one back toward the start.
     */
    private var dX: Float = 0F
    private var replyButtonProgress: Float = 0F
    private var lastReplyButtonAnimationTime: Long = 0
    private var startTracking = false
    /**
     * Keeps haptic feedback to once per swipe; cleared when the row returns to zero translation.
     */
    private var isVibrate = false
    private lateinit var shareRound: Drawable
    private lateinit var imageDrawable: Drawable
    private lateinit var mView: View
    private lateinit var parentView: View
    private var oneDPInPixels = AppUtility.convertDpToPixel(1, context)
    private var currentItemViewHolder: RecyclerView.ViewHolder? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Falls back to the whole row when it has no chat_box child, in which case mView and
        // parentView are the same view.
        mView = viewHolder.itemView.findViewById(R.id.chat_box) ?: viewHolder.itemView
        parentView = viewHolder.itemView
        imageDrawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_reply)!!
        shareRound = AppCompatResources.getDrawable(context, R.drawable.rounded_corner_layout)!!

        // Only a rightward swipe is enabled; zero flags leave the row fixed.
        return if (swipeControllerActions.isSwipeAllowed(viewHolder.bindingAdapterPosition))
            makeMovementFlags(0, ItemTouchHelper.RIGHT) else makeMovementFlags(0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // Returning 0 right after a release means the swipe has no direction, so the row is not
        // swiped away and onSwiped has nothing to handle.
        if (swipeBack) {
            swipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            setTouchListener(recyclerView, viewHolder)
        }

        // The bubble follows the finger until it is 130 dp out; after that it only updates when dX
        // shrinks, so it stops there but can still move back.
        if (mView.translationX < convertToPixel(130) || dX < this.dX) {
            val viewToSwipe = viewHolder.itemView.findViewById<View>(R.id.chat_box)
            if (viewToSwipe != null) {
                getDefaultUIUtil().onDraw(
                    canvas,
                    recyclerView,
                    viewToSwipe,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            } else {
                super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
            this.dX = dX
            startTracking = true
        }
        currentItemViewHolder = viewHolder
        drawReplyButton(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder
    ) {
        // Installed again on every swipe frame, replacing any earlier listener; returning false
        // leaves each event for the RecyclerView to handle.
        recyclerView.setOnTouchListener { _, motionEvent ->
            swipeBack = motionEvent.action == MotionEvent.ACTION_CANCEL || motionEvent.action == MotionEvent.ACTION_UP
            if (swipeBack) {
                if (abs(mView.translationX) >= convertToPixel(100))
                    swipeControllerActions.showReplyUI(holder.bindingAdapterPosition)
            }
            false
        }
    }

    private fun drawReplyButton(canvas: Canvas) {
        if (currentItemViewHolder == null)
            return

        val translationX: Float = mView.translationX
        val newTime = System.currentTimeMillis()
        // dt is capped at 17 ms, so a frame advances progress by at most 17/180≈0.094, and a full
        // fade takes about 180 ms of frames.
        val dt = min(17L, newTime - lastReplyButtonAnimationTime)
        lastReplyButtonAnimationTime = newTime
        // The icon grows once the row is 30 dp out, resets fully at 0, and shrinks in between,
        // snapping to 0 below 0.1.
        val showing = translationX >= convertToPixel(30)
        if (showing) {
            if (replyButtonProgress < 1.0f) {
                replyButtonProgress += dt / 180.0f
                if (replyButtonProgress > 1.0f) {
                    replyButtonProgress = 1.0f
                } else {
                    mView.invalidate()
                }
            }
        } else if (translationX <= 0.0f) {
            replyButtonProgress = 0f
            startTracking = false
            isVibrate = false
        } else {
            if (replyButtonProgress > 0.0f) {
                replyButtonProgress -= dt / 180.0f
                if (replyButtonProgress < 0.1f) {
                    replyButtonProgress = 0f
                } else {
                    mView.invalidate()
                }
            }
        }
        vibrateIfNeeded()

        val alpha: Int
        val scale: Float


        if (showing) {
            alpha = if (replyButtonProgress <= 0.8f) {
                (255 * (replyButtonProgress / 0.8f)).coerceAtMost(255f).toInt()
            } else {
                255
            }
        } else {
            alpha = (255 * replyButtonProgress).coerceAtMost(255f).toInt()
        }

        // While showing, scale overshoots: progress 0.4 gives 0.6, 0.8 gives 1.2, 0.9 gives 1.1
        // and 1.0 settles at 1.0. Alpha reaches 255 at 0.8. While hiding, both follow progress
        // directly.
        if (showing) {
            scale = if (replyButtonProgress <= 0.8f) {
                1.2f * (replyButtonProgress / 0.8f)
            } else {
                1.2f - 0.2f * ((replyButtonProgress - 0.8f) / 0.2f)
            }
        } else {
            scale = replyButtonProgress
        }

        val position = getPosition()

        drawReplyIcon(canvas, position, scale, alpha)
    }

    private fun vibrateIfNeeded() {
        if (startTracking) {
            if (!isVibrate) {
                if (mView.translationX >= convertToPixel(100)) {
                    // Perform haptic feedback
                    mView.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                    isVibrate = true
                }
            }
        }
    }

    private fun getPosition(): Point {
        val translationX: Float = mView.translationX
        // x is the middle of the gap left of the bubble, capped at 65 dp once the row is past 130
        // dp.
        var x = if (translationX > convertToPixel(130)) {
            convertToPixel(130) / 2
        } else {
            translationX / 2
        }.toInt()

        // y is parentView.top plus half of the row's measured height plus mView's offset inside
        // the row.
        val y: Int =
            parentView.top + (parentView.measuredHeight + getRelativeTop(mView, parentView)) / 2

        return Point(x, y)
    }

    private fun drawReplyIcon(canvas: Canvas, position: Point, scale: Float, alpha: Int) {
        shareRound.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.bubble_received),
            PorterDuff.Mode.MULTIPLY
        )
        // A 36 dp square background and a 24 by 21 dp icon, both multiplied by scale and centered
        // on position.
        shareRound.setBounds(
            (position.x - convertToPixel(18) * scale).toInt(),
            (position.y - convertToPixel(18) * scale).toInt(),
            (position.x + convertToPixel(18) * scale).toInt(),
            (position.y + convertToPixel(18) * scale).toInt()
        )
        shareRound.draw(canvas)
        shareRound.alpha = alpha

        imageDrawable.setBounds(
            (position.x - convertToPixel(12) * scale).toInt(),
            (position.y - convertToPixel(11) * scale).toInt(),
            (position.x + convertToPixel(12) * scale).toInt(),
            (position.y + convertToPixel(10) * scale).toInt()
        )
        imageDrawable.draw(canvas)
        imageDrawable.alpha = alpha
    }

    /**
     * Adds top offsets up the parent chain until the direct parent is parentView; a null view
     * yields 0.
     */
    private fun getRelativeTop(myView: View?, parentView: View?): Int {
        if (myView == null) {
            return 0
        } else if (myView.parent == parentView) {
            return myView.top
        } else {
            return (myView.top + getRelativeTop(myView.parent as View, parentView))
        }
    }

    /**
     * oneDPInPixels is computed once at construction, so 130 dp becomes 130 times that value.
     */
    private fun convertToPixel(value: Int): Int {
        return value * oneDPInPixels
    }

    interface SwipeControllerActions {
        fun showReplyUI(position: Int)
        fun isSwipeAllowed(position: Int): Boolean
    }
}
