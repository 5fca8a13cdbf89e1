/*
 * Runs the timer as a self-rescheduling message chain: setOperationTimer starts or cancels it, and
 * handleMessage runs ITimer and queues the next tick while mTimerOn stays true.
 */
package com.privenex.office.evengine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The engine's operation timer. While the engine has work in progress (it calls OnTimerStart),
 * this handler calls ITimer on the interface every TIMER_INTERVAL_MS on its looper, so the engine
 * advances loading, drawing and searching step by step on that thread; OnTimerStop ends it.
 */
class HandlerTask extends Handler {

	static final int MSG_TIMER = 1;
	static final long TIMER_INTERVAL_MS = 10;

	private final EvCompInterfaceMsg mInterface;
	private boolean mTimerOn = false;

	public HandlerTask(EvCompInterfaceMsg oInterface, Looper looper) {
		super(looper);
		mInterface = oInterface;
	}

	/**
	 * Starting twice keeps a single tick chain; stopping drops the pending tick.
	 */
	public void setOperationTimer(boolean bStart) {
		mTimerOn = bStart;
		// Removing queued ticks first means that starting twice in a row still leaves a single
		// MSG_TIMER in the queue, not two competing chains.
		removeMessages(MSG_TIMER);
		if (bStart)
			sendEmptyMessage(MSG_TIMER);
	}

	@Override
	public void handleMessage(Message msg) {
		// A tick that arrives after a stop, or a message with any other code, is ignored here.
		if (msg.what != MSG_TIMER || !mTimerOn)
			return;
		mInterface.ITimer();
		// ITimer may have stopped the timer (OnTimerStop) or restarted it; only a running timer
		// with no tick queued schedules the next one.
		if (mTimerOn && !hasMessages(MSG_TIMER))
			sendEmptyMessageDelayed(MSG_TIMER, TIMER_INTERVAL_MS);
	}
}
