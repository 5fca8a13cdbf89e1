/*
 * Provides in-app search: it splits queries into lowercase whitespace-separated tokens, connects a
 * SearchView to debounced callbacks, runs a global search over conversations, messages and
 * attachments, and turns filename wildcards into regular expressions. A global search first maps
 * each token to matching contact ids. It then queries the data managers for messages, attachments
 * and conversations; conversations must match every token. Finally it re-checks and converts the
 * hits into three SearchModel groups, with the builders sharing per-search caches of
 * conversations, titles and sender names. The case-insensitive substring helpers
 * isSearchTermMatchingAll and isSearchTermMatchingAny serve both the global search and callers
 * that filter single messages.
 */
package com.fenvidor.netsfere.utility

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.PollModel
import com.fenvidor.netsfere.model.SearchListModel
import com.fenvidor.netsfere.model.SearchModel
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.collections4.Predicate

object SearchHelper {

  /**
   * Lowercases with the default locale, then splits on runs of whitespace, so 'Ann  BOB' gives
   * ['ann', 'bob']. Leading whitespace yields an empty first token (' a' gives ['', 'a']), and an
   * empty string gives one empty token, so the array is never empty.
   */
  @JvmStatic
  fun splitSearchTermIntoTokens(searchTerm: String): Array<String> = searchTerm
    .lowercase(Locale.getDefault())
    .split("\\s+".toRegex())
    .toTypedArray()

  /**
   * Registers the SearchView listener and exposes the normalised query as a StateFlow that starts
   * at an empty string; setting the listener replaces any earlier one. Text changes go into the
   * flow for debouncing, while a submit skips the flow and calls onTextSubmit at once with the
   * same normalised text, returning its result to the SearchView.
   */
  private fun getQueryTextChangeStateFlow(searchView: SearchView, onTextSubmit: (String) -> Boolean): StateFlow<String> {
    val query = MutableStateFlow("")

    searchView.setOnQueryTextListener(
      object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(newText: String?): Boolean {
          return onTextSubmit(prepQuery(newText))
        }

        override fun onQueryTextChange(newText: String): Boolean {
          // A StateFlow ignores an assignment equal to its current value, so edits that only
          // change surrounding or repeated whitespace emit nothing new.
          query.value = prepQuery(newText)
          return true
        }

        // Trims, then collapses inner whitespace runs to single spaces: '  foo   bar ' becomes
        // 'foo bar'; null becomes an empty string.
        private fun prepQuery(text: String?): String =
          text?.trim()
            ?.split("\\s+".toRegex())
            ?.joinToString(" ")
            .orEmpty()
      }
    )

    return query
  }

  /**
   * Collects in the owner's lifecycleScope, so collection ends when that scope is cancelled. The
   * listener is installed from the coroutine body, on lifecycleScope's main dispatcher.
   * flowOn(Dispatchers.Default) applies to everything upstream of it, including debounce and map,
   * so onTextChange is invoked on a Default dispatcher thread. Because the StateFlow starts empty,
   * onTextChange receives an empty string once the timeout passes with no typing.
   */
  @JvmStatic
  fun setupTextChangeDebounced(
    lifecycleOwner: LifecycleOwner,
    searchView: SearchView,
    debounceTimeoutMillis: Long,
    onTextChange: (String) -> Unit,
    onTextSubmit: (String) -> Boolean
  ) {
    lifecycleOwner.lifecycleScope
      .launch {
        getQueryTextChangeStateFlow(searchView, onTextSubmit)
          .debounce(debounceTimeoutMillis)
          .distinctUntilChanged()
          .map { onTextChange(it) }
          .flowOn(Dispatchers.Default)
          .collect { }
      }
  }

  /**
   * A leading '*' is removed and becomes a '^' anchor, and a trailing '*' becomes a '$' anchor;
   * getRexExStringFromWildcard turns its anchor characters into stars so they reach here. Inner
   * '*' becomes '.*', '?' becomes '.', and '{a,b}' becomes '(a|b)'. Listed metacharacters are
   * escaped, and a backslash escapes the next character. Example: '*{a,b}?.txt' traces to
   * '^(a|b).\.txt'.
   */
  private fun convertGlobToRegEx(line: String): String {
    // trim leading and trailing whitespace and control characters
    var line = line.trim { it <= ' ' }
    val sb = StringBuilder(line.length)
    // check if they wanted to constrain the left or right side to the beginning or end
    // of the string
    val startsWithStar = line.startsWith("*")
    if (startsWithStar) {
      line = line.substring(1)
      sb.append("^")
    }
    val endsWithStar = line.endsWith("*")
    if (endsWithStar) {
      line = line.substring(0, line.length - 1)
    }
    // escapingOn is true only for the character right after an unescaped backslash; inGroup counts
    // open braces, so commas and closing braces are translated only inside a group.
    var escapingOn = false
    var inGroup = 0
    for (c in line.toCharArray()) {
      if (c == '*') {
        sb.append((if (escapingOn) "\\*" else ".*"))
      } else if (c == '?') {
        // An unescaped '?' matches exactly one character of any kind.
        sb.append((if (escapingOn) "\\?" else '.'))
      } else if (c == '.'
        || c == '('
        || c == ')'
        || c == '+'
        || c == '|'
        || c == '^'
        || c == '$'
        || c == '@'
        || c == '%'
      ) {
        // these need to be escaped in regular expressions
        sb.append('\\').append(c)
      } else if (c == '\\') {
        // A doubled backslash yields a literal backslash. A single one sets the flag and skips the
        // reset at the end of the loop body, so the flag applies to the next character. Characters
        // without special handling that follow a backslash are appended as they are, and the
        // backslash is dropped.
        if (escapingOn) {
          sb.append("\\\\")
        } else {
          escapingOn = true
          continue
        }
      } else if (c == '{') {
        if (escapingOn) {
          sb.append("\\{")
        } else {
          // convert glob pattern of {a,b,c} into regular expressions (a|b|c)
          sb.append('(')
          inGroup++
        }
      } else if (c == '}') {
        // A '}' closes a group only when one is open and it is not escaped; a stray '}' stays
        // literal.
        if (inGroup > 0 && !escapingOn) {
          sb.append(')')
          inGroup--
        } else if (escapingOn) {
          sb.append("\\}")
        } else {
          sb.append("}")
        }
      } else if (c == ',') {
        // Inside an open group an unescaped comma separates alternatives, so '{jpg,png}' becomes
        // '(jpg|png)'; outside a group it stays a plain comma.
        if (inGroup > 0 && !escapingOn) {
          sb.append('|')
        } else if (escapingOn) {
          sb.append("\\,")
        } else {
          sb.append(",")
        }
        // a comma leaves the escaping state unchanged
        continue
      } else {
        sb.append(c)
      }
      // Every branch reaches this reset except a first backslash and a comma, so an escape covers
      // exactly one non-comma character.
      escapingOn = false
    }
    // The end anchor is appended after the loop, so 'abc*' becomes 'abc$'.
    if (endsWithStar) {
      sb.append("$")
    }
    return sb.toString()
  }

  /**
   * Runs the whole search for one query. Contact ids are resolved per token twice: with
   * onlyEnabled false for the message and attachment queries, and with onlyEnabled true for
   * conversation matching and participant lines. Returns null when all three queries are empty.
   * Otherwise it returns the query paired with three groups (conversations, messages, documents,
   * in that order), any of which may be empty after filtering. All data-manager calls are made
   * synchronously on the calling thread.
   */
  @JvmStatic
  fun performGlobalSearch(context: Context, searchedTerm: String): Pair<String, ArrayList<SearchModel>>? {

    val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    val messageDataManager = MessageDataManager.getSharedInstance()

    // startNs is the common start for both elapsed-time log lines.
    val startNs = System.nanoTime()
    System.nanoTime()

    // do this only once here as it involves searching all the contacts
    val individualMatchingContactIdsLookupMap = getMatchingContactIdsForIndividualTerm(searchedTerm, false)
    System.nanoTime()
    val combinedCaseMatchingContactIdsLookupMap = getMatchingContactIdsForIndividualTerm(searchedTerm, true)

    System.nanoTime()

    // Union of the per-token ids from the enabled-only lookup. It holds the user's own id when any
    // token occurs in the user's display name, which is what isMatchingForUserSoloChat tests.
    val matchingContactIdCollections = combinedCaseMatchingContactIdsLookupMap.values
    val allMatchingContactIds = matchingContactIdCollections.flatten().toSet()
    val isMatchingForUserSoloChat = allMatchingContactIds.contains(sharedPreferenceManager.userID)

    System.nanoTime()

    // Message and attachment queries get the per-token map, so each token can also be matched
    // against sender ids.
    val resultMessageModels = messageDataManager.searchMessagesAndMatch(
      searchedTerm,
      individualMatchingContactIdsLookupMap,
      0,
    )

    System.nanoTime()

    val resultAttachmentModels = messageDataManager.searchAttachmentsAndMatch(
      searchedTerm,
      individualMatchingContactIdsLookupMap,
      0,
    )

    System.nanoTime()

    // Conversations must match every token, unlike the public searchConversations(list, query),
    // which returns a union.
    val resultConversationModels = searchConversationsMatchAllTerms(searchedTerm, combinedCaseMatchingContactIdsLookupMap)

    DebugUtility.logElapsedTime(
      TAG, startNs, "sql results, " +
              "searchedTerm=$searchedTerm, msgs=${resultMessageModels.size}, docs=${resultAttachmentModels.size}, chats=${resultConversationModels.size}, " +
              "matching contactIds=${allMatchingContactIds.size}"
    )

    // if we have no results then return immediately

    if (resultMessageModels.isEmpty() && resultConversationModels.isEmpty() && resultAttachmentModels.isEmpty()) {
      return null
    }

    // create the actual results to be displayed
    val searchGroups = ArrayList<SearchModel>()

    // caches local to this search
    val cachedConversationModels = HashMap<Long, ConversationModel?>()
    // These caches are shared by the three builders below, so a title resolved for a message hit
    // is reused for document and conversation hits. The sender cache is keyed only by user id, so
    // the name computed for a user's first message is reused for that user's messages in other
    // conversations.
    val cachedSendersModelsRounds = HashMap<Long, String>()
    val cachedConversationNameRounds = HashMap<Long, String>()

    // populate the conversations cache
    resultConversationModels.forEach {
      // Pre-filling with the conversation hits lets messages and attachments in those
      // conversations skip the lookup in getConversationFromCache.
      cachedConversationModels[it.conversationId] = it
    }

    System.nanoTime()
    // now process the messages, lookup the missing conversations
    val searchListMessageModels = getMessagesSearchListModels(
      context,
      resultMessageModels,
      searchedTerm,
      cachedConversationNameRounds,
      cachedConversationModels,
      cachedSendersModelsRounds
    )

    System.nanoTime()

    // now process the attachments, lookup the missing conversations
    val searchListDocumentModels = getDocumentSearchListModels(
      context,
      resultAttachmentModels,
      searchedTerm,
      cachedConversationNameRounds,
      cachedConversationModels,
      cachedSendersModelsRounds
    )

    System.nanoTime()

    val searchListConversationModels = getConversationsSearchListModels(
      context,
      resultConversationModels,
      searchedTerm,
      allMatchingContactIds,
      isMatchingForUserSoloChat,
      cachedConversationNameRounds
    )

    // All three groups are added, even when empty, always in this order.
    searchGroups.add(
      SearchModel(
        searchListConversationModels,
        context.resources.getString(R.string.heading_conversations),
        false
      )
    )
    searchGroups.add(SearchModel(searchListMessageModels, context.resources.getString(R.string.heading_message), false))
    searchGroups.add(SearchModel(searchListDocumentModels, context.resources.getString(R.string.heading_documents), false))

    DebugUtility.logElapsedTime(
      TAG, startNs, "after filtering, " +
              "searchedTerm=$searchedTerm, msgs=${searchListMessageModels.size}, docs=${searchListDocumentModels.size}, chats=${searchListConversationModels.size}"
    )

    return Pair(searchedTerm, searchGroups)
  }

  /**
   * Maps each lowercase token to the contact ids ContactsDataManager returns for it, and adds the
   * user's own id to that set when the token occurs in the user's display name. Example: for 'ann
   * smith' with display name 'Ann Lee', 'ann' maps to its contacts plus the own id, and 'smith'
   * maps to its contacts only. A repeated token overwrites its key with an equal result.
   */
  private fun getMatchingContactIdsForIndividualTerm(searchedTerm: String, onlyEnabled: Boolean): Map<String, Set<Long>> {
    val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    val contactsDataManager = ContactsDataManager.getSharedInstance()
    val myOwnDisplayName = sharedPreferenceManager.displayName
    val myUserId = sharedPreferenceManager.userID

    val individualSearchTerms = splitSearchTermIntoTokens(searchedTerm)
    val individualMatchingContactIdsLookupMap = HashMap<String, MutableSet<Long>>()
    individualSearchTerms.forEach {
      val individualMatchingContactIds = contactsDataManager.getMatchingContactIds(it, onlyEnabled)
      if (isSearchTermMatchingAny(it, myOwnDisplayName)) individualMatchingContactIds.add(myUserId)
      individualMatchingContactIdsLookupMap[it] = individualMatchingContactIds
    }
    return individualMatchingContactIdsLookupMap
  }

  /** Search conversations which match all the individual search terms */
  private fun searchConversationsMatchAllTerms(
    searchedTerm: String,
    combinedCaseMatchingContactIdsLookupMap: Map<String, Set<Long>>
  ): List<ConversationModel> =
    searchMatchAllTerms(
      searchedTerm,
      combinedCaseMatchingContactIdsLookupMap,
      "searchConversations",
      { individualSearchWord, matchedContactIds -> searchConversations(individualSearchWord, matchedContactIds) },
      { it.conversationId }
    )

  /**
   * searches the [conversations] that matches various [queryString] combinations the names and participants of conversations
   *
   * @param conversations list of conversations to search in
   * @param queryString text to get matches for
   * @return list of matched conversations
   */
  @JvmStatic
  fun searchConversations(conversations: List<ConversationModel>, queryString: String): List<ConversationModel> {
    val matchedConversation = HashSet<ConversationModel>()
    if (TextUtils.isEmpty(queryString)) {
      return conversations
    }
    val queryStringLowercase = queryString.lowercase(Locale.getDefault())
    // for multi word queries also match each word separately
    val queryWords = splitSearchTermIntoTokens(queryStringLowercase)
    if (queryWords.size > 1) {
      for (searchStringPart in queryWords) {
        val searchResult = CollectionUtils.select(conversations, searchStringPart.matchConversationPredicate()) as ArrayList<ConversationModel>
        matchedConversation.addAll(searchResult)
      }
    }
    // always match the whole query as well
    val searchResult = CollectionUtils.select(conversations, queryStringLowercase.matchConversationPredicate()) as ArrayList<ConversationModel>
    matchedConversation.addAll(searchResult)
    return ArrayList(matchedConversation)
  }

  /**
   * The receiver is the already-lowercased term, and the own-name check runs once per predicate
   * rather than per conversation. A conversation matches on its lowercased resolved title first.
   * Failing that, it matches on having null or empty participants when the term matches the user's
   * display name, and finally through ContactsUtility.matchesParticipants.
   */
  private fun String.matchConversationPredicate(): Predicate<ConversationModel> {
    val searchTermLowercase = this
    val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    val isMatchingForUserSoloChat = ContactsUtility.matchesName(sharedPreferenceManager.displayName, searchTermLowercase)
    return Predicate {
      val conversationLowercase = it.resolvedConversationTitle.lowercase(Locale.getDefault())
      when {
        conversationLowercase.contains(searchTermLowercase) -> true
        isMatchingForUserSoloChat && it.participants.isNullOrEmpty() -> true
        else -> ContactsUtility.matchesParticipants(it, searchTermLowercase)
      }
    }
  }

  /**
   * Runs two queries per token. The first finds conversations by their set title or by
   * participants among matchedContactIds, and its ids are then passed to the default-title query.
   * The first list receives the second list's results and is sorted in place by
   * ChatUtils.sortConversation, so it must be mutable.
   */
  private fun searchConversations(individualSearchWord: String, matchedContactIds: Set<Long>?): List<ConversationModel> {
    val conversationDataManager = ConversationDataManager.getSharedInstance()

    val allMatchedSetChats = conversationDataManager.searchConversationsBySetTitleAndParticipants(individualSearchWord, matchedContactIds)
    val allMatchedConversationIds = allMatchedSetChats.mapTo(HashSet()) { it.conversationId }
    val allDefaultConversations = conversationDataManager.searchConversationsByDefaultTitle(individualSearchWord, allMatchedConversationIds)

    allMatchedSetChats.addAll(allDefaultConversations)
    ChatUtils.sortConversation(allMatchedSetChats, false)
    return allMatchedSetChats
  }

  /**
  It optimizes performance by splitting the search query into individual terms and performing
  a sorted search operation for each term. It iteratively intersects the results
  to find elements matching all terms, with optimizations for early termination
  when no further matches are possible.

  This strategy focuses on the longest terms first
  and exits early if no additional matches are found.
   */
  private fun <T> searchMatchAllTerms(
    searchedTerm: String,
    combinedCaseMatchingContactIdsLookupMap: Map<String, Set<Long>>,
    modeName: String,
    searchIndividual: (String, Set<Long>?) -> List<T>,
    idExtractor: (T) -> Long?
  ): List<T> {
    // Longest tokens are searched first. In performGlobalSearch the map is built from the same
    // tokenizer, so every token has an entry. Example: 'bob project' runs 'project' first (say 10
    // hits), then 'bob' (say 4 hits), and keeps those of the 10 whose id is among the 4, in the
    // order of the 'project' results.
    val individualSearchTerms = splitSearchTermIntoTokens(searchedTerm).sortedByDescending { it.length }
    var intersection: List<T>? = null
    val searchTermsProcessed = ArrayList<String>()
    for (individualSearchWord in individualSearchTerms) {
      searchTermsProcessed.add(individualSearchWord)
      val matchedContactIds = combinedCaseMatchingContactIdsLookupMap[individualSearchWord]
      val individualSearchResults = searchIndividual(individualSearchWord, matchedContactIds)
      // it returned nothing so we are definitely done
      if (individualSearchResults.isEmpty()) {
        return individualSearchResults
      }
      intersection = if (intersection == null) {
        individualSearchResults
      } else {
        listIntersection(intersection, individualSearchResults, idExtractor)
      }
      // searchIds is computed only for the log line.
      val searchIds = individualSearchResults.map(idExtractor)
      NetsfereLog.i(TAG, "$modeName '$individualSearchWord'=${searchIds.size} -> combined '${searchTermsProcessed.joinToString(" ")}'=${intersection.size}", true)
      // this meant no intersection found exit immediately
      if (intersection.isEmpty()) {
        return intersection
      }
    }
    return if (intersection == null) ArrayList() else intersection
  }

  /**
   * Keeps the elements of intersection whose extracted id occurs among the ids of
   * individualSearchResults, preserving the order of intersection and any duplicates it holds.
   * Membership uses List.contains, so cost grows with the product of both sizes; a null id matches
   * another null id.
   */
  private fun <T> listIntersection(
    intersection: List<T>,
    individualSearchResults: List<T>,
    idExtractor: (T) -> Long?
  ): List<T> {
    val individualResultsIds = individualSearchResults.map { idExtractor(it) }
    val outIntersection = ArrayList<T>()
    intersection.forEach {
      if (individualResultsIds.contains(idExtractor(it))) {
        outIntersection.add(it)
      }
    }
    return outIntersection
  }

  /**
   * Keeps only the messages for which getMatchingMessageSearchListModel builds a row, in the order
   * the query returned them.
   */
  private fun getMessagesSearchListModels(
    context: Context,
    messageModels: List<MessageModel>,
    searchedTerm: String,
    cachedConversationNameRounds: MutableMap<Long, String>,
    cachedConversationModels: MutableMap<Long, ConversationModel?>,
    cachedSendersModelsRounds: MutableMap<Long, String>,
  ): MutableList<SearchListModel> = ArrayList<SearchListModel>().apply {
    for (messageModel in messageModels) {
      val filteredMsg = getMatchingMessageSearchListModel(
        context,
        messageModel,
        searchedTerm,
        cachedConversationNameRounds,
        cachedConversationModels,
        cachedSendersModelsRounds,
      ) ?: continue
      add(filteredMsg)
    }
  }

  /**
   * Order matters: the conversation is needed first because ChatUtils derives the sender name from
   * it, and the sender name is part of the text matched against the tokens. Returns null, dropping
   * the hit, when the conversation cannot be loaded or when sender plus content lacks any token.
   */
  private fun getMatchingMessageSearchListModel(
    context: Context,
    message: MessageModel,
    searchedTerm: String,
    cachedConversationNameRounds: MutableMap<Long, String>,
    cachedConversationModels: MutableMap<Long, ConversationModel?>,
    cachedSendersModelsRounds: MutableMap<Long, String>,
  ): SearchListModel? {
    val conversationModel = getConversationFromCache(cachedConversationModels, message.conversationId)
      ?: return null
    val senderName = getSenderNameFromCache(cachedSendersModelsRounds, conversationModel, message)
    val searchedText = getMatchingMessageText(context, message, searchedTerm, senderName)
    if (searchedText == null) {
      return null
    }

    val conversationTitle = getConversationNameFromCache(cachedConversationNameRounds, conversationModel)
    return SearchListModel(
      context,
      AppConstant.SearchSections.MESSAGE,
      conversationModel,
      message,
      conversationTitle,
      searchedText,
      "",
      senderName,
    )
  }

  /**
   * Matching uses the searchable form of the content: poll question and answers, a location's
   * formatted address, or HTML with tags stripped. The returned display text can differ. A poll is
   * shown through getPollAsString, falling back to the searchable text when
   * PollModel.fromJsonString or getPollAsString yields null. A location is shown as its
   * description built from resources.
   */
  private fun getMatchingMessageText(context: Context, message: MessageModel, searchedTerm: String, senderName: String): String? {
    val searchedTextTemp = getMessageSearchContentText(message)
    if (!isSearchTermMatchingAll(searchedTerm, "$senderName $searchedTextTemp")) {
      return null
    }
    return when {
      message.isPoll -> {
        val pollModel = PollModel.fromJsonString(message.messageText)
        pollModel?.getPollAsString() ?: searchedTextTemp
      }

      message.isLocation -> {
        message.getLocationDescription(context.resources, false).toString()
      }

      else -> searchedTextTemp
    }
  }

  /**
   * Applies the same filtering as getMessagesSearchListModels to attachment hits, keeping the
   * query's order.
   */
  private fun getDocumentSearchListModels(
    context: Context,
    attachments: List<MessageModel>,
    searchedTerm: String,
    cachedConversationNameRounds: MutableMap<Long, String>,
    cachedConversationModels: MutableMap<Long, ConversationModel?>,
    cachedSendersModelsRounds: MutableMap<Long, String>,
  ): MutableList<SearchListModel> = ArrayList<SearchListModel>().apply {
    for (message in attachments) {
      val filteredMsg = getMatchingDocumentSearchListModel(
        context,
        message,
        searchedTerm,
        cachedConversationNameRounds,
        cachedConversationModels,
        cachedSendersModelsRounds,
      ) ?: continue
      add(filteredMsg)
    }
  }

  /**
   * Matches the tokens against the sender name plus the attachment file name. Unlike message rows,
   * the file name goes in the seventh constructor argument and the sixth is left empty.
   */
  private fun getMatchingDocumentSearchListModel(
    context: Context,
    message: MessageModel,
    searchedTerm: String,
    cachedConversationNameRounds: MutableMap<Long, String>,
    cachedConversationModels: MutableMap<Long, ConversationModel?>,
    cachedSendersModelsRounds: MutableMap<Long, String>,
  ): SearchListModel? {
    val conversationModel = getConversationFromCache(cachedConversationModels, message.conversationId)
      ?: return null
    val conversationTitle = getConversationNameFromCache(cachedConversationNameRounds, conversationModel)
    val senderName = getSenderNameFromCache(cachedSendersModelsRounds, conversationModel, message)
    val searchedTextTemp = getDocumentSearchContentText(message)
    if (!isSearchTermMatchingAll(searchedTerm, "$senderName $searchedTextTemp")) {
      return null
    }

    return SearchListModel(
      context,
      AppConstant.SearchSections.DOCUMENT,
      conversationModel,
      message,
      conversationTitle,
      "",
      searchedTextTemp,
      senderName,
    )
  }

  /**
   * Conversation hits are not filtered again: every conversation passed in yields one row, with
   * its latest message from ChatUtils and a participants line.
   */
  private fun getConversationsSearchListModels(
    context: Context,
    chatsConversationModels: List<ConversationModel>,
    searchedTerm: String,
    matchedContactIds: Set<Long>,
    isMatchingForUserSoloChat: Boolean,
    cachedConversationNameRounds: MutableMap<Long, String>
  ): MutableList<SearchListModel> = ArrayList<SearchListModel>().apply {
    for (conversationModel in chatsConversationModels) {
      val conversationTitle = getConversationNameFromCache(cachedConversationNameRounds, conversationModel)
      val message = ChatUtils.getLatestMessage(conversationModel)
      val participantsLine = getConversationParticipantLine(context, conversationModel, searchedTerm, matchedContactIds, isMatchingForUserSoloChat)
      add(
        SearchListModel(
          context,
          AppConstant.SearchSections.CONVERSATION,
          conversationModel,
          message,
          conversationTitle,
          participantsLine,
          "",
          "",
        )
      )
    }
  }

  /**
   * Lists, in order: participants whose id is among the matched contacts and whose display name
   * contains a token; the user's own label when the user matched; and unmatched participants, in
   * list order, until five names are shown. A plural count of the others comes last, and matched
   * names are never cut. Example: 8 participants, 2 matched and no self match leave 3 free slots,
   * so 5 names are shown plus an others count of 3.
   */
  private fun getConversationParticipantLine(
    context: Context,
    conversationModel: ConversationModel,
    searchedTerm: String,
    matchedContactIds: Set<Long>,
    isMatchingForUserSoloChat: Boolean
  ): String {
    val maxParticipantNamesToDisplay = 5
    val matchedParticipantNames = ArrayList<String?>()
    val nonMatchedParticipantNames = ArrayList<String?>()

    if (!conversationModel.participants.isNullOrEmpty()) {
      conversationModel.participants?.forEach {
        if (matchedContactIds.contains(it.userId) && isSearchTermMatchingAny(searchedTerm, it.displayName)) {
          matchedParticipantNames.add(it.displayName)
        } else {
          nonMatchedParticipantNames.add(it.displayName)
        }
      }
    }

    if (isMatchingForUserSoloChat) {
      val youParticipantName = context.getString(R.string.conversation_youParticipant_text, SharedPreferenceManager.getSharedInstance().displayName)
      matchedParticipantNames.add(youParticipantName)
    }

    // The slot count goes negative when more than five names matched: with 6 matched it is -1.
    // subList is then skipped, and coerceAtLeast(0) makes the omitted count equal to all unmatched
    // participants.
    val participantSlotsLeft = (maxParticipantNamesToDisplay - matchedParticipantNames.size).coerceAtMost(nonMatchedParticipantNames.size)
    if (participantSlotsLeft > 0) {
      matchedParticipantNames.addAll(nonMatchedParticipantNames.subList(0, participantSlotsLeft))
    }
    var alsoParticipants = TextUtils.join(", ", matchedParticipantNames)
    val omittedCount = nonMatchedParticipantNames.size - participantSlotsLeft.coerceAtLeast(0)

    // Append the count of omitted participants
    if (omittedCount > 0) {
      alsoParticipants += " " + context.resources
        .getQuantityString(R.plurals.conversation_titleOthersCount_text, omittedCount, omittedCount)
    }
    return alsoParticipants
  }

  /**
   * tries to get the conversation model from the cachedConversationModels lookup map, if success returns that
   * else tries to fetch the conversation objects from database and update the cachedConversationModels to cache
   * it for further use
   * @return conversation model
   */
  private fun getConversationFromCache(cachedConversationModels: MutableMap<Long, ConversationModel?>, conversationId: Long): ConversationModel? {
    if (cachedConversationModels.containsKey(conversationId)) {
      return cachedConversationModels[conversationId]
    }

    // A conversation that cannot be loaded returns null without being cached, so later hits from
    // it look it up again.
    val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
      ?: return null

    // attach the last message of the conversation
    conversationModel.setMessages(MessageDataManager.getSharedInstance().getLastMessageModel(conversationModel))
    cachedConversationModels[conversationId] = conversationModel
    return conversationModel
  }

  /**
   * Sender names are cached per user id, and the non-null assertion holds because only non-null
   * strings are stored. A null message gives an empty name and is not cached.
   */
  private fun getSenderNameFromCache(cachedSendersModels: MutableMap<Long, String>, conversationModel: ConversationModel, message: MessageModel?): String {
    if (message == null) {
      return ""
    }
    if (cachedSendersModels.containsKey(message.userId)) {
      return cachedSendersModels[message.userId]!!
    }
    val senderName = ChatUtils.getMessageSenderNameWithSelf(conversationModel, message)
    cachedSendersModels[message.userId] = senderName
    return senderName
  }

  /**
   * Titles are cached per conversation id; a null conversation gives an empty title without
   * touching the cache.
   */
  private fun getConversationNameFromCache(cachedConversationNameMap: MutableMap<Long, String>, conversationModel: ConversationModel?): String {
    if (conversationModel == null) {
      return ""
    }
    if (cachedConversationNameMap.containsKey(conversationModel.conversationId)) {
      return cachedConversationNameMap[conversationModel.conversationId]!!
    }
    val conversationName = conversationModel.resolvedConversationTitle
    cachedConversationNameMap[conversationModel.conversationId] = conversationName
    return conversationName
  }

  /**
   * Tests one message against a filter text outside the global search. Messages whose updateState
   * is 1 never match. Otherwise a message matches when its text form or its attachment form
   * contains every token.
   */
  @JvmStatic
  fun isMessageMatchingMessageOrDocumentSearch(message: MessageModel, searchText: String?): Boolean {
    if (message.updateState == 1) {
      return false
    }
    return isMessageSearchMatching(message, searchText) || isDocumentSearchMatching(message, searchText)
  }

  private fun isMessageSearchMatching(message: MessageModel, searchText: String?): Boolean {
    if (searchText.isNullOrBlank()) {
      return false
    }

    return isSearchTermMatchingAll(searchText, getMessageSearchText(message))
  }

  private fun isDocumentSearchMatching(message: MessageModel, filterString: String?): Boolean {
    if (filterString.isNullOrBlank()) {
      return false
    }

    return isSearchTermMatchingAll(filterString, getDocumentSearchText(message))
  }

  /**
   * Message types outside the listed values give an empty string, which isSearchTermMatchingAll
   * treats as no match. Type 11 is among the listed values and is handled as HTML in
   * getMessageSearchContentText. An attachment with a blank caption also gives empty text, leaving
   * it to the document check. The sender name here comes from ContactsUtility, while the global
   * search uses ChatUtils.
   */
  private fun getMessageSearchText(message: MessageModel): String {
    // only these message types are searched as text
    if (message.messageType !in listOf(6, 10, 8, 11, 13, 7)) {
      return ""
    }

    if (message.isAttachment && message.messageText.isNullOrBlank()) {
      return ""
    }
    val senderName = ContactsUtility.getContactDisplayName(message.userId).orEmpty()

    return "$senderName ${getMessageSearchContentText(message)}"
  }

  /**
   * A non-attachment gives empty text and so never matches as a document; otherwise the text is
   * the sender name plus the attachment file name.
   */
  private fun getDocumentSearchText(message: MessageModel): String {
    if (!message.isAttachment) {
      return ""
    }
    val senderName = ContactsUtility.getContactDisplayName(message.userId).orEmpty()

    return "$senderName ${getDocumentSearchContentText(message)}"
  }

  /**
   * Poll and location checks come first, type 11 content has its tags stripped, and every other
   * message is searched as its raw text.
   */
  private fun getMessageSearchContentText(message: MessageModel): String {
    return when {
      message.isPoll -> getPollMessageSearchableText(message)
      message.isLocation -> getLocationMessageSearchableText(message)
      message.messageType == 11 -> getHtmlMessageSearchableText(message)
      else -> message.messageText
    }
  }

  private fun getDocumentSearchContentText(message: MessageModel): String {
    val attachments = message.attachmentMetadata
    return attachments.getFileName()
  }

  private fun getPollMessageSearchableText(message: MessageModel): String {
    return getPollModelSearchableText(PollModel.fromJsonString(message.messageText))
  }

  /**
   * Joins the question and the answer texts with spaces, so a poll 'Lunch?' with answers 'Pizza'
   * and 'Sushi' gives 'Lunch? Pizza Sushi'; a null poll gives an empty string.
   */
  @JvmStatic
  fun getPollModelSearchableText(pollModel: PollModel?): String {
    if (pollModel == null) {
      return ""
    }
    val pollQuestion = pollModel.question
    val pollChoices = pollModel.answers.joinToString(" ") { it.text }

    return "$pollQuestion $pollChoices"
  }

  private fun getLocationMessageSearchableText(message: MessageModel): String {
    // only the formatted address is searchable
    val locationData = message.locationData ?: return ""
    val address = locationData.formattedAddress

    // A missing location and an empty address both contribute no text, leaving only the sender
    // name to match.
    if (address.isEmpty()) return ""

    return address
  }

  /**
   * The non-greedy pattern removes each tag separately, so '<b>hi</b> there' becomes ' hi  there';
   * replacing with a space keeps the words on either side of a tag apart.
   */
  private fun getHtmlMessageSearchableText(message: MessageModel): String {
    // replace the html tags with spaces so only the text is searched
    val messageText = message.messageText
    return messageText.replace("<.*?>".toRegex(), " ")
  }

  /**
   * Case-insensitive substring test. Every token must occur somewhere in the text, but not
   * necessarily as a whole word or in order, so 'an ba' matches 'Banana'. Blank input on either
   * side gives false.
   */
  @JvmStatic
  fun isSearchTermMatchingAll(searchTerm: String?, searchableText: String?): Boolean {
    if (searchableText.isNullOrBlank() || searchTerm.isNullOrBlank()) {
      return false
    }

    val searchedTermLowercase = searchTerm.lowercase(Locale.getDefault())
    val matchingTextLowercase = searchableText.lowercase(Locale.getDefault())

    val individualSearchTerms = splitSearchTermIntoTokens(searchedTermLowercase)

    return individualSearchTerms.all { matchingTextLowercase.contains(it) }
  }

  /**
   * Works like isSearchTermMatchingAll, but one contained token is enough, so 'zed ann' matches
   * 'Ann Lee'.
   */
  @JvmStatic
  fun isSearchTermMatchingAny(searchTerm: String?, searchableText: String?): Boolean {
    if (searchableText.isNullOrBlank() || searchTerm.isNullOrBlank()) {
      return false
    }

    val searchedTermLowercase = searchTerm.lowercase(Locale.getDefault())
    val matchingTextLowercase = searchableText.lowercase(Locale.getDefault())

    val individualSearchTerms = splitSearchTermIntoTokens(searchedTermLowercase)

    return individualSearchTerms.any { matchingTextLowercase.contains(it) }
  }

  /**
   * Returns the earliest matching position of the search term in the given text.
   *
   * If the search term is a multiple token string (separated by spaces) with [searchTermIsMultiToken] then it will search for the individual
   * terms of the search term and return the earliest matching position of the individual terms in the given text.
   *
   * Otherwise, it will search for the exact search term in the given text and return the position of the search term in the text.
   *
   * @param text The text to search in
   * @param searchTerm The term to search for
   * @param searchTermIsMultiToken If true, the search term is a multiple token string (separated by spaces) and the search term will be broken
   * into individual tokens and the earliest matching position of the individual tokens will be returned.
   *
   * @return The earliest matching position of the search term in the given text, or -1 if no match is found
   */
  @JvmStatic
  fun getMatchStartIndex(text: String?, searchTerm: String?, searchTermIsMultiToken: Boolean): Int {
    if (text == null || searchTerm == null || searchTerm.isBlank()) return -1

    val textLowercase = text.lowercase(Locale.getDefault())
    val searchTermNormalizedLowercase = searchTerm.lowercase(Locale.getDefault())

    if (searchTermIsMultiToken) {
      val individualTerms = splitSearchTermIntoTokens(searchTermNormalizedLowercase)
      var earliestMatchIndex: Int = -1
      for (term in individualTerms) {
        val matchIndex = textLowercase.indexOf(term)
        if (matchIndex >= 0 && (earliestMatchIndex == -1 || matchIndex < earliestMatchIndex)) {
          earliestMatchIndex = matchIndex
        }
      }
      return earliestMatchIndex
    } else {
      return textLowercase.indexOf(searchTermNormalizedLowercase)
    }
  }

  /** Returns true if a non-empty match is found in [textToMatch] */
  fun isRegExMatch(textToMatch: String, pattern: Pattern): Boolean {
    val match = getRegExMatch(textToMatch, pattern)
    return !(match == null || match.isEmpty())
  }

  /** Returns first such match found, returns null if no matches are found */
  fun getRegExMatch(textToMatch: String, pattern: Pattern): String? {
    val matcher: Matcher = pattern.matcher(textToMatch)
    return if (matcher.find()) matcher.group(0) else null
  }

  /**
   * convert a regular file name glob pattern (e.g. with *,?) into standard
   * regex; a leading or trailing ^, $ or # is treated like *
   */
  fun getRexExStringFromWildcard(wildcardString: String): String {
    // remove consecutive occurrences of (*)+ etc to a single *
    // as this has no affect and reduces regex complexity
    var updatedPattern = Pattern.compile("(\\*)+")
      .matcher(wildcardString)
      .replaceAll("$1")
    // Also absorbs question marks next to a star run, so 'a?*?b' becomes 'a*b'.
    updatedPattern = Pattern.compile("\\?*(\\*)+\\?*")
      .matcher(updatedPattern)
      .replaceAll("$1")
    when {
      // handle the edge cases at the start of the wildcard
      updatedPattern.startsWith("^")
              || updatedPattern.startsWith("$")
              || updatedPattern.startsWith("#") -> {
        updatedPattern = "*${updatedPattern.substring(1)}"
      }
      // Only one start case applies; a plain leading star is removed so the regex is not anchored
      // at the start.
      updatedPattern.startsWith("*") -> {
        updatedPattern = updatedPattern.substring(1)
      }
    }
    when {
      // handle the edge cases at the end of the wildcard
      updatedPattern.endsWith("$")
              || updatedPattern.endsWith("#")
              || updatedPattern.endsWith("^") -> {
        updatedPattern = "${updatedPattern.substring(0, updatedPattern.length - 1)}*"
      }
      updatedPattern.endsWith("*") -> {
        updatedPattern = updatedPattern.substring(0, updatedPattern.length - 1)
      }
    }
    return convertGlobToRegEx(updatedPattern)
  }
}
