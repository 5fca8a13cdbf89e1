/*
 * Adapts a RequestData to a Volley request and writes every outcome back into that same
 * RequestData before handing it to the ResponseListener. The RequestData's method, params and
 * session id shape the outgoing request. parseNetworkResponse records the status code and custom
 * headers and passes the raw body bytes through unchanged. deliverResponse stores those bytes, and
 * deliverError marks the request as failed with whatever message, body and status are available.
 */
package com.fenvidor.netsfere.webrequestlibrary;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class VolleyNetworkRequest extends Request {

    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("%1$s; charset=%2$s", "application/x-www-form-urlencoded", "utf-8");
    private final ResponseListener mListener;
    private final RequestData mRequestData;
    private Priority mPriority;

    @Override
    protected void deliverResponse(Object response) {
        deliverResponse((byte[]) response);
    }

    public interface ResponseListener {
        void onResponse(RequestData requestData);

        void onErrorResponse(RequestData requestData);
    }

    public VolleyNetworkRequest(String url, RequestData requestData, ResponseListener listener) {
        // The RequestType ordinal is used as the Volley method code, so the enum order GET, POST,
        // PUT must stay aligned with Volley's 0, 1, 2. The null error listener goes unused because
        // deliverError is overridden.
        super(requestData.requestType.ordinal(), url, null);
        this.mPriority = Priority.NORMAL;
        this.mRequestData = requestData;
        this.mListener = listener;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {

            mRequestData.responseCode = response.statusCode;
            handleCustomResponseHeaders(response.allHeaders);

            return Response
                    .success(response.data, HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }


    /**
     * Matching is a case-insensitive substring test: NetSfere-Session-Id is kept and Content-Type
     * is skipped. A repeated name keeps its last value. A null or empty header list, or no match
     * at all, leaves any earlier responseCustomHeaders as it was.
     */
    private void handleCustomResponseHeaders(List allHeaders) {
        if (CollectionUtils.isEmpty(allHeaders)) {
            return;
        }

        Map responseCustomHeadersMap = new HashMap();

        for (Header h : (List<Header>) allHeaders) {
            // ignore non custom headers
            if (!h.getName().toLowerCase().contains("netsfere")) {
                continue;
            }

            // copy custom headers to responseCustomHeadersMap to be processed later
            responseCustomHeadersMap.put(h.getName(), h.getValue());
        }

        // if at least one custom header found then save all custom headers in requestData.responseCustomHeaders
        if (!responseCustomHeadersMap.isEmpty()) {
            mRequestData.responseCustomHeaders = responseCustomHeadersMap;
        }
    }

    /**
     * Success stores the raw bytes in byteArrayReceived rather than responseData, so readers reach
     * them through the fallback in getResponseDataAsString.
     */
    protected void deliverResponse(byte[] responseByteArray) {
        mRequestData.byteArrayReceived = responseByteArray;
        mListener.onResponse(mRequestData);

    }

    @Override
    public void deliverError(VolleyError error) {
        // Status and body are copied only when Volley received an HTTP response; without one, for
        // example on a timeout, only the message is set.
        if (error != null) {
            mRequestData.error = error.getMessage();
            if (error.networkResponse != null) {
                mRequestData.byteArrayReceived = error.networkResponse.data;
                mRequestData.responseCode = error.networkResponse.statusCode;
            }
        }
        // isError is set on every error path, even when error is null.
        mRequestData.isError = true;
        mListener.onErrorResponse(mRequestData);
    }

    @Override
    protected Map getParams() {
        // body params are sent for non-GET requests only, skipping null values
        Map params = new LinkedHashMap();
        if (mRequestData.requestType != RequestData.RequestType.REQUEST_TYPE_GET &&
                mRequestData.requestDataParamsMap != null) {
            Set<String> keys = mRequestData.requestDataParamsMap.keySet();
            for (String key : keys) {
                Object value = mRequestData.requestDataParamsMap.get(key);
                if (value != null) {
                    params.put(key, value.toString());
                }
            }
        }

        return params;
    }

    @Override
    public Map getHeaders() {

        Map headers = new HashMap();
        // The header says form-urlencoded and getBodyContentType reports the same type for the
        // body.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The session header is added only when sessionId is set; Content-Type is always present.
        if (mRequestData.sessionId != null) {
            headers.put("NetSfere-Session-Id", mRequestData.sessionId);
        }

        return headers;
    }


    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Priority priority) {
        mPriority = priority;
    }

}
