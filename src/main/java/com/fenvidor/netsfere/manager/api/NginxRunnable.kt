/*
 * Keeps a long-lived HTTPS subscription open to the server's "/sub" endpoint, reads it one line at
 * a time, and passes each line to NginxReqQueueManager as a type/data map. run() calls
 * createConnection() until a reader exists, then processData() reads until the stream ends or
 * fails and disconnects, and the outer loop reconnects. The shared state is inputStreamReader:
 * non-null means connected, and disconnect() clears it. Each failed attempt is counted, reported
 * and followed by a 30-second sleep, and after the retry limit a logout-or-retry dialog may be
 * shown. setExit(true) or a thread interrupt stops the loops between steps.
 */
package com.fenvidor.netsfere.manager.api

import android.app.Activity
import android.util.Log
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.NginxReqQueueManager
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.doInBackground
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
import org.json.JSONArray
import org.json.JSONException

/**
 * Meant to run on its own thread; to stop it, call setExit(true) and then
 * disconnectFromBackground() to end a read that is blocked.
 */
class NginxRunnable : Runnable {

    /**
     * Set only after an HTTP 200 response, and isConnected() looks only at this field, so an open
     * connection without a reader does not count as connected.
     */
    private var inputStreamReader: InputStreamReader? = null
    /**
     * Used only as the connect timeout in milliseconds; no read timeout is set, so readLine() can
     * block until the stream is closed.
     */
    private val tcpTimeout = 10_000
    private var connection: HttpsURLConnection? = null
    private val bufferedReaderCapacity = 100000 // in chars

    /**
     * This flag is set to stop the thread gracefully.
     */
    @Volatile
    private var mExit = false
    /**
     * Set to true before each readLine() and back to false once the read loop exits for any
     * reason.
     */
    private var mProcessing = false
    /**
     * Stays 0 only until the first failure or success. Failed attempts before the first success
     * also raise it, so three failures followed by a success trigger a partial sync even on that
     * first connection.
     */
    private var totalTryCount = 0
    /**
     * After a success resets the count to 1, nine more consecutive failures bring it to 10. From
     * then on every further failure re-checks whether to show the dialog.
     */
    private val MAX_RETRY_LIMIT = 10

    override fun run() {
        DebugUtility.printDebug(TAG, "run: started")

        // processData() always ends with disconnect(), which nulls the reader, so this loop goes
        // round again and reconnects after every dropped stream.
        while (!Thread.currentThread().isInterrupted && !mExit && !isConnected()) {
            // Blocks until a reader exists, exit is requested, or the thread is interrupted.
            createConnection()
            if (isConnected()) {
                // connected to NginX server. If this is a re-connection (totalTryCount > 0),
                // do a partial sync with server
                if (totalTryCount > 0) {
                    // we're connected now. Sync from server now
                    DebugUtility.printDebug(TAG, "run: Initiating partial sync")
                    // start new thread for syncing changes from server
                    PolicyManager.startSyncMessage(AppConstant.SyncRequestType.changeLog, AppConstant.SyncReason.PartialSyncNormal)
                }

                // any later connection counts as a re-connection
                totalTryCount = 1
                // Blocks while lines arrive, then tears the connection down before returning.
                processData()
            }

            DebugUtility.printDebug(TAG, "run: totalTryCount: $totalTryCount")
            if (isConnected()) {
                DebugUtility.printDebug(TAG, String.format(Locale.US, "run: InputStreamReader: %1\$s, totalTryCount: %2\$d", inputStreamReader.toString(), totalTryCount))
            }
        }

        // Releases anything still open when exit or interruption ends the loop.
        disconnect()
        DebugUtility.printDebug(TAG, "run: thread ended")
    }

    /**
     * disconnect() is synchronized on this object, and processData() does not hold that lock while
     * it blocks reading, so this background call closes the stream and ends a blocked read.
     */
    fun disconnectFromBackground() {
        DebugUtility.printDebug(TAG, "disconnectFromBackground called")

        // The caller returns without waiting for the close to finish.
        doInBackground {
            DebugUtility.printDebug(TAG, "Closing http connection")
            disconnect()
        }
    }

    /**
     * The lock is held for the whole retry loop, including the 30-second sleeps, so a disconnect()
     * from another thread waits until this method returns.
     */
    @Synchronized
    private fun createConnection() {
        DebugUtility.printDebug(TAG, "createConnection: started")
        // Clearing the reader makes isConnected() false, so the loop below makes at least one
        // attempt.
        inputStreamReader = null
        while (!Thread.currentThread().isInterrupted && !mExit && !isConnected()) {
            try {
                val prefs = SharedPreferenceManager.getSharedInstance()
                val urlString = prefs.getTargetHost(1) + "/sub"
                DebugUtility.printDebug(TAG, "connect: $urlString")
                connection = URL(urlString).openConnection() as HttpsURLConnection
                // The session id is read from preferences on every attempt, so a retry sends the
                // current value.
                connection!!.setRequestProperty("NetSfere-Session-Id", prefs.sessionID)
                DebugUtility.printDebug(TAG, "connect: Created URLConnection")
                connection!!.connectTimeout = tcpTimeout
                DebugUtility.printDebug(TAG, "connect: Set connect timeout")
                connection!!.connect()
                DebugUtility.printDebug(TAG, "connect: CONNECTED")
                // Reading the response code sends the request and blocks until the status line
                // arrives.
                val response = connection!!.responseCode
                DebugUtility.printDebug(TAG, "connect: response: $response")
                // Only status 200 yields a reader. Any other status is treated like an exception
                // and goes to handleConnectionError().
                if (HttpURLConnection.HTTP_OK == response) {
                    val inputStream = connection!!.inputStream
                    inputStreamReader = InputStreamReader(inputStream)
                    DebugUtility.printDebug(TAG, "connect: InputStreamReader successfully created")
                } else {
                    handleConnectionError()
                }
            } catch (e: SocketTimeoutException) {
                DebugUtility.printDebug(TAG, "connect: SocketTimeoutException: " + e.message)
                handleConnectionError()
            } catch (e: MalformedURLException) {
                DebugUtility.printDebug(TAG, "connect: MalformedURLException: " + e.message)
                handleConnectionError()
            } catch (e: ProtocolException) {
                DebugUtility.printDebug(TAG, "connect: ProtocolException: " + e.message)
                handleConnectionError()
            } catch (e: IOException) {
                DebugUtility.printDebug(TAG, "connect: IOException: " + e.message)
                handleConnectionError()
            } catch (e: NullPointerException) {
                DebugUtility.printDebug(TAG, "connect: NullPointerException: " + e.message)
                handleConnectionError()
            } catch (e: InternalError) {
                DebugUtility.printDebug(TAG, "Cannot start thread during runtime shutdown: " + e.message)
                handleConnectionError()
            }

        }
    }

    private fun processData() {
        if (isConnected()) {
            DebugUtility.printDebug(TAG, "processData: started")
            // Closing this reader at the end also closes the underlying stream.
            val reader = BufferedReader(inputStreamReader, bufferedReaderCapacity)

            try {
                // Exit and interrupt are checked only between lines. A readLine() that is blocked
                // ends only when the stream is closed, for example by disconnectFromBackground().
                while (!Thread.currentThread().isInterrupted && !mExit) {
                    mProcessing = true
                    val data = reader.readLine()
                    // A null line means the server closed the stream. Breaking out leads to
                    // disconnect(), and then run() reconnects.
                    if (data == null) {
                        DebugUtility.printDebug(TAG, "processData: readLine returned null")
                        break
                    }
                    // Each line must be a JSON array with an int at index 1 and a string at index
                    // 2; index 0 is not read. For example, a line whose array holds 5 at index 1
                    // and a body string at index 2 is queued as type 5 with that string as data. A
                    // malformed line throws JSONException, which drops the whole connection.
                    val message = JSONArray(data)
                    val type = message.getInt(1)
                    val bodyStr = message.getString(2)

                    // queue the message for processing
                    val nginxMessage = HashMap<String, Any>()
                    nginxMessage["type"] = type
                    nginxMessage["data"] = bodyStr
                    val nginxReqQueueManager = NginxReqQueueManager.getInstance()
                    nginxReqQueueManager.insertRequest(nginxMessage)
                }
            } catch (e: SocketTimeoutException) {
                DebugUtility.printDebug(TAG, "processData: SocketTimeoutException: " + e.message)
            } catch (e: JSONException) {
                DebugUtility.printDebug(TAG, "processData: JSONException: " + e.message)
            } catch (e: OutOfMemoryError) {
                NetsfereLog.e(TAG, Log.getStackTraceString(e), e, false)
            } catch (e: IOException) {
                DebugUtility.printDebug(TAG, "processData: IOException: " + e.message)
            } catch (e: NullPointerException) {
                DebugUtility.printDebug(TAG, "processData: NullPointerException: " + e.message)
            } catch (e: Exception) {
                DebugUtility.printDebug(TAG, "processData: Exception: " + e.message)
            }

            mProcessing = false
            DebugUtility.printDebug(TAG, "processData: stopped processing")

            try {
                reader.close()
            } catch (e: IOException) {
                DebugUtility.printDebug(TAG, "processData: IOException when closing reader: " + e.message)
            } catch (e: Exception) {
                DebugUtility.printDebug(TAG, "processData: exception when closing reader: " + e.message)
            }

        }
        // Runs even when processData() was entered without a reader, so a leftover connection
        // object is also cleared.
        disconnect()
        DebugUtility.printDebug(TAG, "processData: done processData")
    }

    /**
     * Calling this when both fields are already null only logs. Being synchronized, it waits for
     * any createConnection() in progress.
     */
    @Synchronized
    fun disconnect() {
        if (connection != null) {
            DebugUtility.printDebug(TAG, "disconnect: disconnecting connection")
            try {
                connection!!.disconnect()
                DebugUtility.printDebug(TAG, "disconnect: DISCONNECTED connection")
            } catch (e: NullPointerException) {
                DebugUtility.printDebug(TAG, "disconnect: nullPointerException for connection")
            } catch (e: Exception) {
                DebugUtility.printDebug(TAG, "disconnect: exception for connection")
            }

            // Cleared even when disconnect() threw, so the next attempt always opens a fresh
            // connection.
            connection = null
        } else {
            DebugUtility.printDebug(TAG, "disconnect: no connection")
        }
        if (inputStreamReader != null) {
            DebugUtility.printDebug(TAG, "disconnect: closing InputStreamReader")
            try {
                inputStreamReader!!.close()
                DebugUtility.printDebug(TAG, "disconnect: CLOSED InputStreamReader")
            } catch (e: NullPointerException) {
                DebugUtility.printDebug(TAG, "disconnect: nullPointerException for InputStreamReader")
            } catch (e: IOException) {
                DebugUtility.printDebug(TAG, "disconnect: IOException while calling close on InputStreamReader")
            }

            inputStreamReader = null
        } else {
            DebugUtility.printDebug(TAG, "disconnect: no InputStreamReader")
        }

    }

    /**
     * Runs on the worker thread inside createConnection(), so the sleep below happens while that
     * method's lock is held.
     */
    private fun handleConnectionError() {
        disconnect()

        if (++totalTryCount >= MAX_RETRY_LIMIT) {
            // show dialog asking what to do
            val context = AppDelegate.getAppContext() as AppDelegate
            val currentActivity = context.currentActivity
            // The dialog appears only when the network is up, the user is logged in, the app is in
            // the foreground and an activity exists. Otherwise retries continue and the check
            // repeats on the next failure.
            if (SystemUtility.isNetworkConnected() && AppUtility.isLoggedIn() && AppDelegate.isAppInForeground() && currentActivity != null) {
                // there is network and app is in foreground - can show dialog now
                // do this on UI thread only
                currentActivity.runOnUiThread { showLogoutOrRetryDialog(currentActivity) }
            }
        }
        try {
            var totalTryCountLog = String.format(Locale.US, "Sleeping for %1\$d secs, totalTryCount: %2\$d", 30L, totalTryCount)
            totalTryCountLog = "handleConnectionError: $totalTryCountLog"
            DebugUtility.printDebug(TAG, totalTryCountLog)
            val conversationAPIManager = ConversationAPIManager.getSharedInstance()
            // Every retry message is sent through ConversationAPIManager before sleeping.
            conversationAPIManager.reportNginxConnectionRetries(totalTryCountLog)
            // An interrupt cuts the sleep short and is logged; it does not by itself end the retry
            // loop.
            Thread.sleep(30000L)
        } catch (ignore: InterruptedException) {
            DebugUtility.printDebug(TAG, "handleConnectionError: interrupted while sleeping")
        }

    }

    /**
     * Logout is the only action here. The negative button does nothing, and the worker thread
     * keeps retrying either way.
     */
    private fun showLogoutOrRetryDialog(activity: Activity) {
        val title = activity.getString(R.string.NginX_error_dialog_title)
        val body = activity.getString(R.string.NginX_error_dialog_body)
        val positiveBtn = activity.getString(R.string.NginX_error_dialog_positive_btn)
        val negativeBtn = activity.getString(R.string.NginX_error_dialog_negative_btn)

        DialogUtility.show2ActionAlert(activity, title, body, positiveBtn, negativeBtn, false, object : DialogUtility.NetsfereDialogInterface {
            override fun doPositiveClick() {
                AppUtility.logout(activity)
            }

            override fun doNegativeClick() {
            }
        })
    }

    private fun isConnected(): Boolean {
        return inputStreamReader != null
    }

    fun isProcessing(): Boolean {
        return mProcessing
    }

    /**
     * Takes effect only when a loop checks it; it does not end a blocked read or sleep.
     */
    fun setExit(exit: Boolean) {
        this.mExit = exit
    }

}
