/*
 * Shows the user's conversations in a RecyclerView, filtered as newest, unread or favorites, and
 * replaces that list with grouped global search results while a search term is set. Observable
 * events are routed through update. They refresh the cached full list in conversationModels or
 * patch models in it, then call reload, which rebuilds the filtered currentConversations handed to
 * the adapter. Long-pressing rows starts a contextual action mode. Its selection lives in
 * ConversationAdapter and drives bulk operations through ChatUtils. A menu item opens a bottom
 * sheet that starts a secure meet, and the new-conversation path completes when the create
 * response event arrives. Thumbnail downloads for search results run through DownloadHelper, which
 * calls back into the download listener methods near the end.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ConversationAdapter;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.FragmentMainConversationsLayoutBinding;
import com.fenvidor.netsfere.globalSearch.GlobalSearchExpandableAdapter;
import com.fenvidor.netsfere.globalSearch.GlobalSearchItemClickListener;
import com.fenvidor.netsfere.manager.OnboardManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadHelper;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadQueue;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.SearchListModel;
import com.fenvidor.netsfere.model.SearchModel;
import com.fenvidor.netsfere.model.TipModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ConversationScreenLoaded;
import com.fenvidor.netsfere.observer.ConversationsAvailable;
import com.fenvidor.netsfere.observer.CreateEditConversationResponse;
import com.fenvidor.netsfere.observer.MarkConversationAsReadResponseDownloaded;
import com.fenvidor.netsfere.observer.MarkMultipleConversationAsReadFailed;
import com.fenvidor.netsfere.observer.NoNewConversationDataDownloaded;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.PostOnboardTipsDownloaded;
import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ConversationUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Implements the listener interfaces itself, so the adapters, the action mode, the menu host and
 * the download helper all call back into this one instance.
 */
public class ConversationFragment extends MainActivityFragment implements MenuProvider, ConversationAdapter.ConversationInterfaceListener, ActionMode.Callback, GlobalSearchItemClickListener, GlobalSearchExpandableAdapter.GlobalSearchExpandableAdapterListener, DownloadQueue.DownloadQueueListener {
    /**
     * Re-read from the RecyclerView's attached adapter on each reloadConversations pass, so it is
     * null while the search adapter is attached.
     */
    private ConversationAdapter conversationAdapter;
    /**
     * Non-null only while the bulk selection bar is shown; onDestroyActionMode sets it back to
     * null.
     */
    private ActionMode mActionMode;

    /**
     * Full list from the last ConversationsAvailable event. Every filter reads from it, and the
     * status and read events patch its models in place.
     */
    private List conversationModels;
    /**
     * The filtered subset last handed to the adapter; select-all uses it so only the rows
     * currently shown get selected.
     */
    private List currentConversations;
    /**
     * True once the stored sequence number is positive. Until then an empty list keeps the loader
     * up instead of showing the empty-state text.
     */
    private boolean loadingCompleted = false;

    /**
     * Set by the new-conversation bottom sheet action and reset by onConversationCreated, which
     * uses it to choose the secure meet screen over the chat screen.
     */
    private boolean redirectToSecureMeet;
    private BottomSheetDialog netsfereSecureMeetBottomSheetDialog;

    private TextView bottomSheetExistingConversation;
    private TextView bottomSheetNewConversation;

    /**
     * Cached in onPrepareMenu and null before the menu is prepared, which is why the menu
     * callbacks check it first.
     */
    private MenuItem secureMeetItem;

    /**
     * Dialog returned by the last email or leave action, kept so onDestroy can dismiss it.
     */
    private AlertDialog alertDialog;

    private FragmentMainConversationsLayoutBinding binding;

    private DownloadHelper downloadHelper;

    /**
     * Trimmed current search term. A non-empty value means search mode, in which
     * showConversationList leaves the list and empty-state views alone.
     */
    private String searchedText = "";

    /**
     * True between onResume and onPause; onboarding tips that arrive as an event are shown only
     * while this is set.
     */
    private boolean isInForeground = false;

    /**
     * Non-null while search results are attached to the list; performSearch clears it when the
     * term becomes empty.
     */
    private GlobalSearchExpandableAdapter globalSearchExpandableAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentMainConversationsLayoutBinding.inflate(inflater, parent, false);
        // Search state from a previous view is reset each time the view is created, except after
        // recreation, which reapplies the saved global search.
        if (savedInstanceState == null) {
            SharedPreferenceManager.getSharedInstance().clearGlobalSearch();
        }
        // Cleared on every view creation; onPause sets it again only when the fragment is left
        // while the global search view is active.
        SharedPreferenceManager.getSharedInstance().setIsBackToChat(false);
        // Created per view with this fragment as its queue listener, so download progress returns
        // through the methods in the download region below.
        downloadHelper = new DownloadHelper(this);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(this);

        // Raises the screen-loaded event once the view exists, before the bottom sheet is built.
        ConversationScreenLoaded.INSTANCE.raise();

        // Init the menu bottom sheet
        initNetSfereConversationBottomSheet();

        // Set menu bottom sheet menu item listeners
        setBottomSheetMenuListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        isInForeground = true;

        showOnBoardingView();
    }

    @Override
    public void onPause() {
        super.onPause();

        isInForeground = false;

        // Only leaving from the global search view sets the back-to-chat flag; onCreateView clears
        // it again.
        if (SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
            SharedPreferenceManager.getSharedInstance().setIsBackToChat(true);
        }
    }

    @Override
    public void onDestroyView() {

        // Ending action mode here clears the adapter's selection while the binding and list still
        // exist.
        finishActionMode();
        SharedPreferenceManager.getSharedInstance().setSearchTextView("");

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // A configuration change such as rotation keeps the global search view flag, which pairs
        // with onCreateView clearing saved search only when there is no saved state. With no
        // activity, this counts as a final destroy.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            SharedPreferenceManager.getSharedInstance().setGlobalSearchViewEnabled(false);
        }
        DialogUtility.dismissDialog(getActivity(), alertDialog);

        super.onDestroy();
        
        // Released after super.onDestroy. The UI-thread lambdas in showConversationList and
        // reloadConversations check getView before using it.
        binding = null;
    }


    @Override
    public void update(Observable observable, Object data) {
        // Each observable event maps to one handler. The list handlers post their view work with
        // runOnUiThread instead of touching views here.
        if (observable instanceof ConversationsAvailable) {
            onConversationsAvailable(data);
        }
        else if (observable instanceof ChangeConversationStatusRequestSucceeded) {
            onConversationStatusChanged(data);
        }
        else if (observable instanceof MarkConversationAsReadResponseDownloaded) {
            onMarkAsReadResponseDownloaded(data);
        }
        else if (observable instanceof MarkMultipleConversationAsReadFailed) {
            onMultipleMarkAsReadFailed();
        }
        else if (observable instanceof NoNewConversationDataDownloaded) {
            onNoNewConversationDataDownloaded();
        }
        else if (observable instanceof PostOnboardTipsDownloaded) {
            onPostOnboardTipsDownloaded();
        }
        else if (observable instanceof TimeZoneChangedObservable) {
            // A time zone change only rebuilds the list for the current filter.
            reload();
        }
        else if (observable instanceof CreateEditConversationResponse) {
            onCreateEditConversationResponseDownloaded(data);
        }
        else if (observable instanceof OptionsDataDownloaded) {
            onOptionsDataDownloaded();
        }
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Inflate the menu
        menuInflater.inflate(R.menu.menu_main_conversation, menu);

        super.onCreateMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        super.onPrepareMenu(menu);

        // Kept so that search expansion, collapse and performSearch can toggle its visibility
        // later.
        secureMeetItem = menu.findItem(R.id.menu_secureMeet_item);

        setUpSecureMeetMenuItem();
    }

    @Override
    public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
        // Hides secure meet while the search action view is expanded; onMenuItemActionCollapse
        // restores it from the stored preference.
        if (secureMeetItem != null && secureMeetItem.isVisible()) {
            secureMeetItem.setVisible(false);
        }

        return super.onMenuItemActionExpand(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
        // Detaching the adapter means the next reloadConversations finds none and builds a fresh
        // ConversationAdapter through initializeRecyclerView, dropping any search adapter.
        binding.conversationList.setAdapter(null);
        if (secureMeetItem != null) {
            setUpSecureMeetMenuItem();
        }

        return super.onMenuItemActionCollapse(item);
    }

    private void setUpSecureMeetMenuItem() {
        if (secureMeetItem != null) {
            // Visibility follows the stored secure meet preference, so options downloads that
            // change it take effect at the next menu preparation.
            boolean visible = SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled();
            secureMeetItem.setVisible(visible);
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_secureMeet_item) {
            // The sheet was built in onViewCreated, so it exists whenever the menu can be used.
            netsfereSecureMeetBottomSheetDialog.show();
            return true;
        }

        return super.onMenuItemSelected(item);
    }

    @Override
    public CharSequence getQueryHint(int index) {
        String queryHintDefault = AppDelegate.getAppContext().getString(R.string.conversations_search_hint);
        
        if (!isAdded()) {
            return queryHintDefault;
        }
        
        // Index 0 is the unfiltered list. A higher index names the filter: index 2 puts the third
        // entry of the filter array into the filtered hint.
        if (index > 0) {
            CharSequence[] filters = getResources().getTextArray(getListFilterNameArrayRes());
            return getString(R.string.conversations_searchFiltered_hint, filters[index]);
        } else {
            return queryHintDefault;
        }
    }

    @Override
    public void onConversationItemClick(RecyclerView.ViewHolder itemHolder, View view, int position) {
        // Position maps straight to the ConversationAdapter's item, which is the adapter that
        // registers this click listener.
        ConversationModel value = conversationAdapter.getItem(position);
        onConversationClicked((ConversationAdapter.ConversationViewHolder) itemHolder, view, value);
    }

    @Override
    public void onConversationItemLongClick(RecyclerView.ViewHolder itemHolder, View view, int position) {
        // Long clicks are ignored when no conversation adapter is attached, for example while
        // search results are shown.
        if (conversationAdapter == null) {
            return;
        }
        
        ConversationModel value = conversationAdapter.getItem(position);
        toggleSelection(value);
    }

    @Override
    protected void reload() {
        // Positions follow the filter array order: 0 newest, 1 unread, 2 favorites. Any other
        // position leaves the list unchanged, but action mode still ends, so every reload clears
        // the selection.
        switch (getListFilterSelectedPosition()) {
            case 0: // newest
                listNewestConversations();
                break;

            case 1: // unread
                listUnreadConversations();
                break;

            case 2: // favorites
                listFavoriteConversations();
                break;
        }

        finishActionMode();
    }

    private void listNewestConversations() {
        // Newest shows the full cached list in the order it was received.
        reloadConversations(conversationModels);
    }

    private void listUnreadConversations() {
        // UnreadHelper picks the conversations with unread messages from the full cache, using the
        // flags as passed.
        List unreadCons = UnreadHelper.INSTANCE.getContainersWithUnreadMessages(conversationModels, true, false);
        reloadConversations(unreadCons);
    }

    private void listFavoriteConversations() {
        // Keeps only models whose favorite flag is set, so a status change that clears the flag
        // removes the row on the next reload.
        List favoriteCons = (ArrayList) CollectionUtils.select(conversationModels, object -> {
            ConversationModel model = (ConversationModel) object;
            return model.favorite;
        });

        reloadConversations(favoriteCons);
    }

    private void onConversationsAvailable(Object data) {
        // For example, with sequence number 0 an empty response keeps the loader up; once it is 5,
        // the same empty response shows the empty-state view.
        loadingCompleted = SharedPreferenceManager.getSharedInstance().getSeqNumber() > 0;
        conversationModels = (List) NotificationModel.getResponseData(data);
        if (conversationModels != null) {
            int size = conversationModels.size();
            showConversationList(size);

            // While the global search view is active, new data is only cached, so the search
            // results stay on screen.
            if (!SharedPreferenceManager.getSharedInstance().isGlobalSearchView()) {
                reload();
            }
        }
    }

    private void onConversationStatusChanged(Object data) {
        ConversationModel modifiedCon = NotificationModel.getFirstConversation(data);
        // Patches the cached model with the same id in place, so filters see the change without a
        // new list. For example, unfavoriting a conversation while the favorites filter is
        // selected drops it from the shown list on this reload.
        ConversationModel currentCon = getSelectedConversationModel(modifiedCon.conversationId);
        if (currentCon != null) {
            currentCon.favorite = modifiedCon.favorite;
            currentCon.muted = modifiedCon.muted;
        }
        reload();
    }

    private void onMarkAsReadResponseDownloaded(Object data) {
        ConversationModel modifiedCon = NotificationModel.getFirstConversation(data);
        ConversationModel currentCon = getSelectedConversationModel(modifiedCon.conversationId);
        // Only the last-read id is copied, and the reload then re-evaluates the unread filter
        // against it.
        if (currentCon != null) {
            currentCon.lastReadMessageIdBySelf = modifiedCon.lastReadMessageIdBySelf;
        }
        reload();
    }

    private void onMultipleMarkAsReadFailed() {
        String message = getString(R.string.conversation_markRead_failed_error);
        DialogUtility.showInfoMessage(requireContext(), message);
    }

    private void onNoNewConversationDataDownloaded() {
        // With nothing cached this passes 0, which shows the empty state only if loadingCompleted
        // is already true; otherwise the loader stays up.
        if (conversationModels != null && conversationModels.size() > 0) {
            showConversationList(conversationModels.size());
        } else {
            showConversationList(0);
        }
    }

    private void onPostOnboardTipsDownloaded() {
        Activity activity = getActivity();
        // Tips that arrive while paused are not shown here; onResume calls showOnBoardingView
        // again on the next resume.
        if (activity != null && isInForeground) {
            activity.runOnUiThread(this::showOnBoardingView);
        }
    }

    private void onCreateEditConversationResponseDownloaded(Object data) {
        hideProgressDialog();

        // The response carries the created conversation, and the request data carries a Boolean
        // flag for the new conversation.
        NotificationModel notificationModel = (NotificationModel) data;
        ConversationModel con = (ConversationModel) notificationModel.responseModel.responseData;

        onConversationCreated((Boolean) notificationModel.requestModel.requestData, con);
    }

    private void onConversationCreated(boolean emptyNewConversationCreated, ConversationModel con) {
        // The flag is reset before redirecting, so later create responses open the plain chat
        // screen.
        if (this.redirectToSecureMeet) {
            redirectToSecureMeet = false;
            RedirectUtility.startShareSecureMeetActivity(getActivity(), con, true);
        }
        else {
            RedirectUtility.startChatFragmentActivity(getActivity(), con);
        }
    }

    private void onOptionsDataDownloaded() {
        boolean secureMeetEnabled = SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled();
        if (!secureMeetEnabled) {
            // Closes the secure meet sheet when the updated options turn the feature off.
            netsfereSecureMeetBottomSheetDialog.dismiss();
        }
    }

    private void showOnBoardingView() {
        // Returns only when the fragment is neither visible nor added.
        if (!this.isVisible() && !isAdded()) {
            return;
        }

        ArrayList<TipModel> tips = new ArrayList<>();
        // Tip 1 points at the new-conversation button. Tip 2 points at the secure meet menu item,
        // so it is added only when that item can be visible.
        tips.add(new TipModel(1L, R.layout.layout_onboarding_tip_1, R.id.new_conversation_fab));

        boolean secureMeetEnabled = SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled();
        if (secureMeetEnabled) {
            tips.add(new TipModel(2L, R.layout.layout_onboarding_tip_2, R.id.menu_secureMeet_item));
        }

        OnboardManager.getSharedInstance().showTips(getActivity(), tips);
    }

    private ConversationModel getSelectedConversationModel(final long conversationId) {
        // Linear scan of the cached list by id. It returns null when there is no cache or no
        // match, and callers then patch nothing but still reload.
        if (conversationModels == null) {
            return null;
        }

        for (int i = 0; i < conversationModels.size(); i++) {
            ConversationModel model = (ConversationModel) conversationModels.get(i);
            if (model.conversationId == conversationId) {
                return model;
            }
        }

        return null;
    }

    private void showConversationList(final int size) {
        Activity activity = getActivity();
        // Events can arrive after the activity is gone or finishing, so the update is skipped
        // then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // While a search term is set, the search result views own the list and empty-state
        // visibility.
        if (!searchedText.isEmpty()) {
            return;
        }
        
        activity.runOnUiThread(() -> {
            View view = getView();
            if (view == null) {
                return;
            }

            View noConversationsLayout = binding.noConversations;
            if (size > 0) {
                showLoader(false);
                noConversationsLayout.setVisibility(View.GONE);
                binding.conversationList.setVisibility(View.VISIBLE);
            } else {
                // With size 0 before loading completes, neither view changes, so the loader stays
                // up.
                if (loadingCompleted) {
                    showLoader(false);
                    noConversationsLayout.setVisibility(View.VISIBLE);
                    binding.conversationList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void reloadConversations(final List conversationModels) {
        // Stored before the guards, so select-all uses the latest filtered list even when the view
        // cannot be updated now.
        currentConversations = conversationModels;

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        if (conversationModels == null) {
            return;
        }

        showConversationList(conversationModels.size());
        activity.runOnUiThread(() -> {
            View view = getView();
            if (view == null) {
                return;
            }

            RecyclerView conversationListView = binding.conversationList;
            RecyclerView.Adapter conAdapter = conversationListView.getAdapter();
            // The attached adapter decides the path: a search adapter is kept as is, an existing
            // conversation adapter is refilled, and no adapter means the first build.
            conversationAdapter = conAdapter instanceof ConversationAdapter ? (ConversationAdapter) conAdapter : null;
            globalSearchExpandableAdapter = conAdapter instanceof GlobalSearchExpandableAdapter ? (GlobalSearchExpandableAdapter) conAdapter : null;
            
            if (globalSearchExpandableAdapter != null) {
                // Re-sets the same search adapter and forces the list visible, so a conversation
                // update during search leaves the results showing.
                conversationListView.setAdapter(globalSearchExpandableAdapter);
                conversationListView.setVisibility(View.VISIBLE);
                binding.noConversations.setVisibility(View.GONE);
            } else if (conversationAdapter != null) {
                conversationAdapter.setConversationList(conversationModels);
                // The adapter's selection state is then updated against the same list, while
                // action mode itself is ended separately by reload.
                conversationAdapter.updateSelectedItems(currentConversations);
            } else {
                initializeRecyclerView(binding.conversationList, conversationModels);
            }
        });
    }

    private String getLoaderMessage() {
        return getString(R.string.conversation_newConvoStarting_loadingText);
    }

    /**
     * @param conversationModels must be not null
     */
    private void initializeRecyclerView(RecyclerView recyclerView, List conversationModels) {
        // Registers this fragment for row clicks and long clicks; the row divider is laid out
        // relative to the avatar layout.
        conversationAdapter = new ConversationAdapter(getContext(), conversationModels);
        conversationAdapter.setOnConversationInterfaceListener(this);
        recyclerView.setAdapter(conversationAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UIViewUtility.addRowDivider(getContext(), recyclerView, R.id.avatar_layout);
    }

    @Override
    protected void performSearch(final String searchTerm) {
        // A null term is ignored and leaves the current mode unchanged.
        if (searchTerm == null) {
            return;
        }
        
        // Trimming means a term of only spaces counts as empty and returns to the filtered list.
        searchedText = searchTerm.trim();
        if (searchedText.isEmpty()) {
            // Clearing and detaching the search adapter lets reload, through reloadConversations,
            // build a fresh ConversationAdapter.
            if (globalSearchExpandableAdapter != null) {
                globalSearchExpandableAdapter.clearData();
                globalSearchExpandableAdapter = null;
                binding.conversationList.setAdapter(null);
            }
            
            reload();
        } else {
            // The search runs on a background thread; the secure meet item stays hidden while a
            // term is active.
            performGlobalSearchInAThread();
            secureMeetItem.setVisible(false);
        }
    }

    private void onConversationClicked(ConversationAdapter.ConversationViewHolder holder, View view, ConversationModel conversation) {
        // While action mode is active, a tap changes the selection instead of opening the
        // conversation.
        if (mActionMode != null) {
            toggleSelection(conversation);
        } else {
            // Conversations that cannot be decrypted open their details screen instead of the
            // chat.
            if (!conversation.canDecrypt()) {
                RedirectUtility.startConversationDetailsActivity(getActivity(), conversation.conversationId);
            } else {
                // Row read colors are updated before navigating, so the row no longer looks unread
                // on return.
                holder.updateMessageReadColors(view.getContext(), false);
                RedirectUtility.startChatFragmentActivity(getActivity(), conversation);
            }
        }
    }

    private void initNetSfereConversationBottomSheet() {
        // Built once per view creation; the sheet layout is inflated without a parent because the
        // dialog hosts it.
        netsfereSecureMeetBottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.conversation_menu_bottomsheet, null);
        netsfereSecureMeetBottomSheetDialog.setContentView(view);

        bottomSheetExistingConversation = view.findViewById(R.id.menu_existing_conversation_item);
        bottomSheetNewConversation = view.findViewById(R.id.menu_new_conversation_item);
    }

    private void setBottomSheetMenuListeners() {
        // The existing-conversation option opens the sharing activity with a secure meet send
        // type, so the user picks a conversation there.
        bottomSheetExistingConversation.setOnClickListener(view -> {
            netsfereSecureMeetBottomSheetDialog.dismiss();

            Intent intent = new Intent(getContext(), InboundSharingActivity.class);
            intent.putExtra("SendType", "secureMeet");
            startActivity(intent);
        });

        bottomSheetNewConversation.setOnClickListener(view -> {
            netsfereSecureMeetBottomSheetDialog.dismiss();

            // Set before the request, so the create response handled in
            // onCreateEditConversationResponseDownloaded routes to secure meet sharing instead of
            // chat.
            redirectToSecureMeet = true;
            ConversationModel model = new ConversationModel();
            model.resetForNewConversation();
            ConversationUtility.INSTANCE.handleSilentObserverParticipants(model);

            ChatUtils.raiseCreateConversationRequestInitiatedForSecureMeet(getContext(), model);

            // The progress dialog stays up until that create response hides it.
            showProgressDialog(getLoaderMessage(), false);
        });
    }

    @Override
    protected void addObservers() {
        // Each observer added here has a matching removal in deleteObservers. A new event needs an
        // entry in both lists and a branch in update.
        ConversationsAvailable.INSTANCE.addObserver(this);
        ChangeConversationStatusRequestSucceeded.INSTANCE.addObserver(this);
        MarkConversationAsReadResponseDownloaded.INSTANCE.addObserver(this);
        MarkMultipleConversationAsReadFailed.INSTANCE.addObserver(this);
        PostOnboardTipsDownloaded.INSTANCE.addObserver(this);
        NoNewConversationDataDownloaded.INSTANCE.addObserver(this);
        TimeZoneChangedObservable.INSTANCE.addObserver(this);
        CreateEditConversationResponse.INSTANCE.addObserver(this);
        OptionsDataDownloaded.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        ConversationsAvailable.INSTANCE.deleteObserver(this);
        ChangeConversationStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        MarkConversationAsReadResponseDownloaded.INSTANCE.deleteObserver(this);
        MarkMultipleConversationAsReadFailed.INSTANCE.deleteObserver(this);
        PostOnboardTipsDownloaded.INSTANCE.deleteObserver(this);
        NoNewConversationDataDownloaded.INSTANCE.deleteObserver(this);
        TimeZoneChangedObservable.INSTANCE.deleteObserver(this);
        CreateEditConversationResponse.INSTANCE.deleteObserver(this);
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_bulk_conversation_operation, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Rebuilds the bulk menu from the selected ids and the item count. If ChatUtils reports it
        // cannot be prepared, action mode ends.
        boolean prepared = ChatUtils.prepareBulkContainerMenu(requireContext(), menu, conversationAdapter.getSelectedIds(), conversationAdapter.getItemCount());
        if (!prepared) {
            finishActionMode();
        }

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Single-target actions use the first selected conversation. If none is found, an error is
        // shown and action mode ends before any action runs.
        ConversationModel selectedContainer = conversationAdapter.getFirstSelectedConversation();
        if (selectedContainer == null) {
            String message = getString(R.string.conversation_not_found_error);
            DialogUtility.showInfoMessage(requireContext(), message);
            finishActionMode();
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_select_all:
                // Selects only the rows of the current filter, not the whole cache, then refreshes
                // the title count.
                conversationAdapter.selectAll(currentConversations);
                setMenuActionMode();
                break;

            case R.id.menu_deselect_all:
                conversationAdapter.deselectAll();
                setMenuActionMode();
                break;

            case R.id.menu_favorite:
                // Favorite and mute only send the request; the result comes back as a
                // ChangeConversationStatusRequestSucceeded event that patches the model and
                // reloads.
                ChatUtils.toggleFavorite(requireContext(), selectedContainer);
                finishActionMode();
                break;

            case R.id.menu_mute:
                ChatUtils.toggleMute(requireContext(), selectedContainer);
                finishActionMode();
                break;

            case R.id.menu_email:
                // The returned dialog is stored so onDestroy can dismiss it if the fragment goes
                // away first.
                alertDialog = ChatUtils.exportToEmail(requireContext(), selectedContainer);
                finishActionMode();
                break;

            case R.id.menu_shortcut:
                ConversationModel conversation = conversationAdapter.getFirstSelectedConversation();
                ChatUtils.createShortcut(requireContext(), conversation);
                finishActionMode();
                break;

            case R.id.menu_leave:
                alertDialog = ChatUtils.leaveConversation(requireContext(), selectedContainer);
                finishActionMode();
                break;

            case R.id.menu_markread:
                // Mark read applies to every selected id; a failure arrives as
                // MarkMultipleConversationAsReadFailed and shows an info message.
                Map conversationIdsToRead = conversationAdapter.getSelectedIds();
                ChatUtils.markReadMultiple(requireContext(), conversationIdsToRead);
                finishActionMode();
                break;

            case R.id.menu_markunread:
                Map conversationIdsToUnread = conversationAdapter.getSelectedIds();
                ChatUtils.INSTANCE.markUnreadMultiple(conversationIdsToUnread);
                finishActionMode();
                break;
        }
        
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // finishActionMode ends here through finish. Clearing the field first and checking it
        // makes a repeated call do nothing.
        if (mActionMode != null) {
            mActionMode = null;
            if (conversationAdapter != null) {
                conversationAdapter.removeSelection();
            }
        }
    }

    private void toggleSelection(final ConversationModel selectedContainer) {
        // Toggling is followed by a recount, which starts, retitles or ends action mode.
        conversationAdapter.toggleSelection(selectedContainer);
        setMenuActionMode();
    }

    private void setMenuActionMode() {
        int selectedCount = conversationAdapter.getSelectedCount();
        if (selectedCount > 0) {
            // Started only on the first selection; later toggles only update the title.
            if (mActionMode == null) {
                mActionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(this);
            }
            Resources res = getResources();
            // The plural string is picked by count, for example 3 selected uses the form for 3
            // with 3 as its argument.
            String selectedCon = res.getQuantityString(R.plurals.call_selected_text, selectedCount, selectedCount);
            mActionMode.setTitle(selectedCon);
        } else {
            finishActionMode();
        }
    }

    private void finishActionMode() {
        if (mActionMode == null) {
            return;
        }
        
        // finish makes the framework call onDestroyActionMode, which clears mActionMode and the
        // adapter selection.
        mActionMode.finish();
    }

    public void performGlobalSearchInAThread() {
        // A detached fragment does not start a search.
        if (getContext() == null) {
            return;
        }

        showLoader(true);

        new Thread(() -> {
            // The start time is used only for the elapsed-time debug log below.
            long currentTime = System.nanoTime();

            // performGlobalSearch returns the term it searched with, alongside the grouped
            // results, so showSearchResult can drop answers for an older term.
            Pair conversations = performGlobalSearch(searchedText.trim());
            runOnUiThread(() -> showSearchResult(conversations));

            // Builds the debug summary: a group with heading H and 4 entries adds ", H=4".
            String resultSummary = "";
            if (conversations != null) {
                ArrayList<SearchModel> searchModels = (ArrayList<SearchModel>) conversations.second;
                for (SearchModel searchModel : searchModels) {
                    resultSummary += ", " + searchModel.getHeading() + "=" + searchModel.getSearchListModels().size();
                }
            }

            DebugUtility.logElapsedTime(ConversationFragment.class.getSimpleName(), currentTime, "after display, searchedTerm=" + searchedText + resultSummary);
        }).start();
    }

    private void showSearchResult(Pair conversations) {
        if (!isAdded()) {
            return;
        }
        
        if (conversations == null) {
            showNoResult();
            return;
        }
        
        // Stale answers are dropped. For example, typing "ab" then "abc" starts two searches, and
        // if the "ab" result arrives last it no longer matches the current term and is ignored.
        if (!((String) conversations.first).equals(searchedText.trim())) {
            return;
        }

        ArrayList<SearchModel> groupedConversations = (ArrayList<SearchModel>) conversations.second;
        if (groupedConversations != null) {
            showFoundResults(groupedConversations);
        } else {
            showNoResult();
        }
    }

    private void showFoundResults(ArrayList<SearchModel> groupedConversations) {
        // Each search builds a new expandable adapter with the current term and the screen size,
        // replacing whatever list adapter was attached.
        binding.conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        Size size = UIViewUtility.getScreenSize(getActivity(), true);
        globalSearchExpandableAdapter = new GlobalSearchExpandableAdapter(this, this, getContext(), groupedConversations, searchedText, size);
        binding.conversationList.setAdapter(globalSearchExpandableAdapter);
        binding.conversationList.setVisibility(View.VISIBLE);
        binding.noConversations.setVisibility(View.GONE);

        // Touching the results hides the keyboard and shows the bottom bar. Returning false leaves
        // the touch to the list, so scrolling still works.
        binding.conversationList.setOnTouchListener((v, event) -> {
            UIViewUtility.hideSoftKeyboard(getActivity(), v.getWindowToken());

            MainDrawerActivity mainDrawerActivity = (MainDrawerActivity) getActivity();
            if (mainDrawerActivity != null) {
                mainDrawerActivity.setBottomBarVisibility(true);
            }

            return false;
        });

        showLoader(false);
    }

    private void showNoResult() {
        showLoader(false);
        // The empty-state view is reused with the search-specific text.
        binding.noConversations.setText(getString(R.string.no_global_search_result));
        binding.noConversations.setVisibility(View.VISIBLE);
        binding.conversationList.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(SearchListModel searchListModel) {
        // The highlight flag is cleared before opening the chat at the matched message with the
        // search term.
        AppConstant.clearHighlight = false;
        RedirectUtility.startChatFragmentActivity(getActivity(), searchListModel.getConversationId(), searchListModel.getId(), searchedText);
    }

    /* region DOWNLOADING EXPANDABLE ADAPTER */

    @Override
    public void downloadThumbnail(MessageModel message) {
        // Delegated to the helper, which reports progress back through updateView and
        // saveDownloadedFile.
        downloadHelper.downloadThumbnail(message);
    }

    @Override
    public void saveDownloadedFile(MessageModel message, String filePath ) {
        // The file is saved only when the message's conversation is found in the data manager.
        ConversationModel container = getContainer(message);
        if (container != null) {
            AttachmentUtility.saveDownloadedFile(container, message, filePath);
        }
    }

    private ConversationModel getContainer(MessageModel message) {
        ConversationModel container = ConversationDataManager.getSharedInstance().getConversationModel(message.conversationId);
        // Participants are attached only when the conversation has no title.
        if (container != null && TextUtils.isEmpty(container.conversationTitle)) {
            container.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(container.conversationId, false));
        }

        return container;
    }

    private RecyclerView.Adapter getAdapter() {
        // Returns the attached adapter only when it is one of the two list adapters used here,
        // otherwise null.
        RecyclerView.Adapter adapter = binding.conversationList.getAdapter();
        if (adapter instanceof GlobalSearchExpandableAdapter) {
            return adapter;
        }
        else if (adapter instanceof ConversationAdapter){
            return adapter;
        }
        return null;
    }

    @Override
    public void updateView(MessageModel messageModel, int startIndex, int endIndex) {
        Activity activity = getActivity();
        // Download callbacks can come after the activity is finishing or destroyed, so nothing is
        // touched then.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.conversationList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();

        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        // Scans only the visible rows. In search mode only view type 0 rows are checked, and the
        // first child holder whose message id matches is refreshed, after which the scan stops.
        for (int index = firstIndex; index <= lastIndex; index++) {
            boolean globalSearch = adapter instanceof GlobalSearchExpandableAdapter;
            if (!globalSearch || adapter.getItemViewType(index) == 0) {
                RecyclerView.ViewHolder holder = binding.conversationList.findViewHolderForAdapterPosition(index);
                if (globalSearch && holder instanceof GlobalSearchExpandableAdapter.ChildViewHolder) {
                    GlobalSearchExpandableAdapter.ChildViewHolder childHolder = (GlobalSearchExpandableAdapter.ChildViewHolder) holder;
                    MessageModel message = childHolder.getMessage();
                    if (message != null && message.messageId == messageModel.messageId) {
                        childHolder.updateView(messageModel);
                        return;
                    }
                }
            }
        }
    }

    /* endregion DOWNLOADING EXPANDABLE ADAPTER */

    @Override
    public int getListFilterNameArrayRes() {
        // The same array supplies the filter names for the query hint and the positions used by
        // reload.
        return R.array.conversations_tab_filters;
    }

    @Nullable
    @Override
    public MessageModel updateMessage(MessageModel filteredMessage, int conversationPosition) {
        // Search results keep the message exactly as passed in.
        return filteredMessage;
    }
}
