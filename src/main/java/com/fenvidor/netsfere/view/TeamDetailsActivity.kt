/*
 * Shows one team's details and lets full admins or team owners edit its name, short name, meeting
 * point, avatar, members and owners before saving. The team arrives as a parcelable intent extra
 * and stays in teamModel as the baseline. The first edit clones it into updatedTeamModel, and
 * displayTeamModel returns whichever exists, so the views and text watchers read and write through
 * it. Saving diffs the two models into a JSON delta in getTeamDeltaJsonObject, raises
 * TeamEditInitiated, and then waits for TeamEditResponseSuccess or TeamEditResponseFail to reach
 * update. Member rows come from ContactsDataManager; ids it does not know are fetched, and the
 * response is merged into the adapter when it arrives.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Filter
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.adapter.TeamMemberAdapter
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.databinding.ActivityTeamDetailsBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactListModel
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.TeamModel
import com.fenvidor.netsfere.observer.ContactsUpdated
import com.fenvidor.netsfere.observer.CreateEditConversationResponse
import com.fenvidor.netsfere.observer.GetContactDataResponseFail
import com.fenvidor.netsfere.observer.GetContactDataResponseSuccess
import com.fenvidor.netsfere.observer.TeamEditInitiated
import com.fenvidor.netsfere.observer.TeamEditResponseFail
import com.fenvidor.netsfere.observer.TeamEditResponseSuccess
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.ImageUtility
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.audiocall.callLog.NewCallActivity
import java.util.Observable
import java.util.regex.Pattern
import org.json.JSONObject

class TeamDetailsActivity : NSHomeUpActivity(), TeamMemberAdapter.CallbackListener, SearchView.OnQueryTextListener, Filter.FilterListener {
    // Models
    private lateinit var teamModel: TeamModel
    /**
     * Null until the first edit. markTeamAsEdited, handleContactRemoveAndShowAlert and
     * onParticipantSelectionDone set it. Once it is non-null, the save item can show, and
     * getTeamDeltaJsonObject compares it against teamModel instead of returning null.
     */
    private var updatedTeamModel: TeamModel? = null
    /**
     * Falls back to the original model, so a write through this getter before any clone exists
     * changes teamModel itself. The text watchers call markTeamAsEdited before writing so that
     * their writes land in the clone.
     */
    private val displayTeamModel: TeamModel
        get(){
            return updatedTeamModel ?: teamModel
        }

    // Menu item
    private lateinit var saveItem: MenuItem

    // Alerts
    private var editMemberAlert: AlertDialog? = null
    /**
     * Each alert is kept in a field so onDestroy can dismiss any that are still showing.
     */
    private var unsavedChangesAlert: AlertDialog? = null
    private var contactRemovedAlert: AlertDialog? = null
    private var saveTeamAlert: AlertDialog? = null

    // Adapter
    private lateinit var contactAdapter: TeamMemberAdapter

    // View Binding
    private lateinit var binding: ActivityTeamDetailsBinding

    // Activity Launchers
    private val setAvatarLauncher = getLauncherForResultOk { handleSetAvatarReturn() }

    /**
     * Receives the picker's result Intent, which carries the edited team back under the same
     * "TeamModel" key used to launch the picker.
     */
    private val participantPickerLauncher = getLauncherForNonNullResultOk { onParticipantSelectionDone(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a team the screen has nothing to show. The early return below also keeps the
        // lateinit binding and teamModel from being touched uninitialized in the rest of onCreate.
        val teamModel = intent.getParcelableExtra<TeamModel>("TeamModel")

        if(teamModel == null){
            finish()
            return
        }

        // The parameter is checked before it is stored, so teamModel is known to be set once
        // initializeViews runs.
        this.teamModel = teamModel

        binding = ActivityTeamDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Views are wired only after setContentView, because every step reads through the binding.
        initializeViews()

        // Hide keyboard
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * The search view collapses the app bar while it has focus. It also hides the edit-members and
     * edit-owners buttons, and restores them on blur only if canEdit allows it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_team_detail, menu)
        val searchItemSearchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchItemSearchView.queryHint = getString(R.string.teams_search_members_hintText)
        searchItemSearchView.setOnQueryTextListener(this)
        searchItemSearchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            binding.appBarLayout.setExpanded(!hasFocus)
            setEditMembers(!hasFocus && canEdit())
        }

        saveItem = menu.findItem(R.id.save_menuItem)
        // The menu can be created after an edit has already happened. In that case the earlier
        // updateSaveMenuItemVisibility call skipped the uninitialized saveItem, so the visibility
        // is rebuilt here from whether a clone exists.
        saveItem.setVisible(updatedTeamModel != null)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The inner return true statements exit the function directly. Home and save are both handled
     * here, and any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterChangesCheck()
                return true
            }
            R.id.save_menuItem -> {
                onSaveTeam()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back is routed through the same unsaved-changes check as the home arrow.
     */
    override fun onBackPressed() {
        finishAfterChangesCheck()
    }

    /**
     * A clone with no real differences produces an empty JSON object. In that case the screen
     * closes without asking, for example after typing in the name field and then restoring the
     * exact original name.
     */
    private fun finishAfterChangesCheck() {
        val teamUpdateData = getTeamDeltaJsonObject()

        if(teamUpdateData != null && teamUpdateData.length() != 0){
            showWarningForUnsavedChanges(R.string.teams_discard_alertTitle)
        }
        else{
            updateSaveMenuItemVisibility(false)
            finish()
        }
    }

    /**
     * Confirming discards the changes simply by finishing; updatedTeamModel is never sent.
     */
    private fun showWarningForUnsavedChanges(titleResourceId: Int) {
        unsavedChangesAlert =
            DialogUtility.showCancelableActionAlert(
                this,
                getString(titleResourceId),
                getString(R.string.conversation_discardChanges_alertText),
                getString(R.string.conversation_discardChanges_button),
                false,
            ) { _: DialogInterface, _: Int -> this.finish() }
    }

    /**
     * The conversation is started from the original teamModel, not from any unsaved edits.
     */
    private fun onNewConversation() {
        RedirectUtility.startNewConversationFragmentActivity(this, teamModel)
    }

    /**
     * The same member id set from the original team is passed as both "participantsId" and
     * "selectedParticipantsId". callType is "audioCall" or "videoCall", as set by the button
     * listeners.
     */
    private fun onAudioVideoCallButtonClick(callType: String) {
        val callIntent = Intent(this, NewCallActivity::class.java)
        callIntent.putExtra("participantsId", teamModel.members.toHashSet())
        callIntent.putExtra("selectedParticipantsId", teamModel.members.toHashSet())
        callIntent.putExtra("callType", callType)
        startActivity(callIntent)
    }

    /**
     * The steps run in this order: a blank name is reverted, the delta is built, and an empty
     * delta just closes the screen. A meeting point containing no letter blocks the save. A
     * non-admin who drops themselves from the team or from the owners must confirm before
     * commitSave runs.
     */
    private fun onSaveTeam() {
        // Validate team name
        val displayName = updatedTeamModel!!.displayName
        // The blank name is reverted before the delta is built, so it is never sent. For example,
        // a name of "   " becomes the original name again, and no "teamName" key is produced.
        if (displayName.isNullOrBlank()) {
            updatedTeamModel!!.displayName = this.teamModel.displayName
            setNameView()
        }

        // Check for changes in team data
        val teamUpdateData = getTeamDeltaJsonObject()
        if (teamUpdateData != null && teamUpdateData.length() != 0) {
            // Validate meeting point, if team owner is not entering a meeting point, don't warn owner.
            val meetingPoint = updatedTeamModel!!.meetingPoint
            // The stored meeting point has already been stripped to ASCII letters, digits, "_" and
            // "-". So "12-34" has no letter and stops the save here, while "room-7" passes. A
            // blank meeting point skips this check.
            if(!meetingPoint.isNullOrBlank()) {
                var meetingPointContainsLetter = false
                for (i in meetingPoint.indices) {
                    val meetingPointChar = meetingPoint[i]
                    if (meetingPointChar.isLetter()) {
                        meetingPointContainsLetter = true
                        break;
                    }
                }

                if (!meetingPointContainsLetter) {
                    saveTeamAlert = DialogUtility.showAlert(
                        this,
                        R.string.teams_saveTeam_alertTitle,
                        R.string.teams_meetingPointNoAlphaWarning_alertTitle
                    )
                    return
                }
            }

            // Warn user if they are removing self from team/owner list
            var titleResourceId = 0
            // Both ids stay 0 when no warning is needed; the message id is tested below to decide
            // whether to show the alert.
            var messageResourceId = 0
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            // Full admins keep edit rights through canEdit whatever their membership, so they get
            // no self-removal warning.
            if (!sharedPreferenceManager.isFullAdmin) {
                val currentUserId = sharedPreferenceManager.userID
                // Membership is checked first. Removing a member also strips them from the owners
                // through the intersect calls, so a user who left the team gets the member message
                // rather than the owner one.
                if (!updatedTeamModel!!.isMember(currentUserId)) {
                    titleResourceId = R.string.teams_removeSelfFromTeam_alertTitle
                    messageResourceId = R.string.teams_removeSelfFromTeam_alertText
                } else if (!updatedTeamModel!!.isOwner(currentUserId)) {
                    titleResourceId = R.string.teams_removeSelfFromOwners_alertTitle
                    messageResourceId = R.string.teams_removeSelfFromOwners_alertText
                }
            }

            // On confirmation, commitSave receives the delta computed above. If nothing in the
            // model changes while the alert is open, that delta still matches the model.
            if (messageResourceId != 0) {
                saveTeamAlert = DialogUtility.showCancelableActionAlert(
                    this,
                    getString(titleResourceId),
                    getString(messageResourceId),
                    getString(R.string.save_button),
                    false
                )
                { _: DialogInterface, _: Int ->
                    // On confirmation
                    commitSave(teamUpdateData)
                }
            } else {
                // No alert needed
                commitSave(teamUpdateData)
            }
        } else {
            // A clone with no differences needs no request, so the screen just closes.
            finish()
        }
    }

    /**
     * The save item is disabled, so another tap cannot submit again before a reply arrives;
     * onTeamEditResponseFail re-enables it. The edited values are pushed back into the fields, and
     * the request is raised with this activity as its context.
     */
    private fun commitSave(teamUpdateData: JSONObject) {
        // Disable menu item
        saveItem.setEnabled(false)
        showProgressDialog(getString(R.string.teams_saving_loadingText), false)

        // Update UI until receiving response from server
        val updatedTeamModel = this.updatedTeamModel
        val displayName = updatedTeamModel?.displayName
        // Null or empty values are skipped here, so a field the user emptied stays empty instead
        // of being overwritten.
        if (!displayName.isNullOrEmpty()) {
            binding.nameEditText.setText(displayName)
        }

        val shortDisplayName = updatedTeamModel?.shortDisplayName
        if (!shortDisplayName.isNullOrEmpty()) {
            binding.subNameEditText.setText(shortDisplayName)
        }

        val meetingPoint = updatedTeamModel?.meetingPoint
        if (!meetingPoint.isNullOrEmpty()) {
            setEditableMeetingPointViews(meetingPoint)
        }

        val requestModel =
            RequestModel.Builder().setContext(this).setRequestData(teamUpdateData).create()
        // The outcome comes back asynchronously through update, as TeamEditResponseSuccess or
        // TeamEditResponseFail.
        TeamEditInitiated.raise(requestModel)
    }

    /**
     * displayTeamData runs before setEditViews attaches the text watchers, so filling the fields
     * with the stored values does not call markTeamAsEdited. Reversing the order would create a
     * clone and show the save item as soon as the screen opens.
     */
    private fun initializeViews() {
        // Set up Action Bar
        setSupportActionBar(binding.toolbar)
        setDisplayHomeAsUpEnabled(true)

        // Display team data
        displayTeamData()

        // Set read/edit views based on admin status
        setEditViews(canEdit())

        // Init action buttons
        initActionButtons()

        // Set up members list
        initializeRecyclerView()
    }

    /**
     * Refreshes every header view from displayTeamModel. It is called at startup and again after
     * the participant picker returns.
     */
    private fun displayTeamData() {
        setAvatarView()
        setNameView()
        setSubNameView()
        setMeetingPointView()
        setMemberCountView()
        setParticipantsLimitWarningView()
    }

    /**
     * A custom avatar picked in this session is held in avatarDataUri and shown directly.
     * Otherwise the layout loads the team avatar, and when that yields a palette, the collapsing
     * toolbar is recolored from it.
     */
    private fun setAvatarView() {
        val avatarDataUrl = displayTeamModel.avatarDataUri
        if(avatarDataUrl == null) {
            binding.teamContactAvatarLayout.loadTeamContactAvatarAndGetPalette(this, displayTeamModel) { palette ->
                if (palette != null) {
                    updateColors(palette)
                }
            }
        } else {
            binding.teamContactAvatarLayout.loadImage(avatarDataUrl)
        }
    }

    /**
     * Both branches set the toolbar title. The editable branch also fills nameEditText, which
     * fires its watcher once initEditableNameViews has attached it.
     */
    private fun setNameView() {
        val name = displayTeamModel.displayName ?: ""
        if (!canEdit()) {
            setCollapsingToolbarTitle(name)
        } else {
            // Name view is editable
            binding.nameEditText.setText(name)
            // Set collapsing toolbar title
            setCollapsingToolbarTitle(name)
        }
    }

    private fun setCollapsingToolbarTitle(title: String) {
        binding.collapsingToolbarLayout.title = title
        // This default expanded color is replaced just below when edit views are shown.
        binding.collapsingToolbarLayout.setExpandedTitleColor(
            ContextCompat.getColor(
                this,
                R.color.expandedTitle_textColor
            )
        )
        if (canEdit()) {
            // Hide expanded title text when edit views are present
            binding.collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.expandedTitle_textColor))
            binding.collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparent))
        } else {
            binding.collapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(
                    this,
                    R.color.expandedTitle_textColor
                )
            )
        }
    }

    /**
     * Read-only users see the short name as a formatted label. A blank short name hides that label
     * and clears the edit field for editors.
     */
    private fun setSubNameView() {
        val subName = displayTeamModel.shortDisplayName

        if(!subName.isNullOrBlank()) {
            if (canEdit()) {
                binding.subNameEditText.setText(displayTeamModel.shortDisplayName)
            } else {
                binding.subNameTextView.visibility = View.VISIBLE
                binding.subNameTextView.text = getString(R.string.teams_shortName_label, displayTeamModel.shortDisplayName)
            }
        }
        else {
            binding.subNameTextView.visibility = View.GONE
            if (canEdit()) {
                binding.subNameEditText.setText("")
            }
        }
    }

    /**
     * Read-only users see the full link, built from the host-specific prefix plus the meeting
     * point, and share or copy that full link. Editors with no meeting point get an empty field
     * and disabled share and copy buttons.
     */
    private fun setMeetingPointView() {
        val meetingPointReadonlyLayout = binding.meetingPointReadonlyLayout
        val meetingPoint = displayTeamModel.meetingPoint
        if (!meetingPoint.isNullOrBlank()) {
            if (canEdit()) {
                setEditableMeetingPointViews(displayTeamModel.meetingPoint)
                meetingPointReadonlyLayout.root.visibility = View.GONE
            } else {
                meetingPointReadonlyLayout.root.visibility = View.VISIBLE
                // The prefix resource is a format string, and the meeting point is substituted
                // into it to make the shareable link.
                val teamMeetingPointLink = getString(getTeamMeetingPointPrefix(), displayTeamModel.meetingPoint)
                meetingPointReadonlyLayout.meetingPointValueTextView.text = teamMeetingPointLink

                meetingPointReadonlyLayout.meetingPointShareButton.setOnClickListener {
                    shareMeetingPoint(teamMeetingPointLink)
                }
                meetingPointReadonlyLayout.meetingPointCopyButton.setOnClickListener {
                    copyMeetingPoint(teamMeetingPointLink)
                }
            }
        } else {
            meetingPointReadonlyLayout.root.visibility = View.GONE
            if(canEdit()){
                setEditableMeetingPointViews("")
                disableEditMeetingPointActions()
            }
        }
    }

    /**
     * The click listeners capture the link built at this moment, and typing does not rebuild it.
     * Instead, the watcher from initMeetingPointEditViews disables both buttons on any text
     * change. Once that watcher is attached, this includes the setText below.
     */
    private fun setEditableMeetingPointViews(meetingPoint: String?) {
        binding.meetingPointEditText.setText(meetingPoint)

        val teamMeetingPointLink = getString(getTeamMeetingPointPrefix(), meetingPoint)

        binding.meetingPointEditShareButton.setOnClickListener {
            shareMeetingPoint(teamMeetingPointLink)
        }
        binding.meetingPointEditCopyButton.setOnClickListener {
            copyMeetingPoint(teamMeetingPointLink)
        }
    }

    /**
     * The message uses the original team name together with the given link, and is sent as plain
     * text through a chooser.
     */
    private fun shareMeetingPoint(meetingPointLink: String) {
        val msg: String = getString(
            R.string.meetingPoint_shareTeam_message,
            teamModel.displayName,
            meetingPointLink
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.meetingPoint_share_subject)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.meetingPoint_share_text)
            )
        )
    }

    /**
     * Copies the full link, not just the bare meeting point, and confirms with a short info
     * message.
     */
    private fun copyMeetingPoint(meetingPointLink: String) {
        SystemUtility.copyTextToClipBoard(this, meetingPointLink)
        DialogUtility.showInfoMessage(
            this,
            R.string.conversationMessage_textCopied_toastText
        )
    }

    /**
     * Returns a string resource id, not text; callers format it with the meeting point.
     */
    private fun getTeamMeetingPointPrefix(): Int {
        // Host system types 1 and 2 have their own URL prefixes
        return when (SharedPreferenceManager.getSharedInstance().targetHostSystemType) {
            1 -> R.string.guest_teamUrlPrefix_label_dev
            2 -> R.string.guest_teamUrlPrefix_label_test
            else -> R.string.guest_teamUrlPrefix_label
        }
    }

    /**
     * Each count picks its own plural form before both are joined. For example, 1 owner and 5
     * members use the singular owner label and the plural member label inside
     * teams_ownerMemberCount_label.
     */
    private fun setMemberCountView() {
        val membersCount = displayTeamModel.members.size
        val ownerCount = displayTeamModel.owners.size
        val ownerCountStr = resources.getQuantityString(
            R.plurals.teams_ownersCount_label,
            ownerCount,
            ownerCount
        )
        val memberCountStr = resources.getQuantityString(
            R.plurals.teams_membersCount_label,
            membersCount,
            membersCount
        )
        val memberCount = getString(
            R.string.teams_ownerMemberCount_label,
            ownerCountStr,
            memberCountStr
        )
        binding.memberCountTextView.text = memberCount

    }

    /**
     * The warning appears once the member count reaches the configured maximum. For example, with
     * a maximum of 50, 50 members shows it and 49 hides it.
     */
    private fun setParticipantsLimitWarningView() {
        val participantsCount = displayTeamModel.members.size

        val maxParticipantSize =
            SharedPreferenceManager.getSharedInstance().maxParticipantSize
        if (participantsCount >= maxParticipantSize) {
            binding.meetingPointParticipantsWarningTextView.text =
                getString(
                    R.string.teams_meetingPointParticipantsWarning_text,
                    maxParticipantSize
                )
            binding.meetingPointParticipantsWarningTextView.visibility = View.VISIBLE
        } else {
            binding.meetingPointParticipantsWarningTextView.visibility = View.GONE
        }
    }

    /**
     * Edit mode is decided once in initializeViews from canEdit. The search-focus listener later
     * toggles only the member buttons through setEditMembers.
     */
    private fun setEditViews(canEdit: Boolean) {
        if (canEdit) {
            // Team owner or admin
            binding.teamEditGroup.visibility = View.VISIBLE
            binding.avatarCornerImageView.visibility = View.VISIBLE

            // The picker's result comes back to handleSetAvatarReturn through setAvatarLauncher.
            binding.teamContactAvatarLayout.setOnClickListener {
                val avatarPickerIntent = Intent(this, CustomAvatarPickerFragmentActivity::class.java)
                setAvatarLauncher.launch(avatarPickerIntent)
            }

            initEditableNameViews()

            initMeetingPointEditViews()

            binding.subNameTextView.visibility = View.GONE

            binding.meetingPointReadonlyLayout.root.visibility = View.GONE
        } else {
            // Team member
            binding.teamEditGroup.visibility = View.GONE
            // Clearing the listener makes the avatar inert for read-only users.
            binding.teamContactAvatarLayout.setOnClickListener(null)
        }
        setEditMembers(canEdit)
    }

    /**
     * These watchers write through displayTeamModel, so each one calls markTeamAsEdited first to
     * make sure a clone exists.
     */
    private fun initEditableNameViews() {
        // Name EditText
        binding.nameEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Leaving the field with a blank name restores the original name in the model and
                // in the field.
                val displayName = displayTeamModel.displayName
                if (displayName.isNullOrBlank()) {
                    displayTeamModel.displayName = this@TeamDetailsActivity.teamModel.displayName
                    setNameView()
                }
            }
        }
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // This must happen before the write below so that the name lands in the clone
                // rather than in teamModel.
                markTeamAsEdited()
                // The name is stored trimmed, while the field keeps whatever the user typed.
                val updatedDisplayName = editable.toString().trim()
                displayTeamModel.displayName = updatedDisplayName
                setCollapsingToolbarTitle(updatedDisplayName)
                // Clears a duplicate-name error set by onTeamEditResponseFail as soon as the user
                // edits again.
                binding.nameEditLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Sub name EditText
        binding.subNameEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) UIViewUtility.hideSoftKeyboard(
                this,
                view.applicationWindowToken
            )
        }
        binding.subNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                markTeamAsEdited()

                // An empty short name is stored as null. getTeamDeltaJsonObject later sends that
                // null as "".
                val shortName = editable.toString().trim()
                if(shortName.isEmpty()) {
                    displayTeamModel.shortDisplayName = null
                } else {
                    displayTeamModel.shortDisplayName = shortName
                }
                binding.subNameEditLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * While focused, the hint shows the bare link prefix, so the user sees where the meeting point
     * will go. Without focus, the plain hint returns.
     */
    private fun initMeetingPointEditViews() {
        // Meeting point EditText
        binding.meetingPointEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    UIViewUtility.hideSoftKeyboard(this, view.applicationWindowToken)
                    binding.meetingPointEditLayout.hint = getString(R.string.teams_meetingPoint_hint)
                }
                else
                {
                    // Formatting the prefix with an empty argument yields only the prefix text.
                    binding.meetingPointEditLayout.hint = getString(getTeamMeetingPointPrefix(), "")
                }
            }
        binding.meetingPointEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                markTeamAsEdited()
                // The model gets the sanitized value, but the field keeps the raw text. For
                // example, typing "Team Room!" stores "TeamRoom" while the field still shows "Team
                // Room!".
                displayTeamModel.meetingPoint = getSanitizedMeetingPoint(editable.toString())
                binding.meetingPointEditLayout.error = null
                disableEditMeetingPointActions()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Trims the input, then deletes every run of characters outside A-Z, a-z, 0-9, "_" and "-".
     * For example, " my room! " becomes "myroom".
     */
    private fun getSanitizedMeetingPoint(meetingPoint: String): String {
        val trimmedMeetingPoint = meetingPoint.trim()
        val m = MEETING_POINT_PATTERN.matcher(trimmedMeetingPoint)
        return m.replaceAll("")
    }

    /**
     * The search-focus listener also calls this, so the buttons hide while searching and come back
     * afterwards.
     */
    private fun setEditMembers(canEdit: Boolean) {
        if (canEdit) {
            // Edit member button
            binding.editMembersButton.visibility = View.VISIBLE
            binding.editMembersButton.setOnClickListener { launchParticipantPicker(false) }

            // Edit owners button
            binding.editOwnersButton.visibility = View.VISIBLE
            binding.editOwnersButton.setOnClickListener {
                // Owners are drawn from the members, so with no members the owner picker is not
                // opened.
                if (displayTeamModel.members.size == 0) {
                    editMemberAlert = DialogUtility.showAlert(
                        this,
                        R.string.teams_editOwners_label,
                        R.string.teams_editOwnersNeedMembers_alertText
                    )
                } else {
                    launchParticipantPicker(true)
                }
            }
        } else {
            // View members only
            binding.editMembersButton.visibility = View.GONE
            binding.editOwnersButton.visibility = View.GONE
        }
    }

    /**
     * The picker gets the current displayTeamModel, including unsaved edits. The flag tells it
     * whether to edit owners or members.
     */
    private fun launchParticipantPicker(ownerEditMode: Boolean) {
        val participantPickerIntent = Intent(this, ParticipantPickerActivity::class.java)
        participantPickerIntent.putExtra("TeamModel", displayTeamModel)
        participantPickerIntent.putExtra("TeamEditOwners", ownerEditMode)
        participantPickerLauncher.launch(participantPickerIntent)
    }

    /**
     * The returned model replaces updatedTeamModel outright. Earlier unsaved edits survive only as
     * far as the returned model carries them.
     */
    private fun onParticipantSelectionDone(data: Intent) {
        val teamModel = data.getParcelableExtra<TeamModel>("TeamModel")
        if (teamModel != null) {
            // Owners not in the members are dropped. For example, owners {1,4} with members
            // {1,2,3} become owners {1}.
            val updatedTeamModel =teamModel
            // Make sure we don't have owners who are not members
            updatedTeamModel.owners =
                updatedTeamModel.owners.intersect(updatedTeamModel.members).toMutableSet()
            // Set as last selected team model
            this.updatedTeamModel = updatedTeamModel
            // Update view
            displayTeamData()
            // The rows are rebuilt from the new member set, and any ids not yet known are fetched.
            setContacts()
            updateSaveMenuItemVisibility(true)
        }
    }

    /**
     * The picker leaves its choice in a static field. It is read and then cleared, so a later
     * return cannot reuse a stale avatar; a null value clears avatarDataUri.
     */
    private fun handleSetAvatarReturn() {
        markTeamAsEdited()
        displayTeamModel.avatarDataUri = CustomAvatarPickerFragmentActivity.selectedCustomAvatar
        CustomAvatarPickerFragmentActivity.selectedCustomAvatar = null
        setAvatarView()
    }

    /**
     * This runs only from initializeViews, so the button visibility reflects the members at
     * startup and is not recomputed after member edits.
     */
    private fun initActionButtons() {
        val haveMembers = displayTeamModel.members.isNotEmpty()

        // Message button
        binding.messageButton.visibility = if (haveMembers) View.VISIBLE else View.GONE

        // Call button
        binding.callButton.visibility = if (!displayTeamModel.members.isEmpty() && AudioCallUtility.isGroupCallEnabled()) View.VISIBLE else View.GONE

        // Video Call button
        binding.videoCallButton.visibility = if (!displayTeamModel.members.isEmpty() && AudioCallUtility.isVideoCallEnabled()) View.VISIBLE else View.GONE

        // Button listeners
        binding.messageButton.setOnClickListener { onNewConversation() }

        binding.callButton.setOnClickListener { onAudioVideoCallButtonClick("audioCall") }

        binding.videoCallButton.setOnClickListener { onAudioVideoCallButtonClick("videoCall") }
    }

    private fun initializeRecyclerView() {
        // Init adapter
        contactAdapter =
            TeamMemberAdapter(
                this,
                displayTeamModel,
                canEdit(),
                this
            )
        binding.contactsListRecyclerView.adapter = contactAdapter
        binding.contactsListRecyclerView.layoutManager = LinearLayoutManager(this)
        // Touching the list hides the keyboard. Returning false lets the touch continue to
        // scrolling and row clicks.
        binding.contactsListRecyclerView.setOnTouchListener { v, _ ->
            UIViewUtility.hideSoftKeyboard(
                this,
                v.windowToken
            )
            false
        }
        UIViewUtility.addRowDivider(
            this,
            binding.contactsListRecyclerView,
            R.id.display_picture_imageview
        )

        // Init contacts
        setContacts()
    }

    /**
     * The current user maps to ContactModel.myContactModel, and ids missing from
     * ContactsDataManager are collected for fetching. For example, members {me, 7, 9} with 9 not
     * cached give rows [me, contact 7] and the unknown set {9}.
     */
    private fun setContacts() {
        val currentUserId = SharedPreferenceManager.getSharedInstance().userID
        val contactsDataManager = ContactsDataManager.getSharedInstance()
        val unknownContactsSet = HashSet<Long>()
        val contacts = ArrayList<ContactModel>()

        for (contactId in displayTeamModel.members) {
            if (contactId == currentUserId) {
                contacts.add(ContactModel.myContactModel)
                continue
            }

            // A repeated unknown id is looked up only once.
            if (unknownContactsSet.contains(contactId)) {
                continue
            }
            val contactModel = contactsDataManager.getContactModel(contactId)
            if (contactModel == null) {
                unknownContactsSet.add(contactId)
                continue
            }
            contacts.add(contactModel)
        }

        contactAdapter.updateContacts(displayTeamModel, contacts)
        // The adapter is given the unknown ids as well, so it knows which members have no row yet.
        contactAdapter.unknownUserIds = unknownContactsSet
        contactAdapter.notifyDataSetChanged()

        // An empty unknown set is passed through too; raiseGetContactDataInitiatedIfNeeded decides
        // whether a request is needed.
        loadMoreContacts(unknownContactsSet)

        showContactsList()
    }

    private fun showContactsList() {
        if (contactAdapter.itemCount == 0) {
            binding.contactsListRecyclerView.visibility = View.GONE
            binding.noContactsTextView.visibility = View.VISIBLE
        } else {
            binding.contactsListRecyclerView.visibility = View.VISIBLE
            binding.noContactsTextView.visibility = View.GONE
        }
    }

    /**
     * Events that arrive while the activity is finishing are dropped. The others are dispatched by
     * observable type, and most handlers cast data to NotificationModel.
     */
    override fun update(observable: Observable, data: Any) {
        if (isFinishing) {
            return
        }
        when (observable) {
            is GetContactDataResponseSuccess -> {
                onGetContactDataResponseSuccess(data)
            }

            is GetContactDataResponseFail -> {
                onGetContactDataResponseFail()
            }

            is TeamEditResponseSuccess -> {
                onTeamEditResponseSuccess()
            }

            is TeamEditResponseFail -> {
                onTeamEditResponseFail(data)
            }

            is ContactsUpdated -> {
                onContactsUpdated(data)
            }

            is CreateEditConversationResponse -> {
                onConversationCreated(data)
            }
        }
    }

    /**
     * Opens the new conversation and closes this screen. Unlike onGetContactDataResponseSuccess,
     * the request context is not checked here.
     */
    private fun onConversationCreated(data: Any) {
        val notificationModel = data as NotificationModel
        val newConversationModel =
            notificationModel.responseModel.responseData as ConversationModel
        RedirectUtility.startChatFragmentActivity(this, newConversationModel)
        finish()
    }

    private fun onGetContactDataResponseSuccess(data: Any) {
        val notificationModel = data as NotificationModel
        // Only responses to requests raised with a TeamDetailsActivity as context are merged,
        // which matches loadMoreContacts passing this; responses to other screens' requests are
        // ignored.
        if (TeamDetailsActivity::class.java.isInstance(notificationModel.requestModel.context)) {
            contactAdapter.setLoading(false)
            val contactsJSON = NotificationModel.getResponseAsJSONArray(notificationModel)
            if (contactsJSON != null) {
                val contactListModel = ContactListModel.fromContactsArray(contactsJSON, true)
                val contacts = contactListModel.contacts
                contactAdapter.addContacts(contacts)
            }
        }
    }

    /**
     * Clears the loading indicator set by loadMoreContacts. Rows for the unknown ids stay missing.
     */
    private fun onGetContactDataResponseFail() {
        contactAdapter.setLoading(false)
    }

    /**
     * The progress dialog from commitSave is hidden before the screen closes.
     */
    private fun onTeamEditResponseSuccess() {
        hideProgressDialog()
        finish()
    }

    /**
     * Known duplicate codes become inline errors on the matching field, and the next edit to that
     * field clears them. Every failure also shows the generic save-failed message.
     */
    private fun onTeamEditResponseFail(data: Any) {
        // Re-enable menu item
        saveItem.setEnabled(true)
        // Disable meeting point actions
        disableEditMeetingPointActions()
        // Dismiss progress dialog
        hideProgressDialog()
        // Show errors
        val errorModel = NotificationModel.getErrorModelFromResponse(data)
        if (errorModel != null) {
            when (errorModel.code) {
                "DupTeamName" -> binding.nameEditLayout.error =
                    getString(R.string.teams_duplicateTeamName_toastText)
                "DupTeamShortName" -> binding.subNameEditLayout.error =
                    getString(R.string.teams_duplicateTeamShortName_toastText)
                "DupMeetPoint" -> binding.meetingPointEditLayout.error =
                    getString(R.string.teams_duplicateMeetingPoint_toastText)
            }
        }
        DialogUtility.showInfoMessage(this, R.string.teams_saveFailed_toastText)
    }

    /**
     * Disables the share and copy buttons in edit mode; shown code does not re-enable them.
     */
    private fun disableEditMeetingPointActions() {
        disableImageButton(
            this,
            binding.meetingPointEditShareButton,
            R.drawable.ic_share_white
        )
        disableImageButton(
            this,
            binding.meetingPointEditCopyButton,
            R.drawable.ic_content_copy
        )
    }

    /**
     * The button is disabled and its icon is redrawn with the inactive tint, so it looks disabled
     * too.
     */
    private fun disableImageButton(context: Context, imageButton: ImageButton, iconResId: Int) {
        imageButton.isEnabled = false
        imageButton.setImageDrawable(
            ImageUtility.getTintedDrawable(
                context,
                iconResId,
                ContextCompat.getColor(context, R.color.white_inactive)
            )
        )
    }

    /**
     * responseData is read as a list of contact ids, and only ids now present in
     * ContactsDataManager refresh their rows.
     */
    private fun onContactsUpdated(data: Any) {
        val notificationModel = data as NotificationModel
        if (notificationModel.responseModel == null) {
            return
        }
        val contactsDataManager = ContactsDataManager.getSharedInstance()
        for (contactId in notificationModel.responseModel.responseData as List<Long>) {
            val contactModel = contactsDataManager.getContactModel(contactId)
            if (contactModel != null) {
                contactAdapter.updateContact(contactModel)
            }
        }
    }

    /**
     * Registers this activity for every event that update handles. deleteObservers unregisters the
     * same six observables.
     */
    override fun addObservers() {
        GetContactDataResponseSuccess.addObserver(this)
        GetContactDataResponseFail.addObserver(this)
        TeamEditResponseSuccess.addObserver(this)
        TeamEditResponseFail.addObserver(this)
        ContactsUpdated.addObserver(this)
        CreateEditConversationResponse.addObserver(this)
    }

    override fun deleteObservers() {
        GetContactDataResponseSuccess.deleteObserver(this)
        GetContactDataResponseFail.deleteObserver(this)
        TeamEditResponseSuccess.deleteObserver(this)
        TeamEditResponseFail.deleteObserver(this)
        ContactsUpdated.deleteObserver(this)
        CreateEditConversationResponse.deleteObserver(this)
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behavior.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Trimming with it <= ' ' strips spaces and control characters at both ends, and a null query
     * becomes "". The filter reports back to onFilterComplete.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        var newText = query
        newText = newText?.trim { it <= ' ' } ?: ""
        contactAdapter.filter.filter(newText, this)
        return true
    }

    override fun onContactClick(position: Int) {
        RedirectUtility.startProfileFragmentActivity(
            this,
            contactAdapter.getItem(position)
        )
    }

    /**
     * The remove button is guarded here as well, so a click from the adapter cannot edit without
     * rights.
     */
    override fun onContactRemoveButtonClick(position: Int) {
        if (!canEdit()) {
            // Only owners and admins can modify team members
            return
        }
        handleContactRemoveAndShowAlert(contactAdapter.getItem(position))
    }

    /**
     * The clone is made before the alert appears, so it exists even if the user cancels. The save
     * item, however, appears only on confirm, through markTeamAsEdited. The self-removal text is
     * used only when the current user is an owner in the clone and removes themselves.
     */
    private fun handleContactRemoveAndShowAlert(contactModel: ContactModel) {
        val currentUserId = SharedPreferenceManager.getSharedInstance().userID
        if (updatedTeamModel == null) {
            updatedTeamModel = teamModel.clone()
        }
        // Every other removal names the contact being removed.
        var alertText: String = if (updatedTeamModel!!.isOwner(currentUserId) &&
            contactModel.userId == currentUserId
        ) {
            // Current user
            getString(
                R.string.teams_removeSelf_alertText
            )
        } else {
            getString(
                R.string.teams_removeParticipant_alertText,
                contactModel.displayName
            )
        }
        contactRemovedAlert =
            DialogUtility.showCancelableActionAlert(
                this,
                "",
                alertText,
                resources.getString(R.string.remove_button),
                true
            ) { _: DialogInterface?, _: Int ->
                markTeamAsEdited()
                // On confirm, the row, the member id and any owner entry for that id are removed.
                // For example, removing 2 from members {1,2,3} with owners {1,2} leaves members
                // {1,3} and owners {1}. The counts and the limit warning are then refreshed.
                contactAdapter.removeContact(contactModel.userId)
                val updatedTeamModel = displayTeamModel
                updatedTeamModel.members.remove(contactModel.userId)
                updatedTeamModel.owners =
                    updatedTeamModel.owners.intersect(updatedTeamModel.members)
                        .toMutableSet()
                setMemberCountView()
                setParticipantsLimitWarningView()
            }
    }

    /**
     * The adapter shows its loading state only when a request was actually raised. The
     * contact-data success or fail handler clears it.
     */
    override fun loadMoreContacts(unknownUserIds: Set<Long>) {
        if (ContactsUtility.raiseGetContactDataInitiatedIfNeeded(
                this, unknownUserIds, null
            )
        ) {
            contactAdapter.setLoading(true)
        }
    }

    /**
     * Toggles the empty-list text for the filtered result; the list itself stays visible.
     */
    override fun onFilterComplete(count: Int) {
        if (contactAdapter.itemCount == 0) {
            binding.noContactsTextView.visibility = View.VISIBLE
        } else {
            binding.noContactsTextView.visibility = View.GONE
        }
    }

    /**
     * Based on the original teamModel. An owner who removes themselves from the owners therefore
     * keeps edit rights until the save goes through.
     */
    private fun canEdit(): Boolean {
        return ((SharedPreferenceManager.getSharedInstance().isFullAdmin
                || teamModel.isOwner(SharedPreferenceManager.getSharedInstance().userID)))
    }

    /**
     * The clone is made once; later calls keep the same clone and its edits.
     */
    private fun markTeamAsEdited() {
        if (updatedTeamModel == null) {
            updatedTeamModel = teamModel.clone()
        }
        updateSaveMenuItemVisibility(true)
    }

    private fun updateColors(palette: Palette) {
        UIViewUtility.colorCollapsingToolbar(this, binding.collapsingToolbarLayout, palette)
    }

    /**
     * Calls can come from text watchers before onCreateOptionsMenu has set saveItem.
     */
    private fun updateSaveMenuItemVisibility(visible: Boolean) {
        // Check for initialization first incase we have not initialized the menu item yet.
        if (::saveItem.isInitialized) {
            saveItem.setVisible(visible)
        }
    }

    /**
     * Returns null when there is no clone and an empty object when nothing differs. Otherwise it
     * returns the changed fields plus a "members" delta, "teamId", and for full admins "orgId".
     */
    private fun getTeamDeltaJsonObject(): JSONObject? {
        if (updatedTeamModel == null) {
            return null
        }

        val teamUpdateData = JSONObject()
        // Names are compared directly. Because onSaveTeam reverts blank names first, an emptied
        // name does not reach this comparison.
        if (teamModel.displayName != updatedTeamModel!!.displayName) {
            teamUpdateData.put("teamName", updatedTeamModel!!.displayName)
        }

        if (teamModel.shortDisplayName != updatedTeamModel!!.shortDisplayName) {
            teamUpdateData.put(
                "teamShortName",
                updatedTeamModel!!.shortDisplayName ?: ""
            )
        }

        if (teamModel.meetingPoint != updatedTeamModel!!.meetingPoint)
        {
            teamUpdateData.put(
                "meetingPoint",
                updatedTeamModel!!.meetingPoint ?: ""
            )
        }

        // The avatar is sent whenever the clone holds one, prefixed to form a PNG data URI.
        if (updatedTeamModel!!.avatarDataUri != null) {
            teamUpdateData.put(
                "avatarDataUri",
                "data:image/png;base64," + updatedTeamModel!!.avatarDataUri
            )
        }
        val originalMemberSet = teamModel.members
        val updatedMemberSet = updatedTeamModel!!.members

        // Member ids present only in the edit. For example, original {1,2,3} and updated {2,3,4}
        // give {4}. An empty updated set gives no additions.
        val addedMemberSet = when {
            updatedMemberSet.isEmpty() -> setOf()
            originalMemberSet.isEmpty() -> updatedMemberSet.toSet()
            else -> {
                updatedMemberSet.subtract(originalMemberSet)
            }
        }

        // Members removed by the edit. If the original set is empty, no "del" entries are
        // produced. For example, original {1,2,3} and updated {2,3,4} give {1}.
        val removedMemberSet = when {
            originalMemberSet.isEmpty() -> setOf()
            else -> {
                originalMemberSet.subtract(updatedMemberSet)
            }
        }

        val originalOwnerSet = teamModel.owners
        val updatedOwnerSet = updatedTeamModel!!.owners

        // Ids that gained the owner role. These come either from newly added members or from kept
        // members who were promoted.
        val addedOwnerSet = when {
            updatedOwnerSet.isEmpty() -> setOf()
            originalOwnerSet.isEmpty() -> updatedOwnerSet.toSet()
            else -> {
                updatedOwnerSet.subtract(originalOwnerSet)
            }
        }

        // Owners who lost the role. If the original owner set is empty, nobody counts as demoted.
        val demotedOwnerSet = when {
            originalOwnerSet.isEmpty() -> setOf()
            else -> {
                originalOwnerSet.subtract(updatedOwnerSet)
            }
        }

        val memberDeltaJson = JSONObject()

        // A new member who is also a new owner is added directly with the owner role. For example,
        // id 4 becomes "4": {"action":"add","role":"owner"}.
        for (addedMemberId in addedMemberSet) {
            val memberObject = JSONObject()
            memberObject.put("action", "add")
            if (addedOwnerSet.contains(addedMemberId)) {
                memberObject.put("role", "owner")
            } else {
                memberObject.put("role", "member")
            }
            // JSON object keys must be strings, so the id is converted by concatenation with "".
            memberDeltaJson.put("" + addedMemberId, memberObject)
        }

        for (removedMemberId in removedMemberSet) {
            val memberObject = JSONObject()
            memberObject.put("action", "del")
            memberDeltaJson.put("" + removedMemberId, memberObject)
        }

        // The kept members are those left after removing the added and removed ids. Only role
        // changes produce "mod" entries. For example, with members {1,2,3} unchanged and owners
        // going from {1} to {2}, the result is 1: mod member and 2: mod owner, with nothing for 3.
        if (originalMemberSet.isNotEmpty()) {
            val modRemainingIdSet =
                originalMemberSet.subtract(addedMemberSet).subtract(removedMemberSet)
            for (modRemainingId in modRemainingIdSet) {
                if (addedOwnerSet.contains(modRemainingId)) {
                    val memberObject = JSONObject()
                    memberObject.put("action", "mod")
                    memberObject.put("role", "owner")
                    memberDeltaJson.put("" + modRemainingId, memberObject)
                } else if (demotedOwnerSet.contains(modRemainingId)) {
                    val memberObject = JSONObject()
                    memberObject.put("action", "mod")
                    memberObject.put("role", "member")
                    memberDeltaJson.put("" + modRemainingId, memberObject)
                }
            }
        }

        if (memberDeltaJson.length() > 0) {
            teamUpdateData.put("members", memberDeltaJson)
        }


        // teamId and orgId are added only when something changed. An unchanged clone therefore
        // still returns length 0, which callers read as no changes.
        if (teamUpdateData.length() > 0) {
            // Add team ID
            teamUpdateData.put("teamId", teamModel.teamId)

            // Get org ID for admins
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            if (sharedPreferenceManager.isFullAdmin) {
                teamUpdateData.put("orgId", sharedPreferenceManager.orgId)
            }
        }
        return teamUpdateData
    }


    /**
     * Dismisses every alert still showing before the window goes away.
     */
    override fun onDestroy() {
        DialogUtility.dismissDialog(this, editMemberAlert)
        DialogUtility.dismissDialog(this, unsavedChangesAlert)
        DialogUtility.dismissDialog(this, contactRemovedAlert)
        DialogUtility.dismissDialog(this, saveTeamAlert)
        super.onDestroy()
    }

    companion object {
        /**
         * Matches runs of characters that are not ASCII letters, digits, underscore or hyphen;
         * getSanitizedMeetingPoint deletes them.
         */
        private val MEETING_POINT_PATTERN = Pattern.compile("[^A-Za-z0-9_-]+")
    }
}
