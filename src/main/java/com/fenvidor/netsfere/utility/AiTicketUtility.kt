/*
 * Helpers for a content Uri picked as an attachment: its display name, MIME type, raw bytes,
 * Base64 text and size, plus a check of that size against a 15 MB limit. Bytes come from a
 * ContentResolver input stream, and getBase64ForUri chains readBytes, Base64.encode and
 * byteArrayToString. The size helpers read the whole stream to count its bytes. checkFileSize and
 * checkFileSizeRestriction report problems to the user with short toasts.
 */
package com.fenvidor.netsfere.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.fenvidor.netsfere.R
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

// Object to handle file operations
object AiTicketUtility {
    /** get file name from selected uri */
    fun getFileNameFromUri(uri: Uri, contentResolver: ContentResolver): String? {
        // The query asks for all columns, but only DISPLAY_NAME of the first row is read; a null
        // cursor or an empty result gives null.
        val cursor = contentResolver.query(uri, null, null, null, null)

        // use closes the cursor on the early return from inside the block as well.
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                return it.getString(columnIndex)
            }
        }
        return null
    }

    // util function to get the base64 string of the selected file
    fun getBase64ForUri(uri: Uri, contentResolver: ContentResolver): String {
        val inputBytes = readBytes(uri, contentResolver)
        // Base64.DEFAULT inserts line breaks into long output, so the returned string can contain
        // newlines.
        val encodedBytes = Base64.encode(inputBytes, Base64.DEFAULT)
        return byteArrayToString(encodedBytes)
    }

    //util function to convert a byte array to a string
    fun byteArrayToString(byteArray: ByteArray, charSet: Charset = Charsets.UTF_8): String = byteArray.toString(charSet)

    // util function to get the byte array of the file
    fun readBytes(uri: Uri?, contentResolver: ContentResolver): ByteArray {
        // Both the Uri and the opened stream are asserted non-null, so a null Uri or a provider
        // returning no stream throws NullPointerException.
        val inputStream = contentResolver.openInputStream(uri!!)!!
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)

        // Copies in 1 KB chunks until read returns -1 at end of stream; each write uses byteCount,
        // so a short final read of, say, 300 bytes adds only those 300.
        while (true) {
            val byteCount = inputStream.read(buffer)
            if (byteCount == -1) {
                break
            }
            byteArrayOutputStream.write(buffer, 0, byteCount)
        }

        inputStream.close()
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Only IOException is caught; on a read error fileSize stays null and the stack trace is
     * printed.
     */
    fun getFileSizeFromUri(context: Context?, uri: Uri): Long? {
        var fileSize: Long? = null
        try {
            val inputStream: InputStream? = context?.contentResolver?.openInputStream(uri)
            // The stream is read to its end to count the file's length. The result is null when
            // the context is null or the stream cannot be opened.
            fileSize = inputStream?.readBytes()?.size?.toLong()
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fileSize
    }

    /**
     * Returns the number of bytes read, capped at Int.MAX_VALUE; every failure shows a toast and
     * returns 0, the same value an empty file gives.
     */
    fun checkFileSize(context: Context, fileUri: Uri): Int {
        var fileSize = 0
        try {
            val inputStream = context.contentResolver.openInputStream(fileUri)
            if (inputStream != null) {
                val buffer = ByteArray(8192)
                var totalBytes = 0L
                var byteCount = inputStream.read(buffer)
                while (byteCount != -1) {
                    totalBytes += byteCount
                    byteCount = inputStream.read(buffer)
                }
                // Counting in a Long and clamping keeps files over about 2 GB from overflowing
                // Int; a 3,000,000,000-byte file reports 2,147,483,647.
                fileSize = totalBytes.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                inputStream.close()
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.failed_to_open_file_error),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        } catch (e: FileNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.file_not_found_error),
                Toast.LENGTH_SHORT,
            ).show()
        } catch (e: IOException) {
            Toast.makeText(
                context,
                context.getString(R.string.failed_read_file_error),
                Toast.LENGTH_SHORT,
            ).show()
        }
        return fileSize
    }

    fun checkFileSizeRestriction(context: Context, fileSize: Int, currentFileSize: Int): Boolean {
        val maxLimitInMb = 15

        // Sizes are in bytes, and dividing by 1024 * 1024.0 gives fractional MB as a Double. The
        // limit test is strictly greater, so 10 MB + 5 MB = 15 MB passes while 10 MB + 6 MB = 16
        // MB shows the toast and returns false.
        val fileSizeInMb = fileSize / (1024 * 1024.0)
        val totalCurrentFileSizeBytes = fileSize + currentFileSize
        val totalCurrentFileSizeMb = totalCurrentFileSizeBytes / (1024 * 1024.0)

        return if (totalCurrentFileSizeMb > maxLimitInMb) {
            Toast.makeText(context, context.getString(R.string.file_size_exceed_error, maxLimitInMb), Toast.LENGTH_SHORT)
                .show()
            false
        } else if (fileSizeInMb > maxLimitInMb) {
            Toast.makeText(context, context.getString(R.string.file_size_exceed_error, maxLimitInMb), Toast.LENGTH_SHORT)
                .show()
            false
        } else {
            true
        }
    }

    /**
     * The resolver's reported type is preferred. A null or empty type falls back to the Uri's
     * extension, lowercased for the MimeTypeMap lookup. The result is null when neither source
     * knows the type.
     */
    fun getMimeTypeFromUri(contentResolver: ContentResolver, uri: Uri): String? {
        contentResolver.getType(uri)?.let {
            if (it.isNotEmpty()) return it
        }

        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
    }
}
