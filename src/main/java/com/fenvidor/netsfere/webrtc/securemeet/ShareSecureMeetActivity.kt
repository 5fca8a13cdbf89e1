/*
 * Shows one conversation's secure meeting link, meeting ID and title, and lets the user share,
 * copy or reset the link, put it in a calendar, set the link's MFA preference, start a group call
 * and rename the conversation. Requests go out as raised events, and replies come back through
 * update(), which moves each notification to the UI thread and picks a handler by observable type.
 * secureMeetLink is read from the link TextView, so the invitation texts are rebuilt whenever that
 * view changes. One progress dialog marks a pending request, and whether it is showing also
 * decides if a preference failure belongs here. Title edits go into a clone that is made on first
 * use and compared with the original on back and save.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.databinding.ActivityShareSecureMeetBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationListModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.ConversationsUpdated
import com.fenvidor.netsfere.observer.CreateEditConversationRequestInitiated
import com.fenvidor.netsfere.observer.CreateEditConversationResponse
import com.fenvidor.netsfere.observer.ErrorOccurredObserver
import com.fenvidor.netsfere.observer.MobilePrefsUpdated
import com.fenvidor.netsfere.observer.OptionsDataDownloaded
import com.fenvidor.netsfere.observer.ResetSecureMeetLinkRequestInitiated
import com.fenvidor.netsfere.observer.ResetSecureMeetLinkResponseDownloaded
import com.fenvidor.netsfere.observer.UpdateCommonPreferenceRequestFailure
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesRequestInitiated
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesResponseDownloaded
import com.fenvidor.netsfere.observer.UpdatePreferencesResponseFailure
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.view.ConversationDetailsFragment
import com.fenvidor.netsfere.view.NSHomeUpActivity
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility
import java.net.URLEncoder
import java.util.Date
import java.util.Observable
import java.util.Observer

class ShareSecureMeetActivity : NSHomeUpActivity(), Observer {

    private val TAG = "ShareSecureMeetActivity"

    /**
     * Taken from the "ConversationId" extra, or 0 when the extra is missing; it is also the key
     * used to reload the model after a link reset.
     */
    private var conversationId: Long = 0
    private var conversationModel: ConversationModel? = null
    /**
     * Stays null until the user types a non-empty title. It then holds a clone whose title follows
     * the field, and the original stays untouched until a save request is built.
     */
    private var updatedConversationModel: ConversationModel? = null
    private var saveItem: MenuItem? = null
    private var sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
    /**
     * When true, leaving this screen opens the conversation's chat first; it comes from the
     * "secureMeet" extra and defaults to false.
     */
    private var redirectToChat: Boolean = false
    /**
     * Plain-text invitation used by the share sheet and the device-calendar fallback; it is
     * assigned in setAndUpdateInvitationMessage during initializeViews, before any button can read
     * it.
     */
    lateinit var invitationMessage: String
    /**
     * HTML form of the same invitation; it is URL-encoded into the event description of both
     * calendar links.
     */
    private lateinit var invitationMessageInHtml: String
    /**
     * Created once in initializeViews. show/dismiss go through showHideLoadingIndicator, and
     * onUpdateCommonPreferenceRequestFailure treats a showing dialog as a pending request from
     * this screen.
     */
    private var progressDialog: Dialog? = null
    private lateinit var binding: ActivityShareSecureMeetBinding
    /**
     * Passed to the call utilities; it stays "secureMeetLink" unless setCallLaunchPoint sees a
     * call already running.
     */
    private var callLaunchPoint = "secureMeetLink"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareSecureMeetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        conversationId = intent.getLongExtra("ConversationId", 0)
        if (intent.hasExtra("secureMeet")) {
            redirectToChat = intent.getBooleanExtra("secureMeet", false)
        }
        // A conversation that the data manager does not know, including id 0 from a missing extra,
        // closes the screen before any view is set up.
        conversationModel = getConversationModel(conversationId)
        if (conversationModel == null) {
            finish()
            return
        }
        initializeViews()
    }

    override fun onBackPressed() {
        // The discard prompt appears only when a clone exists and its title differs from the shown
        // title; otherwise back leaves directly, through the chat when redirectToChat is set.
        if (updatedConversationModel != null && showWarningForUnsavedChanges()) {
            showWarningDialog(R.string.conversation_discardChanges_button)
        } else {
            redirectToConversation()
        }
    }

    private fun redirectToConversation() {
        if (redirectToChat) RedirectUtility.startChatFragmentActivity(this, conversationModel)
        finish()
    }

    private fun showWarningForUnsavedChanges(): Boolean {
        // Compares against resolvedConversationTitle, the value the field started with, not the
        // raw conversationTitle.
        return updatedConversationModel!!.conversationTitle != conversationModel!!.resolvedConversationTitle
    }

    private fun showWarningDialog(titleResourceId: Int) {
        // The dialog's action button discards the edit by leaving through redirectToConversation;
        // the clone is never written back.
        DialogUtility.showCancelableActionAlert(
            this,
            getString(titleResourceId),
            getString(R.string.conversation_discardChanges_alertText),
            getString(R.string.conversation_discardChanges_button),
            false,
            { dialog, which -> redirectToConversation() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed here so it does not outlive the activity; the safe call covers
        // the case where onCreate finished early and never created it.
        progressDialog?.dismiss()
    }

    private fun getConversationModel(conversationId: Long): ConversationModel? {
        val conversationDataManager: ConversationDataManager = ConversationDataManager.getSharedInstance()
        val conversationModel: ConversationModel? = conversationDataManager.getConversationModel(conversationId)
        return if (conversationModel == null) null else conversationModel
    }

    private fun initializeViews() {
        // The title field and its listeners are set up first, while conversationModel is known to
        // be non-null.
        setConversationTitleListener(isConversationTitleEditable)
        this.setActionBarTitle(resources.getString(R.string.conversations_secureMeet_menu))
        // Order matters: the link must be in the TextView before setAndUpdateInvitationMessage
        // runs, because secureMeetLink reads it back from there.
        binding.secureMeetLinkTextView.text = SecureMeetUtility.generateSecureMeetLink(conversationId)
        binding.meetingIdTextView.text = SecureMeetUtility.getMeetingId()
        binding.conversationTitleTextView.setText(conversationTitle)
        // The dialog must exist before the switch listener or any request can call
        // showHideLoadingIndicator(true).
        progressDialog = SecureMeetUtility.getLoadingDialog(this)
        setAndUpdateInvitationMessage()
        showOrHideCallViews()
        initActionButtons()
        initSecureMeetSetting()
        showHideLoadingIndicator(false)
        // Runs once, so callLaunchPoint is not recomputed when ConversationsUpdated later changes
        // the call status.
        setCallLaunchPoint()
    }

    private val conversationTitle: String?
        private get() = conversationModel?.resolvedConversationTitle

    private fun setAndUpdateInvitationMessage() {
        // Built as the join text, then the link, a newline, the organizer line with the current
        // user's display name, a newline and the title line.
        invitationMessage = getString(R.string.join_secureMeet_message) + secureMeetLink + '\n'
            .toString() + getString(R.string.join_secureMeet_organizer, UserModel.getMyUserModel().displayName).toString() + '\n'.toString() +
                getString(R.string.join_secureMeet_title, conversationModel?.resolvedConversationTitle)
        // Same parts as the plain text, but separated by <br/>, with the link wrapped in an anchor
        // whose href and text are both the link.
        invitationMessageInHtml = getString(R.string.join_secureMeet_message) + "<br/>" + "<a href=\"" + secureMeetLink + "\">" + secureMeetLink + "</a><br/>" + getString(R.string.join_secureMeet_organizer,
            UserModel.getMyUserModel().displayName).toString() + "<br/>" + getString(
            R.string.join_secureMeet_title,
            conversationModel?.resolvedConversationTitle
        )
    }

    private fun showOrHideCallViews() {
        // Both permissions are re-read from preferences on every call, so OptionsDataDownloaded
        // and ConversationsUpdated can change which buttons are shown.
        var isAudioCallAllowed: Boolean = SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed
        var isVideoCallAllowed: Boolean = SharedPreferenceManager.getSharedInstance().isVideoCallAllowed
        hideAllCallViews()
        if (!isAudioCallAllowed && !isVideoCallAllowed) {
            return
        }
        val conversationModel = conversationModel
        // A running group or video call (status 1) leaves every call view hidden.
        if(conversationModel?.groupCallStatus == 1
            || conversationModel?.videoCallStatus == 1){
            return
        }
        // A meeting only offers the call type it was scheduled with
        if (conversationModel != null && conversationModel.isMeeting) {
            when (conversationModel.meetingModel?.mediaType) {
                MeetingModel.MeetingMediaType.GROUP_HD_VOICE_CALL -> isVideoCallAllowed = false
                MeetingModel.MeetingMediaType.HD_VIDEO_CALL -> isAudioCallAllowed = false
                else -> {
                    isAudioCallAllowed = false
                    isVideoCallAllowed = false
                }
            }
        }
        // Example: both allowed and the meeting is GROUP_HD_VOICE_CALL, so video becomes false and
        // only the audio button and info text appear. A meeting with any other media type, or
        // none, ends with nothing shown.
        if (isAudioCallAllowed && isVideoCallAllowed) {
            showAllCallViews()
        } else if (isAudioCallAllowed) {
            enableAudioCallView()
        } else if (isVideoCallAllowed) {
            enableVideoCallView()
        }
    }

    private fun enableVideoCallView() {
        binding.callInfoTextView.visibility = View.VISIBLE
        binding.txtVideoCall.visibility = View.VISIBLE
        binding.txtAudioCall.visibility = View.GONE
    }

    private fun enableAudioCallView() {
        binding.callInfoTextView.visibility = View.VISIBLE
        binding.txtAudioCall.visibility = View.VISIBLE
        binding.txtVideoCall.visibility = View.GONE
    }

    private fun hideAllCallViews() {
        binding.callInfoTextView.visibility = View.GONE
        binding.txtAudioCall.visibility = View.GONE
        binding.txtVideoCall.visibility = View.GONE
    }

    private fun showAllCallViews() {
        binding.callInfoTextView.visibility = View.VISIBLE
        binding.txtAudioCall.visibility = View.VISIBLE
        binding.txtVideoCall.visibility = View.VISIBLE
    }

    private fun setCallLaunchPoint() {
        // Either running call makes new calls launch as "tapToJoin"; group status is checked
        // first, but both branches set the same value.
        if (conversationModel!!.groupCallStatus == 1) {
            callLaunchPoint = "tapToJoin"
        } else if (conversationModel!!.videoCallStatus == 1) {
            callLaunchPoint = "tapToJoin"
        }
    }

    private fun initSecureMeetSetting() {
        if (!sharedPreferenceManager.isSecureMeetEnabled) {
            finish()
        }
        initSecureMeetSwitch()
    }

    private fun updateMFASwitchText(flag: Boolean) {
        binding.secureMeetOptionSwitch.text = resources.getString(if (flag) R.string.MFA_on else R.string.MFA_off)
    }

    private fun initSecureMeetSwitch() {
        // updateSecureMeetSwitch sets the initial state before the listener is attached, so
        // drawing the switch here raises no request.
        updateSecureMeetSwitch()
            .setOnCheckedChangeListener { compoundButton, isChecked ->
                if (AppUtility.isNoNetwork(this@ShareSecureMeetActivity)) {
                    compoundButton.isChecked = !isChecked
                    return@setOnCheckedChangeListener
                }
                // A request goes out only when the switch differs from the stored preference; the
                // stored preference is then written immediately, before the server answers, and a
                // later success or prefs update redraws the switch from it (a failure turns it back).
                if (sharedPreferenceManager.isSecureLinkMFAEnabled != isChecked) {
                    raiseUpdatePreferencesRequestInitiated(
                        "secureLink2FA",
                        isChecked
                    )
                } else {
                    compoundButton.isChecked = isChecked
                }
                sharedPreferenceManager.setSecureLinkMFAPreference(isChecked)
            }
    }

    private fun raiseUpdatePreferencesRequestInitiated(prefKey: String, prefValue: Any) {
        // Shows the loading dialog before raising the request. A later success, failure or options
        // response dismisses it, and the failure path checks that it is showing.
        showHideLoadingIndicator(true)
        val preferences = ArrayList<Pair<String, Any>>()
        preferences.add(Pair(prefKey, prefValue))
        val requestModel: RequestModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(preferences.toTypedArray())
            .create()
        UpdateCommonPreferencesRequestInitiated.raise(requestModel)
    }

    /**
     * When isSecureMeetMFAEnabled is set, the switch is forced on and disabled. Otherwise it
     * mirrors isSecureLinkMFAEnabled and stays enabled. A redraw that changes the check fires the
     * listener with the stored value, so the listener raises no request. The switch is returned so
     * initSecureMeetSwitch can chain its listener.
     */
    private fun updateSecureMeetSwitch(): SwitchMaterial {
        val isChecked: Boolean = sharedPreferenceManager.isSecureMeetMFAEnabled
        if (isChecked) {
            binding.secureMeetOptionSwitch.isChecked = isChecked
            binding.secureMeetOptionSwitch.isEnabled = false
            updateMFASwitchText(isChecked)
        } else {
            val isSecureLinkMFAEnabled: Boolean = sharedPreferenceManager.isSecureLinkMFAEnabled
            binding.secureMeetOptionSwitch.isChecked = isSecureLinkMFAEnabled
            binding.secureMeetOptionSwitch.isEnabled = true
            updateMFASwitchText(isSecureLinkMFAEnabled)
        }
        return binding.secureMeetOptionSwitch
    }

    private fun initActionButtons() {
        binding.shareLinkTextView.setOnClickListener { shareSecureMeetLink() }
        binding.copyLink.setOnClickListener { copyLink() }
        binding.resetLink.setOnClickListener { resetLink() }
        binding.scheduleSecuremeet.setOnClickListener { scheduleOutlookEvent() }
        binding.txtAudioCall.setOnClickListener { placeAudioCall() }
        binding.txtVideoCall.setOnClickListener { placeVideoCall() }
    }

    private fun placeVideoCall() {
        // The call starts only from the permission callback; the request code and the granting
        // logic belong to Permission and requestAppPermissions.
        val permission = Permission.PermissionBuilder(this, 14) { placeVideoCall(callLaunchPoint) }
            .build()
        requestAppPermissions(permission)
    }

    private fun placeVideoCall(callLaunchPoint: String) {
        // The call is placed only when groupCallStatus is 0. Any other value shows the
        // outgoing-denied message, and the screen closes only after a call is placed.
        if (conversationModel!!.groupCallStatus == 0) {
            VideoCallUtility.placeGroupVideoCall(
                this,
                conversationModel,
                callLaunchPoint
            )
            delayedFinish()
        } else {
            runOnUiThread { DialogUtility.showInfoMessage(this, R.string.call_outgoingDenied_toastText) }
        }
    }

    private fun placeAudioCall() {
        val permission = Permission.PermissionBuilder(this, 13) { placeAudioCall(callLaunchPoint) }
            .build()
        requestAppPermissions(permission)
    }

    private fun placeAudioCall(callLaunchPoint: String) {
        if (conversationModel!!.groupCallStatus == 0) {
            AudioCallUtility.placeGroupAudioCall(this, conversationModel, callLaunchPoint)
            delayedFinish()
        } else {
            runOnUiThread { DialogUtility.showInfoMessage(this, R.string.call_outgoingDenied_toastText) }
        }
    }

    private fun onUpdatePreferenceRequestFailure(observableResponse: Any) {
        showHideLoadingIndicator(false)
        // The response data must be an Int status code, or the cast throws. A 404 only hides the
        // loader, with no message.
        val statusCode = NotificationModel.getResponseData(observableResponse) as Int
        if (statusCode == 404) {
            return
        }
        DialogUtility.showInfoMessage(this, R.string.settings_updateFailed_toast)
    }

    /**
     * The MFA switch stored its new value before asking the server, which did not take it: the
     * stored value is turned back and the switch redrawn from it. A failure while no request of
     * this screen is shown as loading is another screen's.
     */
    private fun onUpdateCommonPreferenceRequestFailure() {
        if (progressDialog?.isShowing != true) return
        showHideLoadingIndicator(false)
        sharedPreferenceManager.setSecureLinkMFAPreference(!sharedPreferenceManager.isSecureLinkMFAEnabled)
        updateSecureMeetSwitch()
        DialogUtility.showInfoMessage(this, R.string.settings_updateFailed_toast)
    }

    private fun onUpdatePreferencesResponseSuccess() {
        // The switch is redrawn from stored preferences, which the listener has already set to the
        // requested value.
        showHideLoadingIndicator(false)
        updateSecureMeetSwitch()
    }

    private fun resetLink() {
        // With no network, nothing happens and no loader is shown; otherwise the loader stays up
        // until the reset response or an error arrives.
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        showHideLoadingIndicator(true)
        raiseResetLinkRequestInitiated(conversationModel!!)
    }

    private fun scheduleOutlookEvent() {
        val conversationTitle = conversationModel?.resolvedConversationTitle
        // The title and the HTML description are URL-encoded for the query string; the link is
        // added as is.
        val eventTitle = URLEncoder.encode(conversationModel?.resolvedConversationTitle, "UTF-8")
        val eventLocation = secureMeetLink
        // Start time is the current local time in a date-T-time layout without a time zone.
        val eventStartTime = DateFormat.format("yyyy-MM-dd" + "T" + "HH:mm:ss", Date()).toString()
        val eventDetails = URLEncoder.encode(invitationMessageInHtml, "UTF-8")
        // This first tries an app that handles the ms-outlook: scheme; ActivityNotFoundException
        // means no such handler exists and leads to a two-choice dialog.
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "ms-outlook://events/new?title=" + eventTitle +
                        "&start=" + eventStartTime +
                        "&location=" + eventLocation +
                        "&description=" + eventDetails
            )
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DialogUtility.show2ActionAlert(
                this,
                getString(R.string.schedule_dialog_title),
                getString(R.string.schedule_dialog_body),
                getString(R.string.schedule_positive_button),
                getString(R.string.schedule_negative_button),
                true, object : DialogUtility.NetsfereDialogInterface {
                    override fun doPositiveClick() {
                        // Positive choice: opens the web calendar compose link in whatever handles
                        // the https URI, reusing the same encoded title, description, start time
                        // and link.
                        val onlineIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://outlook.live.com/calendar/0/deeplink/compose?allday=false&body=" + eventDetails +
                                        "&location=" + eventLocation +
                                        "&path=/calendar/action/compose&rru=addevent&startdt=" + eventStartTime +
                                        "&subject=" + eventTitle
                            )
                        )
                        startActivity(onlineIntent)
                    }

                    override fun doNegativeClick() {
                        // Negative choice: inserts an event into the device calendar that starts
                        // now, marked busy, and carries the plain-text invitation instead of the
                        // HTML one.
                        val calIntent = Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, System.currentTimeMillis())
                            .putExtra(CalendarContract.Events.TITLE, conversationTitle)
                            .putExtra(CalendarContract.Events.DESCRIPTION, invitationMessage)
                            .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                            .putExtra(
                                CalendarContract.Events.AVAILABILITY,
                                CalendarContract.Events.AVAILABILITY_BUSY
                            )
                        try {
                            startActivity(calIntent)
                        } catch (ex: ActivityNotFoundException) {
                            // With no calendar app either, the failure is logged and the user sees
                            // a not-found message.
                            NetsfereLog.e(TAG, "No calendar found " + ex.message, false)
                            DialogUtility.showInfoMessage(
                                this@ShareSecureMeetActivity, R.string.schedule_calendar_not_found, true
                            )
                        }
                    }
                }
            )
        }
    }

    private fun copyLink() {
        // Copies only the link, not the invitation text.
        SystemUtility.copyTextToClipBoard(this, secureMeetLink)
        DialogUtility.showInfoMessage(this, R.string.conversationMessage_textCopied_toastText)
    }

    private fun shareSecureMeetLink() {
        // A text/plain send wrapped in a chooser, so the user always picks the target app.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.join_secureMeet_subject))
        intent.putExtra(Intent.EXTRA_TEXT, invitationMessage)
        startActivity(Intent.createChooser(intent, getString(R.string.share_secureMeet_text)))
    }

    override fun setActionBarTitle(title: CharSequence) {
        supportActionBar?.title = title
    }

    /**
     * Read from the view, so it always matches what is shown, including after a reset.
     */
    private val secureMeetLink: String
        private get() = binding.secureMeetLinkTextView.text.toString()

    private fun raiseResetLinkRequestInitiated(conversationModel: ConversationModel) {
        ResetSecureMeetLinkRequestInitiated.raiseWithConversation(this, conversationModel)
    }

    override fun update(observable: Observable, observableResponse: Any) {
        // Notifications may arrive on any thread; every handler runs on the UI thread, and
        // unlisted observable types are ignored.
        runOnUiThread {
            if (observable is ConversationsUpdated) {
                onConversationDataAvailable()
            } else if (observable is ResetSecureMeetLinkResponseDownloaded) {
                onResetSecureMeetLinkResponseDownloaded()
            } else if (observable is UpdateCommonPreferencesResponseDownloaded) {
                onUpdatePreferencesResponseSuccess()
            } else if (observable is UpdatePreferencesResponseFailure) {
                onUpdatePreferenceRequestFailure(observableResponse)
            } else if (observable is UpdateCommonPreferenceRequestFailure) {
                onUpdateCommonPreferenceRequestFailure()
            } else if (observable is OptionsDataDownloaded) {
                onOptionsDataDownloaded()
            } else if (observable is MobilePrefsUpdated) {
                updateSecureMeetSwitch()
            } else if (observable is CreateEditConversationResponse) {
                conversationTitleUpdated(observableResponse)
            } else if (observable is ErrorOccurredObserver) {
                onErrorOccurredObserver()
            }
        }
    }

    private fun onConversationDataAvailable() {
        // The model is reloaded by the current id, so later reads see fresh call status; if it is
        // gone, the screen closes.
        conversationModel = ConversationDataManager.getSharedInstance().getConversationData(conversationModel!!.conversationId)
        if (conversationModel == null) {
            finish()
            return
        }
        showOrHideCallViews()
    }

    private fun onOptionsDataDownloaded() {
        // Options may change whether secure meet is enabled and which call types are allowed, so
        // both the setting and the call views are re-checked.
        showHideLoadingIndicator(false)
        initSecureMeetSetting()
        showOrHideCallViews()
    }

    private fun onResetSecureMeetLinkResponseDownloaded() {
        showHideLoadingIndicator(false)
        // The model is reloaded from the data manager; if the lookup returns null, the loader is
        // hidden and the old link stays on screen.
        val conversationModel: ConversationModel? = getConversationModel(conversationId)
        if (conversationModel != null) displayNewSecureLink(conversationModel)
    }

    private fun displayNewSecureLink(conversationModel: ConversationModel?) {
        showHideLoadingIndicator(false)

        // The new link is generated into the view first, and the invitation texts are rebuilt from
        // it afterward.
        binding.secureMeetLinkTextView.text = SecureMeetUtility.generateSecureMeetLink(conversationModel!!.conversationId)
        setAndUpdateInvitationMessage()
        DialogUtility.showInfoMessage(this, R.string.resetLink_toastText)
    }

    /**
     * Registers for every type that update() handles; it must stay in step with deleteObservers.
     */
    override fun addObservers() {
        ConversationsUpdated.addObserver(this)
        ResetSecureMeetLinkResponseDownloaded.addObserver(this)
        UpdatePreferencesResponseFailure.addObserver(this)
        UpdateCommonPreferenceRequestFailure.addObserver(this)
        UpdateCommonPreferencesResponseDownloaded.addObserver(this)
        OptionsDataDownloaded.addObserver(this)
        MobilePrefsUpdated.addObserver(this)
        CreateEditConversationResponse.addObserver(this)
        ErrorOccurredObserver.addObserver(this)
    }

    /**
     * Removes the same nine registrations that addObservers makes.
     */
    override fun deleteObservers() {
        ConversationsUpdated.deleteObserver(this)
        ResetSecureMeetLinkResponseDownloaded.deleteObserver(this)
        UpdatePreferencesResponseFailure.deleteObserver(this)
        UpdateCommonPreferenceRequestFailure.deleteObserver(this)
        UpdateCommonPreferencesResponseDownloaded.deleteObserver(this)
        OptionsDataDownloaded.deleteObserver(this)
        MobilePrefsUpdated.deleteObserver(this)
        CreateEditConversationResponse.deleteObserver(this)
        ErrorOccurredObserver.deleteObserver(this)
    }

    /**
     * Both branches use a safe call, so they do nothing before progressDialog exists.
     */
    private fun showHideLoadingIndicator(show: Boolean) {
        if (show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun delayedFinish() {
        // Finishes half a second after a call is placed, on the main looper, whichever thread
        // asked.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
    }

    private val isConversationTitleEditable: Boolean
        get() {
            // Editable only for a conversation that is not a channel, is owned by the user and can
            // be decrypted; otherwise false, including when the model is null.
            if (conversationModel != null) {
                if (!conversationModel!!.isChannel) {
                    if (conversationModel!!.isMine()) {
                        if (conversationModel!!.canDecrypt()) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    private fun setConversationTitleListener(isEditable: Boolean) {
        if (!isEditable) {
            // A read-only title is disabled, with no edit icon and a transparent background, so it
            // looks like plain text.
            binding.conversationTitleTextView.isEnabled = false
            binding.conversationTitleTextView.isCursorVisible = false
            binding.conversationTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.conversationTitleTextView.setBackgroundResource(android.R.color.transparent)
        } else {
            binding.conversationTitleTextView.isEnabled = true
            // An editable title starts enabled but with the cursor hidden, showing the edit icon
            // on the right until tapped.
            binding.conversationTitleTextView.isCursorVisible = false
            binding.conversationTitleTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_edit_light_gray,
                0
            )
            binding.conversationTitleTextView.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    UIViewUtility.hideSoftKeyboard(this, v.applicationWindowToken)
                }
                false
            }
            binding.conversationTitleTextView.setOnClickListener {
                // When the stored title is empty, the field shows a derived name, so the tap
                // clears it before editing. The cursor is then moved to the end.
                val titleIsEmpty: Boolean = TextUtils.isEmpty(conversationModel!!.conversationTitle)
                if (titleIsEmpty) binding.conversationTitleTextView.setText("")
                binding.conversationTitleTextView.isEnabled = true
                binding.conversationTitleTextView.isCursorVisible = true
                val text = binding.conversationTitleTextView.text
                if (text != null) binding.conversationTitleTextView.setSelection(text.length)
            }
            binding.conversationTitleTextView.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        // Gaining focus with text already at or past TITLE_MAX_LENGTH shows the
                        // length warning; the text is not cut.
                        if (binding.conversationTitleTextView.text.toString().length
                            >= ConversationDetailsFragment.TITLE_MAX_LENGTH
                        ) {
                            DialogUtility.showInfoMessage(
                                this@ShareSecureMeetActivity,
                                R.string.conversationTitle_maxLength_alertTitle,
                                true
                            )
                        }
                    }
                }
            binding.conversationTitleTextView.addTextChangedListener(object : TextWatcher {
                // Every change, including ones made by setText, is copied into the clone.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    saveCharacterInputInModel(s)
                }

                override fun afterTextChanged(editable: Editable) {
                    // Warns on every change while the length is at or over TITLE_MAX_LENGTH, so
                    // typing past the limit repeats the message.
                    if (editable.toString().length
                        >= ConversationDetailsFragment.TITLE_MAX_LENGTH
                    ) {
                        DialogUtility.showInfoMessage(
                            this@ShareSecureMeetActivity,
                            R.string.conversationTitle_maxLength_alertTitle,
                            true
                        )
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            })
        }
    }

    private fun saveCharacterInputInModel(titleCharacter: CharSequence?) {
        // Empty input is ignored: clearing the field leaves the clone with its last non-empty
        // title.
        if (titleCharacter == null || titleCharacter == "") {
            return
        }
        if (updatedConversationModel == null) {
            // The clone is made on the first non-empty change and reused after that.
            updatedConversationModel = conversationModel?.clone() as ConversationModel?
        }
        updatedConversationModel!!.conversationTitle = titleCharacter.toString()
        val isChanged = updatedConversationModel!!.conversationTitle == conversationModel!!.resolvedConversationTitle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                UIViewUtility.hideSoftKeyboard(this)
                onBackPressed()
            }
            R.id.save_item -> {
                UIViewUtility.hideSoftKeyboard(this)
                onSaveConversation()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_conversation, menu)
        saveItem = menu.findItem(R.id.save_item)
        // The save action is shown only when the title can be edited, by the same rule as the
        // field.
        saveItem!!.isVisible = isConversationTitleEditable
        return super.onCreateOptionsMenu(menu)
    }

    private fun onSaveConversation() {
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        // A title exactly TITLE_MAX_LENGTH long is already rejected, so at most TITLE_MAX_LENGTH -
        // 1 characters can be saved.
        if (updatedConversationModel!!.conversationTitle.toString().length
            >= ConversationDetailsFragment.TITLE_MAX_LENGTH
        ) {
            DialogUtility.showInfoMessage(
                this,
                R.string.conversationTitle_maxLength_alertTitle,
                true
            )
            return
        }

        // An unchanged title sends no request and goes through the normal back path instead.
        if (updatedConversationModel!!.conversationTitle
            == conversationModel!!.resolvedConversationTitle) {
            onBackPressed()
            return
        }
        // Marks the clone as an edit of an existing conversation rather than a new one before it
        // is sent.
        updatedConversationModel!!.newConversation = false
        showHideLoadingIndicator(true)
        raiseCreateEditConversationRequestInitiated(updatedConversationModel!!)
    }

    private fun raiseCreateEditConversationRequestInitiated(updatedConversationModel: ConversationModel) {
        // The request list is built from the clone, the original model's isSecured is set to match
        // the clone's, and the original is then appended to the list's conversations.
        var conversationListModel: ConversationListModel? = ConversationListModel(updatedConversationModel)
        conversationModel!!.isSecured = updatedConversationModel.isSecured
        if (!updatedConversationModel.getParticipants().isEmpty()) {
            updatedConversationModel.getParticipants().removeAll(updatedConversationModel.participants)
        }
        conversationListModel!!.conversations.add(conversationModel)
        val requestModel: RequestModel = RequestModel.Builder()
            .setContext(this)
            .setConversations(conversationListModel)
            .setRequestData(false)
            .create()
        CreateEditConversationRequestInitiated.raise(requestModel)
    }

    private fun conversationTitleUpdated(observableResponse: Any) {
        showHideLoadingIndicator(false)
        // The response must be a NotificationModel whose responseData is a ConversationModel, or
        // the casts throw; the model itself is not used before leaving the screen.
        var notificationModel = observableResponse as NotificationModel
        val conversationModels = notificationModel.responseModel!!.responseData
        val conversationModel = conversationModels as ConversationModel
        redirectToConversation()
    }

    private fun onErrorOccurredObserver() {
        showHideLoadingIndicator(false)
        // After any error, this instance stops receiving CreateEditConversationResponse, so a
        // later title reply no longer redirects it unless addObservers runs again.
        deleteObserverForCreateConversation()
        runOnUiThread { DialogUtility.showInfoMessage(this, R.string.failed_alertTitle, true) }
    }

    private fun deleteObserverForCreateConversation() {
        CreateEditConversationResponse.deleteObserver(this)
    }
}
