/*
 * Tracks whether a Bluetooth headset is connected and whether SCO audio is on, and reports each
 * refresh to a single listener. The constructor registers one receiver for ACL connect, ACL
 * disconnect and SCO state broadcasts. Each broadcast, and each pingBluetooth call, schedules
 * refreshBluetoothState one second later. That method checks permissions and the headset profile,
 * then reads AudioManager's SCO flag and stores the resulting state. setListener refreshes at once
 * so a new listener learns the current state, and unregister removes the receiver.
 */
package com.ixnotec.speechanywhere.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;

public class BluetoothHandler {

	public static enum BluetoothState {
		NOT_AVAILABLE,
		OFF,
		ON
	}

	public static interface BluetoothStateListener {
		public void onBluetoothStateChanged(BluetoothState newState, boolean automatic);
	}

	private Context _context;
	/**
	 * Starting as NOT_AVAILABLE makes the first refresh that finds a headset report automatic as
	 * true.
	 */
	private BluetoothState bluetoothState = BluetoothState.NOT_AVAILABLE;
	private BluetoothStateListener listener;
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			Logger.t("GUI", "Bluetooth callback: Intent=" + intent.toString() + ", action=" + intent.getAction());
			// Refresh the state after a short delay
			Handler handler = new Handler();
			// The refresh runs 1000 ms later on a Handler bound to the receiving thread's Looper,
			// so a burst of broadcasts schedules one refresh per broadcast.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Logger.t("GUI", "OnReceive late Bluetooth refresh");
					refreshBluetoothState();
				}
			}, 1000);
		}

	};

	public BluetoothHandler(final Context context) {
		this._context = context;
		// All three registrations share one receiver, so the single unregisterReceiver call in
		// unregister removes all of them.
		context.registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
		this._context.registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
		this._context.registerReceiver(mReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
	}

	/**
	 * Returns false as soon as any of the three permissions is missing, without touching the
	 * adapter. Otherwise it returns true for any headset profile state other than disconnected, so
	 * a connecting headset also counts. An exception, such as one from a null adapter, is logged
	 * and leaves the result false.
	 */
	private boolean isBluetoothConnected() {
		int sticky = _context.checkCallingOrSelfPermission("android.permission.BROADCAST_STICKY");
		if (sticky != PackageManager.PERMISSION_GRANTED) {
			Logger.t("GUI", "Bluetooth: deliberately disabling Bluetooth because app doesn't have the android.permission.BROADCAST_STICKY permission.");
			return false;
		}
		int bluetooth = _context.checkCallingOrSelfPermission("android.permission.BLUETOOTH");
		if (bluetooth != PackageManager.PERMISSION_GRANTED) {
			Logger.t("GUI", "Bluetooth: deliberately disabling Bluetooth because app doesn't have the android.permission.BLUETOOTH permission.");
			return false;
		}
		int bluetoothConnect = _context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_CONNECT");
		if (bluetoothConnect != PackageManager.PERMISSION_GRANTED) {
			Logger.t("GUI", "Bluetooth: deliberately disabling Bluetooth because app doesn't have the android.permission.BLUETOOTH_CONNECT permission.");
			return false;
		}
		boolean connected = false;
		try {
			connected = (((BluetoothManager) _context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED);
		}
		catch(Exception ex) {
			Logger.w("GUI", "isBluetoothConnected: " + ex.toString());
		}
		Logger.t("GUI", "isBluetoothConnected: " + connected);
		return connected;
	}

	/**
	 * No headset gives NOT_AVAILABLE; otherwise the SCO flag picks ON or OFF. Automatic is true
	 * only when leaving NOT_AVAILABLE: NOT_AVAILABLE to ON passes true, while OFF to ON passes
	 * false. The listener is notified even when the state is unchanged.
	 */
	private void refreshBluetoothState() {
		if (!isBluetoothConnected()) {
			setBluetoothState(BluetoothState.NOT_AVAILABLE, false);
		}
		else {
			final AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
			Logger.t("GUI", "am.isBluetoothScoOn()=" + am.isBluetoothScoOn());
			if (am.isBluetoothScoOn()) {
				setBluetoothState(BluetoothState.ON, (this.bluetoothState == BluetoothState.NOT_AVAILABLE));
			}
			else {
				setBluetoothState(BluetoothState.OFF, (this.bluetoothState == BluetoothState.NOT_AVAILABLE));
			}
		}
	}

	/**
	 * Stores the new Bluetooth state and notifies the listener, if any.
	 *
	 * @param newState  The new state of the Bluetooth device
	 * @param automatic true if the previous state was NOT_AVAILABLE
	 */

	private void setBluetoothState(BluetoothState newState, boolean automatic) {
		this.bluetoothState = newState;
		// Reads the field into a local so the null check and the call use the same reference.
		BluetoothStateListener listener = this.listener;
		if (listener != null) {
			listener.onBluetoothStateChanged(newState, automatic);
		}
	}

	public void setListener(BluetoothStateListener l) {
		this.listener = l;
		// make sure that the new listener, whenever it comes in, gets an update as to the latest state of the Bluetooth connection.
		refreshBluetoothState();
	}

	/**
	 * Does nothing when isBluetoothConnected fails. Any SCO state broadcast that follows reaches
	 * mReceiver, which refreshes a second later.
	 */
	public void startBluetooth() {
		if (!isBluetoothConnected()) {
			return;
		}
		final AudioManager am = (AudioManager) this._context.getSystemService(Context.AUDIO_SERVICE);
		Logger.t("GUI", "Starting Bluetooth SCO");
		am.startBluetoothSco();
	}

	public void stopBluetooth() {
		if (!isBluetoothConnected()) {
			return;
		}
		final AudioManager am = (AudioManager) this._context.getSystemService(Context.AUDIO_SERVICE);
		Logger.t("GUI", "Stopping Bluetooth SCO");
		am.stopBluetoothSco();
	}

	/**
	 * Schedules a single refresh 1000 ms later and does not read the state immediately.
	 */
	public void pingBluetooth() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Logger.t("GUI", "Pinging bluetooth");
				refreshBluetoothState();
			}
		}, 1000);
	}

	/**
	 * Removes all three registrations; refreshes that are already scheduled still run.
	 */
	public void unregister() {
		this._context.unregisterReceiver(mReceiver);
	}

}
