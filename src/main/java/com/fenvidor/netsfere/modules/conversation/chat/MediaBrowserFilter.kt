/*
 * Decides whether a chat message belongs in a filtered media list by combining a wildcard text
 * query with a set of category chips. isMatching needs the query to match. When any chips are set,
 * it also needs at least one chip's test to pass on the attachment file path or on the location
 * flag. The query is tried against the file name or location description, and then against the
 * sender's display name. The class is serializable, so the query and chips can be stored or passed
 * together.
 */
package com.fenvidor.netsfere.modules.conversation.chat

import android.content.Context
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.SearchHelper
import java.util.regex.Pattern
import kotlinx.serialization.Serializable

@Serializable
data class MediaBrowserFilter(
    val query: String,
    private val filters: ArrayList<FilterChips>
) {
    /**
     * True only when the query is blank and no chips are set; a query of "  " with no chips still
     * counts as empty.
     */
    val isEmpty: Boolean
        get() = query.isBlank() &&
                filters.isEmpty()

    val isImages: Boolean
        get() = filters.contains(FilterChips.Images)

    val isVideos: Boolean
        get() = filters.contains(FilterChips.Videos)

    val isAudio: Boolean
        get() = filters.contains(FilterChips.Audio)

    val isPdfs: Boolean
        get() = filters.contains(FilterChips.Pdfs)

    val isDocs: Boolean
        get() = filters.contains(FilterChips.Docs)

    val isLocation: Boolean
        get() = filters.contains(FilterChips.Location)

    val isPresentations: Boolean
        get() = filters.contains(FilterChips.Presentations)

    val isSpreadsheets: Boolean
        get() = filters.contains(FilterChips.Spreadsheets)

    /**
     * Chips combine by OR and the query by AND. With Images and Pdfs set, a PDF whose name matches
     * the query passes, but a video does not. With no chips, only the query decides.
     */
    fun isMatching(context: Context, message: MessageModel): Boolean {
        val filePath = AttachmentUtility.getAttachmentFilePath(message)

        return isMatchingQuery(context, message) && (
                filters.isEmpty() ||
                        (isImages && MediaManager.isImageFile(filePath)) ||
                        (isVideos && MediaManager.isVideoFile(filePath)) ||
                        (isAudio && MediaManager.isAudioFile(filePath)) ||
                        (isPdfs && MediaManager.isPdfFile(filePath)) ||
                        (isDocs && MediaManager.isDocFile(filePath)) ||
                        (isLocation && message.isLocation) ||
                        (isPresentations && MediaManager.isPresentationsFile(filePath)) ||
                        (isSpreadsheets && MediaManager.isSpreadsheetFile(filePath))
                )
    }

    private fun isMatchingQuery(context: Context, model: MessageModel): Boolean {
        // A blank query matches every message.
        if (query.isBlank()) return true

        // Holds the text to search, not a boolean. Location messages use their description and all
        // other messages use the attachment file name.
        val isMessageTextMatching =
            if (model.isLocation) model.getLocationDescription(context.resources, true)
                .toString() else model.attachmentMetadata.fileName

        // Own messages use the local contact. Others are looked up by userId, and if no contact is
        // found only the text above is checked.
        val isUserNameMatching = if (model.isMine) ContactModel.myContactModel else
            ContactsDataManager.getSharedInstance().getContactModel(model.userId)

        // The pattern is rebuilt on each call from the wildcard query and ignores case.
        val pattern = Pattern.compile(SearchHelper.getRexExStringFromWildcard(query), Pattern.CASE_INSENSITIVE)

        return SearchHelper.isRegExMatch(
            isMessageTextMatching,
            pattern
        ) || isUserNameMatching?.displayName?.let { SearchHelper.isRegExMatch(it, pattern) } == true
    }
}
