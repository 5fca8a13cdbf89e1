/*
 * Shows viewers, their count, a network status line and a mute marker in views of a binding that
 * exists only between onCreateView and onDestroyView. The viewer adapter is created with the
 * fragment, so add and remove calls reach it even while no view exists. Every method that writes
 * to the binding checks it first and drops the update when it is null. The count shown is always
 * the number the caller passes in, never the adapter's size.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvidor.netsfere.databinding.FragmentLiveMessageBinding;

import java.util.List;

/**
 * The audience side of the live screen: the viewer list with its count, the network status line
 * and the presenter's microphone state. NetSfereLiveActivity feeds it from the live service's
 * broadcasts.
 */
public class LiveMessageFragment extends Fragment {
    private FragmentLiveMessageBinding binding;
    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onCreateView,
     * so the viewers it already holds show again when the view is rebuilt.
     */
    private final LiveViewerListAdapter viewerListAdapter = new LiveViewerListAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLiveMessageBinding.inflate(inflater, container, false);
        binding.dragView.viewerList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.dragView.viewerList.setAdapter(viewerListAdapter);
        return binding.getRoot();
    }

    /**
     * Adds each participant in list order, then shows participantCount as given; an empty list
     * only updates the count.
     */
    public void addParticipantsInfo(List<ParticipantInfo> participants, int participantCount) {
        for (ParticipantInfo participant : participants) {
            viewerListAdapter.addViewerToList(participant);
        }
        setUserCount(participantCount);
    }

    /** A session update either adds a viewer or, when its action is "leave", removes one. */
    public void addParticipantInfo(ParticipantInfo participantInfo, int participantCount) {
        // A null update adds and removes nothing but still refreshes the count.
        if (participantInfo != null) {
            if ("leave".equalsIgnoreCase(participantInfo.getAction())) {
                viewerListAdapter.removeViewerFromList(participantInfo);
            } else {
                viewerListAdapter.addViewerToList(participantInfo);
            }
        }
        setUserCount(participantCount);
    }

    public void setNetworkStatus(String networkStatusMessage) {
        if (binding == null) {
            return;
        }
        binding.networkStatusText.setText(networkStatusMessage);
        // Null or empty text hides the line, so clearing the status also frees its space.
        binding.networkStatusText.setVisibility(TextUtils.isEmpty(networkStatusMessage) ? View.GONE : View.VISIBLE);
    }

    /** The mute marker shows only while the presenter's microphone is off. */
    public void showMicrophoneMuteStatus(boolean unmuted) {
        if (binding == null) {
            return;
        }
        binding.muteIconText.setVisibility(unmuted ? View.GONE : View.VISIBLE);
    }

    private void setUserCount(int participantCount) {
        if (binding != null) {
            binding.userCountButton.setText(String.valueOf(participantCount));
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so that later updates become no-ops instead of
        // writing to a detached view.
        binding = null;
        super.onDestroyView();
    }
}
