package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.CreateEditConversationResponse;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.GetContactDataResponseFail;
import com.fenvidor.netsfere.observer.GetContactDataResponseSuccess;
import com.fenvidor.netsfere.observer.GetTeamUserKeysResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyRequest;
import com.fenvidor.netsfere.observer.GetUserKeyResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyResponseSuccess;
import com.fenvidor.netsfere.observer.GuestConversationResponseFailed;
import com.fenvidor.netsfere.observer.GuestUsersDisabledForParticipant;
import com.fenvidor.netsfere.observer.InternetNotAvailableObserver;
import com.fenvidor.netsfere.observer.OrgGuestLimitReached;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.ConversationUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for Create Conversation use cases.
 */

public abstract class CreateConversationBaseActivity extends NSHomeUpActivity {
	private final static String TAG = "CreateConversationBaseActivity";

	// bool for conversation creation in progress
	private boolean creatingConversation;

	// conversation model
	private ConversationModel conversationModel;

	// alert dialogs
	private AlertDialog alertDialog, unsavedChangesAlert;

	// activity result launcher
	private final ActivityResultLauncher<Intent> getCustomGuestEmailLauncher = getLauncherForNonNullResultOk(result -> {
		ConversationModel conversationModel = result.getParcelableExtra("ConversationModel");
		commitNewConversation(conversationModel);
	});

	/**
	 * Constructor
	 */
	public CreateConversationBaseActivity() {
		creatingConversation = false;
	}

	/**
	 * Use this method to set the current conversation model.
	 *
	 * @param conversationModel Conversation model instance.
	 */
	public void setConversationModel(ConversationModel conversationModel) {
		this.conversationModel = conversationModel;
	}

	/**
	 * @return The action bar title.
	 */
	public abstract String getActionBarTitle();

	/**
	 * @return The action bar sub-title.
	 */
	public abstract String getActionBarSubTitle();

	/**
	 * Load the initial screen/fragment.
	 */
	public abstract void loadInitialFragment();

	/**
	 * Run in response to the create menu item being clicked.
	 */
	public abstract void onCreateMenuClicked();

	/**
	 * Run in response to conversation successfully created.
	 *
	 * @param createdConversation Created ConversationModel.
	 */
	public abstract void onConversationCreated(ConversationModel createdConversation);

	/**
	 * @return The progress dialog loading message
	 */
	public abstract String getLoaderMessage();

	/**
	 * Restore the state based on either the current activity recreated state or from the previously saved instance
	 * state bundle.
	 *
	 * @param savedInstanceState Bundle containing the saved instance state.
	 */
	void restoreFromSavedData(Bundle savedInstanceState) {
		if(savedInstanceState == null) {
			// The intent may carry the full model; if not, "ConversationId" (default -1) is used
			// to look up a stored conversation, and an empty model is used when neither resolves.
			conversationModel = getIntent().getParcelableExtra("ConversationModel");

			// fall back to looking up the conversation by its id
			if (conversationModel == null) {
				long conversationId = getIntent().getLongExtra("ConversationId", -1);
				conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
				if (conversationModel == null) {
					conversationModel = new ConversationModel();
				} else {
					// set participants
					ParticipantDataManager dataManager = ParticipantDataManager.getSharedInstance();
					ArrayList<ParticipantModel> participants = dataManager.getParticipants(conversationModel.conversationId, false);
					conversationModel.setParticipants(participants);
					// Guests are dropped from the copied participant list, so the new conversation
					// starts with the source's non-guest members only.
					ContactsUtility.removeGuestParticipants(conversationModel);
				}
			}
			// Runs on every fresh start, whichever of the three sources produced the model, so the
			// model is prepared as a new conversation before any fragment sees it.
			conversationModel.resetForNewConversation();

			String actionBarTitle = getActionBarTitle();
			String actionBarSubTitle = getActionBarSubTitle();
			setActionBarTitle(actionBarTitle);
			setActionBarSubTitle(actionBarSubTitle);
			// Title, subtitle and initial fragment are set up only on a fresh start; on recreation
			// the fragment manager restores the fragments and only the model is read back.
			loadInitialFragment();
		}
		else {
			restoreInstanceState(savedInstanceState);
		}
	}

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
	    // The model is saved under the same "ConversationModel" key that restoreInstanceState
	    // reads and that the intent path uses.
	    outState.putParcelable("ConversationModel", conversationModel);
    }

    /**
     * Restore the instance state from the saved instance state bundle.
     * @param instanceState Saved instance state bundle.
     */
    private void restoreInstanceState(Bundle instanceState) {
	    // Called here because restoreFromSavedData runs from the subclass onCreate, so this base
	    // handling is driven from there.
	    super.onRestoreInstanceState(instanceState);
		conversationModel = instanceState.getParcelable("ConversationModel");
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
			// Deliberately falls through to the superclass after handling, unlike the home case,
			// which consumes the event.
			case R.id.action_create:
				onCreateMenuClicked();
				break;
        }
        return super.onOptionsItemSelected(item);
	}

    /**
     * Show a warning for the user indicating that if they continue ahead then changes will be lost.
     */
    protected void showWarningForUnsavedChanges(@StringRes int title) {
		unsavedChangesAlert = DialogUtility.showCancelableActionAlert(this,
				getString(title),
				getString(R.string.conversation_discardChanges_alertText),
				getString(R.string.conversation_discardChanges_button),
				true, (dialog, which) -> finish()
		);
	}

	/**
	 * Set the title and avatar we'll use for the newly created conversation.
	 * @param title For the conversation.
	 * @param avatar Data URI for the avatar.
	 */
	protected void setConversationTitleAndAvatar(String title, String avatar) {
		conversationModel.conversationTitle = title;
		conversationModel.iconDataUri = avatar;
    }

    /**
     * Create conversation logic. Handles the following checks in the following order:
	 * <p>1. Network connection.</p>
	 * <p>2. Participant limit exceeded.</p>
	 * <p>3. If any participants are part of a team then it gets all the details and populates the
	 * conversation model again.</p>
	 * After these checks are met then it creates the conversation and notifies the user via the
	 * onConversationCreated() method.
     */
	protected void createConversation() {
		// Guards against a second create while a request is outstanding; the flag is cleared in
		// update() on any observed notification.
		if (creatingConversation)
			return;

		if (AppUtility.isNoNetwork(this))
			return;

		// Error check that we haven't exceeded the maximum participant limit
		if (ConversationUtility.INSTANCE.isParticipantLimitExceeded(conversationModel)) {
			// Stops before any silent-observer or team handling, so the model is left untouched
			// when the limit is hit.
			showMaxParticipantAlert();
			return;
		}

		// handle silent observer participants
		ConversationUtility.INSTANCE.handleSilentObserverParticipants(conversationModel);

		// handle team participants
		boolean teamPresent = ContactsUtility.handleTeamParticipants(this, conversationModel, null);
		if (teamPresent) {
			creatingConversation = true;
			showProgressDialog(getLoaderMessage(), false);
		} else {
			handleGuestParticipantsOrCommitConversation();
		}
	}

	/**
	 * Final step of creation: with no guest emails, commit directly or first collect custom guest
	 * emails; with guest emails, request user keys and resume in onGetUserKeyResponseSuccess.
	 */
	private void handleGuestParticipantsOrCommitConversation() {
		// if there are no guest participants, commit the conversation
		if (conversationModel.getGuestEmails().isEmpty()) {
			boolean customEmailNeeded = ContactsUtility.isCustomEmailNeeded(conversationModel.getParticipants());
			if (customEmailNeeded) {
				Intent intent = CustomGuestEmailActivity.getStartIntent(this, conversationModel);
				// The launcher result returns a possibly updated model under "ConversationModel",
				// which is committed instead of the current field.
				getCustomGuestEmailLauncher.launch(intent);
			} else {
				commitNewConversation(conversationModel);
			}
		} else {
			showProgressDialog(getLoaderMessage(), false);
			creatingConversation = true;
			// The progress dialog and busy flag are set before raising the request so a quick
			// response finds them already in place.
			GetUserKeyRequest.INSTANCE.raiseWithConversation(this, conversationModel);
		}
	}

	/**
	 * Takes the model as a parameter because key lookups and the custom email screen return their
	 * own model, which may differ from the field.
	 */
	private void commitNewConversation(ConversationModel conversationModel) {
		showProgressDialog(getLoaderMessage(), false);
		creatingConversation = true;
		ChatUtils.raiseCreateEditConversationRequestInitiated(this, conversationModel);
	}

	/**
	 * Show the user a message indicating that they have exceeded the maximum participant limit.
	 */
	private void showMaxParticipantAlert() {
		int maxSize = SharedPreferenceManager.getSharedInstance().getMaxParticipantSize();
		String title = getString(R.string.conversation_maxParticipant_alertTitle);
		// maxSize is passed both as the plural quantity and as the format argument, e.g. 50
		// selects the "other" form and shows "50".
		String message = getResources().getQuantityString(R.plurals.conversation_maxParticipant_alertText, maxSize, maxSize);
		alertDialog = DialogUtility.showAlert(this, title, message);
	}

	/**
	 * Set the guest users for the new conversation.
	 * @param guestUsers Guest users to add.
	 */
	protected void updateGuestUsers(Set<String> guestUsers) {
		ChatUtils.setGuestUsers(conversationModel, guestUsers);
	}

	@Override
	public void update(Observable observable, Object arg) {
		// Cleared for every observed notification, including unrelated ones, so any response
		// re-enables createConversation.
		creatingConversation = false;
		if(observable instanceof CreateEditConversationResponse) {
			onCreateEditConversationResponseDownloaded(arg);
		} else if(observable instanceof ErrorOccurredObserver) {
			onErrorOccurredObserver(arg);
		} else if(observable instanceof GetUserKeyResponseSuccess) {
			onGetUserKeyResponseSuccess(arg);
		} else if(observable instanceof GetUserKeyResponseFail) {
			onGetUserKeyResponseFail();
		} else if(observable instanceof GetTeamUserKeysResponseFail) {
			onGetTeamUserKeysResponseFail();
		} else if(observable instanceof GuestConversationResponseFailed) {
			onGuestConversationFailed(arg);
		} else if (observable instanceof GuestUsersDisabledForParticipant) {
			onGuestUsersDisabledForParticipant(arg);
		} else if (observable instanceof OrgGuestLimitReached) {
			onOrgGuestLimitReached();
		} else if(observable instanceof InternetNotAvailableObserver) {
			onInternetNotAvailableObserver();
		} else if(observable instanceof GetContactDataResponseSuccess) {
			onGetContactDataResponseSuccess(arg);
		} else if(observable instanceof GetContactDataResponseFail) {
			onGetContactDataResponseFail();
		}
	}

	/**
	 * Run in response to the CreateEditConversationResponse notification.
	 * Hides the progress dialog, passes the newly created conversation to onConversationCreated()
	 * and finishes the activity.
	 */
	private void onCreateEditConversationResponseDownloaded(Object arg) {
		hideProgressDialog();

		NotificationModel notificationModel = (NotificationModel) arg;
		// Assumes the notification's response data is the created ConversationModel; a different
		// type would throw ClassCastException.
		ConversationModel createdConversationModel =
				(ConversationModel) notificationModel.responseModel.responseData;

		onConversationCreated(createdConversationModel);

		// The subclass callback runs before finish, so it can still use this activity as a
		// context.
		finish();
	}

	private void onErrorOccurredObserver(Object arg) {
		hideProgressDialog();

		invalidateOptionsMenu();

		// handle invalid session and logout
		if(ErrorModel.isResponseForcedLogout(arg)) {
			finish();
		}
	}

	private void onGetUserKeyResponseSuccess(Object arg) {
		hideProgressDialog();
		ConversationModel convModel = GetUserKeyResponseSuccess.getConversationModel(arg, false);
		// A null model ends the flow silently after hiding the dialog.
		if (convModel != null) {
			if (GetUserKeyResponseSuccess.isCustomEmailNeeded(convModel)) {
				Intent intent = CustomGuestEmailActivity.getStartIntent(this, convModel);
				getCustomGuestEmailLauncher.launch(intent);
			} else {
				commitNewConversation(convModel);
			}
		}
	}

	private void onGetUserKeyResponseFail() {
		hideProgressDialog();
	}

	private void onGetTeamUserKeysResponseFail() {
		hideProgressDialog();
	}

	private void onGuestConversationFailed(Object arg) {
		hideProgressDialog();
		final NotificationModel notificationModel = (NotificationModel) arg;
		try {
			JSONObject response = new JSONObject(notificationModel.responseModel.responseData.toString());
			JSONArray invalidEmails = response.optJSONArray(AppConstant.CreateEditConversationAPIKeys.INVALID_USER_DATA.getValue());
			if (invalidEmails == null || invalidEmails.length() == 0) {
				return;
			}
			StringBuilder invalidEmailListString = new StringBuilder();
			for (int i = 0; i < invalidEmails.length(); i++) {
				invalidEmailListString.append(invalidEmails.optString(i)).append(", ");
			}
			// Removes only the comma of the final ", ", leaving a trailing space; e.g. "a, b, "
			// becomes "a, b ".
			invalidEmailListString.deleteCharAt(invalidEmailListString.lastIndexOf(", ")); // discard the last comma
			String invalidUsersAlertMsg = getString(R.string.guest_invalidUser_alertText, invalidEmailListString);
			alertDialog = DialogUtility.showAlert(this, null, invalidUsersAlertMsg);
		} catch (JSONException e) {
			NetsfereLog.e(TAG, e.getMessage(), e, false);
		}
	}

	private void onGuestUsersDisabledForParticipant(Object arg) {
		// These two notifications may arrive off the main thread, so dialog work is posted to the
		// UI thread.
		runOnUiThread(() -> {
			hideProgressDialog();
			GuestUsersDisabledForParticipant.showFailureMessage(this, arg);
		});
	}

	private void onOrgGuestLimitReached() {
		runOnUiThread(() -> {
			hideProgressDialog();
			OrgGuestLimitPolicy.INSTANCE.showDialogOnGuestLimitReached(this);
		});
	}

	private void onInternetNotAvailableObserver() {
		hideProgressDialog();
		DialogUtility.showInfoMessage(getApplicationContext(), R.string.noNetwork_alertText);
	}

	private void onGetContactDataResponseSuccess(Object arg) {
		hideProgressDialog();

		JSONArray response = NotificationModel.getResponseAsJSONArray(arg);
		if (response == null) {
			NetsfereLog.d(TAG, "onGetContactDataResponseSuccess empty response", false);
			return;
		}

		ContactListModel contactListModel = ContactListModel.fromContactsArray(response, true);
		for (ContactModel contactModel : contactListModel.contacts) {
			// Team members are added to the model before the guest check, so guests from teams are
			// handled with the rest.
			conversationModel.addParticipant(ContactsUtility.getParticipantModelFromContactModel(contactModel));
			NetsfereLog.d("Teams", "adding participant from team: " + contactModel, false);
		}

		handleGuestParticipantsOrCommitConversation();
	}

	private void onGetContactDataResponseFail() {
		hideProgressDialog();
		String title = null;
		String message = getString(R.string.conversation_cantGetAllTeamMembers_alertText);
		alertDialog = DialogUtility.showAlert(this, title, message);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addObservers() {
		// Every observer added here must also be removed in deleteObservers, otherwise the shared
		// singletons keep a reference to a destroyed activity.
		CreateEditConversationResponse.INSTANCE.addObserver(this);
	    ErrorOccurredObserver.INSTANCE.addObserver(this);
	    GetUserKeyResponseSuccess.INSTANCE.addObserver(this);
	    GetUserKeyResponseFail.INSTANCE.addObserver(this);
	    GetTeamUserKeysResponseFail.INSTANCE.addObserver(this);
	    GuestConversationResponseFailed.INSTANCE.addObserver(this);
	    GuestUsersDisabledForParticipant.INSTANCE.addObserver(this);
	    OrgGuestLimitReached.INSTANCE.addObserver(this);
	    InternetNotAvailableObserver.INSTANCE.addObserver(this);
	    GetContactDataResponseSuccess.INSTANCE.addObserver(this);
	    GetContactDataResponseFail.INSTANCE.addObserver(this);
    }

    /**
     * {@inheritDoc}
     */
	@Override
    protected void deleteObservers() {
		CreateEditConversationResponse.INSTANCE.deleteObserver(this);
	    ErrorOccurredObserver.INSTANCE.deleteObserver(this);
	    GetUserKeyResponseSuccess.INSTANCE.deleteObserver(this);
	    GetUserKeyResponseFail.INSTANCE.deleteObserver(this);
	    GetTeamUserKeysResponseFail.INSTANCE.deleteObserver(this);
	    GuestConversationResponseFailed.INSTANCE.deleteObserver(this);
	    GuestUsersDisabledForParticipant.INSTANCE.deleteObserver(this);
	    OrgGuestLimitReached.INSTANCE.deleteObserver(this);
	    InternetNotAvailableObserver.INSTANCE.deleteObserver(this);
	    GetContactDataResponseSuccess.INSTANCE.deleteObserver(this);
	    GetContactDataResponseFail.INSTANCE.deleteObserver(this);
    }

	/**
	 * getter for conversation model
	 * @return ConversationModel
	 */
	public ConversationModel getConversationModel() {
		return conversationModel;
	}

	/**
	 * set participants for the conversation model.
	 * @param contactModels list of contacts
	 */
	public void setParticipants(List<ContactModel> contactModels) {
		conversationModel.setSelectedParticipantsFromContacts(contactModels);
	}

	public List<ParticipantModel> getParticipants() {
		return conversationModel.getParticipants();
	}

	/**
	 * get guest emails for the conversation model.
	 * Map of email to name
	 * @return the map of guest emails
	 */
	public AbstractMap<String, String> getGuestEmails() {
		return conversationModel.getGuestEmails();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialogs this class owns before the window goes away; subclasses keep their
		// own dialog fields and dismiss them separately.
		DialogUtility.dismissDialog(this, alertDialog);
		DialogUtility.dismissDialog(this, unsavedChangesAlert);
		super.onDestroy();
	}
}
