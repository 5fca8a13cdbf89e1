package com.fenvidor.netsfere.webrtc.securemeet

/**
 * Action executed when entering the [MeetState.MFA] (Multi-Factor Authentication) state.
 *
 * @param service The [SecureMeetService] instance used for actions.
 */
internal class MfaEnterAction(private val service: SecureMeetService) : (MeetState.MFA, MeetEvent) -> Unit{

    /**
     * Invoked when the [MeetState.MFA] state is entered.
     * Sends the security code.
     *
     * @param mfaState The current [MeetState.MFA] state instance.
     * @param it The event that triggered the entry into the MFA state.
     */
    override fun invoke(mfaState: MeetState.MFA, it: MeetEvent) {
        // Runs on every entry into MFA, so re-entering the state sends the security code again
        // rather than reusing a previous one.
        service.sendSecurityCode()
    }
}
