/*
 * Shows one conversation's details in a fragment and handles the fragment's owner, leave,
 * participant and save requests. The fragment gets a clone of the activity's conversation model,
 * and getUpdatedConversationModel reads the fragment's copy when the fragment exists, falling back
 * to the activity's model otherwise. A participant picker's returned model is pushed into the
 * fragment, which then refreshes its views and buttons. Changing owner and leaving are blocked
 * while a group or video call status is 1, and in that case participant removal is turned off for
 * the picker.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

/**
 * Conversation details activity controlling data access and collecting parameters to inflate conversation details fragment
 */
public class ConversationDetailsActivity extends ConversationDetailsBaseActivity implements ConversationDetailsFragment.CallbackListener {

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; its callback receives the returned Intent, which may be null.
     */
    private ActivityResultLauncher participantSelectionLauncher = getLauncherForResultOk(this::onParticipantSelectionDone);

    /**
     * Create values to start conversation details
     * @param context to get start values
     * @param conversationId to show details for
     * @return set of parameters to start activity
     */
    @NonNull
    public static Intent getStartIntent(@NonNull Context context, long conversationId) {
        final Intent intent = new Intent(context, ConversationDetailsActivity.class);
        // The extra key is a plain string, so whatever reads the id back must use exactly this
        // spelling.
        intent.putExtra("ConversationId", conversationId);
        return intent;
    }

    @NonNull
    @Override
    protected String getLoaderMessage() {
        return getString(R.string.conversation_saving_loadingText);
    }

    /**
     * Loads conversation details fragment
     */
    @MainThread
    @Override
    protected void loadFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final ConversationDetailsFragment fragment;
        try {
            // Passes a clone rather than the activity's own model, so edits made in the fragment
            // go to a different object until they are read back through
            // getUpdatedConversationModel.
            fragment = ConversationDetailsFragment.newInstance((ConversationModel) getConversationModel().clone());
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the error is logged and the activity closes without ever adding a
            // fragment.
            NetsfereLog.e("ConversationDetailsActivity", "Clone conversation failed:" + e.getMessage(), e, false);
            finish();
            return;
        }

        // The tag is the fragment's simple class name, and getConversationDetailsFragment finds
        // the fragment by the same tag, so the two must stay in step.
        fragmentTransaction.add(R.id.fragment_frame, fragment, ConversationDetailsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onConversationModelChanged(@NonNull ConversationModel model) {
        updateConversationModelInFragment(model);
    }

    private void updateConversationModelInFragment(@NonNull ConversationModel model) {
        // This is null before loadFragment has committed, and in that case the new model is
        // dropped without any view update.
        final ConversationDetailsFragment conversationDetailsFragment = getConversationDetailsFragment();
        if (conversationDetailsFragment != null) {
            conversationDetailsFragment.setConversationModel(model);
            conversationDetailsFragment.updateConversationDataToView(this);
            conversationDetailsFragment.initActionButtonMute();
            conversationDetailsFragment.updateActionButtons();
        }
    }

    @NonNull
    @Override
    protected ConversationModel getUpdatedConversationModel() {
        // Before the fragment is attached, this returns the activity's own model, which means no
        // edits are included.
        final ConversationDetailsFragment conversationDetailsFragment = getConversationDetailsFragment();
        if (conversationDetailsFragment != null) {
            return conversationDetailsFragment.getConversationModel();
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
        finish();
    }

    /**
     * Gets conversation details fragment
     * @return conversation details fragment
     */
    @Nullable
    public ConversationDetailsFragment getConversationDetailsFragment() {
        return (ConversationDetailsFragment) getSupportFragmentManager().findFragmentByTag(ConversationDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onFragmentLoad() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onChangeOwnerClicked() {
        // restrictIfOnCall has already shown an alert by the time it returns true, so this path
        // only has to stop.
        if (restrictIfOnCall()) {
            return;
        }
        changeConversationOwner();
    }

    @Override
    public void onLeaveButtonClicked() {
        if (restrictIfOnCall()) {
            return;
        }
        leaveFromConversation();
    }

    @Override
    public void onEditParticipantsClicked(@NonNull ConversationModel model) {
        final Intent intent = new Intent(this, ParticipantPickerActivity.class);
        intent.putExtra("ConversationModel", model);
        // The removal flag is added only during a call; otherwise the extra is absent and the
        // picker's own default applies.
        if (isOnCall()) {
            // Removal disabled in call
            intent.putExtra("participantRemovalAllowed", false);
        }
        participantSelectionLauncher.launch(intent);
    }

    /** Initiate save changes in conversation data */
    public void saveConversationModel() {
        final ConversationModel conversationModel = getUpdatedConversationModel();
        saveConversation(conversationModel);
    }

    /**
     * Callback for successful selection of participants
     * @param data for new selected conversation
     */
    public void onParticipantSelectionDone(@Nullable Intent data) {
        // A null Intent means the picker returned no data, so the fragment keeps its current
        // model.
        if (data == null) {
            // Nothing selected/modified.
            return;
        }

        final ConversationModel newModel = data.getParcelableExtra("ConversationModel");

        // A result without a parcelable model under this key is ignored in the same way.
        if (newModel != null) {
            updateConversationModelInFragment(newModel);
        }

    }

    @Override
    public void onBackPressed() {
        // When checkConversationForChanges reports changes, a discard warning is shown instead of
        // closing, so finishing is left to that dialog.
        if (checkConversationForChanges()) {
            showWarningForUnsavedChanges(R.string.conversation_discard_alertTitle);
        } else {
            finish();
        }
    }

    /**
     * Shows an alert if a call is active in this conversation
     * @return if restricted actions are not allowed now
     */
    private boolean restrictIfOnCall() {
        if (isOnCall()) {
            DialogUtility.showAlert(this, getString(R.string.alert_alertTitle), getString(R.string.conversation_notAllowedDuringCall_alertText));
            return true;
        }
        return false;
    }

    /**
     * Get status of current call of this conversation. It's based on both audio and video calls.
     * @return whether an audio or video call is started
     */
    private boolean isOnCall() {
        // Either status equal to 1 counts as being on a call. The model is fetched separately for
        // each check, so both reads go through the fragment when it is present.
        return getUpdatedConversationModel().groupCallStatus == 1 || getUpdatedConversationModel().videoCallStatus == 1;
    }
}
