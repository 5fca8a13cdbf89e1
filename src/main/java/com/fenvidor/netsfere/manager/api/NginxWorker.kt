/*
 * Keeps a long-lived HTTPS connection to the `/sub` path of the host from `getTargetHost(1)`,
 * sending the session id as a header. When the server answers 200, it starts a partial sync and
 * then reads the response body line by line, turning each line into a type/payload map for
 * `NginxReqQueueManager`. `createConnection`, `processData` and `disconnect` share the connection,
 * reader and `isConnected` fields. `createConnection` and `disconnect` are synchronized on the
 * worker, so a disconnect started by `onStopped` cannot interleave with connection setup. A failed
 * connect makes WorkManager retry the work, while a stream that ends for any reason finishes the
 * work as a success.
 */
package com.fenvidor.netsfere.manager.api

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.NginxReqQueueManager
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.doInBackground
import com.fenvidor.netsfere.utility.TAG
import org.json.JSONArray
import org.json.JSONException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.HashMap
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

class NginxWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Set by createConnection and cleared to null by disconnect, which may run on a background
     * thread while processData is reading.
     */
    private var connection: HttpsURLConnection? = null
    private var inputStreamReader: InputStreamReader? = null
    /**
     * Becomes true only after an HTTP 200 response; disconnect clears it, and the read loop checks
     * it before each line.
     */
    private var isConnected = false
    /**
     * Milliseconds, and applied only as the connect timeout; no read timeout is set here, so
     * readLine waits until data arrives or the connection is closed.
     */
    private val tcpTimeout = 10000
    /**
     * Buffer size in chars for the BufferedReader that wraps the response stream.
     */
    private val bufferedReaderCapacity = 100000

    /**
     * Only a connect that reached HTTP 200 leads to the sync and the read loop. Every failure path
     * in createConnection leaves isConnected false, which returns retry. Success is returned once
     * reading stops, even if processData ended on a caught exception.
     */
    override fun doWork(): Result {
        DebugUtility.printDebug(TAG, "run: started, runAttemptCount=$runAttemptCount")

        createConnection()
        if (isConnected) {
            DebugUtility.printDebug(TAG,"run: Initiating partial sync")
            PolicyManager.startSyncMessage(AppConstant.SyncRequestType.changeLog, AppConstant.SyncReason.PartialSyncNormal)
            processData()
            DebugUtility.printDebug(TAG, String.format(Locale.US, "run: InputStreamReader: %1\$s", inputStreamReader.toString()))
            // Safe to repeat after processData's own disconnect, because disconnect nulls each
            // field after closing it.
            disconnect()
            return Result.success()
        }
        DebugUtility.printDebug(TAG, "connection will retry")
        return Result.retry()
    }

    override fun onStopped() {
        DebugUtility.logCallingFunction(TAG)
        super.onStopped()
        // Runs disconnect on another thread, so the caller does not wait on the monitor. processData
        // does not hold it while blocked on readLine, so closing the connection ends that read.
        disconnectFromBackground()
    }

    private fun disconnectFromBackground() {
        DebugUtility.printDebug(TAG, "disconnectFromBackground called")
        doInBackground { DebugUtility.printDebug(TAG, "Closing http connection");disconnect(); }
    }

    @Synchronized
    private fun createConnection() {
        DebugUtility.printDebug(TAG,"createConnection: started")
        inputStreamReader = null
        try {
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            val urlString = "${sharedPreferenceManager.getTargetHost(1)}/sub"

            DebugUtility.printDebug(TAG,"connect: $urlString")

            connection = URL(urlString).openConnection() as HttpsURLConnection
            connection!!.setRequestProperty("NetSfere-Session-Id", sharedPreferenceManager.getSessionID())
            DebugUtility.printDebug(TAG,"connect: Created URLConnection")
            connection!!.connectTimeout = tcpTimeout
            DebugUtility.printDebug(TAG,"connect: Set connect timeout")
            connection!!.connect()
            DebugUtility.printDebug(TAG,"connect: CONNECTED")
            // Reading responseCode sends the request and waits for the status line. Any code other
            // than 200, such as 204 or 401, goes to handleConnectionError.
            val responseCode = connection!!.responseCode
            DebugUtility.printDebug(TAG,"connect: response: $responseCode")

            if (HttpURLConnection.HTTP_OK == responseCode) {
                isConnected = true
                inputStreamReader = InputStreamReader(connection!!.inputStream)
                DebugUtility.printDebug(TAG,"connect: InputStreamReader successfully created")
            } else {
                handleConnectionError()
            }
        } catch (se: SocketTimeoutException) {
            DebugUtility.printDebug(TAG,"connect: SocketTimeoutException: " + se.message)
            handleConnectionError()
        } catch (mue: MalformedURLException) {
            DebugUtility.printDebug(TAG,"connect: MalformedURLException: " + mue.message)
            handleConnectionError()
        } catch (pe: ProtocolException) {
            DebugUtility.printDebug(TAG,"connect: ProtocolException: " + pe.message)
            handleConnectionError()
        } catch (ioe: IOException) {
            DebugUtility.printDebug(TAG,"connect: IOException: " + ioe.message)
            handleConnectionError()
        } catch (npe: NullPointerException) {
            DebugUtility.printDebug(TAG,"connect: NullPointerException: " + npe.message)
            handleConnectionError()
        } catch (e: InternalError) {
            DebugUtility.printDebug(TAG,"Cannot start thread during runtime shutdown: " + e.message)
            handleConnectionError()
        }
    }

    /**
     * Loops until the stream ends, the worker is stopped, or disconnect clears isConnected.
     * Whatever ends the loop, the reader is closed and disconnect runs.
     */
    private fun processData() {
        if (isConnected) {
            DebugUtility.printDebug(TAG,"processData: started")
            val bufferedReader = BufferedReader(inputStreamReader, bufferedReaderCapacity)
            try {
                // Both flags are rechecked only between lines; a blocked readLine is ended by
                // closing the connection, not by this test.
                while (isConnected && !isStopped) {
                    DebugUtility.printDebug(TAG,"processData: processing")
                    val data = bufferedReader.readLine()
                    if (data != null) {
                        // Each line is a JSON array: index 1 holds the request type, index 2 its payload
                        val json = JSONArray(data)
                        val type = json.getInt(1)
                        val messages = json.getString(2)
                        val map = HashMap<String, Any>()
                        map["type"] = type
                        map["data"] = messages
                        NginxReqQueueManager.getInstance().insertRequest(map)
                    } else {
                        DebugUtility.printDebug(TAG,"processData: readLine returned null")
                        break
                    }
                }
            } catch (se: SocketTimeoutException) {
                DebugUtility.printDebug(TAG,"processData: SocketTimeoutException: " + se.message)
            } catch (je: JSONException) {
                DebugUtility.printDebug(TAG,"processData: JSONException: " + je.message)
            } catch (oom: OutOfMemoryError) {
                NetsfereLog.e(TAG, Log.getStackTraceString(oom), oom, false)
            } catch (ioe: IOException) {
                DebugUtility.printDebug(TAG,"processData: IOException: " + ioe.message)
            } catch (npe: NullPointerException) {
                DebugUtility.printDebug(TAG,"processData: NullPointerException: " + npe.message)
            } catch (e: Exception) {
                DebugUtility.printDebug(TAG,"processData: Exception: " + e.message)
            }

            DebugUtility.printDebug(TAG,"processData: stopped processing")
            try {
                bufferedReader.close()
            } catch (ioe: IOException) {
                DebugUtility.printDebug(TAG,"processData: IOException when closing reader: " + ioe.message)
            } catch(e: Exception){
                DebugUtility.printDebug(TAG,"processData: exception when closing reader: " + e.message)
            }
        }
        // Runs even when not connected, so the shared fields are always reset on return.
        disconnect()
        DebugUtility.printDebug(TAG, "processData: done processData")

    }

    @Synchronized
    fun disconnect() {
        isConnected = false
        if (connection != null) {
            DebugUtility.printDebug(TAG,"disconnect: disconnecting connection")
            try {
                connection!!.disconnect()
                DebugUtility.printDebug(TAG,"disconnect: DISCONNECTED connection ")
            } catch (ex: NullPointerException) {
                DebugUtility.printDebug(TAG,"disconnect: nullPointerException for connection")
            } catch(ex: Exception){
                DebugUtility.printDebug(TAG,"disconnect: exception for connection")
            }
            connection = null
        } else {
            DebugUtility.printDebug(TAG,"disconnect: no connection")
        }
        if (inputStreamReader != null) {
            DebugUtility.printDebug(TAG,"disconnect: closing InputStreamReader")
            try {
                inputStreamReader!!.close()
                DebugUtility.printDebug(TAG,"disconnect: CLOSED InputStreamReader")
            } catch (ex: NullPointerException) {
                DebugUtility.printDebug(TAG,"disconnect: nullPointerException for InputStreamReader")
            } catch (ex: IOException) {
                DebugUtility.printDebug(TAG,"disconnect: IOException while calling close on InputStreamReader")
            }
            inputStreamReader = null
        } else {
            DebugUtility.printDebug(TAG,"disconnect: no InputStreamReader")
        }
    }

    /**
     * Closes any partial connection and reports a message naming the 30-second value. This method
     * does not wait itself; the next attempt comes from doWork returning Result.retry.
     */
    private fun handleConnectionError() {
        disconnect()
        val retryAfter = 30L
        val message = String.format(Locale.US, "handleConnectionError: Sleeping for %1\$d secs", retryAfter)
        DebugUtility.printDebug(TAG,message)
        ConversationAPIManager.getSharedInstance().reportNginxConnectionRetries(message)
    }

}
