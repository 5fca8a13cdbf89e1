/*
 * Shows the user's broadcast channels as a list, rebuilt from notifications it observes and
 * filtered by the selected tab (all, unread or emergency). ChannelsAvailable supplies the full
 * list, and reload narrows it by tab before reloadConversations attaches it to the RecyclerView on
 * the UI thread. A non-empty search query runs a global search on a background thread and swaps a
 * GlobalSearchExpandableAdapter onto the same RecyclerView; clearing the query detaches it so the
 * conversation adapter is rebuilt. Long presses open a contextual action mode for bulk operations
 * on selected rows. Download callbacks refresh the progress of matching search-result rows.
 */
package com.fenvidor.netsfere.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.Analytics.Events.ChannelEvents;
import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ConversationAdapter;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.FragmentMainBroadcastLayoutBinding;
import com.fenvidor.netsfere.globalSearch.GlobalSearchExpandableAdapter;
import com.fenvidor.netsfere.globalSearch.GlobalSearchItemClickListener;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadHelper;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadQueue;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.SearchListModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ChannelsAvailable;
import com.fenvidor.netsfere.observer.ChannelsScreenLoaded;
import com.fenvidor.netsfere.observer.MarkConversationAsReadResponseDownloaded;
import com.fenvidor.netsfere.observer.MarkMultipleConversationAsReadFailed;
import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Serves several roles at once: row click and selection listener for ConversationAdapter, callback
 * for the contextual action bar, click listener for global search results, and listener for
 * attachment download progress.
 */
public class BroadcastChannelFragment extends MainActivityFragment implements ConversationAdapter.ConversationInterfaceListener,
        ActionMode.Callback, GlobalSearchItemClickListener, GlobalSearchExpandableAdapter.GlobalSearchExpandableAdapterListener,
        DownloadQueue.DownloadQueueListener{

    /**
     * Holds the dialog returned by the leave and export-to-email actions, so that onDestroy can
     * dismiss it if it is still open.
     */
    private AlertDialog alertDialog;
    /**
     * Set in onCreateView and nulled in onDestroy; lambdas posted to the UI thread check getView()
     * before touching it.
     */
    private FragmentMainBroadcastLayoutBinding binding;

    /**
     * Set only while the attached adapter is a ConversationAdapter; reloadConversations sets it to
     * null while the search adapter is attached.
     */
    private ConversationAdapter conversationAdapter;
    /**
     * The tab-filtered list last passed to reloadConversations; select-all uses it, so only rows
     * of the current tab get selected.
     */
    private List currentConversations;

    /**
     * Full unfiltered list from the last ChannelsAvailable notification; while it is null, reload
     * does nothing.
     */
    private List conversationModels;
    /**
     * True once the stored sequence number is positive; an empty list then shows the empty text
     * instead of keeping the loader spinning.
     */
    private boolean loadingCompleted = false;
    private int previousLength = 0;
    /**
     * Trimmed current query; showSearchResult compares it with each result's query so that results
     * from an older search are dropped.
     */
    private String searchedText = "";
    private boolean isSearch = false;
    private GlobalSearchExpandableAdapter globalSearchExpandableAdapter;
    /**
     * Non-null while the contextual action bar is shown; during that time row clicks toggle
     * selection instead of opening a conversation.
     */
    private ActionMode mActionMode;

    /**
     * Built in onCreateView with this fragment as its DownloadQueueListener.
     */
    private DownloadHelper downloadHelper;

    public BroadcastChannelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainBroadcastLayoutBinding.inflate(inflater, container, false);
        // Entering this screen resets any stored global search state and the back-to-chat flag;
        // after recreation the saved global search is kept so it is reapplied.
        if (savedInstanceState == null) {
            SharedPreferenceManager.getSharedInstance().clearGlobalSearch();
        }
        SharedPreferenceManager.getSharedInstance().setIsBackToChat(false);
        downloadHelper = new DownloadHelper(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader shown here stays visible until showConversationList gets a non-empty list or
        // loading is marked complete.
        ChannelsScreenLoaded.INSTANCE.raise();
        showLoader(true);
        ChannelEvents.VIEW_CHANNEL viewChannel = new ChannelEvents.VIEW_CHANNEL(ChannelEvents.VIEW_CHANNEL.EVENT_ORIGIN.FROM_CHANNELS_SCREEN);
        GoogleAnalyticsManager.getInstance().trackEvent(viewChannel);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ChannelsAvailable) {
            onChannelsAvailable(data);
        } else if (observable instanceof ChangeConversationStatusRequestSucceeded) {
            onChangeConversationStatusRequestSucceeded(data);
        } else if (observable instanceof MarkConversationAsReadResponseDownloaded) {
            onMarkConversationAsReadResponseDownloaded(data);
        } else if (observable instanceof MarkMultipleConversationAsReadFailed) {
            onMarkMultipleConversationAsReadFailed();
        } else if (observable instanceof TimeZoneChangedObservable) {
            reload();
        }
    }

    @Override
    public CharSequence getQueryHint(int position) {
        // Position 0 (no filter) uses the plain hint; any other position puts that entry of the
        // filter-name array into the hint, e.g. position 2 uses the third name. The isAdded check
        // comes before getResources.
        String result = getString(R.string.broadcast_search_hint);
        if (!isAdded()) return result;
        if (position > 0) {
            CharSequence filterName = getResources().getTextArray(getListFilterNameArrayRes())[position];
            return getString(R.string.broadcast_searchFiltered_hint, filterName);
        }
        return result;
    }

    @Override
    public void onConversationItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        ConversationModel conversationModel = conversationAdapter.getItem(position);
        onConversationClicked((ConversationAdapter.ConversationViewHolder) holder, v, conversationModel);
    }

    @Override
    public void onConversationItemLongClick(RecyclerView.ViewHolder holder, View v, int position) {
        // A long press starts or extends a selection; toggleSelection opens the action bar when
        // the first row is selected.
        if (conversationAdapter == null) return;
        ConversationModel conversationModel = conversationAdapter.getItem(position);
        toggleSelection(conversationModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the search flag when the app comes back to this screen while a global search
        // view was stored.
        if (SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
            isSearch = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while a global search view is shown records the back-to-chat flag;
        // onCreateView resets it to false.
        if (SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
            SharedPreferenceManager.getSharedInstance().setIsBackToChat(true);
        }
    }

    @Override
    protected void reload() {
        if (conversationModels == null) return;

        int currentSelectedIndex = getListFilterSelectedPosition();
        switch (currentSelectedIndex) {
            case 0:
                listNewestConversations();
                break;
            case 1:
                listUnreadConversations();
                break;
            case 2:
                listEmergencyChannels();
                break;
        }
        finishActionMode();
    }

    private void listEmergencyChannels() {
        List channels = ChatUtils.getEmergencyChannels(conversationModels);
        reloadConversations(channels);
    }

    private void listNewestConversations() {
        reloadConversations(conversationModels);
    }

    private void listUnreadConversations() {
        // Narrows the full list to containers with unread messages, using the two flags exactly as
        // given.
        List unReadMessageRooms = UnreadHelper.INSTANCE.getContainersWithUnreadMessages(conversationModels, false, true);
        reloadConversations(unReadMessageRooms);
    }

    private void onChannelsAvailable(Object data) {
        // Computed before showConversationList so that an empty list is judged with the current
        // loading state.
        loadingCompleted = SharedPreferenceManager.getSharedInstance().getSeqNumber() > 0;
        // A null payload leaves the previous list and the views as they are.
        conversationModels = (List) NotificationModel.getResponseData(data);
        if (conversationModels != null) {
            int conversationCount = conversationModels.size();
            // Updates visibility for the full count first; reload then calls showConversationList
            // again with the tab-filtered count.
            showConversationList(conversationCount);
            reload();
        }
    }

    private void onChangeConversationStatusRequestSucceeded(Object data) {
        // Copies the new favorite and muted flags into the held model, so that reload shows them
        // without waiting for a full channel list. If no held model has that id, it still reloads.
        ConversationModel receivedConversation = NotificationModel.getFirstConversation(data);
        ConversationModel selectedConversation = getSelectedConversationModel(receivedConversation.conversationId);
        if (selectedConversation != null) {
            selectedConversation.favorite = receivedConversation.favorite;
            selectedConversation.muted = receivedConversation.muted;
        }

        reload();
    }

    private void onMarkConversationAsReadResponseDownloaded(Object data) {
        // Copies the last read message id into the held model, so that the unread tab and read
        // colors change on the following reload.
        ConversationModel receivedConversation = NotificationModel.getFirstConversation(data);
        ConversationModel selectedConversation = getSelectedConversationModel(receivedConversation.conversationId);
        if (selectedConversation != null) {
            selectedConversation.lastReadMessageIdBySelf = receivedConversation.lastReadMessageIdBySelf;
        }

        reload();
    }

    private void onMarkMultipleConversationAsReadFailed() {
        // Only an info dialog is shown; the list and the selection stay as they are.
        String message = getString(R.string.conversation_markRead_failed_error);
        DialogUtility.showInfoMessage(requireContext(), message);
    }

    /**
     * Linear scan by conversation id; returns the first match, or null when the list is not loaded
     * or has no such id.
     */
    private ConversationModel getSelectedConversationModel(long conversationId) {
        if (conversationModels == null) {
            return null;
        }

        for (int i = 0; i < conversationModels.size(); ++i) {
            ConversationModel conversationModel = (ConversationModel) conversationModels.get(i);
            if (conversationModel.conversationId == conversationId) {
                return conversationModel;
            }
        }

        return null;
    }

    private void showConversationList(int conversationCount) {
        // Returns when the host is gone or finishing; view changes are posted to the UI thread, so
        // callers do not have to be on it.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (getView() == null) return;

            View emptyListText = binding.emptyListText;
            // Three cases: a non-empty list hides the loader and shows the list; an empty list
            // after loading is complete shows the empty text; an empty list before that changes
            // nothing, so the loader keeps spinning.
            if (conversationCount > 0) {
                showLoader(false);
                emptyListText.setVisibility(View.GONE);
                binding.channelsList.setVisibility(View.VISIBLE);
            } else if (loadingCompleted) {
                showLoader(false);
                emptyListText.setVisibility(View.VISIBLE);
                binding.channelsList.setVisibility(View.VISIBLE);
            }
        });
    }

    private void reloadConversations(List conversations) {
        // Stored before the host checks, so select-all uses the latest filtered list even if the
        // views were not updated.
        currentConversations = conversations;

        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A null filter result returns without touching the views.
        if (currentConversations == null) {
            return;
        }

        showConversationList(currentConversations.size());

        activity.runOnUiThread(() -> {
            if (getView() == null) return;

            // The attached adapter decides the path. While search results are shown, the filtered
            // list is not applied and the results stay. An existing conversation adapter receives
            // the new list and the list for its selected items. With no adapter at all, a new one
            // is built.
            RecyclerView.Adapter adapter = binding.channelsList.getAdapter();
            conversationAdapter = adapter instanceof ConversationAdapter ? (ConversationAdapter) adapter : null;
            globalSearchExpandableAdapter = adapter instanceof GlobalSearchExpandableAdapter ? (GlobalSearchExpandableAdapter) adapter : null;

            if (globalSearchExpandableAdapter != null) {
                binding.channelsList.setAdapter(globalSearchExpandableAdapter);
                binding.channelsList.setVisibility(View.VISIBLE);
                binding.emptyListText.setVisibility(View.GONE);
            } else if (conversationAdapter != null) {
                conversationAdapter.setConversationList(conversations);
                conversationAdapter.updateSelectedItems(currentConversations);
            } else {
                // Reached on first load and after performSearch detached the search adapter for an
                // empty query.
                initializeRecyclerView(binding.channelsList, conversations);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeRecyclerView(RecyclerView recyclerView, List<ConversationModel> conversations) {
        // Rows report clicks and long presses to this fragment through the listener set on the
        // next line.
        conversationAdapter = new ConversationAdapter(getContext(), conversations);
        conversationAdapter.setOnConversationInterfaceListener(this);
        recyclerView.setAdapter(conversationAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Returning false lets scrolling and row clicks carry on after the keyboard is hidden.
        recyclerView.setOnTouchListener((view, event) -> {
            UIViewUtility.hideSoftKeyboard(getActivity(), view.getWindowToken());
            return false;
        });

        UIViewUtility.addRowDivider(getContext(), recyclerView, R.id.avatar_layout);
    }

    @Override
    protected void performSearch(String searchedText) {
        // A null query is ignored; a query of only whitespace trims to empty and counts as
        // cleared.
        if (searchedText == null) return;

        this.searchedText = searchedText.trim();
        // Clearing the query clears and detaches the search adapter, so reloadConversations finds
        // no adapter and builds a new ConversationAdapter for the current tab.
        if (this.searchedText.isEmpty()) {
            if (globalSearchExpandableAdapter != null) {
                globalSearchExpandableAdapter.clearData();
                globalSearchExpandableAdapter = null;
                binding.channelsList.setAdapter(null);
            }
            reload();
        } else {
            performGlobalSearchInAThread();
        }
    }

    private void performGlobalSearchInAThread() {
        if (getContext() == null) {
            return;
        }

        showLoader(true);
        // The search runs off the UI thread; the pair it returns carries the query it used, which
        // showSearchResult checks. For example, if "ab" then "abc" are typed and the "ab" search
        // finishes last, its results are dropped.
        Thread th = new Thread(() -> {
            final Pair searchResult = performGlobalSearch(searchedText.trim());
            runOnUiThread(() -> showSearchResult(searchResult));
        });
        th.start();
    }

    private void onConversationClicked(ConversationAdapter.ConversationViewHolder holder,
                                       View view,
                                       ConversationModel conversation) {
        // Order matters: an open action mode takes precedence; a conversation that cannot be
        // decrypted opens its details; otherwise the row is shown as read and the chat is opened.
        if (mActionMode != null) {
            toggleSelection(conversation);
            return;
        }
        if (!conversation.canDecrypt()) {
            RedirectUtility.startConversationDetailsActivity(getActivity(), conversation.conversationId);
            return;
        }

        holder.updateMessageReadColors(view.getContext(), false);
        RedirectUtility.startChatFragmentActivity(getActivity(), conversation);
    }

    @Override
    protected void addObservers() {
        // Must stay in step with deleteObservers, which removes these same five sources.
        ChannelsAvailable.INSTANCE.addObserver(this);
        ChangeConversationStatusRequestSucceeded.INSTANCE.addObserver(this);
        MarkConversationAsReadResponseDownloaded.INSTANCE.addObserver(this);
        MarkMultipleConversationAsReadFailed.INSTANCE.addObserver(this);
        TimeZoneChangedObservable.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        ChannelsAvailable.INSTANCE.deleteObserver(this);
        ChangeConversationStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        MarkConversationAsReadResponseDownloaded.INSTANCE.deleteObserver(this);
        MarkMultipleConversationAsReadFailed.INSTANCE.deleteObserver(this);
        TimeZoneChangedObservable.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the emergency filter flag reset before super.onDestroy; the
        // binding is dropped last.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        AppDelegate.setEmergencyFilterSelected = false;
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onDestroyView() {
        // Finishing the action mode first lets onDestroyActionMode clear the adapter's selection
        // while the views still exist.
        finishActionMode();
        super.onDestroyView();
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate the menu for the CAB
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_bulk_conversation_operation, menu);
        return true;
    }

    // Called each time the action mode is shown. Always called after onCreateActionMode, but
    // may be called multiple times if the mode is invalidated.
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // The menu is prepared from the selected items and the total row count; when that fails
        // the mode is closed, though true is still returned.
        boolean isActionModePrepared = ChatUtils.prepareBulkContainerMenu(
                requireContext(),
                menu,
                conversationAdapter.getSelectedIds(),
                conversationAdapter.getItemCount());
        if (!isActionModePrepared) {
            finishActionMode();
        }
        return true;
    }

    // Called when the user selects a contextual menu item
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // Every action depends on a first selected conversation; when there is none, an error is
        // shown and the mode closes.
        ConversationModel selectedConversation
                = conversationAdapter.getFirstSelectedConversation();
        if (selectedConversation == null) {
            DialogUtility.showInfoMessage(requireContext(), getString(R.string.conversation_not_found_error));
            finishActionMode();
            return true;
        }

        switch (menuItem.getItemId()) {
            // Favorite, mute, leave, email and shortcut act only on the first selected
            // conversation; mark read and mark unread use the whole selection.
            case R.id.menu_favorite:
                ChatUtils.toggleFavorite(requireContext(), selectedConversation);
                finishActionMode();
                return true;

            case R.id.menu_mute:
                ChatUtils.toggleMute(requireContext(), selectedConversation);
                finishActionMode();
                return true;

            case R.id.menu_markread:
                Map<Long, ConversationModel> selectedIds = conversationAdapter.getSelectedIds();
                ChatUtils.markReadMultiple(requireContext(), selectedIds);
                finishActionMode();
                return true;

            case R.id.menu_markunread:
                selectedIds = conversationAdapter.getSelectedIds();
                ChatUtils.INSTANCE.markUnreadMultiple(selectedIds);

                finishActionMode();
                return true;


            case R.id.menu_leave:
                // The dialog is kept so onDestroy can dismiss it.
                alertDialog = ChatUtils.leaveConversation(requireContext(), selectedConversation);
                finishActionMode();
                return true;

            case R.id.menu_email:
                alertDialog = ChatUtils.exportToEmail(requireContext(), selectedConversation);
                finishActionMode();
                return true;

            case R.id.menu_select_all:
                // Selects every row of the current tab and keeps the mode open; setMenuActionMode
                // refreshes the count in the title.
                conversationAdapter.selectAll(currentConversations);
                setMenuActionMode();
                return true;

            case R.id.menu_deselect_all:
                // With nothing selected, setMenuActionMode closes the mode.
                conversationAdapter.deselectAll();
                setMenuActionMode();
                return true;

            case R.id.menu_shortcut:
                ConversationModel conversationModel
                        = conversationAdapter.getFirstSelectedConversation();

                ChatUtils.createShortcut(requireContext(), conversationModel);
                finishActionMode();
                return true;

            default:
                break;
        }
        return true;
    }

    // Called when the user exits the action mode
    public void onDestroyActionMode(ActionMode actionMode) {
        // The field is cleared first, so later finishActionMode calls do nothing; the adapter then
        // drops its selection highlights.
        if (mActionMode != null) {
            mActionMode = null;
            if (conversationAdapter != null) {
                conversationAdapter.removeSelection();
            }
        }
    }

    private void toggleSelection(ConversationModel conversationModel) {
        // Each toggle recounts the selection, opening, retitling or closing the action bar.
        conversationAdapter.toggleSelection(conversationModel);
        setMenuActionMode();
    }

    private void setMenuActionMode() {
        // The first selected row opens the action bar; startSupportActionMode can return null,
        // hence the check before the title is set. With 3 selected, the plural resource gets 3 as
        // both quantity and argument.
        int selectedItems = conversationAdapter.getSelectedCount();
        if (selectedItems > 0) {
            if (mActionMode == null)
                mActionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(this);

            if (mActionMode != null) {
                String strSelected = getResources().getQuantityString(R.plurals.call_selected_text, selectedItems, selectedItems);
                mActionMode.setTitle(strSelected);
            }
        } else {
            finishActionMode();
        }
    }

    private void showSearchResult(Pair searchResult) {
        // A null pair or a null result list shows the no-result state; a result whose query no
        // longer matches the current one is dropped without touching the views.
        if (searchResult == null) {
            showNoResult();
        } else {
            String searchedText = (String) searchResult.first;
            if (!searchedText.equals(this.searchedText)) {
                return;
            }
            ArrayList searchList = (ArrayList) searchResult.second;
            if (searchList == null) {
                showNoResult();
            } else {
                showFoundResults(searchList);
            }
        }
    }

    private void showFoundResults(ArrayList searchList) {
        showLoader(false);
        // The screen size is handed to the search adapter together with the results and the query.
        Size ratio = UIViewUtility.getScreenSize(getActivity(), true);

        globalSearchExpandableAdapter = new GlobalSearchExpandableAdapter(this, this, getContext(), searchList, searchedText, ratio);
        binding.channelsList.setAdapter(globalSearchExpandableAdapter);
        binding.channelsList.setVisibility(View.VISIBLE);

        binding.emptyListText.setVisibility(View.GONE);

        // Replaces the touch listener set for the conversation list: it also shows the bottom bar
        // again, and the cast requires the host to be a MainDrawerActivity.
        binding.channelsList.setOnTouchListener((view, event) -> {
            UIViewUtility.hideSoftKeyboard(getActivity(), view.getWindowToken());
            MainDrawerActivity activity = (MainDrawerActivity) getActivity();
            if (activity != null) {
                activity.setBottomBarVisibility(true);
            }
            return false;
        });
    }

    private void showNoResult() {
        showLoader(false);
        // Puts the no-result message into the same text view that serves as the empty-list text,
        // and hides the list.
        binding.emptyListText.setText(getString(R.string.no_global_search_result));
        binding.emptyListText.setVisibility(View.VISIBLE);
        binding.channelsList.setVisibility(View.GONE);
    }

    @Override
    public int getListFilterNameArrayRes() {
        return R.array.channels_tab_filters;
    }

    @Override
    public void onItemClickListener(SearchListModel searchListModel) {
        // Opens the chat at the matched message id, passing the query along; the global highlight
        // flag is set to false before.
        AppConstant.clearHighlight = false;
        RedirectUtility.startChatFragmentActivity(getActivity(), searchListModel.getConversationId(), searchListModel.getId(), searchedText);
    }

    @Override
    public MessageModel updateMessage(MessageModel message, int position) {
        return message;
    }

    private void finishActionMode() {
        // finish() leads to onDestroyActionMode, which clears the field and the selection.
        if (mActionMode == null) return;
        mActionMode.finish();
    }

    @Override
    public void downloadThumbnail(MessageModel message) {
        // Handed to the helper created in onCreateView.
        downloadHelper.downloadThumbnail(message);
    }

    @Override
    public void saveDownloadedFile(MessageModel message, String convertedAbsolutePath) {
        // Without a matching conversation the downloaded file is not saved.
        ConversationModel container = getContainer(message);
        if (container == null) return;

        AttachmentUtility.saveDownloadedFile(container, message, convertedAbsolutePath);
    }

    private ConversationModel getContainer(MessageModel message) {
        ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
        ConversationModel conversationModel = conversationDataManager.getConversationModel(message.conversationId);
        // For a conversation with an empty title, its participants are loaded onto the model
        // before saving.
        if (conversationModel != null && TextUtils.isEmpty(conversationModel.conversationTitle)) {
            ParticipantDataManager participantDataManager = ParticipantDataManager.getSharedInstance();
            conversationModel.setParticipants(participantDataManager.getParticipants(conversationModel.conversationId, false));
        }
        return conversationModel;
    }

    /**
     * Returns the attached adapter only if it is one of the two types this screen uses, otherwise
     * null.
     */
    private RecyclerView.Adapter getAdapter() {
        RecyclerView.Adapter adapter = binding.channelsList.getAdapter();
        if (adapter instanceof GlobalSearchExpandableAdapter) {
            return adapter;
        } else if (adapter instanceof ConversationAdapter) {
            return adapter;
        }
        return null;
    }

    @Override
    public void updateView(MessageModel message, int percentage, int id) {
        final Activity activity = getActivity();
        // Progress can arrive after the host has gone, so it stops when the activity is missing,
        // finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        // initializeRecyclerView installs a LinearLayoutManager; without one nothing is visible to
        // update.
        LinearLayoutManager llManager = (LinearLayoutManager) binding.channelsList.getLayoutManager();
        if (llManager ==  null) return;

        int firstVisiblePosition = llManager.findFirstVisibleItemPosition();
        int lastinlistview = llManager.findLastVisibleItemPosition();

        // Walks only the rows that are visible, checks those of view type 0, and updates the first
        // search-result child whose message id matches the downloaded message; rows that are off
        // screen are left alone.
        while (firstVisiblePosition <= lastinlistview) {
            if (getAdapter().getItemViewType(firstVisiblePosition) == 0) {
                RecyclerView.ViewHolder holder = binding.channelsList.findViewHolderForAdapterPosition(firstVisiblePosition);
                if (holder instanceof GlobalSearchExpandableAdapter.ChildViewHolder) {
                    GlobalSearchExpandableAdapter.ChildViewHolder globalSearchHolder = (GlobalSearchExpandableAdapter.ChildViewHolder) holder;
                    MessageModel messageModel = globalSearchHolder.getMessage();
                    if (messageModel != null && messageModel.messageId == message.messageId) {
                        globalSearchHolder.updateView(message);
                        break;
                    }
                }
            }
            firstVisiblePosition++;
        }
    }

}
