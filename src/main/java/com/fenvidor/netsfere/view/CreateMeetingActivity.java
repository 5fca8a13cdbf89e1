/*
 * Runs the create-meeting screen on top of the shared conversation-creation flow in the base
 * activity. On first start the base restores or builds the conversation model and asks this class
 * to load the meeting details fragment; the participant picker is added over it when the user
 * edits participants. Picker results are written into the activity's model and pushed back into
 * the details fragment. The create menu validates the details fragment, takes its model, checks
 * that the meeting media is allowed and then starts creation; on success it shows a message and
 * opens the meeting details screen.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;

import java.util.ArrayList;
import java.util.Set;

/**
 * Activity to display the Create Meeting screen
 */
public class CreateMeetingActivity extends CreateConversationBaseActivity
        implements ParticipantPickerFragment.CallbackListener,
		NewMeetingFragment.CallbackListener {

    /**
     * Holds only the media-disabled alert; it is separate from the base class's private
     * alertDialog, so it is dismissed in this class's onDestroy.
     */
    private AlertDialog alertDialog;
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Must follow setContentView, because on first start (null bundle) the base loads the
        // initial fragment into fragment_frame; on recreation it only restores the model.
        restoreFromSavedData(savedInstanceState);
	    RedirectUtility.redirectBasedOnAccountState(this, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getActionBarTitle() {
        return getString(R.string.meeting_newMeetingDefault_title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getActionBarSubTitle() {
        return getString(R.string.meeting_newMeeting_screenSubtitle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadInitialFragment() {
        loadMeetingDetailsFragment();
    }

    /**
     * Run in response to the create menu item being clicked.
     * <ol>
     *     <li>Validate the meeting details.</li>
     *     <li>Check that the meeting media is allowed.</li>
     *     <li>Create the conversation.</li>
     * </ol>
     */
    @Override
    public void onCreateMenuClicked() {
	    // The lookup uses the same simple-class-name tag that loadMeetingDetailsFragment adds it
	    // with.
	    NewMeetingFragment meetingDetailsFragment = (NewMeetingFragment)
			    getSupportFragmentManager().findFragmentByTag(NewMeetingFragment.class.getSimpleName());
	    // If the fragment is missing or validation fails, the click does nothing.
	    if(meetingDetailsFragment != null && meetingDetailsFragment.validate()) {
		    // The fragment's edited model replaces the activity's, so the media check and
		    // createConversation both work on what the user entered.
		    setConversationModel(meetingDetailsFragment.getConversationModel());
		    if (MeetingUtils.isMeetingMediaAllowed(getConversationModel())) {
			    createConversation();
		    } else {
			    // The media type text fills the placeholder in the media-disabled alert message.
			    Object[] params = new Object[] { getConversationModel().meetingModel.getMediaTypeAsString(this) };
			    alertDialog = DialogUtility.showAlert(this,
					    getString(R.string.alert_alertTitle),
					    getString(R.string.meeting_mediaDisabled_alertText, params)
			    );
		    }
	    }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConversationCreated(ConversationModel convModel) {
        // post the show info to the next available message queue
        new Handler(Looper.getMainLooper()).post(() -> {
            // Posted to the main looper, so it runs after the base class has returned from this
            // callback and called finish().
            DialogUtility.showInfoMessage(CreateMeetingActivity.this, R.string.meeting_scheduled_message);
            RedirectUtility.startMeetingDetailsActivity(CreateMeetingActivity.this, convModel.conversationId);
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLoaderMessage() {
        return getString(R.string.meeting_schedulingMeeting_loadingText);
    }

    private void loadMeetingDetailsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
	    transaction.add(R.id.fragment_frame,
			    NewMeetingFragment.newInstance(getConversationModel()),
			    NewMeetingFragment.class.getSimpleName());
        // Only the details fragment goes on the back stack; the picker is not added to it, so
        // onBackPressed removes the picker by hand.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void loadParticipantPicker() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
	    // The picker starts from the participants already selected in the model.
	    transaction.add(R.id.fragment_frame,
			    ParticipantPickerFragment.newInstance(getConversationModel().getSelectedParticipants(true), null,
					    true, false, false, false, true),
			    ParticipantPickerFragment.class.getSimpleName());
        transaction.commit();
    }

    private void removeParticipantPicker() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment participantPickerFragment =
                fragmentManager.findFragmentByTag(ParticipantPickerFragment.class.getSimpleName());
        // Assumes the picker is present; it is only called after the picker reports its selection.
        transaction.remove(participantPickerFragment);
        transaction.commit();
    }

    @Override
    public void onMenuItemActionExpand(MenuItem item) {

    }

    @Override
    public void onMenuItemActionCollapse(MenuItem item) {

    }

    /**
     * {@inheritDoc}
     * Set participants in the model and remove participant picker.
     * Reload the list of selected participants.
     */
    @Override
    public void onContactSelectionDone(ArrayList<ContactModel> selectedContacts, Set<String> guestUsers) {
        // The model is updated first, so the details fragment is refreshed from the new
        // participants and guest users once the picker is gone.
        setParticipants(selectedContacts);
        updateGuestUsers(guestUsers);
        removeParticipantPicker();
        reloadSelectedParticipantList();
    }

    /**
     * Reload the selected participant list with the current list of participants.
     */
    private void reloadSelectedParticipantList() {
	    NewMeetingFragment meetingDetailsFragment = (NewMeetingFragment)
			    getSupportFragmentManager().findFragmentByTag(NewMeetingFragment.class.getSimpleName());
	    if (meetingDetailsFragment != null) {
		    meetingDetailsFragment.updateConversationModel(getConversationModel());
	    }
    }

    @Override
    public void onContactSelectionUpdate(ArrayList<ContactModel> selectedContacts, Set<String> guestUsers) {

    }

    /**
     * Invoked from the NewMeetingFragment when the user clicks the edit button in the participants details.
     */
    @Override
    public void onEditParticipantsClicked() {
        loadParticipantPicker();
    }

    /**
     * Removes the participant picker if it is shown, otherwise warns about unsaved changes.
     */
	@Override
	public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ParticipantPickerFragment participantPickerFragment =
                (ParticipantPickerFragment) fragmentManager.findFragmentByTag(ParticipantPickerFragment.class.getSimpleName());
        // The picker is not on the back stack, so the default back handling would not remove it.
        if(participantPickerFragment != null) {
            // just remove the participant picker from view as it is not on the back stack
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(participantPickerFragment);
            transaction.commit();
        }
        else {
            // super.onBackPressed is not called; leaving only happens through the discard button
            // in the warning, which calls finish().
            showWarningForUnsavedChanges(R.string.meeting_newMeetingDefault_title);
        }
    }

    @Override
    protected void onDestroy() {
        // The base class's dialogs are dismissed in its own onDestroy, reached through the super
        // call.
        DialogUtility.dismissDialog(this, alertDialog);
        super.onDestroy();
    }
}
