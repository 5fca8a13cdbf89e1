/*
 * Connects a WebView page that hosts the browser speech script to the native SDK core. JSON
 * messages posted from the page reach processMessageFromBrowser and are dispatched to core,
 * session and GUI calls. Native events such as recording start and stop, audio data, end of speech
 * and volume go back to the page as JSON commands through the interface controller. On page loads
 * and when core settings arrive, injected JavaScript reports whether the page loads the script; a
 * positive answer shows the speech bar and requests the environment, whose reply checks the script
 * version and opens the browser session. Flags shared between callbacks track page, sync and
 * network state, and onActivityDestroyed must run to unregister the receiver and core listener.
 */
package com.ixnotec.speechanywhere.internal.webview;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SessionImplementation;
import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;
import com.ixnotec.speechanywhere.internal.core.AudioQuality;
import com.ixnotec.speechanywhere.internal.core.ErrorReason;
import com.ixnotec.speechanywhere.internal.core.ICoreEventsListener;
import com.ixnotec.speechanywhere.internal.core.RecordEventType;
import com.ixnotec.speechanywhere.internal.utils.NetworkChangeReceiver;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewController implements ICoreEventsListener, NetworkChangeReceiver.INetworkChangeEventListener {

    private AndroidSdkCore androidSdkCore;
    private WebViewExternalBrowserInterfaceController interfaceController;
    /**
     * Set by synchronizeWithView and consumed once in getEnvironmentReceived, where it triggers a
     * synchronize call and is cleared.
     */
    private boolean synchronizeView;
    private WebView webView;
    private WebViewNetworkHandler webViewNetworkHandler;
    /**
     * True once the page reports the speech script or initVuiForm runs, and cleared on page start
     * and by closeVuiForm. onSettingsAvailable probes the page only while it is false, and a
     * reconnect resynchronizes only while it is true.
     */
    private boolean isPageSpeechEnabled;
    /**
     * Random per controller. It is passed to setEnvironment and compared with the uuid the page
     * echoes in its environment reply, so the environment is set only when the page does not
     * already carry this controller's id.
     */
    private UUID uuid;
    /**
     * Set when command sets are sent and reset when a new browser session opens; nothing in this
     * class reads it.
     */
    private boolean commandSetAdded;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Set on a disconnect and cleared only by the next connect event. While it is true,
     * toggleRecording stops recording and reports a communication error instead of toggling.
     */
    private boolean internetConnectionWasDisconnected;

    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    private Handler handler;
    /**
     * Dereferenced directly by the touch listener and by speech bar messages from the page, so it
     * should be set through setOnWebViewSpeechBarListener before either can fire.
     */
    public OnWebViewSpeechBarListener onWebViewSpeechBarListener;


    /**
     * Builds the controller around an existing WebView and keeps the core for forwarding
     * recording, error and GUI events.
     */
    public WebViewController(WebView webView, AndroidSdkCore core) {
        this.webView = webView;
        this.androidSdkCore = core;
        this.uuid = UUID.randomUUID();
        Logger.trace("WebViewController", " WebViewController Constructor");

        this.handler = new Handler(Looper.getMainLooper());
        CookieManager cookieManager = CookieManager.getInstance();
        // Lets the page keep third-party cookies on cross-site requests in this WebView.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver must exist before initialiseWebViewSettings runs, because addToListeners,
        // called from there, attaches this controller to it.
        this.networkChangeReceiver = new NetworkChangeReceiver();
        this.initialiseWebViewSettings();
        // Registered with the WebView's context for connectivity broadcasts; onActivityDestroyed
        // unregisters it through the same context.
        this.webView.getContext().registerReceiver(this.networkChangeReceiver, filter);
    }

    /**
     * Prepares the WebView and its helpers and resets all flags; it runs once, from the
     * constructor.
     */
    private void initialiseWebViewSettings() {
        Logger.trace("WebViewController", " WebViewController initialiseWebViewSettings");
        // An integrator-supplied WebViewClient is left in place, which also means the page-start
        // and page-finish hooks of SDKInternalWebViewClient never run.
        if (!SessionImplementation.getSessionImplementationInstance().isCustomWebViewClientUsed()) {
            this.webView.setWebViewClient(new SDKInternalWebViewClient());
            Logger.trace("WebViewController", " WebViewController WebView Client is not set by Integrator create internal WebClient.");
        } else {
            Logger.trace("WebViewController", " WebViewController Custom WebView Client Set By Integrator.");
        }
        // JavaScript must be on for the injected probe and for the page's own speech script.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.isPageSpeechEnabled = false;
        internetConnectionWasDisconnected = false;
        synchronizeView = false;
        commandSetAdded = false;
        interfaceController = new WebViewExternalBrowserInterfaceController(this.webView, SessionImplementation.getSessionImplementationInstance());
        // Shares the interface controller built on the line above, so it must be created after it.
        webViewNetworkHandler = new WebViewNetworkHandler(this.webView.getContext(), interfaceController);

        addToListeners();
        // With the internal client, the page is probed right away only if core settings already
        // exist; otherwise onSettingsAvailable or onPageFinished probes it later.
        if (SessionImplementation.getSessionImplementationInstance().isCoreSettingAvailable() && !SessionImplementation.getSessionImplementationInstance().isCustomWebViewClientUsed()) {
            checkIfHTMLPageHasBrowserSDK();
        }

        this.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every finger lift asks the listener to refresh the speech bar. Returning false
                // leaves the touch to the WebView's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    onWebViewSpeechBarListener.updateSpeechBarOnWebView();
                return false;
            }
        });
    }

    /**
     * Releases the network handler's resources if initialisation created it.
     */
    public void clear() {
        if(webViewNetworkHandler != null) {
            webViewNetworkHandler.clear();
        }
    }

    /**
     * Entry point for strings posted by the page. Input that is not a JSON object, or has no
     * method key, is dropped, and exceptions from parsing or from the dispatched handler are
     * logged, not thrown to the caller.
     */
    public void processMessageFromBrowser(String jsonObject) {
        Logger.t("WebViewController processMessageFromBrowser - ", jsonObject);
        try {
            JSONObject jsonResponse = new JSONObject(jsonObject);
            if(jsonResponse.has("method"))
            {
                handleJsonResponseFromBrowser(jsonResponse);
            }
        } catch (Exception e) {
            Logger.error("WebViewController", "Error For Parsing >>>>>> "+e.getLocalizedMessage());
        }
    }


    /**
     * Returns true when the page's script version is at least the built-in reference version,
     * comparing dot-separated parts numerically from the left; an empty version is also accepted.
     * Missing parts count as 0, so "3.8" ties on 3 and 8, then puts 0 against the larger third
     * reference part and returns false, while "3.9" wins at the second part and returns true.
     */
    private boolean checkBrowserSDKVersion( String combrowserVersion) {

        if (combrowserVersion.equals("3.8.16172.102")) {
            return true;
        }
        if (combrowserVersion.isEmpty()) {
            return true;
        }
        String[] mylocal = "3.8.16172.102".split("\\.", 0);
        String[] mybrowser = combrowserVersion.split("\\.", 0);
        // Runs over the longer of the two part lists, so extra trailing parts on either side still
        // take part.
        for(int i = 0; i < Math.max(mylocal.length, mybrowser.length); i++) {
            String local = mylocal.length <= i ? "0" : mylocal[i];
            String browser = mybrowser.length <= i ? "0" : mybrowser[i];
            // A part that does not parse as an integer is skipped and the comparison moves on. If
            // every part ties or is skipped, the result is true.
            try {
                int localVal = Integer.parseInt(local);
                int browserVal = Integer.parseInt(browser);
                if (localVal < browserVal) {
                    return true;
                } else if (localVal > browserVal) {
                    return false;
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Injects a script that scans the page's script elements, using src or else href, for a
     * case-insensitive match of the speech script's file name. It posts back an
     * isPageSpeechEnabled message whose boolean is read in handleJsonResponseFromBrowser. The
     * reply arrives only if the page exposes the native message handler object the script calls.
     */
    private void checkIfHTMLPageHasBrowserSDK() {
        String jsvar = " function NUSAI_IsPageSpeechEnabled(){"+"var i, index;"+"var scriptLocation = '';"+   "var scrName = 'nuance.speechanywhere.js';"+"var list = document.getElementsByTagName('script');"+"if (list !== null) {" +     "for (i = 0; i < list.length; ++i) {"+        "scriptLocation = list[i].src;"+"if(!scriptLocation || scriptLocation.length == 0) {"+"scriptLocation = list[i].href;"+"}"+"if(!scriptLocation || scriptLocation.length == 0) {continue;}" +"scriptLocation = scriptLocation.toLowerCase();"+"index = scriptLocation.indexOf(scrName);"+"if (index >= 0) {scriptLocation = scriptLocation.substr(0, index);break;}"+"scriptLocation = '';"+"}"+"}"+"return scriptLocation && scriptLocation.length > 0 ? true : false;}"+"var isPageEnabled = NUSAI_IsPageSpeechEnabled();"+
                "var jsonObj = { method :'isPageSpeechEnabled',"+"isPageSpeechEnabled: isPageEnabled };"+"NUSAINativeMessageHandler.postMessage(JSON.stringify(jsonObj));";
        interfaceController.executeJavaScript(jsvar);
    }

    /**
     * Dispatches on the method field. A missing field or a value of the wrong type throws
     * JSONException, which is logged here; unknown methods are only logged as warnings.
     */
    private void handleJsonResponseFromBrowser(JSONObject jsonResponse) {
        try {
            String method = jsonResponse.getString("method");
            switch (method) {
                case "startRecording":
                    processStartRecording();
                    break;
                case "sessionOpened":
                    onSessionOpened(jsonResponse);
                    break;
                case "getEnvironment":
                    getEnvironmentReceived(jsonResponse);
                    break;
                case "stopRecording":
                    processStopRecording();
                    break;
                case "showView":
                    processShowView(jsonResponse);
                    break;
                case "hideView":
                    processHideView();
                    break;
                case "bridgeEvent":
                    processBridgeEvent(jsonResponse);
                    break;
                case "onCommandRecognized":
                    processOnCommandRecognized(jsonResponse);
                    break;
                case "displayMessage":
                    processDisplayMessage(jsonResponse);
                    break;
                case "onShowCorrections":
                    // The correction XML is passed as-is to the session's correction display.
                    String text = jsonResponse.getString("XML");
                    SessionImplementation.getSessionImplementationInstance().showCorrection(text);
                    break;
                case "onHideCorrections":
                    SessionImplementation.getSessionImplementationInstance().closeCorrection();
                    break;
                case "sendRequest":
                    webViewNetworkHandler.processSendRequest(jsonResponse);
                    break;
                case "showSpeechBar":
                    showSpeechBarOfAndroid();
                    break;
                case "hideSpeechBar":
                    hideSpeechBarOfAndroid();
                    break;
                case "onProcessingStarted":
                    startProcessing();
                    break;
                case "isPageSpeechEnabled":
                    // A true answer shows the speech bar and asks the page for its environment,
                    // which continues in getEnvironmentReceived. A false answer only updates the
                    // flag.
                    isPageSpeechEnabled = jsonResponse.getBoolean("isPageSpeechEnabled");
                    if(isPageSpeechEnabled) {
                        showSpeechBarOfAndroid();
                        interfaceController.invokeSDKControlMethod("{\"method\":\"getEnvironment\"}");
                    }
                    break;
                case "onProcessingFinished":
                    stopProcessing();
                    break;
                case "recordingStarted":
                    // Recording started from the page's own controls is forwarded to the core as a
                    // GUI-originated start.
                    androidSdkCore.StartRecording(RecordEventType.StartRecordingViaGui);
                    break;
                case "recordingOneUtteranceStarted":
                    // Both limits are required integers in milliseconds. If either is missing,
                    // JSONException ends the case before the core is called.
                    int soundLengthLimit = jsonResponse.getInt("soundLengthLimitMs");
                    int recordingIdleTimeout = jsonResponse.getInt("recordingIdleTimeoutMs");
                    androidSdkCore.StartRecordingOneUtterance(RecordEventType.StartRecordingViaHostedView, soundLengthLimit, recordingIdleTimeout);
                    break;
                case "recordingStopped":
                    androidSdkCore.StopRecording(RecordEventType.StopRecordingViaGui);
                    break;
                default:
                    Logger.w("WebViewController", "Unknown method: " + method);
                    break;
            }
        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    /**
     * Handles the page's environment reply. It rejects an incompatible script version with an
     * error, copies the session cookie into the network handler, sets the environment when needed
     * and opens the browser session. It then applies any pending synchronize and starts recording
     * on the page if the core is already recording. The early return on a bad version skips all of
     * these steps.
     */
    private void getEnvironmentReceived(JSONObject jsonResponse) throws JSONException {


        if (!checkBrowserSDKVersion(jsonResponse.getString("version"))) {
            Logger.trace("WebViewController", " WebViewController getEnvironmentReceived Browser Version is Not Compatible");
            androidSdkCore.ShowErrorMessage(ErrorReason.ERROR_REASON_WRONG_WEBVIEW_SDK_VERSION);
            return;
        }

        // An empty cookie leaves the network handler unchanged.
        if (!SessionImplementation.getSessionImplementationInstance().getSessionCookie().isEmpty()) {
            String sessionCookie = SessionImplementation.getSessionImplementationInstance().getSessionCookie();
            webViewNetworkHandler.setSessionCookies(sessionCookie);
        }

        boolean restoreTuningFlag = true;
        // If the page echoes this controller's uuid, its environment is already set and
        // setEnvironment is skipped. A null or different uuid makes it run.
        if(!jsonResponse.isNull("uuid") && uuid.toString().equals(jsonResponse.getString("uuid"))) {
            restoreTuningFlag = false;
        }

        if(restoreTuningFlag){
            interfaceController.setEnvironment(jsonResponse, uuid);
        }

        interfaceController.openSessionOnBrowser(jsonResponse);

        // A pending synchronize from synchronizeWithView runs after the session opens, and only
        // once.
        if (synchronizeView) {
            interfaceController.synchronize();
            synchronizeView = false;
        }
        // Keeps the page in step when recording began natively before the environment arrived; the
        // reason sent is StartRecordingViaApi.
        if(androidSdkCore.IsRecording()){
          startRecordingOnBrowser(RecordEventType.StartRecordingViaApi);
        }
    }

    /**
     * A new browser session clears the command-set flag, stores the session values and calls
     * reuseServerSession on the interface controller.
     */
    private void onSessionOpened(JSONObject jsonResponse) throws JSONException {
        commandSetAdded = false;
        interfaceController.updateOpenSessionValueObject(jsonResponse);
        interfaceController.reuseServerSession();
    }

    private void showSpeechBarOfAndroid() {
        onWebViewSpeechBarListener.updateSpeechBarOnWebView(true);
    }

    private void hideSpeechBarOfAndroid() {
        onWebViewSpeechBarListener.updateSpeechBarOnWebView(false);
    }

    /**
     * Sets the processing indicator in the global GUI control and forwards the start event to the
     * session; stopProcessing undoes both.
     */
    private void startProcessing() {
        androidSdkCore.getGlobalGuiControl().RaiseSetProcessing();
        SessionImplementation.getSessionImplementationInstance().forwardOnStartProcessingEvent();
    }

    private void stopProcessing() {
        androidSdkCore.getGlobalGuiControl().RaiseClearProcessing();
        SessionImplementation.getSessionImplementationInstance().forwardOnStopProcessingEvent();
    }

    /**
     * A startRecording message from the page is sent back to the page as a startRecording command
     * with a hosted-view reason. processStopRecording does the same for stops, using a
     * voice-command reason.
     */
    private void processStartRecording() throws JSONException {
        startRecordingOnBrowser(RecordEventType.StartRecordingViaHostedView);
    }

    private void processStopRecording() throws JSONException {
        stopRecordingOnBrowser(RecordEventType.StopRecordingOnVoiceCommand);
    }

    /**
     * viewName and URL are both required, and the caption is always empty.
     */
    private void processShowView(JSONObject jsonResponse) throws JSONException {
        String html = jsonResponse.getString("viewName");
        String language = jsonResponse.getString("URL");
        String caption = "";
        androidSdkCore.getWcisControl().RaiseOnShowView(html, language, caption);
    }

    private void processHideView() {
        androidSdkCore.getWcisControl().RaiseOnHideView();
    }

    /**
     * Bridge events from the page are forwarded with a fixed id of -1.
     */
    private void processBridgeEvent(JSONObject jsonResponse) throws JSONException {
        String details = jsonResponse.getString("details");
        androidSdkCore.getWcisControl().OnBridgeEvent(-1, details);
    }

    /**
     * Every message type, unknown ones included, ends in the same session error display with the
     * text, the title and an empty third argument. If title, text or type is missing,
     * JSONException stops the display.
     */
    private void processDisplayMessage(JSONObject jsonResponse) throws JSONException {
        String title = jsonResponse.getString("title");
        String text = jsonResponse.getString("text");
        String type = jsonResponse.getString("type");

        switch (type) {
            case "error":
                break;
            case "warning":
                break;
            case "info":
                break;
        }
        SessionImplementation.getSessionImplementationInstance().ShowErrorMessage(text, title, "");
    }

    /**
     * Only public command events are forwarded. Only the first entry of placeholderValues is kept,
     * under the key placeholderValues, and an empty or missing array gives an empty map.
     */
    private void processOnCommandRecognized(JSONObject jsonResponse) throws JSONException {
        boolean isPublicEvent = jsonResponse.getBoolean("publicEvent");
        if (isPublicEvent) {
            HashMap<String, String> placeholdersMap = new HashMap<>();
            if (jsonResponse.has("placeholderValues")) {
                JSONArray placeholderValuesJSONObj = jsonResponse.getJSONArray("placeholderValues");
                if (placeholderValuesJSONObj.length() > 0) {
                    placeholdersMap.put("placeholderValues", placeholderValuesJSONObj.getString(0));
                }
            }
            SessionImplementation.getSessionImplementationInstance().forwardOnCommandRecognizedEvent(jsonResponse.getString("cmdId"), jsonResponse.getString("content"), jsonResponse.getString("spokenText"), jsonResponse.getBoolean("publicEvent"), placeholdersMap);
        }
    }


    /**
     * Builds a stopRecording command that carries both the enum's string form and its numeric
     * type; startRecordingOnBrowser builds the matching start command.
     */
    private void stopRecordingOnBrowser(RecordEventType recordEventType) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "stopRecording");
        jsonObject.put("reasonString", recordEventType.toString());
        jsonObject.put("reason", recordEventType.getType());
        String message = jsonObject.toString();
        interfaceController.invokeSDKControlMethod(message);
    }

    private void startRecordingOnBrowser(RecordEventType recordEventType) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("method", "startRecording");
        jsonObject.put("reasonString", recordEventType.toString());
        jsonObject.put("reason", recordEventType.getType());

        String message = jsonObject.toString();
        interfaceController.invokeSDKControlMethod(message);
    }

    /**
     * Sends the one-utterance start with both limits in milliseconds.
     */
    private void startRecordingOneUtteranceOnBrowser(int soundLengthLimit, int recordingIdleTimeout) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "startrecordingoneutterance");
        jsonObject.put("soundLengthLimitMs", soundLengthLimit);
        jsonObject.put("recordingIdleTimeoutMs", recordingIdleTimeout);
        String message = jsonObject.toString();
        interfaceController.invokeSDKControlMethod(message);
    }


    private void closeVuiFormOnBrowser() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "closevuiform");
        String message = jsonObject.toString();
        interfaceController.invokeSDKControlMethod(message);
    }

    private void initVuiFormOnBrowser() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "initvuiform");
        String message = jsonObject.toString();
        interfaceController.invokeSDKControlMethod(message);
    }

    /**
     * The flag is cleared only after the command is built and sent, so a JSONException leaves it
     * unchanged. initVuiForm does the reverse and sets it to true.
     */
    public void closeVuiForm() {
        try {
            closeVuiFormOnBrowser();
            isPageSpeechEnabled = false;

        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    public void initVuiForm() {
        try {
            initVuiFormOnBrowser();
            isPageSpeechEnabled = true;

        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    /**
     * After a disconnect with no reconnect yet, a toggle request stops recording and reports a
     * communication error instead of reaching the page.
     */
    public void toggleRecording(RecordEventType recordEventType) {
        if (internetConnectionWasDisconnected) {
            stopRecording(RecordEventType.StopRecordingViaApi);
            androidSdkCore.ShowErrorMessage(ErrorReason.ERROR_REASON_OTHER_COMMUNICATION);

        } else {
            interfaceController.toggleRecording(recordEventType);
        }
    }

    public void showView(String viewName) {
        interfaceController.showView(viewName);

    }

    /**
     * Also raises the hide event on the Wcis control natively, without waiting for a hideView
     * message from the page.
     */
    public void hideView() {
        interfaceController.hideView();
        androidSdkCore.getWcisControl().RaiseOnHideView();
    }

    /**
     * The action name goes inside the data object under method. The outer object goes through the
     * hosted bridge channel, not the control channel the other commands use.
     */
    public void bridgeAction(String details, boolean isUtteranceBreaking) {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("isUtteranceBreaking", isUtteranceBreaking);
            jsonData.put("method", details);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "bridgeaction");
            jsonObject.put("data", jsonData);
            String message = jsonObject.toString();
            interfaceController.invokeSDKHostedBridgeMethod(message);

        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    /**
     * Registers this controller with the core for recording and audio events and with the network
     * receiver; onActivityDestroyed removes both.
     */
    void addToListeners() {
        this.androidSdkCore.addListener(this);
        networkChangeReceiver.setListener(this);
    }

    /**
     * The command sets string is embedded as a JSON string value, not as a nested object.
     */
    public void assignCommandSets(String commandSets) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "setCommandSets");
            jsonObject.put("commandSets", commandSets);
            String message = jsonObject.toString();
            interfaceController.invokeSDKControlMethod(message);
            commandSetAdded = true;

        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    public void assignCommandPlaceholders(String placeholder) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "setCommandPlaceholders");
            jsonObject.put("placeholders", placeholder);
            String message = jsonObject.toString();
            interfaceController.invokeSDKControlMethod(message);

        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    /**
     * Marks a pending synchronize, calls reuseServerSession, then re-probes the page if core
     * settings exist. The synchronize itself runs when the environment reply arrives.
     */
    public void synchronizeWithView() {
        synchronizeView = true;
        interfaceController.reuseServerSession();
        if(SessionImplementation.getSessionImplementationInstance().isCoreSettingAvailable()) {
            checkIfHTMLPageHasBrowserSDK();
        }
    }

    public void choose(String label) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "choosecorrection");
            // An empty label is sent as itemID "-1".
            jsonObject.put("itemID", label.isEmpty() ? "-1" : label);
            String message = jsonObject.toString();
            interfaceController.invokeSDKControlMethod(message);
        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());
        }
    }

    /**
     * Detaches from the core and from the network receiver before unregistering the receiver, then
     * posts reuseServerSession to the main thread.
     */
    public void onActivityDestroyed() {
        Logger.trace("WebViewController", " WebViewController onActivityDestroyed");
        androidSdkCore.removeListener(this);
        networkChangeReceiver.setListener(null);
        this.webView.getContext().unregisterReceiver(networkChangeReceiver);
        handler.post(new Runnable() {
            @Override
            public void run() {
                interfaceController.reuseServerSession();
            }
        });
    }

    //----------------------------------------------------  Implement ICoreEventsListener Method  ------------------------------------------------------


    @Override
    public void OnEos() {
        // End of speech from the native recorder is passed to the page's recorder channel.
        interfaceController.invokeSDKRecorderMethod("{\"method\":\"onEos\"}");

    }

    @Override
    public void OnVolume(int volume, AudioQuality quality) {
        // Volume levels from the core go to the native GUI only and are not sent to the page.
        androidSdkCore.getGlobalGuiControl().RaiseVolume(volume, true, quality);

    }

    @Override
    public void onAudioData(String audioData) {
        // Each audio chunk arrives as a string and is wrapped in an onData message for the page's
        // recorder channel; a build failure is logged and that chunk is not sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "onData");
            jsonObject.put("data", audioData);
            String message = jsonObject.toString();
            interfaceController.invokeSDKRecorderMethod(message);
        } catch (JSONException e) {
            Logger.e("WebViewController", e.toString());

        }
    }

    @Override
    public void onSettingsAvailable() {
        // Probes the page when settings arrive, unless the page is already known to use the speech
        // script or an integrator client is installed.
        if(!isPageSpeechEnabled && !SessionImplementation.getSessionImplementationInstance().isCustomWebViewClientUsed()) {
            checkIfHTMLPageHasBrowserSDK();
        }
    }

    @Override
    public void OnRecordingStarted() {
        androidSdkCore.getGlobalGuiControl().RaiseSetRecordingOn();
    }

    @Override
    public void OnRecordingStopped(RecordEventType recordEventType) {
        // Turns the native recording indicator off, tells the page to stop, then sets the volume
        // display to zero.
        stopRecording(recordEventType);
        androidSdkCore.getGlobalGuiControl().RaiseVolume(0, false, AudioQuality.OK);
    }

    /**
     * The GUI is switched off first, so the indicator changes even if building the stop command
     * fails. Failures are logged, not thrown.
     */
    public void stopRecording(RecordEventType recordEventType){
        androidSdkCore.getGlobalGuiControl().RaiseSetRecordingOff();
        try {
            stopRecordingOnBrowser(recordEventType);
        }catch(Exception e){
            Logger.e("WebViewController", e.toString());
        }
    }





    @Override
    public void OnError(ErrorReason reason, String message, String originatingPass, String details) {
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        Logger.info("WebViewController", "Internet Connection Changed " +(connected ? "Connected" : "DisConnected"));
        // Recovery runs only on a connect that follows a recorded disconnect, so repeated connect
        // broadcasts do nothing. It calls reuseServerSession, asks for the environment again if
        // needed and resynchronizes a speech-enabled page.
        if (connected && internetConnectionWasDisconnected) {
            Logger.info("WebViewController", "Internet ReConnected re establish Browser Page Connection");
            interfaceController.reuseServerSession();
            // An empty session id in the stored open-session info triggers a fresh getEnvironment
            // request to the page.
            if (interfaceController.openSessionInfoOfWebView.getSessionId().isEmpty())
                interfaceController.invokeSDKControlMethod("{\"method\":\"getEnvironment\"}");
            if(isPageSpeechEnabled) {
                synchronizeWithView();
            }
            internetConnectionWasDisconnected = false;
        }
        if (!connected) {
            // A drop during recording stops it, shows a communication error and resets the
            // processing and volume displays. The disconnect flag is set whether or not recording
            // was active.
            if (androidSdkCore.IsRecording()) {
                stopRecording(RecordEventType.StopRecordingViaApi);
                androidSdkCore.ShowErrorMessage(ErrorReason.ERROR_REASON_OTHER_COMMUNICATION);
                androidSdkCore.getGlobalGuiControl().RaiseClearProcessing();
                androidSdkCore.getGlobalGuiControl().RaiseVolume(0, true, AudioQuality.OK);
            }
            internetConnectionWasDisconnected = true;
        }
    }

    /**
     * Starts recording on the page with an API reason; exceptions are logged.
     */
    public void startRecording() {
        try {
            startRecordingOnBrowser(RecordEventType.StartRecordingViaApi);
        }catch(Exception e){
            Logger.e("WebViewController", e.toString());
        }
    }

    public void startRecordingOneUtterance(int soundLengthLimit, int recordingIdleTimeout) {
        try {
            startRecordingOneUtteranceOnBrowser(soundLengthLimit, recordingIdleTimeout);
        }catch(Exception e){
            Logger.e("WebViewController", e.toString());
        }
    }


    /**
     * Installed only when the integrator has not supplied a client. It resets page state on every
     * navigation and probes each finished page.
     */
    private class SDKInternalWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.info("WebViewController", "onPageStarted in SDKInternalWebViewClient >>>>");
                // A new page has not been probed yet, so the flag is cleared before
                // reuseServerSession runs.
                isPageSpeechEnabled = false;
            interfaceController.reuseServerSession();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.info("WebViewController", "onPageFinished in SDKInternalWebViewClient >>>>");
            // The probe needs core settings; without them, onSettingsAvailable probes later.
            if(SessionImplementation.getSessionImplementationInstance().isCoreSettingAvailable()) {
                checkIfHTMLPageHasBrowserSDK();
            }
            super.onPageFinished(view, url);
        }
    }

    public void setOnWebViewSpeechBarListener(OnWebViewSpeechBarListener onWebViewSpeechBarListener) {
        this.onWebViewSpeechBarListener = onWebViewSpeechBarListener;
    }

    /**
     * Implemented by the host to show, hide or refresh the native speech bar for this WebView.
     * Page messages drive the boolean form and taps drive the no-argument form.
     */
    public interface OnWebViewSpeechBarListener{
        void updateSpeechBarOnWebView(boolean showSpeechBar);
        void updateSpeechBarOnWebView();

    }
}
