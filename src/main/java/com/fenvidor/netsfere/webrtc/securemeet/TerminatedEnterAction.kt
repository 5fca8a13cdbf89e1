package com.fenvidor.netsfere.webrtc.securemeet

/**
 * Action executed when entering the [MeetState.TERMINATED] state.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class TerminatedEnterAction(private val service: SecureMeetService) : (MeetState.TERMINATED, MeetEvent) -> Unit {

    /**
     * Invoked when the [MeetState.TERMINATED] state is entered.
     * Disconnects the service.
     *
     * @param terminatedState The current [MeetState.TERMINATED] state instance.
     * @param it The event that triggered the entry into the state.
     */
    override fun invoke(terminatedState: MeetState.TERMINATED, it: MeetEvent) {
        // Every path that ends a meeting reaches this state, so this is the single place where the
        // service is disconnected.
        service.disconnect()
    }
}
