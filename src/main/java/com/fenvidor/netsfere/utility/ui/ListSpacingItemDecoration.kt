/*
 * Pads list items on the left and right, puts spaceBetween below each item, and uses paddingRect
 * for the top of the first item and the bottom of the last.
 */
package com.fenvidor.netsfere.utility.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListSpacingItemDecoration(
    private val paddingRect: Rect,
    private val spaceBetween: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = paddingRect.left
        outRect.top = 0
        outRect.right = paddingRect.right
        outRect.bottom = spaceBetween
        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0) {
            outRect.top = paddingRect.top
        }
        // A single item gets both the top and the bottom padding.
        if (pos == state.itemCount - 1) {
            outRect.bottom = paddingRect.bottom
        }
    }

}
