package com.fenvidor.netsfere.webrtc.securemeet

/**
 * Action executed when entering the [MeetState.VALIDATED] state.
 * This state is entered once the Multi-Factor Authentication is accepted.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class ValidatedEnterAction(private val service: SecureMeetService) : (MeetState.VALIDATED, MeetEvent) -> Unit {

    /**
     * Invoked when the [MeetState.VALIDATED] state is entered.
     * Starts the join meeting activity.
     *
     * @param validatedState The current [MeetState.VALIDATED] state instance.
     * @param it The event that triggered the entry into the state.
     */
    override fun invoke(validatedState: MeetState.VALIDATED, it: MeetEvent) {
        // Runs on every entry into VALIDATED, so reaching this state twice would start the join
        // meeting activity twice.
        service.startJoinMeetingActivity()
    }
}
