// Stand-in for the image cropper com.canhub.cropper (CropImageContract and the types it takes and
// returns); the real library needs androidx.core above our cap. The contract opens the system image
// picker; getUriFilePath writes the picked image, cut to a centred square when the aspect ratio is
// fixed, to a cache file and returns its path.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import java.io.File
import java.io.FileOutputStream

data class CropImageOptions(
    val cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
    val fixAspectRatio: Boolean = false,
)

data class CropImageContractOptions(
    val uri: Uri?,
    val cropImageOptions: CropImageOptions,
)

class CropImageView {
    /**
     * cropShape is never read, so OVAL comes out like RECTANGLE; the library draws its crop window
     * in the chosen shape.
     */
    enum class CropShape { RECTANGLE, OVAL }

    open class CropResult(
        val uriContent: Uri?,
        val error: Exception?,
        internal val options: CropImageOptions?,
    ) {
        val isSuccessful: Boolean
            get() = error == null && uriContent != null

        fun getUriFilePath(context: Context): String? {
            val uri = uriContent ?: return null
            val source = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return null
            // The square is cut centred with no user input (400x300 gives 300x300 from x 50); in
            // the library the user places the crop window.
            val bitmap = if (options?.fixAspectRatio == true) {
                val side = minOf(source.width, source.height)
                Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
            } else {
                source
            }
            val file = File.createTempFile("cropped", ".jpg", context.cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file.absolutePath
        }
    }
}

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    private var options: CropImageOptions? = null

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        options = input.cropImageOptions
        return if (input.uri == null) {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        } else {
            Intent(Intent.ACTION_VIEW).setDataAndType(input.uri, "image/*")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val uri = intent?.data
        val error = if (resultCode == Activity.RESULT_OK && uri != null) null else Exception("Cropping cancelled")
        return CropImageView.CropResult(uri, error, options)
    }
}
