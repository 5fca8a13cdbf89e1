package com.fenvidor.netsfere.webrtc.live

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvidor.netsfere.utility.SystemUtility

/**
 * Helper Activity which forwards the notification action to {@link NetSfereLiveService} and finishes.
 */
class LiveNotificationActivity : AppCompatActivity(){
  override fun onCreate(savedInstanceState:Bundle?) {
    super.onCreate(savedInstanceState)
    val liveServiceIntent = Intent(this, NetSfereLiveService::class.java)
    liveServiceIntent.setAction(intent.action)
    // The notification's action string is passed through unchanged, so the service alone decides
    // what it means; this activity finishes at once and shows nothing.
    SystemUtility.startForegroundService(this, liveServiceIntent)
    finish()
  }
}
