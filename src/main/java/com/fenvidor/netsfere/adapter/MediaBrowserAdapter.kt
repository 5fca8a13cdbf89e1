/*
 * Feeds a RecyclerView with attachment messages grouped under month-date section headers, shown as
 * a grid or a list, with text filtering, multi-selection and a details dialog. The full list is
 * held in messages and the visible subset in messagesFiltered; every add, remove or filter result
 * is followed by createSections and notifyDataSetChanged, so sectionFilteredMap is rebuilt before
 * positions are read again. Adapter positions interleave headers and messages, and getItem,
 * getPositionForMessageId and getColAndSpanCountPair translate between the two using that map.
 * Selection runs through the nested lookup, key provider and predicate classes, where a header's
 * key is the negated id of its section's first message. Binding a cell also asks the listener to
 * download small attachments and missing thumbnails.
 */
package com.fenvidor.netsfere.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.databinding.DialogAttachmentInfoBinding
import com.fenvidor.netsfere.databinding.LayoutMediaBrowserGridCellBinding
import com.fenvidor.netsfere.databinding.LayoutMediaBrowserHeaderBinding
import com.fenvidor.netsfere.databinding.LayoutMediaBrowserListRowBinding
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.modules.conversation.chat.MediaBrowserFilter
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SearchHelper
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.VCardHelper
import com.fenvidor.netsfere.utility.fromJson
import java.util.regex.Pattern

/**
 * Shows header rows (view type 0) and message cells (view type 1), and builds cells as grid or
 * list holders depending on viewLayout. The listener receives every download request, and the
 * owner sets tracker and mediaFilter from outside.
 */
class MediaBrowserAdapter(
    private val listener: MediaBrowserAdapterListener,
    private var viewLayout: ViewLayout
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Every attachment message the adapter knows of. Filtering reads from it, and additions and
     * removals are applied to it.
     */
    private var messages = ArrayList<MessageModel>()
    /**
     * The messages that are actually shown. When no filter applies, this refers to the same list
     * object as messages, so changes to messages show up here directly.
     */
    private var messagesFiltered = ArrayList<MessageModel>()
    /**
     * Maps the adapter position of each header to the index in messagesFiltered of that section's
     * first message. Example: months Jan, Jan, Feb, Mar give {0→0, 3→2, 5→3} across 7 positions.
     * Entries are inserted in ascending key order, and the position lookups depend on that order.
     */
    private val sectionFilteredMap = mutableMapOf<Int, Int>()

    private var infoDialog: AlertDialog? = null
    /**
     * Holds (conversationId, messageId) of the message whose info dialog is open, so the dialog
     * can be closed when that message or its conversation is removed.
     */
    private var infoDialogMessage: Pair<Long, Long>? = null

    /**
     * Stays null until the owner attaches a tracker. All selection checks treat null as "nothing
     * selected".
     */
    var tracker: SelectionTracker<Long>? = null
    /**
     * Its query drives the match highlighting in list rows and in the info dialog.
     */
    var mediaFilter: MediaBrowserFilter? = null

    enum class ViewLayout {
        GRID,
        LIST
    }

    /**
     * When attachmentsFiltered is null, both fields refer to the same list object. The casts
     * succeed only if the caller passes ArrayList instances.
     */
    fun setInitialMessages(
        messages: List<MessageModel>,
        attachmentsFiltered: List<MessageModel>? = null
    ) {
        this.messages = messages as ArrayList<MessageModel>
        this.messagesFiltered = (attachmentsFiltered ?: this.messages) as ArrayList<MessageModel>
        createSections()
        notifyDataSetChanged()
    }

    fun addMessages(messages: List<MessageModel>?): Boolean {
        if (messages == null || messages.isEmpty()) return false

        // Item positions come from messagesFiltered plus headers, so sections are rebuilt and the
        // whole list is refreshed here.
        this.messages.addAll(messages)
        createSections()
        notifyDataSetChanged()
        return true
    }

    /**
     * Inserts the batch at the front in its given order, then rebuilds sections so header
     * positions and dates stay consistent.
     */
    fun prependMessages(messages: List<MessageModel>?): Boolean {
        if (messages == null || messages.isEmpty()) return false

        this.messages.addAll(0, messages)
        createSections()
        notifyDataSetChanged()
        return true
    }

    /**
     * Deselects the removed messages in the tracker and closes an info dialog that belongs to one
     * of the given conversations. Returns false only for an empty id list, and in that case
     * nothing changes.
     */
    fun removeConversationMessages(conversationIds: List<Long>): Boolean {
        if (conversationIds.isEmpty()) return false

        hideInfoDialogForRemovedConversations(conversationIds)

        // Walks from the end of the list so that removeAt does not shift indices that have not
        // been visited yet. withIndex().reversed() builds a separate list first, so removing from
        // messages during the loop is allowed.
        for ((index, message) in messages.withIndex().reversed()) {
            if (!conversationIds.contains(message.conversationId)) continue

            tracker?.deselect(message.messageId)
            messages.removeAt(index)
        }

        createSections()
        notifyDataSetChanged()

        return true
    }

    /**
     * Matches on both conversationId and messageId. Only the first match is removed. Returns true
     * whether or not a match was found.
     */
    fun removeMessage(removedMessage: MessageModel): Boolean {
        hideInfoDialogForRemovedMessage(removedMessage)

        var index = 0
        for (message in messages) {
            if (removedMessage.conversationId == message.conversationId &&
                removedMessage.messageId == message.messageId
            ) {
                tracker?.deselect(message.messageId)

                messages.removeAt(index)
                createSections()
                notifyDataSetChanged()
                // Leaving the loop right after removeAt keeps the for-each iterator from being
                // advanced over a list that was just changed.
                break
            }
            index++
        }

        return true
    }

    /**
     * Only flips the field and does not notify. getItemViewType returns 1 for both layouts, so the
     * choice only affects holders that onCreateViewHolder builds from now on.
     */
    fun toggleViewLayout(): ViewLayout {
        viewLayout = when (viewLayout) {
            ViewLayout.GRID -> ViewLayout.LIST
            ViewLayout.LIST -> ViewLayout.GRID
        }
        return viewLayout
    }

    override fun getItemViewType(position: Int): Int {
        // A position is a header only if createSections stored it as a key. Every other position
        // is a message cell.
        return if (sectionFilteredMap.containsKey(position)) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Type 0 always produces a header holder. For type 1, viewLayout at creation time picks
        // between a grid cell and a list row.
        return if (viewType == 0) {
            val binding = LayoutMediaBrowserHeaderBinding.inflate(inflater)
            SectionHeaderViewHolder(binding)
        } else if (viewLayout == ViewLayout.GRID) {
            val binding = LayoutMediaBrowserGridCellBinding.inflate(inflater)
            GridViewHolder(binding)
        } else {
            val binding = LayoutMediaBrowserListRowBinding.inflate(inflater)
            ListViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // For a header position, getItem returns the first message of the section, and its
        // timestamp supplies the header text.
        val message = getItem(position) ?: return

        when (viewType) {
            0 -> {
                val section = holder as SectionHeaderViewHolder
                section.binding.text1.text = getSectionText(holder.itemView.context, message)
            }

            else -> {
                val messageViewHolder = holder as MediaBrowserViewHolder

                // Looks up selection through the same key the key provider uses, so a cell's
                // checked state matches the tracker's key for that position.
                val isSelected = tracker?.isSelected(getMessageId(position)) ?: false
                // True only when a tracker exists and its selection holds at least one key. This
                // switches every cell's action icon into selection mode.
                val selectionActive = !(tracker?.selection?.isEmpty ?: true)

                messageViewHolder.onBind(message, position, isSelected, selectionActive)
            }
        }
    }

    /**
     * Base holder for grid and list cells. message is stored on each bind so that the selection
     * lookup can report the key of the item under a touch.
     */
    abstract inner class MediaBrowserViewHolder(
        viewRoot: View
    ) : RecyclerView.ViewHolder(viewRoot) {
        var message: MessageModel? = null

        /**
         * Reports bindingAdapterPosition and the bound messageId as the selection key. Before the
         * first bind the key is null.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> {
            return object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = bindingAdapterPosition
                override fun getSelectionKey(): Long? = message?.messageId
            }
        }

        /**
         * In selection mode the icon shows checked, selectable or not selectable. Outside
         * selection mode it shows the info icon that opens the details dialog.
         */
        fun getDrawableForThumbnailAction(
            context: Context,
            isSelected: Boolean,
            selectionActive: Boolean
        ): Drawable? {
            val drawableId = when {
                selectionActive -> when {
                    isSelected -> R.drawable.ic_check_circle_netsfere_red
                    isMessageSelectable(message) -> R.drawable.ic_unchecked_with_bg
                    else -> R.drawable.ic_not_selectable_circle
                }

                else -> R.drawable.ic_info_media_browser
            }
            return ContextCompat.getDrawable(context, drawableId)
        }

        abstract fun onBind(
            message: MessageModel,
            position: Int,
            isSelected: Boolean,
            selectionActive: Boolean
        )

        abstract fun updateView(message: MessageModel)
    }

    /**
     * Holds only the header text view. onBindViewHolder fills it with the month-date string of the
     * section's first message.
     */
    inner class SectionHeaderViewHolder(
        val binding: LayoutMediaBrowserHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Grid cell: a tap opens the attachment and the info icon opens the details dialog.
     */
    inner class GridViewHolder(
        private val binding: LayoutMediaBrowserGridCellBinding
    ) : MediaBrowserViewHolder(binding.root) {

        override fun onBind(
            message: MessageModel,
            position: Int,
            isSelected: Boolean,
            selectionActive: Boolean
        ) {
            val context = itemView.context
            this@GridViewHolder.message = message

            binding.root.setOnClickListener {
                this@MediaBrowserAdapter.viewAttachment(context, message)
            }

            binding.infoImageView.setOnClickListener {
                this@MediaBrowserAdapter.showInfoDialog(context, message, mediaFilter)
            }

            // Runs on every bind, so each cell that scrolls into view may ask the listener for a
            // download if the size and status rules in autoDownloadAttachment allow it.
            this@MediaBrowserAdapter.autoDownloadAttachment(message)

            updateView(message)

            val drawable = getDrawableForThumbnailAction(itemView.context, isSelected, selectionActive)
            binding.infoImageView.setImageDrawable(drawable)
            this@MediaBrowserAdapter.setContentDescription(binding.infoImageView, selectionActive, context)
        }

        override fun updateView(message: MessageModel) {
            val context = itemView.context

            val hasThumb = this@MediaBrowserAdapter.setThumbnail(
                context,
                message,
                binding.thumbImageView,
                binding.thumbTextView,
                binding.vCardPhotoImageView,
                binding.videoImageView
            )

            // setThumbnail returns false for vCards as well, so a vCard cell also shows its file
            // name under the contact photo.
            if (hasThumb) {
                binding.fileNameTextView.visibility = View.GONE
            } else {
                this@MediaBrowserAdapter.setAttachmentName(
                    context,
                    message,
                    binding.fileNameTextView,
                    null
                )
            }
        }
    }

    /**
     * List row: adds the sender, metadata and date, and highlights matches of the current filter
     * query in the name and sender.
     */
    inner class ListViewHolder(
        private val binding: LayoutMediaBrowserListRowBinding
    ) : MediaBrowserViewHolder(binding.root) {

        override fun onBind(
            message: MessageModel,
            position: Int,
            isSelected: Boolean,
            selectionActive: Boolean
        ) {
            val context = itemView.context
            this@ListViewHolder.message = message

            binding.root.setOnClickListener {
                this@MediaBrowserAdapter.viewAttachment(context, message)
            }

            binding.infoImageView.setOnClickListener {
                this@MediaBrowserAdapter.showInfoDialog(context, message, mediaFilter)
            }

            this@MediaBrowserAdapter.autoDownloadAttachment(message)

            updateView(message)

            val drawable = getDrawableForThumbnailAction(itemView.context, isSelected, selectionActive)
            binding.infoImageView.setImageDrawable(drawable)
            this@MediaBrowserAdapter.setContentDescription(binding.infoImageView, selectionActive, context)
        }

        override fun updateView(message: MessageModel) {
            val context = itemView.context

            this@MediaBrowserAdapter.setThumbnail(
                context,
                message,
                binding.thumbImageView,
                binding.thumbTextView,
                binding.vCardPhotoImageView,
                binding.videoImageView
            )

            this@MediaBrowserAdapter.setAttachmentName(
                context,
                message,
                binding.fileNameTextView,
                mediaFilter?.query
            )

            val sender = this@MediaBrowserAdapter.getSenderName(context, message)
            // Formats the sender label with an empty argument, which yields only the label prefix.
            // The highlighted sender name is appended after it.
            val metaDataString = context.getString(R.string.message_sender_label, "")
            val fullText = this@MediaBrowserAdapter.getHighlightedSpannable(
                context,
                sender,
                mediaFilter?.query
            )?.let {
                TextUtils.concat(metaDataString, it)
            }

            // fullText is non-null only when the sender name matches the filter query. In that
            // case the row shows the sender in place of the attachment metadata.
            if (fullText != null) {
                binding.metadataTextView.text = fullText
            } else {
                this@MediaBrowserAdapter.setAttachmentMetaData(
                    context,
                    message,
                    binding.metadataTextView
                )
            }

            this@MediaBrowserAdapter.setAttachmentDate(context, message, binding.dateTextView)
        }
    }

    /**
     * Returns whether the message carries a vCard. If it does, the contact thumbnail is loaded
     * into imageView, tinted with the secondary text color. If not, the view is hidden so a
     * recycled cell does not keep an older contact photo.
     */
    private fun setUpVCardThumbnail(context: Context, message: MessageModel, imageView: ImageView): Boolean {
        val vCard = VCardHelper.getVCard(message)
        var isVCard = false

        if (vCard != null) {
            isVCard = true
            AttachmentUtility.loadVCardThumb(
                context,
                message,
                vCard,
                imageView,
                ContextCompat.getColor(context, R.color.textColorSecondary)
            )
        } else {
            imageView.visibility = View.GONE
        }

        return isVCard
    }

    /**
     * Asks for an automatic download only when all of these hold: the message is an attachment,
     * its status is 1 or 2, AttachmentUtility allows a download, and the file size does not exceed
     * getMaxAutoDownloadSize. fromAdapter is passed as true to mark the request as automatic.
     */
    private fun autoDownloadAttachment(message: MessageModel) {
        if (!message.isAttachment) return
        if (!(message.messageStatus == 1 || message.messageStatus == 2)) return
        if (!AttachmentUtility.canAttachmentBeDownloaded(message)) return
        if (message.attachmentMetadata.fileSize > getMaxAutoDownloadSize()) return

        listener.downloadAttachment(message, true)
    }

    /**
     * The limit on a metered network (65536) is half of the limit otherwise (131072). It is
     * compared directly with attachmentMetadata.fileSize.
     */
    private fun getMaxAutoDownloadSize(): Int {
        val maximumAttachmentSize = if (SystemUtility.isOnMeteredNetwork()) {
            65536
        } else {
            131072
        }

        return maximumAttachmentSize
    }

    /**
     * Builds the details dialog for one message and records which message it belongs to. Calling
     * hideInfoDialog first means at most one of these dialogs stays open.
     */
    private fun showInfoDialog(
        context: Context,
        message: MessageModel,
        mediaFilter: MediaBrowserFilter?
    ) {
        hideInfoDialog()

        val inflater = LayoutInflater.from(context)
        val container = getContainer(message)

        val mediaQuery = mediaFilter?.query

        val builder = MaterialAlertDialogBuilder(context).apply {
            val dialogBinding = DialogAttachmentInfoBinding.inflate(inflater).apply {
                // The dialog layout has no video overlay view, so the videoImageView argument
                // keeps its null default and no overlay is shown here.
                setThumbnail(
                    context,
                    message,
                    thumbImageView,
                    thumbTextView,
                    vCardPhotoImageView
                )
                setAttachmentName(context, message, fileNameTextView, mediaQuery)
                setAttachmentSender(context, message, sentByTextView, mediaQuery)
                setAttachmentContainerName(context, container, containerLabelTextView, containerTextView)
                setAttachmentDate(context, message, dateTextView)
                setAttachmentMetadata(context, message, metadataTextView)
                setAttachmentIds(context, container, message, idsTextView)
            }

            setView(dialogBinding.root)

            val dialog = create().also {
                with(dialogBinding) {
                    closeButton.setOnClickListener { hideInfoDialog() }

                    // Opens the conversation positioned at this message, then closes the dialog.
                    goToImageView.setOnClickListener {
                        RedirectUtility.startChatFragmentActivity(
                            context,
                            container.conversationId,
                            message.messageId,
                            ""
                        )
                        hideInfoDialog()
                    }

                    thumbImageView.setOnClickListener {
                        viewAttachment(context, message)
                        hideInfoDialog()
                    }

                    thumbTextView.setOnClickListener {
                        viewAttachment(context, message)
                        hideInfoDialog()
                    }

                    vCardPhotoImageView.setOnClickListener {
                        viewAttachment(context, message)
                        hideInfoDialog()
                    }
                }
            }
            dialog.show()
            infoDialog = dialog
            // Recorded only after show(). The removal paths compare against this pair to decide
            // whether the open dialog must close.
            infoDialogMessage = message.conversationId to message.messageId
        }
    }

    /**
     * Also called from outside, for example when the hosting screen goes away. It clears the
     * recorded pair so that later removals do not act on a dialog that is already closed.
     */
    fun hideInfoDialog() {
        DialogUtility.hideDialog(infoDialog)
        infoDialogMessage = null
    }

    private fun hideInfoDialogForRemovedConversations(conversationIds: List<Long>) {
        // Does nothing when no dialog is recorded. Otherwise only the conversationId of the dialog
        // is compared against the removed conversations.
        val (dialogConversationId, _) = infoDialogMessage ?: return
        if (conversationIds.contains(dialogConversationId)) {
            hideInfoDialog()
        }
    }

    /**
     * The dialog closes only when both conversationId and messageId match the removed message.
     */
    fun hideInfoDialogForRemovedMessage(removedMessage: MessageModel) {
        val (conversationId, messageId) = infoDialogMessage ?: return
        if (removedMessage.conversationId == conversationId &&
            removedMessage.messageId == messageId
        ) {
            hideInfoDialog()
        }
    }

    /**
     * Sets the file name, highlighted where it matches query, and makes the view visible again
     * after a grid cell may have hidden it.
     */
    private fun setAttachmentName(
        context: Context,
        message: MessageModel,
        textView: TextView,
        query: String? = null
    ) {
        val fileName = getFileName(context, message)

        // A voice message shows a generic label unless its file name matches the query. In that
        // case the file name itself is shown with the match highlighted.
        if (message.isAttachmentVoiceMessage()) {
            val match = getMatch(fileName, query)
            if (match == null) {
                textView.text = context.getString(R.string.voiceMessage_name_text)
            } else {
                FormattingUtility.highlightAndCenterMatch(context, textView, fileName, match)
            }
            textView.visibility = View.VISIBLE
            return
        }

        showHighlighted(context, textView, fileName, query)
        textView.visibility = View.VISIBLE
    }

    /**
     * Turns a selection key back into an adapter position. A negative key identifies the header
     * whose first message has the positive id. A positive key is located in messagesFiltered and
     * then shifted by the number of headers before it.
     */
    private fun getPositionForMessageId(messageId: Long): Int {
        if (messageId < 0) {
            // Negative ids denote section headers
            for (section in sectionFilteredMap) {
                // Compares against the first message of each section, because header keys are made
                // from that message's id.
                if (messagesFiltered[section.value].messageId == messageId * -1) {
                    return section.key
                }
            }
            return RecyclerView.NO_POSITION
        }

        // If the id is not in the filtered list, this stays NO_POSITION (-1). No section value is
        // ≤ -1, so the offset stays 0 and -1 is returned.
        var positionWithoutSections = RecyclerView.NO_POSITION
        for ((index, message) in messagesFiltered.withIndex()) {
            if (messageId == message.messageId) {
                positionWithoutSections = index
                break
            }
        }

        // Count the section headers placed before the message
        var sectionsOffset = 0
        // The loop may stop at the first larger value only because entries come back in insertion
        // order, which is ascending. Example with {0→0, 3→2, 5→3}: index 3 counts three headers
        // and gives position 6.
        for (section in sectionFilteredMap) {
            if (section.value <= positionWithoutSections) {
                sectionsOffset++
            } else {
                break
            }
        }

        return positionWithoutSections + sectionsOffset
    }

    private fun setAttachmentSender(
        context: Context,
        message: MessageModel,
        textView: TextView,
        query: String?
    ) {
        val sender = getSenderName(context, message)
        showHighlighted(context, textView, sender, query)
    }

    /**
     * A sender found in contacts is shown by display name. Any other sender is shown with the
     * "you" label filled with the user's own display name from shared preferences.
     */
    private fun getSenderName(context: Context, message: MessageModel): String {
        val contact = ContactsDataManager.getSharedInstance().getContactModel(message.userId)
        val sender = if (contact != null) {
            contact.displayName!!
        } else {
            context.getString(
                R.string.conversation_youParticipant_text,
                SharedPreferenceManager.getSharedInstance().displayName
            )
        }
        return sender
    }

    /**
     * The label follows the container type, checked in order: meeting, then channel (shown as
     * broadcast), then conversation.
     */
    private fun setAttachmentContainerName(
        context: Context,
        container: ConversationModel,
        labelTextView: TextView,
        nameTextView: TextView
    ) {
        val label = when {
            container.isMeeting -> context.getString(R.string.meeting_label)
            container.isChannel -> context.getString(R.string.broadcast_label)
            else -> context.getString(R.string.conversation_label)
        }

        labelTextView.text = label

        // An untitled container gets its participants loaded first, so that
        // resolvedConversationTitle has names to build a title from.
        if (TextUtils.isEmpty(container.conversationTitle)) {
            val participants = ParticipantDataManager.getSharedInstance()
                .getParticipants(container.conversationId, false)
            container.setParticipants(participants)
        }

        nameTextView.text = container.resolvedConversationTitle
    }

    private fun setAttachmentDate(context: Context, message: MessageModel, dateTextView: TextView) {
        val dateText = TimeUtility.getFormattedTimeStampWithYear(
            context,
            message.messageCreationTimestamp
        )
        dateTextView.text = dateText
    }

    /**
     * Used by the info dialog. The view is hidden when the metadata is null or its text counts as
     * empty.
     */
    private fun setAttachmentMetadata(
        context: Context,
        message: MessageModel,
        metadataTextView: TextView
    ) {
        val metadata = AttachmentUtility.getMessageMetadata(context, message)
        if (metadata == null || FormattingUtility.isTextEmpty(metadata.toString())) {
            metadataTextView.visibility = View.GONE
        } else {
            metadataTextView.visibility = View.VISIBLE
            metadataTextView.text = metadata
        }
    }

    /**
     * Writes two lines: the container id under a label chosen by container type, then the message
     * id.
     */
    private fun setAttachmentIds(
        context: Context,
        container: ConversationModel,
        message: MessageModel,
        idsTextView: TextView
    ) {
        val containerId = when {
            container.isMeeting -> context.getString(R.string.meeting_id_label, message.conversationId)
            container.isChannel -> context.getString(R.string.broadcast_id_label, message.conversationId)
            else -> context.getString(R.string.conversation_id_label, message.conversationId)
        }
        val messageId = context.getString(R.string.message_id_label, message.messageId)
        val ids = "$containerId\n$messageId"
        idsTextView.text = ids
    }

    /**
     * Returns null when the query is blank or does not match. Callers use that null to choose
     * unhighlighted text.
     */
    private fun getHighlightedSpannable(
        context: Context,
        text: String,
        query: String?
    ): Spannable? {
        val match = getMatch(text, query) ?: return null
        return FormattingUtility.getMatchHighlightedText(context, text, match)
    }

    /**
     * The query is read as a wildcard pattern, turned into a case-insensitive regex and run
     * against text. The result is null for a null or blank query and when the matched text is
     * missing or blank.
     */
    private fun getMatch(text: String, query: String?): String? {
        var match: String? = null

        if (!query.isNullOrBlank()) {
            val pattern = Pattern.compile(
                SearchHelper.getRexExStringFromWildcard(query),
                Pattern.CASE_INSENSITIVE
            )
            val foundMatch = SearchHelper.getRegExMatch(text, pattern)
            if (!foundMatch.isNullOrBlank()) {
                match = foundMatch
            }
        }

        return match
    }

    /**
     * Without a match the plain text is set. With a match, FormattingUtility highlights the
     * matched part and centers it in the view.
     */
    private fun showHighlighted(
        context: Context,
        textView: TextView,
        text: String,
        query: String?
    ) {
        val match = getMatch(text, query)

        if (match == null) {
            textView.text = text
            return
        }

        FormattingUtility.highlightAndCenterMatch(context, textView, text, match)
    }

    /**
     * A location message uses its coordinates in degrees, parsed from messageText, as its name. If
     * parsing fails it falls back to the location label. Every other message uses the attachment's
     * file name.
     */
    private fun getFileName(
        context: Context,
        message: MessageModel
    ): String {
        val fileName = if (message.isLocation()) {
            val latitudeLongitude = AttachmentUtility.getLatitudeLongitude(message.messageText)
            if (latitudeLongitude != null) {
                FormattingUtility.latitudeLongitudeToDegrees(
                    latitudeLongitude[0],
                    latitudeLongitude[1]
                )
            } else {
                context.getString(R.string.permission_location_label)
            }
        } else {
            message.attachmentMetadata.fileName
        }

        return fileName
    }

    /**
     * Used by list rows. The view is hidden when the metadata is null or blank.
     */
    private fun setAttachmentMetaData(
        context: Context,
        message: MessageModel,
        textView: TextView
    ) {
        val metadata = AttachmentUtility.getMessageMetadata(context, message)
        if (metadata.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = metadata
        }
    }

    /**
     * Loads the conversation that owns the message. If it has no title, participants are attached
     * so a title can be resolved from them.
     */
    private fun getContainer(message: MessageModel): ConversationModel {
        val container = ConversationDataManager.getSharedInstance()
            .getConversationModel(message.conversationId)

        if (TextUtils.isEmpty(container.conversationTitle)) {
            val participants = ParticipantDataManager.getSharedInstance()
                .getParticipants(container.conversationId, false)
            container.setParticipants(participants)
        }

        return container
    }

    /**
     * Returns true only when a location or file thumbnail was set. The vCard path always returns
     * false, even though it shows a contact photo. If the thumbnail is missing and the status is
     * not 0, a download is requested so a later bind can show it.
     */
    private fun setThumbnail(
        context: Context,
        message: MessageModel,
        thumbImageView: ImageView,
        thumbTextView: TextView,
        vCardPhotoImageView: ImageView,
        videoImageView: ImageView? = null
    ): Boolean {
        // Hidden up front because holders are recycled. It becomes visible again below only for a
        // video that has a thumbnail.
        videoImageView?.visibility = View.GONE

        val isVCard = setUpVCardThumbnail(context, message, vCardPhotoImageView)
        var thumbSet = false

        if (isVCard) {
            // vCard photo is shown instead of the regular thumbnail
            thumbImageView.visibility = View.GONE
            thumbTextView.visibility = View.GONE
        } else {
            // Regular thumbnail case
            if (message.isLocation()) {
                thumbSet = AttachmentUtility.setLocationThumbnail(
                    context,
                    message,
                    thumbImageView,
                    thumbTextView
                )

                if (!thumbSet && message.messageStatus != 0) {
                    // Thumbnail could not be shown, request a download
                    listener.downloadMapThumbnail(message)
                }
            } else {
                thumbSet = AttachmentUtility.setAttachmentThumbnail(
                    context,
                    message,
                    thumbImageView,
                    thumbTextView
                )

                if (!thumbSet) {
                    // File messages request a thumbnail download only if they are expected to have
                    // a thumbnail, so other file types just hide the image view.
                    if (AttachmentUtility.doesMessageSupposedToHaveThumb(message) &&
                        message.messageStatus != 0
                    ) {
                        // Thumbnail could not be shown, request a download
                        listener.downloadThumbnail(message)
                    }
                    thumbImageView.visibility = View.GONE
                }
            }

            // The video overlay needs both a view to show it in and a thumbnail underneath. The
            // file path's type decides whether it appears.
            if (videoImageView != null && thumbSet) {
                val filePath = AttachmentUtility.getAttachmentFilePath(message)
                if (MediaManager.isVideoFile(filePath)) {
                    videoImageView.visibility = View.VISIBLE
                }
            }
        }

        return thumbSet
    }

    /**
     * Describes the action icon for accessibility: the selected-item text in selection mode,
     * otherwise the details-menu text.
     */
    private fun setContentDescription(imageView: ImageView, selectionActive: Boolean, context: Context) {
        if (selectionActive) {
            imageView.contentDescription = context.getString(R.string.item_selected)
        } else {
            imageView.contentDescription = context.getString(R.string.conversation_details_menu)
        }
    }

    /**
     * One row per header plus one per filtered message. Example: 4 messages in 3 months give 7
     * rows.
     */
    override fun getItemCount(): Int = sectionFilteredMap.size + messagesFiltered.size

    fun getFilteredAttachmentsCount(): Int = messagesFiltered.size

    fun getAllAttachmentsCount(): Int = messages.size

    /**
     * Header positions return the section's first message. Any other position is shifted back by
     * the number of headers at or before it. Example with {0→0, 3→2, 5→3}: position 4 has two
     * headers up to it and maps to index 2. Negative and past-the-end positions return null.
     */
    fun getItem(position: Int): MessageModel? {
        if (position < 0) return null

        sectionFilteredMap[position]?.let {
            return messagesFiltered[it]
        }

        val sectionsOffset = getSectionCountBefore(position)
        val messagePosition = position - sectionsOffset

        if (messagePosition >= messagesFiltered.size) return null
        return messagesFiltered[messagePosition]
    }

    /**
     * Resolves the id to a position and then back to an item. An id that is not shown gives -1,
     * and getItem returns null for it.
     */
    fun getMessageById(messageId: Long): MessageModel? {
        return getItem(getPositionForMessageId(messageId))
    }

    /**
     * Builds the same keys as MediaBrowserItemKeyProvider: negated ids for headers, plain ids for
     * cells. It returns 0 when the position has no item.
     */
    private fun getMessageId(position: Int): Long {
        val item = getItem(position) ?: return 0
        return if (getItemViewType(position) == 0) {
            // Section view type
            item.messageId * -1
        } else {
            item.messageId
        }
    }

    /**
     * Counts keys up to and including position, so a header counts itself. This is what lets
     * getItem map a cell to its index in the list.
     */
    private fun getSectionCountBefore(position: Int): Int {
        return sectionFilteredMap.entries.count { it.key <= position }
    }

    /**
     * For a cell, returns its index within its own section, counted from the cell right after the
     * last header before it, together with spanCount. Example with {0→0, 3→2, 5→3}: position 4
     * gives 0 and position 2 gives 1. Headers return (0, 1).
     */
    fun getColAndSpanCountPair(position: Int, spanCount: Int): Pair<Int, Int> {
        if (getItemViewType(position) == 0) {
            // Section view type has span count 1
            return 0 to 1
        }

        val index = sectionFilteredMap.entries.findLast { it.key < position }
        if (index != null) {
            val positionWithoutSections = position - index.key - 1
            return positionWithoutSections to spanCount
        }

        // Reached only when no header lies before the position, which happens only when the map is
        // empty.
        return position to spanCount
    }

    /**
     * Walks messagesFiltered and starts a new section whenever the month-date text changes between
     * neighbours. It uses the application context because no view is at hand. With an empty list
     * the map stays empty and no headers are shown.
     */
    private fun createSections() {
        sectionFilteredMap.clear()

        if (messagesFiltered.isEmpty()) return

        val appContext = AppDelegate.getAppContext()

        sectionFilteredMap[0] = 0

        var previousSection: String? = getSectionText(appContext, messagesFiltered[0])

        for ((pos, message) in messagesFiltered.withIndex()) {
            if (pos != 0) {
                val currentSection = getSectionText(appContext, message)

                if (previousSection != currentSection) {
                    // Header position is shifted by the headers already added
                    sectionFilteredMap[pos + sectionFilteredMap.size] = pos
                    previousSection = currentSection
                }
            }
        }
    }

    private fun getSectionText(context: Context, message: MessageModel): String {
        return TimeUtility.getFormattedMonthDate(context, message.messageCreationTimestamp)
    }

    /**
     * The constraint is a MediaBrowserFilter serialized as JSON. performFiltering runs on the
     * Filter's worker thread, and publishResults runs on the main thread, where the shown list and
     * sections are replaced.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val appContext = AppDelegate.getAppContext()

                val filter: MediaBrowserFilter? = constraint.toString()
                    .takeIf { it.isNotBlank() }
                    ?.fromJson<MediaBrowserFilter>()

                // A blank constraint, a JSON string that parses to null, or an empty filter all
                // keep the whole messages list itself rather than a copy.
                val filteredMessages = if (filter != null && !filter.isEmpty) {
                    messages.filter { filter.isMatching(appContext, it) }.toMutableList()
                } else {
                    messages
                }

                val filterResults = FilterResults()
                filterResults.values = filteredMessages
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val values = results?.values
                // Missing results give an empty list, so nothing is shown. The cast expects an
                // ArrayList, which both the toMutableList result and messages provide.
                messagesFiltered = if (values == null) ArrayList() else values as ArrayList<MessageModel>
                createSections()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A vCard that has not been downloaded yet is requested with fromAdapter false instead of
     * being opened. Every other attachment is opened directly.
     */
    private fun viewAttachment(context: Context, message: MessageModel) {
        if (VCardHelper.isVCardFileType(message) && !AttachmentUtility.isAttachmentDownloaded(message)) {
            listener.downloadAttachment(message, false)
        } else {
            AttachmentUtility.viewAttachment(context, message, true)
        }
    }

    /**
     * Finds the holder under a touch so the tracker can read its position and key. Headers and
     * empty space inside a child return details with position -1 and a null key.
     */
    class MediaBrowserItemDetailsLookup(
        private val recyclerView: RecyclerView
    ) : ItemDetailsLookup<Long>() {

        override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
            val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
            return when (val holder = recyclerView.getChildViewHolder(view)) {
                is MediaBrowserViewHolder -> holder.getItemDetails()
                else -> object : ItemDetails<Long>() {
                    override fun getPosition(): Int = -1
                    override fun getSelectionKey(): Long? = null
                }
            }
        }
    }

    /**
     * Uses cached scope, so keys are looked up for positions the RecyclerView has bound. Header
     * keys are the negated id of the section's first message, which keeps them apart from message
     * keys.
     */
    class MediaBrowserItemKeyProvider(
        private val adapter: MediaBrowserAdapter
    ) : ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_CACHED) {

        override fun getKey(position: Int): Long? {
            val item = adapter.getItem(position) ?: return null
            val itemViewType = adapter.getItemViewType(position)
            return if (itemViewType == 0) {
                // Section view type
                item.messageId * -1
            } else {
                item.messageId
            }
        }

        override fun getPosition(key: Long): Int {
            return adapter.getPositionForMessageId(key)
        }
    }

    /**
     * Allows several items to be selected at once, up to the limit checked in canSetStateForKey.
     */
    class MediaBrowserSelectionPredicate(
        private val adapter: MediaBrowserAdapter
    ) : SelectionTracker.SelectionPredicate<Long>() {

        override fun canSelectMultiple(): Boolean {
            return true
        }

        /**
         * Deselecting is always allowed. Adding a key is refused once the tracker already holds 5
         * keys, and otherwise depends on whether the item at that key's position is shareable.
         */
        override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean {
            // Can set state as false
            if (!nextState) return true

            // Check if selection limit is reached
            if ((adapter.tracker?.selection?.size() ?: 0) >= 5) {
                return false
            }

            val position = adapter.getPositionForMessageId(key)
            return isMessageSelectable(adapter.getItem(position))
        }

        override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
            // Since the key is already checked in canSetStateForKey, position is irrelevant here.
            // Section headers get caught anyway in canSetStateForKey.
            return position != RecyclerView.NO_POSITION
        }
    }

    /**
     * Receives every download request the adapter makes. fromAdapter is true for automatic
     * downloads during binding and false when a tap needs a vCard first.
     */
    interface MediaBrowserAdapterListener {
        fun downloadAttachment(message: MessageModel, fromAdapter: Boolean)
        fun downloadThumbnail(message: MessageModel)
        fun downloadMapThumbnail(message: MessageModel)
    }

    companion object {
        /**
         * An item counts as selectable exactly when AttachmentUtility treats it as shareable. The
         * same check decides the cell icon and the selection predicate.
         */
        fun isMessageSelectable(message: MessageModel?): Boolean {
            return AttachmentUtility.isMessageShareable(message)
        }
    }
}
