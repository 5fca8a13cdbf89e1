package com.fenvidor.netsfere.webrtc.securemeet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.JoinMeetingAuthenticationBinding
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.SystemUtility
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The security-code step of joining a secure meeting: tells the guest where the code was sent,
 * takes the code and has the service verify it, or asks for a new one. A wrong or expired code
 * comes back as the model's error and is shown on the field.
 */
class JoinMeetingMFAFragment : Fragment() {

    private var binding: JoinMeetingAuthenticationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = JoinMeetingAuthenticationBinding.inflate(inflater, container, false)
        this.binding = binding
        val mobileNumber = arguments?.getString("mobileNumber") ?: ""
        val countryCode = arguments?.getString("countryCode") ?: ""
        binding.mfaTextView.text = getString(R.string.mfa_smsCheck_text, "$countryCode $mobileNumber".trim())
        binding.buttonVerify.setOnClickListener { verify() }
        binding.resendButton.setOnClickListener {
            binding.securityCodeTextLayout.error = null
            postToService(Intent(requireContext(), SecureMeetService::class.java).setAction("resendSecurityCode"))
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        EventBusHelper.unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun verify() {
        val binding = binding ?: return
        val code = binding.securityCodeEdit.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            binding.securityCodeTextLayout.error = getString(R.string.mfa_provideCorrectCode_text)
            return
        }
        binding.securityCodeTextLayout.error = null
        binding.buttonVerify.isEnabled = false
        postToService(Intent(requireContext(), SecureMeetService::class.java)
            .setAction("verifySecurityCode").putExtra("securityCode", code))
    }

    private fun postToService(intent: Intent) {
        SystemUtility.startForegroundService(requireContext(), intent)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(secureMeetModel: SecureMeetModel) {
        val binding = binding ?: return
        if (secureMeetModel.meetState == MeetState.ERROR) {
            binding.buttonVerify.isEnabled = true
            binding.securityCodeTextLayout.error = getString(
                if (secureMeetModel.errorCode == SecureMeetModel.ErrorCode.INVALID_SECURITY_CODE)
                    R.string.mfa_incorrect_inputError else R.string.mfa_codeRequestFailed_text)
        }
    }
}
