/*
 * Shows a browsable, filterable list of message attachments, either for the conversation whose id
 * is in the activity intent or for all conversations when that id is 0. loadInitialMessages fills
 * the MediaBrowserAdapter from MessageDataManager, and filter() turns the checked chips and search
 * text into a MediaBrowserFilter, sends it to the adapter's Filter as JSON, and then updates the
 * empty-state and count views. Scrolling past the bottom raises a GetEarlierMessageDataRequest.
 * The replies arrive through update() and are appended, with up to three attempts per load. A
 * SelectionTracker drives an ActionMode that shares the selected files, while the view model keeps
 * the layout, query text and last selection size.
 */
package com.fenvidor.netsfere.view

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.adapter.MediaBrowserAdapter
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.databinding.FragmentMainDocumentsLayoutBinding
import com.fenvidor.netsfere.manager.AttachmentPolicyManager
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadHelper
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadQueue
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.modules.conversation.chat.FilterChips
import com.fenvidor.netsfere.modules.conversation.chat.MediaBrowserFilter
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.ConversationsUpdated
import com.fenvidor.netsfere.observer.EarlierMessagesDownloadingFailed
import com.fenvidor.netsfere.observer.EarlierMessagesNotAvailable
import com.fenvidor.netsfere.observer.EarlierMessagesUpdatedInDatabase
import com.fenvidor.netsfere.observer.GetEarlierMessageDataRequest
import com.fenvidor.netsfere.observer.MessageDeleteByUser
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.ui.GridSpacingItemDecoration
import com.fenvidor.netsfere.utility.ui.ListSpacingItemDecoration
import com.fenvidor.netsfere.viewmodel.MediaBrowserViewModel
import java.io.File
import java.util.Observable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Gets download progress and save callbacks from the download queue, thumbnail and attachment
 * requests from the adapter, and action-mode callbacks for the selection bar. Observable events
 * come in through update().
 */
class DocumentsFragment : MainActivityFragment(), DownloadQueue.DownloadQueueListener,
    MediaBrowserAdapter.MediaBrowserAdapterListener, ActionMode.Callback {

    /**
     * Assigned first in onCreateView. Every other member reads views through it, so nothing may
     * touch it before that.
     */
    private lateinit var binding: FragmentMainDocumentsLayoutBinding
    private val viewModel: MediaBrowserViewModel by viewModels()
    /**
     * Built inside initRecycler. onSaveInstanceState and onRestoreInstanceState check
     * isInitialized because they can run when no view was ever created.
     */
    private lateinit var tracker: SelectionTracker<Long>
    /**
     * Non-null while the selection bar is shown. handleActionModeForSelectionChanged starts it
     * lazily, and onDestroyActionMode sets it back to null.
     */
    private var actionMode: ActionMode? = null
    private lateinit var downloadHelper: DownloadHelper
    /**
     * Allows only one earlier-messages request at a time. onLoadEarlierClick sets it, and the
     * downloaded, not-available and failed handlers clear it.
     */
    private var isFetchingEarlierMessages = false
    private var allMessagesDownloaded = false
    private var dialog: AlertDialog? = null

    companion object;

    /**
     * A check change on the All chip goes to clearFilters, and a change on any Chip inside
     * filterChipGroup goes to registerFilterChanged. Children that are not Chips get no listener
     * because of the safe cast.
     */
    private fun initFilterChips() {
        binding.allChip.setOnCheckedChangeListener { _, _ -> clearFilters() }
        binding.filterChipGroup.forEach { view ->
            (view as? Chip)?.setOnCheckedChangeListener { _, _ -> registerFilterChanged() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initRecycler and the chip setup, since both read views
        // from it.
        binding = FragmentMainDocumentsLayoutBinding.inflate(inflater, container, false)
        // The helper gets this fragment so that download progress and completion come back to
        // updateView and saveDownloadedFile.
        downloadHelper = DownloadHelper(this)
        // Creates the adapter, layout manager, initial data and selection tracker in one step.
        initRecycler()
        initFilterChips()
        // Runs the first filter pass, with All checked if no type chip is checked, so the count
        // and empty-state views match the loaded attachments right away.
        clearFilters()
        // Must follow initRecycler, because onRestoreInstanceState returns at once if the tracker
        // has not been built yet.
        savedInstanceState?.let { onRestoreInstanceState(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected keys so that a recreated fragment can bring the selection back.
        if (::tracker.isInitialized) tracker.onSaveInstanceState(outState)
    }

    /**
     * Restores the selected keys. If any item is still selected, it starts the action mode again
     * and sets its title, so the bar comes back together with the selection.
     */
    private fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (!::tracker.isInitialized) return
        tracker.onRestoreInstanceState(savedInstanceState)
        tracker.apply {
            if (hasSelection()) {
                actionMode = (activity as AppCompatActivity).startSupportActionMode(this@DocumentsFragment)
                setSelectionTitle(selection.size())
            }
        }
    }

    override fun onDestroy() {
        // Closes any open dialog before super tears the fragment down, which keeps the window from
        // holding a dialog of a destroyed fragment.
        DialogUtility.dismissDialog(activity, dialog)
        super.onDestroy()
    }

    /**
     * Rebuilds the adapter's filter from the current UI state. The same MediaBrowserFilter is
     * stored on the adapter and also sent as a JSON string to the adapter's Filter. The completion
     * callback then updates the views once the filtered results are in.
     */
    private fun filter() {
        val mediaBrowserAdapter = getAdapter()
        // When All is checked, the type chips are unchecked, so an All selection always means no
        // type restriction.
        if (binding.allChip.isChecked) binding.filterChipGroup.clearCheck()
        val filter = getMediaBrowserFilter()
        val query = Json.encodeToString(filter)
        mediaBrowserAdapter.mediaFilter = filter
        mediaBrowserAdapter.filter.filter(query) { setContentViewsAfterChange(mediaBrowserAdapter) }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main_documents, menu)
        // Inflates the documents menu before super runs, so the base class sees the full menu.
        super.onCreateMenu(menu, inflater)
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // Sets the toggle icon each time the menu is prepared, so it matches the layout restored
        // from the view model.
        setViewToggleIcon(menu.findItem(R.id.view_toggle_item))
    }

    /**
     * Closing the search clears the stored query, refreshes the menu and filters again, so the
     * full list comes back.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        viewModel.queryText = ""
        invalidateOptionsMenu()
        filter()
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only the layout toggle is handled here. Every other item goes to the base class.
        return if (item.itemId == R.id.view_toggle_item) {
            toggleRecyclerLayout()
            setViewToggleIcon(item)
            true
        } else super.onMenuItemSelected(item)
    }

    private fun setViewToggleIcon(menuItem: MenuItem) {
        // The icon shows the layout the tap will switch to: the list icon while in grid mode, and
        // the grid icon while in list mode.
        val iconId = if (isGrid()) R.drawable.ic_media_browser_list else R.drawable.ic_media_browser_grid
        menuItem.setIcon(iconId)
    }

    /**
     * Only hides the keyboard. Returning false leaves the default submit handling in place, since
     * filtering already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String?) = false.also { hideSoftKeyboard(null) }

    /**
     * Each change is stored in the view model, with null stored as an empty string, and the list
     * is filtered again. filter() reads the text back from there.
     */
    override fun onQueryTextChange(newText: String?) = false.also {
        viewModel.queryText = newText ?: ""
        filter()
    }

    override fun initialize(view: View) {
        super.initialize(view)
        // Hides the loader during initialization. This fragment shows progress through
        // progressView instead.
        showLoader(false)
    }

    /**
     * The same hint is used whatever filterPosition is.
     */
    override fun getQueryHint(filterPosition: Int) = getString(R.string.mediaBrowser_search_hint)

    override fun reload() {
        // Hides the loader and applies the current filter again to whatever the adapter holds.
        showLoader(false)
        filter()
    }

    /**
     * The queryString argument is not used. filter() takes the text from viewModel.queryText,
     * which onQueryTextChange keeps up to date.
     */
    override fun performSearch(queryString: String) = filter()

    override fun getListFilterNameArrayRes() = 0

    /**
     * Sends each registered observable to its handler and passes data on unchanged. Observables
     * not listed here are ignored. The six types match those registered in addObservers.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is EarlierMessagesUpdatedInDatabase) {
            onEarlierMessagesDownloaded(data)
        } else if (observable is EarlierMessagesNotAvailable) {
            onEarlierMessagesNotAvailable()
        } else if (observable is EarlierMessagesDownloadingFailed) {
            onEarlierMessagesDownloadingFailed()
        } else if (observable is ConversationsAvailable) {
            onConversationsAvailable(data)
        } else if (observable is ConversationsUpdated) {
            onConversationsUpdated(data)
        } else if (observable is MessageDeleteByUser) {
            onMessageDeleteByUser(data)
        }
    }

    /**
     * Reads the "ConversationId" long extra from the hosting activity's intent. It returns 0 when
     * the extra is missing or when the activity is gone, finishing or destroyed. Callers treat a
     * value above 0 as one conversation and anything else as not tied to a conversation.
     */
    private fun getContainerId(): Long {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            return activity.intent.getLongExtra("ConversationId", 0L)
        }
        return 0L
    }

    /**
     * The order matters. The layout manager is set before the adapter, and the adapter is attached
     * before the tracker is built, because the tracker builder takes the RecyclerView and reads
     * its adapter. The adapter gets the tracker only after it is built, since the tracker is built
     * from that adapter.
     */
    private fun initRecycler() {
        val adapter = MediaBrowserAdapter(this, viewModel.viewLayout)
        setRecyclerLayout(adapter)
        binding.contentList.adapter = adapter
        loadInitialMessages(adapter)
        initSelectionTracker(adapter)
        adapter.tracker = tracker
        addTrackerObserver()
    }

    /**
     * Selection keys are Long values that shareSelectedFiles later treats as message ids. Long
     * storage lets onSaveInstanceState write them to the Bundle under "mediaBrowserSelection", and
     * the adapter's predicate decides which items can be selected.
     */
    private fun initSelectionTracker(mediaBrowserAdapter: MediaBrowserAdapter) {
        tracker = SelectionTracker.Builder(
            /* selectionId = */ "mediaBrowserSelection",
            /* recyclerView = */ binding.contentList,
            /* keyProvider = */
            MediaBrowserAdapter.MediaBrowserItemKeyProvider(mediaBrowserAdapter),
            /* detailsLookup = */
            MediaBrowserAdapter.MediaBrowserItemDetailsLookup(binding.contentList),
            /* storage = */
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            MediaBrowserAdapter.MediaBrowserSelectionPredicate(mediaBrowserAdapter)
        ).build()
    }

    private fun addTrackerObserver() {
        tracker.addObserver(
            object : SelectionTracker.SelectionObserver<Long>() {
                // Runs on every change to the selection. Keeping the action mode and the visible
                // rows in step with the new size.
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val selectionSize = tracker.selection.size()
                    handleActionModeForSelectionChanged(selectionSize)
                    updateViewsOnSelectionChanged(selectionSize)
                }
            }
        )
    }

    /**
     * The first change starts the action mode if none is active. A non-zero size updates the
     * title, and a size of zero finishes the mode, which leads to onDestroyActionMode.
     */
    private fun handleActionModeForSelectionChanged(selectionSize: Int) {
        if (actionMode == null) actionMode = (activity as AppCompatActivity).startSupportActionMode(this)
        if (selectionSize > 0) {
            setSelectionTitle(selectionSize)
        } else {
            actionMode?.finish()
        }
    }

    /**
     * Rebinds the visible rows only when selection starts or ends, not on every added item.
     */
    private fun updateViewsOnSelectionChanged(selectionSize: Int) {
        val pastSelectionSize = viewModel.lastSelectionSize
        var shouldInvalidate = false
        // A change from 0 to 1 gives true, and so does a change from 3 to 0. A change from 1 to 2
        // or from 2 to 1 gives false, and an unchanged size gives false.
        if (pastSelectionSize != selectionSize) shouldInvalidate = (selectionSize == 0 || (selectionSize == 1 && pastSelectionSize == 0))
        viewModel.lastSelectionSize = selectionSize
        if (shouldInvalidate) {
            updateVisibleItems()
            // 2: file sharing policy
            if (pastSelectionSize == 0 &&
                AttachmentPolicyManager.getSharedInstance().isAnyPolicyDisabled(2)
            ) {
                DialogUtility.showInfoMessage(requireContext(), R.string.attach_sharingDisabled_alertText)
            }
        }
    }

    /**
     * Rebinds only the rows on screen, with both ends included. For example, positions 4 to 9 give
     * a count of 6. Nothing is done while the layout manager is missing or no row is visible.
     */
    private fun updateVisibleItems() {
        val mediaBrowserAdapter = getAdapter()
        val layoutManager = getLayoutManager() ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
            lastVisibleItemPosition == RecyclerView.NO_POSITION
        ) return

        val itemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1
        mediaBrowserAdapter.notifyItemRangeChanged(firstVisibleItemPosition, itemCount)
    }

    private fun setRecyclerLayout(adapter: MediaBrowserAdapter) {
        // Existing decorations are removed first, so toggling the layout repeatedly does not stack
        // spacing from both decorations.
        UIViewUtility.removeItemDecorations(binding.contentList)
        // The outer padding on the left, top and right is media_grid_padding, and the bottom gets
        // the larger standard_quadruple_grid_margin so the last row is not flush with the screen
        // edge.
        val paddingPx = resources.getDimension(R.dimen.media_grid_padding).toInt()
        val bottomPadding = resources.getDimension(R.dimen.standard_quadruple_grid_margin).toInt()
        binding.contentList.layoutManager =
            if (isGrid()) getGridLayoutManager(adapter, bottomPadding, paddingPx)
            else getLinearLayoutManager(bottomPadding, paddingPx)
    }

    private fun getGridLayoutManager(
        adapter: MediaBrowserAdapter,
        bottomPadding: Int,
        paddingPx: Int
    ): GridLayoutManager {
        // The column count uses the full display width from the system Resources, not the
        // RecyclerView's own width.
        val minSize = resources.getDimension(R.dimen.media_grid_min_size).toInt()
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Each column needs the minimum size plus 1.5 times the padding. For example, a width of
        // 1080, a minimum size of 300 and padding of 20 give 1080 / (300 + 30) = 3 columns.
        val spanCount = screenWidth / (minSize + (paddingPx * 1.5).toInt())
        val includeEdge = Rect(paddingPx, paddingPx, paddingPx, bottomPadding)
        // The decoration gets an extension function that maps a position to a pair of span index
        // and columns per item. A header spans all columns, so it maps to (0, 1). A normal item at
        // column 2 of 3 maps to (2, 3).
        binding.contentList.addItemDecoration(
            GridSpacingItemDecoration(includeEdge, paddingPx, spanCount, object : GridLayoutManager.SpanSizeLookup() {
                // header items take the whole row
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) == 0) spanCount else 1
            }.let { lookup -> fun Int.(): Pair<Int, Int> = Pair(lookup.getSpanIndex(this, spanCount), spanCount / lookup.getSpanSize(this)) })
        )
        // Each vertical scroll passes both the requested distance and the distance actually
        // consumed to initLoadMoreData. The same header rule as the decoration is set as
        // spanSizeLookup, so the layout and the spacing agree on which rows are full width.
        return object : GridLayoutManager(requireContext(), spanCount) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                val scrollRange: Int = super.scrollVerticallyBy(dy, recycler, state)
                initLoadMoreData(dy, scrollRange)
                return scrollRange
            }
        }.also { layoutManager ->
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // header items take the whole row
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) == 0) spanCount else 1
            }
        }
    }

    private fun getLinearLayoutManager(
        bottomPadding: Int,
        paddingPx: Int
    ): LinearLayoutManager {
        // In list mode there is no right padding. Only the left, top and bottom edges are padded.
        val includeEdge = Rect(paddingPx, paddingPx, 0, bottomPadding)
        binding.contentList.addItemDecoration(ListSpacingItemDecoration(includeEdge, paddingPx))
        // Checks for more data on every scroll, the same way the grid manager does.
        return object : LinearLayoutManager(requireContext()) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                val scrollRange: Int = super.scrollVerticallyBy(dy, recycler, state)
                initLoadMoreData(dy, scrollRange)
                return scrollRange
            }

            // In list mode only, an IndexOutOfBoundsException during layout is logged and that
            // layout pass is dropped instead of crashing the app.
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    NetsfereLog.e(TAG, "Linear layout exception in RecyclerView", false)
                }
            }
        }
    }

    /**
     * Loads more only when the list could not use the whole downward scroll, which means it is at
     * the bottom. For example, dy 40 with 15 consumed gives 25, so it loads. Upward scrolls have a
     * negative dy, so their result is never above 0. The spinner starts only when a request was
     * actually raised.
     */
    private fun initLoadMoreData(dy: Int, scrollRange: Int) {
        val condition = dy - scrollRange > 0
        if (condition) {
            if (onLoadEarlierClick(1, 0)) startRefreshing()
        }
    }

    /**
     * The first fully visible position is saved before anything changes. The new layout is stored
     * in the view model before setRecyclerLayout reads it through isGrid. The adapter is attached
     * again so rows are laid out in the new style, and the list then scrolls back to the saved
     * position.
     */
    private fun toggleRecyclerLayout() {
        val lastVisibleItemPosition = getLayoutManager()?.findFirstCompletelyVisibleItemPosition() ?: 0
        val mediaBrowserAdapter = getAdapter()
        viewModel.viewLayout = mediaBrowserAdapter.toggleViewLayout()
        setRecyclerLayout(mediaBrowserAdapter)
        binding.contentList.adapter = mediaBrowserAdapter
        binding.contentList.scrollToPosition(lastVisibleItemPosition)
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so one return type covers both layouts. The
     * cast chosen by isGrid must match the manager that is actually installed, which is why
     * viewModel.viewLayout is updated before setRecyclerLayout.
     */
    private fun getLayoutManager(): LinearLayoutManager? =
        (if (isGrid()) binding.contentList.layoutManager as GridLayoutManager? else binding.contentList.layoutManager as LinearLayoutManager?)

    /**
     * This is valid only after initRecycler has attached the adapter.
     */
    private fun getAdapter() = binding.contentList.adapter as MediaBrowserAdapter

    private fun isGrid() = viewModel.viewLayout == MediaBrowserAdapter.ViewLayout.GRID

    /**
     * Nothing happens if the activity is gone. Otherwise the result text and the fade-out are
     * posted to the UI thread, because the callers include observer callbacks.
     */
    private fun stopRefreshing(text: String) {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        runOnUiThread {
            binding.progressView.descriptionTextView.text = text
            UIViewUtility.animateViews(
                activity, R.anim.anim_zoom_fade_out, View.GONE, binding.progressView.root
            )
        }
    }

    /**
     * Touches views directly, so callers run it on the UI thread: from the scroll callback, from
     * the load-more button, or through runOnUiThread.
     */
    private fun startRefreshing() {
        binding.progressView.root.isVisible = true
        binding.progressView.descriptionTextView.text =
            getString(R.string.mediaBrowser_attachments_loadingText)
    }

    /**
     * Returns true only when a request was raised, and callers start the spinner only in that
     * case. The earliest stored message id is the point the server fetches from. In the
     * conversation case it goes inside the conversation model, and otherwise it goes in the
     * request data as "MessageId".
     */
    private fun onLoadEarlierClick(
        attemptNumber: Int,
        attachmentsDownloadedCount: Int
    ): Boolean {
        // A request is already in flight, so the call is ignored until one of the result handlers
        // clears the flag.
        if (isFetchingEarlierMessages) return false
        isFetchingEarlierMessages = true
        val containerId = getContainerId()
        val messageDataManager = MessageDataManager.getSharedInstance()
        val messageId = messageDataManager.getEarliestMessageId(containerId)
        // No earliest message is stored, so the call reports that no more messages exist, which
        // also clears the fetch flag.
        if (messageId < 0) {
            onEarlierMessagesNotAvailable()
            return false
        }
        val requestData = hashMapOf<String, Any>()
        requestData["AttemptNumber"] = attemptNumber
        // Each request asks for 60 messages. The result handler uses this count to report how many
        // messages were checked.
        requestData["MessageCount"] = 60
        requestData["MessagesDownloaded"] = attachmentsDownloadedCount
        val requestModel = RequestModel.Builder().setRequestData(requestData)
        if (containerId > 0) {
            val conversationDataManager = ConversationDataManager.getSharedInstance()
            val conversationModel = conversationDataManager.getConversationModel(containerId)
            // The conversation is no longer in the local store, so the request is dropped and the
            // spinner stops with a removal notice.
            if (conversationModel == null) {
                val text = getString(R.string.conversation_removedFrom_alertText)
                stopRefreshing(text)
                return false
            }
            conversationModel.fromMessageId = messageId
            conversationModel.messageOrderType = 1
            requestModel.setConversation(conversationModel)
        } else {
            requestData["MessageId"] = messageId
        }
        // The reply comes back through update() as EarlierMessagesUpdatedInDatabase,
        // EarlierMessagesNotAvailable or EarlierMessagesDownloadingFailed.
        GetEarlierMessageDataRequest.raise(requestModel.create())
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun onEarlierMessagesDownloaded(data: Any?) {
        isFetchingEarlierMessages = false
        // get downloaded count
        val requestModel = NotificationModel.getRequestModel(data)
        var messageId = 0L
        var attemptNumber = 1
        var messageCount = 30
        var attachmentsDownloadedCount = 0
        (requestModel.requestData as HashMap<*, *>?)?.apply {
            if (containsKey("MessageId")) messageId = get("MessageId") as Long
            if (containsKey("AttemptNumber")) attemptNumber = get("AttemptNumber") as Int
            if (containsKey("MessageCount")) messageCount = get("MessageCount") as Int
            if (containsKey("MessagesDownloaded")) attachmentsDownloadedCount = get("MessagesDownloaded") as Int
        }
        requestModel.firstConversationModel?.let { messageId = it.fromMessageId }
        // get new attachments
        val responseData = NotificationModel.getResponseData(data) as HashMap<String, ArrayList<MessageModel>>
        val messages = responseData[AppConstant.GetAPIKeys.MESSAGES.value]
        if (messages != null && messages.size > 0) {
            val messageDataManager = MessageDataManager.getSharedInstance()
            val newAttachments = messageDataManager.getOlderOrNewerAttachments(getContainerId(), messageId, true)
            // The running total carries the count from earlier attempts. For example, 4 earlier
            // attachments plus 3 new ones give 7.
            val attachmentsTotalDownloadedCount = attachmentsDownloadedCount + (newAttachments?.size ?: 0)
            runOnUiThread {
                // The adapter changes only on the UI thread, and the filter runs again only when
                // addMessages reports that something was added.
                if (getAdapter().addMessages(newAttachments)) filter()
            }
            // keep fetching (up to 3 attempts) until at least 10 attachments arrived
            if (attemptNumber < 3 && attachmentsTotalDownloadedCount < 10 &&
                onLoadEarlierClick(attemptNumber + 1, attachmentsTotalDownloadedCount)
            ) {
                // Another attempt is in flight, so the spinner stays up and no result text is
                // shown yet.
                runOnUiThread { startRefreshing() }
                return
            }
            val text = getString(
                R.string.mediaBrowser_downloadSuccess_toastText,
                attachmentsTotalDownloadedCount,
                attemptNumber * messageCount
            )
            stopRefreshing(text)
        } else {
            // An empty reply means no earlier messages came back, so the spinner stops with the
            // no-more-messages text.
            val text = getString(R.string.mediaBrowser_noMoreMessages_toastText)
            stopRefreshing(text)
        }
    }

    /**
     * Reached when no earliest message id exists or when the server reports none. The fetch flag
     * is cleared after the text is posted.
     */
    private fun onEarlierMessagesNotAvailable() {
        allMessagesDownloaded = true
        val text = getString(R.string.mediaBrowser_noMoreMessages_toastText)
        stopRefreshing(text)
        isFetchingEarlierMessages = false
    }

    /**
     * Clears the flag so that the next scroll to the bottom or the next tap on load more can try
     * again.
     */
    private fun onEarlierMessagesDownloadingFailed() {
        val text = getString(R.string.mediaBrowser_downloadFail_toastText)
        stopRefreshing(text)
        isFetchingEarlierMessages = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun onConversationsAvailable(data: Any?) {
        val conversationModels = (NotificationModel.getResponseData(data) as List<ConversationModel?>?) ?: return
        val containerId = getContainerId()
        // Inside one conversation, lists that do not contain it are ignored, and null entries
        // count as id 0. For example, container 42 with ids [7, 9] returns at once. With container
        // 0, every list is processed.
        if (containerId > 0 && conversationModels.none { (it?.conversationId ?: 0L) == containerId }) return
        val model: MessageModel? = getAdapter().getItem(0)
        if (model == null) {
            runOnUiThread {
                loadInitialMessages(getAdapter())
                reload()
            }
            return
        }
        val messageDataManager = MessageDataManager.getSharedInstance()
        val newMessages = messageDataManager.getOlderOrNewerAttachments(containerId, model.messageId, false)
        val lastVisibleItemPosition = getLayoutManager()?.findFirstCompletelyVisibleItemPosition() ?: 0
        runOnUiThread {
            if (getAdapter().prependMessages(newMessages)) {
                filter()
                binding.contentList.scrollToPosition(lastVisibleItemPosition)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onConversationsUpdated(data: Any?) {
        // Each id is put in the deleted list if the local store no longer has that conversation,
        // and in the updated list otherwise. If the open conversation was deleted, the activity
        // closes. Any updated id causes a full reload from the store. Only when every id was
        // deleted are their messages removed from the adapter in place.
        val conversationIds = (NotificationModel.getResponseData(data) as List<Long>?) ?: return
        val deletedIds = mutableListOf<Long>()
        val updatedIds = mutableListOf<Long>()
        conversationIds.forEach {
            val conversationDataManager = ConversationDataManager.getSharedInstance()
            val conversationModel = conversationDataManager.getConversationModel(it)
            if (conversationModel == null) {
                deletedIds.add(it)
            } else {
                updatedIds.add(it)
            }
        }
        val containerId = getContainerId()
        // The adapter's info dialog is closed before the activity finishes, so it is not left over
        // a closing window.
        if (containerId > 0 && deletedIds.contains(containerId)) {
            getAdapter().hideInfoDialog()
            activity?.finish()
            return
        }
        if (updatedIds.isNotEmpty()) {
            runOnUiThread {
                // The adapter content is replaced from the store, and reload() then applies the
                // current filter to it.
                loadInitialMessages(getAdapter()).also { reload() }
            }
            return
        }
        if (deletedIds.isNotEmpty()) {
            val lastVisibleItemPosition = getLayoutManager()?.findFirstCompletelyVisibleItemPosition() ?: 0
            runOnUiThread {
                if (getAdapter().removeConversationMessages(deletedIds)) {
                    filter()
                    binding.contentList.scrollToPosition(lastVisibleItemPosition)
                }
            }
        }
    }

    /**
     * Removes one deleted message. Inside one conversation, messages from other conversations are
     * ignored. If removeMessage reports a change, the list is filtered again and the position
     * restored.
     */
    private fun onMessageDeleteByUser(data: Any?) {
        val message = NotificationModel.getFirstMessage(data) ?: return
        val containerId = getContainerId()
        if (containerId > 0 && message.conversationId != containerId) return
        val lastVisibleItemPosition = getLayoutManager()?.findFirstCompletelyVisibleItemPosition() ?: 0
        runOnUiThread {
            if (getAdapter().removeMessage(message)) {
                filter()
                binding.contentList.scrollToPosition(lastVisibleItemPosition)
            }
        }
    }

    /**
     * Replaces the adapter's data with the stored attachments for the current container. A null
     * result becomes an empty list, so the adapter always gets a list.
     */
    private fun loadInitialMessages(adapter: MediaBrowserAdapter) {
        val containerId = getContainerId()
        val messageDataManager = MessageDataManager.getSharedInstance()
        val attachments = messageDataManager.getAttachments(containerId, 0)
        adapter.setInitialMessages(attachments ?: arrayListOf())
    }

    private fun clearFilters() {
        val checkedChipIds = binding.filterChipGroup.checkedChipIds
        // If no type chip is checked, All is checked, so All cannot end up unchecked with nothing
        // else selected. If All is checked, filter() then clears the type chips.
        if (checkedChipIds.isEmpty()) binding.allChip.isChecked = true
        filter()
    }

    private fun registerFilterChanged() {
        val checkedChipIds = binding.filterChipGroup.checkedChipIds
        // All follows whether any type chip is checked. Checking Images unchecks All, and
        // unchecking the last type chip checks All again.
        binding.allChip.isChecked = checkedChipIds.isEmpty()
        filter()
    }

    /**
     * Runs after each filter pass. With no items, the list and counts are hidden and the empty
     * state is shown, and its button starts the same earlier-messages load as scrolling. Otherwise
     * the counts text is set, but only while the fragment is attached and the activity is alive,
     * because this runs as a callback from the filter.
     */
    private fun setContentViewsAfterChange(mediaBrowserAdapter: MediaBrowserAdapter) {
        if (mediaBrowserAdapter.itemCount == 0) {
            binding.contentList.isVisible = false
            binding.countsTextView.isVisible = false
            binding.noContentGroup.isVisible = true
            binding.noContentLoadMoreButton.setOnClickListener { if (onLoadEarlierClick(1, 0)) startRefreshing() }
        } else {
            binding.contentList.isVisible = true
            binding.countsTextView.isVisible = true
            val allAttachmentsCount = mediaBrowserAdapter.getAllAttachmentsCount()
            val filteredAttachmentsCount = mediaBrowserAdapter.getFilteredAttachmentsCount()
            val activity = activity
            // For example, 12 shown out of 40 uses the filtered plural with (12, 40). When all 40
            // are shown, it uses the count plural with 40. Both pick the plural form by the total.
            if (filteredAttachmentsCount != allAttachmentsCount) {
                if (isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    binding.countsTextView.text = activity.resources.getQuantityString(
                        R.plurals.mediaBrowser_filteredCount_text,
                        allAttachmentsCount,
                        filteredAttachmentsCount,
                        allAttachmentsCount
                    )
                }
            } else {
                if (isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    binding.countsTextView.text = activity.resources.getQuantityString(
                        R.plurals.mediaBrowser_count_text,
                        allAttachmentsCount,
                        allAttachmentsCount
                    )
                }
            }
            binding.noContentGroup.isVisible = false
        }
    }

    @Suppress("DEPRECATION")
    private fun getMediaBrowserFilter(): MediaBrowserFilter {
        val checkedChipIds = binding.filterChipGroup.checkedChipIds
        val filterArray = arrayListOf<FilterChips>()
        checkedChipIds.forEach {
            when (it) {
                R.id.images_chip -> FilterChips.Images
                R.id.videos_chip -> FilterChips.Videos
                R.id.audio_chip -> FilterChips.Audio
                R.id.pdfs_chip -> FilterChips.Pdfs
                R.id.docs_chip -> FilterChips.Docs
                R.id.location_chip -> FilterChips.Location
                R.id.presentations_chip -> FilterChips.Presentations
                R.id.spreadsheet_chip -> FilterChips.Spreadsheets
                else -> null
            }?.let { filterArray.add(it) }
        }
        return MediaBrowserFilter(
            viewModel.queryText,
            filterArray
        )
    }

    /**
     * Looks up the attachment's conversation and saves nothing if that conversation no longer
     * exists.
     */
    override fun saveDownloadedFile(messageModel: MessageModel, destinationPath: String) {
        val containerModel = getContainer(messageModel) ?: return
        AttachmentUtility.saveDownloadedFile(containerModel, messageModel, destinationPath)
    }

    /**
     * Updates download progress in place. It checks only the visible rows, skips header rows of
     * view type 0, and updates the first holder whose message has the same id. Rows that are off
     * screen pick up the state when they are bound again.
     */
    override fun updateView(messageModel: MessageModel, downloadType: Int, downloadProgress: Int) {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val layoutManager = getLayoutManager() ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (getAdapter().getItemViewType(index) != 0) {
                val viewHolder = binding.contentList.findViewHolderForAdapterPosition(index)
                if (viewHolder is MediaBrowserAdapter.MediaBrowserViewHolder) {
                    val message = viewHolder.message
                    if (message != null && message.messageId == messageModel.messageId) {
                        viewHolder.updateView(messageModel)
                        break
                    }
                }
            }
        }
    }

    /**
     * Participants are loaded only for conversations with an empty title. Titled conversations are
     * returned as stored, and an unknown id returns null.
     */
    private fun getContainer(message: MessageModel): ConversationModel? {
        val conversationDataManager = ConversationDataManager.getSharedInstance()
        val conversation = conversationDataManager.getConversationModel(message.conversationId)
        if (conversation != null) {
            val conversationTitle = conversation.conversationTitle
            if (TextUtils.isEmpty(conversationTitle)) {
                val participantDataManager = ParticipantDataManager.getSharedInstance()
                conversation.setParticipants(participantDataManager.getParticipants(conversation.conversationId, false))
            }
        }
        return conversation
    }

    /**
     * Registers the fragment for every observable that update() handles. deleteObservers must
     * remove this same set.
     */
    override fun addObservers() {
        EarlierMessagesUpdatedInDatabase.addObserver(this)
        EarlierMessagesNotAvailable.addObserver(this)
        EarlierMessagesDownloadingFailed.addObserver(this)
        ConversationsAvailable.addObserver(this)
        ConversationsUpdated.addObserver(this)
        MessageDeleteByUser.addObserver(this)
    }

    /**
     * Must mirror addObservers so that no observable keeps a reference to this fragment.
     */
    override fun deleteObservers() {
        EarlierMessagesUpdatedInDatabase.deleteObserver(this)
        EarlierMessagesNotAvailable.deleteObserver(this)
        EarlierMessagesDownloadingFailed.deleteObserver(this)
        ConversationsAvailable.deleteObserver(this)
        ConversationsUpdated.deleteObserver(this)
        MessageDeleteByUser.deleteObserver(this)
    }

    /**
     * Returns the given model unchanged, without looking at downloadType.
     */
    override fun updateMessage(updatedMessageModel: MessageModel, downloadType: Int) = updatedMessageModel

    /**
     * Hands the request to the DownloadHelper created in onCreateView. Progress comes back through
     * updateView.
     */
    override fun downloadThumbnail(message: MessageModel) {
        downloadHelper.downloadThumbnail(message)
    }

    override fun downloadMapThumbnail(message: MessageModel) {
        downloadHelper.downloadMapThumbnail(message)
    }

    /**
     * Does nothing if the activity is gone. It expects the host to be an NSBaseActivity. The auto
     * and manual paths use different permission-check helpers, and both start the download only
     * from their callback.
     */
    override fun downloadAttachment(message: MessageModel, isAutoDownload: Boolean) {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val baseActivity = activity as NSBaseActivity
        if (isAutoDownload) {
            AttachmentUtility.startAutoDownloadAttachmentWithPermissionCheck(baseActivity) { downloadHelper.downloadAttachment(message) }
        } else {
            AttachmentUtility.startDownloadAttachmentWithPermissionCheck(baseActivity) { downloadHelper.downloadAttachment(message) }
        }
    }

    /**
     * The title is the plural count. At 5 or more, that text is wrapped in the selectedMax string.
     * For example, 3 shows only the plural, while 5 shows the max text with "5 selected" inside
     * it.
     */
    private fun setSelectionTitle(selectionSize: Int) {
        var quantityString =
            resources.getQuantityString(R.plurals.mediaBrowser_selected_text, selectionSize, selectionSize)
        if (selectionSize >= 5) {
            quantityString =
                resources.getString(R.string.mediaBrowser_selectedMax_text, quantityString)
        }
        actionMode?.title = quantityString
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Fills the bar with the selection menu, which holds the share item.
        mode!!.menuInflater.inflate(R.menu.menu_media_browser_selection, menu)
        return true
    }

    /**
     * The menu does not change once created, so there is nothing to prepare.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return true
    }

    /**
     * Share acts on the current selection and keeps the action mode open. Every item click reports
     * as handled.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.itemId == R.id.share_menu_item) {
            val selection = tracker.selection
            shareSelectedFiles(selection)
        }
        return true
    }

    /**
     * Retrieves the list of selected items and shares
     * those items if they are shareable
     */
    private fun shareSelectedFiles(selection: Selection<Long>) {
        val shareFilesList = arrayListOf<File>()
        // Each selection key is used as a message id. Only messages that pass isMessageShareable
        // get a file path, and the rest are skipped.
        selection.forEach { messageId ->
            val messageModel = getAdapter().getMessageById(messageId)
            if (AttachmentUtility.isMessageShareable(messageModel)) {
                val filePath = AttachmentUtility.getAttachmentFilePath(messageModel!!)!!
                val file = File(filePath)
                shareFilesList.add(file)
            }
        }
        // When nothing is shareable, the skip is logged and no share intent starts.
        if (shareFilesList.isEmpty()) {
            NetsfereLog.w(TAG, "shareSelectedFiles: no files to share", false)
            return
        }
        SystemUtility.startSendMultipleFilesIntent(requireContext(), shareFilesList)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Ending the action mode, for example with the back arrow, also clears the selection.
        // Dropping the reference lets the next selection start a new mode.
        tracker.clearSelection()
        if (actionMode != null) actionMode = null
    }
}
