/*
 * Backs a reorderable, swipe-to-delete RecyclerView list of QuickStringModel entries and tracks
 * whether the list differs from the stored copy. Moves and swipes arrive through onViewMoved and
 * onViewSwiped, while addItem and sort are called directly. Each of these edits the private list,
 * renumbers every messageId to its position, sets the structural dirty flag and reports an edit
 * code to the QuickStringsListener: 0 added, 1 removed, 2 moved, 3 sorted. A drag starts only when
 * a row's left padding is pressed and setTouchHelper has supplied an ItemTouchHelper. clearDirty
 * either reloads the list from the listener or clears each model's own flag.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.QuickStringDraggableListItemBinding
import com.fenvidor.netsfere.model.QuickStringModel
import com.fenvidor.netsfere.utility.ui.SwipeAndDragHelper

class QuickStringsAdapter(private val context: Context,itemList: List<QuickStringModel>,
                           private val listener: QuickStringsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SwipeAndDragHelper.SwipeDragListener {

    companion object

    /**
     * Copied into a new ArrayList so moves and removals never change the caller's list; the model
     * objects themselves are shared.
     */
    private val itemList: MutableList<QuickStringModel> = ArrayList(itemList)
    private var canSwipe: Boolean = false
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the most recently inflated row.
     */
    private lateinit var binding: QuickStringDraggableListItemBinding
    /**
     * Set by structural edits (move, remove, add, sort); content edits are tracked by each model's
     * own isDirty.
     */
    private var isDirty: Boolean = false


    /**
     * Example: moving [A,B,C] from 0 to 2 removes A to give [B,C], then inserts it at 2 for
     * [B,C,A], and the messageIds become 0, 1, 2.
     */
    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        val targetQuickStringModel = itemList[oldPosition]

        // Update the backing model, then move in the adapter.
        itemList.removeAt(oldPosition)
        itemList.add(newPosition, targetQuickStringModel)
        reindexItems()
        isDirty = true
        notifyItemMoved(oldPosition, newPosition)
        // edit type: moved
        listener.onQuickStringEdited(2)
    }

    override fun onViewSwiped(position: Int) {
        // remove from adapter
        itemList.removeAt(position)
        // Closes the numbering gap: removing index 1 of four items renumbers the remaining three
        // 0, 1, 2.
        reindexItems()
        isDirty = true
        notifyItemRemoved(position)
        // edit type: removed
        listener.onQuickStringEdited(1)
    }

    /**
     * Exact, case-sensitive comparison against every messageText, linear in the list size.
     */
    fun doesExist(text: String): Boolean {
        for (quickStringModel in itemList) {
            if (text == quickStringModel.messageText) {
                return true
            }
        }
        return false
    }

    fun addItem(text: String) {
        // Before the add, itemCount equals the new entry's index: with 3 items, the new one gets
        // id 3 and is inserted at position 3.
        val itemId = itemCount
        val quickReplyModel = QuickStringModel(itemId, "")
        quickReplyModel.messageText = text
        itemList.add(quickReplyModel)
        reindexItems()
        isDirty = true
        notifyItemInserted(itemCount - 1)
        // edit type: added
        listener.onQuickStringEdited(0)
    }

    class ViewHolder(itemView: View,private val clickListener: QuickStringsListener) :RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val textView:TextView = itemView.findViewById<TextView>(android.R.id.text1)
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // NO_POSITION means the holder has no current adapter position, for example during
            // removal, so the click is dropped.
            val adapterPosition = bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                clickListener.onQuickStringItemClick(this, view, adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = QuickStringDraggableListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding.root, listener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val quickStringModel = getItem(position)
        val holder: ViewHolder = viewHolder as ViewHolder
        holder.textView.text = quickStringModel.messageText
        // Both branches set colour and typeface because recycled holders would otherwise keep a
        // previous row's bold styling.
        if (quickStringModel.isDirty) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
            holder.textView.setTypeface(null,Typeface.BOLD)
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            holder.textView.setTypeface(null, Typeface.NORMAL)
        }
        // start dragging when the left (handle) area of the item is touched
        holder.textView.setOnTouchListener(View.OnTouchListener { _: View, event: MotionEvent ->
            if (touchHelper == null) {
                // Without an ItemTouchHelper no drag can start, so the touch is left for normal
                // handling.
                return@OnTouchListener false
            }
            // Only a touch down whose view-local X lies within the left padding, which holds the
            // drag handle, starts a drag; all other touches pass through.
            if (event.actionMasked != MotionEvent.ACTION_DOWN || event.x > holder.textView.totalPaddingLeft) {
                return@OnTouchListener false
            }
            touchHelper!!.startDrag(holder)
            true
        })
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


    /**
     * True for an empty list; itemList itself is never null here.
     */
    val isEmpty: Boolean
        get() = CollectionUtils.isEmpty(itemList)

    fun getItem(position: Int): QuickStringModel {
        return itemList[position]
    }

    /**
     * Replaces the contents without reindexing or touching the dirty flag, so incoming messageIds
     * are kept as given.
     */
    fun addQuickStrings(quickStringModels: List<QuickStringModel>) {
        itemList.clear()
        itemList.addAll(quickStringModels)
        notifyDataSetChanged()
    }

    /**
     * True if a structural edit happened since the last clear, or if any single model reports its
     * own dirty state.
     */
    fun isDirty():Boolean {
        if (isDirty) {
            return true
        }
        for (quickStringModel in itemList) {
            if (quickStringModel.isDirty) {
                return true
            }
        }
        return false
    }

    fun clearDirty() {
        // After structural edits, the local order, additions and removals are discarded by
        // reloading the listener's list; otherwise only the per-model flags are cleared and the
        // contents stay.
        if (isDirty) {
            addQuickStrings(listener.getQuickStringModels())
            isDirty = false
        } else {
            for (quickStringModel in itemList) {
                quickStringModel.clearDirty()
            }
        }
        notifyDataSetChanged()
    }

    fun sort() {
        // sortBy is stable and ascending by messageText. Lists of 0 or 1 items skip the sort, yet
        // are still reindexed, marked dirty and reported as edit type 3.
        if (itemList.size > 1) {
            itemList.sortBy { it.messageText }
        }
        reindexItems()
        isDirty = true
        notifyDataSetChanged()
        // edit type: sorted
        listener.onQuickStringEdited(3)
    }

    /**
     * Keeps each messageId equal to its list position, 0 to size-1, after every structural change.
     */
    private fun reindexItems() {
        var ix = 0
        for (quickStringModel in itemList) {
            quickStringModel.messageId = ix++
        }
    }

    /**
     * Answers the swipe helper's query; this stays false until enableSwipe(true) is called.
     */
    override fun canSwipe(): Boolean {
        return canSwipe
    }

    /**
     * Callbacks from the adapter: the stored list used by clearDirty, edit codes from each
     * structural change, and row clicks with their position.
     */
    interface QuickStringsListener {
        fun getQuickStringModels(): List<QuickStringModel>
        fun onQuickStringEdited(editType: Int)
        fun onQuickStringItemClick(viewHolder: RecyclerView.ViewHolder,view: View, position: Int)
    }

    fun enableSwipe(canSwipe:Boolean) {
        this.canSwipe = canSwipe
    }

    /**
     * Returns the live internal list, not a copy; changes made through it bypass reindexing, dirty
     * tracking and notifications.
     */
    fun getItems():MutableList<QuickStringModel> {
        return itemList
    }

    /**
     * Passing null stops the left-padding touch in onBindViewHolder from starting drags.
     */
    fun setTouchHelper(touchHelper: ItemTouchHelper?) {
        this.touchHelper = touchHelper
    }
}
