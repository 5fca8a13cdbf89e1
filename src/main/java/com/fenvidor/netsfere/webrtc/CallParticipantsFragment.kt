/*
 * Keeps the list of callable participants and a set of selected user ids; list rows and the
 * select-all checkbox both edit that set, and updateCallButton brings the call button and checkbox
 * in line after each change. placeCall copies the host activity's intent, points it at the chosen
 * service with the outgoing-call action, and finishes the host.
 */
package com.fenvidor.netsfere.webrtc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.databinding.FragmentGroupCallParticipantsBinding
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService
import com.fenvidor.netsfere.webrtc.videocall.VideoCallActivity
import com.fenvidor.netsfere.webrtc.videocall.VideoCallService

/**
 * Lets the caller pick whom a group call rings: the conversation's enabled participants (not
 * the caller), all ticked at first. The call button hands the choice to the call service of the
 * screen it sits in (video call screen: video, otherwise audio) as an outgoing call with the
 * rest of the request it was opened with.
 */
class CallParticipantsFragment : Fragment() {

    /**
     * Nullable and cleared in onDestroyView so the fragment holds no views after they are
     * destroyed; updateCallButton tolerates null.
     */
    private var binding: FragmentGroupCallParticipantsBinding? = null
    private val participants = mutableListOf<ContactModel>()
    /**
     * Insertion order is kept and each id appears once.
     */
    private val selected = linkedSetOf<Long>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGroupCallParticipantsBinding.inflate(inflater, container, false)
        this.binding = binding
        // The host activity's intent is the call request; a missing conversationId reads as 0, and
        // a null conversation leaves the list empty with the call button disabled.
        val request = requireActivity().intent
        val conversation = ConversationDataManager.getSharedInstance()
            .getConversationModel(request.getLongExtra("conversationId", 0))
        // Only ContactModel entries are kept, and the caller's own entry is dropped.
        conversation?.getEnabledParticipants()?.filterIsInstance<ContactModel>()?.filter { !it.isSelf() }?.let {
            participants.addAll(it)
        }
        participants.forEach { selected.add(it.userId) }

        binding.participantsList.layoutManager = LinearLayoutManager(context)
        binding.participantsList.adapter = ParticipantAdapter()
        binding.selectAllCheckbox.isChecked = true
        // On click the checkbox already shows its new state: ticked clears and re-adds every id,
        // unticked leaves the set empty.
        binding.selectAllCheckbox.setOnClickListener {
            selected.clear()
            if (binding.selectAllCheckbox.isChecked) participants.forEach { selected.add(it.userId) }
            binding.participantsList.adapter?.notifyDataSetChanged()
            updateCallButton()
        }
        binding.callFab.setOnClickListener { placeCall(request) }
        updateCallButton()
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun updateCallButton() {
        binding?.callFab?.isEnabled = selected.isNotEmpty()
        // With three participants, unticking one unticks select-all and ticking it again re-ticks
        // it; with no participants 0 equals 0, so the box stays ticked while the call button is
        // disabled.
        binding?.selectAllCheckbox?.isChecked = selected.size == participants.size
    }

    private fun placeCall(request: Intent) {
        val service = if (activity is VideoCallActivity) VideoCallService::class.java else AudioCallService::class.java
        val callIntent = Intent(request).setClass(requireContext(), service)
        callIntent.action = "CALL_OUTGOING"
        // Clears the flags copied from the activity's intent, which were set for launching that
        // activity.
        callIntent.flags = 0
        // A copy, so later changes to selected do not reach the intent being sent.
        callIntent.putExtra("selectedParticipantsId", HashSet(selected))
        SystemUtility.startForegroundService(requireContext(), callIntent)
        requireActivity().finish()
    }

    private inner class ParticipantAdapter : RecyclerView.Adapter<ParticipantAdapter.Row>() {
        inner class Row(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

        override fun getItemCount() = participants.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val participant = participants[position]
            holder.view.text = participant.displayName
            holder.view.isChecked = participant.userId in selected
            holder.view.setOnClickListener {
                // remove returns false when the id was not selected, so a click toggles the id in
                // or out.
                if (!selected.remove(participant.userId)) selected.add(participant.userId)
                holder.view.isChecked = participant.userId in selected
                updateCallButton()
            }
        }
    }
}
