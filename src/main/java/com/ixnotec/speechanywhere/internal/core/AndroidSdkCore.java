/*
 * Wraps a native speech core behind a Java object. The constructor builds the recorder, WCIS, NHID
 * and global GUI helpers, passes their native handles to AndroidSdkCoreInit and keeps the returned
 * handle in _core. Nearly every public method then forwards its arguments with _core to a private
 * native overload of the same name. Besides that handle, the helpers and the inherited listener
 * list, the Java side keeps no state. AndroidSdkRecorder and AndroidWcisControl call back in
 * through package-private methods, and the private Raise methods fan core events out to the
 * registered ICoreEventsListener objects.
 */
package com.ixnotec.speechanywhere.internal.core;

import com.ixnotec.speechanywhere.internal.Logger;

import java.net.CookieStore;

/**
 * The listeners registered through EventSource are the ones the Raise methods below notify.
 */
public class AndroidSdkCore extends EventSource<ICoreEventsListener>
{
    /**
     * The four helpers are built once in the constructor, and the core receives their native
     * handles only at init, so replacing one of these fields afterwards would not reach the native
     * side.
     */
    private AndroidSdkRecorder _recorder;
    private AndroidWcisControl _wcisControl;
    private AndroidNhidControl _nhidControl;
    private AndroidGlobalGuiControl _globalGuiControl;

    /**
     * Native handle returned by AndroidSdkCoreInit. Every instance native call except
     * HelloWorldNative takes it, as the first argument everywhere but RegisterVuiController, where
     * it comes second.
     */
    long _core;

    /**
     * The helpers must exist before the init call because it needs their native handles. The
     * recorder, WCIS and NHID helpers receive this object while _core is still unset, so they must
     * not call into the core from their own constructors.
     */
    public AndroidSdkCore() {
        _recorder = new AndroidSdkRecorder(this);
        _wcisControl = new AndroidWcisControl(this);
        _nhidControl = new AndroidNhidControl(this);
        _globalGuiControl = new AndroidGlobalGuiControl();

        // The argument order matches the native declaration: WCIS, global GUI, NHID, then
        // recorder.
        _core = AndroidSdkCoreInit(_wcisControl.getNative(), _globalGuiControl.getNative(), _nhidControl.getNative(), _recorder.getNative());
    }

    /**
     * The seven product, platform and device values are forwarded unchanged; the Java side neither
     * checks them nor fills in defaults.
     */
    public void SetStaticProperties(final String productname, final String productversion, final String platform,
                                    final String language, final boolean networkReachable, final String deviceID, final String BSSID)
    {
        SetStaticProperties(_core, productname, productversion, platform, language, networkReachable, deviceID, BSSID);
    }
    public void SetIdleTimeout(final int timeout)
    {
        SetIdleTimeout(_core, timeout);
    }
    /**
     * Returns whatever long the core assigns to the controller; the native overload takes the
     * controller name before the core handle.
     */
    public long RegisterVuiController(final String controllername, final long iaudiosource)
    {
        return RegisterVuiController(controllername, _core, iaudiosource);
    }
    public void Open(final String servername, final String languagecode, final String username, final String session)
    {
        Open(_core, servername, languagecode, username, session);
    }
    /**
     * Only notifies the core; _core keeps its value afterwards.
     */
    public void Close(){ Close(_core); }
    public void SetServerUrl(final String url)
    {
        SetServerUrl(_core, url);
    }

    public String GetServerUrl()
    {
        return GetServerUrl(_core);
    }

    public String GetActiveServerUrl()
    {
        return GetActiveServerUrl(_core);
    }

    /**
     * The core returns the whole list as a single String, and nothing here splits it.
     */
    public String GetServerUrlList()
    {
        return GetServerUrlList(_core);
    }

    public void StartRecording(final RecordEventType recordEventType)
    {
        StartRecording(_core, recordEventType);
    }
    /**
     * Both timeout and notused are passed through to the core as given.
     */
    public void StartRecordingOneUtterance(final RecordEventType recordEventType, final int timeout,
                                           final int notused)
    {
        StartRecordingOneUtterance(_core, recordEventType, timeout, notused);
    }
    public void StopRecording(final RecordEventType recordEventType)
    {
        StopRecording(_core, recordEventType);
    }
    public boolean IsRecording()
    {
        return IsRecording(_core);
    }
    /**
     * The int result comes straight from the core and is not interpreted here.
     */
    public int BridgeAction(final String context, final boolean recognize)
    {
        return BridgeAction(_core, context, recognize);
    }
    public boolean IsNHIDEnabled()
    {
        return IsNHIDEnabled(_core);
    }
    public String ExtractNHIDToken(final String nhid)
    {
        return ExtractNHIDToken(_core, nhid);
    }
    public void SetIsUnity(final boolean val)
    {
        SetIsUnity(_core, val);
    }
    public void StoreKpiValue(final String key, final String val)
    {
        StoreKpiValue(_core, key, val);
    }
    public void SetGuiLanguage(final String language)
    {
        SetGuiLanguage(_core, language);
    }
    public String GetGuiLanguage()
    {
        return GetGuiLanguage(_core);
    }
    /**
     * Each Set/Is pair from here through the command-filtering pair stores its flag only in the
     * native core, so a getter reads back the core's value rather than a Java copy.
     */
    public void SetCorrectionModeEnabled(final boolean enabled)
    {
        SetCorrectionModeEnabled(_core, enabled);
    }
    public boolean IsCorrectionModeEnabled()
    {
        return IsCorrectionModeEnabled(_core);
    }
    public void SetCorrectionModeCapable(final boolean enabled)
    {
        SetCorrectionModeCapable(_core, enabled);
    }
    public boolean IsCorrectionModeCapable()
    {
        return IsCorrectionModeCapable(_core);
    }
    public void SetNavigationEnabled(final boolean enabled)
    {
        SetNavigationEnabled(_core, enabled);
    }
    public boolean IsNavigationEnabled()
    {
        return IsNavigationEnabled(_core);
    }
    public void SetForwardErrors(final boolean enabled)
    {
        SetForwardErrors(_core, enabled);
    }
    public boolean ShouldForwardErrors()
    {
        return ShouldForwardErrors(_core);
    }
    public void SetHomeUrl(final String url)
    {
        SetHomeUrl(_core, url);
    }
    public String GetHomeUrl()
    {
        return GetHomeUrl(_core);
    }
    public void SetClientSideUndoEnabled(final boolean enabled)
    {
        SetClientSideUndoEnabled(_core, enabled);
    }
    public boolean IsClientSideUndoEnabled()
    {
        return IsClientSideUndoEnabled(_core);
    }
    public void SetHelpHidden(final boolean enabled)
    {
        SetHelpHidden(_core, enabled);
    }
    public boolean IsHelpHidden()
    {
        return IsHelpHidden(_core);
    }
    public void SetStepByStepCommandsEnabled(final boolean enabled)
    {
        SetStepByStepCommandsEnabled(_core, enabled);
    }
    public boolean IsStepByStepCommandsEnabled()
    {
        return IsStepByStepCommandsEnabled(_core);
    }
    public void SetStandardCommandFilteringEnabled(final boolean enabled)
    {
        SetStandardCommandFilteringEnabled(_core, enabled);
    }
    public boolean IsStandardCommandFilteringEnabled()
    {
        return IsStandardCommandFilteringEnabled(_core);
    }
    /**
     * Only a setter exists for the custom CSS, so it cannot be read back through this class.
     */
    public void SetCustomCss(final String css)
    {
        SetCustomCss(_core, css);
    }
    public void SetIntegrationType(final String type)
    {
        SetIntegrationType(_core, type);
    }
    public String GetIntegrationType()
    {
        return GetIntegrationType(_core);
    }
    /**
     * Adds the flags value 0 and the calling thread's Linux thread id from Process.myTid(),
     * rendered as a decimal string; on a thread with tid 4821 the core receives threadId "4821".
     */
    public void Error(final String source, final String filename, final String classname,
                      final String methodname)
    {
        Error(_core, source, filename, classname, methodname, 0, String.valueOf(android.os.Process.myTid()));
    }
    /**
     * Same as Error but at warning level, with the same fixed flags and thread id.
     */
    public void Warning(final String source, final String filename, final String classname,
                        final String methodname)
    {
        Warning(_core, source, filename, classname, methodname, 0, String.valueOf(android.os.Process.myTid()));
    }
    /**
     * Info level; AndroidSdkRecorder uses it to log its start, stop and device-name steps.
     */
    public void Info(final String source, final String filename, final String classname,
                     final String methodname)
    {
        Info(_core, source, filename, classname, methodname, 0, String.valueOf(android.os.Process.myTid()));
    }
    /**
     * Trace level, with its arguments filled the same way as the other three.
     */
    public void Trace(final String source, final String filename, final String classname,
                      final String methodname)
    {
        Trace(_core, source, filename, classname, methodname, 0, String.valueOf(android.os.Process.myTid()));
    }

    /**
     * The six embedded-field methods use lower-case Java names but forward to upper-case native
     * ones, each passing only the handle.
     */
    public void selectNextEmbeddedField() {SelectNextEmbeddedField(_core); }
    public void selectPreviousEmbeddedField() {SelectPreviousEmbeddedField(_core); }
    public void selectFirstEmbeddedField() {SelectFirstEmbeddedField(_core);}
    public void selectLastEmbeddedField() {SelectLastEmbeddedField(_core); }
    public void acceptDefaults(){AcceptDefaults(_core); }
    public void fieldComplete(){FieldComplete(_core); }

    /**
     * Package-private; AndroidWcisControl.ShowView calls this with its view contents as the name.
     */
    void ShowView(final String name)
    {
        ShowView(_core, name);
    }
    /**
     * Reached from AndroidWcisControl.HideView, which passes its animate flag through.
     */
    void HideView(final boolean animate)
    {
        HideView(_core, animate);
    }

    /**
     * AndroidSdkRecorder forwards each captured sample buffer here; its recorder is set up for
     * 16000 Hz.
     */
    void OnRawAudioData(final short[] buffer)
    {
        OnRawAudioData(_core, buffer);
    }
    void OnRecorderError()
    {
        OnRecorderError(_core);
    }
    /**
     * AndroidSdkRecorder calls this only after its raw recorder reports a successful start.
     */
    void OnRecordingStarted()
    {
        OnRecordingStarted(_core);
    }
    /**
     * AndroidSdkRecorder calls this only when a start had succeeded, so one successful start
     * yields at most one stop notification.
     */
    void OnRecordingStopped()
    {
        OnRecordingStopped(_core);
    }

    /**
     * Each Raise method calls one listener callback on every listener that getListeners() returns,
     * in that order. If a listener throws, the loop ends and the later listeners miss the event.
     */
    private void RaiseOnRecordingStarted() {
        for(ICoreEventsListener listener : getListeners()){
            listener.OnRecordingStarted();
        }
    }
    private void RaiseOnRecordingStopped(RecordEventType recordingForm) {
        for(ICoreEventsListener listener : getListeners()){
            listener.OnRecordingStopped(recordingForm);
        }
    }
    /**
     * The event type string is delivered through the listener's onAudioData callback.
     */
    private void RaiseOnDataReceived(String eventType) {
        for(ICoreEventsListener listener : getListeners()){
            listener.onAudioData(eventType);
        }
    }
    private void RaiseOnEos() {
        for(ICoreEventsListener listener : getListeners()){
            listener.OnEos();
        }
    }
    private void RaiseOnSettingsAvailable() {
        for(ICoreEventsListener listener : getListeners()){
            listener.onSettingsAvailable();
        }
    }
    private void RaiseOnVolume(int volume, AudioQuality level) {
        for(ICoreEventsListener listener : getListeners()){
            listener.OnVolume(volume, level);
        }
    }
    /**
     * All four error details are passed to each listener unchanged.
     */
    private void RaiseOnError(ErrorReason reason, String responseCode, String userInfo, String extra) {
        for(ICoreEventsListener listener : getListeners()){
            listener.OnError(reason, responseCode, userInfo, extra);
        }
    }

    /**
     * Logs through the Java Logger and then calls a native method that takes no core handle.
     */
    public void HelloWorld()
    {
        Logger.i("AndroidSDKCore", "Hello world!");
        HelloWorldNative();
    }

    public void SetIsSupportMode(final boolean val)
    {
        SetIsSupportMode(_core, val);
    }
    public boolean IsSupportMode()
    {
        return IsSupportMode(_core);
    }

    public AndroidClientConnectionInfo GetClientConnectionInfo()
    {
        return GetClientConnectionInfo(_core);
    }

    public AndroidOpenSessionInfo GetOpenSessionInfo()
    {
        return GetOpenSessionInfo(_core);
    }

    /**
     * cookieStore must not be null, because its cookie count is read for the log line before the
     * store and session info are handed to the core.
     */
    public void ReuseServerSession(final AndroidOpenSessionInfo oAndroidOpenSessionInfo, CookieStore cookieStore)
    {
        // Only the number of cookies is logged, never their values
        Logger.i("AndroidSDKCore", "ReuseServerSession, cookie count = " + cookieStore.getCookies().size() );
        ReuseServerSession(_core, oAndroidOpenSessionInfo, cookieStore);
    }
    public void ShowErrorMessage(ErrorReason reason)
    {
        // The core takes a mapped int rather than the enum, so
        // ErrorReason.getMappedValueForClientCoreError translates the reason first.
        int result = ErrorReason.getMappedValueForClientCoreError(reason);
        ShowErrorMessage(_core, result);
    }
    public String getCurrentSessionId()
    {
        return getCurrentSessionId(_core);
    }

    /**
     * AndroidSdkCoreInit receives the four helper handles in the order the constructor passes them
     * and returns the core handle stored in _core.
     */
    private native long AndroidSdkCoreInit(long wcis, long ggui, long nhid, long jrec);
    private native void SetStaticProperties(long core, final String productname, final String productversion, final String platform, final String language, boolean networkReachable, final String deviceID, final String BSSID);
    private native void SetIdleTimeout(long core, final int timeout);
    /**
     * Unlike its neighbours, this native takes the core handle as its second parameter.
     */
    private native long RegisterVuiController(final String controllername, long core, final long iaudiosource);
    private native void Open(long core, final String servername, final String languagecode, final String username, final String session);
    private native void Close(long core);
    private native void SetServerUrl(long core, final String url);
    private native String GetServerUrl(long core);
    private native String GetActiveServerUrl(long core);
    private native String GetServerUrlList(long core);
    private native void StartRecording(long core, final RecordEventType recordEventType);
    private native void StartRecordingOneUtterance(long core, final RecordEventType recordEventType, final int timeout,final int notused);
    private native void StopRecording(long core, final RecordEventType recordEventType);
    private native boolean IsRecording(long core);
    private native int BridgeAction(long core, final String context, final boolean recognize);
    private native boolean IsNHIDEnabled(long core);
    private native String ExtractNHIDToken(long core, final String nhid);
    private native void SetIsUnity(long core, final boolean val);
    private native void StoreKpiValue(long core, final String key, final String val);
    private native void SetGuiLanguage(long core, final String language);
    private native String GetGuiLanguage(long core);
    private native void SetCorrectionModeEnabled(long core, final boolean enabled);
    private native boolean IsCorrectionModeEnabled(long core);
    private native void SetCorrectionModeCapable(long core, final boolean enabled);
    private native boolean IsCorrectionModeCapable(long core);
    private native void SetNavigationEnabled(long core, final boolean enabled);
    private native boolean IsNavigationEnabled(long core);
    private native void SetForwardErrors(long core, final boolean enabled);
    private native boolean ShouldForwardErrors(long core);
    private native void SetHomeUrl(long core, final String url);
    private native String GetHomeUrl(long core);
    private native void SetClientSideUndoEnabled(long core, final boolean enabled);
    private native boolean IsClientSideUndoEnabled(long core);
    private native void SetHelpHidden(long core, final boolean enabled);
    private native boolean IsHelpHidden(long core);
    private native void SetStepByStepCommandsEnabled(long core, final boolean enabled);
    private native boolean IsStepByStepCommandsEnabled(long core);
    private native void SetStandardCommandFilteringEnabled(long core, final boolean enabled);
    private native boolean IsStandardCommandFilteringEnabled(long core);
    private native void SetCustomCss(long core, final String css);
    private native void SetIntegrationType(long core, final String type);
    private native String GetIntegrationType(long core);
    /**
     * The four log natives take flags and threadId, which the public wrappers fill with 0 and the
     * current tid.
     */
    private native void Error(long core, final String source, final String filename, final String classname, final String methodname, final int flags, final String threadId);
    private native void Warning(long core, final String source, final String filename, final String classname, final String methodname, final int flags, final String threadId);
    private native void Info(long core, final String source, final String filename, final String classname, final String methodname, final int flags, final String threadId);
    private native void Trace(long core, final String source, final String filename, final String classname, final String methodname, final int flags, final String threadId);
    private native void OnRawAudioData(long core, final short[] buffer);
    private native void OnRecorderError(long core);
    private native void OnRecordingStarted(long core);
    private native void OnRecordingStopped(long core);
    /**
     * Static and handle-free, so the static block can call it before any core exists.
     */
    private native static void InitLogger();

    //Embedded Gui
    private native void SelectNextEmbeddedField(long core);
    private native void SelectPreviousEmbeddedField(long core);
    private native void SelectFirstEmbeddedField(long core);
    private native void SelectLastEmbeddedField(long core);
    private native void AcceptDefaults(long core);
    private native void FieldComplete(long core);
    private native void ShowView(long core, final String viewContents);
    private native void HideView(long core, final boolean animate);
    private native void HelloWorldNative();

    private native void SetIsSupportMode(long core, final boolean val);
    private native boolean IsSupportMode(long core);
    private native AndroidClientConnectionInfo GetClientConnectionInfo(long core);
    public native void ReuseServerSession(long core, final AndroidOpenSessionInfo oAndroidOpenSessionInfo, CookieStore cookieStore);
    private native AndroidOpenSessionInfo GetOpenSessionInfo(long core);
    private native void ShowErrorMessage(long core, int errorReason);
    private native String getCurrentSessionId(long core);

    //Use this method to get access to the GlobalGui control.
    public AndroidGlobalGuiControl getGlobalGuiControl() {
        return _globalGuiControl;
    }

    //Use this method to get access to the Nhid control.
    public AndroidNhidControl getNhidControl() {
        return _nhidControl;
    }

    //Use this method to get access to the Recorder control.
    public AndroidSdkRecorder getRecorder() {
        return _recorder;
    }

    //Use this method to get access to the Wcis control.
    public AndroidWcisControl getWcisControl() {
        return _wcisControl;
    }

    static {
        // Class initialization runs this before the first constructor, so the natives that
        // construction uses can be bound.
        System.loadLibrary("com_ixnotec_speechanywhere_internal");
        // Must follow the library load because InitLogger is itself native.
        InitLogger();
    }
}
