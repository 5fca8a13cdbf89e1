/*
 * Edits an existing conversation: the stored conversation is loaded by the id in the launch
 * intent, a subclass hosts the editing fragment, and on save the edited model is reduced to a
 * delta against the stored snapshot. The delta holds only added participants, plus the dropped
 * ones in removedParticipants. If it shows a change, it may pass through team-member contact
 * lookup, guest user-key lookup and a custom guest email screen before the create/edit request is
 * raised. Each of these steps resumes from update(), which dispatches events from the observable
 * singletons registered in addObservers; most handlers hide the progress dialog first. The
 * conversationModel field is the reference snapshot for every delta and is replaced when
 * conversation updates arrive.
 */
package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.model.ContactListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationListModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.ContactsUpdated;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.CreateEditConversationRequestInitiated;
import com.fenvidor.netsfere.observer.CreateEditConversationResponse;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.GetContactDataResponseFail;
import com.fenvidor.netsfere.observer.GetContactDataResponseSuccess;
import com.fenvidor.netsfere.observer.GetTeamUserKeysResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyRequest;
import com.fenvidor.netsfere.observer.GetUserKeyResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyResponseSuccess;
import com.fenvidor.netsfere.observer.GuestUsersDisabledForParticipant;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequest;
import com.fenvidor.netsfere.observer.OrgGuestLimitReached;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.viewmodel.ConversationDetalisViewModel;

import java.util.Observable;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

/**
 * Subclasses supply the fragment, the current edited model, the loader text and the reactions to
 * save, to model changes and to the save menu item.
 */
abstract public class ConversationDetailsBaseActivity extends NSHomeUpActivity {

    /**
     * The three dialogs are kept in fields only so that onDestroy can dismiss whichever of them is
     * still showing.
     */
    private AlertDialog unsavedChangesAlert;
    private AlertDialog leaveConversationAlert;
    private AlertDialog alertDialog;

    /**
     * Set when a LeaveFromConversationRequest event arrives; after that
     * handleRemovedFromConversation no longer finishes the activity, so the leave flow decides
     * when to close.
     */
    private boolean isLeavingConversationInitiated;
    /**
     * Reference snapshot every delta is computed against; onConversationsUpdated replaces it with
     * fresh data from ConversationDataManager.
     */
    private ConversationModel conversationModel;

    /**
     * Holds the found flag that getDeltaConversationModel sets and reads while matching
     * participants.
     */
    private ConversationDetalisViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // The stored model is loaded after recreation too; the fragment, with its edits, is then
        // restored by the fragment manager, so it is added only on a first start.
        conversationModel = getConversationModelFromIntent();
        if (conversationModel != null) {
            // Replaces the participants with the data manager's list before any delta is computed,
            // so the snapshot and later updates use the same source.
            setParticipantsFromManager(conversationModel);
            if (savedInstanceState == null) {
                loadFragment();
            }
        } else {
            finish();
        }

        // getDeltaConversationModel reads the found flag through this view model, so it must exist
        // before any save or update handling runs.
        viewModel = new ViewModelProvider(this).get(ConversationDetalisViewModel.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Home acts like back, so subclasses can apply the unsaved-changes check they use there;
        // create and save both start a save, and any other item returns false without reaching
        // super.
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }else if ((itemId == R.id.action_create) || (itemId == R.id.save_item)) {
            onSaveMenuClicked();
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    protected abstract void onSaveMenuClicked();

    private ConversationModel getConversationModelFromIntent() {
        Intent intent = getIntent();
        // A missing extra gives -1 and any id of 0 or below gives null, which makes onCreate
        // finish the activity.
        long conversationId = intent.getLongExtra("ConversationId", -1L);
        if (conversationId > 0) {
            return ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
        }
        return null;
    }

    protected abstract void loadFragment();

    /**
     * Does nothing when either model is null or AppUtility reports no network; otherwise an
     * unchanged delta simply closes the screen.
     */
    public void saveConversation(ConversationModel aConversationModel) {
        if (conversationModel != null && aConversationModel != null) {
            if (!AppUtility.isNoNetwork(this)) {
                ConversationModel duplicateConversationModel = getDeltaConversationModel(aConversationModel);

                // A null delta means cloning failed, so the save is dropped without finishing.
                if (duplicateConversationModel == null) {
                    return;
                }

                if (!checkConversationForChanges(duplicateConversationModel)) {
                    finish();
                    return;
                }

                duplicateConversationModel.newConversation = false;
                // Saved as an edit, never a new conversation, and marked secured exactly when the
                // delta carries a conversation key.
                duplicateConversationModel.isSecured = duplicateConversationModel.conversationKey != null;

                // When this returns true, the flow waits behind a progress dialog and resumes in
                // onGetContactDataResponseSuccess with the delta found in that event's data.
                if (ContactsUtility.handleTeamParticipants(this, duplicateConversationModel, conversationModel)) {
                    showProgressDialog(getLoaderMessage(), false);
                } else {
                    // Changes are checked again here because handleTeamParticipants was handed the
                    // delta before this branch.
                    if (!checkConversationForChanges(duplicateConversationModel)) {
                        finish();
                        return;
                    }
                    handleGuestParticipantsOrCommitConversation(duplicateConversationModel);
                }
            }
        }
    }

    private void handleGuestParticipantsOrCommitConversation(@NonNull ConversationModel duplicateConversationModel) {
        // With no guest meeting points and no guest emails, only the participants are checked for
        // a custom email. The result screen commits the model it returns, or the edit is committed
        // directly. Any guest data instead starts a user-key request that resumes in
        // onGetUserKeyResponseSuccess.
        boolean isAdHocConversation = duplicateConversationModel.guestMeetingPoints.isEmpty() && duplicateConversationModel.guestEmails.isEmpty();
        boolean isCustomEmailNeeded = isAdHocConversation && ContactsUtility.isCustomEmailNeeded(duplicateConversationModel.participants);

        if (isAdHocConversation) {
            if (isCustomEmailNeeded) {
                Intent intent = CustomGuestEmailActivity.getStartIntent(this, duplicateConversationModel);
                getCustomGuestEmailLauncher.launch(intent);
            } else {
                commitConversationEdit(duplicateConversationModel);
            }
        } else {
            showProgressDialog(getLoaderMessage(), false);
            GetUserKeyRequest.INSTANCE.raiseWithConversation(this, duplicateConversationModel);
        }
    }

    /**
     * Clones the edited model, then for each original participant removes the first clone entry
     * with the same user id, or records that participant as removed when none matches. For
     * example, original {1,2,3} and edited {2,3,4} give participants {4} and removedParticipants
     * {1}. Returns null only when cloning fails.
     */
    private ConversationModel getDeltaConversationModel(@NonNull ConversationModel aConversationModel) {
        ConversationModel duplicateConversationModel = null;
        try {
            duplicateConversationModel = (ConversationModel) aConversationModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }

        if (conversationModel != null) {
            for (ParticipantModel participantModel : conversationModel.getParticipants()) {
                // The flag is reset for each original participant, so a match for one participant
                // never marks the next as found.
                viewModel.setFound(false);
                for (int i = 0; i < duplicateConversationModel.participants.size(); i++) {
                    if (duplicateConversationModel.getParticipants().get(i).getUserId() == participantModel.getUserId()) {
                        viewModel.setFound(true);
                        duplicateConversationModel.participants.remove(i);
                        break;
                    }
                }
                if (!viewModel.getFound()) {
                    duplicateConversationModel.addRemovedParticipant(participantModel);
                }
            }
        }
        return duplicateConversationModel;
    }

    /**
     * Expects a delta from getDeltaConversationModel and returns true on the first difference
     * found. It compares icon presence and value; then any added, removed, guest or team entries;
     * then the title; and, for meetings only, the meeting details.
     */
    public boolean checkConversationForChanges(@NonNull ConversationModel aConversationModelDuplicate) {
        if (conversationModel == null) {
            return false;
        }

        // Check if icon has changed
        String aConversationModelDuplicateConversationImg = aConversationModelDuplicate.iconDataUri;
        if (conversationModel.iconDataUri != null && aConversationModelDuplicateConversationImg == null ||
                conversationModel.iconDataUri == null && aConversationModelDuplicateConversationImg != null) {
            return true;
        }
        if (aConversationModelDuplicateConversationImg != null && !conversationModel.iconDataUri.equals(aConversationModelDuplicateConversationImg)) {
            return true;
        }

        // Reached only when the icon is unchanged, so the delta's icon is set to the snapshot's
        // value before the other checks.
        aConversationModelDuplicate.iconDataUri = conversationModel.iconDataUri;

        // Check if participants or guest has changed
        if (aConversationModelDuplicate.participants.size() > 0 || aConversationModelDuplicate.removedParticipants.size() > 0 || aConversationModelDuplicate.guestEmails.size() > 0 || aConversationModelDuplicate.guestMeetingPoints.size() > 0 || CollectionUtils.isNotEmpty(aConversationModelDuplicate.getTeams())) {
            return true;
        }

        // If title has been changed
        if (TextUtils.isEmpty(aConversationModelDuplicate.conversationTitle)) {
            if (!TextUtils.isEmpty(conversationModel.conversationTitle)) {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(conversationModel.conversationTitle)) {
                return true;
            }
            if (!aConversationModelDuplicate.conversationTitle.equals(conversationModel.conversationTitle)) {
                return true;
            }
        }

        if (conversationModel.isMeeting) {
            return MeetingUtils.hasMeetingDetailsChanged(conversationModel, aConversationModelDuplicate);
        }

        return false;
    }

    /**
     * The progress dialog stays up until onCreateEditConversationResponseDownloaded hides it.
     */
    private void commitConversationEdit(ConversationModel duplicateConversationModel) {
        showProgressDialog(getLoaderMessage(), false);
        raiseCreateEditConversationRequestInitiated(duplicateConversationModel);
    }

    private void raiseCreateEditConversationRequestInitiated(ConversationModel duplicateConversationModel) {
        // The list model is built from the delta, and the stored snapshot, after taking the
        // delta's newConversation and isSecured flags, is appended to its conversations.
        ConversationListModel conversationListModel = new ConversationListModel(
                duplicateConversationModel);
        conversationModel.newConversation = duplicateConversationModel.newConversation;
        conversationModel.isSecured = duplicateConversationModel.isSecured;
        conversationListModel.conversations.add(conversationModel);
        RequestModel requestModel = new RequestModel.Builder()
                .setContext(this)
                .setConversations(conversationListModel)
                .setRequestData(false)
                .create();
        CreateEditConversationRequestInitiated.INSTANCE.raise(requestModel);
    }

    protected abstract ConversationModel getUpdatedConversationModel();

    /**
     * The owner can only be changed when there are no unsaved edits; otherwise an alert asks to
     * save first.
     */
    protected void changeConversationOwner() {
        ConversationModel updatedConversationModel = getUpdatedConversationModel();
        ConversationModel conversationModelDuplicate = getDeltaConversationModel(updatedConversationModel);
        if (!checkConversationForChanges(conversationModelDuplicate)) {
            ChatUtils.startChangeConversationOwnerActivity(this, conversationModel);
        } else {
            leaveConversationAlert = ChatUtils.showCannotChangeOwnerUntilSaveAlert(this, conversationModel);
        }
    }

    /**
     * Either the leave confirmation or the save-first alert is shown, and both are kept in
     * leaveConversationAlert so onDestroy can dismiss them.
     */
    protected void leaveFromConversation() {
        ConversationModel updatedConversationModel = getUpdatedConversationModel();
        ConversationModel conversationModelDuplicate = getDeltaConversationModel(updatedConversationModel);
        if (!checkConversationForChanges(conversationModelDuplicate)) {
            leaveConversationAlert = ChatUtils.showLeaveConversationAlertWithMessage(this, conversationModel);
        } else {
            leaveConversationAlert = ChatUtils.showCannotLeaveUntilSaveAlert(this, conversationModel);
        }
    }

    /**
     * Same test as during save, run against the subclass's current edits, for callers such as a
     * back handler deciding whether to show the unsaved-changes warning.
     */
    protected boolean checkConversationForChanges() {
        ConversationModel updatedConversationModel = getUpdatedConversationModel();
        ConversationModel conversationModelDuplicate = getDeltaConversationModel(updatedConversationModel);

        return checkConversationForChanges(conversationModelDuplicate);
    }

    protected void showWarningForUnsavedChanges(int titleRes) {
        // The alert is cancelable, and only its discard button finishes the activity.
        unsavedChangesAlert = DialogUtility.showCancelableActionAlert(this, getString(titleRes), getString(R.string.conversation_discardChanges_alertText), getString(R.string.conversation_discardChanges_button), true, (dialog, which) -> finish());
    }

    public void handleRemovedFromConversation() {
        // Skipped while a leave is in progress or once the activity is already finishing, so
        // finish is not called twice.
        if (isLeavingConversationInitiated) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Events that arrive while finishing are ignored; contact updates take the same path as
        // conversation updates.
        if (isFinishing()) {
            return;
        }
        if (observable instanceof ConversationsUpdated) {
            onConversationsUpdated();
        } else if (observable instanceof ContactsUpdated) {
            onConversationsUpdated();
        } else if (observable instanceof CreateEditConversationResponse) {
            onCreateEditConversationResponseDownloaded();
        } else if (observable instanceof GetUserKeyResponseSuccess) {
            onGetUserKeyResponseSuccess(data);
        } else if (observable instanceof GetUserKeyResponseFail) {
            onGetUserKeyResponseFail();
        } else if (observable instanceof GetTeamUserKeysResponseFail) {
            onGetTeamUserKeysResponseFail();
        } else if (observable instanceof GuestUsersDisabledForParticipant) {
            onGuestUsersDisabledForParticipant(data);
        } else if (observable instanceof OrgGuestLimitReached) {
            onOrgGuestLimitReached();
        } else if (observable instanceof ErrorOccurredObserver) {
            onErrorOccurredObserver(data);
        } else if (observable instanceof LeaveFromConversationRequest) {
            onLeaveFromConversationRequestInitiated();
        } else if (observable instanceof GetContactDataResponseSuccess) {
            onGetContactDataResponseSuccess(data);
        } else if (observable instanceof GetContactDataResponseFail) {
            onGetContactDataResponseFail();
        }
    }

    /**
     * Runs on the UI thread. When the snapshot or the stored conversation is gone, the activity is
     * treated as removed. Otherwise an owner's pending edits are kept and merged onto the fresh
     * data, while a non-owner simply receives the fresh data.
     */
    private void onConversationsUpdated() {
        runOnUiThread(() -> {
            if (conversationModel == null) {
                handleRemovedFromConversation();
                return;
            }
            ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(this.conversationModel.conversationId);
            if (conversationModel == null) {
                handleRemovedFromConversation();
                return;
            }

            setParticipantsFromManager(conversationModel);

            if (ChatUtils.isOwnerOfConversation(this.conversationModel)) {
                // The delta must be taken before the snapshot is replaced, or pending edits would
                // be compared with the new data and lost.
                ConversationModel conversationModelDuplicate = getDeltaConversationModel(getUpdatedConversationModel());
                if (conversationModelDuplicate == null) {
                    return;
                }
                ConversationModel updatedDuplicateConversationModel = null;
                try {
                    // The snapshot becomes a clone of the fresh model, and the merge step below
                    // clones it again, so merged edits do not alter the snapshot.
                    updatedDuplicateConversationModel = this.conversationModel = (ConversationModel) conversationModel.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return;
                }
                updatedDuplicateConversationModel = getDeltaConversationAfterUpdate(conversationModelDuplicate, updatedDuplicateConversationModel);
                resetConversationModel(updatedDuplicateConversationModel);
            } else {
                this.conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(this.conversationModel.conversationId);
                setParticipantsFromManager(this.conversationModel);
                resetConversationModel(this.conversationModel);
            }
            // Refreshes the menu, since the owner state used above comes from data that may have
            // changed.
            invalidateOptionsMenu();
        });
    }

    /**
     * Resumes a save that waited for team members. It takes the first conversation in the event
     * data as the pending delta, adds each returned contact as a participant and continues with
     * guest handling or commit. A missing contacts array or conversation stops it after the dialog
     * is hidden.
     */
    private void onGetContactDataResponseSuccess(Object data) {
        hideProgressDialog();

        JSONArray contactsArray = NotificationModel.getResponseAsJSONArray(data);
        if (contactsArray == null) {
            NetsfereLog.d("ConversationDetailsBaseActivity", "onGetContactDataResponseSuccess empty response", false);
            return;
        }

        ConversationModel conversationModel = NotificationModel.getFirstConversation(data);

        if (conversationModel == null) {
            NetsfereLog.w("ConversationDetailsBaseActivity", "No deltaConversationModel in GetContactDataResponseSuccess, original conversation: " + this.conversationModel, false);
            return;
        }
        ContactListModel contactListModel = ContactListModel.fromContactsArray(contactsArray, true);
        for (ContactModel contactModel : contactListModel.contacts) {
            ParticipantModel participantModel = ContactsUtility.getParticipantModelFromContactModel(contactModel);
            conversationModel.addParticipant(participantModel);
        }

        handleGuestParticipantsOrCommitConversation(conversationModel);
    }

    private void onGetContactDataResponseFail() {
        hideProgressDialog();
        // The save stops here, and the alert is kept so onDestroy can dismiss it.
        alertDialog = DialogUtility.showAlert(this, null, getString(R.string.conversation_cantGetAllTeamMembers_alertText));
    }

    private void setParticipantsFromManager(ConversationModel conversationModel) {
        // For meetings the user's own contact is removed, so self never shows up as added or
        // removed in meeting deltas.
        conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(conversationModel.conversationId, false));
        if (conversationModel.isMeeting) {
            ContactsUtility.removeContactSelf(conversationModel.participants);
        }
    }

    /**
     * A null model is ignored, and the subclass is handed a clone rather than the model passed in.
     */
    private void resetConversationModel(ConversationModel duplicateModel) {
        if (duplicateModel == null) {
            return;
        } else {
            try {
                onConversationModelChanged((ConversationModel) duplicateModel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from a clone of the fresh model and applies the pending edits: title and icon are
     * copied, participants matching a pending removal by user id are dropped, and pending
     * additions are appended after removing any equal entry. For example, fresh {1,2,5} with added
     * {4} and removed {1} gives {2,5,4}. Returns null when cloning fails.
     */
    private ConversationModel getDeltaConversationAfterUpdate(ConversationModel dupUpdatedConversationModel, ConversationModel duplicateConversationModel) {
        try {
            duplicateConversationModel = (ConversationModel) duplicateConversationModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            duplicateConversationModel = null;
        }

        if (duplicateConversationModel == null) {
            return null;
        }

        duplicateConversationModel.conversationTitle = dupUpdatedConversationModel.conversationTitle;
        duplicateConversationModel.iconDataUri = dupUpdatedConversationModel.iconDataUri;

        if (!CollectionUtils.isEmpty(dupUpdatedConversationModel.removedParticipants) && !CollectionUtils.isEmpty(duplicateConversationModel.participants)) {
            for (ParticipantModel removedParticipant : dupUpdatedConversationModel.removedParticipants) {
                for (int i = 0; i < duplicateConversationModel.participants.size(); i++) {
                    if (duplicateConversationModel.participants.get(i).getUserId() == removedParticipant.getUserId()) {
                        duplicateConversationModel.participants.remove(i);
                        break;
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(dupUpdatedConversationModel.participants)) {
            if (duplicateConversationModel.participants == null || duplicateConversationModel.participants.isEmpty()) {
                duplicateConversationModel.setParticipants(dupUpdatedConversationModel.participants);
            }

            for (ParticipantModel participantDtoDup : dupUpdatedConversationModel.participants) {
                // remove before add keeps a participant that is already present in the fresh list
                // from appearing twice.
                duplicateConversationModel.participants.remove(participantDtoDup);
                duplicateConversationModel.participants.add(participantDtoDup);
            }
        }

        return duplicateConversationModel;
    }

    private void onCreateEditConversationResponseDownloaded() {
        // Ends a save started by commitConversationEdit; the subclass decides what follows.
        hideProgressDialog();
        onConversationSaved();
    }

    protected abstract void onConversationSaved();

    private void onGetUserKeyResponseSuccess(Object data) {
        hideProgressDialog();
        // A null model ends the flow with the dialog already hidden; otherwise the model either
        // goes through the custom guest email screen or is committed directly.
        ConversationModel duplicateConversationModel = GetUserKeyResponseSuccess.getConversationModel(data, false);

        if (duplicateConversationModel == null) return;

        if (GetUserKeyResponseSuccess.isCustomEmailNeeded(duplicateConversationModel)) {
            Intent intent = CustomGuestEmailActivity.getStartIntent(ConversationDetailsBaseActivity.this, duplicateConversationModel);
            getCustomGuestEmailLauncher.launch(intent);
        } else {
            commitConversationEdit(duplicateConversationModel);
        }
    }

    /**
     * A failed key lookup only hides the progress dialog and leaves the edit unsaved.
     */
    private void onGetUserKeyResponseFail() {
        hideProgressDialog();
    }

    /**
     * Same as a user-key failure: the dialog is hidden and nothing is saved.
     */
    private void onGetTeamUserKeysResponseFail() {
        hideProgressDialog();
    }

    private void onGuestUsersDisabledForParticipant(Object data) {
        // Posted to the UI thread because both calls touch views.
        runOnUiThread(() -> {
            hideProgressDialog();
            GuestUsersDisabledForParticipant.showFailureMessage(ConversationDetailsBaseActivity.this, data);
        });
    }

    private void onOrgGuestLimitReached() {
        // Posted to the UI thread because it hides a dialog and shows another.
        runOnUiThread(() -> {
            hideProgressDialog();
            OrgGuestLimitPolicy.INSTANCE.showDialogOnGuestLimitReached(this);
        });
    }

    /**
     * Only a forced-logout response closes the screen; every other error just hides the progress
     * dialog.
     */
    private void onErrorOccurredObserver(Object data) {
        hideProgressDialog();
        if (ErrorModel.isResponseForcedLogout(data)) {
            finish();
        }
    }

    protected abstract String getLoaderMessage();

    @Override
    protected void addObservers() {
        ConversationsUpdated.INSTANCE.addObserver(this);
        ContactsUpdated.INSTANCE.addObserver(this);
        LeaveFromConversationRequest.INSTANCE.addObserver(this);
        CreateEditConversationResponse.INSTANCE.addObserver(this);
        GetUserKeyResponseSuccess.INSTANCE.addObserver(this);
        GetUserKeyResponseFail.INSTANCE.addObserver(this);
        GetTeamUserKeysResponseFail.INSTANCE.addObserver(this);
        GuestUsersDisabledForParticipant.INSTANCE.addObserver(this);
        OrgGuestLimitReached.INSTANCE.addObserver(this);
        ErrorOccurredObserver.INSTANCE.addObserver(this);
        GetContactDataResponseSuccess.INSTANCE.addObserver(this);
        GetContactDataResponseFail.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        ConversationsUpdated.INSTANCE.deleteObserver(this);
        ContactsUpdated.INSTANCE.deleteObserver(this);
        LeaveFromConversationRequest.INSTANCE.deleteObserver(this);
        CreateEditConversationResponse.INSTANCE.deleteObserver(this);
        GetUserKeyResponseSuccess.INSTANCE.deleteObserver(this);
        GetUserKeyResponseFail.INSTANCE.deleteObserver(this);
        GetTeamUserKeysResponseFail.INSTANCE.deleteObserver(this);
        GuestUsersDisabledForParticipant.INSTANCE.deleteObserver(this);
        OrgGuestLimitReached.INSTANCE.deleteObserver(this);
        ErrorOccurredObserver.INSTANCE.deleteObserver(this);
        GetContactDataResponseSuccess.INSTANCE.deleteObserver(this);
        GetContactDataResponseFail.INSTANCE.deleteObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses whichever stored dialogs are still showing before the activity is destroyed.
        DialogUtility.dismissDialogs(this, leaveConversationAlert, unsavedChangesAlert, alertDialog);
        super.onDestroy();
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as activity
     * result registration requires; the callback commits the model returned in the
     * "ConversationModel" extra.
     */
    private final ActivityResultLauncher getCustomGuestEmailLauncher =
            getLauncherForNonNullResultOk(intent -> {
                ConversationModel conversationModelWithCustomEmails = intent.getParcelableExtra("ConversationModel");
                commitConversationEdit(conversationModelWithCustomEmails);
            });

    protected abstract void onConversationModelChanged(ConversationModel conversationModel);

    private void onLeaveFromConversationRequestInitiated() {
        // Nothing in this class clears the flag again.
        isLeavingConversationInitiated = true;
    }

    /**
     * Returns the snapshot itself, not a copy, so changes by callers affect later delta checks.
     */
    public ConversationModel getConversationModel() {
        return conversationModel;
    }
}
