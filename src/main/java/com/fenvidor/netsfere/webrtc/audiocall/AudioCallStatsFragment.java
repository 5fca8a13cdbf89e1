/*
 * Registers for stats only between onStart and onStop and writes each model it receives into the
 * five text views of its binding. The subscription is sticky, so on each start the most recently
 * posted model arrives at once and the view is filled before the next update.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.databinding.FragmentCallStatsBinding;
import com.fenvidor.netsfere.utility.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The call debug view laid over an audio call: it shows each CallStatsModel the call service
 * posts.
 */
public class AudioCallStatsFragment extends Fragment {
    private FragmentCallStatsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCallStatsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.INSTANCE.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.INSTANCE.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding drops the views. The handler below checks for null, so a model
        // delivered while no view exists changes nothing.
        binding = null;
        super.onDestroyView();
    }

    /**
     * MAIN mode delivers on the UI thread, where these text views must be set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallStatsModel stats) {
        if (binding == null) {
            return;
        }
        binding.callState.setText(stats.getCallState());
        binding.socketStatus.setText(stats.getSocketConnection());
        // The ping flag is shown as one of two fixed words.
        binding.pingStatus.setText(stats.isPingReceived() ? "ping" : "no ping");
        binding.iceState.setText(stats.getIceConnectionState());
        // Bandwidth is printed as a plain number with a Kbps suffix, such as 320 Kbps.
        binding.bandwidth.setText(stats.getBandwidth() + " Kbps");
    }
}
