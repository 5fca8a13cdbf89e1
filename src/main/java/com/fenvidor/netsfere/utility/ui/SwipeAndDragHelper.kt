/*
 * Turns RecyclerView touch gestures into list edits. getMovementFlags decides for each row whether
 * vertical drag and sideways swipe are allowed. onMove and onSwiped pass adapter positions to the
 * listener, which changes the data. The two constructor flags are fixed, while canSwipe is asked
 * again every time flags are read, so swiping can be switched on and off at run time.
 */
package com.fenvidor.netsfere.utility.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper callback for a list whose rows can be dragged up and down to reorder and swiped
 * sideways to remove. The list itself applies each change through SwipeDragListener; a swipe is
 * offered only while the listener allows it.
 */
class SwipeAndDragHelper(
    private val listener: SwipeDragListener,
    private val dragEnabled: Boolean,
    private val swipeEnabled: Boolean
) : ItemTouchHelper.Callback() {

    interface SwipeDragListener {
        fun onViewMoved(oldPosition: Int, newPosition: Int)
        fun onViewSwiped(position: Int)
        fun canSwipe(): Boolean
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (dragEnabled) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipeFlags = if (swipeEnabled && listener.canSwipe()) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper that the move happened, so the listener must move
        // the item in its data and adapter for later positions to stay in step.
        listener.onViewMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // START and END swipes both end here; the direction is not passed on.
        listener.onViewSwiped(viewHolder.absoluteAdapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled
}
