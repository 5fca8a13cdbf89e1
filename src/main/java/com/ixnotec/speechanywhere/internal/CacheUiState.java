/*
 * Caches UI state: whether the speech bar is open, a list of error code and message pairs, and the
 * view name, URL and parameter of an open Wcis view. openWcis sets that view state and closeWcis
 * resets it to empty strings.
 */
package com.ixnotec.speechanywhere.internal;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class CacheUiState {
	private boolean isSpeechBarOpen = false;
	private List<Pair<String, String>> errorList = new ArrayList<Pair<String, String>>();

	private boolean isWcisOpen = false;
	String viewName = "";
	String url = "";
	String viewParameter = "";

	public boolean hasErrors() {
		return !errorList.isEmpty();
	}

	public void addError(final String errCode, final String message) {
		errorList.add(Pair.create(errCode, message));
	}

	/**
	 * Removes and returns the oldest error. It throws IndexOutOfBoundsException when the list is
	 * empty, so check hasErrors first.
	 */
	public Pair<String, String> getError() {
		Pair<String, String> firstError = errorList.get(0);
		errorList.remove(0);
		return firstError;
	}

	/**
	 * Drops the newest error, the opposite end from getError, and does nothing when the list is
	 * empty.
	 */
	public void removeError() {
		if (!errorList.isEmpty())
			errorList.remove(errorList.size() - 1);
	}

	public void closeWcis() {
		isWcisOpen = false;
		viewName = "";
		url = "";
		viewParameter = "";
	}

	public String getUrl() {
		return url;
	}

	public String getViewName() {
		return viewName;
	}

	public String getViewParameter() {
		return viewParameter;
	}

	public boolean isSpeechBarOpen() {
		return isSpeechBarOpen;
	}

	public boolean isWcisOpen() {
		return isWcisOpen;
	}

	public void openWcis(final String viewName, final String cisUrl, final String viewParameter) {
		isWcisOpen = true;
		this.viewName = viewName;
		url = cisUrl;
		this.viewParameter = viewParameter;
	}

	public void setSpeechBarOpen(final boolean isSpeechBarOpen) {
		this.isSpeechBarOpen = isSpeechBarOpen;
	}
}
