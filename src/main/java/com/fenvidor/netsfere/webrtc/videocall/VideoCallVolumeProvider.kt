package com.fenvidor.netsfere.webrtc.videocall

import androidx.media.VolumeProviderCompat

/**
 * A relative volume control with a maximum of 100 and a starting level of 100.
 */
internal class VideoCallVolumeProvider(private val service: VideoCallService)
    : VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE, 100, 100) {
    override fun onAdjustVolume(direction: Int) {
        // Silences the incoming ringer on any volume key press, whatever the direction, before the
        // base handling runs.
        service.handleSilenceIncomingRinger()
        super.onAdjustVolume(direction)
    }
}
