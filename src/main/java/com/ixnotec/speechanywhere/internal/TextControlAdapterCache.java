/*
 * Buffers text-control operations while a target adapter is detached, then replays them onto the
 * target once it is attached again. onAdapterDetached takes a snapshot of focus, selection and
 * full text, and keeps a separate working copy of it. While detached, the getters answer from the
 * working copy; SetText, Undo and Redo are queued in call order, and SetText also edits the copy.
 * onAdapterAttached replays the queue and then clears the session. The working copy, snapshot and
 * queue are null outside a session, so the cached methods need a prior onAdapterDetached.
 */
package com.ixnotec.speechanywhere.internal;

import com.ixnotec.speechanywhere.internal.core.TextControlAdapter.Selection;

import java.util.ArrayList;
import java.util.Collections;

public class TextControlAdapterCache {
	private final CacheableTextControlAdapter _target;
	/**
	 * Working copy that the cached setters change; null means no detached session is open.
	 */
	private State _actualState;
	/**
	 * Snapshot of the target at detach time; restoreState compares it with the live target to
	 * decide whether the queued offsets still apply.
	 */
	private State _savedState;

	/**
	 * Every SetText, Undo and Redo made while detached, in call order.
	 */
	private ArrayList<Operation> _cachedSetTextOperations;

	// ########## Construction ########################################

	protected TextControlAdapterCache(CacheableTextControlAdapter target) {
		_target = target;
		_actualState = null;
		_savedState = null;
		// This only logs; nothing is captured here, so the cache stays sessionless until
		// onAdapterDetached.
		if (!target.IsAttached()) {
			Logger.e(LOGTAG, toString()
					+ ": constructor: target not in attached state.");
		}
	}

	public String toString() {
		return "Cache[" + _target.GetGuid() + "] ";
	}

	// ########## Events ##############################################

	protected void onAdapterAttached() {
		// With no session open, restoring would dereference a null snapshot and queue.
		if (_actualState == null) {
			Logger.w(LOGTAG, toString()
					+ ": onAdapterAttached() called in already attached state -> no-op");
		} else {
			restoreState();
		}
	}

	protected void onAdapterDetached() {
		// A non-null working copy means a session is already open, and saving again would discard
		// the queued operations.
		if (_actualState != null) {
			Logger.w(LOGTAG, toString()
					+ ": onAdapterDetached() called in already detached state -> no-op");
		} else {
			saveState();
		}
	}

	private void saveState() {
		Logger.t(LOGTAG, toString() + ": saveState()");
		_savedState = new State(_target.IsFocused(), _target.GetSelection(),
				_target.GetText(0, -1));
		// This copies the snapshot, with a new Selection object, so that edits to the working copy
		// never reach the snapshot used for comparison.
		_actualState = new State(_savedState);
		_cachedSetTextOperations = new ArrayList<Operation>();
		Logger.t(LOGTAG, toString()
				+ ": state has been saved, it is: " + _savedState.toString());
	}

	private void restoreState() {
		Logger.t(LOGTAG, toString() + ": restoreState: "
				+ _cachedSetTextOperations.size()
				+ " SetText operations cached.");

		boolean focused = _target.IsFocused();
		// Focus is only logged here and is never applied to the target during restore.
		if (_actualState.focused && (focused != _savedState.focused)) {
			Logger.t(
					LOGTAG,
					toString()
							+ ": restoreState: current focus (" + focused
							+ ") doesn't match saved state ("
							+ _savedState.focused + ") -> NOT SETTING focus");
		}

		String text = _target.GetText(0, -1);
		Selection selection = _target.GetSelection();

		// Unchanged text means the queued offsets still line up, so operations are replayed
		// verbatim, including undo and redo.
		if (text.equals(_savedState.text)) {
			// apply all SetText() operations
			for (Operation operation : _cachedSetTextOperations) {
				if (operation instanceof SetTextOperation) {
					SetTextOperation op = (SetTextOperation) operation;
					_target.SetText(op.start, op.length, op.newText);
				}
				else if (operation instanceof UndoOperation) {
					_target.Undo();
				}
				else if (operation instanceof RedoOperation) {
					_target.Redo();
				}
			}

			// set selection
			if (selection.equals(_savedState.selection)) {
				// The cached selection is applied only when the user has not moved the target's
				// selection since detach.
				_target.SetSelection(_actualState.selection.start,
						_actualState.selection.length);
			} else {
				// if current selection doesn't match the saved state, do not
				// force our
				// selection
				Logger.w(LOGTAG, toString()
						+ ": restoreState: current selection " + selection
						+ " doesn't match saved state " + _savedState.selection
						+ " -> NOT applying cached selection");
			}

		} else // the saved text is not present in the current textcontrol
		{
			Logger.w(LOGTAG, toString()
					+ ": restoreState: current text differs from saved state. "+
					"Current=["+text+"], saved=["+_savedState.text+"]. "+
					"Applying all pending SetText operations ("+
					_cachedSetTextOperations.size()+") at the current cursor position, in reverse order, and discarding undo/redo operations.");

			// Each text is inserted at the same point, so reversing keeps the original order:
			// queued "a" then "b" gives "b", then "a" before it, which is "ab".
			Collections.reverse(_cachedSetTextOperations);
			for (Operation operation : _cachedSetTextOperations) {
				if (operation instanceof SetTextOperation) {
					SetTextOperation op = (SetTextOperation) operation;
					// Inserts at the end of the live selection and replaces nothing; each
					// operation's own start and length are ignored.
					_target.SetText(
									selection.start + selection.length, 0,
									op.newText);
				}
			}
			// Puts back the target's own selection, so the cached selection is dropped in this
			// case.
			_target.SetSelection(selection.start, selection.length);
		}

		// Ends the session; until the next detach, the cached accessors would hit null fields.
		_actualState = null;
		_savedState = null;
		_cachedSetTextOperations = null;
	}

	// ########## Cached text control operations #######################

	public void SetFocus() {
		Logger.t(LOGTAG, toString() + ": SetFocused()");
		// Only the cached flag changes; the target's focus is not touched, even on restore.
		_actualState.focused = true;
	}

	public boolean IsFocused() {
		Logger.t(LOGTAG, toString()
				+ ": IsFocused(): returning cached state " + _actualState.focused);
		return _actualState.focused;
	}

	public Selection GetSelection() {
		Logger.t(LOGTAG, toString()
				+ ": GetSelection(): returning cached state "
				+ _actualState.selection.toString());
		return _actualState.selection;
	}

	public void SetSelection(int start, int length) {
		Logger.t(LOGTAG, toString() + ": SetSelection(start=" + start
				+ ", length=" + length + ")");
		_actualState.selection = new Selection(start, length);
	}

	public String GetText(int start, int length) {
		Logger.t(LOGTAG, toString() + ": GetText(start=" + start
				+ ", length=" + length + "): returning cached state "
				+_actualState.text
					);
		// start and length are ignored, and the whole cached text is returned.
		return _actualState.text;
	}

	public void SetText(int start, int length, String newText) {
		Logger.t(LOGTAG, toString() + ": SetText(start=" + start
				+ ", length=" + length + ", text.length=" + newText.length()
				+ ")");

		// The original arguments are queued, not the clamped length that PerformSetText may use on
		// the copy.
		_cachedSetTextOperations.add(new SetTextOperation(start, length,
				newText));
		_actualState.PerformSetText(start, length, newText);
	}

	public void Undo() {
		Logger.t(LOGTAG, toString() + ": Undo()");
		// The undo is only queued; the cached text stays as it is, so GetText does not reflect it.
		_cachedSetTextOperations.add(new UndoOperation());
	}

	public void Redo() {
		Logger.t(LOGTAG, toString() + ": Redo()");
		_cachedSetTextOperations.add(new RedoOperation());
	}

	// ########## Helper classes ######################################

	private static class State {
		public boolean focused;
		public Selection selection;
		public String text;

		public State(boolean focused, Selection selection, String text) {
			this.focused = focused;
			this.selection = selection;
			this.text = text;
		}

		/**
		 * The Selection is copied because its start is changed in place; the immutable text string
		 * can be shared.
		 */
		public State(State other) {
			this.focused = other.focused;
			this.selection = new Selection(other.selection.start,
					other.selection.length);
			this.text = other.text;
		}

		public String toString() {
			return "State(focused=" + focused + ", selection=" + selection
					+ ", text is " + text.length() + " character long)";
		}

		public void PerformSetText(int start, int length, String newText) {
			Logger.t(LOGTAG, toString() + "PerformSetText: start="+start+", length="+length+", newText.length="+newText.length());

			// The length is clamped to the text end: for "hello", start 3 and length 4 become
			// length 2, giving "hel" plus newText.
			if (start <= text.length()) {
				if (start + length > text.length()) {
					length = text.length() - start;  //adjust length so that start+length won't go past the end of the text
					Logger.w(LOGTAG, toString() + "PerformSetText start+length > text.length(). length reduced to " + length);
				}
				try {
					String leftPart = text.substring(0, start);
					String rightPart = text.substring(start+length, text.length());
					text = leftPart+newText+rightPart;
					Logger.t(LOGTAG, "PerformSetText: ["+leftPart+"] + ["+newText+"] + ["+rightPart+"] = ["+text+"]");
				} catch (Exception e) {
					Logger.e(LOGTAG, toString() + "PerformSetText: something went wrong with the substring() calls: "
							+ e.toString() + ". TEXT WAS NOT INSERTED.");
				}
			} else {
				Logger.e(LOGTAG, toString() + "PerformSetText start > text.length(). Text appended.");
				// When start is past the end, newText is appended whatever start is.
				text += newText;
			}

			// shift the selection when the change lies before it
			if (start + length < selection.start) {
				int shift = newText.length() - length;
				Logger.t(LOGTAG, toString() + "PerformSetText adjusting selection by "+ shift);
				selection.start = selection.start + shift;
			}
		}
	}

	/**
	 * An empty marker base type; restoreState picks the action by the subclass it finds.
	 */
	private static class Operation {
	}

	private static class SetTextOperation extends Operation {
		public final int start;
		public final int length;
		public final String newText;

		public SetTextOperation(int start, int length, String newText) {
			super();
			this.start = start;
			this.length = length;
			this.newText = newText;
		}

	};

	/**
	 * Undo and redo carry no data; only their place in the queue matters.
	 */
	private static class UndoOperation extends Operation {};
	private static class RedoOperation extends Operation {};

	// ########## Constants ###########################################

	private static final String LOGTAG = "Android";
}
