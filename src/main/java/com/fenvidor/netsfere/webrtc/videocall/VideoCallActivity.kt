/*
 * Hosts the video call screen. It keeps the window over the lock screen and awake, sends volume
 * keys to the call stream, and shows the participant picker when started with SELECT_PARTICIPANTS.
 * A sticky VideoCallModel event swaps in VideoInCallFragment once the call is receiving,
 * connecting or connected. An error that marks a forced logout is stored, and a later logout shows
 * an alert whose OK posts a local hang-up. The EventBus registration and observers added in
 * onCreate are removed in onDestroy.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.observer.ErrorOccurredObserver
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.view.NSBaseActivity
import com.fenvidor.netsfere.webrtc.CallParticipantsFragment
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoCallActivity : NSBaseActivity(), Observer {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        setContentView(R.layout.activity_fragment_toolbar)
        // Hardware volume keys adjust the voice-call stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val action = intent.action
        // Any other action leaves the screen empty until a matching VideoCallModel event arrives.
        if (action != null && action == "SELECT_PARTICIPANTS") {
            loadFragment(CallParticipantsFragment(), null)
        }
        // A sticky event already posted is delivered on registration, so a call in progress loads
        // the in-call fragment right away.
        EventBusHelper.register(this)
        addObservers()
    }

    @Override
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_POWER -> {
                // Any of these keys silences the ringer, and the key still goes on to super so
                // volume changes keep working.
                VideoCallUtility.postAction(this, "SILENCE_RINGER")
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        deleteObservers()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(videoCallModel: VideoCallModel) {
        if (videoCallModel.isConnectingOrConnected(videoCallModel.state) || videoCallModel.state == State.RECEIVING || videoCallModel.state == State.CONNECTING) {
            // Unregisters after the first match so later model events don't reload the fragment.
            EventBusHelper.unregister(this)
            loadFragment(VideoInCallFragment(), videoCallModel)
        }
    }


    private fun loadFragment(fragment: Fragment, videoCallModel: VideoCallModel?) {
        // Throws if the activity was started without extras, and a missing "conversationId" reads
        // as 0.
        val bundle = intent.extras!!
        val containerId = bundle.getLong("conversationId")
        val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(containerId)
        if (conversationModel != null) {
            conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(containerId, false))
            bundle.putParcelable("ConversationModel", conversationModel)
            bundle.putBoolean("isVideoCall", true)
        }

        if (videoCallModel != null) {
            // Stored under "conversationModel", while the conversation itself uses
            // "ConversationModel"; the keys differ only in case.
            bundle.putParcelable("conversationModel", videoCallModel)
        }

        fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in_anim, R.anim.fade_out_anim)
        transaction.replace(R.id.fragment_frame, fragment).commit()
    }

    /**
     * Set by an error update and read when a logout update arrives. It stays until another
     * forced-logout error replaces it.
     */
    private var pendingErrorModel: ErrorModel? = null

    fun addObservers() {
        LogoutResponseDownloaded.addObserver(this)
        ErrorOccurredObserver.addObserver(this)
    }

    fun deleteObservers() {
        LogoutResponseDownloaded.deleteObserver(this)
        ErrorOccurredObserver.deleteObserver(this)
    }

    override fun update(observable: Observable?, data: Any) {
        if (observable is ErrorOccurredObserver) {
            onErrorOccurredObserver(data)
        } else if (observable is LogoutResponseDownloaded) {
            showErrorDialogAndHandleHangUp()
        }
    }

    private fun onErrorOccurredObserver(data: Any) {
        val errorModel = NotificationModel.getResponseModel(data).errorModelObj
        if (ErrorModel.isForcedLogout(errorModel)) {
            // Every forced-logout code except too old, too new, IpAddrNotInRange and NotAut is
            // rewritten to ForcedLogout before being stored.
            if (!errorModel.isTooOld() && !errorModel.isTooNew() && !errorModel.isCode("IpAddrNotInRange") && !errorModel.isCode("NotAut")) errorModel.code = "ForcedLogout"
            if (AppUtility.isLoggedIn()) {
                pendingErrorModel = errorModel
            }
        }
    }

    private fun showErrorDialogAndHandleHangUp() {
        // Uses the error stored by an earlier ErrorOccurredObserver update; a logout with no pending
        // error shows the generic error message.
        val errorModel = this.pendingErrorModel
        // The error's own message is used when one is stored, with GenErr as the fallback.
        val message = getString(errorModel?.getCodeStringRes(this, R.string.GenErr) ?: R.string.GenErr)
        // Posts to the main looper so the dialog is built on the UI thread whichever thread
        // delivered the update.
        Handler(Looper.getMainLooper()).post {
            DialogUtility.showActionAlert(this@VideoCallActivity, "", message, getString(R.string.ok_button), false) { _: DialogInterface?, _: Int ->
                VideoCallUtility.postAction(this@VideoCallActivity, "LOCAL_HANGUP", "leaveCall")
            }
        }
    }
}
