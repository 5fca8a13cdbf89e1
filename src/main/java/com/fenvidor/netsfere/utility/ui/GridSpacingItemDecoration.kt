/*
 * Gives grid items padding at the outer edges and splits spaceBetween across each gap between
 * cells; the optional lambda maps an adapter position to its column and span count, otherwise the
 * position and spanCount are used.
 */
package com.fenvidor.netsfere.utility.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val paddingRect: Rect,
    private val spaceBetween: Int,
    private val spanCount: Int,
    private val getColAndSpanCountPair: (Int.() -> Pair<Int, Int>)?
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val (curCol, curSpanCount) = getColAndSpanCountPair?.let { pos.it() } ?: Pair(pos, spanCount)

        val curRow = curCol % curSpanCount
        val isFirstRow = (pos < curSpanCount && curRow == pos)
        // Counts the items from this one to the end plus those before it in its row; e.g. 7 items,
        // span 3, pos 6, curRow 0 gives 0, so it is a last row.
        val isLastRow = (state.itemCount - pos + curRow - 1 < curSpanCount)
        if (isFirstRow) {
            outRect.top = paddingRect.top
        } else {
            outRect.top = spaceBetween
        }
        if (isLastRow) {
            outRect.bottom = paddingRect.bottom
        }
        if (curRow == 0) {
            outRect.left = paddingRect.left
        } else {
            // Each gap sums to spaceBetween; with 12 and span 3, column 0 gets right 4 and column
            // 1 gets left 8.
            outRect.left = spaceBetween - curRow * spaceBetween / curSpanCount
        }
        if (curRow == curSpanCount - 1) {
            outRect.right = paddingRect.right
        } else {
            outRect.right = (curRow + 1) * spaceBetween / curSpanCount
        }
    }
}
