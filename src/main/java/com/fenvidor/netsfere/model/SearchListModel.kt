/*
 * Builds one search result row. The conversation fields it needs are copied at construction, so
 * the row keeps the MessageModel but not the ConversationModel.
 */
package com.fenvidor.netsfere.model

import android.content.Context
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.utility.TimeUtility

/**
 * One row of the global search results: the conversation it belongs to, the matching message (if
 * any, [id] is its message id, else 0) and the texts the row shows.
 */
class SearchListModel(
    context: Context,
    val sectionType: AppConstant.SearchSections,
    conversationModel: ConversationModel,
    val messageModel: MessageModel?,
    val conversationName: String,
    val text: String,
    val documentName: String,
    val sentBy: String,
) {
    val conversationId: Long = conversationModel.conversationId
    val id: Long = messageModel?.messageId ?: 0L
    val isBroadcast: Boolean = conversationModel.isChannel
    /**
     * Computed once at construction, so the text does not refresh as time passes. It is "" when
     * there is no message, when the timestamp is 0 or less, or when getFormattedTimeAgo returns
     * null.
     */
    val formattedTime: String =
        if (messageModel != null && messageModel.messageCreationTimestamp > 0)
            TimeUtility.getFormattedTimeAgo(context, messageModel.messageCreationTimestamp) ?: ""
        else ""
}
