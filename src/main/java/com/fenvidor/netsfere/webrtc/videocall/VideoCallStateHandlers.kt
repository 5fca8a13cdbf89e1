package com.fenvidor.netsfere.webrtc.videocall

import com.tinder.StateMachine

/**
 * The state definitions that VideoCallService's machine is built from, one per State, each
 * joined to the definition, transition and action classes of that state.
 */
internal typealias VideoCallStateBuilder<S> = StateMachine.GraphBuilder<State, Event, VideoCallService>.StateDefinitionBuilder<S>

// IDLE is configured in two places: IdleStateSetup (DIAL, RECEIVE) and IdleStateDefinition
// (CONNECT, HANGUP, DISCONNECT, ERROR). The machine keeps one definition per state, so both go in.
internal val idleHandler: VideoCallStateBuilder<State.IDLE>.() -> Unit = {
    IdleStateSetup(this)
    IdleStateDefinition(this)
}
internal val dialingHandler = DialingStateSetup
internal val receivingHandler = ReceivingStateDefinition
internal val connectingHandler = ConnectingStateDefinition
internal fun ringingHandler(service: VideoCallService) = VideoCallStateRinging(service)
internal fun connectedHandler(service: VideoCallService) = VideoCallStateConnected(service)
internal fun disconnectingHandler(service: VideoCallService) = VideoCallStateDisconnecting(service)
internal val disconnectedHandler = VideoCallStateDisconnected
internal val busyHandler = VideoCallStateBusy
internal fun errorHandler(service: VideoCallService) = ErrorStateSetup(service)
internal val reconnectingHandler = ReconnectingStateSetup
internal fun transitionListener(service: VideoCallService, builder: StateMachine.GraphBuilder<State, Event, VideoCallService>) =
    StateTransitionLogger(service, builder)

// The RINGING helpers: enter and exit run the ringer, and each event goes to its transition class.
internal fun ringingEnter(service: VideoCallService) = RingingEnterAction(service)
internal fun ringingExit(service: VideoCallService) = RingingExitAction(service)
internal fun VideoCallStateBuilder<State.RINGING>.ringingAccept(event: Event.ACCEPT) =
    RingingAcceptTransition(this)(State.RINGING, event)
internal fun VideoCallStateBuilder<State.RINGING>.ringingDecline(event: Event.DECLINE) =
    RingingDeclineTransition(this)(State.RINGING, event)
internal fun VideoCallStateBuilder<State.RINGING>.ringingHangup(event: Event.HANGUP) =
    RingingHangupTransition(this)(State.RINGING, event)
