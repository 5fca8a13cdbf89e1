/*
 * Shows global search results in a RecyclerView as sections, each a header row followed by its
 * matching rows. The flat row list is rebuilt from parentList on every call to getItemCount,
 * getItemViewType and onBindViewHolder. A collapsed section contributes at most two rows and an
 * expanded one contributes all of them. getItemViewType maps each flat entry to a numeric type,
 * onCreateViewHolder turns that type into a header, message, document or conversation holder, and
 * onBindViewHolder casts the entry to match. Headers flip isExpanded on their section model and
 * refresh the whole list, while row taps set AppConstant.COVERSATION_CLICK before handing the item
 * to itemClickListener.
 */
package com.fenvidor.netsfere.globalSearch

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.databinding.GlobalSearchDocumentRowBinding
import com.fenvidor.netsfere.databinding.GlobalSearchMessageRowBinding
import com.fenvidor.netsfere.databinding.GlobalSearchSectionHeaderLayoutBinding
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.SearchListModel
import com.fenvidor.netsfere.model.SearchModel
import com.fenvidor.netsfere.modules.conversation.ConversationAvatarsViewHolder
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.UIViewUtility

/**
 * parentList is held by reference, so clearData and the header toggles change the caller's own
 * list and models; screenSize.width drives the text width of message rows.
 */
class GlobalSearchExpandableAdapter(
    val listener: GlobalSearchExpandableAdapterListener,
    private val itemClickListener: GlobalSearchItemClickListener,
    private val context: Context,
    private val parentList: ArrayList<SearchModel>,
    private val searchedTerm: String,
    private val screenSize: Size
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Called from setThumbnail when a document row has no thumbnail although one is expected and
     * the message status is nonzero.
     */
    interface GlobalSearchExpandableAdapterListener {
        fun downloadThumbnail(messageModel: MessageModel)
    }

    /**
     * Passed to ConversationAvatarsViewHolder.setAvatars on every message and conversation bind,
     * so all rows share one map.
     */
    val avatarIdsMap: MutableMap<String, android.util.Pair<Long, Long>> = HashMap()

    /**
     * Example: Messages with 5 items collapsed, Documents with 0 items and Conversations with 3
     * items expanded flatten to header, m1, m2, header, header, c1, c2, c3, which is 8 rows, so
     * position 4 is the Conversations header and gets type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getParentChildList()[position]) {
            is SearchListModel -> {
                // The when has no else branch, so adding a section value needs a branch here and a
                // matching holder in onCreateViewHolder.
                when (item.sectionType) {
                    AppConstant.SearchSections.MESSAGE -> 1 // ChildMessageViewHolder
                    AppConstant.SearchSections.DOCUMENT -> 2       // ChildDocumentViewHolder
                    AppConstant.SearchSections.CONVERSATION -> 3       // ChildChatViewHolder
                }
            }

            else -> 0 // SectionHeaderViewHolder
        }
    }

    /**
     * Types 1 and 3 inflate the same message row layout but bind it through different holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SectionHeaderViewHolder(GlobalSearchSectionHeaderLayoutBinding.inflate(inflater,parent,false))
            1 -> ChildMessageViewHolder(GlobalSearchMessageRowBinding.inflate(inflater, parent, false))
            2 -> ChildDocumentViewHolder(GlobalSearchDocumentRowBinding.inflate(inflater, parent, false))
            3 -> ChildChatViewHolder(GlobalSearchMessageRowBinding.inflate(inflater, parent, false))
            else -> SectionHeaderViewHolder(GlobalSearchSectionHeaderLayoutBinding.inflate(inflater,parent,false))
        }
    }

    /**
     * The casts hold because getItemViewType chose the holder from the same position: headers are
     * SearchModel entries and every other row is a SearchListModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getParentChildList()[position]
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(item as SearchModel)
            is ChildMessageViewHolder -> holder.bind(item as SearchListModel)
            is ChildDocumentViewHolder -> holder.bind(item as SearchListModel)
            is ChildChatViewHolder -> holder.bind(item as SearchListModel)
        }
    }

    /**
     * Rebuilding the flat list here means each count costs time proportional to all section items.
     */
    override fun getItemCount(): Int {
        return getParentChildList().size
    }

    /**
     * Enabled only above two items, matching the two-row cap of collapsed sections: a section with
     * 2 items is disabled and one with 3 is enabled.
     */
    private fun enableDisableShowAllButton(
        binding: GlobalSearchSectionHeaderLayoutBinding,
        mutableList: MutableList<SearchListModel>
    ) {
        if (mutableList.size > 2) {
            binding.showAllLessBtn.isEnabled = true
            binding.showAllLessBtn.setTextColor(
                context.getColor(R.color.show_all_red)
            )
        } else {
            binding.showAllLessBtn.isEnabled = false
            binding.showAllLessBtn.setTextColor(
                context.getColor(R.color.textColorPrimaryDisabled)
            )
        }
    }

    /**
     * Picks the empty-state text by comparing the heading with the three heading string resources,
     * so headings must come from those same resources.
     */
    private fun showEmptyMessage(
        searchModel: SearchModel,
        binding: GlobalSearchSectionHeaderLayoutBinding
    ) {
        if (searchModel.searchListModels.isEmpty()) {
            binding.textNoData.visibility = View.VISIBLE
            if (searchModel.heading == context.getString(R.string.heading_message)) {
                binding.textNoData.setText(R.string.no_global_search_message)
            }
            if (searchModel.heading == context.getString(R.string.heading_documents)) {
                binding.textNoData.setText(R.string.no_global_search_document)
            }
            if (searchModel.heading == context.getString(R.string.heading_conversations)) {
                binding.textNoData.setText(R.string.no_global_search_conversation)
            }
        } else {
            binding.textNoData.visibility = View.GONE
        }
    }

    private fun getParentChildList(): MutableList<Any> {
        val parentChildList = mutableListOf<Any>()
        parentList.forEach { model ->
            parentChildList.add(model)
            if (model.isExpanded) {
                parentChildList.addAll(model.searchListModels)
            } else {
                // take(2) returns the whole list when it holds fewer than two items.
                parentChildList.addAll(model.searchListModels.take(2))
            }
        }
        return parentChildList
    }

    /**
     * Empties the caller's list, so the caller sees no results either.
     */
    fun clearData() {
        parentList.clear()
        notifyDataSetChanged()
    }

    // Header row of a search section, with the show all / show less toggle
    inner class SectionHeaderViewHolder(private val binding: GlobalSearchSectionHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(parentItem: SearchModel) {
            binding.parentTitle.text = parentItem.heading
            binding.showAllLessBtn.text =  if (parentItem.isExpanded) {
                context.resources.getText(R.string.show_less)
            } else {
                context.resources.getText(R.string.show_all)
            }

            // The flag lives on the model, so it survives holder reuse, and a full refresh is
            // needed because the section's row count changes.
            binding.showAllLessBtn.setOnClickListener {
                parentItem.isExpanded = !parentItem.isExpanded
                // The keyboard is hidden only when expanding, not when collapsing.
                if (parentItem.isExpanded) {
                    UIViewUtility.hideSoftKeyboard(
                        binding.showAllLessBtn.context,
                        binding.showAllLessBtn.windowToken
                    )
                }
                notifyDataSetChanged()
            }

            showEmptyMessage(parentItem, binding)
            enableDisableShowAllButton(binding, parentItem.searchListModels)
        }
    }

    // Shared base class for common child view holder logic
    abstract inner class ChildViewHolder(viewRoot: View) : RecyclerView.ViewHolder(viewRoot) {
        var message: MessageModel? = null
            private set

        // common method to set conversation avatar (used by the message and chat rows)
        fun setConversationAvatar(binding: GlobalSearchMessageRowBinding, item: SearchListModel) {
            // A fresh ConversationAvatarsViewHolder wraps the avatar layout on each bind and fills
            // it from the conversation looked up by id.
            val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(item.conversationId)

            val conversationViewHolder = ConversationAvatarsViewHolder(binding.avatarLayout.root)
            conversationViewHolder.setAvatars(context,conversationModel, avatarIdsMap)
        }

        /**
         * Only ChildDocumentViewHolder overrides this, to redraw its thumbnail.
         */
        open fun updateView(messageModel: MessageModel) {
            // No-op by default
        }

    }

    inner class ChildMessageViewHolder(
        private val binding: GlobalSearchMessageRowBinding
    ) : ChildViewHolder(binding.root) {
        fun bind(item: SearchListModel) {
            binding.broadcastBadge.visibility = if (item.isBroadcast) View.VISIBLE else View.GONE
            setConversationAvatar(binding, item)

            binding.conversationNameTextView.text = item.conversationName
            binding.messageTimeTextView.text = item.formattedTime

            // A null messageModel counts as not a poll.
            val isIncomingPoll = item.messageModel?.isPoll ?: false
            binding.pollBadge.visibility = if (isIncomingPoll) View.VISIBLE else View.GONE


            // Calculate dynamic max width
            val maxAvailableWidth = screenSize.width - AppUtility.convertDpToPixel(94, context)
            // Example: with a screen width of 1080 and a converted 94 dp of 282, maxAvailableWidth
            // is 798 and scaledMaxWidth is 1596; newlines in the text become spaces before it is
            // highlighted after the sender prefix.
            val scaledMaxWidth = maxAvailableWidth * 2
            // Set the highlighted text with dynamic width
            highlightWithPrefixInTextView(
                binding.messageText,
                "${item.sentBy}: ",
                item.text.replace("\n", " "),
                searchedTerm,
                scaledMaxWidth
            )
            // The flag is set before the callback, so the listener sees false for message rows.
            binding.root.setOnClickListener {
                AppConstant.COVERSATION_CLICK = false
                itemClickListener.onItemClickListener(item)
            }
        }

    }

    inner class ChildDocumentViewHolder(
        private val binding: GlobalSearchDocumentRowBinding
    ) : ChildViewHolder(binding.root) {

        fun bind(item: SearchListModel) {
            highlightText(
                binding.fileNameTextView,
                item.documentName,
                searchedTerm
            )
            binding.broadcastBadge.visibility = if (item.isBroadcast) View.VISIBLE else View.GONE
            binding.conversationNameTextView.text = item.conversationName
            binding.messageTimeTextView.text = item.formattedTime

            highlightAndTruncateText(
                binding.sentByLabelTextView,
                item.sentBy,
                searchedTerm
            )

            // Document rows require a non-null messageModel; the !! throws otherwise.
            setThumbnail(
                context,
                item.messageModel!!,
                binding.fileIcon,
                binding.fileIconTextView
            )
            // Voice messages show the voice message label and a mic icon instead of the document
            // name and attach icon.
            if (item.messageModel!!.isAttachmentVoiceMessage) {
                highlightAndTruncateText(
                    binding.attchmentFileName,
                    context.getString(R.string.voiceMessage_name_text),
                    searchedTerm
                )
                binding.attchmentIcon.setBackgroundResource(R.drawable.ic_mic)
            } else {
                highlightAndTruncateText(
                    binding.attchmentFileName,
                    item.documentName,
                    searchedTerm
                )
                binding.attchmentIcon.setBackgroundResource(R.drawable.baseline_attach_file_24)
            }
            binding.root.setOnClickListener {
                AppConstant.COVERSATION_CLICK = false
                itemClickListener.onItemClickListener(item)
            }
        }

        /**
         * Redraws only the thumbnail, using the item view's context, for example after a requested
         * download.
         */
        override fun updateView(messageModel: MessageModel) {
            setThumbnail(
                itemView.context,
                messageModel,
                binding.fileIcon,
                binding.fileIconTextView
            )
        }

        /**
         * On failure the icon is hidden, and a download is requested only when the message should
         * have a thumbnail and its status is nonzero; the result tells whether the thumbnail was
         * set.
         */
        private fun setThumbnail(
            context: Context,
            model: MessageModel,
            icon: ImageView,
            iconText: TextView
        ): Boolean {
            var isThumbnailSetSuccessfully = AttachmentUtility.setAttachmentThumbnail(
                context,
                model,
                icon,
                iconText
            )

            if (!isThumbnailSetSuccessfully) {
                if (AttachmentUtility.doesMessageSupposedToHaveThumb(model)) {
                    if (model.messageStatus != 0) {
                        listener.downloadThumbnail(model)
                    }
                }
                icon.visibility = View.GONE
            }

            return isThumbnailSetSuccessfully
        }

    }

    /**
     * Conversation rows reuse the message layout, always hide the poll badge, and highlight both
     * the name and the text.
     */
    inner class ChildChatViewHolder(private val binding: GlobalSearchMessageRowBinding) : ChildViewHolder(binding.root) {
        fun bind(item: SearchListModel) {
            binding.broadcastBadge.visibility = if (item.isBroadcast) View.VISIBLE else View.GONE
            binding.pollBadge.visibility = View.GONE
            setConversationAvatar(binding, item)
            highlightAndTruncateText(
                binding.conversationNameTextView,
                item.conversationName,
                searchedTerm
            )
            binding.messageTimeTextView.text = item.formattedTime

            highlightAndTruncateText(
                binding.messageText,
                item.text,
                searchedTerm
            )
            binding.root.setOnClickListener {
                // True here, unlike message and document rows, so the listener can tell a
                // conversation tap apart.
                AppConstant.COVERSATION_CLICK = true
                itemClickListener.onItemClickListener(item)
            }
        }
    }

    private fun highlightText(
        textView: TextView,
        text: String,
        searchedTerm: String
    ) {
        // Unlike the two helpers below, this assigns the returned text itself.
        textView.text = FormattingUtility.highLightText(
            context,
            text,
            searchedTerm,
            R.color.netsfere_red_700,
            0,
            true
        )
    }

    private fun highlightAndTruncateText(
        textView: TextView,
        text: String,
        searchedTerm: String
    ) {
        // The utility writes into textView directly rather than returning text.
        FormattingUtility.highlightAndTruncateText(
            context,
            textView,
            text,
            searchedTerm,
            R.color.netsfere_red_700,
            0,
            true
        )
    }

    // Centers the highlighted and truncated text, with a prefix, within the TextView.
    private fun highlightWithPrefixInTextView(
        textView: TextView,
        prefix: String,
        text: String,
        searchedTerm: String,
        maxWidth: Int
    ) {
        // maxWidth is the doubled width computed in ChildMessageViewHolder.bind.
        FormattingUtility.highlightAndCenterTextWithPrefix(
            context,
            textView,
            prefix,
            text,
            searchedTerm,
            R.color.netsfere_red_700,
            0,
            true,
            maxWidth
        )
    }

}
