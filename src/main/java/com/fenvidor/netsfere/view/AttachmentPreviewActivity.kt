/*
 * Shows a preview of one picked file, lets the user choose a caption, a priority and, for
 * resizable images, a smaller image size, then returns the choice to the caller as a result
 * intent. getStartIntent packs the extras, and onCreate copies them into the view model before
 * building the views. A null imageDimensions hides the resize menu item and so shuts off the
 * resize dialog. selectedImageQualityMaxDimension is shared by the menu icon, the dialog
 * checkboxes, the file description and the send path, and it survives recreation through the saved
 * instance state. On send, the image is either resized in the background and its copy returned, or
 * the original path is returned.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityAttachmentPreviewBinding
import com.fenvidor.netsfere.glide.GlideManager
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.MessageEditTextWatcher
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.viewmodel.AttachmentPreviewViewModel
import java.io.File

class AttachmentPreviewActivity : NSBaseActivity() {

    private lateinit var binding: ActivityAttachmentPreviewBinding
    /**
     * Kept so the dialog can be dismissed from saveResizeDimension, from both send paths and from
     * onDestroy. Each call to showResizeDialog replaces it with a new dialog.
     */
    private var resizeDialog: AlertDialog? = null

    // Max dimension of the chosen image quality; 0 keeps the original size.
    private var selectedImageQualityMaxDimension = 0
    /**
     * Holds 3 when the critical chip is checked and 0 otherwise. Its value goes back to the caller
     * in the result intent.
     */
    private var priority: Int = 3
    private val attachmentPreviewViewModel: AttachmentPreviewViewModel by viewModels()

    companion object {
        @JvmStatic
        fun getStartIntent(
            context: Context?, conversationModel: ConversationModel, filePath: String?, displayFileName: String, priority: Int,
            isNewlyCreatedFile: Boolean
        ): Intent {
            // These extra keys must match the ones onCreate and resizeImage read. Only two flags
            // of the conversation model are copied.
            return Intent(context, AttachmentPreviewActivity::class.java).apply {
                putExtra("filePath", filePath)
                putExtra("displayFileName", displayFileName)
                putExtra(
                    "isEmergencyPropertyEnabled",
                    conversationModel.isEmergencyPropertyEnabled
                )
                putExtra("isNewlyCreatedFile", isNewlyCreatedFile)
                putExtra("isEncrypted", conversationModel.isEncrypted)
                putExtra("priority", priority)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttachmentPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The non-null assertion relies on setSupportActionBar having run on the line above.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        val intent = intent
        attachmentPreviewViewModel.apply {
            filePath = intent.getStringExtra("filePath")
            displayFileName = intent.getStringExtra("displayFileName")
            isEmergencyPropertyEnabled =
                intent.getBooleanExtra("isEmergencyPropertyEnabled", false)
            isEncrypted = intent.getBooleanExtra("isEncrypted", false)
            // A null result marks the file as not resizable. That hides the resize menu item and
            // skips the dialog in onOptionsItemSelected.
            imageDimensions = MediaManager.getImageDimensionsIfCanBeResized(filePath)
        }
        priority = intent.getIntExtra("priority", 0)
        initViews()
        initButtonViews()
        previewAttachment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_attachment_preview, menu)
        val resizeItem = menu.findItem(R.id.resize_item)
        if (attachmentPreviewViewModel.imageDimensions == null) {
            resizeItem.isVisible = false
        } else {
            setResizeItemIcon(resizeItem)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.resize_item -> {
                if (attachmentPreviewViewModel.imageDimensions != null) {
                    // java.io.File.length() returns 0 for a missing file, so the dialog would then
                    // show a zero size rather than fail.
                    val fileSize = File(attachmentPreviewViewModel.filePath).length()
                    showResizeDialog(
                        fileSize,
                        attachmentPreviewViewModel.imageDimensions!!.width,
                        attachmentPreviewViewModel.imageDimensions!!.height
                    )
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * 512 maps to the small-size icon and 3000 to the medium one. Any other value, including the
     * default 0 for the original size, gets the plain photo icon.
     */
    private fun setResizeItemIcon(resizeItem: MenuItem) {
        resizeItem.setIcon(
            when (selectedImageQualityMaxDimension) {
                512 -> R.drawable.ic_image_size_select_small_white
                3000 -> R.drawable.ic_image_size_select_white
                else -> R.drawable.ic_insert_photo_white
            }
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The key must match the one written in onSaveInstanceState. An absent key falls back to
        // 0, which means the original size.
        selectedImageQualityMaxDimension =
            savedInstanceState.getInt("imageQuality", 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("imageQuality", selectedImageQualityMaxDimension)
    }

    override fun onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed first.
        dismissResizeDialogIfShown()
        super.onDestroy()
    }

    private fun initViews() {
        binding.attachmentCaptionLayout.captionEditText.apply {
            addTextChangedListener(
                MessageEditTextWatcher(attachmentPreviewViewModel.isEncrypted)
            )
        }
        val priorityLabelTextView = binding.attachmentCaptionLayout.messagePriorityLabelTextView
        val priorityLayout = binding.attachmentCaptionLayout.messagePriorityChipGroup.root
        if (attachmentPreviewViewModel.isEmergencyPropertyEnabled) {
            // Conversations with the emergency property start at critical priority 3 and show the
            // chip group. All others are forced to 0 with the chips hidden.
            priority = 3
            priorityLabelTextView.visibility = View.VISIBLE
            priorityLayout.visibility = View.VISIBLE
        } else {
            priority = 0
            priorityLabelTextView.visibility = View.GONE
            priorityLayout.visibility = View.GONE
        }
        priorityLayout.setOnCheckedStateChangeListener { _, checkedIds ->
            priority = if (checkedIds.contains(R.id.critical_chip)) 3
            else 0
        }
    }

    private fun initButtonViews() {
        binding.attachmentCaptionLayout.sendButton.setOnClickListener {
            // Sends with whatever size the dialog last stored; 0 asks for the original file.
            sendAttachment(selectedImageQualityMaxDimension)
        }
    }

    private fun previewAttachment() {
        // Both values are needed, the path to load the file and the name to pick the preview type.
        // Without them nothing is shown and the name view keeps its layout state.
        if (attachmentPreviewViewModel.filePath.isNullOrEmpty() || attachmentPreviewViewModel.displayFileName.isNullOrEmpty()) {
            NetsfereLog.e(
                getTAG(this),
                "Can't preview attachment, because either file path or display name is not set", false
            )
            return
        }
        NetsfereLog.d(
            getTAG(this),
            "filePath is : ${attachmentPreviewViewModel.filePath} displayFileName is : ${attachmentPreviewViewModel.displayFileName}",
            false
        )

        showPreviewImage()

        var displayFileName = attachmentPreviewViewModel.displayFileName
        var fileExtraInfo: String?
        if (selectedImageQualityMaxDimension != 512
            && selectedImageQualityMaxDimension != 3000
        ) {
            fileExtraInfo = MediaManager.getFileExtraInfo(attachmentPreviewViewModel.filePath, 0)
        } else {
            val fileSize = File(attachmentPreviewViewModel.filePath).length()
            fileExtraInfo = getResizeDescription(
                fileSize,
                attachmentPreviewViewModel.imageDimensions!!.width,
                attachmentPreviewViewModel.imageDimensions!!.height,
                selectedImageQualityMaxDimension
            )
        }

        if (fileExtraInfo != null) {
            // trimIndent drops the surrounding blank lines and the indent, so this appends a
            // newline and then the info. The name ends up on the first line and the details on the
            // second.
            displayFileName += """
                
                ${fileExtraInfo}
                """.trimIndent()
        }
        binding.fileNameTextView.text = displayFileName
        binding.fileNameTextView.visibility = View.VISIBLE
    }

    private fun showPreviewImage() {
        val isImage = MediaManager.isImageFile(attachmentPreviewViewModel.displayFileName)
        // Images are decoded into the zoomable photo view at screen size. Videos get a thumbnail
        // bitmap. Everything else falls through to a text thumbnail.
        if (isImage) {
            // Show original image
            val screenSize = UIViewUtility.getScreenSize(this, true)
            binding.previewImageView.visibility = View.GONE
            binding.previewPhotoView.visibility = View.VISIBLE
            val imageFile = File(attachmentPreviewViewModel.filePath)
            GlideManager.loadFileIntoImageView(
                this,
                imageFile,
                binding.previewPhotoView,
                screenSize.width,
                screenSize.height
            )
            return
        }
        var bitmap: Bitmap? = null
        if (MediaManager.isVideoFile(attachmentPreviewViewModel.displayFileName)) {
            bitmap = MediaManager.createVideoThumbnail(attachmentPreviewViewModel.filePath!!)
        }
        // Without a bitmap the image view is hidden. The not-available label appears only when
        // AttachmentUtility rejects the file type.
        if (bitmap != null) {
            binding.previewImageView.setImageBitmap(bitmap)
        } else {
            AttachmentUtility.setAttachmentTextThumbnail(
                this,
                attachmentPreviewViewModel.displayFileName!!,
                binding.previewTextView
            )
            binding.previewImageView.visibility = View.GONE
            if (!AttachmentUtility.isSupportedFile(File(attachmentPreviewViewModel.filePath))) {
                binding.previewNotAvailableTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun showResizeDialog(fileSize: Long, width: Int, height: Int) {
        // The layout is inflated anew on every call, so each checkbox is set again from the
        // current selection.
        val builder = MaterialAlertDialogBuilder(this)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_image_resize, null)
        builder.setView(dialogLayout)
        resizeDialog = builder.create()
        // The larger side decides which options apply. For example, a 4000x3000 image offers
        // original, medium (3000) and low (512), while a 2000x1500 image hides medium.
        val maxDimension = width.coerceAtLeast(height)
        val returnToOriginalQualityLayout = dialogLayout.findViewById<TextView>(R.id.description_textView)
        returnToOriginalQualityLayout.text = getString(
            R.string.attach_resizeSendDescription_text,
            FileUtility.getHumanReadableFileSize(fileSize.toFloat()), width,
            height
        )
        val highQualityLayout = dialogLayout.findViewById<View>(R.id.high_quality_layout)
        // Picking original stores 0, the same value the field starts with.
        highQualityLayout.setOnClickListener { saveResizeDimension(0) }
        val highQualityDescriptionTextView =
            dialogLayout.findViewById<TextView>(R.id.high_quality_description_textView)
        highQualityDescriptionTextView.text = getString(
            R.string.attach_imageOriginalSize_description,
            FileUtility.getHumanReadableFileSize(fileSize.toFloat()), width,
            height
        )
        val highQualityCheckBox =
            dialogLayout.findViewById<CheckBox>(R.id.high_quality_checkbox)
        highQualityCheckBox.isChecked = selectedImageQualityMaxDimension == 0
        val mediumQualityLayout = dialogLayout.findViewById<View>(R.id.medium_quality_layout)
        if (maxDimension > 3000) {
            mediumQualityLayout.setOnClickListener {
                saveResizeDimension(
                    3000
                )
            }
            val mediumQualityDescriptionTextView =
                dialogLayout.findViewById<TextView>(R.id.medium_quality_description_textView)
            mediumQualityDescriptionTextView.text = getResizeDescription(
                fileSize,
                width,
                height,
                3000
            )
            val mediumQualityCheckBox =
                dialogLayout.findViewById<CheckBox>(R.id.medium_quality_checkbox)
            mediumQualityCheckBox.isChecked =
                selectedImageQualityMaxDimension == 3000
        } else {
            mediumQualityLayout.visibility = View.GONE
        }
        val lowQualityLayout = dialogLayout.findViewById<View>(R.id.low_quality_layout)
        // The low option is always offered, whatever the image size.
        lowQualityLayout.setOnClickListener { saveResizeDimension(512) }
        val lowQualityTextView =
            dialogLayout.findViewById<TextView>(R.id.low_quality_description_textView)
        lowQualityTextView.text = getResizeDescription(
            fileSize, width, height,
            512
        )
        val lowQualityCheckBox =
            dialogLayout.findViewById<CheckBox>(R.id.low_quality_checkbox)
        lowQualityCheckBox.isChecked = selectedImageQualityMaxDimension == 512
        resizeDialog!!.show()
    }

    private fun saveResizeDimension(maxDimension: Int) {
        // The order matters here. The stored value is set first, and invalidateOptionsMenu reruns
        // onCreateOptionsMenu so the icon reflects it. previewAttachment then rewrites the size
        // text, and only after that is the dialog closed.
        selectedImageQualityMaxDimension = maxDimension
        invalidateOptionsMenu()
        previewAttachment()
        dismissResizeDialogIfShown()
    }

    private fun sendAttachment(
        imageQualityMaxDimension: Int
    ) {
        // canBeResized decides whether the chosen size applies. If not, the original file is
        // returned unchanged.
        if (MediaManager.canBeResized(attachmentPreviewViewModel.filePath, imageQualityMaxDimension)) {
            resizeImageAsync(imageQualityMaxDimension)
        } else {
            dismissResizeDialogIfShown()
            sendAttachment(
                attachmentPreviewViewModel.filePath,
                attachmentPreviewViewModel.displayFileName
            )
        }
    }

    private fun sendAttachment(filePath: String?, fileDisplayName: String?) {
        // The result carries the path, name, priority and caption text. RESULT_OK is set before
        // finish so the caller receives it.
        val data = Intent()
        data.putExtra("filePath", filePath)
        data.putExtra("displayFileName", fileDisplayName)
        data.putExtra("priority", priority)
        data.putExtra(
            "caption",
            binding.attachmentCaptionLayout.captionEditText.text.toString()
        )
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun getResizeDescription(
        fileSize: Long, width: Int, height: Int,
        maxDimension: Int
    ): String {
        // The new byte size is estimated by scaling the file size by the ratio of pixel areas,
        // then adding 20%. For example, if getResizedSize gives 2000x1500 for a 4000x3000 file of
        // 8,000,000 bytes, the sum is 3,000,000 * 8,000,000 / 12,000,000 = 2,000,000, times 1.2 =
        // 2,400,000.
        val newSize = MediaManager.getResizedSize(width, height, maxDimension)
        return getString(
            R.string.attach_imageResize_description,
            FileUtility.getHumanReadableFileSize((newSize.width * newSize.height * fileSize / (width.toLong() * height) * 1.2).toLong().toFloat()),
            newSize.width,
            newSize.height
        )
    }

    private fun dismissResizeDialogIfShown() {
        // This may be called before any dialog was built, so the null case simply returns.
        if (resizeDialog == null) {
            return
        }
        if (resizeDialog!!.isShowing) {
            resizeDialog!!.dismiss()
        }
    }

    // --------------------------------------------------
    // Image resizing

    /**
     * Resizes the image in the background, then sends the result.
     */
    private fun resizeImageAsync(maxDimension: Int) {
        // The work is bound to the activity's lifecycleScope. The resized path, or null, is handed
        // to onResizeImageCompleted.
        executeAsyncTask(lifecycleScope, { resizeImage(maxDimension) }, { newFilePath ->
            onResizeImageCompleted(
                newFilePath
            )
        })
    }

    /**
     * Resizes the image and returns the path of the resized copy, or null if it could not be resized.
     * A newly created source file is deleted after a successful resize.
     */
    private fun resizeImage(maxDimension: Int): String? {
        if (attachmentPreviewViewModel.filePath == null) {
            return null
        }
        val originalFile = File(attachmentPreviewViewModel.filePath!!)
        val newPath = MediaManager.resizeImageFile(originalFile, maxDimension)
        // The source is deleted only when a resized copy exists and the launch intent flagged the
        // file as newly created. On failure the source is kept, so onResizeImageCompleted can
        // still send it.
        if (newPath != null && intent.getBooleanExtra("isNewlyCreatedFile", false)) {
            FileUtility.deleteFile(originalFile)
        }
        return newPath
    }

    private fun onResizeImageCompleted(newFilePath: String?) {
        dismissResizeDialogIfShown()
        // A failed resize does not block sending; the original path and name are returned instead.
        if (newFilePath == null) {
            sendAttachment(
                attachmentPreviewViewModel.filePath,
                attachmentPreviewViewModel.displayFileName
            )
        } else {
            // Resizing can change the file type, so the display name takes the new file's
            // extension. For example, "photo.png" would become "photo.jpg" if the copy ends in
            // jpg.
            val newExtension = FileUtility.getExtension(newFilePath)
            val newDisplayName = FileUtility.changeFileExtension(
                attachmentPreviewViewModel.displayFileName,
                newExtension
            )
            sendAttachment(newFilePath, newDisplayName)
        }
    }
}
