/*
 * Shows a video attachment in a VideoView that starts behind a thumbnail and a play button, with a
 * media controller whose visibility also toggles fullscreen. onCreate inflates the binding, hides
 * the video layout and sets up the toolbar. setUpAttachmentContent then reveals the layout, wires
 * the controller and error handling, loads the URI and draws the thumbnail. The shared flag
 * isNotYetPlayed keeps the controller hidden until the play button is clicked. Any playback or URI
 * failure swaps the video layout for the unsupported-file layout.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.MediaController
import androidx.activity.viewModels
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityVideoViewerBinding
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.viewmodel.BaseViewerViewModel

class VideoViewerActivity : BaseViewerActivity() {

    private lateinit var binding: ActivityVideoViewerBinding
    private var mediaController: FullScreenMediaController? = null
    /**
     * Stays true until the play button is clicked, and FullScreenMediaController.show returns
     * early while it is true, so no controller bar appears over the thumbnail.
     */
    private var isNotYetPlayed = true
    private val baseViewerViewModel by viewModels<BaseViewerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //ViewBinding
        binding = ActivityVideoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Hide videoLayout until the attachment content is set up
        binding.videoLayout.visibility = View.INVISIBLE

        //Initialize UI elements
        initializeViews()
    }

    /**
     * Initialize UI elements
     */
    override fun initializeViews() {
        super.initializeViews()
        //Set up the toolbar
        setSupportActionBar(binding.toolbar)
        //Set activity title
        setActionBarTitle(getFileDisplayName())
    }

    /**
     * Set up the video player and show the video thumbnail
     */
    override fun setUpAttachmentContent() {
            //Show videoLayout
            binding.videoLayout.visibility = View.VISIBLE

            // Created on each setup call and anchored to the VideoView, so the controller bar is
            // positioned over the video.
            mediaController = FullScreenMediaController(this)
            mediaController!!.setAnchorView(binding.videoView)
            binding.videoView.setMediaController(mediaController)

            //Show unsupported file info on playback error
            binding.videoView.setOnErrorListener { mp, what, extra ->
                handleUnsupportedFile()
                true
            }

            //To make the screen content remain active
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // With no URI the layout stays visible but gets no video, no thumbnail and no
            // play-button listener.
            if (getUri() == null) {
                return
            }
            try {
                binding.videoView.setVideoURI(getUri())
            } catch (e: Exception) {
                NetsfereLog.e(TAG, "videoView.setVideoURI failed", e, false)
                handleUnsupportedFile()
                return
            }

            //Generate video thumbnail
            val thumbNailBitmap = MediaManager.createVideoThumbnail(getFilePath())
            // The thumbnail is painted as the VideoView background, and the play click clears it
            // so the video frames become visible.
            binding.videoView.background = BitmapDrawable(resources, thumbNailBitmap)

            //Click to start video
            binding.playImageView.setOnClickListener { view: View ->
                view.visibility = View.GONE
                //Remove thumbnail
                binding.videoView.background = null
                // hide() runs after start() and calls toggleFullScreen(true), so playback begins
                // in fullscreen; the flag is cleared afterwards, so later taps can show the
                // controller.
                binding.videoView.start()
                mediaController!!.hide()
                isNotYetPlayed = false
            }
    }

    /**
     * Handle unsupported file
     */
    private fun handleUnsupportedFile() {
        binding.videoLayout.visibility = View.GONE
        showUnsupportedFileInfo(binding.unsupportedContentLayout)
    }

    /**
     * Handle viewing permission disabled
     */
    override fun onViewingPermissionDisabled() {
        binding.videoView.stopPlayback()
    }

    /**
     * Handle the ActionBar Options
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Sharing, forwarding or cloud-saving pauses playback unless the file is still being
            // prepared; the base class then handles the action in every case.
            R.id.action_save_cloud, R.id.action_share, R.id.forward_item -> {
                //If preparing file not in progress
                if (!baseViewerViewModel.isDownloading) {
                    //Pause the video
                    binding.videoView.pause()
                }
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Declared inner so it can read isNotYetPlayed and call the activity's toggleFullScreen and
     * finish.
     */
    inner class FullScreenMediaController(context: Context?) : MediaController(context) {
        override fun show(timeout: Int) {
            //If video not yet played do not show MediaController
            if (isNotYetPlayed) {
                return
            }
            super.show(timeout)
            // A visible controller brings back the action bar and status bar, and hiding it
            // restores fullscreen.
            toggleFullScreen(false)
        }

        override fun hide() {
            super.hide()
            toggleFullScreen(true)
        }

        /**
         * Every key event is consumed, so keys other than Back do nothing here; Back finishes the
         * whole activity, not just the controller.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
            }
            return true
        }
    }

    /**
     * supportActionBar is non-null only after initializeViews has called setSupportActionBar, so
     * this must not run before onCreate finishes.
     */
    fun toggleFullScreen(makeFullScreen: Boolean) {
        if (makeFullScreen) {
            supportActionBar!!.hide()
            // On API 30 and later the status bar is hidden through the insets controller; older
            // versions fall back to FLAG_FULLSCREEN.
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.let {
                    it.hide(WindowInsets.Type.statusBars())
                }
            }else{
                //deprecated from API 30
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        } else {
            supportActionBar!!.show()
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.let {
                    it.show(WindowInsets.Type.statusBars())
                }
            }else{
                //deprecated from API 30
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Gives the base class the download-progress layout from this activity's binding.
     */
    override fun getLayoutDownloadProgressBinding(): LayoutViewerDownloadProgressBinding = binding.progressLayout
}
