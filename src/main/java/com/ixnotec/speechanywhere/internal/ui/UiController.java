/*
 * Collects UI requests into one shared UiState and asks the connected UiView to redraw from it.
 * Each public method changes a field or queues an item on a pending list, then calls updateView.
 * updateView posts a task to the UI thread, and that task applies the whole state while holding a
 * lock on the state object. Requests made while no view is connected stay in the state and are
 * applied when connectView next runs. showError, showWarning and the posted task lock on the
 * state; the other setters write their fields without the lock.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.view.View;

import com.ixnotec.speechanywhere.internal.BluetoothHandler;
import com.ixnotec.speechanywhere.internal.core.AndroidSpeechBarMenuItem;
import com.ixnotec.speechanywhere.internal.core.AudioQuality;

import java.util.List;

public class UiController {

	/**
	 * The view that receives state. It is null while disconnected, so it is read again inside each
	 * posted task, since disconnectView may clear it before the task runs.
	 */
	UiView		        _view;
	/**
	 * One state object for the controller's whole lifetime. The view's apply both reads it and
	 * empties its pending lists.
	 */
	UiState		        _state;


	public UiController() {
        _view = null;
		_state = new UiState();
	}

	/**
	 * Posts through the speech keyboard content view so apply runs on the UI thread, and does
	 * nothing if either view is null. Every call posts its own task, and each task applies the
	 * full current state, so a later task may find the pending lists already emptied by an earlier
	 * one.
	 */
	void updateView() {
		if( _view != null ) {
		    View view = _view._speechKeyboardContentView;
            if( view != null )
                view.post(new Runnable() {
                              public void run() {
                                  // Reads the field again at run time because the connected view
                                  // may have changed or been disconnected since the task was
                                  // posted.
                                  UiView currentView = _view;
                                  if( currentView != null )
                                      synchronized (_state) {
                                          currentView.apply(_state);
                                      }
                              }
                          }
                        );
        }
	}

	/**  ---------- API for presenter ---------- **/

	public void requestAndroidPermission(List permissions) {
		_state._pendingPermissions.addAll(permissions);
		updateView();
	}

	/**
	 * A null view is ignored. A new view replaces the old one and at once receives everything
	 * still pending.
	 */
	public void connectView(UiView view) {
		if (view != null) {
			_view = view;
			updateView();
		}
	}


	/**
	 * Only the currently connected view can disconnect itself; a call from any other view leaves
	 * _view unchanged.
	 */
	public void disconnectView(UiView view) {
		if (view != null && view == _view)
			_view = null;
	}

	public void showSpeechBar() {
		_state._speechBarVisible = true;
		updateView();
	}

	public void hideSpeechBar() {
		_state._speechBarVisible = false;
		updateView();
	}

	public void onVolume(int level, AudioQuality quality) {
		_state._volumeLevel = level;
		_state._quality = quality;
		updateView();
	}

	public void setProcessing(boolean isProcessing) {
		_state._processing = isProcessing;
		updateView();
	}

	public void setRecording(boolean isRecording) {
		_state._recording = isRecording;
		updateView();
	}

	public void showError( String title, String text, String style) {
		synchronized (_state) {
			// Inserting at index 0 puts the newest message first, so apply shows messages in
			// reverse order of arrival.
			_state._pendingMessages.add(0, new UiState.Message(UiState.Message.Severity.Error, title, text, style));
		}
		updateView();
	}

	public void showWarning( String title, String text, String style) {
		synchronized (_state) {
			_state._pendingMessages.add(0, new UiState.Message(UiState.Message.Severity.Warning, title, text, style));
		}
		updateView();
	}

	public void showView(String wcisViewName, String wcisUrl, String wcisViewParameter) {
		_state._wcisOpen = true;
		// Also marks WCIS as open. Only one operation is kept, so a second showView before the
		// next apply overwrites the first.
		_state._pendingShowViewOperation = new UiState.ShowViewOperation(wcisUrl, wcisViewName, wcisViewParameter);
		updateView();
	}

	public void hideWcis() {
		// hides the WCIS browser without clearing it
		_state._wcisOpen = false;
		updateView();
	}

	public void showWcis() {
		_state._wcisOpen = true;
		updateView();
	}

	public void clearWcis() {
		// clears the WCIS browser content on the UI thread
		if (_view != null) {
			// Changes no state. It posts straight through the UiView instead of the content view
			// and clears only whatever view is connected when the task runs.
			_view.post(new Runnable() {
						   public void run() {
							   UiView currentView = _view;
							   if( currentView != null )
								   currentView.clearWcis();
						   }
					   }
			);
		}
	}

	public void setCookies(List cookies) {
		// Replaces the pending list instead of adding to it; the next apply sets these cookies once.
		_state._pendingCookies = cookies;
		updateView();
	}

	public void setBluetoothState(BluetoothHandler.BluetoothState bluetoothState) {
		_state._bluetoothState = bluetoothState;
		updateView();
	}

	public boolean isWcisOn() {
		return _state._wcisOpen;
	}

	public boolean isSpeechBarVisible() {
		return _state._speechBarVisible;
	}

    public void onBridgeEvent(int action, String event) {
		_state._pendingBridgeEvents.add(new UiState.BridgeEvent(action, event));
		updateView();
	}

	/**
	 * Entries are keyed by menu item id, so an item with an id already present replaces the
	 * earlier one; this method never removes entries.
	 */
	public void OnSpeechBarMenuEvent(AndroidSpeechBarMenuItem[] menuItems) {
		for( AndroidSpeechBarMenuItem dynamicItem : menuItems) {
            _state._dynamicSpeechBarMenuList.put(dynamicItem.get_menuItemId(), dynamicItem);
        }

		updateView();
	}
}
