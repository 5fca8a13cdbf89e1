/*
 * Shows and edits one meeting conversation: it hosts a MeetingDetailsFragment and places a
 * ParticipantPickerFragment over it in the same frame. loadFragment gives the fragment a clone of
 * the conversation model and adds it under its class-name tag, and every later lookup finds it by
 * that tag. Edits live in the fragment's model, and getUpdatedConversationModel hands that model
 * to the save path. Picker results are written into it before the picker is removed. Back first
 * closes an open picker, then warns an owner in edit mode about unsaved changes, and otherwise
 * finishes.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.MarkMeetingAsSeenRequestInitiated;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NotificationUtility;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

public class MeetingDetailsActivity extends ConversationDetailsBaseActivity implements
        MeetingDetailsFragment.CallbackListener, ParticipantPickerFragment.CallbackListener {
    private AlertDialog alertDialog;

    public MeetingDetailsActivity() {
    }

    /**
     * Builds the launch intent, carrying the conversation id in the "ConversationId" extra. When
     * the caller is a MainDrawerActivity, its progress dialog is hidden first.
     */
    public static Intent getStartIntent(final Context context, long conversationId) {
        if (context instanceof MainDrawerActivity) {
            ((NSBaseActivity) context).hideProgressDialog();  //hide loader
        }

        final Intent intent = new Intent(context, MeetingDetailsActivity.class);
        intent.putExtra("ConversationId", conversationId);
        return intent;
    }

    @Override
    protected String getLoaderMessage() {
        return getString(R.string.meeting_saving_loadingText);
    }

    @Override
    protected void loadFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {
            // The fragment works on a clone, not on the model returned by getConversationModel.
            final ConversationModel clonedModel = (ConversationModel) getConversationModel().clone();

            JSONObject metaInfoJson = ConversationDataManager.getSharedInstance()
                    .getConversationMeetingInfoJsonObject(clonedModel.conversationId);
            // Sets the clone's original participants from the meeting info JSON stored for this
            // conversation id.
            MeetingModel.setOriginalParticipants(clonedModel.meetingModel, metaInfoJson);

            // Flags the clone as an existing conversation before the fragment receives it.
            clonedModel.newConversation = false;
            transaction.add(R.id.fragment_frame, MeetingDetailsFragment.newInstance(clonedModel),
                    MeetingDetailsFragment.class.getSimpleName());
            // The details fragment goes on the back stack, unlike the participant picker added
            // later.
            transaction.addToBackStack(null);
            transaction.commit();

            // Showing the details clears any pending meeting notification for this conversation.
            NotificationUtility.clearMeetingNotification(this, clonedModel.conversationId);
        } catch (CloneNotSupportedException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onConversationModelChanged(ConversationModel conversationModel) {
        updateConversationModelInFragment(conversationModel);

        // The mark-as-seen event is raised only when ChatUtils reports the conversation as
        // updated. It is passed null as its first argument.
        if (ChatUtils.isConversationUpdated(conversationModel)) {
            //initiate mark meeting as seen request
            MarkMeetingAsSeenRequestInitiated.INSTANCE.raiseWithConversation(null, conversationModel);
        }
    }

    @Override
    protected ConversationModel getUpdatedConversationModel() {
        final MeetingDetailsFragment fragment = getMeetingDetailsFragment();
        // Without the fragment, the activity's own model is returned unchanged.
        if (fragment != null) {
            return fragment.getConversationModel();
        } else {
            return getConversationModel();
        }
    }

    @Override
    protected void onSaveMenuClicked() {
        saveConversationModel();
    }

    @Override
    protected void onConversationSaved() {
        final MeetingDetailsFragment fragment = getMeetingDetailsFragment();
        // The switch to read-only happens only while the fragment is visible. It is posted through
        // runOnUiThread, so this callback may arrive on any thread.
        if (fragment != null && fragment.isVisible()) {
            runOnUiThread(() -> fragment.switchToReadOnlyMode());
        }
    }

    @Override
    public void onMenuItemActionExpand(MenuItem menuItem) {

    }

    @Override
    public void onMenuItemActionCollapse(MenuItem menuItem) {

    }

    @Override
    public void onEditParticipantsClicked() {
        final MeetingDetailsFragment meetingDetailsFragment = getMeetingDetailsFragment();
        if (meetingDetailsFragment != null) {
            // The picker is seeded from the fragment's current model, so edits not yet saved are
            // included.
            loadParticipantPicker(meetingDetailsFragment.getConversationModel());
        }
    }

    /**
     * Launch fragment to pick selected participants
     *
     * @param conversationModel conversationModel
     */
    private void loadParticipantPicker(ConversationModel conversationModel) {
        if (conversationModel == null) {
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The picker is added without a back stack entry, which is why onBackPressed and
        // onContactSelectionDone remove it explicitly.
        transaction.add(R.id.fragment_frame,
                ParticipantPickerFragment.newInstance(conversationModel.getSelectedParticipants(true),
                        null, true, false, false, false, true),
                ParticipantPickerFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Remove participant picker fragment from view
     */
    private void removeParticipantPicker() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Finds the picker by the same class-name tag that loadParticipantPicker used to add it.
        transaction.remove(
                fragmentManager.findFragmentByTag(ParticipantPickerFragment.class.getSimpleName()));
        transaction.commit();
    }

    /**
     * Updates model in fragment
     *
     * @param conversationModel conversationModel
     */
    private void updateConversationModelInFragment(ConversationModel conversationModel) {
        final MeetingDetailsFragment meetingDetailsFragment = getMeetingDetailsFragment();
        if (meetingDetailsFragment != null) {
            meetingDetailsFragment.updateConversationModel(conversationModel);
        }
    }

    public MeetingDetailsFragment getMeetingDetailsFragment() {
        return (MeetingDetailsFragment) getSupportFragmentManager().findFragmentByTag(
                MeetingDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onContactSelectionUpdate(ArrayList selectedParticipantModelList,
                                         Set guestUserModels) {
        //do nothing
    }

    @Override
    public void onContactSelectionDone(ArrayList selectedParticipantModelList,
                                       Set guestUserModels) {
        final MeetingDetailsFragment fragment = getMeetingDetailsFragment();
        if (fragment == null) {
            return;
        }

        final ConversationModel conversationModel = fragment.getConversationModel();
        // Selections are written into the fragment's own model. The picker is then removed and the
        // fragment is refreshed with that same model.
        conversationModel.setSelectedParticipantsFromContacts(selectedParticipantModelList);
        ChatUtils.setGuestUsers(conversationModel, guestUserModels);

        removeParticipantPicker();
        updateConversationModelInFragment(conversationModel);
    }

    @Override
    public void onBackPressed() {
        final ParticipantPickerFragment participantPickerFragments = (ParticipantPickerFragment)
                getSupportFragmentManager().findFragmentByTag(
                        ParticipantPickerFragment.class.getSimpleName());

        // While the picker is open, back only closes the picker and leaves the details screen in
        // place.
        if (participantPickerFragments != null) {
            removeParticipantPicker();
            return;
        }

        final ConversationModel conversationModel = getConversationModel();
        final MeetingDetailsFragment fragment = getMeetingDetailsFragment();
        // The discard warning needs all three conditions: the user owns the conversation, changes
        // are detected, and the fragment is in edit mode. If any one is missing, the activity
        // simply finishes.
        if (ChatUtils.isOwnerOfConversation(conversationModel) && checkConversationForChanges()
                && fragment.isInEditMode) {
            showWarningForUnsavedChanges(R.string.meeting_discard_alertTitle);
        } else {
            finish();
        }
    }

    public void saveConversationModel() {
        final MeetingDetailsFragment fragment = getMeetingDetailsFragment();
        // A missing fragment or failed validation ends the save before anything is sent.
        if (fragment == null || !fragment.validate()) {
            return;
        }
        final ConversationModel updatedConversationModel = getUpdatedConversationModel();
        // Whether media is allowed is checked against the activity's model, while the fragment's
        // updated model is what gets saved. If media is not allowed, an alert naming the media
        // type is shown instead.
        if (MeetingUtils.isMeetingMediaAllowed(getConversationModel())) {
            saveConversation(updatedConversationModel);
        } else {
            final String mediaType = getConversationModel().meetingModel.getMediaTypeAsString(
                    MeetingDetailsActivity.this);
            final String message = getString(R.string.meeting_mediaDisabled_alertText, mediaType);
            // The dialog reference is kept so onDestroy can dismiss it.
            alertDialog = DialogUtility.showAlert(MeetingDetailsActivity.this,
                    getString(R.string.alert_alertTitle), message);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any media alert before the activity is torn down.
        DialogUtility.dismissDialog(this, alertDialog);
        super.onDestroy();
    }
}
