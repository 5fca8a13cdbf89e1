/*
 * Holds what UiController writes and UiView.apply reads. Plain fields describe the current look
 * (visibility, recording, volume, WCIS open). The _pending fields hold one-shot work that the view
 * carries out and then clears or resets. A new state starts with a hidden bar, OK quality,
 * Bluetooth NOT_AVAILABLE and empty lists.
 */
package com.ixnotec.speechanywhere.internal.ui;

import com.ixnotec.speechanywhere.internal.BluetoothHandler;
import com.ixnotec.speechanywhere.internal.core.AudioQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UiState {

	public boolean _processing;
	public boolean _recording;
	public boolean _speechBarVisible;
	public int _volumeLevel;
	public AudioQuality _quality;
	/**
	 * Message objects with the newest at index 0; the view shows them all and clears the list.
	 */
	public List _pendingMessages;
	/**
	 * Permission name strings; the view converts the list to a String array for one request and
	 * then clears it.
	 */
	public List _pendingPermissions;
	public boolean _wcisOpen;
	/**
	 * Null means no page load is pending. It is set by showView and set back to null after the
	 * view loads the URL.
	 */
	public ShowViewOperation _pendingShowViewOperation;
	/**
	 * Elements are cast to HttpCookie when applied. The controller replaces the list, and the view
	 * swaps in a new empty list after setting the cookies.
	 */
	public List _pendingCookies;
	/**
	 * Events queued in arrival order and forwarded one by one to the WCIS view on apply.
	 */
	public List _pendingBridgeEvents;
	/**
	 * Unlike the pending lists, this map is not cleared by apply, so menu items persist across
	 * redraws.
	 */
	public HashMap<String, com.ixnotec.speechanywhere.internal.core.AndroidSpeechBarMenuItem> _dynamicSpeechBarMenuList;

	public BluetoothHandler.BluetoothState _bluetoothState;

	public UiState () {
		_processing = false;
		_recording = false;
		_speechBarVisible = false;
		_volumeLevel = 0;
		_quality = AudioQuality.OK;
		_pendingMessages = new ArrayList();
		_pendingPermissions = new ArrayList();
		_wcisOpen = false;
		_pendingShowViewOperation = null;
		_pendingCookies = new ArrayList();
		_bluetoothState = BluetoothHandler.BluetoothState.NOT_AVAILABLE;
		_pendingBridgeEvents = new ArrayList();
		_dynamicSpeechBarMenuList = new HashMap();
	}

	static public class Message {
		enum Severity {
		Error,
		Warning
	}
	
	/**
	 * The style argument is stored as _htmlMessage, and the view passes it on as the dialog's
	 * third argument.
	 */
	public Message(Severity severity, String title, String text, String style) {
		_severity = severity;
		_title = title;
		_message = text;
		_htmlMessage = style;
	}

		Severity _severity;
		String _title;
		String _message;
		String _htmlMessage;
	}

	static public class ShowViewOperation {
		public ShowViewOperation(String wcisUrl, String wcisViewName, String wcisViewParameter) {
			_wcisUrl = wcisUrl;
			_wcisViewName = wcisViewName;
			_wcisViewParameter = wcisViewParameter;
		}
		public String _wcisUrl;
		public String _wcisViewName;
		public String _wcisViewParameter;
	}

	static public class BridgeEvent {
		public BridgeEvent(int action, String event) {
			_actionId = action;
			_details = event;
		}
		int _actionId;
		String _details;
	}
}
