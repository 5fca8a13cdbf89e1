/*
 * Lets the user pick contacts for a group audio or video call and then places the call. When no
 * participant ids are passed in, it browses the directory page by page: notification singletons
 * feed pages into the adapter and a PagedList, and scrolling to the bottom asks for more. When ids
 * are passed in, it lists only those contacts, taking them from the local cache and fetching any
 * missing ones. Checked contacts go into a participant carousel, whose expanded count drives the
 * call menu and the 15 and 250 participant limits. The shared loadMorePages flag gates every
 * further page request, and a sticky dialing event closes the activity.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.databinding.NewCallFragmentLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ContactModelDataSource;
import com.fenvidor.netsfere.model.ContactModelSourceFactory;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.observer.BrowseContactDownloadFail;
import com.fenvidor.netsfere.observer.BrowseContactDownloaded;
import com.fenvidor.netsfere.observer.ContactsAvailable;
import com.fenvidor.netsfere.observer.ContactsScreenLoaded;
import com.fenvidor.netsfere.observer.GetContactDataResponseFail;
import com.fenvidor.netsfere.observer.GetContactDataResponseSuccess;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;
import com.fenvidor.netsfere.view.NSBaseFragment;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.State;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.Executors;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Acts as the adapter's checkbox listener, as an Observer of the app's notification singletons, as
 * the data source's load listener, as the carousel's callback and as the menu provider, with each
 * role handled by the methods below.
 */
public class NewCallFragment extends NSBaseFragment implements CallContactListAdapter.CallContactListener,
        Observer, ContactModelDataSource.LoadContactListener, ParticipantCarouselView.CallbackListener,
        MenuProvider {

    /**
     * Either "audioCall" or "videoCall" from the arguments; it picks the title, the menu item and
     * which participant limits apply.
     */
    private String callType;
    /**
     * User ids of type Long; an empty set means directory browse mode, and a non-empty set
     * restricts the list to these users.
     */
    private Set callParticipantIds;
    /**
     * Ids that start out checked when the list is built; they are cleared when a video call starts
     * with too many participants.
     */
    private Set selectedCallParticipantIds;
    /**
     * Used to look up the ConversationModel each time a call is placed from the menu.
     */
    private long conversationId;
    private NewCallFragmentLayoutBinding binding;
    private ParticipantCarouselView participantCarouselView;
    private AlertDialog alertDialog;
    private CallContactListAdapter mContactListViewAdapter;

    /**
     * Last text typed in the search field, returned by getQueryText; it is null until the user
     * types.
     */
    private String mSearchText;

    /**
     * Built lazily from the first non-empty page; calling loadAround on its last index asks for
     * the next page.
     */
    private PagedList contactModelPagedList;
    /**
     * Gate for scroll-triggered paging and for the spinner; it is cleared on an empty page, a
     * non-200 failure, no network, a non-empty search or a fixed participant set.
     */
    private boolean loadMorePages;
    private ContactModelSourceFactory dataSource;
    private ContactModelDataSource modelDataSource;


    /**
     * The empty sets stay in use whenever the arguments lack the participant keys.
     */
    public NewCallFragment() {
        callType = "audioCall";
        callParticipantIds = new HashSet();
        selectedCallParticipantIds = new HashSet();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no bundle was supplied, so the call type and conversation
        // id are always read from it.
        Bundle args = requireArguments();
        callType = args.getString("callType");
        conversationId = args.getLong("conversationId");
        if (args.containsKey("participantsId")) {
            callParticipantIds = (Set) args.getSerializable("participantsId");
        }

        if (args.containsKey("selectedParticipantsId")) {
            selectedCallParticipantIds = (HashSet) args.getSerializable("selectedParticipantsId");
        }

        // Any call type other than "audioCall" gets the video-call title.
        setTitle(callType.equals("audioCall") ? R.string.call_makeAudioCall_screenTitle : R.string.call_makeVideoCall_screenTitle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = NewCallFragmentLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(this);

        // The limits are checked before the list is built. With 20 ids on a video call the
        // preselection is cleared, so all 20 are listed unchecked and the info dialog may show. An
        // audio call over 250 ids only shows the dialog and keeps the selection.
        if (callType.equals("videoCall")) {
            if (callParticipantIds.size() > 15) {
                selectedCallParticipantIds.clear();

                showMaxParticipantsInfoAlertDialog();
            }
        } else {
            if (callParticipantIds.size() > 250) {
                showMaxParticipantsInfoAlertDialog();
            }
        }

        // The adapter must exist before the search watcher and the notification handlers use it,
        // so the list is set up first and observers and the event bus are registered last.
        initContactList();
        initSearchView();
        addObservers();
        EventBusHelper.INSTANCE.register(this);
    }

    private void initContactList() {
        RecyclerView contactListView = binding.newCallContactsList;
        // Both id sets go to the adapter, with this fragment as the listener for checkbox changes.
        mContactListViewAdapter =
                new CallContactListAdapter(requireContext(), this, callParticipantIds,
                        selectedCallParticipantIds);
        participantCarouselView = binding.participantsCarousel;
        // Removals made in the carousel come back through onContactClick(int).
        participantCarouselView.initialize(true, true,
                true, false, this);

        contactListView.setLayoutManager(new LinearLayoutManager(getContext()));
        initPagedList();
        contactListView.setAdapter(mContactListViewAdapter);
        // With no fixed ids, the screen-loaded event is raised and further pages are requested on
        // scroll; otherwise the fixed contacts are listed at once.
        if (callParticipantIds.isEmpty()) {
            loadMorePages = true;
            ContactsScreenLoaded.INSTANCE.raise();

            contactListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // canScrollVertically(1) being false means the list is at its bottom; newState
                    // above 0 means dragging or settling, since idle is 0. A page is requested
                    // only while loadMorePages is still true.
                    if (!recyclerView.canScrollVertically(1) && newState > 0 &&
                            loadMorePages) {
                        loadMoreData();
                    }
                }
            });
        }

        else {
            setContacts();
        }

        ContactsUtility.addContactWithHeaderRowDivider(getContext(), contactListView);
    }

    private void initPagedList() {
        // Paging starts enabled again, and a fresh factory and data source are made; the PagedList
        // itself waits for the first data.
        loadMorePages = true;
        dataSource = new ContactModelSourceFactory();
        modelDataSource = new ContactModelDataSource(null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onViewCreated: the dialog is dismissed and both observer and event-bus
        // registrations are removed, so no notification reaches a fragment whose binding is gone.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        deleteObservers();
        EventBusHelper.INSTANCE.unregister(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Dispatches on the singleton that fired; each handler casts the payload to
        // NotificationModel.
        if (observable instanceof ContactsAvailable) {
            onContactsAvailable(data);
        } else if (observable instanceof BrowseContactDownloaded) {
            onBrowseContactDownloaded(data);
        } else if (observable instanceof BrowseContactDownloadFail) {
            onBrowseContactFailed(data);
        } else if (observable instanceof GetContactDataResponseSuccess) {
            onGetContactDataResponseSuccess(data);
        } else if (observable instanceof GetContactDataResponseFail) {
            onGetContactDataResponseFail(data);
        }
    }

    /**
     * Being sticky, an already-posted call model is delivered as soon as the fragment registers; a
     * dialing state means the call has started, so the picker closes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel audioCallModel) {
        if (audioCallModel.getCallState() == AudioCallModel.State.CALL_DIALING) {
            finishWithDelay();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCallModel videoCallModel) {
        if (videoCallModel.getState() == State.DIALING.INSTANCE) {
            finishWithDelay();
        }
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        // The call item lives in group 0 and shows only when the expanded count is above 1: one
        // chosen user hides it, two show it.
        menu.setGroupVisible(0, getParticipantCount() > 1);
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Item id 0 is the audio call and id 1 the video call; onMenuItemSelected switches on
        // these ids.
        if (callType.equals("audioCall")) {
            menu.add(0, 0, 0,
                            getString(R.string.call_audioCall_menu))
                    .setIcon(R.drawable.ic_call_answer)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0,
                            getString(R.string.calls_videoCall_fab))
                    .setIcon(R.drawable.ic_video_white)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        ConversationModel conversationModel =
                ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
        switch (menuItem.getItemId()) {
            case 0:
                AudioCallUtility.placeGroupAudioCall(
                        requireContext(), participantCarouselView.getSelectedParticipants(),
                        conversationModel, "callLogPlus");
                return true;
            case 1:
                // More than 16 distinct users, counting team members, shows the limit dialog and
                // returns false without placing the video call.
                if (callType.equals("videoCall") &&
                        getParticipantCount() > 16) {
                    showMaxParticipantsAlertDialog();

                    return false;
                }
                VideoCallUtility.INSTANCE.placeGroupVideoCall(
                        requireContext(), participantCarouselView.getSelectedParticipants(),
                        conversationModel, "callLogPlus");
                return true;
            default:
                return false;
        }
    }

    /**
     * setDataToPagedList()-This method creates a PagedList object and sets the data to this list
     * that is retrieved from the server.
     * @param list This list stores the contacts data that is received from the server.
     */
    private void setDataToPagedList(List list) {
        // An empty page ends paging before the data source is touched.
        if (list.size() == 0) {
            loadMorePages = false;
            return;
        }

        // Every page is handed to the data source, but the PagedList is built only once, with
        // single-thread executors for fetch and notify; later pages reuse it.
        modelDataSource.setResult(list);
        if (contactModelPagedList == null) {
            contactModelPagedList =
                    (new PagedList.Builder(modelDataSource, dataSource.providePagingConfig()))
                            .setNotifyExecutor(Executors.newSingleThreadExecutor())
                            .setFetchExecutor(Executors.newSingleThreadExecutor())
                            .build();
        }

        mContactListViewAdapter.buildContactList(list);
    }

    private void loadMoreData() {
        // Skipped until the first page has built the list; loading around the last index makes the
        // list fetch past its end.
        if (contactModelPagedList != null && !contactModelPagedList.isEmpty()) {
            contactModelPagedList.loadAround(contactModelPagedList.size() - 1);
        }
    }

    private void onContactsAvailable(Object data) {
        setContactsResultInList(getContactList((NotificationModel) data));
    }

    private void onBrowseContactDownloaded(Object data) {
        // Only responses whose request came from a NewCallActivity are handled; a null contact
        // list from the response stops paging.
        if (((NotificationModel) data).requestModel.context instanceof NewCallActivity) {
            ArrayList directoryContacts = BrowseContactDownloaded.getResponseContacts(data, true);
            if (directoryContacts == null) {
                loadMorePages = false;
                return;
            }

            updateDirectoryContacts(directoryContacts);
        }
    }

    private void onBrowseContactFailed(Object data) {
        // For a failure, the payload's response data holds the HTTP status as an Integer.
        int statusCode = ((Integer) ((NotificationModel) data).responseModel.responseData).intValue();
        browseContactFail(statusCode);
    }

    private void onGetContactDataResponseSuccess(Object data) {
        JSONArray contactsArray = NotificationModel.getResponseAsJSONArray(data);
        // A response with no JSON array is ignored.
        if (contactsArray == null) {
            return;
        }
        ContactListModel contactListModel = ContactListModel.fromContactsArray(contactsArray, true);

        // Each fixed id found in the fetched contacts goes through onContactClick with its
        // preselected state, so it enters the carousel the way cached contacts did in setContacts.
        // Ids absent from the response are skipped.
        for (long userID : (Set<Long>) callParticipantIds) {
            ContactModel contactModel = findContactModel(userID, contactListModel.contacts);
            if (contactModel != null) {
                boolean isChecked = selectedCallParticipantIds.contains(userID);
                onContactClick(isChecked, contactModel);
            }
        }

        // The fetched contacts are appended, and the empty filter refreshes the shown list.
        mContactListViewAdapter.addDirContactList(contactListModel.contacts);
        mContactListViewAdapter.getFilter().filter("");
    }

    private void onGetContactDataResponseFail(Object data) {
        int statusCode = ((Integer) ((NotificationModel) data).responseModel.responseData).intValue();
        browseContactFail(statusCode);
    }

    private void showLoader(){
        // Posting to the main looper lets this be called from any thread, such as a paging
        // executor.
        new Handler(Looper.getMainLooper()).post(() -> setProgressView());
    }

    private void hideLoader(){
        new Handler(Looper.getMainLooper()).post(() ->
                binding.progressView.loadingProgressBar.setVisibility(View.GONE));
    }

    private void setProgressView(){
        // After the fragment detaches there is no context, so nothing is updated.
        if (getContext() == null) {
            return;
        }

        binding.progressView.descriptionTextView.setText(getContext().getResources().getString(R.string.contacts_loading_text));
        // The spinner shows only while more pages are expected.
        if (loadMorePages) {
            binding.progressView.loadingProgressBar.setVisibility(View.VISIBLE);
        }
        else{
            binding.progressView.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    private void initSearchView() {
        TextInputEditText searchView = binding.searchContactsTextInput;

        searchView.clearComposingText();
        searchView.clearFocus();
        searchView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable query) {
                mSearchText = query.toString();
                // Filtering runs on every edit, and an empty query shows the full list again.
                mContactListViewAdapter.getFilter().filter(mSearchText);
                // Directory paging only continues while no search text is entered
                loadMorePages = TextUtils.isEmpty(mSearchText);
            }
        });

    }

    public void onLoadDirContacts(ContactModel contact, int dir_contact_offset) {
        // Without a network no request is made and paging stops. Otherwise a directory browse is
        // raised from the given offset, with guests included as the preference says, and the
        // spinner is shown.
        if (AppUtility.isNoNetwork(getActivity())) {
            loadMorePages = false;
            hideLoader();
        }
        else {
            ContactsUtility.raiseBrowseContactInitiated(getContext(), contact, dir_contact_offset,false,
                    showGuests(), true, false);
            showLoader();
        }
    }

    private boolean showGuests() {
        return SharedPreferenceManager.getSharedInstance().isGuestEnabled();
    }

    public void updateDirectoryContacts(List response) {
        hideLoader();
        // Callers of this block are serialized on the fragment's monitor, and a null adapter means
        // the list has not been set up.
        synchronized (this) {
            if (mContactListViewAdapter == null) {
                return;
            }
            // An empty response ends paging; a non-empty one is handed to the PagedList and then
            // appended to the adapter.
            if (response.size() <= 0) {
                loadMorePages = false;
                return;
            }
            setDataToPagedList(response);
            mContactListViewAdapter.addDirContactList(response);
            mContactListViewAdapter.getFilter().filter("");
        }
    }

    public void browseContactFail(int statusCode) {
        hideLoader();
        // Only a non-200 status stops paging; a 200 reported as a failure leaves paging on, so the
        // next scroll tries again.
        if (statusCode != 200) {
            loadMorePages = false;
        }
    }

    /**
     * Returns false only when the video limit rejects a check; unchecking always succeeds. Video
     * example: with 12 selected, a team of 5 is rejected because 5 > 15 - 12 = 3, and a single
     * contact is rejected once more than 15 are already selected. An audio team past 250 shows the
     * info dialog but is still added.
     */
    public boolean onContactClick(boolean checked, ContactModel contact) {
        // The count is taken before the change so invalidateMenuOptions can compare before and
        // after.
        int participantCount = participantCarouselView.getParticipantCount();
        if (checked) {
            if (callType.equals("videoCall")) {
                if (contact instanceof TeamModel) {
                    if (((TeamModel) contact).getMembers().size() >
                            15 - getParticipantCount()) {
                        showMaxParticipantsAlertDialog();
                        return false;
                    }
                } else {
                    if (getParticipantCount() > 15) {
                        showMaxParticipantsAlertDialog();
                        return false;
                    }
                }
            } else {
                if (contact instanceof TeamModel) {
                    if (((TeamModel) contact).getMembers().size() >
                            250 - getParticipantCount()) {
                        showMaxParticipantsInfoAlertDialog();
                    }
                }
            }

            participantCarouselView.addParticipant(contact);

        } else {
            participantCarouselView.removeParticipantSelected(contact);
        }

        invalidateMenuOptions(participantCount);
        return true;
    }

    @Override
    public void onContactClick(int position) {
        int participantCount = participantCarouselView.getParticipantCount();
        ContactModel contactModel = participantCarouselView.getItem(position);

        // The own contact cannot be removed; other contacts are removed from the carousel and
        // unchecked in the list.
        if (!contactModel.isSelf()) {
            participantCarouselView.removeParticipantSelected(contactModel);
            mContactListViewAdapter.removeParticipantSelected(contactModel);
        }
        invalidateMenuOptions(participantCount);
    }

    /**
     * setContactsResultInList()-It sets the contacts result to paged list which is obtained from the
     * server.
     * @param contactModelList the ContactModel object which represents the contact information
     * that is received from the server.
     */
    public void setContactsResultInList(List contactModelList) {

        // A null or empty result ends paging. Otherwise the work moves to the UI thread, so the
        // adapter is touched on the main thread whichever thread delivered the result.
        if (CollectionUtils.isEmpty(contactModelList)) {
            loadMorePages = false;
            return;
        }
        requireActivity().runOnUiThread(() -> reLoadContactList(contactModelList));
    }

    private void setContacts() {
        long loggedInUserId = SharedPreferenceManager.getSharedInstance().getUserID();
        ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
        Set<Long> missingContactIds = new HashSet();
        List contacts = new ArrayList<ContactModel>();

        // The logged-in user and ids already marked missing are skipped. Cached contacts are
        // listed and go through onContactClick with their preselected state, while missing ids are
        // gathered for one fetch whose result reaches onGetContactDataResponseSuccess.
        for (long userID : (Set<Long>) callParticipantIds) {
            if (userID == loggedInUserId || missingContactIds.contains(userID)) {
                continue;
            }

            ContactModel contactModel = contactsDataManager.getContactModel(userID);

            if (contactModel == null) {
                missingContactIds.add(userID);
            }
            else {
                contacts.add(contactModel);

                boolean isChecked = selectedCallParticipantIds.contains(userID);
                onContactClick(isChecked, contactModel);
            }
        }
        // A fixed participant set never pages, so paging is turned off before the sorted list is
        // shown.
        loadMorePages = false;
        ContactsUtility.sortContacts(contacts);
        mContactListViewAdapter.addDirContactList(contacts);
        mContactListViewAdapter.getFilter().filter("");

        ContactsUtility.raiseGetContactDataInitiatedIfNeeded(requireContext(), missingContactIds,
                null);
    }

    private ArrayList getContactList(NotificationModel notificationModel) {
        ArrayList contacts = new ArrayList();
        // A null response model yields an empty list, which stops paging. Guests are removed in
        // place when the guest preference is off.
        if (notificationModel.responseModel != null) {
            contacts = (ArrayList) notificationModel.responseModel.responseData;
            if (!showGuests()) {
                ContactsUtility.removeGuestNonParticipants(contacts, new ArrayList());
            }
        }
        return contacts;
    }

    private void reLoadContactList(List contactList) {
        // Replaces the whole list, refreshes the filter and then feeds the same data to the
        // PagedList.
        mContactListViewAdapter.setContactList(contactList);
        mContactListViewAdapter.getFilter().filter("");
        setDataToPagedList(contactList);
    }

    private void finishWithDelay() {
        // Waits 500 ms before finishing the host activity, and skips finishing when the fragment
        // is no longer attached.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, 500);
    }

    private int getParticipantCount() {
        Set participantIds = new HashSet();
        // Teams expand to their member ids and a Set removes overlaps: user 7 plus a team of {7,
        // 8, 9} counts as 3.
        for (ContactModel contactModel : participantCarouselView.getSelectedParticipants()) {
            if (contactModel instanceof TeamModel) {
                participantIds.addAll(((TeamModel)contactModel).getMembers());
            } else {
                participantIds.add(contactModel.getUserId());
            }
        }
        return participantIds.size();
    }

    private void showMaxParticipantsAlertDialog() {
        String title = getString(R.string.videoCall_max_participants_alertTitle);
        // The limit shown in the message is fixed at 15.
        String text = getString(R.string.videoCall_max_participants_alertText,
                15);
        alertDialog = DialogUtility.showAlert(getContext(), title, text);
    }

    private void showMaxParticipantsInfoAlertDialog() {
        // The preference decides whether the info dialog appears at all.
        if (!SharedPreferenceManager.getSharedInstance().getVideoCallMaxParticipantAllowedInfo()) {
            return;
        }

        alertDialog = AudioCallUtility.showMaxParticipantsInfoAlertDialog(getContext(),
                callType.equals("videoCall"), null);
    }

    private ContactModel findContactModel(long userID, List contacts) {
        for (ContactModel contactModel : (List<ContactModel>) contacts) {
            if (contactModel.getUserId() == userID) {
                return contactModel;
            }
        }

        return null;
    }

    private void invalidateMenuOptions(int previousParticipantCount) {
        int newParticipantCount = participantCarouselView.getParticipantCount();

        // Uses the carousel's raw count and refreshes the menu only when the count leaves 1 or
        // drops from 2 to 1, where visibility can flip; a move such as 3 to 2 leaves the menu as
        // it is.
        if (previousParticipantCount == 1 || (previousParticipantCount == 2 &&
                newParticipantCount == 1)) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Pairs with deleteObservers in onDestroyView; the same five singletons must appear in both.
     */
    protected void addObservers() {
        ContactsAvailable.INSTANCE.addObserver(this);
        BrowseContactDownloaded.INSTANCE.addObserver(this);
        BrowseContactDownloadFail.INSTANCE.addObserver(this);
        GetContactDataResponseSuccess.INSTANCE.addObserver(this);
        GetContactDataResponseFail.INSTANCE.addObserver(this);
    }

    protected void deleteObservers() {
        ContactsAvailable.INSTANCE.deleteObserver(this);
        BrowseContactDownloaded.INSTANCE.deleteObserver(this);
        BrowseContactDownloadFail.INSTANCE.deleteObserver(this);
        GetContactDataResponseSuccess.INSTANCE.deleteObserver(this);
        GetContactDataResponseFail.INSTANCE.deleteObserver(this);
    }

    /**
     * Returns the last search text, which is null before the user has typed.
     */
    @Override
    public String getQueryText() {
        return mSearchText;
    }
}
