/*
 * Lets a conversation owner pick another participant to become owner, either as a plain ownership
 * change or as part of leaving; in leave mode it also offers to destroy the conversation. onCreate
 * reads the conversation id and reason from the launch intent, loads the conversation and its
 * participants from the shared data managers, then builds a single-choice list and buttons whose
 * texts depend on the reason. Each action is confirmed in a dialog, then raised as a request on a
 * clone of the model while a progress dialog shows. Results arrive through update, which handles
 * them on the UI thread. The checked list position is saved and restored when the activity is
 * recreated.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.adapter.TransferOwnershipListAdapter
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.databinding.ActivityTransferOwnershipBinding
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.observer.ConversationsUpdated
import com.fenvidor.netsfere.observer.DestroyConversationRequest
import com.fenvidor.netsfere.observer.DestroyConversationRequestSucceeded
import com.fenvidor.netsfere.observer.ErrorOccurredObserver
import com.fenvidor.netsfere.observer.LeaveFromConversationRequest
import com.fenvidor.netsfere.observer.LeaveFromConversationRequestSucceeded
import com.fenvidor.netsfere.observer.TransferOwnershipRequest
import com.fenvidor.netsfere.observer.TransferOwnershipRequestSucceeded
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.DialogUtility
import java.util.Observable

class TransferOwnershipFragmentActivity : NSHomeUpActivity(),
    AdapterView.OnItemClickListener {
    /**
     * Picks the screen title, dialog texts and which request is raised; it travels through the
     * intent as a Serializable extra, which Kotlin enums are.
     */
    private enum class TransferReason {
        Leave, ChangeOwner
    }

    private lateinit var binding: ActivityTransferOwnershipBinding
    private lateinit var conversationModel: ConversationModel
    private lateinit var transferReason: TransferReason
    private var transferOwnershipListAdapter: TransferOwnershipListAdapter? = null
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferOwnershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields 0L.
        val conversationId = intent.getLongExtra(CONVERSATION_ID_KEY, 0L)
        // The start helpers store the reason as the enum itself, so it is cast straight back here.
        transferReason = intent.getSerializableExtra(REASON_KEY) as TransferReason
        conversationModel = ConversationDataManager.getSharedInstance()
            .getConversationModel(conversationId)
        // Participants are loaded separately and must be attached before setParticipantsListView
        // hands them to the adapter.
        conversationModel.setParticipants(
            ParticipantDataManager.getSharedInstance()
                .getParticipants(conversationId, false)
        )
        setParticipantsListView(savedInstanceState)
        setButtonsViews()
    }

    private fun setParticipantsListView(savedInstanceState: Bundle?) {
        binding.participantsList.onItemClickListener = this
        binding.participantsList.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        transferOwnershipListAdapter = TransferOwnershipListAdapter(
            this,
            conversationModel.participants
        )
        binding.participantsList.adapter = transferOwnershipListAdapter
        // Defaults to the first row so a participant is checked before the button is pressed;
        // after recreation the index written by onSaveInstanceState is used instead.
        var selectedIndex = 0
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SELECTED_PARTICIPANT_KEY)) {
                selectedIndex = savedInstanceState.getInt(SELECTED_PARTICIPANT_KEY)
            }
        }
        transferOwnershipListAdapter!!.setChecked(selectedIndex)
    }

    private fun setButtonsViews() {
        // Shows or hides the destroy section before the main button is configured; it is visible
        // only in Leave mode.
        setDestroyConversationSection()
        var title: String? = null
        var message: String? = null
        var buttonTitle: String? = null
        // Any reason other than Leave uses the change-owner texts.
        when (transferReason) {
            TransferReason.Leave -> {
                title = getString(R.string.conversation_leaveConversation_screenTitle)
                message = getString(R.string.conversation_leaveConvo_alertTitle)
                buttonTitle = getString(R.string.leave_button)
            }
            else -> {
                title = getString(R.string.conversation_transferOwnership_screenTitle)
                message = getString(R.string.conversation_changeOwner_alertTitle)
                buttonTitle = getString(R.string.conversation_changeOwner_button)
            }
        }

        // The new owner's name is looked up when the button is clicked, so it follows the
        // participant checked at that moment.
        binding.transferOwnershipButton.setOnClickListener { view: View? ->
            val newOwnerName = ContactsUtility.getContactDisplayName(
                transferOwnershipListAdapter!!.checkedParticipantUserId
            )
            var alertText: String? = null
            when (transferReason) {
                TransferReason.Leave -> alertText = getString(
                    R.string.conversation_leaveConvoAsOwner_alertText,
                    conversationModel.resolvedConversationTitle, newOwnerName
                )
                else -> alertText = getString(
                    R.string.conversation_changeOwner_alertText,
                    conversationModel.resolvedConversationTitle, newOwnerName
                )
            }
            // The dialog is kept in alertDialog so onDestroy can dismiss it; confirming runs
            // leaveConversation or changeOwnerOfConversation for the current reason.
            alertDialog = DialogUtility.showCancelableActionAlert(
                this,
                message,
                alertText,
                buttonTitle,
                false
            ) { dialogInterface: DialogInterface?, i: Int ->
                when (transferReason) {
                    TransferReason.Leave -> leaveConversation()
                    else -> changeOwnerOfConversation()
                }
            }
        }
        setActionBarTitle(title)
        binding.transferOwnershipButton.text = buttonTitle
    }

    /**
     * Leave mode shows a destroy option with its own confirmation; change-owner mode hides it.
     */
    private fun setDestroyConversationSection() {
        when (transferReason) {
            TransferReason.Leave -> {
                binding.destroyConversationGroup.visibility = View.VISIBLE
                binding.destroyConversationButton.setOnClickListener { view: View? ->
                    val message = getString(R.string.conversation_destroyConvo_alertTitle)
                    val alertText = getString(
                        R.string.conversation_destroyConvo_alertText,
                        conversationModel.resolvedConversationTitle
                    )
                    val buttonTitle = getString(R.string.conversation_destroyConvo_button)
                    alertDialog = DialogUtility.showCancelableActionAlert(
                        this, message, alertText, buttonTitle, true
                    ) { dialogInterface: DialogInterface?, i: Int -> destroyConversation() }
                }
            }
            else -> {
                binding.destroyConversationGroup.visibility = View.GONE
            }
        }
    }

    private fun destroyConversation() {
        // If AppUtility reports no network, no request is raised and no progress dialog appears.
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        try {
            // The request is built from a clone, not the activity's own model, so
            // conversationModel keeps its fields until onConversationsUpdated replaces it.
            val conversation = conversationModel.clone() as ConversationModel
            DestroyConversationRequest.raiseWithConversation(this, conversation)
            // The progress dialog stays up until onConversationsUpdated or onErrorOccurredObserver
            // hides it; the success handlers do not hide it.
            showProgressDialog(null, false)
        } catch (exception: CloneNotSupportedException) {
            exception.printStackTrace()
        }
    }

    private fun leaveConversation() {
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        try {
            val conversation = conversationModel.clone() as ConversationModel
            // The clone carries the checked participant as the new owner, so the leave request
            // names who takes over.
            conversation.ownerId = transferOwnershipListAdapter!!.checkedParticipantUserId
            LeaveFromConversationRequest.raiseWithConversation(this, conversation)
            showProgressDialog(null, false)
        } catch (exception: CloneNotSupportedException) {
            exception.printStackTrace()
        }
    }

    private fun changeOwnerOfConversation() {
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        try {
            val conversation = conversationModel.clone() as ConversationModel
            // As in leaveConversation, the checked participant becomes ownerId on the clone only.
            conversation.ownerId = transferOwnershipListAdapter!!.checkedParticipantUserId
            TransferOwnershipRequest.raiseWithConversation(this, conversation)
            showProgressDialog(null, false)
        } catch (exception: CloneNotSupportedException) {
            exception.printStackTrace()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // List positions count header views, so they are subtracted to get the adapter index; with
        // one header, tapping position 3 checks participant 2.
        val selection = position - binding.participantsList.headerViewsCount
        transferOwnershipListAdapter!!.setChecked(selection)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the adapter's checked index, which setParticipantsListView reads back under the
        // same key.
        outState.putInt(SELECTED_PARTICIPANT_KEY, transferOwnershipListAdapter!!.checkedPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * Notifications may come from any thread, so all handling is posted to the UI thread;
     * observables of other types are ignored.
     */
    override fun update(observable: Observable, `object`: Any) {
        runOnUiThread {
            if (observable is ConversationsUpdated) {
                onConversationsUpdated()
            } else if (observable is LeaveFromConversationRequestSucceeded) {
                onLeaveFromConversationRequestSucceeded()
            } else if (observable is TransferOwnershipRequestSucceeded) {
                onTransferOwnershipRequestSucceeded()
            } else if (observable is DestroyConversationRequestSucceeded) {
                onDestroyConversationRequestSucceeded()
            } else if (observable is ErrorOccurredObserver) {
                onErrorOccurredObserver()
            }
        }
    }

    private fun onConversationsUpdated() {
        // Re-reads the conversation by the current id, because the shared manager holds the latest
        // state after a request completes.
        val conversationModel = ConversationDataManager.getSharedInstance()
            .getConversationModel(this.conversationModel.conversationId)
        hideProgressDialog()
        // When the manager no longer has this conversation, the screen closes.
        if (conversationModel == null) {
            finish()
        } else {
            conversationModel.setParticipants(
                ParticipantDataManager.getSharedInstance()
                    .getParticipants(conversationModel.conversationId, false)
            )
            this.conversationModel = conversationModel
            // If the user no longer owns the conversation, for example after a transfer went
            // through, the screen closes; finish does not return early, so the adapter below is
            // still refreshed.
            if (!conversationModel.isMine) {
                finish()
            }
            transferOwnershipListAdapter!!.updateParticipantsList(conversationModel.participants)
        }
    }

    private fun onLeaveFromConversationRequestSucceeded() {
        // Only shows the success message; the progress dialog is cleared by
        // onConversationsUpdated.
        DialogUtility.showInfoMessage(this, R.string.conversation_leaveConvoSuccessful_alertText, true)
    }

    private fun onTransferOwnershipRequestSucceeded() {
        DialogUtility.showInfoMessage(this, R.string.conversation_changeOwnerSuccessful_alertText, true)
    }

    private fun onDestroyConversationRequestSucceeded() {
        DialogUtility.showInfoMessage(
            this,
            R.string.conversation_destroyConvoSuccessful_alertText,
            true
        )
    }

    private fun onErrorOccurredObserver() {
        hideProgressDialog()
        // The leave-failed text is shown for every error event, whichever of the three requests
        // was raised.
        DialogUtility.showInfoMessage(this, R.string.conversation_leaveConvoFailed_toastToast)
    }

    /**
     * Subscribes to the five events handled in update; deleteObservers removes exactly the same
     * set.
     */
    override fun addObservers() {
        ConversationsUpdated.addObserver(this)
        LeaveFromConversationRequestSucceeded.addObserver(this)
        TransferOwnershipRequestSucceeded.addObserver(this)
        DestroyConversationRequestSucceeded.addObserver(this)
        ErrorOccurredObserver.addObserver(this)
    }

    override fun deleteObservers() {
        ConversationsUpdated.deleteObserver(this)
        LeaveFromConversationRequestSucceeded.deleteObserver(this)
        TransferOwnershipRequestSucceeded.deleteObserver(this)
        DestroyConversationRequestSucceeded.deleteObserver(this)
        ErrorOccurredObserver.deleteObserver(this)
    }

    override fun onDestroy() {
        // Both the progress dialog and any open confirmation dialog are dismissed before the
        // activity is torn down.
        hideProgressDialog()
        DialogUtility.dismissDialog(this, alertDialog)
        super.onDestroy()
    }

    companion object {
        private const val CONVERSATION_ID_KEY = "ConversationId"
        private const val REASON_KEY = "reasonKey"
        private const val SELECTED_PARTICIPANT_KEY = "checkedKey"
        /**
         * Public entry points; each builds the intent with the reason that onCreate reads back to
         * choose its mode.
         */
        fun startAsChangeConversationOwner(context: Context, conversationId: Long) {
            val intent = getStartIntent(context, conversationId, TransferReason.ChangeOwner)
            context.startActivity(intent)
        }

        fun startAsLeaveConversation(context: Context, conversationId: Long) {
            val intent = getStartIntent(context, conversationId, TransferReason.Leave)
            context.startActivity(intent)
        }

        private fun getStartIntent(
            context: Context,
            conversationId: Long,
            reason: TransferReason
        ): Intent {
            // Carries the conversation id and the reason enum under the private keys that onCreate
            // reads.
            val intent =
                Intent(
                    context,
                    TransferOwnershipFragmentActivity::class.java
                )
            intent.putExtra(CONVERSATION_ID_KEY, conversationId)
            intent.putExtra(REASON_KEY, reason)
            return intent
        }
    }
}
