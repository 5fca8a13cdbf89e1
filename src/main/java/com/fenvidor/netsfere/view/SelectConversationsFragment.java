/*
 * Lets the user pick conversations to receive an inbound share, a forwarded message, or a secure
 * meet link, and then sends to them. The hosting activity's intent sets the mode through its
 * "SendType" extra, which is stored as flags in the view model. Conversations are fetched
 * asynchronously into conversationModels, narrowed by the selected filter tab into
 * currentConversations, optionally narrowed again by the search query, and handed to the adapter.
 * Row taps toggle ids in selectedConversations under per-mode limits, and the bottom bar reflects
 * the count. The send button routes to forwardMessage or shareMessage, which dispatch per selected
 * id and then finish the activity, while observer notifications refresh the list or prune the
 * selection.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.Analytics.Events.MessageEvents;
import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ConversationAdapter;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.FragmentSelectConversationBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ForwardedFromModel;
import com.fenvidor.netsfere.model.LocationDataModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.ChannelsAvailable;
import com.fenvidor.netsfere.observer.ConversationsAvailable;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.UserRemovedFromConversation;
import com.fenvidor.netsfere.service.PrepareAttachmentService;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SearchHelper;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.viewmodel.SelectConversationsViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;

public class SelectConversationsFragment extends MainActivityFragment implements Observer, ConversationAdapter.ConversationInterfaceListener {

    /**
     * Full fetched list; getSelectableContainers replaces its contents in place with clear and
     * addAll, so the same reference stays valid, and an empty list makes onViewCreated fetch with
     * the loader.
     */
    private List conversationModels;
    /**
     * Holds boxed conversation ids, so a second tap on the same row removes the id instead of
     * duplicating it.
     */
    private Set selectedConversations;
    /**
     * The list last passed to reloadConversations after tab filtering; search runs on a copy of
     * it, so a query only narrows the active tab.
     */
    private List currentConversations;
    /**
     * The host activity's intent; its extras drive the mode and the payload, and shareMessage
     * strips its action and the action-type extra once sent.
     */
    private Intent originalIntent;
    /**
     * Non-null only when the intent carried "ForwardMessageModel"; its presence applies the
     * five-conversation cap, and types 4 or 7 switch selection to a single conversation.
     */
    private MessageModel forwardedMessageModel;
    private SelectConversationsViewModel viewModel;
    private FragmentSelectConversationBinding binding;

    /**
     * Set after a share completes; onViewCreated checks it through endIfIntentHandled, so a
     * retained instance whose view is rebuilt closes the activity instead of offering the same
     * share again.
     */
    private boolean isIntentHandled = false;
    private ArrayList filesToDelete = null;
    private RecyclerView conversationList = null;
    private FloatingActionButton sendButton;
    private MenuItem clearMenuItem;
    private TextView convSelectedCountTextView;
    private TextView noConversationTextView;
    private View loadingView;

    /**
     * Collections are created here rather than in onViewCreated because, with
     * setRetainInstance(true), onCreate runs once per instance while the view can be rebuilt, so
     * the selection and fetched list survive rebuilds.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedConversations = new HashSet<>();
        conversationModels = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectConversationBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the launch-point and long-press flags live as long as the
        // fragment instance.
        viewModel = new ViewModelProvider(this).get(SelectConversationsViewModel.class);
        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(this);

        conversationList = binding.conversationList;
        sendButton = binding.actionSendFab;
        convSelectedCountTextView = binding.conversationSelected;
        noConversationTextView = binding.noConversations;
        loadingView = binding.loading;

        // Must be read before setViewModelLaunchPoint, which reads the mode and the forwarded
        // message from its extras.
        originalIntent = getActivity().getIntent();
        NetsfereLog.d("SelectConversations", DebugUtility.getIntentDebugString(originalIntent), false);
        setViewModelLaunchPoint();
        filesToDelete = new ArrayList<>();
        setFilteringViews();
        setRetainInstance(true);
        // Runs before any listener is attached, so an already-handled share closes the screen
        // before the user can interact again.
        endIfIntentHandled();
        setSendButtonClickListener();
        // With an empty selection this hides the count label and the send button; a selection kept
        // from a retained instance shows the plain count form instead.
        updateBottomBar(0);

        // First creation fetches with the loader; a rebuilt view reuses the cached list and only
        // reapplies the current tab filter.
        if (conversationModels.isEmpty()) {
            getSelectableContainers(true);
        } else {
            reload();
        }
    }

    /**
     * A missing or unknown "SendType" leaves all three flags false, and matching strings are
     * exclusive, so at most one flag is true.
     */
    private void setViewModelLaunchPoint() {
        forwardedMessageModel = originalIntent.getParcelableExtra("ForwardMessageModel");
        viewModel.setLaunchPointSecureMeet(
                originalIntent.getStringExtra("SendType") != null && originalIntent.getStringExtra("SendType").equals("secureMeet")
        );
        viewModel.setLaunchPointInboundShare(
                originalIntent.getStringExtra("SendType") != null && originalIntent.getStringExtra("SendType").equals("share")
        );
        viewModel.setLaunchPointInboundForward(
                originalIntent.getStringExtra("SendType") != null && originalIntent.getStringExtra("SendType").equals("forward")
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In secure meet mode a row tap shares the link directly (see SelectConversationsAdapter),
        // so no send button is shown.
        if (viewModel.isLaunchPointSecureMeet()) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
        String sharingText = originalIntent.getStringExtra("InboundSharingText");
        // Only forward and share launches without inline text request permissions; the result
        // callback here does nothing.
        if ((viewModel.isLaunchPointInboundForward() || viewModel.isLaunchPointInboundShare()) && sharingText == null) {
            requestAppPermissions(
                    new Permission.PermissionBuilder(requireContext(), 9, pr -> {})
                            .build()
            );
        }
        // Paired with deleteObservers in onDestroy.
        addObservers();
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        super.onCreateMenu(menu, inflater);
        // The clear action is shown only while something is selected; the null check covers a menu
        // without that item.
        inflater.inflate(R.menu.select_conversation_menu, menu);
        clearMenuItem = menu.findItem(R.id.clear_selected_conversation);
        if (clearMenuItem != null)
            clearMenuItem.setVisible(!selectedConversations.isEmpty());
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_selected_conversation:
                // After clearing, notifyDataSetChanged rebinds every row so onBindViewHolder
                // redraws the checkboxes from the now-empty set, and updateBottomBar(0) hides the
                // count and the send button.
                selectedConversations.clear();
                if (conversationList.getAdapter() != null)
                    conversationList.getAdapter().notifyDataSetChanged();
                item.setVisible(false);
                updateBottomBar(0);
                return true;
            case android.R.id.home:
                // Closes the screen without setting a result.
                getActivity().finish();
                return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton observables so they stop calling this fragment; dropping
        // the binding releases the view references.
        deleteObservers();
        binding = null;
    }

    @Override
    public CharSequence getQueryHint(int position) {
        // Taken from the application context so a hint is still returned when the fragment is not
        // attached and its own resources are unavailable.
        String queryGenericHint = AppDelegate.getAppContext().getString(R.string.conversations_search_hint);
        if (!isAdded()) return queryGenericHint;

        // Positions above zero embed that tab's name; position 1 inserts entry 1 of the
        // filter-name array into the filtered hint, while position 0 gets the generic hint.
        return (position > 0)
                ? this.getString(R.string.conversations_searchFiltered_hint, getResources().getTextArray(getListFilterNameArrayRes())[position])
                : queryGenericHint;
    }

    @Override
    protected void performSearch(final String query) {
        // Nothing fetched yet means nothing to search.
        if (conversationModels.isEmpty())
            return;

        // An empty query restores the unfiltered tab list through reload.
        if (TextUtils.isEmpty(query)) {
            reload();
            return;
        }
        // Null until reloadConversations has run once.
        if (currentConversations == null)
            return;
        // The search runs on a copy, and its results go to the adapter without replacing
        // currentConversations, so clearing the query brings back the whole tab.
        ArrayList filteredConversations = new ArrayList(currentConversations);
        List results = SearchHelper.searchConversations(filteredConversations, query);
        reloadFilteredConversations(results);
    }

    protected void reload() {
        // Positions 0, 1 and 2 are newest, unread and favorites; any other position leaves the
        // list as it is.
        int filter = getListFilterSelectedPosition();
        switch (filter) {
            case 0:
                listNewestConversations();
                break;
            case 1:
                listUnreadConversations();
                break;
            case 2:
                listFavoriteConversations();
                break;
        }
    }

    private void listNewestConversations() {
        reloadConversations(conversationModels);
    }

    private void listUnreadConversations() {
        // Derives the unread subset from the full fetched list, not from the current tab.
        List unreadConversations = UnreadHelper.INSTANCE.getContainersWithUnreadMessages(conversationModels, true, true);
        reloadConversations(unreadConversations);
    }

    private void listFavoriteConversations() {
        // Keeps only conversations whose favorite field is true; the cast depends on
        // CollectionUtils.select building an ArrayList.
        ArrayList favoriteConversations = (ArrayList) CollectionUtils.select(conversationModels,
                object -> ((ConversationModel) object).favorite);
        reloadConversations(favoriteConversations);
    }

    private void reloadConversations(final List conversations) {
        // Stored before the activity checks, so a later search uses this filter even if the screen
        // could not be updated now.
        this.currentConversations = conversations;
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        if (conversations == null)
            return;
        showConversationList(conversations.size());
        // Reload can be triggered from asynchronous fetch callbacks, so adapter work is posted to
        // the UI thread and skipped once the view is gone.
        activity.runOnUiThread(() -> {
            if (getView() == null) return;
            ConversationAdapter conversationAdapter = (ConversationAdapter) binding.conversationList.getAdapter();
            // The first load creates the adapter; later loads swap its list and reapply a
            // non-empty query, so a background refresh keeps the search; performSearch with a
            // non-empty query does not call back here, so this cannot loop.
            if (conversationAdapter == null) {
                initializeRecyclerView(binding.conversationList, conversations);
            } else {
                conversationAdapter.setConversationList(conversations);
                if (!getQueryText().isEmpty())
                    performSearch(getQueryText());
            }
        });
    }

    private void reloadFilteredConversations(List conversations) {
        // Unlike reloadConversations, this updates the adapter on the calling thread and does
        // nothing if the adapter does not exist yet.
        ConversationAdapter conversationAdapter = (ConversationAdapter) conversationList.getAdapter();
        showConversationList(conversations.size());
        if (conversationAdapter != null) {
            conversationAdapter.setConversationList(conversations);
        }
    }


    private void showConversationList(final int size) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(() -> {
            if (getView() == null) return;
            // Zero rows shows the empty-state text in place of the list.
            if (size == 0) {
                noConversationTextView.setVisibility(View.VISIBLE);
                conversationList.setVisibility(View.GONE);
            } else {
                noConversationTextView.setVisibility(View.GONE);
                conversationList.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initializeRecyclerView(RecyclerView recyclerView, List conversationModelArrayList) {
        // Uses the inner subclass so rows are bound according to the mode, with this fragment
        // receiving taps and long presses.
        ConversationAdapter adapter = new SelectConversationsAdapter(getContext(), conversationModelArrayList);
        adapter.setOnConversationInterfaceListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is positioned relative to each row's avatar_layout view.
        UIViewUtility.addRowDivider(getContext(), recyclerView, R.id.avatar_layout);
    }

    // Loads the conversations that can be selected on this screen
    protected void getSelectableContainers(final boolean showLoader) {
        // Refreshes triggered by observers pass false so the visible list is not replaced by the
        // loader.
        if (showLoader)
            showLoader(true);

        // Secure meet launches fetch a different conversation set from shares and forwards.
        if (viewModel.isLaunchPointSecureMeet()) {
            ChatUtils.getConversationsForSecureMeetAsync(this, serverConversationList -> {
                ArrayList tempConversations = serverConversationList;
                // A null result keeps the previous list, so a failed fetch does not blank the
                // screen; the reload still runs to reapply the filter.
                if (tempConversations != null) {
                    conversationModels.clear();
                    conversationModels.addAll(tempConversations);
                }
                if (showLoader)
                    showLoader(false);
                reload();
                // Returns Unit because the callback is a Kotlin function type.
                return Unit.INSTANCE;
            });
        } else {
            // The inbound-share flag is passed so the fetch can differ for shares and forwards.
            ChatUtils.getConversationsToShareAsync(viewModel.isLaunchPointInboundShare(), this, serverConversationList -> {
                ArrayList tempConversations = serverConversationList;
                if (tempConversations != null) {
                    conversationModels.clear();
                    conversationModels.addAll(tempConversations);
                }
                if (showLoader)
                    showLoader(false);
                reload();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        invalidateOptionsMenu();
        // The send button is hidden while the search field is open.
        sendButton.hide();
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // On collapse the send button reappears only when something is selected.
        if (!selectedConversations.isEmpty())
            sendButton.show();
        else
            sendButton.hide();
        return super.onMenuItemActionCollapse(item);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Dispatches on the notifying singleton; other observables are ignored.
        if (observable instanceof ConversationsAvailable) {
            onConversationsAvailable();
        } else if (observable instanceof ChannelsAvailable) {
            onChannelsAvailable();
        } else if (observable instanceof UserRemovedFromConversation) {
            onUserRemovedFromConversation(data);
        } else if (observable instanceof OptionsDataDownloaded) {
            onOptionsDataDownloaded();
        }
    }

    private void onConversationsAvailable() {
        // Both conversation and channel notifications refetch without the loader.
        getSelectableContainers(false);
    }

    private void onChannelsAvailable() {
        getSelectableContainers(false);
    }

    private void onUserRemovedFromConversation(Object data) {
        boolean hasChanged = false;
        // The payload is read as a list of conversation ids; each is removed from the selection
        // and hasChanged records whether any was there, e.g. ids [7, 9] with selection {9} leaves
        // {} and changed true.
        List<Long> convIds = (List<Long>) NotificationModel.getResponseData(data);
        for (long convId : convIds) {
            boolean wasRemoved = selectedConversations.remove(convId);
            hasChanged |= wasRemoved;
        }

        // Update the selected conversation details on screen
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        final boolean changed = hasChanged;
        // The bar is recounted on the UI thread only when the selection actually shrank.
        activity.runOnUiThread(() -> {
            if (changed) {
                updateBottomBar();
            }
        });
    }

    private void onOptionsDataDownloaded() {
        // Once options arrive, the screen closes when secure meet is disabled. This check runs only
        // for the secure meet launch point.
        if (viewModel.isLaunchPointSecureMeet() && !SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled()) {
            getActivity().finish();
        }
    }

    @Override
    public void onConversationItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        // Toggle rules: a selected id is removed; for an attachment forward a new id replaces any
        // existing one; for other forwards a new id is added only below five; shares and secure
        // meet have no cap.
        ConversationAdapter conversationAdapter = (ConversationAdapter) conversationList.getAdapter();
        ConversationModel conversationModel = conversationAdapter.getItem(position);
        boolean wasSelected = selectedConversations.contains(conversationModel.conversationId);
        if (wasSelected) {
            selectedConversations.remove(conversationModel.conversationId);
        } else {
            // E.g. an attachment forward with {3} selected and a tap on conversation 8 leaves {8}.
            if (isForwardingAttachment() && selectedConversations.size() >= 1) {
                selectedConversations.clear();
                selectedConversations.add(conversationModel.conversationId);
            } else if (forwardedMessageModel == null || selectedConversations.size() < 5) {
                selectedConversations.add(conversationModel.conversationId);
            }
        }
        if (clearMenuItem != null) {
            clearMenuItem.setEnabled(!selectedConversations.isEmpty());
        }
        // Rows of view type 1 are not ConversationViewHolder instances, so they are not cast.
        if (holder.getItemViewType() != 1) {
            ((ConversationAdapter.ConversationViewHolder) holder).setSelectedItem(!wasSelected, !isForwardingAttachment());
        }
        if (view != null)
            UIViewUtility.hideSoftKeyboard(getContext(), view.getWindowToken());
        // Each pick closes the search field, which runs onMenuItemActionCollapse and so updates
        // the send button.
        getSearchMenuItem().collapseActionView();
        updateBottomBar();
    }

    @Override
    public void onConversationItemLongClick(RecyclerView.ViewHolder holder, View view, int position) {
        // The flag is written by the adapter on every bind: false in secure meet mode, true
        // otherwise.
        if (viewModel.isLongPressEnabled()) {
            onConversationItemClick(holder, view, position);
        }
    }

    /**
     * Binds rows per mode: secure meet rows hide the checkbox, time and preview and share on tap;
     * other rows hide the unread badge and failure indicator, show clickPreventView and reflect
     * the selection.
     */
    private class SelectConversationsAdapter extends ConversationAdapter {

        SelectConversationsAdapter(Context context, List conversationList) {
            super(context, conversationList);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ConversationModel conversationModel = getItem(position);
            if (holder.getItemViewType() != 1) {
                ConversationAdapter.ConversationViewHolder cvh = (ConversationAdapter.ConversationViewHolder) holder;
                if (viewModel.isLaunchPointSecureMeet()) {
                    // Written on each bind, but every row in a mode writes the same value.
                    viewModel.setLongPressEnabled(false);
                    cvh.selectedConversationCheckBox.setVisibility(View.GONE);
                    cvh.messageTimeTextView.setVisibility(View.GONE);
                    cvh.messageTextView.setVisibility(View.GONE);
                    // This listener on itemView sends the tap straight to shareSecureMeetLink, so
                    // no selection set is built in this mode.
                    cvh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareSecureMeetLink(conversationModel);
                        }
                    });
                } else {
                    viewModel.setLongPressEnabled(true);
                    cvh.unreadBadgeTextView.setVisibility(View.GONE);
                    cvh.failedMessageIndicatorView.setVisibility(View.GONE);
                    cvh.clickPreventView.setVisibility(View.VISIBLE);
                    // The checked state is taken from selectedConversations on every bind, so
                    // recycled rows show the current selection.
                    cvh.setSelectedItem(selectedConversations.contains(conversationModel.conversationId), !isForwardingAttachment());
                }
            }
        }
    }

    private void shareSecureMeetLink(final ConversationModel conversationModel) {
        if (conversationModel == null) {
            return;
        }
        // Opens the share screen for the chosen conversation and closes this one.
        RedirectUtility.startShareSecureMeetActivity(getActivity(), conversationModel, true);
        getActivity().finish();
    }

    private void endIfIntentHandled() {
        if (isIntentHandled) {
            getActivity().finish();
        }
    }

    private void onSendMenuButton() {
        // Hidden at once so a second tap cannot send again while the work runs.
        sendButton.hide();
        // Forward launches forward; every other mode that reaches the button shares.
        if (viewModel.isLaunchPointInboundForward()) {
            forwardMessage();
        } else {
            shareMessage();
        }
    }

    private void shareMessage() {
        String actionType = originalIntent.getStringExtra("InboundSharingActionType");
        Uri uri = null;
        ArrayList<Uri> imgUri = null;
        String text = null;

        // A multiple-send action reads a list of URIs; otherwise a single URI and optional text
        // are read.
        if (Intent.ACTION_SEND_MULTIPLE.equals(actionType)) {
            imgUri = originalIntent.getParcelableArrayListExtra("InboundSharingData");
        } else {
            uri = originalIntent.getParcelableExtra("InboundSharingData");
            text = originalIntent.getStringExtra("InboundSharingText");
        }

        ConversationModel conversation = null;
        // Ids that no longer resolve to stored conversations are skipped.
        for (long id : (Set<Long>) selectedConversations) {
            conversation = ConversationDataManager.getSharedInstance().getConversationData(id);
            if (conversation == null) {
                continue;
            }
            // Non-empty text wins: only the text is sent, even when a URI is also present.
            if (!TextUtils.isEmpty(text)) {
                sendTextMessage(text, conversation);
            } else {
                // Attachments are prepared by the service once per target, so one file shared to
                // three conversations starts the service three times; URIs are passed as strings.
                Intent intent = new Intent(getContext(), PrepareAttachmentService.class);
                intent.putExtra("SendType", "share");
                intent.putExtra("ForwardConversationModel", conversation);
                if (uri != null) {
                    intent.putExtra("uri", uri.toString());
                } else if (imgUri != null) {
                    ArrayList<String> imgUriStr = new ArrayList<>();
                    for(Uri iuri : imgUri) {
                        imgUriStr.add(iuri.toString());
                    }
                    intent.putExtra("imgUri", imgUriStr);
                }
                getContext().startService(intent);
            }
            // The target is marked read since the user is sending to it.
            UnreadHelper.INSTANCE.markRead(conversation, 0);
        }
        if (clearMenuItem != null) {
            clearMenuItem.setEnabled(false);
        }
        // Marks the intent consumed and strips its action and action-type extra, so a rebuilt
        // screen or re-read intent does not repeat the share.
        isIntentHandled = true;
        originalIntent.setAction("");
        originalIntent.removeExtra("InboundSharingActionType");
        filesToDelete.clear();
        // conversation is the last resolved target; the chat opens only when exactly one id was
        // selected, e.g. one pick opens that chat while two just close the screen.
        if (conversation != null && selectedConversations.size() == 1) {
            RedirectUtility.startChatFragmentActivityWithMarkRead(getContext(), conversation);
        }
        getActivity().finish();
    }

    private void forwardMessage() {
        // Re-reads the stored copy of the message to confirm it still exists and is not deleted
        // before forwarding.
        MessageModel origMessageModel = MessageDataManager.getSharedInstance()
                .getMessageModel(forwardedMessageModel.conversationId, forwardedMessageModel.messageId);
        if (origMessageModel == null) {
            DialogUtility.showInfoSnackbar(this.getView(), this.getString(R.string.cannot_forward_message_error), true);
            return;
        }
        // Update state 1 marks a deleted message
        if (origMessageModel.updateState == 1) {
            // The wording depends on whether the deleted message was the user's own; OK returns
            // RESULT_CANCELED and closes.
            String msg = (origMessageModel.isMine())
                    ? this.getString(R.string.messagePlaceholder_deletedByYou_text)
                    : this.getString(R.string.messagePlaceholder_deleted_text);
            DialogUtility.showActionAlert(this.getContext(),
                    this.getString(R.string.conversationMessage_forward_menu),
                    msg,
                    this.getString(R.string.ok_button),
                    false,
                    (dialogInterface, i) -> {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    });
            return;
        }
        ConversationModel conversation = null;
        for (long id : (Set<Long>) selectedConversations) {
            ConversationModel target = ConversationDataManager.getSharedInstance().getConversationData(id);
            if (target == null) {
                continue;
            }
            conversation = target;
            // Dispatches on the forwarded message's type; each branch keeps the original
            // forwardedFrom data.
            switch (forwardedMessageModel.messageType) {
                case 5:
                case 6:
                case 13:
                    forwardTextMessage(forwardedMessageModel.getMessageDisplayText(), conversation, forwardedMessageModel.forwardedFrom);
                    break;
                case 11:
                    // Tags are replaced by spaces, e.g. "<b>Hi</b> there" becomes " Hi  there".
                    forwardHTMLMessage(forwardedMessageModel.getMessageDisplayText().replaceAll("<.*?>", " "), conversation, forwardedMessageModel.forwardedFrom);
                    break;
                case 3:
                case 8:
                    // Types 3 and 8 both go through forwardLocation, which picks the outgoing type
                    // itself.
                    forwardLocation(forwardedMessageModel.getMessageDisplayText(), conversation, forwardedMessageModel.locationData, forwardedMessageModel.forwardedFrom);
                    break;
                case 10:
                    forwardPollMessage(forwardedMessageModel.getMessageDisplayText(), conversation, forwardedMessageModel.forwardedFrom);
                    break;
                case 4:
                case 7:
                    // Attachments are prepared by the service with the whole forwarded message and
                    // the target.
                    Intent intent = new Intent(getContext(), PrepareAttachmentService.class);
                    intent.putExtra("SendType", "forward");
                    intent.putExtra("ForwardMessageModel", forwardedMessageModel);
                    intent.putExtra("ForwardConversationModel", conversation);
                    getContext().startService(intent);
                    break;
                default:
                    // Unsupported types show a snackbar for each target, and the target is still
                    // marked read.
                    DialogUtility.showInfoSnackbar(getView(), getString(R.string.error_message_not_supported), true);
                    break;
            }
            UnreadHelper.INSTANCE.markRead(conversation, 0);
        }
        // If no selected id resolved, the screen stays open with no result.
        if (conversation == null) {
            return;
        }
        Intent intent = new Intent();
        // The result data carries the selected count as a string, e.g. three ids give "3",
        // counting ids that did not resolve; the extra holds the last forwarded conversation's id.
        intent.setData(Uri.parse(String.valueOf(selectedConversations.size())));
        intent.putExtra("ForwardReturnConversationKey", conversation.conversationId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void sendTextMessage(String message, ConversationModel conversation) {
        MessageModel messageModel = new MessageModel(conversation, message);
        // A plain text message with no forwardedFrom data, used for shared text.
        ChatUtils.raisePutChatRequestInitiated(conversation, messageModel, true);
    }

    private void forwardTextMessage(String message, ConversationModel conversation, ForwardedFromModel originalForwardedFrom) {
        MessageModel messageModel = new MessageModel(conversation, message, originalForwardedFrom);
        ChatUtils.raisePutChatRequestInitiated(conversation, messageModel, true);
    }

    private void forwardHTMLMessage(String message, ConversationModel conversation, ForwardedFromModel originalForwardedFrom) {
        MessageModel messageModel = new MessageModel(conversation, message, originalForwardedFrom);
        messageModel.messageType = 11;
        ChatUtils.raisePutChatRequestInitiated(conversation, messageModel, true);
    }

    private void forwardLocation(String message, ConversationModel conversation, LocationDataModel locationDataModel, ForwardedFromModel originalForwardedFrom) {
        // Built with empty text and then filled in, so the location, text and forwardedFrom are
        // set directly on the model.
        MessageModel messageModel = new MessageModel(conversation, "");
        messageModel.messageText = message;
        messageModel.locationData = locationDataModel;
        messageModel.forwardedFrom = originalForwardedFrom;
        // Type 3 when the target has a conversationKey, otherwise 8.
        if (conversation.conversationKey != null) {
            messageModel.messageType = 3;
        } else {
            messageModel.messageType = 8;
        }
        ChatUtils.raisePutChatRequestInitiated(conversation, messageModel, true);
        GoogleAnalyticsManager.getInstance().trackEvent(new MessageEvents.ATTACHMENT_SENT(MessageEvents.ATTACHMENT_SENT.EVENT_METADATA.LOCATION));
    }

    private void forwardPollMessage(String message, ConversationModel conversation, ForwardedFromModel originalForwardedFrom) {
        MessageModel messageModel = new MessageModel(conversation, message, originalForwardedFrom);
        // Sent with type 10, matching the case that routes here.
        messageModel.messageType = 10;
        ChatUtils.raisePutChatRequestInitiated(conversation, messageModel, true);
    }

    @Override
    protected void showLoader(final boolean showLoader) {
        // Only a missing activity is checked here; the UI work is skipped once the view is gone.
        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (getView() == null) return;
            // The loader and the list are shown in opposite states.
            if (showLoader) {
                loadingView.setVisibility(View.VISIBLE);
                conversationList.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                conversationList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void addObservers() {
        // Registers with the four singletons that update() handles.
        ConversationsAvailable.INSTANCE.addObserver(this);
        ChannelsAvailable.INSTANCE.addObserver(this);
        UserRemovedFromConversation.INSTANCE.addObserver(this);
        OptionsDataDownloaded.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        ConversationsAvailable.INSTANCE.deleteObserver(this);
        ChannelsAvailable.INSTANCE.deleteObserver(this);
        UserRemovedFromConversation.INSTANCE.deleteObserver(this);
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
    }

    private void updateBottomBar() {
        // Secure meet mode has no count bar; the limit passed on matches the selection caps: 1 for
        // attachment forwards, 5 for other forwards, 0 (no cap) for shares.
        if (viewModel.isLaunchPointSecureMeet())
            return;
        if (isForwardingAttachment()) {
            updateBottomBar(1);
        } else if (forwardedMessageModel != null) {
            updateBottomBar(5);
        } else {
            updateBottomBar(0);
        }
    }

    private void updateBottomBar(int maxLimit) {
        // The slide animations run only when the label's visibility actually flips.
        if (!selectedConversations.isEmpty()) {
            if (!convSelectedCountTextView.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
                convSelectedCountTextView.setVisibility(View.VISIBLE);
                convSelectedCountTextView.startAnimation(anim);
            }
            int selected = selectedConversations.size();
            if (maxLimit > 0) {
                // With a cap, the plural is chosen by the cap, e.g. two picks in a text forward
                // use quantity 5 with arguments 2 and 5.
                String msgFormat = getContext().getResources().getQuantityString(R.plurals.conversations_xOfxSelected_label, maxLimit, selected, maxLimit);
                convSelectedCountTextView.setText(msgFormat);
            } else {
                // Without a cap, the plural is chosen by the count itself.
                String msgFormat = getContext().getResources().getQuantityString(R.plurals.conversations_xSelected_label, selected, selected);
                convSelectedCountTextView.setText(msgFormat);
            }
            sendButton.show();
        } else {
            if (convSelectedCountTextView.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.silde_down_hide);
                convSelectedCountTextView.startAnimation(anim);
                convSelectedCountTextView.setVisibility(View.GONE);
            }
            sendButton.hide();
        }
    }

    private void setSendButtonClickListener() {
        sendButton.setOnClickListener(v -> onSendMenuButton());
    }

    // Message types 4 and 7 carry attachments
    private boolean isForwardingAttachment() {
        return (forwardedMessageModel != null
                && (forwardedMessageModel.messageType == 7
                || forwardedMessageModel.messageType == 4));
    }

    @Override
    public int getListFilterNameArrayRes() {
        // Supplies the filter names that getQueryHint indexes by tab position.
        return R.array.conversations_tab_filters;
    }
}
