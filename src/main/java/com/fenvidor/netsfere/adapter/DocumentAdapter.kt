/*
 * Lists picked document Uris in a RecyclerView, showing each file's name as resolved through the
 * ContentResolver. One view type has a delete button and the other binds nothing. The adapter
 * never changes fileList itself: a delete tap only reports the row's Uri to listener, and the
 * owner of the list decides what happens next.
 */
package com.fenvidor.netsfere.adapter

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenvidor.netsfere.databinding.ItemAttachDocumentBinding
import com.fenvidor.netsfere.databinding.ItemAttachedDocumentBinding
import com.fenvidor.netsfere.utility.AiTicketUtility
import java.util.ArrayList

/**
 * fileList is held by reference and read both at bind time and at delete-click time, so it must
 * still match the adapter's item count when a row is tapped.
 */
class DocumentAdapter(
    private val context: Context?,
    private val fileList: ArrayList<Uri>,
    private val contentResolver: ContentResolver,
) : RecyclerView.Adapter<ViewHolder>() {

    companion object

    interface OnItemDeleteClickListener {
        fun onDeleteItemClick(uri: Uri)
    }

    /**
     * While this is null, delete taps are ignored.
     */
    var listener: OnItemDeleteClickListener? = null
    /**
     * Applies to every row at once, because getItemViewType ignores the position.
     */
    private var isAttached = false


    /**
     * Type 0 inflates the layout with a delete button and type 1 the attached layout; any other
     * type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val itemBinding = ItemAttachDocumentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AttachDocumentViewHolder(itemBinding)
            }

            1 -> {
                val itemBinding = ItemAttachedDocumentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AttachedDocumentViewHolder(itemBinding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }

    }

    /**
     * The file name is looked up again on every bind. When it resolves to null, bind is skipped
     * and the row's views are left as they were.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uri = fileList.get(position)

        val imageFileName = AiTicketUtility.getFileNameFromUri(uri,contentResolver )

        when (holder.itemViewType) {
            0 -> {
                val itemHolder = holder as AttachDocumentViewHolder
                imageFileName?.let {
                    itemHolder.bind(imageFileName)
                }
            }
            1 -> {
                val itemHolder = holder as AttachedDocumentViewHolder
                imageFileName?.let {
                    itemHolder.bind(imageFileName)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAttached) 1 else 0
    }


    /**
     * Declared inner so that click handlers can reach the adapter's listener and fileList.
     */
    inner class AttachDocumentViewHolder(private val binding: ItemAttachDocumentBinding) : ViewHolder(
        binding.root
    ){


        fun bind(document: String) {
            // Name of the uploaded document
            binding.filenameTextview.text = document

            // Click listener for the delete button
            binding.deleteButton.setOnClickListener {
                // bindingAdapterPosition is read at click time so the current position is used;
                // rows that are no longer in the adapter are ignored.
                val currentPosition = bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // Passes the Uri at the row's current position, not at the position it had
                    // when bound, so shifted rows report the right document.
                    listener?.onDeleteItemClick(fileList.get(currentPosition))
                }
            }
        }
    }

    inner class AttachedDocumentViewHolder(private val binding: ItemAttachedDocumentBinding) : ViewHolder(
        binding.root
    ){

        fun bind(document: String) {
            // Nothing is bound for attached documents
        }
    }


}
