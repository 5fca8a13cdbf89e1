package com.ixnotec.speechanywhere.internal;

import com.ixnotec.speechanywhere.internal.core.TextControlAdapter;

/**
 * Treat a {@link TextControlAdapter} as a state machine with two states
 * "attached" and "detached".
 * 
 * In attached state, the cached operations are not used; calls reaching this class
 * are logged as warning "reached adapter in attached state".
 * In detached state, all control operations are delegated into a
 * {@link TextControlAdapterCache}. Without a cache, calls are logged as error.
 *
 */
public abstract class CacheableTextControlAdapter extends TextControlAdapter {

	/**
	 * Stays null until addCache is called; every delegating method checks for this.
	 */
	private TextControlAdapterCache _cache = null;
	protected void addCache(TextControlAdapterCache cache) {
		Logger.i("Android", this.toString() +  " added cache: " + cache.toString());
		_cache = cache;
	}

	protected void raiseOnAttached() {
		if (_cache==null) {
			Logger.w("Android", toString() +  ": raiseOnAttached called without a cache.");
		} else {
			_cache.onAdapterAttached();
		}
	}

	protected void raiseOnDetached() {
		if (_cache==null) {
			Logger.w("Android", toString() +  ": raiseOnDetached called without a cache.");
		} else {
			_cache.onAdapterDetached();
		}
	}

	protected CacheableTextControlAdapter(String id, boolean isMultiline) {
		super(id, isMultiline);
	}

	/**
	 * Checks that adapter is in detached state and cache is available.
	 * Logs suitable error and warning if not.
	 *  
	 * @param methodName name of the calling method, for logging
	 * @param returnValue value returned when not cached, for logging
	 * @return true if adapter detached and cache available, false if not.
	 */
	protected boolean checkState(String methodName, String returnValue) {
		// Attached adapters are meant to answer themselves, so reaching this base method is only a
		// warning.
		if (IsAttached())  {
			Logger.w("Android", toString() +  ": " + methodName + " reached CacheableTextControlAdapter in attached state. Not caching, returning " + returnValue);
			return false;
		}
		if (_cache==null) {
			Logger.e("Android", toString() +  ": " + methodName + " reached CacheableTextControlAdapter without a cache. Returning " + returnValue);
			return false;
		}
		return true;
	}

	@Override
	public void SetFocus() {
		if (checkState("SetFocus()", "")) {
			_cache.SetFocus();
		}
	}

	@Override
	public boolean IsFocused() {
		if (checkState("IsFocused()", "false")) {
			return _cache.IsFocused();
		}
		return false;
	}

	@Override
	public Selection GetSelection() {
		// When not cached, callers get an empty selection at offset 0.
		Selection defaultReturnValue = new Selection(0,0);
		if (checkState("GetSelection()", defaultReturnValue.toString())) {
			return _cache.GetSelection(); 
		}
		return defaultReturnValue;
	}

	@Override
	public void SetSelection(int start, int length) {
		if (checkState("SetSelection(start=" + start + ", length=" + length + ")", "")) {
			_cache.SetSelection(start, length);
		}
	}

	@Override
	public String GetText(int start, int length) {
		if (checkState("GetText(start=" + start + ", length=" + length + ")", "empty string")) {
			return _cache.GetText(start, length); 
		}
		return "";
	}

	@Override
	public void SetText(int start, int length, String text) {
		// text.length() is evaluated for the log message before the check, so a null text throws.
		if (checkState(
	            "SetText(start=" + start + ", length=" + length + ", text.length=" + text.length() + ")", "")) {
			_cache.SetText(start, length, text);
		}
	}

	@Override
	public void Undo() {
		if (checkState("Undo", "")) {
			_cache.Undo();
		}
	}

	@Override
	public void Redo() {
		if (checkState("Redo", "")) { 
			_cache.Redo();
		}
	}

}
