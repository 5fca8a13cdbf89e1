/*
 * Starts a live session and sends commands to NetSfereLiveService through foreground-service
 * intents. startNetSfereLive checks, in turn, the network, an ongoing phone call, the
 * conversation's call state and the app's own call flags, showing an info dialog and stopping at
 * the first block. It then asks the service whether a live session is active and starts one only
 * if not. The postAction overloads build an intent with the given action and an optional extra.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.telecom.TelecomManager;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.SystemUtility;

public abstract class LiveUtility {

	public static void startNetSfereLive(final Context context, long conversationID, final boolean isPresenter) {
		if(context == null) {
			return;
		}
		if(!SystemUtility.isNetworkConnected()) {
			DialogUtility.showInfoMessage(context, R.string.noNetwork_alertText);
		}
		else {
			// The phone call check is skipped when READ_PHONE_STATE is not granted, so a call then
			// does not block starting.
			int permissionState = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			if(permissionState == PackageManager.PERMISSION_GRANTED) {
				TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
				if(telecomManager.isInCall()) {
					DialogUtility.showInfoMessage(context, R.string.live_cannotWhileOnCall_alertText);
					return;
				}
			}

			final ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationID);
			if(conversationModel == null) {
				return;
			}
			// A value of 1 in either status field blocks the start; the group check wins when both
			// are 1.
			if(conversationModel.groupCallStatus == 1) {
				DialogUtility.showInfoMessage(context, R.string.live_activeAudioInConversation_alertText);
				return;
			}
			else if(conversationModel.videoCallStatus == 1) {
				DialogUtility.showInfoMessage(context, R.string.live_activeVideoInConversation_alertText);
				return;
			}
			if(AppDelegate.isVideoCallActive || AppDelegate.isAudioCallActive) {
				DialogUtility.showInfoMessage(context, R.string.live_cannotWhileOnCall_alertText);
				return;
			}

			// Handler() binds to the calling thread's looper, so this must run on a thread with a
			// looper, where the reply is also delivered; a missing extraStatus reads as false and
			// starts the session.
			postAction(context, "IS_LIVE_ACTIVE", "resultReceiver",
					new ResultReceiver(new Handler()) {
						@Override
						protected void onReceiveResult(int resultCode, Bundle resultData) {
							boolean status = resultData.getBoolean("extraStatus");
							if(!status) {
								Intent liveServiceIntent = new Intent(context, NetSfereLiveService.class);
								liveServiceIntent.setAction("START_LIVE");
								liveServiceIntent.putExtra("conversationModel", conversationModel);
								liveServiceIntent.putExtra("isPresenter", isPresenter);
								SystemUtility.startForegroundService(context, liveServiceIntent);
							}
							else {
								DialogUtility.showInfoMessage(context, R.string.live_alreadyInProgress_alertText);
							}
						}
					}
			);
		}
	}

	public static void postAction(Context context, String action) {
		if(context == null) {
			return;
		}
		Intent intent = new Intent(context, NetSfereLiveService.class);
		intent.setAction(action);
		SystemUtility.startForegroundService(context, intent);
	}

	/**
	 * A null key or extra sends the intent with only the action.
	 */
	public static void postAction(Context context, String action, String key, String extra) {
		if(context == null) {
			return;
		}
		Intent intent = new Intent(context, NetSfereLiveService.class);
		intent.setAction(action);
		if(key != null && extra != null) {
			intent.putExtra(key, extra);
		}
		SystemUtility.startForegroundService(context, intent);
	}

	/**
	 * Used with a ResultReceiver, which is Parcelable, so the service can reply to the caller.
	 */
	public static void postAction(Context context, String action, String key, Parcelable extra) {
		if(context == null) {
			return;
		}
		Intent intent = new Intent(context, NetSfereLiveService.class);
		intent.setAction(action);
		if(key != null && extra != null) {
			intent.putExtra(key, extra);
		}
		SystemUtility.startForegroundService(context, intent);
	}
}
