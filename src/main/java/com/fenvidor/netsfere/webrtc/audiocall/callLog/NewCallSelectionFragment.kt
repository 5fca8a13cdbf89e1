/*
 * Shows the audio and video choice for a new call. Each choice's button and text label call
 * startNewCall with "audioCall" or "videoCall". That method records the choice on the host
 * activity's intent and asks NewCallActivity to swap in the call fragment. The binding is created
 * in onCreateView, and the listeners are attached in onViewCreated, which runs after it.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.FragmentNewCallSelectonLayoutBinding
import com.fenvidor.netsfere.view.NSBaseFragment

class NewCallSelectionFragment : NSBaseFragment() {
    private lateinit var binding: FragmentNewCallSelectonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTitle(R.string.shortcut_label_new_call)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without the container, so the root view is returned unattached and the fragment
        // manager adds it to the frame.
        binding = FragmentNewCallSelectonLayoutBinding.inflate(
            getLayoutInflater()
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.audioFab.setOnClickListener { startNewCall("audioCall") }
        binding.audioTextView.setOnClickListener { startNewCall("audioCall") }
        binding.videoFab.setOnClickListener { startNewCall("videoCall") }
        binding.videoTextView.setOnClickListener { startNewCall("videoCall") }
    }

    private fun startNewCall(callType: String) {
        var hostActivity = getActivity()
        // Ignores the tap when there is no host or it is finishing or destroyed, such as a click
        // that arrives while the activity is closing. The cast below throws ClassCastException if
        // the fragment is hosted by any activity other than NewCallActivity.
        if(hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            // The choice goes on the intent because loadCallFragment copies intent.extras into the
            // new fragment's arguments. The extra also stays on the activity's intent afterwards.
            hostActivity.intent.putExtra("callType",callType)
            (hostActivity as NewCallActivity).loadCallFragment()
        }
    }

}
