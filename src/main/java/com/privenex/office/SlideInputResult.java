/*
 * Two shared instances stand for the only two outcomes, and callers get them through consumed()
 * and ignored(). The private constructor blocks any other instance, so results may also be
 * compared by identity.
 */
package com.privenex.office;

/**
 * Outcome of one slide show input event: consumed (the show acted on it) or ignored (left to the
 * next handler).
 */
public final class SlideInputResult {

	private static final SlideInputResult CONSUMED = new SlideInputResult(true);
	private static final SlideInputResult IGNORED = new SlideInputResult(false);

	private final boolean consumed;

	private SlideInputResult(boolean consumed) {
		this.consumed = consumed;
	}

	public static SlideInputResult consumed() {
		return CONSUMED;
	}

	public static SlideInputResult ignored() {
		return IGNORED;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
