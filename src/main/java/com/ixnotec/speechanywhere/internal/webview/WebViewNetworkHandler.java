/*
 * Carries out the HTTP requests the page asks for, using Volley. processSendRequest advances the
 * controller's request and event counters, then dispatches a POST or GET. Whether a reply succeeds
 * or fails with an HTTP response, sendResponse wraps it into a requestCompleted message and passes
 * it back through the controller's control channel. A session cookie taken from the open-session
 * reply is attached to every later request. After clear, new requests are ignored and error
 * replies are dropped.
 */
package com.ixnotec.speechanywhere.internal.webview;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SessionImplementation;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewNetworkHandler
{
	private Context context;
	private RequestQueue requestQueue;
	private WebViewExternalBrowserInterfaceController interfaceController;
	/**
	 * An empty value means no cookie header is sent. It is set only by setSessionCookies with
	 * non-empty input, or by handleResponseHeaders.
	 */
	private String sessionCookie = "";

	public WebViewNetworkHandler(Context applicationContext, WebViewExternalBrowserInterfaceController controller)
	{
		context = applicationContext;
		// VolleyLog.DEBUG is a static flag, so this turns off Volley debug logging for the whole
		// process, not just this handler.
		VolleyLog.DEBUG = false;
		requestQueue =  getRequestQueue();
		interfaceController = controller;
	}

	/**
	 * Creates the queue lazily from the application context and reuses it afterwards.
	 */
	RequestQueue getRequestQueue()
	{
		if (requestQueue == null)
		{
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}


	/**
	 * requestMethod, url and isXml are required, and a missing one throws JSONException before
	 * anything is sent. After clear, the method does nothing.
	 */
	public void processSendRequest(JSONObject sendRequest) throws JSONException
	{
		if (interfaceController!=null)
		{
			String requestMethod = sendRequest.getString("requestMethod");
			String url = sendRequest.getString("url");
			boolean isXml = sendRequest.getBoolean("isXml");
			int requestId = sendRequest.optInt("requestId", -1);
			// A request id of 0 or -1 (the value when absent) is ignored. Otherwise both ids are
			// only raised, so with a stored id of 4, an incoming 7 sets both to 7.
			if((requestId>0)&&(requestId > interfaceController.openSessionInfoOfWebView.getRequestId0()))
			{
				interfaceController.openSessionInfoOfWebView.setRequestId0(requestId);
				interfaceController.openSessionInfoOfWebView.setRequestId1(requestId);
			}
			// optInt yields 0 when lastEventId is absent.
			if(sendRequest.optInt("lastEventId")>interfaceController.openSessionInfoOfWebView.getEventId())
			{
				interfaceController.openSessionInfoOfWebView.setEventId(sendRequest.getInt("lastEventId"));
			}
			sendRequest(requestMethod,sendRequest,url,isXml);
		}
	}

	/**
	 * The URL, format and body all come from the request JSON, and body is required.
	 */
	private void sendPostRequest(final JSONObject request, String url, final boolean isXml) throws JSONException
	{
		String url1 = request.getString("url");
		final boolean isXml1 = request.getBoolean("isXml");
		final String requestBody = request.getString("body");

		// The success listener is empty because parseNetworkResponse forwards the reply first, on
		// Volley's network thread. Volley sends non-2xx replies to the error listener instead.
		StringRequest sr = new StringRequest(Request.Method.POST,url1, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
			}
		},
				new MyErrorListener(request)
				{

				}
		)
		{
			@Override
			public Priority getPriority() {
				return Request.Priority.HIGH;
			}

			@Override
			public Map getHeaders()
			{
				Map<String, String> params = new HashMap<String, String>();

				if(isXml1 == true)
					params.put("Content-Type", "text/xml");
				else
					params.put("Content-Type", "text/json; charset=utf-8");

				// The length is the UTF-8 byte count from getBody, not the character count. For
				// example, "é" counts as 2.
				if (!requestBody.isEmpty())
				{
					params.put("Content-Length", String.valueOf((long) getBody().length));
				}

				if (!sessionCookie.isEmpty())
				{
					params.put("cookie", sessionCookie);
				}

				return params;
			}

			@Override
			public byte[] getBody()
			{
				if (requestBody == null) return null;
				return requestBody.getBytes(StandardCharsets.UTF_8);
			}

			@Override
			protected Response parseNetworkResponse(NetworkResponse response)
			{
				if( interfaceController !=null )
				{
					sendResponse(request, response);
				}
				return super.parseNetworkResponse(response);
			}
		};
		// A 5000 ms initial timeout with up to 5 retries. The same policy is used for GET.
		sr.setRetryPolicy(new DefaultRetryPolicy(5000, 5, 1.0f));
		requestQueue.add(sr);
	}

	/**
	 * GET uses the url argument and sends no body.
	 */
	private void sendGetRequest(final JSONObject request, String url, final boolean isXml)
	{
		StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response) {
			}
		},
				new MyErrorListener(request) {

				}
		)
		{
			@Override
			public Priority getPriority() {
				return Request.Priority.HIGH;
			}

			@Override
			public Map getHeaders() {
				Map<String, String> params = new HashMap <String, String >();

				if(isXml == true)
					params.put("Content-Type", "text/xml");
				else
					params.put("Content-Type", "text/json; charset=utf-8");

				if (!sessionCookie.isEmpty())
				{
					params.put("cookie", sessionCookie);
				}

				return params;
			}

			@Override
			protected Response parseNetworkResponse(NetworkResponse response) {
				sendResponse(request, response);
				return super.parseNetworkResponse(response);
			}
		};
		sr.setRetryPolicy(new DefaultRetryPolicy(5000,5, 1.0f));
		requestQueue.add(sr);
	}



	/**
	 * Needs async, isXml, log, body, url, requestMethod, callId and requestCallbackName in the
	 * request. A missing key is caught and logged, and then the page gets no reply. A response
	 * with null data is dropped silently.
	 */
	private void sendResponse(JSONObject request, NetworkResponse response)
	{
		try
		{
			if (response.data == null)
				return;

			String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

			boolean async = request.getBoolean("async");
			boolean isXml = request.getBoolean("isXml");
			boolean log = request.getBoolean("log");


			// The cookie is stored before the reply is forwarded, so any request the page makes
			// after open-session completion already carries it.
			handleResponseHeaders(request, response);

			String body = request.getString("body");
			if (body.equalsIgnoreCase("null")) body = "ul";
			String sessionId = request.optString("sessionId","null");
			int requestId = request.optInt("requestId", -1);
			String statusText = "OK";
			// Any status other than 200, including other 2xx codes, gets its status text from
			// getErrorIdFromResponseString.
			if( response.statusCode != 200 )
			{
				statusText = getErrorIdFromResponseString(responseString);
			}

			JSONObject jsonResponse = new JSONObject();

			jsonResponse.put("method", "requestCompleted");
			if(!sessionId.equalsIgnoreCase("null"))
			{
				jsonResponse.put("sessionId", sessionId);
			}
			jsonResponse.put("requestId",requestId);
			jsonResponse.put("isXml", isXml);
			jsonResponse.put("async", async);
			jsonResponse.put("log", log);
			jsonResponse.put("url", request.getString("url"));
			jsonResponse.put("requestMethod", request.getString("requestMethod"));
			// 4 is the XMLHttpRequest "done" readyState, which lets the page treat this like a
			// finished XHR.
			jsonResponse.put("readyState", 4);
			jsonResponse.put("status", response.statusCode);
			jsonResponse.put("statusText", statusText);
			jsonResponse.put("callId", request.getInt("callId"));
			jsonResponse.put("requestCallbackName", request.getString("requestCallbackName"));
			jsonResponse.put("body", body);
			jsonResponse.put("responseXML", responseString);
			jsonResponse.put("responseText", responseString);

			String queryResponseString = jsonResponse.toString();

			interfaceController.invokeSDKControlMethod(queryResponseString);
		}
		catch (Exception e)
		{
			Logger.e("Android WebViewNetworkHandler","WebViewNetworkHandler::sendResponse throws exception : " + e);
		}
	}

	/**
	 * An empty string is ignored, so a cookie already stored is kept.
	 */
	public void setSessionCookies(String cookies)
	{
		if (!cookies.isEmpty())
		{
			sessionCookie = cookies;
		}
	}

	/**
	 * Holds the originating request so that failed replies produce the same requestCompleted
	 * message. Errors without a networkResponse, such as timeouts, send nothing back to the page.
	 */
	abstract class MyErrorListener implements Response.ErrorListener
	{
		private JSONObject _request;

		public MyErrorListener(JSONObject request)
		{
			_request = request;
		}

		@Override
		public void onErrorResponse(VolleyError error)
		{
			Logger.t("WebViewNetworkHandler MyErrorListener.onErrorResponse - ", "" + error.toString());
			NetworkResponse response = error.networkResponse;
			if ((response != null) && (interfaceController != null))
			{
				sendResponse(_request, response);
			}
		}
	}

	/**
	 * If the text contains ClientErrorDetail, the result is whatever lies between the first <Id>
	 * and the first </Id>, so ...<Id>E1</Id>... gives E1. Otherwise the result is a non-empty JSON
	 * "Id" field. In every other case it is ERROR_COMMUNICATION.
	 */
	String getErrorIdFromResponseString(String responseString)
	{
		String errorId = "ERROR_COMMUNICATION";

		int startAt = responseString.indexOf("ClientErrorDetail");

		if (startAt >= 0)
		{
			final String tag = "<Id>";
			int s = responseString.indexOf(tag);
			if (s < 0) return errorId;

			s += tag.length();
			int e = responseString.indexOf("</Id>");
			if (e < 0) return errorId;

			return responseString.substring(s, e);
		}

		try
		{
			JSONObject js = new JSONObject(responseString);
			String eid = js.getString("Id");
			if (!eid.isEmpty()) errorId = eid;
		}
		catch (JSONException e)
		{
			Logger.error("WebViewNetworkHandler", "JSON error - " + e);
		}

		return errorId;
	}

	/**
	 * Methods other than post or get are matched without regard to case and are otherwise dropped
	 * without a reply.
	 */
	private void sendRequest(String requestMethod,JSONObject sendRequest, String url, boolean isXml) throws JSONException
	{
		if (requestMethod.equalsIgnoreCase("post"))
		{
			sendPostRequest(sendRequest,url, isXml);
		}
		else if (requestMethod.equalsIgnoreCase("get"))
		{
			sendGetRequest(sendRequest, url, isXml);
		}
	}

	/**
	 * The cookie is captured only from the reply whose callback is
	 * NUSAICtrl_onOpenSessionCompleted. It is also handed to the session implementation together
	 * with the request URL.
	 */
	private void handleResponseHeaders(JSONObject request, NetworkResponse response) throws JSONException
	{
		Map<String, String> headers = response.headers;
		if ((headers != null) && headers.containsKey("set-cookie") && request.getString("requestCallbackName").equalsIgnoreCase("NUSAICtrl_onOpenSessionCompleted"))
		{
			sessionCookie = headers.get("set-cookie");
			SessionImplementation.getSessionImplementationInstance().setSessionCookieFromWebView(sessionCookie, URI.create(request.getString("url")));
		}
	}

	/**
	 * Requests already in the queue still run. POST replies and error replies check for the
	 * missing controller and are not forwarded.
	 */
	public void clear()
	{
		context = null;
		interfaceController = null;
	}
}
