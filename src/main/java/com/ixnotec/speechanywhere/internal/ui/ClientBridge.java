/*
 * Connects a WebView page to the recording session in both directions. The page calls
 * StartExecution through the JavaScript object registered as "external", passing a request id and
 * a JSON request whose "method" picks a handler. Most handlers forward to the
 * SessionImplementation singleton, and those that return data answer through HostedExecutionSink
 * with the same id. Recording and bridge events flow the other way through HostedEventSink once
 * addToListeners has registered this object with the session. Every script is posted to the main
 * looper before it is evaluated.
 */
package com.ixnotec.speechanywhere.internal.ui;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.internal.IRecordingEventListener;
import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.core.RecordEventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientBridge implements IRecordingEventListener {

    /**
     * Fixed capability text reported to the page by getEnvironment and exposed through
     * getHostedBridgeCapabilities.
     */
    private static final String HOSTED_BRIDGE_CAPABILITIES = "Base=\"true\" FixedEscaping=\"true\"";
    private WebView webView;
    private Handler handler;

    public ClientBridge(WebView webView) {
        this.webView = webView;
        // Bound to the main looper because WebView calls such as evaluateJavascript must run on
        // the UI thread, while JavascriptInterface methods are invoked on a separate WebView
        // thread.
        this.handler = new Handler(Looper.getMainLooper());

        // Exposes the JavascriptInterface-annotated methods of this object to page scripts under
        // the name "external"; only StartExecution carries that annotation.
        this.webView.addJavascriptInterface(this, "external");
    }

    /**
     * Recording events reach the page only while this object is registered with the session;
     * removeFromListeners undoes the registration.
     */
    public void addToListeners() {
        SessionImplementation sessionImplementation = SessionImplementation.getSessionImplementationInstance();

        sessionImplementation.addRecordingEventListener(this);
    }

    public void removeFromListeners() {
        SessionImplementation sessionImplementation = SessionImplementation.getSessionImplementationInstance();

        sessionImplementation.removeRecordingEventListener(this);
    }

    /**
     * Single entry point for page requests. refId is echoed back in any response so the page can
     * match it to its call. A request that fails to parse returns with no response, and only
     * isRecording, bridgeAction, getEnvironment and unknown methods send one.
     */
    @JavascriptInterface
    public void StartExecution(int refId, String requestJson, boolean isUtteranceBreaking) {

        Logger.t("ClientBridge", "StartExecution(refid=" + refId + ", requestJson= " + requestJson + ", isUtteranceBreaking=" + isUtteranceBreaking +")");

        final JSONObject jsonObject = getJsonObject(requestJson);
        if(jsonObject == null) {
            Logger.error("ClientBridge", "requestJson object is null, exiting StartExecution ...");
            return;
        }

        // Defaults used when a key is absent; an empty method falls through to the unknown-method
        // branch.
        String method = "";
        boolean isSingleUtterance = false;
        int soundLengthLimitMs = -1;
        int recordingIdleTimeoutMs = -1;
        String viewName = "";
        String level = "";
        String logLine = "";

        // Keys are read in order, so a JSONException on one key leaves that key and every later
        // one at its default, and the dispatch below still runs.
        try {
            if (jsonObject.has("method")) {
                method = jsonObject.getString("method");
            }
            if (jsonObject.has("level")) {
                level = jsonObject.getString("level");
            }
            if (jsonObject.has("logLine")) {
                logLine = jsonObject.getString("logLine");
            }
            if (jsonObject.has("viewName")) {
                viewName = jsonObject.getString("viewName");
            }
            if (jsonObject.has("isSingleUtterance")) {
                isSingleUtterance = jsonObject.getBoolean("isSingleUtterance");
            }
        } catch (JSONException err) {
            Logger.e("ClientBridge", err.toString());
        }

        switch(method) {
            case "isRecording":
                isRecording(refId);
                break;
            case "stopRecording":
                stopRecording();
                break;
            case "startRecording":
                // The two limits are read only for startRecording and stay at -1 when absent or
                // unreadable; they are passed on only in the single-utterance case.
                try {
                    if (jsonObject.has("soundLengthLimitMs")) {
                        soundLengthLimitMs = jsonObject.getInt("soundLengthLimitMs");
                    }

                    if (jsonObject.has("recordingIdleTimeoutMs")) {
                        recordingIdleTimeoutMs = jsonObject.getInt("recordingIdleTimeoutMs");
                    }

                } catch (JSONException err) {
                    Logger.e("ClientBridge", err.toString());
                }
                startRecording(isSingleUtterance, soundLengthLimitMs, recordingIdleTimeoutMs);
                break;
            case "bridgeAction":
                // The whole raw request JSON is handed to the session, not single fields of it.
                bridgeAction(refId, requestJson, isUtteranceBreaking);
                break;
            case "showView":
                showView(viewName);
                break;
            case "hideView":
                hideView();
                break;
            case "log":
                executeLog(level, logLine);
                break;
            case "getEnvironment":
                getEnvironment(refId);
                break;
            default:
                Logger.w("ClientBridge", "Unknown method: " + method);
                // A null map becomes an empty string, so the page receives
                // HostedExecutionSink(refId, "").
                sendResponse(refId, null);
                break;
        }
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object, which StartExecution
     * treats as a reason to stop.
     */
    private JSONObject getJsonObject(String requestJson) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(requestJson);
        } catch (JSONException err) {
            Logger.error("ClientBridge", "There was an error parsing the json string: " +  err.toString());
        }
        return jsonObject;
    }

    @Override
    public void onRecordingStarted() {
        onRecordingStateChanged(true, null);
    }

    @Override
    public void onRecordingStopped(String reason) {
        onRecordingStateChanged(false, reason);
    }

    /**
     * Builds the event JSON by hand. A stop with reason timeout gives
     * {"clientEvent":"recordingStateChanged","recordingState":false,"reason":"timeout"}; a null or
     * empty reason omits the reason key. JSONObject.quote escapes the reason so it stays a valid
     * JSON string.
     */
    private void onRecordingStateChanged(Boolean isRecording, String reason) {
        Logger.t("ClientBridge", "onRecordingStateChanged(isRecording = " + isRecording + ",reason = " + reason + ")");
        String reasonPart = "";
        if (reason != null && !reason.isEmpty()) {
            reasonPart = ",\"reason\":" + JSONObject.quote(reason);
        }
        sendEvent("{\"clientEvent\":\"recordingStateChanged\",\"recordingState\":" + isRecording + reasonPart + "}");
    }

    /**
     * In normal mode details becomes a quoted JSON string, so actionId 7 with details ok yields
     * {"clientEvent": "bridgeEvent", "actionId": 7,"details": "ok"}. In support mode details is
     * inserted unquoted and must already be valid JSON text for the event to parse.
     */
    public void onBridgeEvent(int actionId, String details) {
        Logger.t("ClientBridge", "onBridgeEvent(actionId = " + actionId + ", details = " + details + ")");
        if (!SessionImplementation.getSessionImplementationInstance().isSupportMode()) {
            // pass details on as a JSON string value
            details = JSONObject.quote(details);
        }
        sendEvent("{\"clientEvent\": \"bridgeEvent\", \"actionId\": " + actionId + ",\"details\": " + details + "}");
    }

    /**
     * Unknown, empty or "info" levels all log at info level; "debug" maps to Logger.t.
     */
    private void executeLog(String level, String logLine) {

        switch(level) {
            case "error":
                Logger.e("ClientBridge", logLine);
                break;
            case "warn":
                Logger.w("ClientBridge", logLine);
                break;
            case "debug":
                Logger.t("ClientBridge", logLine);
                break;
            case "info":
            default:
                Logger.i("ClientBridge", logLine);
                break;
        }
    }

    private void getEnvironment(int refId) {
        // The capabilities string holds double quotes; JSONObject escapes them, and sendResponse
        // quotes the whole JSON again for the JS literal.
        sendResponse(refId, new HashMap() {{
            put("sdkName", "android");
            put("sdkVersion", "4.2.4535.104");
            put("capabilities", HOSTED_BRIDGE_CAPABILITIES);
        }});
    }

    private void showView(String viewName) {
        SessionImplementation sessionImplementation = SessionImplementation.getSessionImplementationInstance();
        sessionImplementation.showView(viewName);
    }

    private void hideView() {
        SessionImplementation sessionImplementation = SessionImplementation.getSessionImplementationInstance();
        sessionImplementation.hideView();
    }

    /**
     * The session returns an action id for the request, which is sent back to the page under the
     * key "actionId".
     */
    private void bridgeAction(final int refId, String actionJson, boolean isUtteranceBreaking) {
        Logger.trace("ClientBridge", "bridgeAction(refid = " + refId + ", requestJson = " + actionJson + ", isUtteranceBreaking = " + isUtteranceBreaking + ")" );

        final int actionId = SessionImplementation.getSessionImplementationInstance().bridgeAction(actionJson, isUtteranceBreaking);
        sendResponse(refId, new HashMap() {{
            put("actionId", actionId);
        }});
    }

    /**
     * With isSingleUtterance false both limits are ignored and plain startRecording is used.
     */
    private void startRecording(boolean isSingleUtterance, int soundLengthLimitMs, int recordingIdleTimeoutMs) {
        Logger.trace("ClientBridge", "startRecording(isSingleUtterance = " + isSingleUtterance + ",soundLengthLimitMs=" + soundLengthLimitMs + ",recordingIdleTimeoutMs=" + recordingIdleTimeoutMs+")" );
        if (isSingleUtterance) {
            SessionImplementation.getSessionImplementationInstance().startRecordingOneUtterance(RecordEventType.StartRecordingViaHostedView, soundLengthLimitMs,recordingIdleTimeoutMs);
        } else {
            SessionImplementation.getSessionImplementationInstance().startRecording(RecordEventType.StartRecordingViaHostedView);
        }
    }

    private void stopRecording() {
        SessionImplementation.getSessionImplementationInstance().stopRecording(RecordEventType.StopRecordingViaHostedView);
    }

    private void isRecording(int refId) {
        // Sent to the page as the number 1 or 0 rather than a JSON boolean.
        final boolean isRecording = SessionImplementation.getSessionImplementationInstance().isRecording();
        sendResponse(refId, new HashMap() {{
            put("isRecording", isRecording ? 1:0);
        }});
    }

    private void sendResponse(int refId, Map resultMap) {

        // The JSON is quoted a second time, so the page receives it as one string argument.
        executeJavaScript("HostedExecutionSink(" + refId + ", " + JSONObject.quote(convertToJson(resultMap)) + ");");
    }

    /**
     * Quotes the whole event JSON into one JavaScript string literal, so HostedEventSink receives
     * text rather than an object.
     */
    private void sendEvent(String event) {
        executeJavaScript("HostedEventSink(" + JSONObject.quote(event) + ");");
    }

    private void executeJavaScript(final String script) {
        // Scripts run on the main thread in the order they were posted.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The value the script returns is ignored.
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {}
                });
            }
        });
    }

    /**
     * A null map yields an empty string rather than "{}" or "null"; other maps are serialized with
     * JSONObject.
     */
    private String convertToJson(Map map) {

        if(map == null) {
            return "";
        }

        return new JSONObject(map).toString();
    }

    /**
     * Static so the capability text can be read without a bridge instance.
     */
    public static String getHostedBridgeCapabilities() { return HOSTED_BRIDGE_CAPABILITIES; }
}
