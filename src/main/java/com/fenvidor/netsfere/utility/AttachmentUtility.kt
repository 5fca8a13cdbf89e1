/*
 * Manages message attachments on disk and on screen: it builds each attachment's file name and
 * path from its conversation and message ids, reads size, duration and dimensions for display,
 * makes thumbnails or icon fallbacks, encrypts and decrypts files, and opens a matching viewer or
 * map. Stored files are named "<conversationId>_<messageId>.<ext>" in the attachments directory,
 * thumbnails "thumb_<conversationId>_<messageId>.jpg" in the thumbs directory, and map images
 * "loc_..." in the attachments directory. Lookup, per-conversation cleanup and orphan deletion all
 * rebuild or parse these same names, so changing one format means changing every reader of it.
 * Most directory getters create their directory on first use.
 */
package com.fenvidor.netsfere.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.material.imageview.ShapeableImageView
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.GuestOrganizationsDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.databinding.LayoutAttachmentDetailInfoBinding
import com.fenvidor.netsfere.glide.GlideManager
import com.fenvidor.netsfere.manager.AttachmentPolicyManager
import com.fenvidor.netsfere.manager.FontManager
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.AttachmentMetaDataModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.utility.security.AESEncryption
import com.fenvidor.netsfere.utility.security.ECDHKeyGen
import com.fenvidor.netsfere.utility.video.MediaClip
import com.fenvidor.netsfere.view.ArchiveViewerActivity
import com.fenvidor.netsfere.view.AudioViewerActivity
import com.fenvidor.netsfere.view.FileViewerActivity
import com.fenvidor.netsfere.view.ImageViewerActivity
import com.fenvidor.netsfere.view.NSBaseActivity
import com.fenvidor.netsfere.view.UnsupportedFileViewerActivity
import com.fenvidor.netsfere.view.VideoViewerActivity
import com.fenvidor.netsfere.view.WebViewerActivity

import ezvcard.VCard

import java.io.File
import java.io.FilenameFilter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

object AttachmentUtility {

  // conversationId_messageId.ext -> original file name
  @JvmStatic
  fun getAttachmentDisplayName(displayName: String): String {
    // Tries to map a stored name back to the user-visible one, e.g. "5_12.pdf" splits into
    // conversation 5 and message 12, and that message's metadata file name is returned. Any
    // failure (non-numeric parts, no dot, no such message) is caught and the input comes back
    // unchanged.
    var fileName = displayName
    if (fileName.contains("_")) {
      try {
        val splitString = fileName.split("_").toTypedArray()
        val conversationId = splitString[0].toLong()
        val splitString1 = splitString[1]
        val messageId = splitString1.substring(0, splitString1.lastIndexOf('.')).toLong()
        val messageDataManager = MessageDataManager.getSharedInstance()
        val messageModel = messageDataManager.getMessageModel(conversationId, messageId)
        val attachmentMetaData = messageModel.attachmentMetadata
        fileName = attachmentMetaData.fileName
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }
    return fileName
  }

  @JvmStatic
  fun getLatitudeLongitude(messageText: String): DoubleArray? {
    val locationParts = messageText.split(":").toTypedArray()
    if (locationParts.size < 2) {
      return null
    }
    val latiLongi = locationParts[1]
    val coordinates = latiLongi.split(",").toTypedArray()
    if (coordinates.size < 2) {
      return null
    }
    val latitude = coordinates[0].toDouble()
    val longitude = coordinates[1].toDouble()
    return doubleArrayOf(latitude, longitude)
  }

  @JvmStatic
  fun isLocation(messageModel: MessageModel): Boolean {
    val messageText = messageModel.messageText ?: return false
    // matches() needs the whole trimmed text to fit, so "loc:40.7,-74.0" passes but
    // "loc:40.7,-74.0 home" or "map:40.7,-74.0" do not.
    val pattern = Pattern.compile("^loc:([-0-9\\.0-9]+),([-0-9\\.0-9]+)")
    val m = pattern.matcher(messageText.trim { it <= ' ' })
    return m.matches()
  }

  /**
   * Returns a string resource holding an icon glyph. The MIME category wins first (audio, image,
   * video), then the extension list, then a "text/..." MIME, else the generic file icon. A null or
   * blank file name skips both the extension list and the text check, so it returns the generic
   * icon even for a text MIME.
   */
  fun getFontAwesomeIconForFileType(fileNameInput: String?, mimeTypeInput: String?): Int {
    val ext = FileUtility.getExtensionUsingDotCharacter(fileNameInput)

    var mimeType = mimeTypeInput
    // The MIME type is guessed from the extension only when none was passed in, e.g. "photo.jpg"
    // with a null MIME becomes "image/jpeg" and so gets the image icon.
    if (TextUtils.isEmpty(mimeType)) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    val type = if (FormattingUtility.isTextEmpty(mimeType)) {
      ""
    } else {
      // Keeps only the part before "/", lower-cased, e.g. "Audio/AMR" becomes "audio".
      mimeType!!.substring(0, mimeType.indexOf('/')).lowercase(Locale.ROOT)
    }
        when (type) {
      "audio" -> return R.string.fa_file_audio_o
      "image" -> return R.string.fa_file_image_o
      "video" -> return R.string.fa_file_video_o
        }
        if (fileNameInput != null && fileNameInput.trim { it <= ' ' } != "") {
            if (ext != null) {
                when (ext) {
                    "amr", "ogg" -> return R.string.fa_file_audio_o
                    "7z", "gz", "rar", "sit", "sitx", "tar", "zip" -> return R.string.fa_file_archive_o
                    "pdf" -> return R.string.fa_file_pdf_o
                    "doc", "docx" -> return R.string.fa_file_word_o
                    "xls", "xlsx" -> return R.string.fa_file_excel_o
                    "ppt", "pptx" -> return R.string.fa_file_powerpoint_o
                    "c", "css", "h", "htm", "html", "java", "js", "xml" -> return R.string.fa_file_code_o
                    "jpg", "jpeg", "wmf" -> return R.string.fa_file_image_o
                    "txt", "pages", "rtf" -> return R.string.fa_file_text_o
                    "gpx" -> return R.string.fa_map_o
                    "vcard", "vcf", "vcr" -> return R.string.fa_address_card
                }
            }
            return if (type == "text") { // extension is not in our list but it is a text file
                R.string.fa_file_text_o
            } else R.string.fa_file_o
        }
    return R.string.fa_file_o
  }

  /**
   * This method deletes all the attachments and thumbnails for all the messages in database
   */
  fun cleanDirectories() {
    // Wipes both the current directory layout and the older locations, including the shared
    // DESTINATION_PATH root and its "Secured" folder. Whole directories are removed with
    // deleteDir, while the older roots only have their files cleared.
    val appContext = AppDelegate.getAppContext()

    // Delete app external directory
    FileUtility.deleteDir(getAppExternalDirectory(appContext))

    // Delete if old app external directory available
    FileUtility.deleteFilesInDir(File(AppConstant.DESTINATION_PATH), false)

    // Delete app secure external directory
    FileUtility.deleteDir(getAppSecureExternalDirectory(appContext))

    // Delete if old secure app external directory available
    FileUtility.deleteFilesInDir(File(getSecureInternalFilePathForName()), false)

    // Delete files in old public directory
    FileUtility.deleteDir(getOldAppExternalDirectory(appContext))
  }

  /*
    Remove attachments and thumbs for files that have given conversationId.
    */
  @JvmStatic
  fun cleanDirectoriesForConversation(conversationId: Long) {
    // A conversation's files start with "<conversationId>_" and its thumbnails with
    // "thumb_<conversationId>_". The trailing underscore keeps conversation 5 from also matching
    // files of conversation 52.
    val thumbnailDir = File(getThumbsDirectory())
    val fileDir = File(getAttachmentsDirectory())
    val prefix = conversationId.toString() + "_"
    val prefixThumb = "thumb_$prefix"
    val thumbFilter = FilenameFilter { dir: File?, filename: String -> filename.startsWith(prefixThumb) }
    val filesFilter = FilenameFilter { dir: File?, filename: String -> filename.startsWith(prefix) }
    FileUtility.deleteFilesInDir(thumbnailDir, thumbFilter, false)
    FileUtility.deleteFilesInDir(fileDir, filesFilter, false)
  }

  @JvmStatic
  fun getAppExternalDirectory(context: Context): File {
    return getExternalFile(context, "NetSfere")
  }

  @JvmStatic
  fun getAppSecureExternalDirectory(context: Context): File {
    // The "Secured" folder sits inside the app external directory, so deleting that directory in
    // cleanDirectories also removes it.
    val rootDir = getAppExternalDirectory(context)
    return File(rootDir, "Secured")
  }

  @JvmStatic
  fun getOldAppExternalDirectory(context: Context): File {
    return getExternalFile(context, "NetsFere")
  }

  private fun getExternalFile(context: Context,
                              dirName: String): File {
    // Falls back to DESTINATION_PATH/<dirName> when the app has no external files directory or the
    // storage is not mounted, so callers always get a File and never null.
    val externalFilesDir = context.getExternalFilesDir(null)
    if (externalFilesDir == null) {
      NetsfereLog.e(TAG, "No External files directory found.")
      return File(AppConstant.DESTINATION_PATH + File.separator + dirName)
    }
    if (Environment.getExternalStorageState(externalFilesDir) != Environment.MEDIA_MOUNTED) {
      NetsfereLog.e(TAG, "External Storage not mounted correctly.")
      return File(AppConstant.DESTINATION_PATH + File.separator + dirName)
    }
    return File(externalFilesDir, dirName)
  }

  private fun getSecureInternalFilePathForName(fileName: String = ""): String {
    // With the default empty name the result ends in a separator, i.e. the "Secured" folder
    // itself, which is how cleanDirectories uses it.
    return AppConstant.DESTINATION_PATH + File.separator + "Secured" + File.separator + fileName
  }

  @JvmStatic
  fun getExternalFilePathForName(fileName: String): String {
    // The app external directory is created here if needed before the path is joined, so callers
    // can write to the result straight away.
    val appContext = AppDelegate.getAppContext()
    val nsDirectory = getAppExternalDirectory(appContext)
    FileUtility.isDirExistsOrCreate(nsDirectory, true)
    return nsDirectory.absolutePath + File.separator + fileName
  }

  @JvmStatic
  fun getAttachmentsDirectory(): String {
    // Attachments, temp archives, thumbnails and avatars all live directly under DESTINATION_PATH,
    // not under the external directories returned above.
    val attachmentDIR = File(AppConstant.DESTINATION_PATH, "attachments")
    FileUtility.isDirExistsOrCreate(attachmentDIR, true)
    return attachmentDIR.absolutePath
  }

  /**
   * Returns a tmp folder in phone memory for storing Archives' contents
   */
  fun getTempArchivesFolder(): String {
    val uncompressedArchiveDir = File(AppConstant.DESTINATION_PATH, "temp_archive")
    FileUtility.isDirExistsOrCreate(uncompressedArchiveDir, true)
    return uncompressedArchiveDir.absolutePath
  }

  /**
   * Returns a tmp folder in phone memory for storing Archives' contents
   */
  @JvmStatic
  fun getTempArchives(): File {
    // Unlike getTempArchivesFolder, this only builds the File and does not create the directory.
    return File(AppConstant.DESTINATION_PATH, "temp_archive")
  }

  fun getThumbsDirectory(): String {
    val thumbsDir = File(AppConstant.DESTINATION_PATH, "thumbs")
    FileUtility.isDirExistsOrCreate(thumbsDir, true)
    return thumbsDir.absolutePath
  }

  private fun getThumbnailFilePath(fileName: String): String {
    return getThumbsDirectory() + File.separator + fileName
  }

  @JvmStatic
  fun getAvatarsDirectory(): String {
    val avatarDIR = File(AppConstant.DESTINATION_PATH, "avatars")
    FileUtility.isDirExistsOrCreate(avatarDIR, true)
    return avatarDIR.absolutePath
  }

  @JvmStatic
  fun getTempImageCaptureFilePath(context: Context): String {
    // Each capture type reuses one fixed file name, so a new capture overwrites the previous
    // temporary file of the same type.
    return getAppSpecificStorageDir(context, "temp_captured.jpg")
  }

  @JvmStatic
  fun getTempVideoCaptureFilePath(context: Context): String {
    return getAppSpecificStorageDir(context, "temp_captured_video.mp4")
  }

  fun getTempAudioCaptureFilePath(context: Context): String {
    return getAppSpecificStorageDir(context, "temp_captured_audio.mp3")
  }

  // Captured files are stored in the app specific directory matching their media type.
  private fun getAppSpecificStorageDir(context: Context, fileName: String): String {
    // Only the three fixed capture names map to a media subfolder; any other name gets a null
    // type, which places it in the root of the app's external files directory.
    val directoryType: String? = when (fileName) {
      "temp_captured.jpg" -> Environment.DIRECTORY_PICTURES
      "temp_captured_video.mp4" -> Environment.DIRECTORY_MOVIES
      "temp_captured_audio.mp3" -> Environment.DIRECTORY_MUSIC
      else -> null
    }
    val file = File(context.getExternalFilesDir(directoryType), fileName)
    val parentFile = file.parentFile
    // A failed mkdirs is only logged; the path is still returned and the caller's write is where a
    // missing directory would surface.
    if (parentFile != null && !parentFile.exists()) {
      if (!parentFile.mkdirs()) {
        NetsfereLog.w(TAG, "Directory ${parentFile.absolutePath} " +
                "for $fileName not created", true)
      }
    }
    return file.absolutePath
  }

  @JvmStatic
  fun getMaxAttachmentSize(conversationModel: ConversationModel?): Int {
    // With no conversation the limit is 31457280 bytes, which is 30 × 1048576, the same value the
    // 30 MB default below gives.
    if (conversationModel == null) {
      return 31457280
    } else {
      var maxAttachMB = getMaxAttachMB(conversationModel)
      if (maxAttachMB == 0) {
        // Default limit of 30 MB
        maxAttachMB = 30
      }
      // Converts megabytes to bytes with a shift: 1 shl 20 is 1048576, so 50 MB becomes 52428800.
      return maxAttachMB * (1 shl 20)
    }
  }

  private fun getMaxAttachMB(conversationModel: ConversationModel): Int {
    // Starts from the preference limit and raises it to the largest limit of any guest
    // organization in the conversation. Example: preference 20 and guest orgs of 10 and 50 give
    // 50. Guest orgs with no stored model are skipped, and a smaller guest limit never lowers the
    // result.
    var maxAttachMB = SharedPreferenceManager.getSharedInstance().maxAttachMB
    if (conversationModel.hasGuestUser) {
      val participantModelList = conversationModel.participants
      if (participantModelList != null) {
        for (participantModel in participantModelList) {
          if (participantModel.isGuestContact) {
            val guestOrganizationId: Long = participantModel.guestOrgId
            val model = GuestOrganizationsDataManager.getSharedInstance().getGuestOrganizationModel(guestOrganizationId)
            if (model != null) {
              val maxAttachSize = model.maxAttachSize
              if (maxAttachSize > maxAttachMB) {
                maxAttachMB = maxAttachSize
              }
            }
          }
        }
      }
    }
    return maxAttachMB
  }

  @JvmStatic
  fun getDisplayFileName(messageModel: MessageModel?): String? {
    return if (messageModel == null) {
      null
    } else messageModel.attachmentMetadata?.fileName
  }

  @JvmStatic
  fun getVoiceMessageDisplayName(res: Resources, messageModel: MessageModel): String {
    // The duration is treated as milliseconds and divided by 1000 before formatting, e.g. 42000
    // shows as 42 seconds; without a known duration only the plain label is used.
    val duration = getAudioOrVideoAttachmentDuration(messageModel)
    return if (duration == null) {
      res.getString(R.string.voiceMessage_name_text)
    } else res.getString(R.string.voiceMessage_nameAndDuration_text, TimeUtility.getFormattedShorterDurationAsSSMM(duration.toFloat() / 1000))
  }

  private fun getAudioOrVideoAttachmentDuration(messageModel: MessageModel): Long? {
    // Prefers the duration read from the downloaded file when it is positive, then the metadata
    // duration unless it is -1, else null. Returns null early when the message has no attachment
    // file name.
    val fileFullPath = getAttachmentFilePath(messageModel) ?: return null
    val mediaClip = MediaClip(fileFullPath)
    mediaClip.duration.let {
      if (it > 0) return@getAudioOrVideoAttachmentDuration it
    }
    messageModel.attachmentMetadata!!.duration.let {
      if (it != -1L) return@getAudioOrVideoAttachmentDuration it
    }
            return null
  }

  private fun getImageOrVideoAttachmentDimensions(messageModel: MessageModel): Size? {
    // Metadata resolution is used first; only when it is absent is the local file probed, and a
    // missing file gives null.
    messageModel.attachmentMetadata!!.resolution?.let { return it }
    val fileFullPath = getAttachmentFilePath(messageModel) ?: return null
    val file = File(fileFullPath)
    if (!file.exists()) {
      return null
    }
    val mimeType = messageModel.attachmentMetadata!!.mimeType
    if (MediaManager.isVideoMime(mimeType)) {
      val videoClip = MediaClip(fileFullPath)
      val width = videoClip.videoWidth
      val height = videoClip.videoHeight
      // A video whose width or height reads as 0 or less yields no dimensions rather than a zero
      // size.
      if (width > 0 && height > 0) {
        return Size(width, height)
      }
    } else if (MediaManager.isImageMime(mimeType)) {
      return MediaManager.getImageDimensions(fileFullPath)
    }
    return null
  }

  @JvmStatic
  fun setMetaDataForAttachment(
          messageModel: MessageModel,
          destinationPath: String,
          displayFileName: String,
          isSecure: Boolean
  ) {
    // Replaces any existing metadata object outright; earlier values such as duration or
    // resolution are not carried over.
    messageModel.attachmentMetadata = AttachmentMetaDataModel(messageModel.attachmentId, File(destinationPath), displayFileName, isSecure)
  }

  @JvmStatic
  fun updateAttachmentMetaData(messageModel: MessageModel, isEncryptedMap: LongSparseArray<Boolean?>) {
    // Messages with updateState 1 and non-attachments are left untouched.
    if (messageModel.updateState == 1) {
      return
    }

    if (!messageModel.isAttachment) {
      return
    }
    // The caller-owned map caches each conversation's encrypted flag, so processing many messages
    // queries each conversation only once. A missing conversation is logged and cached as false,
    // which skips renaming for all its messages.
    var encrypted = isEncryptedMap[messageModel.conversationId]
    if (encrypted == null) {
      val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId)
      if (conversationModel != null) {
        encrypted = conversationModel.isEncrypted
      } else {
        NetsfereLog.w(TAG, "Conversation does not exist for message: " + messageModel.toShortString())
        encrypted = false
      }
      isEncryptedMap.put(messageModel.conversationId, encrypted)
    }
    val fileName = messageModel.attachmentMetadata!!.fileName
    // Only encrypted conversations have the ".secureData" suffix removed, e.g.
    // "report.pdf.secureData" becomes "report.pdf", and the MIME type is recomputed from the
    // cleaned name.
    if (encrypted && isSecureFileName(fileName)) {
      messageModel.attachmentMetadata!!.fileName = getCleanFileName(fileName)
      messageModel.attachmentMetadata!!.mimeType = FileUtility.getMimeTypeForFile(File(messageModel.attachmentMetadata!!.fileName))
    }
  }

  // Returns a file name for message attachment
  fun getAttachmentFileName(messageModel: MessageModel, fileName: String?): String {
    // Only the extension of the given name is kept: conversation 5, message 12 and "report.pdf"
    // give "5_12.pdf", so two messages never collide even with the same display name.
    val extension = FileUtility.getExtensionUsingDotCharacter(fileName)
    return getAttachmentFileNameWithoutExtension(messageModel) + "." + extension
  }

  private fun getAttachmentFileNameWithoutExtension(messageModel: MessageModel): String {
    return messageModel.conversationId.toString() + "_" + messageModel.messageId
  }

  fun getAttachmentFileName(messageModel: MessageModel): String? {
    // Returns null when the message has no metadata file name, which is why the path getters built
    // on this can also return null.
    val fileName = getDisplayFileName(messageModel)
    return if (fileName == null) {
      null
    } else getAttachmentFileName(messageModel, fileName)
  }

  // Returns a file path for message attachment
  @JvmStatic
  fun getAttachmentFilePath(messageModel: MessageModel, fileName: String?): String {
    return getAttachmentsDirectory() + File.separator + getAttachmentFileName(messageModel, fileName)
  }

  @JvmStatic
  fun getVideoAttachmentTempFilePath(messageModel: MessageModel): String {
    // Example: conversation 5, message 12 gives "5_12_temp.mp4" next to the attachment in the
    // attachments directory.
    val fileName = messageModel.conversationId.toString() + "_" + messageModel.messageId + "_temp.mp4"
    return getAttachmentsDirectory() + File.separator + fileName
  }

  // Returns a file path for message attachment
  @JvmStatic
  fun getAttachmentFilePath(messageModel: MessageModel): String? {
    val fileName = getAttachmentFileName(messageModel)
    return if (fileName == null) {
      null
    } else getAttachmentsDirectory() + File.separator + fileName
  }

  @JvmStatic
  fun isAttachmentDownloaded(messageModel: MessageModel): Boolean {
    // A message with no metadata file name counts as not downloaded.
    val attachmentFilePath = getAttachmentFilePath(messageModel) ?: return false
    val attachmentFile = File(attachmentFilePath)
    return attachmentFile.exists()
  }

  @JvmStatic
  fun canAttachmentBeDownloaded(messageModel: MessageModel): Boolean {
    // Not the inverse of isAttachmentDownloaded: when no path can be built both return false.
    val attachmentFilePath = getAttachmentFilePath(messageModel) ?: return false
    val attachmentFile = File(attachmentFilePath)
    return !attachmentFile.exists()
  }

  /**
   * Requests the permission through the activity and runs onPermissionGranted once it is granted.
   */
  @JvmStatic
  fun startDownloadAttachmentWithPermissionCheck(activity: NSBaseActivity, onPermissionGranted: () -> Unit) {
    // Always goes through requestAppPermissions, which may prompt the user; the callback is handed
    // to the builder to run once the request is granted.
    val permission = Permission.PermissionBuilder(activity, 7) {
      onPermissionGranted()
    }.build()
    activity.requestAppPermissions(permission)
  }

  /**
   * Runs onPermissionGranted only if the permission is already granted.
   */
  fun startAutoDownloadAttachmentWithPermissionCheck(activity: NSBaseActivity, onPermissionGranted: () -> Unit) {
    // Same permission as the manual path, but the request is made only when hasPermissions already
    // reports it held, so the auto path never starts a request for a missing permission.
    val permission = Permission.PermissionBuilder(activity, 7) {
      onPermissionGranted()
    }.build()
    if (!permission.hasPermissions(activity)) {
      return
    }
    activity.requestAppPermissions(permission)
  }

  @JvmStatic
  fun getAttachmentFilePath(fileName: String): String {
    return getAttachmentsDirectory() + File.separator + fileName
  }

  @JvmStatic
  fun getAttachmentTempFilePath(file: File, newExtension: String): String {
    val fileName = file.name
    // newExtension must include its dot: "5_12.mov" with ".mp4" gives "5_12_temp.mp4". A name
    // without a dot makes lastIndexOf return -1 and substring throw.
    val fileNameNoExt = fileName.substring(0, fileName.lastIndexOf('.'))
    val newFileName = fileNameNoExt + "_temp" + newExtension
    return getAttachmentsDirectory() + File.separator + newFileName
  }

  @JvmStatic
  fun deleteTempAttachmentFile(messageModel: MessageModel) {
    // Removes the encrypted sibling that encryptAttachmentFile writes next to the attachment,
    // leaving the plain file in place.
    FileUtility.deleteFile(getAttachmentFilePath(messageModel) + ".secureData")
  }

  @JvmStatic
  fun deleteMessageFiles(messages: ArrayList<MessageModel>) {
    for (messageModel in messages) {
      deleteMessageFiles(messageModel)
    }
  }

  @JvmStatic
  fun deleteMessageFiles(messageModel: MessageModel) {
    // Location messages own only their map image; attachments own a thumbnail and the file itself.
    // Other message types have no files, so nothing is deleted.
    if (messageModel.isLocation) {
      val file = getValidLocationThumbnailFile(messageModel)
      if (file != null) {
        FileUtility.deleteFile(file)
      }
    } else if (messageModel.isAttachment()) {
      FileUtility.deleteFile(getThumbnailFilePath(messageModel))
      val attachmentFilePath = getAttachmentFilePath(messageModel)
      if (attachmentFilePath != null) {
        FileUtility.deleteFile(attachmentFilePath)
      }
    }
  }

  @JvmStatic
  fun askForSavingFile(activity: Activity, title: Int, message: String?,
                       filePath: String?, displayFileName: String, isVideo: Boolean): AlertDialog {
    // Saving copies the file to the public DCIM folder; cancelling deletes the file at filePath,
    // so either choice removes it from its current location.
    val yesText = activity.getString(R.string.save_button)
    val noText = activity.getString(R.string.cancel_button)
    return DialogUtility.show2ActionAlert(activity, activity.getString(title), message, yesText, noText, false, object : DialogUtility.NetsfereDialogInterface {
      override fun doPositiveClick() {
        saveFileToGallery(activity, filePath, displayFileName, isVideo)
      }

      override fun doNegativeClick() {
        FileUtility.deleteFile(filePath)
      }
    })
  }

  fun saveFileToGallery(context: Context?, filePath: String?, displayFileName: String, isVideo: Boolean) {
    // The display name is used as is, so a file already in DCIM with that name becomes the copy
    // target.
    val externalDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    val finalFilePath = externalDirPath + File.separator + displayFileName
    val success = FileUtility.copyFile(filePath, finalFilePath)
    // The source is deleted after the copy attempt whatever its result; the toast then reports
    // success or failure.
    FileUtility.deleteFile(filePath)
    val title = if (success) {
      if (isVideo) R.string.attach_videoSaveSuccess_toastText else R.string.attach_imageSaveSuccess_toastText
    } else {
      if (isVideo) R.string.attach_videoSaveFailed_toastText else R.string.attach_imageSaveFailed_toastText
    }
    DialogUtility.showInfoMessage(context, title)
  }

  @JvmStatic
  fun getThumbnailFilePath(messageModel: MessageModel): String {
    // Example: conversation 5, message 12 gives "<thumbs>/thumb_5_12.jpg"; the name is always .jpg
    // whatever the attachment type.
    val thumbnailFile = File(getThumbsDirectory(), getThumbnailFileName(messageModel))
    return thumbnailFile.path
  }

  private fun getThumbnailFileName(messageModel: MessageModel): String {
    return "thumb_" + getAttachmentFileNameWithoutExtension(messageModel) + ".jpg"
  }

  fun isSecureFileName(fileName: String): Boolean {
    return fileName.endsWith(".secureData")
  }

  private fun getCleanFileName(fileName: String): String {
    var cleanFileName = fileName
    // Only a trailing ".secureData" is removed, so "a.secureData.pdf" stays unchanged.
    if (cleanFileName.endsWith(".secureData")) {
      cleanFileName = cleanFileName.substring(0, cleanFileName.lastIndexOf(".secureData"))
    }
    return cleanFileName
  }

  @JvmStatic
  fun deleteThumbIfExistsForMessage(messageModel: MessageModel) {
    FileUtility.deleteFile(getThumbnailFilePath(messageModel))
  }

  @JvmStatic
  fun doesMessageSupposedToHaveThumb(messageModel: MessageModel): Boolean {
    val metadata = messageModel.attachmentMetadata
    // Returns the flag recorded by createThumbnailForMessage, not whether the thumbnail file
    // exists now.
    return metadata?.hasThumbnail ?: false
  }

  private fun createThumbnail(sourceFilePath: String, thumbFileFullPath: String): Boolean {
    // Only the name of thumbFileFullPath is used; it is resolved again inside the thumbs directory
    // when saving.
    val thumbFile = File(thumbFileFullPath)
    var thumbnail: Bitmap? = null
    var canImageContainTransparency = false
    // Images and videos are scaled to 200; images also record whether they may hold transparency
    // so the saved thumbnail can keep it. Other file types produce no thumbnail and return false.
    if (MediaManager.isImageFile(sourceFilePath)) {
      thumbnail = MediaManager.getImageThumbnail(sourceFilePath,
              200, false)
      canImageContainTransparency = MediaManager.canImageContainTransparency(sourceFilePath)
    } else if (MediaManager.isVideoFile(sourceFilePath)) {
      thumbnail = MediaManager.getVideoThumbnail(sourceFilePath,
              200, false)
    }
    return thumbnail != null && MediaManager.saveBitmap(thumbnail, getThumbnailFilePath(thumbFile.name), canImageContainTransparency)
  }

  // Take screenshot in all cases (image and video files)
  @JvmStatic
  fun createThumbnailForMessage(messageModel: MessageModel): Boolean {
    // The source path is rebuilt from the metadata file name, so the attachment must already be
    // downloaded to the standard path.
    val sourcePath = getAttachmentFilePath(messageModel, messageModel.attachmentMetadata!!.fileName)
    val destPath = getThumbnailFilePath(messageModel)
    val thumbCreated = createThumbnail(sourcePath, destPath)
    // The result is stored on the in-memory metadata only; persisting it is left to the caller.
    messageModel.attachmentMetadata!!.hasThumbnail = thumbCreated
    return thumbCreated
  }

  /*
    Create thumbnails for previews.
    */
  @JvmStatic
  fun createThumbnailForMessageAsync(lifecycleOwner: LifecycleOwner,
                                     messageModel: MessageModel, onCreateThumbnailForMessageCompleted: (Boolean) -> Unit) {
    // The task is tied to the owner's lifecycleScope, and the callback receives the same boolean
    // that createThumbnailForMessage returns.
    executeAsyncTask(lifecycleOwner.lifecycleScope,
            { createThumbnailForMessage(messageModel) }, { isCreated ->
      onCreateThumbnailForMessageCompleted(isCreated)
    })
  }

  @JvmStatic
  fun setThumbnail(context: Context?,
                   messageModel: MessageModel,
                   contactsCard: VCard?,
                   thumbImageView: ImageView, thumbTextView: TextView, tintColor: Int): Boolean {
    // Returns false without touching the views when there is no context or the activity is
    // finishing.
    if (context == null || context is Activity && (context as Activity).isFinishing) {
      return false
    }
    // Messages with updateState 1 hide both views and show nothing.
    if (messageModel.updateState == 1) {
      thumbImageView.visibility = View.GONE
      thumbTextView.visibility = View.GONE
      return false
    }
    val thumbnailFile: File?
    var thumbnailText = 0
    // Order for attachments: vCard thumb first, then the stored thumbnail file, then an icon
    // glyph. Locations use the map image or the map icon. thumbnailText stays 0 when a file was
    // found.
    if (messageModel.isAttachment()) {
      if (loadVCardThumb(context, messageModel, contactsCard, thumbImageView, tintColor)) {
        return true
      }
      thumbnailFile = getValidAttachmentThumbnailFile(messageModel)
      if (thumbnailFile == null) {
        thumbnailText = getAttachmentTextThumbnail(messageModel)
      }
    } else if (messageModel.isLocation) {
      thumbnailFile = getValidLocationThumbnailFile(messageModel)
      if (thumbnailFile == null) {
        thumbnailText = R.string.fa_map_o
      }
    } else {
      thumbnailFile = null
    }
    if (thumbnailFile != null) {
      GlideManager.loadThumbnail(context, thumbImageView, thumbnailFile.path)
      thumbImageView.visibility = View.VISIBLE
      thumbTextView.visibility = View.GONE
      updateShapeableImageView(thumbImageView)
    } else if (thumbnailText != 0) {
      setAttachmentTextThumbnail(context, thumbnailText, thumbTextView)
      thumbImageView.visibility = View.GONE
    } else if (messageModel.isPoll) {
      setPollThumbnail(context, thumbImageView, thumbTextView, tintColor)
    } else {
      // Returns false only in this branch; every shown image or icon returns true.
      thumbImageView.visibility = View.GONE
      thumbTextView.visibility = View.GONE
      return false
    }
    return true
  }

  @JvmStatic
  fun loadVCardThumb(context: Context,
                     messageModel: MessageModel,
                     contactsCard: VCard?,
                     thumbImageView: ImageView,
                     tintColor: Int): Boolean {
    // Returns false only when there is no parsed card and the file is not a vCard type; otherwise
    // it always shows something and returns true.
    if (contactsCard == null && !VCardHelper.isVCardFileType(messageModel)) {
      return false
    }
    var defaultThumb = ContextCompat.getDrawable(context, R.drawable.ic_card_account_details_outline_48dp)!!
    // mutate() keeps the tint from spreading to other users of the same drawable resource.
    defaultThumb = DrawableCompat.wrap(defaultThumb)
    DrawableCompat.setTint(defaultThumb.mutate(), tintColor)

    // First try to load photo from the card if available, otherwise show the default thumb.
    if (!loadVCardPhoto(context, contactsCard, thumbImageView, defaultThumb)) {
      thumbImageView.visibility = View.VISIBLE
      thumbImageView.setImageDrawable(defaultThumb)
    }
    updateShapeableImageView(thumbImageView)
    return true
  }

  private fun loadVCardPhoto(context: Context, contactsCard: VCard?, thumbImageView: ImageView, defaultThumb: Drawable): Boolean {
    if (contactsCard == null) {
      return false
    }
    val photo = VCardHelper.getFirstPhoto(contactsCard) ?: return false
    // A photo URL is preferred over embedded photo data; a photo with neither counts as not
    // loaded.
    val photoUrl = photo.url
    if (photoUrl != null) {
      thumbImageView.visibility = View.VISIBLE
      NetsfereLog.d("VCARD", "vCard photo url=$photoUrl")
      GlideManager.loadImageUrlIntoView(context, photoUrl, thumbImageView, defaultThumb)
      return true
    }
    val photoData = photo.data
    if (photoData != null) {
      thumbImageView.visibility = View.VISIBLE
      GlideManager.loadImageDataIntoView(context, photoData, thumbImageView, defaultThumb)
      return true
    }
    return false
  }

  // This method sets image view with a map thumbnail
  // Returns false if map thumbnail is not present
  @JvmStatic
  fun setLocationThumbnail(context: Context, messageModel: MessageModel, thumbImageView: ImageView,
                           thumbTextView: TextView): Boolean {
    // Returns false for a finishing activity without changing the views.
    if (context is Activity && (context as Activity).isFinishing) return false
    var imagePresent = false
    val mapThumbFile = getValidLocationThumbnailFile(messageModel)
    if (mapThumbFile != null) {
      GlideManager.loadThumbnail(context, thumbImageView, mapThumbFile.path)
      thumbImageView.visibility = View.VISIBLE
      // INVISIBLE instead of GONE keeps the hidden view's space in the layout, so the slot keeps
      // its size whichever of the two is shown.
      thumbTextView.visibility = View.INVISIBLE
      updateShapeableImageView(thumbImageView)
      imagePresent = true
    } else {
      setAttachmentTextThumbnail(context, R.string.fa_map_o, thumbTextView)
      thumbImageView.visibility = View.INVISIBLE
    }
    return imagePresent
  }

  @JvmStatic
  fun setAttachmentThumbnail(context: Context, messageModel: MessageModel,
                             thumbImageView: ImageView,
                             thumbTextView: TextView): Boolean {
    val thumbFile = getValidThumbnailFile(messageModel)
    // The image is used only when the context is an activity that is neither finishing nor
    // destroyed and the thumbnail load reports success; any other case falls back to the icon
    // glyph and returns false.
    if (thumbFile != null && context is Activity) {
      if (!context.isFinishing && !context.isDestroyed &&
              GlideManager.loadThumbnail(context, thumbImageView, thumbFile.absolutePath)) {
        thumbImageView.visibility = View.VISIBLE
        thumbTextView.visibility = View.INVISIBLE
        updateShapeableImageView(thumbImageView)
        return true
      }
    }
    return setAttachmentTextThumbnail(context, messageModel, thumbImageView, thumbTextView)
  }

  /**
   * Applies a content padding to a ShapeableImageView once it is laid out.
   * */
  private fun updateShapeableImageView(thumbImageView: ImageView) {
    if (thumbImageView is ShapeableImageView) {
      // post() runs the change after the current queued work on the view's thread, so the 1-pixel
      // padding is applied to a view that is already attached and laid out.
      thumbImageView.post {
        thumbImageView.setContentPadding(1, 1, 1, 1)
      }
    }
  }

  private fun setAttachmentTextThumbnail(context: Context, messageModel: MessageModel?,
                                         thumbImageView: ImageView, thumbTextView: TextView): Boolean {
    // Voice messages get the microphone glyph; other attachments get a glyph from their file name
    // and MIME type.
    val iconResourceId = getAttachmentTextThumbnail(messageModel)
    setAttachmentTextThumbnail(context, iconResourceId, thumbTextView)
    thumbImageView.visibility = View.INVISIBLE
    // Means attachment thumbnail in not present
    return false
  }

  @JvmStatic
  fun setAttachmentTextThumbnail(context: Context, displayFileName: String, thumbTextView: TextView) {
    // Uses only the file name to pick the glyph, since no MIME type is passed.
    setAttachmentTextThumbnail(context, getFontAwesomeIconForFileType(displayFileName, null), thumbTextView)
  }

  @JvmStatic
  fun setAttachmentTextThumbnail(context: Context, @StringRes resourceId: Int, thumbTextView: TextView) {
    // The glyph string needs the icon font set as typeface to render as an icon rather than plain
    // text.
    thumbTextView.text = context.getString(resourceId)
    thumbTextView.typeface = FontManager.getSharedInstance().getFontAwesome(context)
    thumbTextView.visibility = View.VISIBLE
  }

  @JvmStatic
  fun setPollThumbnail(context: Context, thumbImageView: ImageView, thumbTextView: TextView, tintColor: Int) {
    // Shows the tinted poll icon in the image view and hides the text view.
    val drawable = ImageUtility.getTintedDrawable(context, R.drawable.ic_poll, tintColor)
    thumbImageView.setImageDrawable(drawable)
    thumbImageView.visibility = View.VISIBLE
    thumbTextView.visibility = View.GONE
    updateShapeableImageView(thumbImageView)
  }

  @JvmStatic
  fun setAttachmentDetailInfo(context: Context, message: MessageModel, binding: LayoutAttachmentDetailInfoBinding, isSiblingView: Boolean) {
    val resources = context.resources
    // When the sender is not in contacts, the message is labelled as the current user's, using the
    // stored display name.
    val contactModel = ContactsDataManager.getSharedInstance().getContactModel(message.userId)
    val name: String = if (contactModel != null) {
      contactModel.displayName!!
    } else {
      resources.getString(R.string.conversation_youParticipant_text,
              SharedPreferenceManager.getSharedInstance().displayName)
    }
    binding.sentByTextView.text = resources.getString(R.string.message_sender_label, name)
    binding.dateTextView.text = resources.getString(R.string.message_date_label,
            TimeUtility.getFormattedTimeStamp(context, message.messageCreationTimestamp))
    val metadata = getMessageMetadata(context, message)
    // The metadata row is hidden both when nothing is known and when it formats to empty text.
    if (metadata == null || FormattingUtility.isTextEmpty(metadata.toString())) {
      binding.metadataTextView.visibility = View.GONE
    } else {
      binding.metadataTextView.visibility = View.VISIBLE
      binding.metadataTextView.text = metadata
    }
    // The conversation title is shown only for the sibling view; otherwise the row is hidden.
    if (isSiblingView) {
      binding.containerTextView.visibility = View.VISIBLE
      val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(message.conversationId)
      ChatUtils.setConversationTitleWithTypeIcon(conversationModel, binding.containerTextView)
    } else {
      binding.containerTextView.visibility = View.GONE
    }
    binding.messageIdTextView.text = resources.getString(R.string.message_id_label, message.messageId)
  }

  fun getMessageMetadata(context: Context, messageModel: MessageModel): CharSequence? {
    // Attachments give size, dimensions and duration; locations give their description; other
    // messages give null.
    return if (messageModel.isAttachment) {
      getAttachmentExtraInfo(messageModel)
    } else if (messageModel.isLocation) {
      messageModel.getLocationDescription(context.resources, false)
    } else null
  }

  private fun getAttachmentExtraInfo(messageModel: MessageModel): String? {
    // Only non-blank parts are joined with ", ", e.g. a size, then "1920x1080", then a duration.
    // Returns null instead of an empty string when none are known.
    val extraInfo = ArrayList<String>()
    val fileSize = getAttachmentSize(messageModel)
    if (!fileSize.isNullOrBlank()) {
      extraInfo.add(fileSize)
    }
    val dimensions = getAttachmentDimensions(messageModel)
    if (!dimensions.isNullOrBlank()) {
      extraInfo.add(dimensions)
    }
    val duration = getAttachmentDuration(messageModel)
    if (!duration.isNullOrBlank()) {
      extraInfo.add(duration)
    }
    return if (extraInfo.size > 0) {
      extraInfo.joinToString(", ")
    } else null
  }

  private fun getAttachmentSize(messageModel: MessageModel): String? {
    val fileSize: Long
    val metadata = messageModel.attachmentMetadata
    // Metadata size is preferred; the file length is read only when metadata is missing. A size of
    // 0 or less, or an empty formatted size, gives null.
    if (metadata != null) {
      fileSize = metadata.fileSize
    } else {
      val path = getAttachmentFilePath(messageModel) ?: return null
      val file = File(path)
      fileSize = if (file.exists()) file.length() else 0
    }
    if (fileSize > 0) {
      val readableFileSize = FileUtility.getHumanReadableFileSize(fileSize)
      if (readableFileSize != "") {
        return readableFileSize
      }
    }
    return null
  }

  private fun getFileNamesFromDir(dirPath: String): Array<String>? {
    val dir = File(dirPath)
    if (!dir.exists()) {
      return null
    }
    // Returns null both when the directory is missing and when listing it fails.
    return dir.list() ?: return null
  }

  @JvmStatic
  fun deleteOrphanedFiles() {
    // Runs at most once: it needs a logged-in user and is skipped for good after the flag is set
    // below.
    if (!AppUtility.isLoggedIn()) {
      return
    }
    val sharedInstance = SharedPreferenceManager.getSharedInstance()
    if (sharedInstance.isOrphanedFilesCleared) {
      return
    }
    // Both directories are scanned before the flag is set, so an exception partway leaves the flag
    // unset and the scan runs again next time.
    deleteOrphanedFilesInDirectory(getThumbsDirectory())
    deleteOrphanedFilesInDirectory(getAttachmentsDirectory())
    sharedInstance.setOrphanedFilesCleared()
  }

  // Deletes files in the directory whose message no longer exists. Location files are only counted.
  private fun deleteOrphanedFilesInDirectory(dirPath: String) {
    // Map images ("loc_" prefix) are only counted for the log and kept; every other file is
    // deleted when its message cannot be found.
    val fileNames = getFileNamesFromDir(dirPath) ?: return
    val messageDataManager = MessageDataManager.getSharedInstance()
    var deletedCount = 0
    var totalBytes = 0L
    var deletedLocCount = 0
    var deletedLocBytes = 0L
    for (fileName in fileNames) {
      val file = File(dirPath, fileName)
      if (fileName.startsWith("loc_")) {
        deletedLocCount += 1
        deletedLocBytes += file.length()
        continue
      }
      val fName = file.name
      val (first, second) = getContainerIdMessageIdFromFileName(fName)
      val conversationId = first
      val messageId = second
      // A name that fails to parse yields (0, 0), which is treated as having no message, so that
      // file is deleted too.
      val messageModel = if (conversationId == 0L || messageId == 0L) {
        null
      } else {
        messageDataManager.getMessageModel(conversationId, messageId)
      }
      if (messageModel == null) {
        deletedCount += 1
        totalBytes += file.length()
        FileUtility.deleteFile(file)
      }
    }
    var summary = "Cleared $deletedCount orphaned files from $dirPath, " +
            "cleared space ${FileUtility.getHumanReadableFileSize(totalBytes)}"
    if (deletedLocCount > 0) {
      summary += "\n$deletedLocCount location file(s), " +
              "space ${FileUtility.getHumanReadableFileSize(deletedLocBytes)}"
    }
    NetsfereLog.d(TAG, summary, false)
  }

  /**
  Parses names such as thumb_123_456.jpg or 123_456.jpg into (conversationId, messageId).
  */
  private fun getContainerIdMessageIdFromFileName(fName: String): Pair<Long, Long> {
    // "thumb_123_456.jpg" becomes "123_456", and "123_456.jpg" also becomes "123_456", since
    // substringAfter returns the whole string when "thumb_" is absent. A name such as
    // "123_456_temp.mp4" leaves "456_temp" as the message part, which fails to parse and gives (0,
    // 0).
    val parts = fName.substringBeforeLast(".").substringAfter("thumb_")
    return try {
      val conversationId = parts.substringBefore("_").toLong()
      val messageId = parts.substringAfter("_").toLong()
      Pair(conversationId, messageId)
    } catch (nfe: java.lang.NumberFormatException) {
      NetsfereLog.d(TAG, "getContainerIdMessageIdFromFileName failed for $fName",
              false)
      Pair(0L, 0L)
    }
  }

  private fun getAttachmentDuration(messageModel: MessageModel): String? {
    // Only audio and video MIME types get a duration; the value is treated as milliseconds and
    // shown in seconds.
    val mime = messageModel.attachmentMetadata.mimeType
    if (!MediaManager.isVideoMime(mime) && !MediaManager.isAudioMime(mime)) {
      return null
    }
    getAudioOrVideoAttachmentDuration(messageModel)?.let {
      return TimeUtility.formatMediaTime(it.toFloat() / 1000)
    }
    return null
  }

  private fun getAttachmentDimensions(messageModel: MessageModel): String? {
    // Only images and videos get dimensions, formatted by Size.toString as "<width>x<height>".
    val mime = messageModel.attachmentMetadata.mimeType
    if (!MediaManager.isImageMime(mime) && !MediaManager.isVideoMime(mime)) {
      return null
    }
    getImageOrVideoAttachmentDimensions(messageModel)?.let {
      return it.toString()
    }
    return null
  }

  @JvmStatic
  fun openAttachmentInViewer(context: Context, messageModel: MessageModel, viewexist: Boolean): Boolean {
    // Returns true when a viewer was opened or the missing-file message was shown. It returns
    // false only when the file is absent and viewexist is false, leaving the caller to handle that
    // case, e.g. by downloading.
    val path = getAttachmentFilePath(messageModel)
    var viewed = false
    if (path == null) {
      DialogUtility.showInfoMessage(context, R.string.attach_fileIsMissing_toastText)
      viewed = true
    } else {
      val attachmentFile = File(path)
      // viewexist lets the viewer open even when the file is not on disk yet.
      if (attachmentFile.exists() || viewexist) {
        openFileInViewer(context, attachmentFile, getDisplayFileName(messageModel), messageModel)
        viewed = true
      }
    }
    return viewed
  }

  fun viewAttachment(context: Context,
                     message: MessageModel, viewexist: Boolean): Boolean {
    // Location messages open a map; everything else goes through the attachment viewer.
    return if (message.isLocation) {
      openMapView(context, message)
    } else openAttachmentInViewer(context, message, viewexist)
  }

  // Returns true if message can be forwarded
  @JvmStatic
  fun isMessageShareable(messageModel: MessageModel?): Boolean {
    // Checks run from cheapest to dearest: attachment type, status 1 or 2, file downloaded,
    // priority, then the share policy.
    if (messageModel == null) {
      return false
    }
    if (!messageModel.isAttachment) {
      return false
    }
    val messageStatus = messageModel.messageStatus
    if (messageStatus != 1 && messageStatus != 2) {
      return false
    }

    // We only share downloaded attachment/files. Disable share the file, if it is not downloaded
    if (!isAttachmentDownloaded(messageModel)) {
      return false
    }

    val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId)
    val priority = messageModel.priority
    // Priority 0 always passes. Priority 3 passes when the message is the user's own or its id is
    // at or below the user's last read id, e.g. id 40 with last read 45 passes but id 50 fails.
    // Any other priority fails.
    if (priority != 0 && (priority != 3 || !messageModel.isMine && messageModel.messageId > conversationModel.lastReadMessageIdBySelf)) {
      return false
    }

    // Voice messages can be shared, other files only if sharing is enabled via policy.
    val filePath = getAttachmentFilePath(messageModel)
    // Voice messages skip the policy check; every other file needs policy 2 enabled for its path.
    return messageModel.isAttachmentVoiceMessage ||
            AttachmentPolicyManager.getSharedInstance().isPolicyEnabled(filePath, 2)
  }

  @JvmStatic
  fun openFileInViewer(mContext: Context, file: File, displayFileName: String?, model: MessageModel?) {
    val manager = AttachmentPolicyManager.getSharedInstance()
    // A file blocked by policy 0 shows a notice and no viewer is started.
    if (!manager.isPolicyEnabled(file, 0)) {
      DialogUtility.showInfoMessage(mContext, R.string.attach_viewingDisabled_alertText, true)
      return
    }
    // The MIME type is read from the file first and from the path string only if that gives null;
    // a null MIME skips every MIME-based branch below.
    var mimeType = FileUtility.getMimeTypeForFile(file)
    if (mimeType == null) {
      mimeType = FileUtility.getMimeTypeForFilePath(file.path)
    }
    val fileName = file.name
    val uri = Uri.fromFile(file)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Every viewer receives the display name, and also the conversation and message ids when a
    // message is given.
    intent.putExtra("FileDisplayName", displayFileName)
    if (model != null) {
      intent.putExtra("ConversationId", model.conversationId)
      intent.putExtra("MessageId", model.messageId)
    }
    // The order matters: archive, document viewer, image viewer, audio/video, vCard, HTML, GPX,
    // then the unsupported viewer. A file that fits several checks goes to the first match.
    if (manager.isArchiveFile(fileName)) {
      intent.setClass(mContext, ArchiveViewerActivity::class.java)
      intent.putExtra("FilePath", file.path)
    } else if (mimeType != null && FileViewerActivity.isSupportedMime(mimeType)) {
      intent.setClass(mContext, FileViewerActivity::class.java)
    } else if (mimeType != null && ImageViewerActivity.isSupportedMime(mimeType)) {
      intent.setClass(mContext, ImageViewerActivity::class.java)
    } else if (mimeType != null && manager.isAudioVideoFile(fileName)) {
      // An audio/video file goes to the audio viewer only when its MIME contains "audio"; any
      // other MIME in that group goes to the video viewer.
      if (mimeType.contains("audio")) {
        intent.setClass(mContext, AudioViewerActivity::class.java)
      } else {
        intent.setClass(mContext, VideoViewerActivity::class.java)
      }
    } else if (mimeType != null && manager.isVcardFile(fileName)) {
        // vCards and GPX files are first offered to outside handlers; the unsupported viewer opens
        // only when that returns false.
        if (VCardHelper.openVCard(mContext, file)) {
            return
        }
        intent.setClass(mContext, UnsupportedFileViewerActivity::class.java)
    } else if (manager.isHtmlFile(fileName)) {
      intent.setClass(mContext, WebViewerActivity::class.java)
    } else if (manager.isGpxFile(fileName)) {
        if (SystemUtility.startActivityForGpxFile(mContext, file)) {
            return
        }
        intent.setClass(mContext, UnsupportedFileViewerActivity::class.java)
    } else {
      intent.setClass(mContext, UnsupportedFileViewerActivity::class.java)
    }
    mContext.startActivity(intent)
  }

  @JvmStatic
  fun openMapView(context: Context, messageModel: MessageModel): Boolean {
    // Returns false for non-location text, unparsable coordinates, or when starting the map
    // activity throws; the exception is logged with the location data.
    var locationOpened = false
    if (!isLocation(messageModel)) {
      return false
    }
    val locationMessage = messageModel.messageText
    val latitudeLongitude = getLatitudeLongitude(locationMessage) ?: return false
    try {
      val uri = getLocationURI(messageModel, latitudeLongitude[0], latitudeLongitude[1])
      context.startActivity(Intent(Intent.ACTION_VIEW, uri))
      locationOpened = true
    } catch (ex: Exception) {
      NetsfereLog.e(TAG, "cannot open ${messageModel.toShortString()}, loc data=${messageModel.locationDataString}", ex)
    }
    return locationOpened
  }

  @JvmStatic
  fun isSupportedFile(file: File): Boolean {
    // Covers the same kinds as the openFileInViewer branches except vCard and GPX, so those count
    // as unsupported here.
    val manager = AttachmentPolicyManager.getSharedInstance()
    val mimeType = FileUtility.getMimeTypeForFile(file)
    val fileName = file.name
    return manager.isArchiveFile(fileName) || manager.isHtmlFile(fileName) ||
            mimeType != null && (FileViewerActivity.isSupportedMime(mimeType)
            || ImageViewerActivity.isSupportedMime(mimeType) || manager.isAudioVideoFile(fileName))
  }

  @JvmStatic
  fun getLocationURI(messageModel: MessageModel, latitude: Double, longitude: Double): Uri {
    val uri: Uri
    val cords = "$latitude,$longitude"
    var googlePlaceId: String? = null
    var style: String? = null
    // Zoom 15 is the default when the message has no location data.
    var zoom = 15
    if (messageModel.locationData != null) {
      googlePlaceId = messageModel.locationData!!.googlePlaceId
      style = messageModel.locationData!!.formattedAddress
      zoom = messageModel.locationData!!.zoomLevel
    }
    // Without a place id the link centres on the coordinates with a label of the formatted
    // address, or the degrees text when no address is known. With a place id a search link naming
    // that place is built instead.
    if (FormattingUtility.isTextEmpty(googlePlaceId)) {
      val description = if (TextUtils.isEmpty(style)) FormattingUtility.latitudeLongitudeToDegrees(latitude, longitude) else style
      uri = Uri.parse("http://maps.google.com/maps?q=loc:$cords ($description)&ll=$cords&z=$zoom")
    } else {
      uri = Uri.parse("https://www.google.com/maps/search/?api=1&query=$cords&query_place_id=$googlePlaceId")
    }
    return uri
  }

  @JvmStatic
  fun getMapsThumbnailURL(messageModel: MessageModel, latitude: Double, longitude: Double): String {
    var str = ""
    val cords = latitude.toString() + "," + longitude
    val decodedValue = ECDHKeyGen.base64DecodeAsString("QUl6YVN5RHFEUjRCM19QeDg2UjZzYlNYc0w4VjFmcmFjMmg5bUM0")
    // Zoom comes from the location data, else 15, as in getLocationURI.
    val zoomLevel = if (messageModel.locationData != null) messageModel.locationData!!.zoomLevel else 15
    try {
      // "|" is URL-encoded to "%7C" so the marker parameter reads "color:red%7C<lat>,<lng>". The
      // image size is fixed at 500x400.
      str = String.format("https://maps.googleapis.com/maps/api/staticmap?maptype=roadmap&markers=color:red%1\$s%2\$s&zoom=%3\$d&size=500x400&key=%4\$s", URLEncoder.encode("|", "UTF-8"), cords, zoomLevel, decodedValue)
    } catch (e: UnsupportedEncodingException) {
      // UTF-8 is always supported on the JVM, so this catch does not run in practice; if it did,
      // the empty string would be returned.
      e.printStackTrace()
    }
    return str
  }

  @JvmStatic
  fun getLocationMapFileName(latitude: Double, longitude: Double): String {
    // The "loc_" prefix is what deleteOrphanedFilesInDirectory uses to recognise and keep map
    // images.
    return "loc_" + FormattingUtility.removeTrailingZerosFromDouble(latitude) + "_" +
            FormattingUtility.removeTrailingZerosFromDouble(longitude)
  }

  @JvmStatic
  fun getValidThumbnailFile(messageModel: MessageModel): File? {
    // Locations use their map image; attachments prefer the original image when it is small, else
    // the stored thumbnail; other messages have none.
    if (messageModel.isLocation) {
      return getValidLocationThumbnailFile(messageModel)
    } else if (messageModel.isAttachment()) {
      val filePath = getAttachmentFilePath(messageModel)

      // If the original attachment file is image and it is small then we use it as a thumb (since its already cached)
      if (filePath != null && MediaManager.isImageFile(filePath) && messageModel.attachmentMetadata.fileSize < 100L * (1 shl 10)) {
        val attachFile = File(filePath)
        if (attachFile.exists()) {
          return attachFile
        }
      }

      // Use the thumbnail sized limited to a specific dimension
      return getValidAttachmentThumbnailFile(messageModel)
    }
    return null
  }

  private fun getValidLocationThumbnailFile(model: MessageModel): File? {
    val latLong = getLatitudeLongitude(model.messageText)
    var file: File? = null
    // (0.0, 0.0) is treated as having no map image, so such messages always fall back to the map
    // icon.
    if (latLong != null && (latLong[0] != 0.0 || latLong[1] != 0.0)) {
      val filename = getLocationMapFileName(latLong[0], latLong[1])
      // Map images are stored in the attachments directory, not in the thumbs directory.
      val mapFile = File(getAttachmentFilePath(filename))
      if (mapFile.exists()) {
        file = mapFile
      }
    }
    return file
  }

  private fun getValidAttachmentThumbnailFile(model: MessageModel): File? {
    val thumbnailPath = getThumbnailFilePath(model)
    val file = File(thumbnailPath)
    return if (file.exists()) file else null
  }

  @StringRes
  private fun getAttachmentTextThumbnail(model: MessageModel?): Int {
    // The model must be non-null here; voice messages get the microphone glyph before the file
    // name is checked.
    if (model!!.isAttachmentVoiceMessage) {
      return R.string.fa_microphone
    }
    val displayFileName = getDisplayFileName(model)
    return getFontAwesomeIconForFileType(displayFileName, model.attachmentMetadata.mimeType)
  }

  @JvmStatic
  fun getLocationMapName(latitude: Double, longitude: Double): String {
    // Builds the "loc:<lat>,<lng>" text that isLocation and getLatitudeLongitude read back.
    return "loc:" + FormattingUtility.removeTrailingZerosFromDouble(latitude) + "," +
            FormattingUtility.removeTrailingZerosFromDouble(longitude)
  }

  @JvmStatic
  fun saveDownloadedFile(model: ConversationModel?, messageModel: MessageModel, destinationPath: String) {
    // The last extension of the downloaded path is dropped to get the final path, e.g.
    // "/a/5_12.pdf.x" becomes "/a/5_12.pdf".
    val finalFilePath = destinationPath.substring(0, destinationPath.lastIndexOf('.'))
    // Decrypts only when the conversation has a valid key and the message is not a location;
    // otherwise the file is only renamed.
    if (model != null && model.hasValidConversationKey() && !messageModel.isLocation) {
      val encryptionManager = AESEncryption()
      try {
        // The finally block deletes the downloaded source even when decryption throws, so a failed
        // decryption leaves neither file.
        try {
          encryptionManager.decryptFile(destinationPath, finalFilePath, model.conversationKey,
                  messageModel.messageIv)
        } catch (ex: java.lang.Exception) {
          ex.printStackTrace()
        }
      } finally {
        val deleted = File(destinationPath).delete()
        if (!deleted) {
          NetsfereLog.e(TAG, "In decryptAndSaveFile(), failed to delete src file")
        }
      }
    } else {
      val success = File(destinationPath).renameTo(File(finalFilePath))
      if (!success) {
        NetsfereLog.e(TAG, "In decryptAndSaveFile(), failed to rename file")
      }
    }
  }

  // Rename files of the duplicate message
  @JvmStatic
  fun renameFilesForDuplicateMessage(messageModel: MessageModel) {
    try {
      // A clone with the sender's message id gives the path the sender-side copy was stored under,
      // without changing the original message.
      val referenceMessage = messageModel.clone() as MessageModel
      referenceMessage.messageId = messageModel.sendersMsgId
      val senderPath = getAttachmentFilePath(referenceMessage)
      if (senderPath != null && File(senderPath).exists()) {
        val ownPath = getAttachmentFilePath(messageModel)
        // Paths are compared ignoring case; when they differ, the file and its thumbnail, if any,
        // are moved to this message's names. Any exception is swallowed and the files stay where
        // they were.
        if (!senderPath.equals(ownPath, ignoreCase = true)) {
          FileUtility.renameFile(senderPath, ownPath)
          val thumbPath = getThumbnailFilePath(referenceMessage)
          if (File(thumbPath).exists()) {
            FileUtility.renameFile(thumbPath, getThumbnailFilePath(messageModel))
          }
        }
      }
    } catch (ex: Exception) {
    }
  }

  private fun encryptAttachmentFile(model: MessageModel,
                                    conversationKey: String, messageIv: String): Boolean {
    val filePath = getAttachmentFilePath(model) ?: return false
    val originalFile = File(filePath)
    // The encrypted copy is written next to the original as "<path>.secureData"; the original file
    // is kept.
    val newFilePath = "$filePath.secureData"
    val newFile = File(newFilePath)

    // Retry case: encrypted file is present.
    if (newFile.exists()) {
      NetsfereLog.d(TAG, "file already encrypted (possible retry): $newFilePath", false)
      return true
    }
    var success = false
    val encryptionManager = AESEncryption()
    try {
      encryptionManager.encryptFile(originalFile, newFilePath, conversationKey,
              messageIv)
      success = true
      val originalFileSize = originalFile.length()
      val newFileSize = newFile.length()
      NetsfereLog.d(TAG, "file encrypted: $newFilePath originalSize=$originalFileSize -> encryptedSize=$newFileSize",
              false)
    } catch (ex: Exception) {
      NetsfereLog.e(TAG, "encrypting file failed:" + ex.message, ex)
      // On failure any partial output is deleted, so a later retry does not mistake it for a
      // finished copy through the check above.
      if (newFile.exists() && !newFile.delete()) {
        NetsfereLog.e(TAG, "failed to delete partial encrypted file: $newFilePath")
      }
    }
    return success
  }

  /**
   * Encrypts the attachment file of the message into a copy with the suffix `.secureData`,
   * keeping the original file.
   *
   * @param key Conversation key used for encryption.
   * @param iv  Initialisation vector of the message.
   */
  @JvmStatic
  fun encryptAttachmentFileAsync(messageModel: MessageModel,
                                 key: String, iv: String, onEncryptAttachmentFileCompleted: (Boolean) -> Unit) {
    // Unlike createThumbnailForMessageAsync, no lifecycle scope is passed, so the task is not tied
    // to a screen; the callback gets encryptAttachmentFile's result.
    executeAsyncTask({
      encryptAttachmentFile(
              messageModel, key, iv)
    }, { encrypted ->
      onEncryptAttachmentFileCompleted(encrypted)
    })
  }
}
