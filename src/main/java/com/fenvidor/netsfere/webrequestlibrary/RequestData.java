/*
 * Carries one HTTP request and, once it completes, its response through the web request library.
 * The caller fills in the URL, method, params and files. A request class such as
 * VolleyNetworkRequest writes the status code, custom headers, body bytes or error back into the
 * same public fields. executeCallback then routes the object to the success or failure callback,
 * dropping each callback after it fires. The debug-string methods read these fields to build
 * one-line request and response summaries for logs.
 */
package com.fenvidor.netsfere.webrequestlibrary;

import android.text.TextUtils;

import com.android.volley.Request;

import java.util.Map;

public class RequestData {


    public interface ResponseSuccessCallback {
        void onSuccess(RequestData requestData);
    }

    public interface ResponseFailureCallback {
        void onFailure(RequestData requestData);
    }

    public enum RequestType {
        REQUEST_TYPE_GET,
        REQUEST_TYPE_POST,
        REQUEST_TYPE_PUT;
    }

    public enum ResponseDataType {
        RESPONSE_TYPE_STR,
        RESPONSE_TYPE_JSON_OBJECT,
        RESPONSE_TYPE_JSON_ARRAY
    }

    public String baseURL;
    public String webServiceURL;
    public RequestType requestType;
    public Object senderData;
    public Object responseData;
    public ResponseDataType responseDataType;
    public int responseCode;

    public String responseStatusMessage; //HTTP/1.1 500 <all this>
    public long chunkOffset; // chunk related use only
    public long chunkMaxSize;// chunk related use only
    public String containerKey;
    public String containerKeysIv;

    public String encryptedFileExtension;

    public boolean isError;
    public String error;

    public Map<String, Object> requestDataParamsMap;


    /**
     * Filled by VolleyNetworkRequest only with headers whose names contain netsfere in any case,
     * and left null when none arrive.
     */
    public Map responseCustomHeaders; // NetSfere custom response headers

    public Map files;
    private RequestData.ResponseSuccessCallback responseSuccessCallback;
    private RequestData.ResponseFailureCallback responseFailureCallback;
    public int timeOut;

    public boolean useVolley;
    public Request.Priority volleyPriority;
    public String sessionId;

    /**
     * Raw body bytes written by VolleyNetworkRequest on both success and error;
     * getResponseDataAsString reads them when responseData is null.
     */
    public byte[] byteArrayReceived;

    private void debugLogResponse(boolean isError) {

    }

    @Override
    protected void finalize() throws Throwable {
        this.baseURL = null;
        this.webServiceURL = null;
        this.requestType = null;
        this.responseData = null;
        this.responseDataType = null;
        this.responseStatusMessage = null;
        this.requestDataParamsMap = null;
        this.files = null;
        this.error = null;
        this.responseSuccessCallback = null;
        this.responseFailureCallback = null;
        super.finalize();
    }

    /**
     * Defaults are a JSON object response, normal Volley priority, Volley enabled, no params and a
     * 30000 ms timeout; callers change the public fields after construction.
     */
    public RequestData(RequestType requestType, String baseURL, String webServiceURL,
                       RequestData.ResponseSuccessCallback responseSuccessCallback, RequestData.ResponseFailureCallback responseFailureCallback) {
        this.requestType = requestType;
        this.baseURL = baseURL;
        this.webServiceURL = webServiceURL;
        this.responseSuccessCallback = responseSuccessCallback;
        this.responseFailureCallback = responseFailureCallback;
        this.responseDataType = ResponseDataType.RESPONSE_TYPE_JSON_OBJECT;
        this.volleyPriority = Request.Priority.NORMAL;
        this.useVolley = true;
        this.requestDataParamsMap = null;
        this.timeOut = 30000; // 30 sec
    }

    /**
     * A JSON-typed response whose responseData is a String shaped like an HTML page is turned into
     * a failure. For example, a body "<!DOCTYPE html><html>..." longer than 20 chars has
     * "<!doctype html>" in its lowercased first 20 chars. Code 500 and an error text are then set
     * and the failure callback runs. Only the local flag is overridden; the isError field keeps
     * its value.
     */
    void executeCallback(boolean isError) {
        // workaround to simulate the failure invoked in network call bad server response which is 200 OK!!

        if (responseDataType == ResponseDataType.RESPONSE_TYPE_JSON_OBJECT || responseDataType == ResponseDataType.RESPONSE_TYPE_JSON_ARRAY) {
            if (responseData != null && responseData instanceof String) {
                String body = (String) responseData;
                // Bodies of 20 chars or fewer are never checked, and this guard keeps substring(0,
                // 20) in range.
                if (body.length() > 20) {
                    String firstPartOfResponseData = body.substring(0, 20).toLowerCase();
                    if (firstPartOfResponseData.contains("<!doctype html>")) {
                        responseCode = 500;
                        responseStatusMessage = "Internal Server Error";
                        error = "bad server 200 OK response";
                        isError = true;
                    }
                }
            }
        }

        debugLogResponse(isError);

        if (isError) {
            if (responseFailureCallback != null) {
                responseFailureCallback.onFailure(this);
                // Clearing the callback after the call makes each callback fire at most once for
                // this object.
                responseFailureCallback = null;
            }
        } else {
            if (responseSuccessCallback != null) {
                responseSuccessCallback.onSuccess(this);
                responseSuccessCallback = null;
            }
        }
    }

    /**
     * baseURL and webServiceURL are joined with nothing between them, so any separating slash has
     * to come from one of them.
     */
    public String getRequestDebugString() {
        String requestString = "request: " + getRequestTypeString() + " " + baseURL + webServiceURL;

        if (requestDataParamsMap != null) {
            requestString += ", data: " + requestDataParamsMap;
        }

        if (files != null) {
            // Only the file keys are listed, never their contents.
            requestString += ", files: " + TextUtils.join(",", files.keySet());
        }

        return requestString;
    }

    public String getRequestTypeString() {

        // requestType must be non-null, since a null value makes the switch throw
        // NullPointerException; GET is also the fallback for any constant without a case.
        switch (requestType) {
            case REQUEST_TYPE_POST:
                return "POST";
            case REQUEST_TYPE_PUT:
                return "PUT";
            default:
                return "GET";
        }

    }

    public String getResponseDebugString(boolean shouldLoadData) {
        String responseString = "response: " + baseURL + webServiceURL;
        responseString += ", " + this.responseCode;
        responseString += TextUtils.isEmpty(responseStatusMessage) ? "" : (" " + responseStatusMessage);

        // Any code from 200 to 299 counts as success: 204 gives (success), while 304 or an unset 0
        // gives (fail).
        if (responseCode >= 200 && responseCode < 300) {
            responseString += " (success)";
        } else {
            responseString += " (fail)";
        }

        if (!TextUtils.isEmpty(error)) {
            responseString += ", error: " + error;
        }

        if (shouldLoadData) {
            // in order to avoid printing very large strings (lead to out of memory) we concatenate
            // at most the first 500 chars of the data string
            String dataString = getResponseDataAsString();
            if (dataString != null) {
                responseString += ", data: ";
                int dataLen = dataString.length();
                // Example: 1200 chars of data give the first 500 chars, then "...", then ",
                // size:1200", so the full length stays visible.
                if (dataLen > 500) {
                    responseString += dataString.substring(0, 500) + "...";
                } else {
                    responseString += dataString;
                }
                responseString += ", size:" + dataLen;
            }

            responseString += ", type: " + responseDataType;
        }

        return responseString;
    }

    /**
     * Prefers responseData and falls back to byteArrayReceived only when responseData is null;
     * returns null when both are null.
     */
    public String getResponseDataAsString() {
        String dataString = null;

        if (responseData != null) {
            dataString = responseData.toString();
            // starts with [B@
            if (dataString.startsWith("[B@")) {
                dataString = new String((byte[]) responseData);
            }
        }

        if (dataString == null && byteArrayReceived != null) {
            dataString = new String(byteArrayReceived);
        }

        return dataString;
    }


}
