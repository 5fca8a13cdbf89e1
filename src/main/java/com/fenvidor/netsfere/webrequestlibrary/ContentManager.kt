/*
 * Sends web requests described by RequestData objects, either through a shared Volley queue or
 * through an HttpURLConnectionRequest, then converts the received bytes and fires the request's
 * own callback. A send runs initiateRequestSend, then prepareToCallWebservice for URL and
 * connectivity checks, then callWebService, which builds the URL and picks a sender. Both senders
 * report back through onResponse or onErrorResponse, which hand off to respondToCaller for
 * conversion and then to performSelector. initiateRequestQueue must run before any Volley send, or
 * addToRequestQueue drops the request without a callback.
 */
package com.fenvidor.netsfere.webrequestlibrary

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.PutChatRequestFailed
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.webrequestlibrary.RequestData.RequestType.REQUEST_TYPE_GET
import com.fenvidor.netsfere.webrequestlibrary.RequestData.ResponseDataType.RESPONSE_TYPE_JSON_ARRAY
import com.fenvidor.netsfere.webrequestlibrary.RequestData.ResponseDataType.RESPONSE_TYPE_JSON_OBJECT
import com.fenvidor.netsfere.webrequestlibrary.RequestData.ResponseDataType.RESPONSE_TYPE_STR

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlin.Pair
import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

object ContentManager : VolleyNetworkRequest.ResponseListener {
    /**
     * Set only by initiateRequestQueue; while it is null, Volley requests are discarded.
     */
    private var mRequestQueue: RequestQueue? = null
    /**
     * Replaced on every non-Volley send, so cancelling can only stop the most recent HTTP request.
     */
    private var httpURLConnectionRequest: HttpURLConnectionRequest? = null

    /**
     * Only the first call with a non-null context creates the queue; a null context leaves it
     * unset so a later call can still create it.
     */
    fun initiateRequestQueue(context: Context?) {
        if (mRequestQueue == null) {
            if (context == null)
                return

            mRequestQueue = Volley.newRequestQueue(context)
        }
    }

    /**
     * Exceptions thrown while preparing or sending reach the caller as a failed callback carrying
     * the exception text, instead of propagating.
     */
    fun initiateRequestSend(requestData: RequestData) {
        try {
            prepareToCallWebservice(requestData)
        } catch (e: Exception) {
            requestData.error = e.toString()
            requestData.isError = true
            performSelector(requestData, true)
        }
    }

    /**
     * Stops the current HTTP request if there is one, then reports the messages of the request's
     * RequestModel as failed.
     */
    fun initiateRequestCancel(requestData: RequestData) {
        cancelAsyncHttpRequest(requestData)
    }

    private fun prepareToCallWebservice(data: RequestData) {
        val uri = Uri.parse(data.baseURL)

        val scheme: String? = uri.scheme
        // A base URL with no scheme or host fails at once; for example "example.com" parses with a
        // null scheme.
        if (scheme == null || scheme.isEmpty() || uri.host == null || uri.host!!.isEmpty()) {
            performSelector(data, true)
            return
        }

        if (!SystemUtility.isNetworkConnected()) {
            // When offline, a base URL that URLUtil rejects returns with no callback at all, while
            // a valid one is reported as failed.
            if (!URLUtil.isValidUrl(data.baseURL))
                return
            performSelector(data, true)
            return
        }
        callWebService(data)
    }

    private fun callWebService(data: RequestData) {
        val urlString = createURLUsingRequestDataObject(data)
        if (data.useVolley) {
            sendRequestWithVolley(data, urlString)
        } else {
            sendRequestWithAsyncHttp(data, urlString)
        }
    }

    private fun sendRequestWithVolley(data: RequestData, urlString: String) {
        val volleyRequest = VolleyNetworkRequest(urlString, data, this)
        volleyRequest.setShouldCache(false)
        volleyRequest.setTag(urlString)
        // The tag is the full URL, so requests to the same URL share a tag.
        volleyRequest.setPriority(data.volleyPriority)

        // Zero retries with multiplier 1 means a single attempt bounded by the request's timeOut
        // in milliseconds.
        volleyRequest.setRetryPolicy(DefaultRetryPolicy(data.timeOut, 0, 1f))
        addToRequestQueue(volleyRequest)
    }

    private fun sendRequestWithAsyncHttp(data: RequestData, urlString: String) {
        httpURLConnectionRequest = HttpURLConnectionRequest()
        // Both outcomes go to the same listener methods Volley uses, so conversion and callbacks
        // are shared by the two senders.
        httpURLConnectionRequest!!.execute(urlString, data, { response -> this.onResponse(response) }, { response ->
            this.onErrorResponse(
                response
            )
        })
    }

    private fun cancelAsyncHttpRequest(data: RequestData) {
        if (httpURLConnectionRequest != null)
            httpURLConnectionRequest?.stopExecution()

        // senderData must be a RequestModel here, or the cast throws.
        val messageList = (data.senderData as RequestModel).messageList

        PutChatRequestFailed.raiseForResponse(messageList)
    }

    /**
     * The first block converts the body and returns the same RequestData to the second block,
     * which fires the callback. An empty body converts to (true, null) but is still reported as
     * failed, because the callback treats a null responseData as failure.
     */
    private fun respondToCaller(data: RequestData) {
        executeAsyncTask({
            // Background Task
            var pair: Pair<Boolean, Any?>

            val byteArrayReceived = data.byteArrayReceived
            pair = performDataConversion(data, byteArrayReceived)
            var isSuccess = pair.first
            val convertedObject = pair.second

            if (isSuccess) {
                data.responseData = convertedObject
            } else {
                data.isError = true
                data.responseData = convertedObject
            }
            data
        },

            // Post Execution Task
            { data ->
                performSelector(data, data.responseData == null || data.isError) //execute selector

                // Runs after the callback, so the callback can still read the raw bytes.
                data.byteArrayReceived = null
            })
    }

    /**
     * responseData is cleared right after the callback, so callbacks must keep any reference they
     * need while they run.
     */
    fun performSelector(data: RequestData, isFailed: Boolean) {
        data.executeCallback(isFailed)
        data.responseData = null
    }


    /**
     * Returns (success, value). A null body gives (true, null), and a JSON parse failure gives
     * (false, null). Any other response type keeps the body as UTF-8 text.
     */
    fun performDataConversion(data: RequestData, byteArrayReceived: ByteArray?): Pair<Boolean, Any?> {

        // No response body
        if (byteArrayReceived == null) {
            return Pair(true, null)
        }

        val responseText = String(byteArrayReceived, Charsets.UTF_8)
        var convertedObject: Any = responseText

        when (data.responseDataType) {
            RESPONSE_TYPE_JSON_OBJECT -> {
                val response = responseText

                // For example, the body "42" is neither object nor array, so it stays the raw
                // string "42".
                if (response.isEmpty()) {
                    // Empty response
                    return Pair(true, convertedObject)
                } else if (response.length < 10 && response.trim { it <= ' ' }.startsWith("\"OK\"")) {
                    // Plain OK response; kept as the raw string
                    return Pair(true, convertedObject)
                } else if (response.startsWith("[]")) {
                    // An empty array response is converted to an empty JSONObject
                    return Pair(true, JSONObject())
                }

                try {
                    // Parsed as JSONObject or JSONArray; any other value keeps the raw string
                    val dataResponse: Any = JSONTokener(response).nextValue()

                    if (dataResponse is JSONObject) {
                        convertedObject = JSONObject(response)
                    } else if (dataResponse is JSONArray) {
                        convertedObject = JSONArray(response)
                    }
                } catch (e: JSONException) {
                    NetsfereLog.e(
                        getTAG(this),
                        (data.webServiceURL + " RESPONSE_TYPE_JSON_OBJECT, error: " + e) +
                                ", response: " + response + "(" + response.length + ")",
                        e,
                        false
                    )
                    //In case of any error while doing JSON conversion, terminating this flow.
                    return Pair(false, null)
                }
            }
            RESPONSE_TYPE_JSON_ARRAY -> {
                val responseArrayStr = responseText

                // Unlike the object branch, there is no trim here, so a leading space before the
                // quoted OK fails this check and then fails the array parse.
                if (responseArrayStr.length < 10 && responseArrayStr.startsWith("\"OK\"")) {
                    // Plain OK response where a JSONArray is expected; kept as the raw string
                    return Pair(true, convertedObject)
                }
                try {
                    // An empty body reaches this parse and throws, giving (false, null).
                    convertedObject = JSONArray(responseArrayStr)
                } catch (e: JSONException) {
                    NetsfereLog.e(
                        getTAG(this), (data.webServiceURL + " RESPONSE_TYPE_JSON_ARRAY, error:"
                                + e) + ", response: " + responseArrayStr +
                                "(" + responseArrayStr.length + ")", e, false
                    )

                    //In case of any error while doing JSON conversion, terminating this flow.
                    return Pair(false, null)
                }
            }
            else -> {}
        }

        return Pair(true, convertedObject)
    }

    override fun onResponse(requestData: RequestData) {
        handleTooNewWaringHeader(requestData)
        respondToCaller(requestData)
    }

    override fun onErrorResponse(requestData: RequestData) {
        requestData.isError = true
        // Error bodies skip JSON parsing and reach the caller as raw text.
        requestData.responseDataType = RESPONSE_TYPE_STR
        respondToCaller(requestData)
    }

    /**
     * Shows the warning dialog only when the header is present and setLastTooNewWaringTime returns
     * true; a response without the header clears the stored time.
     */
    private fun handleTooNewWaringHeader(data: RequestData) {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()

        val dictResponse = data.responseCustomHeaders
        if (dictResponse != null && dictResponse.containsKey("NetSfere-Too-New-Warning")) {
            if (sharedPreferenceManager.setLastTooNewWaringTime()) {
                var infoText = dictResponse["NetSfere-Too-New-Warning"] as String?
                infoText =
                    AppDelegate.getAppContext().getString(R.string.devInfo_unsupported_text, infoText, AppConstant.APP_VERSION)
                DialogUtility.showInfoMessage(AppDelegate.getAppContext(), infoText, true)
            }
        } else {
            sharedPreferenceManager.clearLastTooNewWaringTime()
        }
    }

    private fun addToRequestQueue(req: Request<*>) {
        if (mRequestQueue == null)
            return

        // Adding to the queue is serialized on this object.
        synchronized(this) {
            mRequestQueue!!.add(req)
        }

    }

    private fun createURLUsingRequestDataObject(data: RequestData): String {
        var keyData = ""

        // Only GET requests carry the parameters in the URL
        if (data.requestType == REQUEST_TYPE_GET) {
            keyData = createKeyUsingNSDictionary(data.requestDataParamsMap)
        }
        return data.baseURL + data.webServiceURL + keyData
    }

    /**
     * A null map gives "" and an empty map gives "?". Keys are appended as they are, and only
     * values are encoded. For example {a: "x y", b: null} gives "?a=x+y&b=null", since the
     * template turns null into "null".
     */
    private fun createKeyUsingNSDictionary(dict: Map<String, *>?): String {
        var queryString = ""

        if (dict != null) {
            val urlStringBuffer = StringBuilder()
            urlStringBuffer.append("?")

            // Append each entry as key=encoded value, separated by '&'
            var i = 0
            for (parameterKey in dict.keys) {
                val parameterValue = dict[parameterKey]
                if (i > 0)
                    urlStringBuffer.append("&")
                urlStringBuffer.append(parameterKey)
                urlStringBuffer.append("=")

                var encodedParamValue: String?
                try {
                    encodedParamValue = URLEncoder.encode("$parameterValue", "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    // The one-argument encode uses the platform default charset.
                    encodedParamValue = URLEncoder.encode("$parameterValue")
                }

                urlStringBuffer.append(encodedParamValue)
                i += 1
            }
            queryString = urlStringBuffer.toString()
        }
        return queryString
    }

}
