package com.ixnotec.speechanywhere.internal;

import com.ixnotec.speechanywhere.SessionEventListener;

import java.util.List;

/**
 * Listener for internal session events, in addition to those of {@link SessionEventListener}.
 */
public interface SessionInternalEventListener extends SessionEventListener
   {
   /**
    * Percent is the level reported alongside quality. Its range is set by the caller, not by this
    * interface.
    */
   void onVolume(int percent, AudioQuality quality);

   void onBluetoothStateChanged(BluetoothHandler.BluetoothState state);

   Display getDisplay(String displayName);

   /**
    * Takes a list of permissions so that several can be requested in one call.
    */
   void requestAndroidPermission(List<String> androidPermissions);
   }
