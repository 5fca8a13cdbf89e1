/*
 * Builds JSON command messages for a page loaded in a WebView and delivers each one by evaluating
 * a JavaScript call to one of the NUSAI.External entry points. Every send goes through
 * invokeBrowserMethod, which escapes the JSON into a single-quoted string literal, and then
 * through executeJavaScript, which posts the call to the WebView's thread. The controller keeps
 * its own AndroidOpenSessionInfo and counters. setEnvironment resets the counters, adopts the
 * core's session info and raises its event and request ids to the values the page reports.
 * WebViewNetworkHandler reads and updates that info directly, and reuseServerSession later hands
 * it back to the core on the main thread.
 */
package com.ixnotec.speechanywhere.internal.webview;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.core.AndroidClientConnectionInfo;
import com.ixnotec.speechanywhere.internal.core.AndroidOpenSessionInfo;
import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;
import com.ixnotec.speechanywhere.internal.core.RecordEventType;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewExternalBrowserInterfaceController
{
	/**
	 * Starts as an info object with an empty session id, so reuseServerSession does nothing until
	 * setEnvironment swaps in the core's info. WebViewNetworkHandler reads and raises its ids in
	 * place.
	 */
	AndroidOpenSessionInfo openSessionInfoOfWebView;
	private AndroidSdkCore _core;
	private WebView webView;
	private SessionImplementation _sessionImplementation;
	private Handler _handler;
	/**
	 * The three counters are set only by setEnvironment: they reset to 0 and then take whatever
	 * the page's openSession object reports.
	 */
	int lastEventId = 0;
	int lastRequestId = 0;
	int lastProcessedReplaceTextEvent = 0;

	WebViewExternalBrowserInterfaceController(WebView view, SessionImplementation sessionImplementation)
	{
		webView = view;
		_sessionImplementation = sessionImplementation;
		_core = _sessionImplementation.getAndroidCore();
		openSessionInfoOfWebView = new AndroidOpenSessionInfo("");
		// The handler is bound to the main looper, so work posted by reuseServerSession runs on
		// the UI thread whatever thread calls it.
		_handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Collects device, server, account and VUI settings into one setEnvironment message for the
	 * control channel, and reconciles the session counters as a side effect. Any JSONException,
	 * including a non-integer counter in openSession, is logged, and then no message is sent.
	 */
	void setEnvironment(JSONObject openSession, UUID sessionId)
	{
		JSONObject environment = new JSONObject();
		try
		{
			String version = "4.2.4535.104";
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			String product = Build.PRODUCT;
			String release = Build.VERSION.RELEASE;
			String device = Build.DEVICE;

			String runtime = "Android " + release + ", manufacturer:" + manufacturer + ", device:" + device + ", model:" + model + ", product:" + product;

			String serverUrls = _core.GetServerUrlList();
			String serverUrl = "";
			// An empty list falls back to the session's single URL, wrapped as JSON array text, so
			// a URL X becomes the string ["X"]. The value is stored as a string, not as a JSON
			// array.
			if (serverUrls.isEmpty())
			{
				serverUrl = "[\"" + _sessionImplementation.getServerURL() + "\"]" ;
			}
			else
			{
				serverUrl = serverUrls;
			}

			AndroidClientConnectionInfo info = _core.GetClientConnectionInfo();

			environment.put("method", "setEnvironment");
			environment.put("uuid", sessionId.toString());
			environment.put("sdkName", "android");
			environment.put("version", version);
			environment.put("inputChannel", "MobileMic");
			environment.put("runtime", runtime);
			environment.put("serverURL", serverUrl);
			environment.put("applicationName",info.getApplicationName());
			environment.put("userId", info.getUserId());


			// Without an active VUI controller, the topic and language fall back to fixed
			// defaults.
			environment.put("topic",(_sessionImplementation.getActiveVuiController()!=null)? _sessionImplementation.getActiveVuiController().getTopic():"GeneralMedicine");
			environment.put("language",(_sessionImplementation.getActiveVuiController()!=null)?_sessionImplementation.getActiveVuiController().getLanguage():"en");

			environment.put("licenseGuid",info.getAccountToken());
			environment.put("partnerGuid",info.getPartnerToken());
			environment.put("onlineHelpURL","");
			environment.put("modalViews",true);
			environment.put("nhidMode",false);
			environment.put("nhidToken","");
			environment.put("nhidInstanceGuid","");
			environment.put("allowsOutOfBandShowView",true);

			environment.put("contentEditableDefaultSelection", _sessionImplementation.isDefaultSelectionForContentEditable());
			// These keys are added only when true. When the capability is off they are absent
			// rather than false.
			if( _core.IsCorrectionModeCapable()) {
				environment.put("correctionModeCapable",true);
			};
			if( _core.IsCorrectionModeEnabled()) {
				environment.put("correctionMode",true);
			}
			// The reset comes before the openSession keys are read, so a key the page omits leaves
			// its counter at 0 and not at a value from an earlier session.
			lastEventId = 0;
			lastRequestId = 0;
			lastProcessedReplaceTextEvent = 0;

			openSessionInfoOfWebView = _core.GetOpenSessionInfo() ;

			if (!openSessionInfoOfWebView.getSessionId().isEmpty()) {
				environment.put("sessionId",openSessionInfoOfWebView.getSessionId());
			}
			if( openSession.has("lastEventId") ) {
				lastEventId = openSession.getInt("lastEventId");
			}
			if( openSession.has("lastRequestId") ) {
				lastRequestId = openSession.getInt("lastRequestId");
			}
			if( openSession.has("lastProcessedReplaceTextEvent") ) {
				lastProcessedReplaceTextEvent = openSession.getInt("lastProcessedReplaceTextEvent");
			}
			// -1 counts as unset and is left alone. Otherwise the id is only ever raised. With a
			// core eventId of 5, a page value of 8 sets it to 8, while a page value of 3 keeps 5.
			if( (openSessionInfoOfWebView.getEventId() != -1) && (lastEventId > openSessionInfoOfWebView.getEventId()) )
			{
				openSessionInfoOfWebView.setEventId(lastEventId);
			}
			// Both request ids take the same value, matching how WebViewNetworkHandler advances
			// them.
			if( openSessionInfoOfWebView.getRequestId0() != -1 && (lastRequestId > openSessionInfoOfWebView.getRequestId0()) )
			{
				openSessionInfoOfWebView.setRequestId0(lastRequestId);
				openSessionInfoOfWebView.setRequestId1(lastRequestId);
			}

			invokeSDKControlMethod(environment.toString());
		}
		catch (JSONException e)
		{
			Logger.e("WebViewExternalBrowserInterfaceController",e.toString());
		}
	}
	public void updateOpenSessionValueObject(JSONObject jsonObject) throws JSONException
	{
		openSessionInfoOfWebView.updateParamValuesFromJson(jsonObject);
	}
	/**
	 * The reason is only logged. The message always carries the same reasonString and a reason of
	 * 2, and it goes to the GUI channel.
	 */
	void toggleRecording(RecordEventType reason)
	{
		Logger.i("WebViewExternalBrowserInterfaceController", "ToggleRecording :" + reason);

		try
		{
			JSONObject toggleRecording = new JSONObject();
			toggleRecording.put("method", "toggleRecording");
			toggleRecording.put("reasonString", "RecordEventType_StartRecordingViaGui");
			toggleRecording.put("reason", 2);
			invokeSDKGuiMethod(toggleRecording.toString());
		}
		catch (JSONException e)
		{
			Logger.e("WebViewExternalBrowserInterfaceController", e.toString());
		}
	}
	/**
	 * Sends an openSession message built entirely from the core's current session info, and only
	 * when that info has a non-empty session id. JSONException is not caught here and propagates
	 * to the caller.
	 */
	public void openSessionOnBrowser(JSONObject jsonObject) throws JSONException
	{
		AndroidOpenSessionInfo currentOpenSessionInfo = _core.GetOpenSessionInfo();
		Logger.i("WebViewExternalBrowserInterfaceController","Inside openSessionOnBrowser Method>>>> /n/n/n");
		if(!currentOpenSessionInfo.getSessionId().isEmpty())
		{
			Logger.i("WebViewExternalBrowserInterfaceController","openSessionOnBrowser Method> SessionID of currentOpenSessionInfo >>> /n/n/n"+currentOpenSessionInfo.getSessionId());
			String version = "4.2.4535.104";
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			String product = Build.PRODUCT;
			String release = Build.VERSION.RELEASE;
			String device = Build.DEVICE;
			String runtime = "Android " + release + ", manufacturer:" + manufacturer + ", device:" + device + ", model:" + model + ", product:" + product;

			JSONObject SendOpenSessionOnBrowser = new JSONObject();
			SendOpenSessionOnBrowser.put("method","openSession");
			// Always 0 here, unlike setEnvironment, which takes this value from the page.
			SendOpenSessionOnBrowser.put("lastProcessedReplaceTextEvent",0);
			SendOpenSessionOnBrowser.put("logLevel", currentOpenSessionInfo.getLogLevel());
			SendOpenSessionOnBrowser.put("playbackCapability",currentOpenSessionInfo.getPlayBackCapabilityLevel());
			SendOpenSessionOnBrowser.put("version", version);
			SendOpenSessionOnBrowser.put("sdkName","android");
			SendOpenSessionOnBrowser.put("runtime", runtime);
			SendOpenSessionOnBrowser.put("inputChannel","MobileMic");
			SendOpenSessionOnBrowser.put("sessionId",currentOpenSessionInfo.getSessionId());
			SendOpenSessionOnBrowser.put("serviceUrl",_core.GetActiveServerUrl());
			SendOpenSessionOnBrowser.put("serverVersion",currentOpenSessionInfo.getServerVersion());
			// requestId0 is the one sent as the request id. requestId1 is not included.
			SendOpenSessionOnBrowser.put("requestId",currentOpenSessionInfo.getRequestId0());
			SendOpenSessionOnBrowser.put("eventId",currentOpenSessionInfo.getEventId());
			SendOpenSessionOnBrowser.put("multiVuiFormCapable",currentOpenSessionInfo.getMultiVuiFormCapable());
			SendOpenSessionOnBrowser.put("embeddedFieldsCapable",currentOpenSessionInfo.getEmbeddedFieldsCapable());
			SendOpenSessionOnBrowser.put("truncateAudioCapable",currentOpenSessionInfo.getTruncateAudioCapable());
			SendOpenSessionOnBrowser.put("documentContinuationCapable",currentOpenSessionInfo.getDocumentContinuationCapable());
			SendOpenSessionOnBrowser.put("refreshAutotextsCapable",currentOpenSessionInfo.getRefreshAutoTextsCapable());
			SendOpenSessionOnBrowser.put("refreshSbsCommandsCapable",currentOpenSessionInfo.getRefreshSbsCommandsCapable());
			SendOpenSessionOnBrowser.put("realtimeKpiEnabled",currentOpenSessionInfo.getRealtimeKpiEnabled());
			SendOpenSessionOnBrowser.put("speechBarMenuContentCapable",currentOpenSessionInfo.getSpeechBarMenuContentCapable());
			invokeSDKControlMethod(SendOpenSessionOnBrowser.toString());
		}
		else
		{
			Logger.i("WebViewExternalBrowserInterfaceController","Skipping openSessionOnBrowser Method Session ID Empty> v/n/n/n");
		}

	}
	void synchronize()
	{
		try
		{
			JSONObject sync = new JSONObject();
			sync.put("method", "synchronize");
			invokeSDKControlMethod(sync.toString());
		}
		catch (JSONException e)
		{
			Logger.e("WebViewExternalBrowserInterfaceController", e.toString());
		}
	}

	void showView(String contentType)
	{
		try
		{
			JSONObject event = new JSONObject();
			event.put("method", "showView");
			event.put("contentType", contentType);
			invokeSDKControlMethod(event.toString());
		}
		catch (JSONException e)
		{
			Logger.e("WebViewExternalBrowserInterfaceController", e.toString());
		}
	}

	void hideView()
	{
		try
		{
			JSONObject event = new JSONObject();
			event.put("method", "hideView");
			invokeSDKGuiMethod(event.toString());
		}
		catch (JSONException e)
		{
			Logger.e("WebViewExternalBrowserInterfaceController", e.toString());
		}
	}

	/**
	 * Control, GUI, recorder and hosted-view messages differ only in which page function receives
	 * them.
	 */
	void invokeSDKControlMethod(String args)
	{
		invokeBrowserMethod("NUSAI.External.nativeSDKControl", args);
	}

	void invokeSDKGuiMethod(String args)
	{
		invokeBrowserMethod("NUSAI.External.nativeSDKGui", args);
	}

	void invokeSDKRecorderMethod(String args)
	{
		invokeBrowserMethod("NUSAI.External.nativeSDKRecorder", args);
	}

	void invokeSDKHostedBridgeMethod(String args)
	{
		invokeBrowserMethod("NUSAI.External.nativeSDKHostedView", args);
	}

	/**
	 * For method M and args {"a":1}, this produces M( '{\"a\":1}' ); so the page receives the JSON
	 * as one string argument.
	 */
	void invokeBrowserMethod(String method, String args)
	{
		String fullMethod;

		String json = jsonEscapeString(args);
		if ((json != null))
		{
			fullMethod = method + "( '" + json + "' );";
		}
		else
		{
			fullMethod = method + "();";
		}

		this.executeJavaScript(fullMethod);
	}

	void executeJavaScript(final String js)
	{
		Logger.t("WebViewExternalBrowserInterfaceController executeJavaScript - ", js);

		// evaluateJavascript has to run on the WebView's thread, so the call is posted instead of
		// made directly. The script's return value is discarded.
		webView.post(() -> webView.evaluateJavascript(js, value -> {}));
	}

	/**
	 * Backslashes are doubled first, so the backslashes added by the later replacements are not
	 * doubled again. For example, a'b becomes a\'b and / becomes \/.
	 */
	public String jsonEscapeString(String jsonString)
	{
		return jsonString
				.replace("\\", "\\\\")
				.replace("\"", "\\\"")
				.replace("/", "\\/")
				.replace("\n", "\\\n")
				.replace("'", "\\'");
	}

	/**
	 * Runs on the main looper and forwards the stored session info to the core only when its
	 * session id is non-empty. It uses the singleton SessionImplementation and its cookie store,
	 * not the _sessionImplementation field.
	 */
	public void reuseServerSession()
	{
		Logger.trace("WebViewExternalBrowserInterfaceController","reuseServerSession Called");
		_handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Logger.trace("WebViewExternalBrowserInterfaceController","Inside reuseServerSession interfaceController.openSessionInfoOfWebView.getSessionId() " + openSessionInfoOfWebView.getSessionId());
				if (!openSessionInfoOfWebView.getSessionId().isEmpty())
				{
					SessionImplementation.getSessionImplementationInstance().getAndroidCore().ReuseServerSession(openSessionInfoOfWebView, SessionImplementation.getSessionImplementationInstance().getSessionCookieStore());
				}
			}
		});
	}
}
