/*
 * Each button does one of three things: posts an action through LiveUtility, changes the device's
 * audio route directly, or posts a sticky scaling value on the event bus. The fragment keeps only
 * the mute flag and the scaling type. Both start from fixed defaults, not from the live session.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.databinding.FragmentLiveControlBinding;
import com.fenvidor.netsfere.utility.EventBusHelper;

import org.webrtc.RendererCommon;

/**
 * The live screen's buttons: stop the event, mute the microphone (presenter), route audio to the
 * speaker and switch the video between fill and fit.
 */
public class LiveControlFragment extends Fragment {
    private FragmentLiveControlBinding binding;
    /**
     * Starts false and flips on each tap; it is never read from the session, so it reflects only
     * this fragment's taps.
     */
    private boolean microphoneMuted;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLiveControlBinding.inflate(inflater, container, false);
        // With no arguments, or no flag, the user is treated as a viewer and the mute button is
        // hidden.
        boolean isPresenter = getArguments() != null && getArguments().getBoolean("isPresenter", false);
        binding.muteButton.setVisibility(isPresenter ? View.VISIBLE : View.GONE);
        // The peer connection client has no camera switch, so the button stays hidden.
        binding.cameraSwitchButton.setVisibility(View.GONE);
        binding.stopButton.setOnClickListener(v -> LiveUtility.postAction(getContext(), "STOP_LIVE", "disconnectReason", "stopped"));
        binding.muteButton.setOnClickListener(v -> {
            microphoneMuted = !microphoneMuted;
            // The button's selected state shows muted, and the new value picks which action is
            // posted.
            binding.muteButton.setSelected(microphoneMuted);
            LiveUtility.postAction(getContext(), microphoneMuted ? "MUTE_MICROPHONE" : "UNMUTE_MICROPHONE");
        });
        binding.speakerButton.setOnClickListener(v -> {
            AudioManager audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
            // Reads the route back from AudioManager rather than using the value just set, so the
            // button shows the state the system holds.
            binding.speakerButton.setSelected(audioManager.isSpeakerphoneOn());
        });
        binding.zoomButton.setOnClickListener(v -> {
            // NetSfereLiveActivity applies the scaling it receives as a sticky event.
            scalingType = scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    ? RendererCommon.ScalingType.SCALE_ASPECT_FIT : RendererCommon.ScalingType.SCALE_ASPECT_FILL;
            binding.zoomButton.setSelected(scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            // Posting sticky means a subscriber that registers after the tap still receives the
            // last scaling.
            EventBusHelper.INSTANCE.postSticky(scalingType);
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the views be collected once the fragment's view is destroyed.
        binding = null;
        super.onDestroyView();
    }
}
