/*
 * Relays the opening intent's action to ScreenShareService as a foreground-service start and
 * closes at once, so no screen stays up.
 */
package com.fenvidor.netsfere.webrtc.screenshare

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvidor.netsfere.utility.SystemUtility

/**
 * Helper Activity which forwards the notification action to {@link ScreenShareService} and finishes.
 */
class ScreenShareNotificationActivity : AppCompatActivity(){
  override fun onCreate(savedInstanceState:Bundle?) {
    super.onCreate(savedInstanceState)
    val screenShareIntent = Intent(this, ScreenShareService::class.java)
    // Only the action is carried over; the incoming extras and data are not copied.
    screenShareIntent.setAction(intent.action)
    SystemUtility.startForegroundService(this, screenShareIntent)
    finish()
  }
}
