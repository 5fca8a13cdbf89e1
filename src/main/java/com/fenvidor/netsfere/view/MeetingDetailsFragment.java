/*
 * Shows one meeting conversation and lets the user act on it: the owner can start, cancel or edit
 * a scheduled meeting, an invitee can send an RSVP, and anyone can delete a finished meeting. The
 * model arrives through fragment arguments or saved state and is kept in conversationModel.
 * updateMeetingDetailsToView redraws the details view, the button rows and the participant
 * carousel from that model, and it runs again whenever the model changes. User actions do not
 * change the server directly: they raise request events on shared observer singletons. Replies
 * come back through update, which changes the model or finishes the host activity. A separate edit
 * mode, switched on from the options menu, enables the details view and the carousel for editing.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.MeetingDetailsView;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.databinding.FragmentMeetingDetailsBinding;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.ChangeMeetingRSVPStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeMeetingRSVPStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.DestroyConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingDetailsFragment extends NSBaseFragment implements MeetingDetailsView.MeetingDetailsCallbackInterface, ParticipantCarouselView.CallbackListener, Observer, MenuProvider {

    /**
     * Log tag used when cloning an incoming conversation fails.
     */
    private static final String TAG = "MeetingDetailsFragment";

    /**
     * The model every view and request in this fragment reads from. It is set to null only after
     * this conversation has been left or destroyed, just before the activity finishes.
     */
    private ConversationModel conversationModel;

    private Button btnStartMeeting;
    private Button btnCancelMeeting;
    private Button btnDeleteMeeting;

    /**
     * Holds the accept, tentative and reject buttons that invitees use. It is hidden for the owner
     * and while editing.
     */
    private View participantActionsLayout;
    private View editParticipantsIcon;
    private ParticipantCarouselView mParticipantCarouselView;

    /**
     * Must be implemented by the host activity; onAttach casts the context to it.
     */
    public interface CallbackListener {
        void onEditParticipantsClicked() ;
    }
    /**
     * Stays null if the host does not implement CallbackListener, so clicking the
     * edit-participants icon then only hides the keyboard.
     */
    private CallbackListener callbackListener;

    /**
     * Dialogs are kept in fields so that onDestroy can dismiss any that are still showing.
     */
    private AlertDialog removeAlertDialog;
    private AlertDialog mediaDisabledAlertDialog;
    private AlertDialog leaveMeetingAlertDialog;

    private MeetingDetailsView meetingDetailsView;
    /**
     * Both menu items are null while the edit menu is not inflated, which is why every use checks
     * them for null first.
     */
    private MenuItem saveMenuItem;
    private MenuItem editMenuItem;
    /**
     * The only record of whether the screen is being edited. It is read through isInEditMode() and
     * written only by switchToEditMode and switchToReadOnlyMode.
     */
    boolean isInEditMode;

    /**
     * Valid only between onCreateView and onDestroy. Any code that touches binding-backed views
     * outside that window throws a NullPointerException.
     */
    private FragmentMeetingDetailsBinding binding = null;


    public MeetingDetailsFragment() {
        // Required empty public constructor.
    }

    /**
     * The "ConversationModel" key must match the one onCreate reads. Setting the class loader lets
     * the Parcelable be read back when the fragment is recreated.
     */
    public static MeetingDetailsFragment newInstance (ConversationModel conversationModel) {
        MeetingDetailsFragment meetingDetailsFragment = new MeetingDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ConversationModel", conversationModel);
        args.setClassLoader(ConversationModel.class.getClassLoader());
        meetingDetailsFragment.setArguments(args);
        return meetingDetailsFragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConversationModel conversationModel;
        // Saved state takes precedence over the creation arguments. If the fragment was built
        // without newInstance, getArguments() returns null and this line throws.
        if (savedInstanceState != null && savedInstanceState.containsKey("ConversationModel"))
            conversationModel = savedInstanceState.getParcelable("ConversationModel");
        else
            conversationModel = getArguments().getParcelable("ConversationModel");
        setConversationModel(conversationModel);
        // Observers are registered here and removed in onDestroy, so replies can arrive even while
        // the view is not created.
        addObservers();
    }//end onCreate (Bundle) method.

    @Override
    public void onDestroy () {
        // Open dialogs are dismissed before super.onDestroy so that no dialog outlives the
        // fragment.
        DialogUtility.dismissDialog(getActivity(), removeAlertDialog);
        DialogUtility.dismissDialog(getActivity(), mediaDisabledAlertDialog);
        DialogUtility.dismissDialog(getActivity(), leaveMeetingAlertDialog);
        super.onDestroy();
        // java.util.Observable keeps strong references to its observers. If this call were
        // skipped, the singletons would keep the destroyed fragment reachable and would keep
        // calling update on it.
        deleteObservers();
        binding = null;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hands this fragment, which is a MenuProvider, to the base class before the view is
        // inflated.
        setHasOptionsMenu(this);
        binding = FragmentMeetingDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }//end onCreateView (LayoutInflater, ViewGroup, Bundle) method.

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child view fields must be assigned before the first redraw, because
        // updateMeetingDetailsToView dereferences them without null checks.
        initChildViews();
        updateMeetingDetailsToView();
    }//end onViewCreated (View, Bundle) method.

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the exception is only printed and
            // callbackListener stays null.
            callbackListener = (CallbackListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }//end onAttach (Context) method.

    private void initChildViews () {
        meetingDetailsView =  binding.meetingDetails;
        meetingDetailsView.setCallbackInterface(this);
        btnStartMeeting = binding.actionStartMeeting;
        btnCancelMeeting = binding.actionCancelMeeting;
        btnDeleteMeeting = binding.actionDeleteMeeting;

        participantActionsLayout  = binding.participantActionsGroup;
        editParticipantsIcon = binding.editParticipantsLayout.getRoot();
        // The keyboard is hidden first so that it does not stay open over whatever the host shows
        // for participant editing.
        editParticipantsIcon.setOnClickListener(view -> {
            UIViewUtility.hideSoftKeyboard(getActivity(), view.getWindowToken());
            if (callbackListener != null)
                callbackListener.onEditParticipantsClicked();
        });

        mParticipantCarouselView = binding.participantsCarousel;
        // The carousel starts disabled and is enabled only by switchToEditMode.
        mParticipantCarouselView.setEnabled(false);
    }//end initChildViews () method.

    @Override
    public void onCreateMenu (Menu menu, MenuInflater menuInflater) {
        // The menu is cleared and then rebuilt. The edit menu is inflated only when
        // isConversationEditable holds, so channels, meetings owned by others and meetings no
        // longer SCHEDULED get no menu items.
        menu.clear();
        if (isConversationEditable())
            menuInflater.inflate(R.menu.menu_edit_meeting, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        // Either lookup returns null when menu_edit_meeting was not inflated.
        saveMenuItem = menu.findItem(R.id.action_create);
        editMenuItem = menu.findItem(R.id.action_edit);
        // When the menu is prepared again while editing, edit mode is applied again, so the edit
        // item stays hidden and the save item stays shown.
        if (isInEditMode())
            switchToEditMode();
    }

    @Override
    public boolean onMenuItemSelected (MenuItem menuItem) {
        // Only the edit item is handled here. Returning false reports the event as not consumed,
        // so other menu handlers can still act on it, such as one for the save item.
        if (menuItem.getItemId() == R.id.action_edit)
            switchToEditMode();
        return false;
    }

    /**
     * Hides the owner buttons and the RSVP row, enables the details view and the carousel, and
     * shows the edit-participants icon. Setting the flag last means later redraws keep the editing
     * layout.
     */
    private void switchToEditMode () {
        if (editMenuItem != null)
            editMenuItem.setVisible(false);
        if (saveMenuItem != null)
            saveMenuItem.setVisible(true);
        toggleOwnerControlVisibility(false);
        participantActionsLayout.setVisibility(View.GONE);
        meetingDetailsView.setEnabled(true);
        mParticipantCarouselView.setEnabled(true);
        editParticipantsIcon.setVisibility(View.VISIBLE);
        isInEditMode = true;
    }

    /**
     * Reverses switchToEditMode. The owner gets the start and cancel buttons back and anyone else
     * gets the RSVP row, chosen only by ownership.
     */
    public void switchToReadOnlyMode () {
        if (editMenuItem != null)
            editMenuItem.setVisible(true);
        if (saveMenuItem != null)
            saveMenuItem.setVisible(false);
        if(ChatUtils.isOwnerOfConversation(conversationModel)) {
            toggleOwnerControlVisibility(true);
            participantActionsLayout.setVisibility(View.GONE);
        } else {
            participantActionsLayout.setVisibility(View.VISIBLE);
            toggleOwnerControlVisibility(false);
        }
        meetingDetailsView.setEnabled(false);
        mParticipantCarouselView.setEnabled(false);
        editParticipantsIcon.setVisibility(View.GONE);
        isInEditMode = false;
    }

    private boolean isConversationEditable() {
        // The meeting is editable only if all four hold: it is not a channel, isMine() is true,
        // and its status is SCHEDULED. For example, a SCHEDULED meeting that isMine but is a
        // channel is not editable. A null model also gives false, but a model whose meetingModel
        // is null would throw.
        return (conversationModel != null && !conversationModel.isChannel && conversationModel.isMine() && conversationModel.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED);
    }

    public ConversationModel getConversationModel () {
        // The model is passed to the details view's setMeetingDetails before it is returned.
        // Calling this before onViewCreated throws, because meetingDetailsView is still null.
        meetingDetailsView.setMeetingDetails(this.conversationModel);
        return conversationModel;
    }//end getConversationModel () method.

    public void updateMeetingDetailsToView () {
        // The details are filled in first, then editing is allowed only while in edit mode and the
        // meeting is still editable.
        meetingDetailsView.populateMeetingDetails(conversationModel, true);
        meetingDetailsView.setEnabled(isInEditMode() && isConversationEditable());
        // Picks one of three layouts. A meeting that is not SCHEDULED, or is being edited, shows
        // neither the owner buttons nor the RSVP row. For a scheduled meeting the owner gets start
        // and cancel, and everyone else gets the RSVP row.
        if (conversationModel.meetingModel.status != MeetingModel.MeetingStatus.SCHEDULED || isInEditMode()) {
            toggleOwnerControlVisibility(false);
            participantActionsLayout.setVisibility(View.GONE);
        } else if (ChatUtils.isOwnerOfConversation(conversationModel)) {
            // The owner buttons must be made visible before setMeetingOwnerActionListeners runs,
            // because that method may hide the start button again when the media host is OTHERS.
            toggleOwnerControlVisibility(true);
            participantActionsLayout.setVisibility(View.GONE);
            setMeetingOwnerActionListeners(this.getView());
        } else {
            participantActionsLayout.setVisibility(View.VISIBLE);
            toggleOwnerControlVisibility(false);
            setMeetingParticipantActionListener();
        }
        setMeetingDeleteListener();
        addParticipantsInLayout();
        // Assumes the host activity is an NSHomeUpActivity; any other host makes this cast throw a
        // ClassCastException.
        if (getActivity() != null)
            ((NSHomeUpActivity)getActivity()).setActionBarTitle(conversationModel.conversationTitle);
    }//end updateMeetingDetailsToView () method.

    private void addParticipantsInLayout() {
        // The icon and the carousel's editable flag share one condition: the meeting is editable
        // and the screen is in edit mode.
        editParticipantsIcon.setVisibility(isConversationEditable() && isInEditMode() ? View.VISIBLE : View.GONE);
        final boolean editable = isConversationEditable() && isInEditMode();
        mParticipantCarouselView.initialize(true, editable, true, true, this, conversationModel.meetingRsvpStatus);
        reloadParticipantsList();
    }

    public void reloadParticipantsList() {
        List<ContactModel> results;
        // A meeting that is DONE, CANCELLED or EXPIRED lists its originalParticipants when that
        // list is non-empty. For example, a CANCELLED meeting with three original participants
        // shows those three. An empty or null list falls back to the current selected
        // participants.
        if ((conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE ||
                conversationModel.meetingModel.status == MeetingModel.MeetingStatus.CANCELLED ||
                conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED) &&
                conversationModel.meetingModel.originalParticipants != null &&
                conversationModel.meetingModel.originalParticipants.size() > 0)
            results = conversationModel.meetingModel.originalParticipants;
        else
            results = conversationModel.getSelectedParticipants(true);
        loadParticipantsInCarousel(results);
    }

    private void loadParticipantsInCarousel(List<ContactModel> results) {
        // This can be reached before initChildViews has run, so the carousel may not exist yet.
        if(mParticipantCarouselView == null) return;

        ContactsUtility.sortContacts(results);
        // The carousel gets a new CopyOnWriteArrayList holding the sorted contacts, not the list
        // that was passed in. Guest emails are passed as the key set of the model's guestEmails
        // map.
        mParticipantCarouselView.reloadParticipantsList(new CopyOnWriteArrayList<>(results), conversationModel.guestEmails.keySet());
    }

    /**
     * A null conversation is ignored.
     */
    public void  updateConversationModel (ConversationModel conversation) {
        if (conversation != null) {
            // The current user is removed from the incoming object's participants before it is
            // cloned, so the caller's object is changed as well.
            ContactsUtility.removeContactSelf(conversation.participants);
            try {
                this.conversationModel = (ConversationModel) conversation.clone();
            } catch (CloneNotSupportedException e) {
                // If cloning fails, the error is logged and the previous conversationModel is
                // kept, but the status check and redraw below still run.
                NetsfereLog.e(TAG, e.getMessage(), false);
            }
            // The status is read from the incoming conversation. A meeting that has STARTED leaves
            // this screen for the chat, and the redirect uses the model set just above.
            if (conversation.meetingModel.status == MeetingModel.MeetingStatus.STARTED)
                redirectToChat(false);
            else
                updateMeetingDetailsToView();
        }//end if-block (conversation != null).
    }//end updateConversationModel (ConversationModel) method.

    @Override
    public int getParticipantCount() {
        return this.conversationModel != null ?conversationModel.getParticipantCount() : 0;
    }

    @Override
    public void onContactClick(int index) {
        // Removing participants is allowed only while isConversationEditable holds; edit mode is
        // not checked here.
        if (!isConversationEditable()) return;

        ContactModel contact = mParticipantCarouselView.getItem(index);
        // The current user can never be removed, so clicking yourself does nothing.
        if (contact != null && !contact.isSelf()) {
            Resources resources = getResources();
            String messageText = resources.getString(R.string.meeting_removeParticipant_alertText, contact.getDisplayName());
            removeAlertDialog = DialogUtility.showCancelableActionAlert(
                getActivity(),
                null,
                messageText,
                resources.getString(R.string.remove_button), true,
                (dialog, which) -> {
                    // Guest contacts are removed from the carousel's guest emails by display name,
                    // and other contacts are removed from its selected participants. In both cases
                    // the model is then updated and the screen redrawn.
                    if(contact.isGuestContact())
                        mParticipantCarouselView.removeGuestEmail(contact.getDisplayName());
                    else
                        mParticipantCarouselView.removeParticipantSelected(contact);
                    conversationModel.removeParticipant(contact);
                    updateMeetingDetailsToView();
                });
        }
    }

    /**
     * Turns a button action into a status change (START, CANCEL) or an RSVP change (ACCEPT,
     * REJECT, TENTATIVE), always applied to the current conversationModel.
     */
    private void handleMeetingAction(MeetingModel.MeetingActions meetingAction) {
        switch (meetingAction) {
            case START:
                onMeetingStarted(conversationModel);
                break;
            case CANCEL:
                onMeetingCancelled(this.conversationModel);
                break;
            case ACCEPT:
                onMeetingAccepted(this.conversationModel);
                break;
            case REJECT:
                onMeetingRejected(this.conversationModel);
                break;
            case TENTATIVE:
                onMeetingMarkedAsTentative(this.conversationModel);
                break;
            default:
                break;
        }//end switch (..) block.
    }//end handleMeetingAction (MeetingActions) method.

    public void onMeetingStarted(ConversationModel conversation) {
        // Only a SCHEDULED meeting can be started. Its status is set to STARTED on the local model
        // before the request is raised, without waiting for the server to confirm.
        if (conversation.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED){
            conversation.meetingModel.status  = MeetingModel.MeetingStatus.STARTED;
            initiateMeetingStatusUpdateRequest(conversation);
        }
    }//end onMeetingStarted (ConversationModel) method.

    private void initiateMeetingStatusUpdateRequest (ConversationModel conversation) {
        // The request carries a fresh ConversationModel with only the id, status, reminder and
        // meeting flag. This relies on the no-argument constructor creating a meetingModel, since
        // its fields are assigned directly.
        ConversationModel conversationModel = new ConversationModel();
        conversationModel.conversationId = conversation.conversationId;
        conversationModel.meetingModel.status = conversation.meetingModel.status;
        conversationModel.meetingModel.reminder = conversation.meetingModel.reminder;
        conversationModel.isMeeting = true;
        ChangeMeetingStatusRequestInitiated.INSTANCE.raiseWithConversation(getContext(), conversationModel);
    }//end initiateMeetingStatusUpdateRequest (ConversationModel) method.

    public void onMeetingCancelled(ConversationModel conversation) {
        // Same rule as starting: only a SCHEDULED meeting can be cancelled, and the local status
        // changes before the request is raised.
        if (conversation.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED) {
            conversation.meetingModel.status = MeetingModel.MeetingStatus.CANCELLED;
            initiateMeetingStatusUpdateRequest(conversation);
        }
    }//end onMeetingCancelled (ConversationModel) method.

    public void onMeetingAccepted(ConversationModel conversation) {
        // RSVP values travel as enum ordinals, so reordering MeetingRsvpStatus would change the
        // values that are sent and compared.
        int meetingRsvpStatus = MeetingModel.MeetingRsvpStatus.ACCEPT.ordinal();
        initiateRsvpStatusUpdateRequest(conversation, meetingRsvpStatus);
    }//end onMeetingAccepted (ConversationModel) method.

    public void onMeetingRejected(ConversationModel conversation) {
        int meetingRsvpStatus = MeetingModel.MeetingRsvpStatus.REJECT.ordinal();
        initiateRsvpStatusUpdateRequest(conversation, meetingRsvpStatus);
    }//end onMeetingRejected (ConversationModel) method.

    public void onMeetingMarkedAsTentative(ConversationModel conversation) {
        int meetingRsvpStatus = MeetingModel.MeetingRsvpStatus.TENTATIVE.ordinal();
        initiateRsvpStatusUpdateRequest(conversation, meetingRsvpStatus);
    }//end onMeetingMarkedAsTentative (ConversationModel) method.

    private void initiateRsvpStatusUpdateRequest(ConversationModel conversation, int meetingRsvpStatus) {
        // The RSVP request object carries only the conversation id and the ordinal of the chosen
        // status.
        ConversationModel conversationModel = new ConversationModel();
        conversationModel.conversationId = conversation.conversationId;
        conversationModel.meetingRsvpStatus = meetingRsvpStatus;
        ChangeMeetingRSVPStatusRequestInitiated.INSTANCE.raiseWithConversation(getContext(), conversationModel);
    }//end initiateRsvpStatusUpdateRequest (ConversationModel, int) method.

    private void onChangeMeetingRSVPStatusRequestSucceeded(Object response) {
        ConversationModel updatedConversation = NotificationModel.getFirstConversation(response);
        // A reply without a conversation is ignored. Otherwise the status is stored on the model
        // and on the carousel adapter, and a message matching the new status is shown.
        if (updatedConversation != null) {
            conversationModel.meetingRsvpStatus = updatedConversation.meetingRsvpStatus;
            mParticipantCarouselView.getSelectedContactsHorizontalAdapter().setSelfMeetingRsvpStatus(updatedConversation.meetingRsvpStatus);
            if (updatedConversation.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.ACCEPT.ordinal()) {
                DialogUtility.showInfoMessage(getContext(), R.string.meeting_accepted_toastText);
            } else if (updatedConversation.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal()) {
                DialogUtility.showInfoMessage(getContext(), R.string.meeting_rejected_toastText);
            } else if (updatedConversation.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.TENTATIVE.ordinal()) {
                DialogUtility.showInfoMessage(getContext(), R.string.meeting_tentative_toastText);
            }
        }
    }//end onChangeMeetingRSVPStatusRequestSucceeded (Object) method.

    private void onChangeMeetingStatusRequestSucceeded( Object response) {
        // Unlike the RSVP handler, this does not check the reply for null.
        ConversationModel updatedConversationModel = NotificationModel.getFirstConversation(response);
        // When a meeting has STARTED or been CANCELLED, its meeting notification and reminders are
        // cleared. Only STARTED also moves on to the chat.
        if (updatedConversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED || updatedConversationModel.meetingModel.status == MeetingModel.MeetingStatus.CANCELLED) {
            NotificationUtility.clearMeetingNotification(getContext(), updatedConversationModel.conversationId);
            NotificationUtility.cancelMeetingReminderNotifications(getContext(), updatedConversationModel);
            if (updatedConversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED)
                redirectToChat(true);
        }
    }//end onChangeMeetingStatusRequestSucceeded (Object) method.

    private void redirectToChat(boolean showMeetingDetails) {
        // The chat is opened for this fragment's own model and then the host activity finishes.
        // getActivity() must not be null at this point.
        RedirectUtility.startChatFragmentActivityForMeeting(getContext(), conversationModel, showMeetingDetails);
        getActivity().finish();
    }//end redirectToChat (boolean) method.

    private void setMeetingOwnerActionListeners (View view) {
        // The view is null before onCreateView and after the view is destroyed, and then no
        // listeners are set.
        if (view == null) return;

        // When the media host is OTHERS the start button is hidden and no start listener is set;
        // the cancel listener below is still set.
        if (this.conversationModel.meetingModel.mediaHost == MeetingModel.MeetingMediaHost.OTHERS)
            btnStartMeeting.setVisibility(View.GONE);
        else {
            btnStartMeeting.setVisibility(View.VISIBLE);
            btnStartMeeting.setOnClickListener(v -> {
                if (getActivity() == null || getContext() == null) return;
                // An expired meeting, whether detected by MeetingUtils or by its status, shows a
                // message and closes the screen instead of starting.
                if (MeetingUtils.isMeetingExpired(conversationModel) || conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED) {
                    DialogUtility.showInfoMessage(getContext(), R.string.meeting_statusExpired_text);
                    getActivity().finish();
                } else if (MeetingUtils.isMeetingMediaAllowed(conversationModel))
                    handleMeetingAction(MeetingModel.MeetingActions.START);
                else {
                    // When media is not allowed, the alert names the meeting's media type.
                    final Object[] messageFormatArgs = {conversationModel.meetingModel.getMediaTypeAsString(getContext())};
                    mediaDisabledAlertDialog = DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.meeting_mediaDisabled_alertText, messageFormatArgs));
                }
            });
        }

        btnCancelMeeting.setOnClickListener(v -> handleMeetingAction(MeetingModel.MeetingActions.CANCEL));
    }//end setMeetingOwnerActionListeners (View) method.

    private void setMeetingDeleteListener () {
        // The delete button's visibility is set on every redraw, while its listener is simply set
        // again each time.
        setUpDeleteMeetingMenuItem(btnDeleteMeeting);
        btnDeleteMeeting.setOnClickListener(view -> onDeleteMeeting());
    }//end setMeetingDeleteListener () method.

    private void setMeetingParticipantActionListener () {
        binding.actionAcceptMeeting.setOnClickListener(view -> handleMeetingAction(MeetingModel.MeetingActions.ACCEPT));
        binding.actionTentativeMeeting.setOnClickListener(view -> handleMeetingAction(MeetingModel.MeetingActions.TENTATIVE));
        binding.actionRejectMeeting.setOnClickListener(view -> handleMeetingAction(MeetingModel.MeetingActions.REJECT));

        // The button for the current RSVP is disabled and the other two are enabled. For example,
        // an ACCEPT status disables accept and enables reject and tentative. A status that matches
        // none of the three leaves the buttons as they were.
        if (conversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.ACCEPT.ordinal()) {
            binding.actionAcceptMeeting.setEnabled(false);
            binding.actionRejectMeeting.setEnabled(true);
            binding.actionTentativeMeeting.setEnabled(true);
        } else  if (conversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal()) {
            binding.actionRejectMeeting.setEnabled(false);
            binding.actionAcceptMeeting.setEnabled(true);
            binding.actionTentativeMeeting.setEnabled(true);
        }else  if (conversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.TENTATIVE.ordinal()) {
            binding.actionTentativeMeeting.setEnabled(false);
            binding.actionRejectMeeting.setEnabled(true);
            binding.actionAcceptMeeting.setEnabled(true);
        }
    }//end setMeetingParticipantActionListener () method.

    public boolean validate () {
        // False when the view has not been created yet; otherwise the details view decides.
        return meetingDetailsView != null && meetingDetailsView.validate();
    }

    @Override
    public void update (Observable observable, Object response) {
        // Events are ignored once the activity is gone or finishing, because the handlers touch
        // views and may call finish().
        if (getActivity() != null && !getActivity().isFinishing()){
            if (observable instanceof OptionsDataDownloaded )
                onOptionsDataDownloaded();
            else if (observable instanceof ChangeMeetingRSVPStatusRequestSucceeded)
                onChangeMeetingRSVPStatusRequestSucceeded(response);
            else if (observable instanceof ChangeMeetingStatusRequestSucceeded)
                onChangeMeetingStatusRequestSucceeded(response);
            else if (observable instanceof LeaveFromConversationRequestSucceeded)
                onLeaveFromConversationRequestSucceeded(response);
            else if (observable instanceof DestroyConversationRequestSucceeded)
                onLeaveFromConversationRequestSucceeded(response);
            else if (observable instanceof ConversationsUpdated )
                onConversationUpdated(response);
        }//end if-block (getActivity () != null && !getActivity().isFinishing()).
    }//end update (Observable, Object) method.

    private void onConversationUpdated (Object response) {
        ConversationModel conversationModel = NotificationModel.getFirstConversation(response);
        // The new model replaces the current one as received, with no clone and no self removal,
        // and then the screen is redrawn.
        this.conversationModel = conversationModel;
        updateMeetingDetailsToView();
    }//end onConversationUpdated (Object) method.

    private void onLeaveFromConversationRequestSucceeded(Object response) {
        ConversationModel updatedConversation = NotificationModel.getFirstConversation(response);
        // The conversation is removed from the shared data manager, and a ConversationsUpdated
        // event is raised for its id alone.
        ConversationDataManager.getSharedInstance().deleteConversation(updatedConversation.conversationId);
        List<Long> updatedConversationIDs = new ArrayList<>();
        updatedConversationIDs.add(updatedConversation.conversationId);
        ConversationsUpdated.INSTANCE.raiseForResponse(updatedConversationIDs);
        // The screen closes only when the conversation removed is the one on display; events for
        // other conversations just update the shared data.
        if (updatedConversation.conversationId == conversationModel.conversationId) {
            conversationModel = null;
            getActivity().finish();
        }
    }

    private void onOptionsDataDownloaded() {
        if (meetingDetailsView != null)
            meetingDetailsView.enableMeetingTypeOptions();
    }

    private void setUpDeleteMeetingMenuItem (Button btnDeleteMeeting) {
        // Delete is offered only for meetings that are neither STARTED nor SCHEDULED. For example,
        // DONE, CANCELLED and EXPIRED meetings show the button, and a SCHEDULED meeting hides it.
        if (conversationModel.isMeeting &&
                conversationModel.meetingModel.status != MeetingModel.MeetingStatus.STARTED &&
                conversationModel.meetingModel.status != MeetingModel.MeetingStatus.SCHEDULED)
            btnDeleteMeeting.setVisibility(View.VISIBLE);
        else
            btnDeleteMeeting.setVisibility(View.GONE);
    }

    private void onDeleteMeeting () {
        // Without a network connection the click returns before any dialog is shown.
        if (AppUtility.isNoNetwork(getActivity()))
            return;
        leaveMeetingAlertDialog = MeetingUtils.showLeaveMeetingAlertWithMessage(getActivity(), conversationModel);
    }

    /**
     * Each registration must be matched in deleteObservers, or the singleton keeps this fragment
     * after it is destroyed.
     */
    protected void addObservers() {
        OptionsDataDownloaded.INSTANCE.addObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.addObserver(this);
        ChangeMeetingRSVPStatusRequestSucceeded.INSTANCE.addObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.addObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.addObserver(this);
    }

    protected void deleteObservers() {
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        ChangeMeetingRSVPStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.deleteObserver(this);
    }

    /**
     * The start and cancel buttons always change together here. Any separate rule for the start
     * button must be applied after this call.
     */
    private void toggleOwnerControlVisibility(boolean visible) {
        if(visible) {
            btnStartMeeting.setVisibility(View.VISIBLE);
            btnCancelMeeting.setVisibility(View.VISIBLE);
        } else {
            btnStartMeeting.setVisibility(View.GONE);
            btnCancelMeeting.setVisibility(View.GONE);
        }
    }

    private boolean isInEditMode() {
        return isInEditMode;
    }

    /**
     * Sets the model without redrawing. The caller must then call updateMeetingDetailsToView if
     * the view already exists.
     */
    public void setConversationModel(ConversationModel conversationModel) {
        this.conversationModel = conversationModel;
    }
}//end MeetingDetailsFragment class.
