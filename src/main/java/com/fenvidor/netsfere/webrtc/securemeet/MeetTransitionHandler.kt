/*
 * Listens to every state machine transition: a valid one writes its target state into the
 * service's model, sends the model unless that state is IDLE, and is logged.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import com.tinder.StateMachine

class MeetTransitionHandler(
    private val service: SecureMeetService,
    private val create: StateMachine.GraphBuilder<MeetState, MeetEvent, SecureMeetService>
) : (StateMachine.Transition<MeetState, MeetEvent, SecureMeetService>) -> Unit {
    override fun invoke(t: StateMachine.Transition<MeetState, MeetEvent, SecureMeetService>) {
        // Invalid transitions, where no handler matched the event, are dropped without any model
        // update or log line.
        val valid = t as? StateMachine.Transition.Valid ?: return

        if (service.secureMeetModel != null) {
            service.secureMeetModel?.meetState = valid.toState as MeetState
            if (service.secureMeetModel?.meetState != MeetState.IDLE) {
                service.sendMessage(service.secureMeetModel)
            }
        }


        NetsfereLog.d(create.TAG, "Transiting from state = ${valid.fromState} to state = ${valid.toState}", false)
    }

}
