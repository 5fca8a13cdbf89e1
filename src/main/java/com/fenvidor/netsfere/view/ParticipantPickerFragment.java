/*
 * Lets the user pick participants for a conversation, a team or a group call from a paged contact
 * list, with search, guest email invites and a carousel of the current selection. Creation
 * arguments or saved state are read into the view model and the selection lists in onCreateView,
 * before onViewCreated builds the adapter, carousel and done button and fills them. The carousel
 * holds the live selection: every count, limit check, save and callback reads it back. Browse
 * results, contact data responses and option changes arrive through singleton observables and a
 * local broadcast, which are registered in onViewCreated and removed in onDestroyView. The host
 * activity gets each selection change and the final choice through CallbackListener.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.databinding.FragmentParticipantPickerBinding;
import com.fenvidor.netsfere.databinding.InviteViaGuestEmailLayoutBinding;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ContactModelDataSource;
import com.fenvidor.netsfere.model.ContactModelSourceFactory;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.observer.BrowseContactDownloadFail;
import com.fenvidor.netsfere.observer.BrowseContactDownloaded;
import com.fenvidor.netsfere.observer.GetContactDataResponseFail;
import com.fenvidor.netsfere.observer.GetContactDataResponseSuccess;
import com.fenvidor.netsfere.observer.InternetAvailableObserver;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.OrgGuestLimitUpdated;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.LocalBroadcastUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;
import com.fenvidor.netsfere.viewmodel.ParticipantPickerFragmentViewModel;
import com.fenvidor.netsfere.webrtc.videocall.VideoInCallFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.Executors;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

/**
 * Implements the adapter, paging, search, menu, filter and Observer callbacks, so the fragment
 * itself is the listener handed to each of those components.
 */
public class ParticipantPickerFragment extends NSBaseFragment
        implements ParticipantPickerAdapter.OnContactChangeListener,
        ParticipantPickerAdapter.OnItemClickListener,
        ContactModelDataSource.LoadContactListener,
        MenuItem.OnActionExpandListener,
        SearchView.OnQueryTextListener,
        android.widget.SearchView.OnQueryTextListener,
        Observer,
        Filter.FilterListener,
        MenuProvider {
    // region Companion Object
    public interface CallbackListener {
        /**
         * Called from the done button once limit checks pass; the list never holds guest emails,
         * and self is removed unless self editing is enabled.
         */
        void onContactSelectionDone(ArrayList<ContactModel> participantListToSend, Set<String> guestEmailsToSend);

        /**
         * Called after every add or removal, with the list built the same way as for
         * onContactSelectionDone.
         */
        void onContactSelectionUpdate(ArrayList<ContactModel> participantList, Set<String> guestEmails);

        /**
         * Forwarded from the search item expanding, after the fragment has hidden its own
         * controls.
         */
        void onMenuItemActionExpand(MenuItem item);

        void onMenuItemActionCollapse(MenuItem item);
    }

    /**
     * The same keys are used for creation arguments and for saved state, so
     * restoreSavedInstanceState reads either bundle the same way.
     */
    private static final String SELECTED_PARTICIPANTS = "selected-participants";
    private static final String SELECTED_GUEST_EMAIL = "selected-guest-emails";
    private static final String SELECTED_CONTACT_IDS = "selected-contact-ids";
    private static final String SELECTED_OWNER_IDS = "selected-owner-ids";
    /**
     * Written only by onSaveInstanceState; when present it overrides SELECTED_PARTICIPANTS as the
     * selection shown after a restore.
     */
    private static final String CURRENT_SELECTED_PARTICIPANTS = "current-selected-participants";
    /**
     * Saved only in contact-selection-list mode, where the list of members to show is fixed and
     * cannot be rebuilt from the contact store.
     */
    private static final String CONTACT_SELECTION_LIST = "contact-selection-list";
    private static final String EXCLUDED_PARTICIPANTS = "excluded-participants";
    private static final String KEY_IS_GUEST_PICKER_ENABLED = "guest_picker_enabled";
    private static final String KEY_SHOW_GUESTS = "show_guests";
    private static final String KEY_SHOW_DONE_FAB = "show_done_fab";
    private static final String KEY_IS_CUSTOM_SEARCH_ENABLED = "is_custom_search_enabled";
    private static final String KEY_SHOW_TEAMS = "show_teams";
    private static final String KEY_IS_SELF_EDIT_ENABLED = "is_self_edit_enabled";
    private static final String KEY_IS_MAX_PARTICIPANTS_ENFORCED = "is_max_participants_enforced";
    private static final String KEY_USE_CONTACT_SELECTION_LIST = "key_use_contact_selection_list";
    private static final String KEY_IS_TEAM = "isTeam";
    private static final String KEY_SHOW_INACTIVE_GUESTS = "show_inactive_guests";
    private static final String KEY_PARTICIPANT_REMOVAL_ALLOWED = "key_participant_removal_allowed";
    private static final String KEY_SHOW_CAROUSEL = "show_caraousal";
    private static final String CALL_TYPE = "call_type";

    /**
     * Used both as the broadcast action registered in addBroadcastReceiver and as the value
     * compared in broadcastReceiver.
     */
    private static final String CALL_ENDED_EVENT = "callEndedEvent";
    private static final String GROUP_VIDEO_CALL = "GroupVideoCall";
    private static final String GROUP_AUDIO_CALL = "GroupAudioCall";
    /**
     * Page size passed to onLoadDirContacts when options data arrives or the network comes back.
     */
    private static final int BROWSE_CONTACT_LIMIT = 100;
    /**
     * Checks compare against this value plus one, so up to 16 people in total (already in the call
     * plus the carousel selection) can be picked before the limit dialog appears.
     */
    private static final int MAX_PARTICIPANT_LIMIT_FOR_VIDEO_CALL = 15;

    /**
     * Convenience factory: no exclusions, teams, inactive guests and the carousel are all shown,
     * and the call type is empty, so the limit checks take the general, non-video path.
     */
    public static ParticipantPickerFragment newInstance(List contacts,
            Set guestEmails,
            boolean showDoneFab,
            boolean isCustomSearchEnabled,
            boolean isGuestEnabled,
            boolean showGuests,
            boolean allowParticipantRemoval) {
        return newInstance(contacts, guestEmails, null,
                showDoneFab,
                isCustomSearchEnabled,
                isGuestEnabled,
                true,
                showGuests,
                true,
                allowParticipantRemoval,
                true, "");
    }

    /**
     * Builds the argument bundle for a participant picker seeded with full contact models; self
     * editing is off, the participant limit is enforced and contact-selection-list mode is off.
     */
    public static ParticipantPickerFragment newInstance(List contactsList,
            Set guestEmails,
            Set excludedParticipantsList,
            boolean showDoneFab,
            boolean isCustomSearchEnabled,
            boolean isGuestEnabled,
            boolean showTeams,
            boolean showGuests,
            boolean showInactiveGuests,
            boolean allowParticipantRemoval, boolean showCarousel, String callType) {
        Bundle bundle = new Bundle();

        // The contacts are copied first so that removing self does not change the caller's list.
        ArrayList arrayList = new ArrayList(contactsList);
        ContactsUtility.removeContactSelf(arrayList);

        // The cast requires the caller to pass a HashSet; any other Set type throws
        // ClassCastException here.
        if (guestEmails != null) {
            bundle.putSerializable(SELECTED_GUEST_EMAIL,
                    (HashSet)guestEmails);
        }

        bundle.putParcelableArrayList(SELECTED_PARTICIPANTS, new ArrayList<>(arrayList));
        if (excludedParticipantsList != null) {
            bundle.putSerializable(
                    EXCLUDED_PARTICIPANTS,
                    new HashSet<>(excludedParticipantsList));
        }

        bundle.putBoolean(KEY_IS_GUEST_PICKER_ENABLED, isGuestEnabled);
        bundle.putBoolean(KEY_SHOW_GUESTS, showGuests);
        bundle.putBoolean(KEY_SHOW_DONE_FAB, showDoneFab);
        bundle.putBoolean(KEY_IS_CUSTOM_SEARCH_ENABLED, isCustomSearchEnabled);
        bundle.putBoolean(KEY_SHOW_TEAMS, showTeams);
        bundle.putBoolean(KEY_IS_SELF_EDIT_ENABLED, false);
        bundle.putBoolean(KEY_IS_MAX_PARTICIPANTS_ENFORCED, true);
        bundle.putBoolean(KEY_USE_CONTACT_SELECTION_LIST, false);
        bundle.putBoolean(KEY_SHOW_INACTIVE_GUESTS, showInactiveGuests);
        bundle.putBoolean(KEY_PARTICIPANT_REMOVAL_ALLOWED, allowParticipantRemoval);
        bundle.putBoolean(KEY_SHOW_CAROUSEL, showCarousel);
        bundle.putString(CALL_TYPE, callType);

        ParticipantPickerFragment participantPickerFragment = new ParticipantPickerFragment();
        participantPickerFragment.setArguments(bundle);
        return participantPickerFragment;
    }

    /**
     * Team factory: it passes only id sets, with members under SELECTED_CONTACT_IDS and owners
     * under SELECTED_OWNER_IDS. Because SELECTED_PARTICIPANTS is absent, the first restore
     * resolves those ids into contact models. The participant limit is off and self may be edited.
     * No call type is stored, so getCallType returns null for these instances.
     */
    public static ParticipantPickerFragment newInstance(TeamModel teamModel,
            boolean useContactSelectionList, boolean isTeam) {
        Bundle bundle = new Bundle();

        bundle.putBoolean(KEY_IS_TEAM, isTeam);
        bundle.putSerializable(SELECTED_CONTACT_IDS, new HashSet<>(teamModel.getMembers()));
        bundle.putSerializable(SELECTED_OWNER_IDS, new HashSet<>(teamModel.getOwners()));

        bundle.putBoolean(KEY_IS_GUEST_PICKER_ENABLED, false);
        bundle.putBoolean(KEY_SHOW_GUESTS, false);
        bundle.putBoolean(KEY_SHOW_DONE_FAB, true);
        bundle.putBoolean(KEY_IS_CUSTOM_SEARCH_ENABLED, false);
        bundle.putBoolean(KEY_SHOW_TEAMS, false);
        bundle.putBoolean(KEY_IS_SELF_EDIT_ENABLED, true);
        bundle.putBoolean(KEY_IS_MAX_PARTICIPANTS_ENFORCED, false);
        // When true, the list shows only the team members and the selection stands for the owners;
        // when false, every member starts selected.
        bundle.putBoolean(KEY_USE_CONTACT_SELECTION_LIST, useContactSelectionList);
        bundle.putBoolean(KEY_PARTICIPANT_REMOVAL_ALLOWED, true);

        ParticipantPickerFragment participantPickerFragment = new ParticipantPickerFragment();
        participantPickerFragment.setArguments(bundle);

        return participantPickerFragment;
    }
    // endregion Companion Object

    // region Instance Members
    private FragmentParticipantPickerBinding binding;
    /**
     * Used only to supply the paging configuration when the PagedList is built.
     */
    private ContactModelSourceFactory dataSource;
    /**
     * Anchor passed to the data source and to browse requests. It is also the contact rolled back
     * when the done button finds the limit exceeded.
     */
    private ContactModel lastSelectedContact;
    /**
     * Gates both the scroll-triggered page loads and whether the loading view is shown; it is
     * cleared on empty results, failures and missing network, and while a search query is typed.
     */
    private boolean loadMorePages;
    private MenuItem searchMenuItem;
    private ParticipantPickerAdapter mContactListViewAdapter;
    private Set mAlreadySelectedGuestEmails;
    private FloatingActionButton doneFab;
    private Menu mMenu;
    private SearchView searchView;
    private String searchText;
    /**
     * Read only once, in initDoneFab, so it must be set before the view is created; zero means the
     * default check icon.
     */
    private int customIconForDoneButton;
    /**
     * The list currently backing the adapter. It is replaced by browse results and searched by
     * addGuestEmail for a contact whose email matches an invited address.
     */
    private List contacts;
    /**
     * Participants present when the picker opened; when removal is not allowed these cannot be
     * deselected from the list or the carousel.
     */
    private List<ContactModel> mAlreadySelectedContacts;
    /**
     * The selection from the previous instance; loadContactsInListView prefers it over
     * mAlreadySelectedContacts.
     */
    private List<ContactModel> mRestoredSelectedContacts;
    private Set mExcludedParticipants;
    /**
     * Participant count right after the first load; the done button applies call limits only when
     * the count has grown past this.
     */
    private int initialMembers = 0;
    private Set selectedContactsUserIds; //Will be present if mAlreadySelectedContacts is null
    private CallbackListener callBackListener;
    private ContactModelDataSource modelDataSource;
    private PagedList contactModelPagedList;
    private ParticipantCarouselView participantCarouselView;
    /**
     * Selected ids that had no local contact model at restore; they are filled in as contact data
     * responses arrive.
     */
    private Set selectedUnknownContactsUserIds;
    /**
     * Ids of the contact selection list that had no local model at restore; resolved the same way
     * into contactSelectionList.
     */
    private Set selectedUnknownContactSelectionListIds;
    private TextView inviteViaEmail;
    private View inviteViaEmailView;
    private List contactSelectionList;
    /**
     * Mirrors the adapter's show-only-selected toggle; while true, scrolling to the bottom does
     * not load more pages.
     */
    boolean showSelectedContact = false;
    private AlertDialog alertDialog;
    private ParticipantPickerFragmentViewModel viewModel;
    /**
     * The launcher is created as a field so it is in place before the fragment starts; it is
     * launched from fetchContacts and its result goes to onSystemContactInfoFetched.
     */
    private final ActivityResultLauncher getContactsLauncher = getLauncherForResultOk(this::onSystemContactInfoFetched);

    // endregion Instance Members

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view model must exist before the restore below, because restoreSavedInstanceState
        // writes every flag into it.
        viewModel = new ViewModelProvider(this).get(ParticipantPickerFragmentViewModel.class);

        // Restore fragment state from saved instance state then from arguments
        if (savedInstanceState != null) {
            restoreSavedInstanceState(savedInstanceState);
        } else {
            restoreSavedInstanceState(requireArguments());
        }

        // Only the state is restored here; views are wired in onViewCreated because the adapter
        // and carousel need the restored flags.
        binding = FragmentParticipantPickerBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(this);

        viewModel.setGuestUserEnabled(
                SharedPreferenceManager.getSharedInstance().isGuestEnabled());

        initViews();
        loadContactsInListView();

        handleBackButton(view);
        addObservers();
        addBroadcastReceiver();
    }


    /**
     * Paired with deleteBroadcasts in onDestroyView, so the receiver is registered only while the
     * view exists.
     */
    private void addBroadcastReceiver() {
        LocalBroadcastUtility.INSTANCE.registerReceiver(getContext(), broadcastReceiver,
                CALL_ENDED_EVENT);
    }

    /**
     * Reads flags and selections from either creation arguments or saved state. When full
     * participant models are absent but team id sets are present, the ids are resolved against the
     * local contact store. Ids with no local model are kept in the unknown sets for a later
     * contact data request.
     */
    private void restoreSavedInstanceState(Bundle bundle) {
        viewModel.setGuestPickerEnabled(bundle.getBoolean(KEY_IS_GUEST_PICKER_ENABLED));
        viewModel.setShowGuests(bundle.getBoolean(KEY_SHOW_GUESTS));
        viewModel.setTeam(bundle.getBoolean(KEY_IS_TEAM));
        viewModel.setShowDoneFab(bundle.getBoolean(KEY_SHOW_DONE_FAB));
        viewModel.setCustomSearchEnabled(bundle.getBoolean(KEY_IS_CUSTOM_SEARCH_ENABLED));
        viewModel.setShowTeams(bundle.getBoolean(KEY_SHOW_TEAMS));
        viewModel.setSelfEditEnabled(bundle.getBoolean(KEY_IS_SELF_EDIT_ENABLED));
        viewModel.setMaxParticipantsEnforced(bundle.getBoolean(KEY_IS_MAX_PARTICIPANTS_ENFORCED));
        viewModel.setUseContactSelectionList(bundle.getBoolean(KEY_USE_CONTACT_SELECTION_LIST));
        viewModel.setShowInactiveGuests(bundle.getBoolean(KEY_SHOW_INACTIVE_GUESTS));
        viewModel.setRemovalAllowed(bundle.getBoolean(KEY_PARTICIPANT_REMOVAL_ALLOWED));
        viewModel.setShowParticipantCarouselView(bundle.getBoolean(KEY_SHOW_CAROUSEL));
        viewModel.setCallType(bundle.getString(CALL_TYPE));

        mAlreadySelectedContacts = bundle.getParcelableArrayList(SELECTED_PARTICIPANTS);
        mRestoredSelectedContacts = bundle.getParcelableArrayList(CURRENT_SELECTED_PARTICIPANTS);
        contactSelectionList = bundle.getParcelableArrayList(CONTACT_SELECTION_LIST);

        Set selectedContactIds = (Set)bundle.getSerializable(SELECTED_CONTACT_IDS);
        Set selectedOwnerIDs = (Set)bundle.getSerializable(SELECTED_OWNER_IDS);
        // Only the team factory's first creation reaches this branch; saved state always carries
        // SELECTED_PARTICIPANTS, so a restore goes straight to the parcelled models.
        if (mAlreadySelectedContacts == null && selectedContactIds != null && selectedOwnerIDs != null) {
            ContactsDataManager contactsDataManager = ContactsDataManager.getSharedInstance();
            long myUserId = SharedPreferenceManager.getSharedInstance().getUserID();
            ContactModel myContactModel = ContactModel.Companion.getMyContactModel();

            // Selection-list mode: every member goes into the visible list and owners become the
            // selection. Example: members {self, 2, 3}, owners {self, 3}, with no local model for
            // 3. The result is contactSelectionList=[self, model of 2], selection=[self], unknown
            // member ids={3}, unknown owner ids={3}.
            if (viewModel.getUseContactSelectionList()) {
                selectedContactsUserIds = selectedOwnerIDs;

                contactSelectionList = new ArrayList<>();
                mAlreadySelectedContacts = new ArrayList<>();
                Set selectedUnknownContactIds = new HashSet();
                Set selectedUnknownOwnerIds = new HashSet();
                for (Long contactId : (Set<Long>)selectedContactIds) {
                    // The Long id is unboxed here, so this is a numeric comparison with the
                    // signed-in user's id.
                    if (contactId == myUserId) {
                        contactSelectionList.add(myContactModel);
                        if (selectedOwnerIDs.contains(contactId)) {
                            mAlreadySelectedContacts.add(myContactModel);
                        }
                    } else {
                        // If this is a valid contact add to appropriate list
                        ContactModel contactModel = contactsDataManager.getContactModel(contactId);
                        if (contactModel == null) {
                            selectedUnknownContactIds.add(contactId);
                            if (selectedOwnerIDs.contains(contactId)) {
                                selectedUnknownOwnerIds.add(contactId);
                            }
                        } else {
                            contactSelectionList.add(contactModel);
                            if (selectedOwnerIDs.contains(contactId)) {
                                mAlreadySelectedContacts.add(contactModel);
                            }
                        }
                    }
                }
                // The member list is sorted once here; members resolved later are appended to it
                // unsorted.
                ContactsUtility.sortContacts(contactSelectionList);

                // Unknown owners become pending selections and unknown members become pending list
                // entries; onGetContactDataResponseSuccess moves each one into place when its data
                // arrives.
                selectedUnknownContactsUserIds = selectedUnknownOwnerIds;
                selectedUnknownContactSelectionListIds = selectedUnknownContactIds;
            } else {
                // Without a selection list, every member id counts as selected and the full
                // contact store is shown.
                selectedContactsUserIds = selectedContactIds;

                mAlreadySelectedContacts = new ArrayList<>();
                Set selectedUnknownContactIds = new HashSet();
                for (Long contactId : (Set<Long>)selectedContactsUserIds) {
                    if (contactId == myUserId) {
                        mAlreadySelectedContacts.add(myContactModel);
                    } else {
                        // If this is a valid contact add to appropriate list
                        ContactModel contactModel = contactsDataManager.getContactModel(contactId);
                        if (contactModel == null) {
                            selectedUnknownContactIds.add(contactId);
                        } else {
                            mAlreadySelectedContacts.add(contactModel);
                        }
                    }
                }
                selectedUnknownContactsUserIds = selectedUnknownContactIds;
            }
        }
        // Outside self-edit mode the user never appears as a selectable participant, in either the
        // original or the restored selection.
        if (!viewModel.isSelfEditEnabled()) {
            ContactsUtility.removeContactSelf(mAlreadySelectedContacts);
            if (mRestoredSelectedContacts != null) {
                ContactsUtility.removeContactSelf(mRestoredSelectedContacts);
            }
        }

        NetsfereLog.d("TEAMS",
                "restoreSavedInstanceState "
                        + DebugUtility.getDebugContactString(", contactSelectionList",
                        contactSelectionList)
                        + DebugUtility.getDebugContactString(", mAlreadySelectedContacts",
                        mAlreadySelectedContacts)
                        + ", selectedUnknownContactsUserIds: " + selectedUnknownContactsUserIds
                        + ", selectedUnknownContactSelectionListIds: "
                        + selectedUnknownContactSelectionListIds, false);

        // Guest emails are only replaced when the bundle carries them, so a missing key leaves the
        // field as it was.
        mExcludedParticipants = (Set)bundle.getSerializable(EXCLUDED_PARTICIPANTS);
        Serializable guestEmailSerializable = bundle.getSerializable(SELECTED_GUEST_EMAIL);
        if (guestEmailSerializable != null) {
            mAlreadySelectedGuestEmails = (Set)guestEmailSerializable;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The original participants and the current selection are parcelled apart so that a
        // restore takes the direct path and does not resolve ids again.
        outState.putParcelableArrayList(SELECTED_PARTICIPANTS, new ArrayList(mAlreadySelectedContacts));
        outState.putParcelableArrayList(CURRENT_SELECTED_PARTICIPANTS, getSelectedContactsExcludingGuestEmails());
        // The selection list is saved only in its own mode, where loadContactsInListView reads it
        // back instead of the contact store.
        if (viewModel.getUseContactSelectionList() && contactSelectionList != null) {
            outState.putParcelableArrayList(CONTACT_SELECTION_LIST, new ArrayList(contactSelectionList));
        }
        outState.putSerializable(SELECTED_GUEST_EMAIL, (HashSet)getSelectedGuestEmails());
        outState.putSerializable(SELECTED_CONTACT_IDS, (HashSet)selectedContactsUserIds);
        outState.putSerializable(EXCLUDED_PARTICIPANTS, (HashSet)mExcludedParticipants);
        outState.putBoolean(KEY_IS_GUEST_PICKER_ENABLED, viewModel.isGuestPickerEnabled());
        outState.putBoolean(KEY_SHOW_GUESTS, viewModel.getShowGuests());
        outState.putBoolean(KEY_IS_TEAM, viewModel.isTeam());
        outState.putBoolean(KEY_SHOW_DONE_FAB, viewModel.getShowDoneFab());
        outState.putBoolean(KEY_IS_CUSTOM_SEARCH_ENABLED, viewModel.isCustomSearchEnabled());
        outState.putBoolean(KEY_SHOW_TEAMS, viewModel.getShowTeams());
        outState.putBoolean(KEY_IS_SELF_EDIT_ENABLED, viewModel.isSelfEditEnabled());
        outState.putBoolean(KEY_IS_MAX_PARTICIPANTS_ENFORCED, viewModel.isMaxParticipantsEnforced());
        outState.putBoolean(KEY_SHOW_INACTIVE_GUESTS, viewModel.getShowInactiveGuests());
        outState.putBoolean(KEY_PARTICIPANT_REMOVAL_ALLOWED, viewModel.isRemovalAllowed());
        outState.putBoolean(KEY_SHOW_CAROUSEL, viewModel.getShowParticipantCarouselView());
        outState.putString(CALL_TYPE, viewModel.getCallType());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            callBackListener = (CallbackListener)context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        deleteObservers();
        deleteBroadcasts();

        if (mContactListViewAdapter != null) {
            mContactListViewAdapter.setOnItemClickListener(null);
        }
        super.onDestroyView();
    }

    private void deleteBroadcasts() {
        LocalBroadcastUtility.INSTANCE.unregisterReceiver(getContext(), broadcastReceiver);
    }

    @Override
    public void onCreateMenu(Menu menu, @NonNull MenuInflater menuInflater) {
        if (viewModel.isCustomSearchEnabled()) {
            return;
        }

        // Clearing before inflating replaces whatever items the menu already held instead of
        // adding a second set.
        menu.clear();
        menuInflater.inflate(R.menu.menu_conversation_create, menu);

        mMenu = menu;

        searchMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView)searchMenuItem.getActionView();
        // An unbounded width lets the expanded search view fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The email keyboard is used because a typed query can also become a guest invite address.
        searchView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        if (searchMenuItem != null) {
            searchMenuItem.setOnActionExpandListener(this);
            searchMenuItem.setActionView(searchView);
            // Configure the search info and add any event listeners
            searchView.setOnQueryTextListener(this);
            searchView.setQueryHint(getString(R.string.conversation_typeContactEmail_hint));
        }

        // The show-only-selected toggle is hidden in selection-list mode, where the list is
        // already limited to the team's members.
        if (viewModel.getUseContactSelectionList()) {
            MenuItem filterMenuItem = menu.findItem(R.id.filter_selected_item);
            if (filterMenuItem != null) {
                filterMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.filter_selected_item) {
            showSelectedContact = mContactListViewAdapter.toggleShowOnlySelected();
            menuItem.setIcon(
                    showSelectedContact ? R.drawable.ic_multiple_blank_circle_white :
                            R.drawable.ic_multiple_check_circle_white);
            mContactListViewAdapter.getFilter().filter(searchText, this);
            return true;
        }

        return false;
    }

    /**
     * Hides or shows every menu item except the one passed in, so only the search field stays
     * visible while it is expanded.
     */
    private void setItemVisibility(MenuItem item, boolean isVisible) {
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem menuItem = mMenu.getItem(i);
            if (menuItem != item) {
                menuItem.setVisible(isVisible);
            }
        }
    }

    /**
     * Each step reads views from the binding, so this runs only after inflation.
     */
    private void initViews() {
        initContactListView();
        initParticipantCarouselView();
        initDoneFab();
        initInviteViaEmail();
    }

    /**
     * Posted to the main looper so it can be called from any thread. setProgressView checks
     * loadMorePages when it runs, not when it is posted.
     */
    private void showLoader() {
        new Handler(Looper.getMainLooper()).post(this::setProgressView);
    }

    /**
     * The binding is null after onDestroy, and a posted call can still arrive then.
     */
    private void hideLoader() {
        if (binding == null) {
            return;
        }
        binding.progressView.getRoot().setVisibility(View.GONE);
    }

    private void setProgressView() {
        if (binding == null) {
            return;
        }
        if (loadMorePages) {
            binding.progressView.getRoot().setVisibility(View.VISIBLE);
            binding.progressView.descriptionTextView.setText(
                    getResources().getString(R.string.contacts_loading_text));

        } else {
            binding.progressView.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter from the view model flags and sets up paging before the adapter is
     * attached.
     */
    private void initContactListView() {
        mContactListViewAdapter = new ParticipantPickerAdapter(requireContext(),
                viewModel.isGuestUserEnabled(),
                viewModel.getShowTeams(),
                viewModel.isSelfEditEnabled(),
                viewModel.getUseContactSelectionList(),
                viewModel.getShowInactiveGuests(), this,
                viewModel.isTeam());
        mContactListViewAdapter.setInviteGuestFromContactsVisible(isGuestPickerVisible());
        mContactListViewAdapter.setExcludedParticipants(mExcludedParticipants);
        mContactListViewAdapter.setOnItemClickListener(this);

        RecyclerView recyclerView = binding.contactsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initPagedList();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom of the list, and newState above
                // zero means dragging or settling, so a page load starts only at the bottom during
                // a user scroll, never on idle.
                if (!recyclerView.canScrollVertically(1) && newState > 0) {
                    if (loadMorePages && !showSelectedContact) {
                        loadMoreData();
                    }
                }
            }
        });
        recyclerView.setAdapter(mContactListViewAdapter);
        ContactsUtility.addContactWithHeaderRowDivider(getContext(), recyclerView);
    }

    /**
     * The removal callback takes a carousel position and undoes that selection.
     */
    private void initParticipantCarouselView() {
        participantCarouselView = binding.participantsCarousel;
        participantCarouselView.initialize(!viewModel.isSelfEditEnabled(), true,
                viewModel.isRemovalAllowed(), false, position -> {

                    if (!viewModel.isSelfEditEnabled()) {
                        if (position == 0) {
                            // Skip removing self from carousel here
                            return;
                        }
                    }

                    ContactModel contactModel = participantCarouselView.getItem(position);
                    if (contactModel == null) {
                        return;
                    }

                    // Original participants stay when removal is not allowed, matching the check
                    // in onItemClick.
                    if (mAlreadySelectedContacts.contains(contactModel)
                            && !viewModel.isRemovalAllowed()) {
                        return;
                    }

                    String userDisplayName = contactModel.getDisplayName();
                    // An entry counts as a guest invite when its display name is a valid email and
                    // it has no public key; such entries exist only in the carousel, so they are
                    // removed by email rather than through the adapter.
                    boolean isGuest = userDisplayName != null && EmailUtility.isEmailValid(userDisplayName)
                            && contactModel.getPublicKey() == null;
                    if (isGuest) {
                        participantCarouselView.removeGuestEmail(userDisplayName);
                    } else {
                        mContactListViewAdapter.removeParticipantSelected(contactModel);
                        removeParticipant(contactModel);
                    }

                    updateContactSelection();
                });

        participantCarouselView.setVisibility(
                viewModel.getShowParticipantCarouselView() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the button unless it was requested. Otherwise the click checks call limits, then
     * reports the selection without guests and, outside self-edit mode, without self.
     */
    private void initDoneFab() {
        doneFab = binding.actionFab;
        if (!viewModel.getShowDoneFab()) {
            doneFab.hide();
        } else {
            if (customIconForDoneButton != 0) {
                doneFab.setImageResource(customIconForDoneButton);
            } else {
                doneFab.setImageResource(R.drawable.ic_check);
            }
            doneFab.setOnClickListener(view -> {
                if (callBackListener != null) {
                    String callType = getCallType();
                    // Limits apply only to calls and only when the count has grown since loading.
                    // Example with a general limit of 10: starting at 5 and reaching 11 triggers
                    // the dialog. Starting at 12 and reaching 13 does not, because initialMembers
                    // already exceeds the limit. For video, 10 in the call plus 7 selected gives
                    // 17, which is above 16.
                    if (callType != null && getParticipantCount() > initialMembers) {
                        if (getCallType().equals(GROUP_VIDEO_CALL)) {
                            if (getParticipantCountForVideoCall() > getMaxParticipantLimitForVideoCall() + 1) {
                                onParticipantLimitExceeded(getMaxParticipantLimitForVideoCall());
                                return;
                            }
                        } else {
                            if (getParticipantCount() > getMaxParticipantLimit() && initialMembers <= getMaxParticipantLimit()) {
                                onParticipantLimitExceeded(getMaxParticipantLimit());
                                return;
                            }
                        }
                    }
                    ArrayList participantList = getSelectedContactsExcludingGuestEmails();
                    if (!viewModel.isSelfEditEnabled()) {
                        ContactsUtility.removeContactSelf(participantList);
                    }
                    callBackListener.onContactSelectionDone(participantList,
                            getSelectedGuestEmails());
                }
            });
            doneFab.show();
        }
    }

    /**
     * Adds the participant count reported by VideoInCallFragment to the size of the carousel
     * selection.
     */
    private int getParticipantCountForVideoCall() {
        return VideoInCallFragment.getSelectedParticipantSize() + getSelectedContacts().size();
    }

    /**
     * The invite row is visible only while the query is a valid email. A click invites that query
     * as a guest, clears and collapses the search outside custom search mode, and scrolls the
     * carousel to its end, where the new entry is.
     */
    private void initInviteViaEmail() {
        InviteViaGuestEmailLayoutBinding inviteLayoutBinding = binding.inviteViaEmailLayout;
        inviteViaEmail = inviteLayoutBinding.inviteViaEmail;
        inviteViaEmailView = inviteLayoutBinding.getRoot();
        inviteViaEmailView.setOnClickListener(view -> {
            //Use searchText as the email address.
            addGuestEmail(searchText);
            if (!viewModel.isCustomSearchEnabled()) {
                searchView.setQuery("", false);
                searchMenuItem.collapseActionView();
            }
            participantCarouselView.scrollToEnd();
        });
    }

    /**
     * Guest invites need both the account-level guest setting and this picker's own guest flag.
     */
    private boolean isGuestPickerVisible() {
        return viewModel.isGuestUserEnabled() && viewModel.isGuestPickerEnabled();
    }

    /**
     * Picks the list source: the fixed selection list, or the sorted enabled contacts from the
     * store, which may be thinned and get self added. It then asks for data on unresolved ids,
     * shows the restored or original selection, and records the starting count.
     */
    private void loadContactsInListView() {
        if (viewModel.getUseContactSelectionList()) {
            // contacts refers to the same list object as contactSelectionList, so members added
            // later to one are seen through the other.
            contacts = contactSelectionList;

            if (selectedUnknownContactSelectionListIds != null
                    && !selectedUnknownContactSelectionListIds.isEmpty()) {
                ContactsUtility.raiseGetContactDataInitiatedIfNeeded(getContext(),
                        selectedUnknownContactSelectionListIds, null);
            }
        } else {
            contacts = ContactsDataManager.getSharedInstance().getSortedEnabledContacts();
            // When guests are not to be shown (guest feature off, team editing, or showGuests
            // false), the list goes through removeGuestNonParticipants along with the existing
            // participants.
            if (!viewModel.isGuestUserEnabled() || viewModel.isTeam() || !viewModel.getShowGuests()) {
                ContactsUtility.removeGuestNonParticipants(contacts, mAlreadySelectedContacts);
            }
            // In self-edit mode the user is added to the list and it is sorted again, so the user
            // appears in order among the other contacts.
            if (viewModel.isSelfEditEnabled()) {
                final ContactModel self = ContactModel.Companion.getMyContactModel();
                contacts.add(self);
                ContactsUtility.sortContacts(contacts);
            }
            ContactsUtility.raiseGetContactDataInitiatedIfNeeded(getContext(),
                    selectedUnknownContactsUserIds, null);
        }
        setContactsResultInList(contacts,
                mRestoredSelectedContacts != null ? mRestoredSelectedContacts : mAlreadySelectedContacts);
        // Counted through the carousel after it is loaded, so guest emails and team members
        // expanded from team entries are included.
        initialMembers = getParticipantCount();
    }

    /**
     * Applies a selection and a list to the adapter, paging and carousel. An empty list only stops
     * paging and leaves the adapter and carousel untouched. The selection is set before filtering
     * and building, so rows first appear with their checkboxes already set.
     */
    private void setContactsResultInList(List contacts, List<ContactModel> selectedContacts) {
        if (CollectionUtils.isEmpty(contacts)) {
            loadMorePages = false;
            return;
        }
        mContactListViewAdapter.setSelectedParticipants(selectedContacts);
        mContactListViewAdapter.addUserContactsSelected(selectedUnknownContactsUserIds);
        mContactListViewAdapter.getFilter().filter("", this);
        setDataToPagedList(contacts);
        participantCarouselView.reloadParticipantsList(selectedContacts, mAlreadySelectedGuestEmails);
    }

    /**
     * Paging starts enabled, and the data source is anchored on lastSelectedContact, which is null
     * on the first load.
     */
    private void initPagedList() {
        loadMorePages = true;
        dataSource = new ContactModelSourceFactory();
        modelDataSource = new ContactModelDataSource(lastSelectedContact, this);
    }

    /**
     * The PagedList is built once; later calls only hand the new list to the existing data source
     * and rebuild the adapter. Notify and fetch each get their own single-thread executor.
     */
    private void setDataToPagedList(List contacts) {
        if (contacts.size() == 0) {
            loadMorePages = false;
            return;
        }

        modelDataSource.setResult(contacts);
        if (contactModelPagedList == null) {
            contactModelPagedList = new PagedList.Builder(modelDataSource,
                    dataSource.providePagingConfig()).setNotifyExecutor(
                    Executors.newSingleThreadExecutor())
                    .setFetchExecutor(Executors.newSingleThreadExecutor()).build();
        }
        mContactListViewAdapter.buildContactList(contacts);
    }

    private void loadMoreData() {
        if (contactModelPagedList != null) {
            // Asks the paged list to load around its last item, so the pages after its current end
            // are fetched.
            int location = contactModelPagedList.size() - 1;
            contactModelPagedList.loadAround(location);
        }
    }

    /**
     * Back collapses the search view first; the key is consumed only when the helper returns true.
     * In custom search mode back always passes through.
     */
    private void handleBackButton(View v) {
        v.setFocusableInTouchMode(true);
        v.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && !viewModel.isCustomSearchEnabled()) {
                return UIViewUtility.collapseSearchView(getContext(), searchMenuItem, searchView);
            }
            return false;
        });
    }

    /**
     * The carousel holds the live selection, and these three accessors read it back from there.
     */
    private List getSelectedContacts() {
        return participantCarouselView.getSelectedParticipants();
    }

    private ArrayList getSelectedContactsExcludingGuestEmails() {
        return new ArrayList(participantCarouselView.getSelectedParticipantsExcludingGuestEmails());
    }

    private Set getSelectedGuestEmails() {
        return participantCarouselView.getSelectedGuestEmails();
    }

    /**
     * Called when the user uses the action button to expand the given menu item (a search view)
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (!viewModel.isCustomSearchEnabled()) {
            searchView.requestFocus();

            if (getContext() != null) {
                UIViewUtility.showSoftKeyboard(getContext(), searchView);
            }
        }

        if (doneFab != null) {
            doneFab.hide();
        }

        if (callBackListener != null) {
            callBackListener.onMenuItemActionExpand(item);
        }

        setItemVisibility(item, false);
        setInviteGuestFromContactsVisible(false);
        setParticipantCarouselVisible(false);

        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (doneFab != null && viewModel.getShowDoneFab()) {
            doneFab.show();
        }

        if (callBackListener != null) {
            callBackListener.onMenuItemActionCollapse(item);
        }

        setItemVisibility(item, true);
        setInviteGuestFromContactsVisible(true);
        setParticipantCarouselVisible(true);

        return true;
    }

    /**
     * Called whenever the contents in the search view are changed
     */
    @Override
    public boolean onQueryTextChange(String searchString) {
        searchText = searchString.trim();
        mContactListViewAdapter.getFilter().filter(searchText, this);
        loadMorePages = TextUtils.isEmpty(searchText) ? true : false;
        if (isGuestPickerVisible()) {
            if (EmailUtility.isEmailValid(searchText)) {
                String emailInviteMsg = getResources().getString(
                        R.string.conversation_newConvoInviteGuestViaEmail_text, searchText);
                inviteViaEmail.setText(emailInviteMsg);
                inviteViaEmailView.setVisibility(View.VISIBLE);
            } else {
                inviteViaEmail.setText("");
                inviteViaEmailView.setVisibility(View.GONE);
            }
        }

        return true;
    }

    @Override
    public void onItemClick(View view,
            int position) {
        if (!viewModel.isCustomSearchEnabled()) {
            searchView.requestFocus();
        }

        if (getContext() != null) {
            UIViewUtility.hideSoftKeyboard(getContext(), view.getWindowToken());
        }

        if (doneFab != null && viewModel.getShowDoneFab()) {
            doneFab.show();
        }

        // The row may no longer map to a contact, for example after the list has changed, in which
        // case the click is ignored.
        final ContactModel contactModel = mContactListViewAdapter.getItem(position);
        if (contactModel == null) {
            return;
        }
        CheckBox cb = view.findViewById(R.id.select_checkBox);
        if (mAlreadySelectedContacts.contains(contactModel) && !viewModel.isRemovalAllowed()) {
            DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle),
                    getString(R.string.conversation_notAllowedDuringCall_alertText));
            return;
        }
        if (mContactListViewAdapter.isParticipantSelected(contactModel)) {
            removeParticipant(contactModel);
        } else {
            // addParticipant returns false only for a guest while guests are disabled. When the
            // participant limit blocks an add, it returns true with nothing added, since its limit
            // dialog has already been shown.
            if (!addParticipant(contactModel)) {
                cb.setChecked(false);
                return;
            }
        }

        // The user sits at the front of the carousel and everyone else is appended, so the scroll
        // follows the entry that just changed.
        if (contactModel.isSelf()) {
            participantCarouselView.scrollToStart();
        } else {
            participantCarouselView.scrollToEnd();
        }

        updateContactSelection();

        if (!viewModel.isCustomSearchEnabled() && searchView.getQuery().length() > 0) {
            searchView.setQuery("", false);
            searchMenuItem.collapseActionView();
        }
        // Recorded for the paging anchor and for the rollback in onParticipantLimitExceeded.
        lastSelectedContact = contactModel;
    }

    @Override
    public boolean onLongItemClick(View view,
            int position) {
        final ContactModel contactModel = mContactListViewAdapter.getItem(position);
        RedirectUtility.startContactDetailsActivity(getContext(), contactModel);
        return true;
    }

    @Override
    public void onLoadDirContacts(ContactModel contactModel,
            int limit) {
        if (getContext() == null || AppUtility.isNoNetwork(getContext())) {
            new Handler(Looper.getMainLooper()).post(this::hideLoader);
            loadMorePages = false;
            return;
        }
        if (!viewModel.getUseContactSelectionList()) {
            ContactsUtility.raiseBrowseContactInitiated(getActivity(),
                    contactModel,
                    limit,
                    !viewModel.getShowTeams(),
                    viewModel.getShowGuests(),
                    !viewModel.isSelfEditEnabled(),
                    false);

            showLoader();
        }
    }

    /**
     * Return false if the contact is a guest while guest users are disabled
     */
    private boolean addParticipant(final ContactModel contactModel) {
        if (contactModel.isGuestContact() && !viewModel.isGuestUserEnabled()) {
            DialogUtility.showInfoMessage(getContext(), R.string.guest_featureDisabled_alertText);
            return false;
        }
        // When the limit is reached, isBelowMaxParticipantSize has already shown its dialog and
        // nothing is added.
        if (isBelowMaxParticipantSize()) {
            mContactListViewAdapter.addParticipantSelected(contactModel);
            participantCarouselView.addParticipant(contactModel);
        }
        return true;
    }

    /**
     * Rolls back the most recently clicked contact, sends the reduced selection to the host, then
     * shows the limit dialog.
     */
    private void onParticipantLimitExceeded(int participantLimit) {
        removeParticipant(lastSelectedContact);
        updateContactSelection();
        showMaxParticipantDialog(participantLimit);
    }

    /**
     * Also drops the id from the pending unknown set, so a contact data response that arrives
     * later does not add the contact back.
     */
    private void removeParticipant(ContactModel contactModel) {
        long userId = contactModel.getUserId();
        mContactListViewAdapter.removeParticipantSelected(contactModel);
        participantCarouselView.removeParticipantSelected(contactModel);
        if (selectedUnknownContactsUserIds != null) {
            selectedUnknownContactsUserIds.remove(userId);
        }
    }

    /**
     * Counts distinct people: team entries expand into their member ids, all ids share one set,
     * and guest emails are added on top. Example: a team with members {2, 3}, contact 3 also
     * selected, and one guest email gives {2, 3} plus 1, which is 3.
     */
    private int getParticipantCount() {
        Set userIds = new HashSet();
        for (ContactModel contactModel : participantCarouselView.getSelectedParticipantsExcludingGuestEmails()) {
            if (contactModel instanceof TeamModel) {
                TeamModel team = (TeamModel)contactModel;
                userIds.addAll(team.getMembers());
            } else {
                userIds.add(contactModel.getUserId());
            }
        }
        return getNewGuestParticipantsCount() + userIds.size();
    }

    private int getNewGuestParticipantsCount() {
        Set selectedGuestEmails = participantCarouselView.getSelectedGuestEmails();
        return selectedGuestEmails.size();
    }

    /**
     * The candidate goes into a set with the current guest emails, so an address already selected
     * does not raise the count. Example: with two selected, re-adding one gives 2 and a new one
     * gives 3.
     */
    private int getNewGuestParticipantsCountAfterAdding(String guestEmail) {
        Set allGuestEmails = new HashSet();
        allGuestEmails.add(guestEmail);
        Set selectedGuestEmails = participantCarouselView.getSelectedGuestEmails();
        allGuestEmails.addAll(selectedGuestEmails);
        return allGuestEmails.size();
    }

    /**
     * Called before an add, so reaching the limit already blocks it. Example: limit 10 with 10
     * counted returns false and shows the dialog. Team instances turn enforcement off, so their
     * null call type never reaches the equals call.
     */
    private boolean isBelowMaxParticipantSize() {
        if (!viewModel.isMaxParticipantsEnforced()) {
            return true;
        }

        if (viewModel.getCallType().equals(GROUP_VIDEO_CALL)) {
            if (getParticipantCountForVideoCall() >= getMaxParticipantLimitForVideoCall() + 1) {
                showMaxParticipantDialog(getMaxParticipantLimitForVideoCall());
                return false;
            }
        } else {
            if (getParticipantCount() >= getMaxParticipantLimit()) {
                showMaxParticipantDialog(getMaxParticipantLimit());
                return false;
            }
        }
        return true;
    }

    private void showMaxParticipantDialog(int participantLimit) {
        alertDialog = DialogUtility.showAlert(getActivity(),
                getResources().getString(R.string.conversation_maxParticipant_alertTitle),
                getResources().getQuantityString(R.plurals.conversation_maxParticipant_alertText,
                        participantLimit,
                        participantLimit));
    }

    /**
     * Unlimited guests always pass and a reached org limit always fails; otherwise the guest count
     * after adding must stay within the maximum. Example: maximum 5 with 4 distinct guests
     * selected, and a new address makes 5, which passes.
     */
    private boolean isBelowMaxGuestSize(String guestEmail) {
        boolean allowedUnlimitedGuests = OrgGuestLimitPolicy.INSTANCE.getAllowedUnlimitedGuests();
        if (allowedUnlimitedGuests) {
            return true;
        }

        boolean isGuestLimitReached = OrgGuestLimitPolicy.INSTANCE.isLimitReached();
        if (isGuestLimitReached) {
            return false;
        }

        int maxGuests = OrgGuestLimitPolicy.INSTANCE.getNumberMaxGuests();
        return getNewGuestParticipantsCountAfterAdding(guestEmail) <= maxGuests;
    }

    private void showMaxGuestDialog() {
        alertDialog = DialogUtility.showAlert(getActivity(),
                getResources().getString(R.string.conversation_guestsLimitReached_alertTitle),
                getResources().getString(R.string.conversation_guestsLimitReached_alertBody));
    }

    /**
     * Sends the host the same list shape as the done button: guests separate, and self removed
     * unless self editing is enabled.
     */
    private void updateContactSelection() {
        if (callBackListener != null) {
            ArrayList participantList = getSelectedContactsExcludingGuestEmails();
            if (!viewModel.isSelfEditEnabled()) {
                ContactsUtility.removeContactSelf(participantList);
            }
            callBackListener.onContactSelectionUpdate(participantList, getSelectedGuestEmails());
        }
    }

    @Override
    public void update(Observable observable,
            final Object data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (observable instanceof OptionsDataDownloaded) {
                    onOptionsDataDownloaded();
                } else if (observable instanceof OrgGuestLimitUpdated) {
                    onOrgGuestLimitUpdated();
                } else if (observable instanceof BrowseContactDownloaded) {
                    onBrowseContactDownloaded(data);
                } else if (observable instanceof BrowseContactDownloadFail) {
                    onBrowseContactFailed();
                } else if (observable instanceof InternetAvailableObserver) {
                    onInternetAvailableObserver();
                } else if (observable instanceof GetContactDataResponseSuccess) {
                    onGetContactDataResponseSuccess(data);
                } else if (observable instanceof GetContactDataResponseFail) {
                    onGetContactDataResponseFail();
                }
            });
        }
    }

    /**
     * Guest settings may have changed, so this reads the flag again, requests a browse page and
     * refills the list with the current carousel selection. If guests are now disabled, guest
     * users are cleared from the carousel and deselected in the adapter.
     */
    private void onOptionsDataDownloaded() {
        viewModel.setGuestUserEnabled(
                SharedPreferenceManager.getSharedInstance().isGuestEnabled());

        //Ensure a browse contact request is made since guest flag has now been initialized
        onLoadDirContacts(lastSelectedContact, BROWSE_CONTACT_LIMIT);
        loadMorePages = true;
        mContactListViewAdapter.setGuestUserSetting(viewModel.isGuestUserEnabled());
        mContactListViewAdapter.setInviteGuestFromContactsVisible(isGuestPickerVisible());

        List allContacts;
        if (viewModel.getUseContactSelectionList()) {
            allContacts = contactSelectionList;
        } else {
            allContacts = ContactsDataManager.getSharedInstance().getSortedEnabledContacts();
        }
        if (viewModel.isSelfEditEnabled()) {
            setContactsResultInList(allContacts, getSelectedContacts());
        } else {
            setContactsResultInList(allContacts,
                    ContactsUtility.getContactsWithoutSelf(getSelectedContacts()));
        }

        if (!viewModel.isGuestUserEnabled()) {
            List<ContactModel> removedParticipants = participantCarouselView.clearGuestUsers(
                    mAlreadySelectedContacts);
            for (ContactModel contact : removedParticipants) {
                mContactListViewAdapter.removeParticipantSelected(contact);
            }
        }
    }

    private void onOrgGuestLimitUpdated() {
        mContactListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with the downloaded contacts; a null response stops paging. Guest
     * filtering follows the same rule as the first load, and a non-empty result is sorted, the
     * filter is reset and the new list goes to the paged list.
     */
    private void onBrowseContactDownloaded(Object data) {
        hideLoader();
        ArrayList downloadedContacts = BrowseContactDownloaded.getResponseContacts(data, true);
        if (downloadedContacts == null) {
            loadMorePages = false;
            return;
        }
        contacts.clear();
        contacts = downloadedContacts;
        if (!viewModel.isGuestUserEnabled() || viewModel.isTeam() || !viewModel.getShowGuests()) {
            ContactsUtility.removeGuestNonParticipants(contacts, mAlreadySelectedContacts);
        }
        // The fragment's monitor is held while the list is sorted and handed to the pager.
        synchronized (this) {
            if (!contacts.isEmpty()) {
                ContactsUtility.sortContacts(contacts);
                mContactListViewAdapter.getFilter().filter("", this);
                setDataToPagedList(contacts);
            } else {
                loadMorePages = false;
            }
        }
    }

    /**
     * Paging stops after a failed browse, so scrolling does not retry until something sets
     * loadMorePages again.
     */
    private void onBrowseContactFailed() {
        hideLoader();
        loadMorePages = false;
    }

    private void onInternetAvailableObserver() {
        if (mContactListViewAdapter.getItemCount() < 0) {
            onLoadDirContacts(lastSelectedContact, BROWSE_CONTACT_LIMIT);
        }
    }

    /**
     * Resolves ids that were unknown at restore. Each returned contact is checked against the
     * pending selected ids and the pending list ids.
     */
    private void onGetContactDataResponseSuccess(Object data) {
        JSONArray contactsArray = NotificationModel.getResponseAsJSONArray(data);
        if (contactsArray == null) {
            return;
        }
        ContactListModel contactListModel = ContactListModel.fromContactsArray(contactsArray, true);
        if (contactListModel.contacts.size() == 0) {
            return;
        }
        // the contactSelectionList would otherwise grow on every response that comes back,
        // so each pending id is taken out of its set when its contact is added

        // if some or all of the responses dont come back in the same call then we need to keep
        // track of the call contacts

        for (ContactModel contact : contactListModel.contacts) {
            long contactId = contact.getUserId();

            // A pending selected id becomes an original participant and is added to the carousel.
            if (selectedUnknownContactsUserIds != null && selectedUnknownContactsUserIds.size() > 0
                    && selectedUnknownContactsUserIds.contains(contactId)) {
                selectedUnknownContactsUserIds.remove(contactId);
                mAlreadySelectedContacts.add(contact);
                participantCarouselView.addParticipant(contact);
            }

            // Set.remove returns true only when the id was still pending, so a contact repeated
            // across responses is appended once.
            if (selectedUnknownContactSelectionListIds != null
                    && selectedUnknownContactSelectionListIds.remove((contactId))) {
                contactSelectionList.add(contact);
            }
        }

        // The adapter is rebuilt from just the returned contacts; in self-edit mode the selection
        // is applied to them as well.
        if (contactListModel.contacts != null && contactListModel.contacts.size() > 0) {
            mContactListViewAdapter.buildContactList(contactListModel.contacts);
            if (viewModel.isSelfEditEnabled()) {
                setContactsResultInList(contactListModel.contacts, mAlreadySelectedContacts);
            }
        }
    }

    private void onGetContactDataResponseFail() {
        // TODO code to handle errors gracefully
    }

    /**
     * Add the list of observers that we want to monitor.
     */
    protected void addObservers() {
        OptionsDataDownloaded.INSTANCE.addObserver(this);
        OrgGuestLimitUpdated.INSTANCE.addObserver(this);
        BrowseContactDownloaded.INSTANCE.addObserver(this);
        BrowseContactDownloadFail.INSTANCE.addObserver(this);
        InternetAvailableObserver.INSTANCE.addObserver(this);
        GetContactDataResponseSuccess.INSTANCE.addObserver(this);
        GetContactDataResponseFail.INSTANCE.addObserver(this);
    }

    /**
     * Remove all the previously registered observers.
     */
    protected void deleteObservers() {
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
        OrgGuestLimitUpdated.INSTANCE.deleteObserver(this);
        BrowseContactDownloaded.INSTANCE.deleteObserver(this);
        BrowseContactDownloadFail.INSTANCE.deleteObserver(this);
        InternetAvailableObserver.INSTANCE.deleteObserver(this);
        GetContactDataResponseSuccess.INSTANCE.deleteObserver(this);
        GetContactDataResponseFail.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onHeaderClick(View view) {
        if (OrgGuestLimitPolicy.INSTANCE.isLimitReached()) {
            showMaxGuestDialog();
        } else {
            requestAppPermissions(new Permission.PermissionBuilder(
                    requireContext(),
                    17,
                    granted -> fetchContacts()).build());
        }
    }

    private void fetchContacts() {
        Intent pickContactIntent = SystemUtility.getContactPickIntent();
        getContactsLauncher.launch(pickContactIntent);
    }

    /**
     * Always combined with the guest picker check, so the row stays hidden whenever guests cannot
     * be picked.
     */
    public void setInviteGuestFromContactsVisible(boolean shouldShowFromContacts) {
        mContactListViewAdapter.setInviteGuestFromContactsVisible(
                shouldShowFromContacts && isGuestPickerVisible());
    }

    /**
     * Always combined with the carousel flag, so a carousel turned off at creation never appears.
     */
    public void setParticipantCarouselVisible(boolean shouldShowCarousel) {
        participantCarouselView.setVisibility(shouldShowCarousel
                && viewModel.getShowParticipantCarouselView() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onFilterComplete(int count) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        boolean showEmptyText =
                !inviteViaEmailView.isShown() && mContactListViewAdapter != null
                        && mContactListViewAdapter.getItemCount() <= 0;

        if (showEmptyText) {
            binding.noContactsTextView.setVisibility(View.VISIBLE);
        } else {
            binding.noContactsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the email column from the first row of the picked contact's URI and invites it as a
     * guest. A missing column, URI or cursor shows the fetch error instead.
     */
    private void onSystemContactInfoFetched(@Nullable Intent intent) {
        Uri contactUri = intent.getData();
        if (contactUri != null) {
            Cursor cursor = getContext().getContentResolver()
                    .query(contactUri, null, null, null, null);
            if (cursor != null && !cursor.isClosed()) {
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(CommonDataKinds.Email.DATA);
                if (column == -1) {
                    cursor.close();
                    // Display error
                    DialogUtility.showInfoMessage(getContext(), R.string.conversation_failed_to_fetch_GuestEmail);
                    return;
                }
                addGuestEmail(cursor.getString(column));
                cursor.close();
                participantCarouselView.scrollToEnd();
                return;
            }
        }

        DialogUtility.showInfoMessage(getContext(), R.string.conversation_failed_to_fetch_GuestEmail);
    }

    /**
     * Checks run in order: an empty or invalid address is ignored without a message, a
     * host-disallowed address shows an error, then the participant limit and the guest limit. A
     * loaded contact with the same email is added as that contact instead of as a guest.
     */
    private void addGuestEmail(String guestEmail) {
        if (TextUtils.isEmpty(guestEmail) || !EmailUtility.isEmailValid(guestEmail)) {
            return;
        }

        if (!EmailUtility.isEmailAllowedForCurrentTargetHost(guestEmail)) {
            // The error text is chosen from a string array, indexed by the target host system type
            // stored in preferences.
            String errorMessage = getResources().getStringArray(
                    R.array.guestInvitation_errorMessages_array)[SharedPreferenceManager.getSharedInstance()
                            .getTargetHostSystemType()];
            alertDialog = DialogUtility.showAlert(getContext(), "", errorMessage);
            return;
        }

        if (!isBelowMaxParticipantSize()) {
            return;
        }

        if (!isBelowMaxGuestSize(guestEmail)) {
            showMaxGuestDialog();
            return;
        }

        // Reuse known contact if exists
        for (ContactModel contact : (List<ContactModel>)contacts) {
            if (guestEmail.equals(contact.getEmail())) {
                participantCarouselView.addParticipant(contact);
                updateContactSelection();
                return;
            }
        }

        participantCarouselView.addGuestEmail(guestEmail);
        updateContactSelection();
    }

    /**
     * Null for team pickers and empty for the short participant factory.
     */
    public String getCallType() {
        return viewModel.getCallType();
    }


    @Override
    public void onDestroy() {
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        super.onDestroy();
        binding = null;
    }

    /**
     * When a call ends, the host activity is finished, but only if this picker was opened for a
     * group video or audio call.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context,
                Intent intent) {
            String action = intent.getAction();

            if (action.equals(CALL_ENDED_EVENT) && getActivity() != null) {
                if (GROUP_VIDEO_CALL.equals(viewModel.getCallType())
                        || GROUP_AUDIO_CALL.equals(viewModel.getCallType())) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * The general limit comes from preferences, while video calls use the fixed constant.
     */
    private int getMaxParticipantLimit() {
        return SharedPreferenceManager.getSharedInstance().getMaxParticipantSize();
    }

    private int getMaxParticipantLimitForVideoCall() {
        return MAX_PARTICIPANT_LIMIT_FOR_VIDEO_CALL;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Only takes effect if called before the view is created, since initDoneFab reads it once.
     */
    public void setCustomIconForDoneButton(int icon) {
        customIconForDoneButton = icon;
    }

    @Override
    public String getQueryText() {
        return searchText;
    }
}
