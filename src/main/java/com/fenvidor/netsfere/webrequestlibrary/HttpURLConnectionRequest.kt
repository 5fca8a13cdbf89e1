/*
 * Sends one HTTP request described by a RequestData through HttpURLConnection, run via
 * executeAsyncTask, and hands the result to a success or failure callback. sendRequest opens the
 * connection and then configures it, sets headers, writes the body and reads the response, in that
 * order, disconnecting afterwards. The body is a URL-encoded form for POST, multipart/form-data
 * when files are present (optionally only one chunk of a file), and empty otherwise. The same
 * RequestData object is filled in place with the response code, custom headers, body bytes or
 * error text, and it is what the callbacks receive.
 */
package com.fenvidor.netsfere.webrequestlibrary

import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.executeAsyncTask
import kotlinx.coroutines.Job
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.HashMap

class HttpURLConnectionRequest {

    /**
     * Holds the running task for stopExecution; it is set only by execute, so stopExecution must
     * not be called before execute.
     */
    private lateinit var job: Job

    fun execute(
        urlString: String,
        requestData: RequestData,
        onSuccess: (RequestData)->Unit,
        onFailure: (RequestData)->Unit
    ) {

        // The result is the same RequestData passed in, so checking requestData.isError here
        // reflects what sendRequest wrote into it.
        job = executeAsyncTask({ sendRequest(urlString, requestData) } ) { result ->
            if (requestData.isError)
                onFailure(result)
            else
                onSuccess(result)
        }
    }

    fun stopExecution() {
        job.cancel()
    }

    private fun sendRequest(address: String, requestData: RequestData): RequestData {

        val webAddress = URL(address)

        // The boundary must not occur inside any part; the millisecond timestamp makes it differ
        // between requests. The same value goes to both the Content-Type header and the body.
        val boundaryTag = "===" + System.currentTimeMillis() + "==="

        val isMultiPart = isMultipartFormData(requestData)

        // Any IOException from connecting, writing, skipping within a file or reading is turned
        // into an error result rather than thrown to the caller.
        try {
            (webAddress.openConnection() as HttpURLConnection).apply {
                try {
                    // The order matters: properties and headers must be set before the output
                    // stream is opened, and the body must be fully written before handleResponse
                    // asks for the response code.
                    configureConnection(requestData)
                    setRequestHeaders(requestData, isMultiPart, boundaryTag)
                    formatRequestBody(requestData, isMultiPart, boundaryTag)
                    handleResponse(requestData)
                } finally {
                    disconnect()
                }
            }
        }
        catch (e: IOException) {
            requestData.apply {
                // A response code of 0 marks a failure that produced no HTTP response at all.
                responseCode = 0
                error = "connection to $address failed with IOException:${e.message}"
                isError = true
            }
        }

        return requestData
    }

    private fun HttpURLConnection.configureConnection(requestData: RequestData) {
        requestData.run {
            // Timeouts are in milliseconds: 30 s to connect, 60 s for each read.
            connectTimeout = 30000
            readTimeout = 60000
            requestMethod = requestTypeString
            doInput = true
            // doOutput is set only when a body is sent, so formatRequestBody leaves the output
            // stream closed for GET.
            doOutput = isMultipartFormData(requestData) ||
                requestType == RequestData.RequestType.REQUEST_TYPE_POST
            useCaches = false
        }
    }

    private fun HttpURLConnection.setRequestHeaders(
        requestData: RequestData,
        isMultiPart: Boolean,
        boundaryTag: String) {
        requestData.run {
            // The session header is added only when a session id is present.
            sessionId?.let { sessionId ->
                setRequestProperty("NetSfere-Session-Id", sessionId)
            }
            if (isMultiPart) {
                setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundaryTag")
            }
        }
    }

    private fun isMultipartFormData(requestData: RequestData): Boolean {
        var isMultiPart = false

        requestData.apply {
            // A request is multipart whenever its files map has at least one entry, whatever its
            // request type.
            if (!files.isNullOrEmpty()) {
                isMultiPart = true
            }
        }

        return isMultiPart
    }

    private fun HttpURLConnection.formatRequestBody(
        requestData: RequestData,
        isMultiPart: Boolean,
        boundaryTag: String) {
        if (!doOutput)
            return
        // Multipart output goes through both the writer (text) and the raw stream (file bytes), so
        // the writer is flushed before any raw bytes are written. Closing the writer at the end
        // flushes the closing boundary and closes the stream.
        outputStream.use { output ->
            BufferedWriter(OutputStreamWriter(output, "UTF-8")).use { writer ->
                if (isMultiPart)
                    formatMultipartFormDataRequest(requestData, writer, output, boundaryTag)
                else {
                    when (requestData.requestType) {
                        RequestData.RequestType.REQUEST_TYPE_POST -> formatPostRequest(requestData, writer)
                        else -> formatGetRequest(requestData, writer)
                    }
                }
            }
        }
    }

    private fun formatGetRequest(requestData: RequestData, writer: Writer) {
        // GET requests send no body.
    }

    private fun formatPostRequest(requestData: RequestData, writer: Writer) {
        // getPostDataString returns null for empty params, in which case nothing is written.
        val requestParamsStr = getPostDataString(requestData.requestDataParamsMap)
        writer.write(requestParamsStr ?: "")
    }

    private fun formatMultipartFormDataRequest(
        requestData: RequestData,
        writer: Writer,
        stream: OutputStream,
        boundaryTag: String) {
        requestData.apply {
            // Add formatted params.
            requestDataParamsMap?.keys?.forEach { name ->

                val value = "${requestDataParamsMap[name]}"
                addFormField(writer, boundaryTag, name, value)
            }

            // Add formatted files.
            files.orEmpty().keys.forEach { name ->

                getValidFile(files?.get(name))?.let { sourceFile ->

                    val mimeType = FileUtility.getMimeTypeForFile(sourceFile)

                    // When encryptedFileExtension is set, the file at the original path plus that
                    // extension is uploaded instead. The MIME type still comes from the original
                    // file.
                    val file = if (encryptedFileExtension.isNullOrEmpty()) sourceFile else {
                        val filePathName = sourceFile.path + encryptedFileExtension
                        File(filePathName)
                    }

                    if (file.exists()) {
                        // Add formatted file attribute.
                        addFilePart(
                            writer, stream, boundaryTag, "uploadFile", mimeType,
                            file, getFileSliceInfo(requestData, file)
                        )
                    } else {
                        NetsfereLog.w(
                            TAG,
                            "File does not exist for multipart/form-data request:${file.path}",
                            false
                        )
                    }
                }
            }

            // Finish off the form data.
            writer.append("--$boundaryTag--").append("\r\n")
        }
    }

    /**
     * Builds key=value pairs joined by "&", both sides URL-encoded as UTF-8. For example, {a: "x
     * y", b: 1} gives "a=x+y&b=1".
     */
    private fun getPostDataString(params: Map<String, Any?>?): String? {
        if (params.isNullOrEmpty())
            return null

        val result = StringBuilder()

        var first = true
        for (keyName in params.keys) {
            if (first)
                first = false
            else
                result.append("&")

            val keyValue = "${params[keyName]}"
            result.append(URLEncoder.encode(keyName, "UTF-8"))
            result.append("=")
            result.append(URLEncoder.encode(keyValue, "UTF-8"))
        }

        return result.toString()
    }

    private fun getValidFile(filePathObj: Any?): File? {
        // Attempt to get the file if it exists. If not, kill it.
        if (filePathObj == null) {
            NetsfereLog.w(
                TAG,
                "filePath is null for multipart/form-data request",
                false
            )
            return null
        }

        val filePath = filePathObj.toString()

        if (filePath.isBlank()) {
            NetsfereLog.w(
                TAG,
                "filePath is empty for multipart/form-data request:$filePath",
                false
            )
            return null
        }

        val file = File(filePath)
        if (!file.exists()) {
            NetsfereLog.w(
                TAG,
                "File does not exist for multipart/form-data request (1):$filePath",
                false
            )
            return null
        }

        return file
    }

    /**
     * Describes the byte range of a file to upload: its start offset and byte count. A null
     * SliceInfo means the whole file is copied.
     */
    data class SliceInfo(val start: Long, val length: Long)

    private fun getFileSliceInfo(
        requestData: RequestData,
        file: File
    ): SliceInfo? {

        var start = 0L
        var length = file.length()

        // Without chunking the whole file is sent as a single slice.
        if (requestData.run { requestDataParamsMap == null || chunkMaxSize <= 0 }) {
            return SliceInfo(start, length)
        }

        requestData.run {

            // A file no larger than one chunk is sent whole, signalled by returning null.
            if (chunkMaxSize >= length) {
                return null
            }

            // An offset past the end of the file falls back to the start. For example, a
            // 10000-byte file with chunkOffset 12000 and chunkMaxSize 4096 gives start 0 and
            // length 4096.
            if (chunkOffset <= length) {
                start = chunkOffset
            }

            // The last chunk is cut to what remains of the file. For example, with a 10000-byte
            // file, chunkOffset 8192 and chunkMaxSize 4096, start + 4096 = 12288 > 10000, so
            // length is 10000 - 8192 = 1808.
            length = if (start + chunkMaxSize > length)
                length - start
            else chunkMaxSize
        }

        return SliceInfo(start, length)
    }

    private fun addFormField(writer: Writer, boundary: String, name: String, value: String) {
        writer.apply {

            append("--$boundary").append("\r\n")
            append("Content-Disposition: form-data; name=\"$name\"").append("\r\n")
            append("Content-Type: text/plain; charset=UTF-8").append("\r\n")
            append("\r\n")
            // Trailing whitespace is dropped from the value. The flush keeps this text ahead of
            // any file bytes later written straight to the stream.
            append(value.trimEnd()).append("\r\n")
            flush()
        }
    }

    private fun addFilePart(
        writer: Writer,
        stream: OutputStream,
        boundary: String,
        filePartName: String,
        mimeType: String,
        filePart: File,
        sliceInfo: SliceInfo?
    ) {
        val fileName = filePart.name
        val length = sliceInfo?.length ?: filePart.length()
        NetsfereLog.d(
            TAG,
            "addFilePart: name=$filePartName, file=$fileName ($mimeType), len=$length, sliceInfo=$sliceInfo",
            false
        )
        writer.apply {

            append("--$boundary").append("\r\n")
            append("Content-Disposition: form-data; name=\"$filePartName\"; filename=\"$fileName\"")
                .append("\r\n")
            append("Content-Type: $mimeType").append("\r\n")
            append("Content-Transfer-Encoding: binary").append("\r\n")
            // The declared Content-Length is the slice length when a slice is given, otherwise the
            // full file length.
            append("Content-Length: $length").append("\r\n")
            append("\r\n")
            // The part headers must reach the stream before the raw file bytes written below.
            flush()

            FileInputStream(filePart).use { inputStream ->
                if (null == sliceInfo) {
                    inputStream.copyTo(stream)
                } else {
                    val buffer = ByteArray(4096)
                    inputStream.skipToStart(sliceInfo.start)
                    var remaining = sliceInfo.length
                    // Each read asks for at most the buffer size or what is left of the slice. For
                    // example, a 5000-byte slice reads 4096 bytes, then 904, after which
                    // bytesToRead drops to 0 and the loop ends.
                    var bytesToRead = if (buffer.size < remaining) buffer.size else remaining.toInt()
                    while (bytesToRead > 0) {
                        val bytesRead = inputStream.read(buffer, 0, bytesToRead)
                        if (bytesRead == -1)
                            break
                        stream.write(buffer, 0, bytesRead)
                        remaining -= bytesRead

                        bytesToRead =
                            if (bytesToRead > remaining) remaining.toInt() else bytesToRead
                    }
                }
            }

            stream.flush()

            // The CRLF after the file bytes ends the part before the next boundary.
            append("\r\n")
            flush()
        }
    }

    private fun InputStream.skipToStart(start: Long) {
        if (start <= 0)
            return

        var skip = this.skip(start)

        // InputStream.skip may skip fewer bytes than asked, so it is repeated until the total
        // reaches start. A skip of zero would loop forever, so it throws instead, and sendRequest
        // reports that as a failed request.
        while (skip < start) {

            val nextSkip = this.skip(start - skip)

            if (nextSkip == 0L)
                throw (IOException("Cannot skip to correct chunk location"))

            skip += nextSkip
        }
    }

    private fun HttpURLConnection.handleResponse(requestData: RequestData) {

        requestData.apply {
            responseCode = this@handleResponse.responseCode
            responseStatusMessage = this@handleResponse.responseMessage

            // Treat any responseCode other than 200 to be a problem.
            isError = responseCode != HttpURLConnection.HTTP_OK
        }

        handleCustomHeaders(requestData)

        // The body is read only for a 200 response. For other codes only the status, message and
        // custom headers are recorded.
        if (requestData.responseCode == HttpURLConnection.HTTP_OK)
            getResponseData(requestData)
    }

    private fun HttpURLConnection.handleCustomHeaders(requestData: RequestData) {

        val customHeaders = HashMap<String, String>()
        headerFields.entries.forEach { entry ->

            // Get the NetSfere-specific headers.
            if (entry.key?.contains("netsfere") == true) {
                entry.value.forEach { headerValue ->
                    customHeaders[entry.key] = headerValue
                }
            }
        }

        // With no matching headers, any earlier responseCustomHeaders on the RequestData is left
        // unchanged.
        if (customHeaders.isNotEmpty())
            requestData.apply {
                responseCustomHeaders = customHeaders
            }
    }

    private fun HttpURLConnection.getResponseData(requestData: RequestData) {

        inputStream.use {
            // The whole response body is buffered in memory and stored as a byte array.
            ByteArrayOutputStream().use { receivedStream ->
               it.copyTo(receivedStream)
                requestData.byteArrayReceived = receivedStream.toByteArray()
            }
        }
    }

    companion object
}
