/*
 * Captures through the older android.hardware.Camera API, hence the suppressed deprecation,
 * previewing on a SurfaceView placed inside previewView. openCamera is the single entry that opens
 * the camera: it is called from surfaceCreated, the permission grant, onResume and flipCamera, and
 * does nothing until a surface exists, permission is granted and nothing has been captured yet. A
 * photo arrives as JPEG bytes written to the temp image path. A video is recorded by a
 * MediaRecorder that borrows the unlocked camera and can be paused and resumed. Both end in
 * showCapturedMode, which releases the camera and sets captured. sendCapture then returns the
 * caption and priority. The temp paths and the photo/video mode live in CameraXViewModel; the
 * camera, recorder and captured flag are plain fields.
 */
package com.fenvidor.netsfere.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityCameraXBinding
import com.fenvidor.netsfere.glide.GlideManager
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.MessageEditTextWatcher
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.viewmodel.CameraXViewModel
import java.io.File

/**
 * Takes one photo or records one video with the device camera into the temp capture file of its kind
 * (AttachmentUtility), lets the user add a caption and a priority, and returns them with "captureType"
 * ("photo" or "video") and "displayFileName" as the activity result.
 */
@Suppress("DEPRECATION")
class CameraXActivity : NSBaseActivity(), SurfaceHolder.Callback {

    private lateinit var binding: ActivityCameraXBinding
    private val cameraXViewModel: CameraXViewModel by viewModels()

    /**
     * Holds the open camera, or null while closed. releaseCamera always leaves it null.
     */
    private var camera: Camera? = null
    private var cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var surfaceHolder: SurfaceHolder? = null
    private var mediaRecorder: MediaRecorder? = null
    private var isRecordingPaused = false
    /**
     * The chronometer time already recorded when the recording was paused, used to resume the
     * display where it stopped.
     */
    private var pausedElapsedMillis = 0L
    /**
     * Once true, openCamera returns early, so neither onResume nor a new surface reopens the
     * camera over the captured result.
     */
    private var captured = false
    private var displayFileName: String? = null
    /**
     * The priority sent with the capture: only 0 or 3 are ever set here.
     */
    private var priority = 0

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context?, conversationModel: ConversationModel): Intent {
            // Both extras are read back in initCaptionViews; the caller's conversation is not
            // passed on otherwise.
            return Intent(context, CameraXActivity::class.java).apply {
                putExtra("isEmergencyPropertyEnabled", conversationModel.isEmergencyPropertyEnabled)
                putExtra("isEncrypted", conversationModel.isEncrypted)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraXBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The temp paths are stored in the view model so that the same files are used after a
        // configuration change.
        cameraXViewModel.imagePath = AttachmentUtility.getTempImageCaptureFilePath(this)
        cameraXViewModel.videoPath = AttachmentUtility.getTempVideoCaptureFilePath(this)

        val surfaceView = SurfaceView(this)
        binding.previewView.addView(surfaceView)
        // Registering the callback leads to surfaceCreated, which records the holder and tries to
        // open the camera.
        surfaceView.holder.addCallback(this)

        initCaptionViews()
        initCaptureControls()
        showCaptureMode()

        // The camera opens once the surface exists and both permissions are granted.
        requestAppPermissions(Permission.PermissionBuilder(this, 2, object : Permission.PermissionCallback {
            override fun onPermissionGranted(requestCode: Int) {
                openCamera()
            }

            override fun onPermissionDenied(requestCode: Int) {
                // Without the permissions there is nothing to show, so the screen closes with no
                // result.
                finish()
            }
        }).build())
    }

    override fun onPause() {
        super.onPause()
        // A running recording is stopped first, because the recorder holds the unlocked camera. If
        // something was recorded, stopRecording switches to the captured view.
        if (mediaRecorder != null) {
            stopRecording()
        }
        releaseCamera()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the surface usually does not exist yet; surfaceCreated opens the
        // camera then.
        if (!captured && surfaceHolder != null) {
            openCamera()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // --------------------------------------------------
    // Views

    private fun initCaptionViews() {
        val captionLayout = binding.attachmentCaptionLayout
        captionLayout.captionEditText.addTextChangedListener(
            MessageEditTextWatcher(intent.getBooleanExtra("isEncrypted", false))
        )
        val priorityLayout = captionLayout.messagePriorityChipGroup.root
        // As on the attachment preview: the critical priority (3) is offered only in conversations
        // with the emergency property.
        if (intent.getBooleanExtra("isEmergencyPropertyEnabled", false)) {
            // In such a conversation the priority starts at 3 before any chip change. Elsewhere it
            // stays 0, since the chips are hidden.
            priority = 3
            captionLayout.messagePriorityLabelTextView.visibility = View.VISIBLE
            priorityLayout.visibility = View.VISIBLE
        } else {
            priority = 0
            captionLayout.messagePriorityLabelTextView.visibility = View.GONE
            priorityLayout.visibility = View.GONE
        }
        priorityLayout.setOnCheckedStateChangeListener { _, checkedIds ->
            priority = if (checkedIds.contains(R.id.critical_chip)) 3 else 0
        }
        captionLayout.sendButton.setOnClickListener { sendCapture() }
    }

    private fun initCaptureControls() {
        // The switch is set from the view model before its listener is attached, so restoring it
        // calls nothing. onCreate calls showCaptureMode itself.
        binding.photoVideoSwitch.isChecked = cameraXViewModel.videoCaptureMode
        binding.photoVideoSwitch.setOnCheckedChangeListener { _, isChecked ->
            cameraXViewModel.videoCaptureMode = isChecked
            showCaptureMode()
        }
        // The icons only move the switch; its listener does the mode change, and only when the
        // checked state actually changes.
        binding.photoIconImageView.setOnClickListener { binding.photoVideoSwitch.isChecked = false }
        binding.videoIconImageView.setOnClickListener { binding.photoVideoSwitch.isChecked = true }
        binding.flipCameraImageView.setOnClickListener { flipCamera() }
        binding.photoCaptureImageView.setOnClickListener { takePhoto() }
        binding.videoStartCaptureImageView.setOnClickListener { startRecording() }
        binding.videoPauseCaptureImageView.setOnClickListener { togglePauseRecording() }
        binding.videoStopCaptureImageView.setOnClickListener { stopRecording() }
        binding.flipCameraImageView.visibility =
            if (Camera.getNumberOfCameras() > 1) View.VISIBLE else View.GONE
    }

    /** Shows the controls of the chosen mode before anything is captured. */
    private fun showCaptureMode() {
        val videoMode = cameraXViewModel.videoCaptureMode
        binding.endCaptureGroup.visibility = View.GONE
        binding.root.findViewById<View>(R.id.attachment_caption_layout).visibility = View.GONE
        binding.finalImageView.visibility = View.GONE
        binding.fileNameTextView.visibility = View.GONE
        binding.photoCaptureProgress.visibility = View.GONE
        binding.previewView.visibility = View.VISIBLE
        binding.photoVideoSwitchGroup.visibility = View.VISIBLE
        binding.photoVideoSwitch.visibility = View.VISIBLE
        // Photo mode shows the shutter button; video mode shows the start button. The recording
        // controls stay hidden until startRecording.
        binding.photoCaptureImageView.visibility = if (videoMode) View.GONE else View.VISIBLE
        binding.videoStartCaptureGroup.visibility = if (videoMode) View.VISIBLE else View.GONE
        binding.videoStartCaptureImageView.visibility = if (videoMode) View.VISIBLE else View.GONE
        binding.videoStopCaptureImageView.visibility = View.GONE
        binding.videoPauseCaptureImageView.visibility = View.GONE
        binding.videoCaptureDurationChronometer.visibility = View.GONE
    }

    /** Shows what was captured with the caption and send controls. */
    private fun showCapturedMode(filePath: String) {
        // captured is set before the camera is released, so any later openCamera call returns
        // early.
        captured = true
        releaseCamera()
        binding.previewView.visibility = View.GONE
        binding.photoVideoSwitchGroup.visibility = View.GONE
        binding.photoVideoSwitch.visibility = View.GONE
        binding.photoCaptureImageView.visibility = View.GONE
        binding.photoCaptureProgress.visibility = View.GONE
        binding.videoStartCaptureGroup.visibility = View.GONE
        binding.videoStartCaptureImageView.visibility = View.GONE
        binding.videoStopCaptureImageView.visibility = View.GONE
        binding.videoPauseCaptureImageView.visibility = View.GONE
        binding.flipCameraImageView.visibility = View.GONE
        binding.endCaptureGroup.visibility = View.VISIBLE
        binding.root.findViewById<View>(R.id.attachment_caption_layout).visibility = View.VISIBLE
        binding.finalImageView.visibility = View.VISIBLE
        if (cameraXViewModel.videoCaptureMode) {
            // A video gets a thumbnail frame; a photo is loaded through Glide sized to the screen.
            binding.finalImageView.setImageBitmap(MediaManager.createVideoThumbnail(filePath))
        } else {
            val screenSize = UIViewUtility.getScreenSize(this, true)
            GlideManager.loadFileIntoImageView(this, File(filePath), binding.finalImageView,
                screenSize.width, screenSize.height)
        }
        // The shown name is derived from the file by MediaManager; it is the name sent back in the
        // result.
        displayFileName = MediaManager.getDateBasedDisplayFileName(filePath)
        binding.fileNameTextView.text = displayFileName
        binding.fileNameTextView.visibility = View.VISIBLE
    }

    private fun sendCapture() {
        val data = Intent()
        // The file itself is not in the result; it stays at the temp path of its kind from
        // AttachmentUtility.
        data.putExtra("captureType", if (cameraXViewModel.videoCaptureMode) "video" else "photo")
        data.putExtra("displayFileName", displayFileName)
        data.putExtra("caption", binding.attachmentCaptionLayout.captionEditText.text.toString())
        data.putExtra("priority", priority)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // --------------------------------------------------
    // Camera

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Only the holder is kept on a size change; the preview is not restarted.
        surfaceHolder = holder
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The camera cannot keep a preview without a surface, so it is released; the next
        // surfaceCreated reopens it.
        surfaceHolder = null
        releaseCamera()
    }

    private fun getCameraId(facing: Int): Int {
        val info = Camera.CameraInfo()
        // Returns the first camera id with the wanted facing. It falls back to 0 when none
        // matches, so on a device with only a front camera a request for the back camera opens
        // camera 0.
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) {
                return id
            }
        }
        return 0
    }

    /**
     * Opens the camera of the current facing and starts its preview on the surface. Nothing happens
     * before the surface exists, without permission, or once something was captured.
     */
    private fun openCamera() {
        // The guards make repeated calls harmless: an open camera, a finished capture or a missing
        // permission return without changes.
        val holder = surfaceHolder ?: return
        if (camera != null || captured || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }
        try {
            val cameraId = getCameraId(cameraFacing)
            val openedCamera = Camera.open(cameraId)
            camera = openedCamera
            // The preview is rotated to match the screen, and the rotation is stored in the
            // parameters so the JPEG is marked upright.
            openedCamera.setDisplayOrientation(getDisplayOrientation(cameraId))
            val parameters = openedCamera.parameters
            parameters.setRotation(getCaptureRotation(cameraId))
            // Continuous picture focus is set only when the camera lists it; otherwise the default
            // focus mode stays.
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            openedCamera.parameters = parameters
            openedCamera.setPreviewDisplay(holder)
            openedCamera.startPreview()
        } catch (e: Exception) {
            NetsfereLog.e(getTAG(this), "openCamera failed", e, false)
            releaseCamera()
            Toast.makeText(this, R.string.attach_takePhotoError_alertTitle, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun releaseCamera() {
        camera?.let {
            // The preview is stopped before release so the camera is freed cleanly.
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    private fun flipCamera() {
        // The facing toggles and the camera reopens. If the new facing is absent, getCameraId
        // falls back to camera 0.
        cameraFacing = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK)
            Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        releaseCamera()
        openCamera()
    }

    private fun getDisplayDegrees(): Int {
        // Screen rotation in degrees; any value other than 90, 180 or 270 counts as 0.
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    /** Rotation of the preview so it shows upright on the screen. */
    private fun getDisplayOrientation(cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = getDisplayDegrees()
        // The front formula undoes the mirror of the front preview. For a back camera at 90 with
        // the screen at 0, the result is (90 - 0 + 360) % 360 = 90. For a front camera at 270 with
        // the screen at 0, (270 + 0) % 360 = 270 gives (360 - 270) % 360 = 90.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    /** Rotation written into the photo or video so it plays upright. */
    private fun getCaptureRotation(cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = getDisplayDegrees()
        // Unlike the preview, the capture needs no mirror correction. A front camera at 270 with
        // the screen at 0 gives 270; a back camera at 90 with the screen at 90 gives (90 - 90 +
        // 360) % 360 = 0.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (info.orientation + degrees) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    private fun takePhoto() {
        val activeCamera = camera ?: return
        // The shutter is disabled until the JPEG callback runs, so a second takePicture cannot
        // start while one is pending.
        binding.photoCaptureImageView.isEnabled = false
        binding.photoCaptureProgress.visibility = View.VISIBLE
        // The third argument is the JPEG callback; the shutter and raw callbacks are not used.
        activeCamera.takePicture(null, null) { data, _ ->
            binding.photoCaptureImageView.isEnabled = true
            val imagePath = cameraXViewModel.imagePath
            try {
                // writeBytes replaces any earlier file at the temp path.
                File(imagePath).writeBytes(data)
                showCapturedMode(imagePath)
            } catch (e: Exception) {
                NetsfereLog.e(getTAG(this), "takePhoto could not write $imagePath", e, false)
                binding.photoCaptureProgress.visibility = View.GONE
                Toast.makeText(this, R.string.attach_takePhotoError_alertTitle, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startRecording() {
        val activeCamera = camera ?: return
        val holder = surfaceHolder ?: return
        val cameraId = getCameraId(cameraFacing)
        val videoPath = cameraXViewModel.videoPath
        // The earlier temp video is deleted so a new recording never appends to old data.
        FileUtility.deleteFile(File(videoPath))
        val recorder = MediaRecorder()
        try {
            // MediaRecorder requires this order: unlock the camera, hand it over, set both
            // sources, set the profile, set the output, prepare, then start. The profile sets the
            // format and encoders, so it must follow the sources.
            activeCamera.unlock()
            recorder.setCamera(activeCamera)
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH))
            recorder.setOutputFile(videoPath)
            recorder.setOrientationHint(getCaptureRotation(cameraId))
            recorder.setPreviewDisplay(holder.surface)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            NetsfereLog.e(getTAG(this), "startRecording failed", e, false)
            // On failure the recorder is released and the camera locked back, so the preview
            // camera stays usable and the screen stays in start mode.
            recorder.release()
            activeCamera.lock()
            Toast.makeText(this, R.string.attach_takeVideoError_alertTitle, Toast.LENGTH_SHORT).show()
            return
        }
        mediaRecorder = recorder
        isRecordingPaused = false
        binding.photoVideoSwitchGroup.visibility = View.GONE
        binding.photoVideoSwitch.visibility = View.GONE
        binding.flipCameraImageView.visibility = View.GONE
        binding.videoStartCaptureGroup.visibility = View.GONE
        binding.videoStartCaptureImageView.visibility = View.GONE
        binding.videoStopCaptureImageView.visibility = View.VISIBLE
        binding.videoPauseCaptureImageView.visibility = View.VISIBLE
        binding.videoCaptureDurationChronometer.visibility = View.VISIBLE
        // Setting the base to now makes the chronometer start from zero.
        binding.videoCaptureDurationChronometer.base = SystemClock.elapsedRealtime()
        binding.videoCaptureDurationChronometer.start()
    }

    private fun togglePauseRecording() {
        val recorder = mediaRecorder ?: return
        val chronometer = binding.videoCaptureDurationChronometer
        if (isRecordingPaused) {
            recorder.resume()
            // The base is moved back by the time already recorded. For example, pausing after 12 s
            // stores 12000, and resuming at time T sets the base to T - 12000, so the display
            // continues from 00:12.
            chronometer.base = SystemClock.elapsedRealtime() - pausedElapsedMillis
            chronometer.start()
        } else {
            recorder.pause()
            pausedElapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
            chronometer.stop()
        }
        isRecordingPaused = !isRecordingPaused
    }

    private fun stopRecording() {
        val recorder = mediaRecorder ?: return
        // The field is cleared first, so a second stop, for instance from onPause, returns early.
        mediaRecorder = null
        binding.videoCaptureDurationChronometer.stop()
        var recorded = true
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded; the partial file is of no use then.
            NetsfereLog.e(getTAG(this), "stopRecording: nothing recorded", e, false)
            recorded = false
        } finally {
            recorder.release()
            camera?.lock()
        }
        // A good recording shows the captured view; a failed one deletes the partial file and
        // returns to capture mode with the camera still open.
        if (recorded) {
            showCapturedMode(cameraXViewModel.videoPath)
        } else {
            FileUtility.deleteFile(File(cameraXViewModel.videoPath))
            showCaptureMode()
        }
    }
}
