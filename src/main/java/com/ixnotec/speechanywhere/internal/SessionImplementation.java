/*
 * Acts as the single session object between the app-facing API, the native speech core and the
 * on-screen UI. Calls from the app go to the core, or, in support mode, to the active VUI
 * controller that a WebView registration selected. The core reports back through the listener
 * callbacks, which mostly post their work to a main-looper handler so the UI controller and
 * registered session listeners are updated on the main thread in posting order. Shared state
 * includes the registered VUI controllers keyed by id, the active one, a session cookie store, and
 * a Bluetooth handler created once a context is set and discarded by close. The expected order is:
 * set the application context and call hideHelp before open, then record, then close.
 */
package com.ixnotec.speechanywhere.internal;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ixnotec.speechanywhere.ContentType;
import com.ixnotec.speechanywhere.SessionEventListener;
import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;
import com.ixnotec.speechanywhere.internal.core.AndroidSpeechBarMenuItem;
import com.ixnotec.speechanywhere.internal.core.ErrorReason;
import com.ixnotec.speechanywhere.internal.core.GlobalGuiControlEventListener;
import com.ixnotec.speechanywhere.internal.core.ICoreEventsListener;
import com.ixnotec.speechanywhere.internal.core.RecordEventType;
import com.ixnotec.speechanywhere.internal.core.WcisEventListener;
import com.ixnotec.speechanywhere.internal.ui.ClientBridge;
import com.ixnotec.speechanywhere.internal.ui.UiController;
import com.ixnotec.speechanywhere.internal.ui.UiView;
import com.ixnotec.speechanywhere.internal.utils.AudioManagerUtils;
import com.ixnotec.speechanywhere.internal.utils.CommonFunctions;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Main SDK interface including methods for:
 * - Session management (open/close)
 * - GUI control (WCIS)
 * - Speech recording
 * - Utterance recording
 * - Bridging of custom UI controls
 * - Listener registration
 * <p/>
 * Only one instance of this class is created during lifetime of application
 *
 */
public class SessionImplementation extends SessionInternal implements ICoreEventsListener,
        GlobalGuiControlEventListener, WcisEventListener, BluetoothHandler.BluetoothStateListener {

    public final static int TIMEOUT_INFINITE = -1;
    public static final String ANDROID_SDK_NAME = "android";
    /**
     * Sent to the core once, in the constructor, as a static client property together with the
     * platform name, device description and time-zone offset.
     */
    public static final String ANDROID_SDK_VERSION = "4.2.4535.104";
    private static final String MODULE = "SessionImplementation";
    /**
     * Capabilities for Menu bar
     */
    private static final String SPEECH_BAR_MENU_CAPABILITIES = "Action=\"showview\"";
    /**
     * Set by hideHelp and applied to the core only inside open, so it has no effect on a session
     * that is already open.
     */
    private boolean _helpHidden = false;
    /**
     * Recorded by registerForSpeechRecognition and only read back through
     * isCustomWebViewClientUsed.
     */
    private boolean _isCustomWebViewClientUsed = false;
    private boolean _defaultSelectionForContentEditable = true;
    private BluetoothHandler _bluetoothHandler;
    /**
     * Stays null until setApplicationContext is called. The recording callbacks, Bluetooth setup
     * and resource-based error messages all depend on it and skip or fall back while it is null.
     */
    private Context _applicationContext = null;
    private boolean _shouldBindToService = false;
    /**
     * Becomes true when the core reports that settings are available, and is reset by close.
     */
    private boolean isCoreSettingAvailable = false;
    private WebViewJavaInterface _webViewInterface;
    /**
     * Last controller passed to registerVuiController. Support-mode recording, view, bridge and
     * correction calls go to its implementation and are skipped while it is null.
     */
    private VuiController _activeVuiController;
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Implementations are keyed by the id passed to registerVuiController, so registering the same
     * id again reuses and reattaches the stored implementation instead of creating a new one.
     */
    HashMap<Integer, VuiControllerImplementation> _vuiControllers;
    /**
     * Keeps cookies in one list without regard to URI. The URI-based lookups return null, so the
     * methods in this class read through getCookies, and they clear the list before adding.
     */
    CookieStore cookieStore = new CookieStore() {
        List<HttpCookie> arrayOfCookie = new ArrayList<HttpCookie>();

        @Override
        public void add(URI uri, HttpCookie cookie) {
            arrayOfCookie.add(cookie);
        }

        @Override
        public boolean removeAll() {
            arrayOfCookie.clear();
            return true;
        }

        @Override
        public List<HttpCookie> getCookies() {
            return arrayOfCookie;
        }

        @Override
        public List<URI> getURIs() {
            return null;
        }

        @Override
        public boolean remove(URI uri, HttpCookie cookie) {
            arrayOfCookie.remove(cookie);
            return false;
        }

        @Override
        public List<HttpCookie> get(URI uri) {
            return null;
        }
    };
    private ArrayList<SessionEventListener> _listeners;
    private ArrayList<IRecordingEventListener> _recordingListeners;
    private AndroidSdkCore _core;
    private UiController _uiController;
    /**
     * Bound to the main looper. Core callbacks post through it so UI and listener work runs on the
     * main thread in the order it was posted.
     */
    private Handler _handler;
    private ExternalWcisController _externalWcisController;
    private static SessionImplementation sessionImplementationInstance;

    /**
     * Creates the instance on the first call and returns the same one afterwards. The constructor
     * is private, so this is the only way to obtain it.
     */
    public static SessionImplementation getSessionImplementationInstance() {
        if (sessionImplementationInstance == null) {
            sessionImplementationInstance = new SessionImplementation();
        }
        return sessionImplementationInstance;
    }

    private SessionImplementation() {
        _core = new AndroidSdkCore();
        Logger.SetSessionImplementationInstance(this);
        _handler = new Handler(Looper.getMainLooper());
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        // getRawOffset is in milliseconds and ignores daylight saving, so 3,600,000 ms becomes 60
        // minutes and 19,800,000 ms becomes 330.
        int timezoneOffsetMins = tz.getRawOffset() / 1000 / 60;

        String os = "Android " + Build.VERSION.RELEASE + ", " + "manufacturer:" + Build.MANUFACTURER + ", device:"
                + Build.DEVICE + ", model:" + Build.MODEL + ", product:" + Build.PRODUCT;
        String hostedBridgeCapabilities = ClientBridge.getHostedBridgeCapabilities();

        _core.SetStaticProperties(ANDROID_SDK_NAME, ANDROID_SDK_VERSION, os, String.valueOf(timezoneOffsetMins),
                true, hostedBridgeCapabilities, SPEECH_BAR_MENU_CAPABILITIES);
        _core.SetIdleTimeout(20);
        _core.SetForwardErrors(false);
        // Locale text such as en_US becomes en-US before validation, the hyphen form the core is
        // given here and in setLanguage.
        String guiLanguageCode = Locale.getDefault().toString().replace('_', '-');
        guiLanguageCode = CommonFunctions.validateGuiLanguage(guiLanguageCode);
        _core.SetGuiLanguage(guiLanguageCode);
        // Registers this object for core events, WCIS control events and global GUI control
        // events, which arrive through the callback methods further down.
        _core.addListener(this);
        _core.getWcisControl().addListener(this);
        _core.getGlobalGuiControl().addListener(this);
        _core.SetCorrectionModeCapable(true);
        _listeners = new ArrayList<SessionEventListener>();
        _recordingListeners = new ArrayList<IRecordingEventListener>();
        _vuiControllers = new HashMap<Integer, VuiControllerImplementation>();
        _externalWcisController = new ExternalWcisController();
        _uiController = new UiController();
    }

    @Override
    public void setLanguage(String language) {
        // The raw string is taken as a language, which Locale lowercases. So "de" stays "de",
        // while "de_AT" turns into "de_at" and then "de-at" before validation.
        Locale locale = new Locale(language);
        String guiLanguageCode = locale.toString().replace('_', '-');
        guiLanguageCode = CommonFunctions.validateGuiLanguage(guiLanguageCode);
        _core.SetGuiLanguage(guiLanguageCode);
    }

    /**
     * Each Bluetooth call does nothing until initBluetooth has created the handler, and again
     * after close has discarded it.
     */
    public void startBluetooth() {
        if (_bluetoothHandler != null) {
            _bluetoothHandler.startBluetooth();
        }
    }

    public void stopBluetooth() {
        if (_bluetoothHandler != null) {
            _bluetoothHandler.stopBluetooth();
        }
    }

    public void pingBluetooth() {
        if (_bluetoothHandler != null) {
            _bluetoothHandler.pingBluetooth();
        }
    }

    /**
     * Creates the handler at most once and only when an application context is present. Both open
     * and attachApplicationContextEvents call it, so a context set late takes effect at the next
     * of those calls.
     */
    private void initBluetooth() {
        if (_bluetoothHandler == null && _applicationContext != null) {
            _bluetoothHandler = new BluetoothHandler(_applicationContext);
            _bluetoothHandler.setListener(this);
        }
    }


    @Override
    public void open(String userId, String organizationToken, String partnerGuid, String applicationName) {
        Logger.i("Android",
                "open(userId=" + userId + ", organizationToken=" + (organizationToken == null ? null : "***")
                        + ", partnerGuid=" + partnerGuid + ", applicationName=" + applicationName + ")");

        userId = (userId == null) ? "" : userId;
        organizationToken = (organizationToken == null) ? "" : organizationToken;
        partnerGuid = (partnerGuid == null) ? "" : partnerGuid;
        applicationName = (applicationName == null) ? "" : applicationName;

        // The hidden-help flag is applied before the core opens, which is why hideHelp has to be
        // called before open.
        if (_helpHidden) {
            _core.SetHelpHidden(true);
        }

        _core.Open(userId, organizationToken, partnerGuid, applicationName);
        // Bluetooth is set up after the core opens. Then every registered controller is told that
        // the session is open, including controllers registered before open.
        initBluetooth();
        for (VuiControllerImplementation vuiController : _vuiControllers.values()) {
            vuiController.sessionOpened();
        }
    }

    @Override
    public void close() {
        _core.Close();
        if (_bluetoothHandler != null) {
            _bluetoothHandler.unregister();
            _bluetoothHandler = null;
        }
        if (cookieStore != null) {
            cookieStore.removeAll();
        }
        isCoreSettingAvailable = false;
    }

    @Override
    public String enableNHID(String nHIDUrl) {
        Logger.i("Android", "enableNHID(url=" + nHIDUrl + ")");
        return _core.getNhidControl().enableNHID(nHIDUrl);
    }

    @Override
    public boolean isNHIDEnabled() {
        return _core.IsNHIDEnabled();
    }

    @Override
    public void startRecording() {
        startRecording(RecordEventType.StartRecordingViaApi);
    }

    /**
     * Refuses to start while a phone call is active and only logs the refusal. In support mode the
     * request goes to the active controller and is dropped when none is registered. Otherwise the
     * core starts recording with the given reason.
     */
    public void startRecording(RecordEventType reason) {
        if (!AudioManagerUtils.isTelephoneCallActive(_applicationContext)) {
            if (_core.IsSupportMode()) {
                if (this._activeVuiController != null) {
                    this._activeVuiController.implementation.startRecording();
                }
            } else {
                _core.StartRecording(reason);
            }
        } else {
            Logger.i("Android", "Start recording not allowed during active call.");
        }

    }

    /**
     * Uses the same routing as startRecording. The sound length limit and idle timeout in
     * milliseconds are passed through unchanged; the controller path does not receive the reason.
     */
    public void startRecordingOneUtterance(RecordEventType reason, int soundLengthLimitMs, int recordingIdleTimeoutMs) {
        Logger.i("SAS", "startRecordingOneUtterance(reason=)" + reason + ",soundLengthLimitMs=" + soundLengthLimitMs + ",recordingIdleTimeoutMs=" + recordingIdleTimeoutMs + ")");
        if (!AudioManagerUtils.isTelephoneCallActive(_applicationContext)) {
            if (_core.IsSupportMode()) {
                if (this._activeVuiController != null) {
                    this._activeVuiController.implementation.startRecordingOneUtterance(soundLengthLimitMs, recordingIdleTimeoutMs);
                }
            } else {
                _core.StartRecordingOneUtterance(reason, soundLengthLimitMs, recordingIdleTimeoutMs);
            }
        } else {
            Logger.i("Android", "Start recording not allowed during active call.");
        }
    }

    @Override
    public void stopRecording() {
        stopRecording(RecordEventType.StopRecordingViaApi);
    }

    /**
     * Unlike starting, stopping always goes to the core, even in support mode, and is not blocked
     * by phone calls.
     */
    public void stopRecording(RecordEventType eventType) {
        _core.StopRecording(eventType);
    }

    public boolean isRecording() {
        return _core.IsRecording();
    }

    /**
     * Guards against a null core and answers false in that case.
     */
    public boolean isSupportMode() {
        if (_core != null) {
            return _core.IsSupportMode();
        }
        return false;
    }

    /**
     * In support mode the action goes to the active controller and 0 is returned without any
     * result from it. Otherwise the core's return value is passed back.
     */
    public int bridgeAction(String actionInfoString, boolean throwIfNotExists) {
        if (_core.IsSupportMode()) {
            this._activeVuiController.implementation.bridgeAction(actionInfoString, throwIfNotExists);
            return 0;
        }
        return _core.BridgeAction(actionInfoString, throwIfNotExists);
    }

    @Override
    public void setServerURL(String serverUrl) {
        _core.SetServerUrl(serverUrl);
    }

    @Override
    public String getServerURL() {
        return _core.GetServerUrl();
    }

    @Override
    public void setOnlineHelpURL(String onlineHelpUrl) {
        _core.SetHomeUrl(onlineHelpUrl);
    }

    @Override
    public String getOnlineHelpURL() {
        return _core.GetHomeUrl();
    }

    @Override
    public void addSessionEventListener(SessionEventListener sessionListener) {
        // Listeners are kept in registration order and duplicates are allowed. The callback loops
        // below visit each entry, so a listener added twice is notified twice; remove takes out
        // one entry.
        _listeners.add(sessionListener);
    }

    @Override
    public void removeSessionEventListener(SessionEventListener sessionListener) {
        _listeners.remove(sessionListener);
    }

    public void addRecordingEventListener(IRecordingEventListener recordingListener) {
        _recordingListeners.add(recordingListener);
    }

    public void removeRecordingEventListener(IRecordingEventListener recordingListener) {
        _recordingListeners.remove(recordingListener);
    }

    @Override
    public void setClientSideUndoEnabled(boolean enabled) {
        _core.SetClientSideUndoEnabled(enabled);
    }

    public boolean isClientSideUndoEnabled() {
        return _core.IsClientSideUndoEnabled();
    }

    public boolean isCorrectionModeEnabled() {
        return _core.IsCorrectionModeEnabled();
    }

    public void setCorrectionModeEnabled(boolean enabled) {
        _core.SetCorrectionModeEnabled(enabled);
    }

    /**
     * Turning Unity on also sets the integration type. Turning it off leaves whatever integration
     * type was set before.
     */
    public void setIsUnity(boolean isUnity) {
        _core.SetIsUnity(isUnity);
        if (isUnity) {
            _core.SetIntegrationType("Unity");
        }
    }

    public void showCorrection(String inputPhrase) {
        if (this._activeVuiController != null) {
            this._activeVuiController.implementation.showCorrections(inputPhrase);
        }
    }

    public void closeCorrection() {
        if (this._activeVuiController != null) {
            this._activeVuiController.implementation.hideCorrections();
        }
    }

    @Override
    public void showView(String templateName) {
        // Uses the active controller only when support mode is on and a controller exists. In
        // every other case the core's WCIS control shows the template.
        if (_core.IsSupportMode() && (this._activeVuiController != null)) {
            this._activeVuiController.implementation.showView(templateName);
        } else {
            _core.getWcisControl().ShowView(templateName);
        }
    }

    /**
     * Decides from the UI controller's own WCIS state, so once disableUi has run this does
     * nothing.
     */
    public void toggleView(String templateName) {
        if (_uiController != null) {
            if (_uiController.isWcisOn()) {
                hideView();
            } else {
                showView(templateName);
            }
        }
    }

    public boolean isWcisViewVisible() {
        if(_uiController != null){
            return _uiController.isWcisOn();
        }
        return false;
    }

    @Override
    public void hideView() {
        // In support mode the active VUI controller hides the view when one is registered.
        if (_core.IsSupportMode() && (this._activeVuiController != null)) {
            this._activeVuiController.implementation.hideView();
        } else {
            _core.getWcisControl().HideView(true);
        }
    }

    /**
     * These four pass a message with module, text, title and close label to the core's method for
     * the matching level.
     */
    void Error(String module, String formatText, String title, String closeText) {
        _core.Error(module, formatText, title, closeText);
    }

    void Warning(String module, String formatText, String title, String closeText) {
        _core.Warning(module, formatText, title, closeText);
    }

    void Info(String module, String formatText, String title, String closeText) {
        _core.Info(module, formatText, title, closeText);
    }

    void Trace(String module, String formatText, String title, String closeText) {
        _core.Trace(module, formatText, title, closeText);
    }

    @Override
    public void setApplicationContext(Context applicationContext) {
        // Stores the application-level context derived from the given one, or null. Window and
        // Bluetooth events are not attached.
        setApplicationContext(applicationContext != null ? applicationContext.getApplicationContext() : null, false);
    }

    /**
     * Stores the context as given. With attachEvents set, the active controller's activity is kept
     * awake and Bluetooth is initialised.
     */
    public void setApplicationContext(Context applicationContext, boolean attachEvents) {
        _applicationContext = applicationContext;
        if (attachEvents) {
            attachApplicationContextEvents();
        }

    }

    private void attachApplicationContextEvents() {
        // Keep-screen-on is applied only when the active controller's context is an Activity,
        // because only an Activity gives access to a window here.
        if (_activeVuiController != null && _activeVuiController.getContext() instanceof Activity) {
            ((Activity) _activeVuiController.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        initBluetooth();
    }

    @Override
    public void showForm(ContentType contentType) {
        // A null type is treated as Default, which opens the index template like any type not
        // listed.
        contentType = (contentType == null) ? ContentType.Default : contentType;

        switch (contentType) {
            case EndUserHelp:
                showView("help");
                break;
            case AddWord:
                showView("addword");
                break;
            case AutoTexts:
                showView("autotext");
                break;
            case VoiceCommands:
                showView("commands");
                break;
            default:
                showView("index");
                break;
        }
    }

    @Override
    public void OnRecordingStarted() {
        if (_applicationContext != null) {
            if (_activeVuiController != null && _activeVuiController.getContext() instanceof Activity) {
                ((Activity) _activeVuiController.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                // Mute system sounds while recording
                try {
                    AudioManager amanager = (AudioManager) _applicationContext
                            .getSystemService(Context.AUDIO_SERVICE);
                    amanager.adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                            AudioManager.ADJUST_MUTE, 0 /* flags */);
                } catch (Exception e) {
                    Logger.e("Android", "AudioManager::adjustStreamVolume throws exception : " + e);
                    Logger.i("Android", "NotificationManager::currentInterruptionFilter = " + notificationManager.getCurrentInterruptionFilter());
                }
            }

        }
        for (int i = 0; i < _recordingListeners.size(); i++) {
            _recordingListeners.get(i).onRecordingStarted();
        }
        for (int i = 0; i < _listeners.size(); i++) {
            _listeners.get(i).onRecordingStarted();
        }
    }

    @Override
    public void OnRecordingStopped(RecordEventType eventType) {
        if (_applicationContext != null) {
            if (_activeVuiController != null && _activeVuiController.getContext() instanceof Activity) {
                ((Activity) _activeVuiController.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL) {
                // Restore system sounds after recording
                try {
                    AudioManager amanager = (AudioManager) _applicationContext
                            .getSystemService(Context.AUDIO_SERVICE);
                    amanager.adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                            AudioManager.ADJUST_UNMUTE, 0 /* flags */);
                } catch (Exception e) {
                    Logger.e("Android", "AudioManager::adjustStreamVolume throws exception : " + e);
                    Logger.i("Android", "NotificationManager::currentInterruptionFilter = " + manager.getCurrentInterruptionFilter());
                }
            }

        }
        // Recording listeners get a reason string: SingleUtteranceTimeout for that stop type and
        // empty for every other one. Session listeners get no reason.
        String openMicReason = "";
        if (eventType == RecordEventType.StopRecordingSingleUtteranceTimeout) {
            openMicReason = "SingleUtteranceTimeout";
        }

        for (int i = 0; i < _recordingListeners.size(); i++) {
            _recordingListeners.get(i).onRecordingStopped(openMicReason);
        }
        for (int i = 0; i < _listeners.size(); i++) {
            _listeners.get(i).onRecordingStopped();
        }
    }

    @Override
    public void OnVolume(int volumeLevel, com.ixnotec.speechanywhere.internal.core.AudioQuality audioQuality) {
        // Forwarded directly to the UI controller on the calling thread, unlike Volume, which
        // posts to the main thread.
        if (_uiController != null) {
            _uiController.onVolume(volumeLevel, audioQuality);
        }
    }

    @Override
    public void OnError(ErrorReason reason, final String formatText, final String title, final String closeText) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ShowErrorMessage(formatText, title, closeText);
            }
        });
    }

    @Override
    public void ShowSpeechBar() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.showSpeechBar();
                }
            }
        });
    }

    @Override
    public void HideSpeechBar() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.hideSpeechBar();
                }
            }
        });
    }

    public boolean isSpeechBarVisible() {
        if(_uiController != null) {
            return _uiController.isSpeechBarVisible();
        }
        return false;
    }

    @Override
    public void Volume(int volumeLevel, boolean showViu, final com.ixnotec.speechanywhere.internal.core.AudioQuality audioQuality) {
        final int level = volumeLevel;
        final boolean aboveVor = showViu;
        final AudioQuality quality;
        switch (audioQuality) {
            case tooSoft:
                quality = AudioQuality.tooSoft;
                break;
            case tooLoud:
                quality = AudioQuality.tooLoud;
                break;
            case tooNoisy:
                quality = AudioQuality.tooNoisy;
                break;
            default:
                quality = AudioQuality.OK;
                break;
        }
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    if (aboveVor) {
                        _uiController.onVolume(level, audioQuality);
                    } else {
                        _uiController.onVolume(0, com.ixnotec.speechanywhere.internal.core.AudioQuality.OK);
                    }
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        ((SessionInternalEventListener) listener).onVolume(level, quality);
                    }
                }
            }
        });
    }

    @Override
    public void SetProcessing() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.setProcessing(true);
                }
            }
        });
    }

    @Override
    public void ClearProcessing() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.setProcessing(false);
                }
            }
        });
    }

    @Override
    public void SetRecordingOn() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.setRecording(true);
                }
            }
        });
    }

    @Override
    public void SetRecordingOff() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.setRecording(false);
                }
            }
        });
    }

    /**
     * Takes string resource ids and resolves them on the calling thread before posting. Without a
     * context, the format id itself is shown as text under the title Error. A format or close id
     * of 0 or less becomes an empty string, while the title id is always looked up.
     */
    public void ShowErrorMessage(int formatTextResource, int titleResource, int closeTextResource) {
        final int format = formatTextResource;
        final int title = titleResource;
        final int close = closeTextResource;
        if (getApplicationContext() == null) {
            ShowErrorMessage(Integer.toString(format), "Error", "");
            return;
        }
        String titleString = getApplicationContext().getString(title);
        String formatString = (format > 0) ? getApplicationContext().getString(format) : "";
        String closeString = (close > 0) ? getApplicationContext().getString(close) : "";
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.showError(titleString, formatString, closeString);
                }
            }
        });
    }

    @Override
    public void ShowErrorMessage(final String format, final String title, final String close) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    // The UI controller takes the title first, so the arguments are reordered from
                    // format, title, close.
                    _uiController.showError(title, format, close);
                }
            }
        });
    }

    @Override
    public void ShowWarningMessage(final String format, final String title, final String close) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.showWarning(title, format, close);
                }
            }
        });
    }

    @Override
    public void OnSpeechBarMenuEvent(final AndroidSpeechBarMenuItem[] androidSpeechBarMenuItemList) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(_uiController != null) {
                    _uiController.OnSpeechBarMenuEvent(androidSpeechBarMenuItemList);
                }
            }
        });
    }

    /**
     * Posts one task that asks the UI controller and then each internal listener to request the
     * same permission list.
     */
    public void requestAndroidPermission(final List<String> permissions) {
        _handler.post(() -> {
            if (_uiController != null) {
                _uiController.requestAndroidPermission(permissions);
            }
            for (int i = 0; i < _listeners.size(); i++) {
                SessionEventListener listener = _listeners.get(i);
                if (listener instanceof SessionInternalEventListener) {
                    ((SessionInternalEventListener) listener).requestAndroidPermission(permissions);
                }
            }
        });
    }

    @Override
    public void OnShowView(final String view, final String sessionToken, final String viewId) {

        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.showView(view, sessionToken, viewId);
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        _externalWcisController.onDisplayWcis((SessionInternalEventListener) listener, view);
                        _externalWcisController.onLoadWcisUrl(view, sessionToken);
                    }
                }
            }
        });
    }

    @Override
    public void OnHideView() {
        this._handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.hideWcis();
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        _externalWcisController.onHideWcis();
                    }
                }
            }
        });
        this.OnClear();
    }

    @Override
    public void OnDisplay(final String view) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.showWcis();
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        _externalWcisController.onDisplayWcis((SessionInternalEventListener) listener, view);
                    }
                }
                _externalWcisController.onAfterDisplayWcis();
            }
        });
    }

    @Override
    public void OnClear() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.clearWcis();
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        _externalWcisController.onClearWcis();
                    }
                }
            }
        });
    }

    @Override
    public void OnSetCookie(String sessionId, CookieStore cookieStore) {
        Logger.i(MODULE, "OnSetCookie = " + cookieStore.getCookies().toString());
        if (isSupportMode()) {
            return;
        }
        final List<HttpCookie> cStore = cookieStore.getCookies();
        if (cStore.size() > 0) {
            this.cookieStore.removeAll();
            HttpCookie cCookie = cStore.get(0);
            this.cookieStore.add(URI.create(sessionId), cCookie);
        }
        setCookiesInWCISPageController(cStore);
    }

    /**
     * Runs on the main thread, and the WCIS page controller and the external controller receive
     * the same list object.
     */
    private void setCookiesInWCISPageController(final List<HttpCookie> cStore) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.setCookies(cStore);
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        _externalWcisController.onSetWcisCookies(cStore);
                    }
                }
            }
        });
    }

    /**
     * Parses a WebView cookie header: spaces are removed, pairs are split on ';' and each name is
     * split from its value on '='. For "SERVERID=abc; path=/x" the value becomes abc. The store is
     * emptied before parsing, so a header without SERVERID leaves it empty.
     */
    public void setSessionCookieFromWebView(String cookies, URI uriString) {

        String[] headers = cookies.replace(" ", "").split(";");
        HttpCookie cookie = new HttpCookie("SERVERID", "");
        if (this.cookieStore != null) {
            this.cookieStore.removeAll();
        }
        for (String header : headers) {
            // A part without '=' is ignored. For a value that itself contains '=', only the text
            // before that '=' is kept.
            String[] headerParts = header.split("=");
            if (headerParts.length > 1) {
                String headerName = headerParts[0];
                if (headerName.equalsIgnoreCase("SERVERID")) {
                    cookie.setValue(headerParts[1]);
                } else if (headerName.equalsIgnoreCase("path")) {
                    cookie.setPath(headerParts[1]);
                }
            }
        }
        // Only a non-empty SERVERID value stores a cookie. Its parsed path is replaced by /, it is
        // marked HttpOnly and Secure, and it takes the active server's host as its domain.
        if (!cookie.getValue().isEmpty()) {
            this.cookieStore.removeAll();
            cookie.setPath("/");
            cookie.setHttpOnly(true);
            cookie.setSecure(true);
            cookie.setDomain(getServerDomainName());
            this.cookieStore.add(uriString, cookie);
            this.cookieStore.add(uriString, cookie);
            List<HttpCookie> cStore = this.cookieStore.getCookies();
            setCookiesInWCISPageController(cStore);
        }
    }

    /**
     * Returns the host of the active server URL, or an empty string when that URL cannot be
     * parsed.
     */
    private String getServerDomainName() {

        String domainName = "";
        try {
            URL url = new URL(_core.GetActiveServerUrl());
            domainName = url.getHost();
        } catch (Exception e) {
            // do nothing
        }

        return domainName;
    }

    /**
     * Formats the first stored cookie back into header form, for example SERVERID=abc; path=/;
     * HttpOnly; Secure;. Returns an empty string when no cookie is stored.
     */
    public String getSessionCookie() {
        String sessionCookie = "";
        if (cookieStore != null && cookieStore.getCookies().size() > 0) {
            HttpCookie cookie = cookieStore.getCookies().get(0);
            sessionCookie = cookie.getName() + "=" + cookie.getValue() + "; path=" + cookie.getPath() + "; HttpOnly; Secure;";
        }
        return sessionCookie;
    }

    @Override
    public void OnBridgeEvent(final int action, final String info) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.onBridgeEvent(action, info);
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        _externalWcisController.onBridgeEvent(action, info);
                    }
                }
            }
        });
    }

    /**
     * Makes the given controller active and sets support mode from the WebView: a non-null WebView
     * turns it on and registers the controller with the web interface, while null turns it off.
     * The interface is created lazily and shared with registerForSpeechRecognition. A new id gets
     * a native or custom implementation depending on which public controller type is passed. A
     * known id reuses the stored implementation and attaches the new controller to it.
     */
    public VuiControllerImplementation registerVuiController(int hashCode, VuiController newActiveVuiController,
                                                             WebView webView) {
        Logger.i("Android", "registerVuiController id=" + hashCode + ", vuiController="
                + newActiveVuiController.hashCode() + "type: " + newActiveVuiController.getClass().getSimpleName());
        _activeVuiController = newActiveVuiController;
        if (_webViewInterface == null)
            _webViewInterface = new WebViewJavaInterface();
        if (webView instanceof WebView) {
            _core.SetIsSupportMode(true);
            _webViewInterface.setIsWebViewReport(true);
            _webViewInterface.registerActiveVuiController(_activeVuiController);
        } else {
            _core.SetIsSupportMode(false);
            _webViewInterface.setIsWebViewReport(false);
        }

        VuiControllerImplementation vuiControllerImplementation = null;
        if (!_vuiControllers.containsKey(hashCode)) {
            if (newActiveVuiController instanceof com.ixnotec.speechanywhere.VuiController) {
                Logger.i("Android", "Creating NativeVuiControllerImplementation");
                // Names embed the id; for example, id 1234 gives AndroidNativeVuiController1234.
                String name = "AndroidNativeVuiController" + hashCode;
                vuiControllerImplementation = new NativeVuiControllerImplementation(name, newActiveVuiController, _core,
                        webView);
            } else if (newActiveVuiController instanceof com.ixnotec.speechanywhere.custom.VuiController) {
                Logger.i("Android", "Creating CustomVuiControllerImplementation");
                String name = "AndroidCustomVuiController" + hashCode;
                vuiControllerImplementation = new CustomVuiControllerImplementation(name,
                        (com.ixnotec.speechanywhere.custom.VuiController) newActiveVuiController, _core, webView);
            }
            vuiControllerImplementation.setVuiControllerId(hashCode);
            Logger.i("Android", "Created VuiController implementation " + vuiControllerImplementation.hashCode());
            _vuiControllers.put(hashCode, vuiControllerImplementation);
        } else {
            vuiControllerImplementation = _vuiControllers.get(hashCode);
            Logger.i("Android", "Mapped to VuiController implementation " + vuiControllerImplementation.hashCode());
            vuiControllerImplementation.attach(newActiveVuiController);
        }
        return vuiControllerImplementation;
    }

    /**
     * Removes the implementation for the id. When it belongs to the active controller, the active
     * controller and the web interface are dropped, so the next registration creates a fresh
     * interface.
     */
    protected void removeVuiController(int hashcode) {
        if (_vuiControllers.containsKey(hashcode)) {
            Logger.i("Android", "removeVuiController Method Called _vuiControllers size is " + _vuiControllers.size());
            _vuiControllers.remove(hashcode);
            Logger.i("Android", "removeVuiController Method Called after removal _vuiControllers size is " + _vuiControllers.size());
            if (_activeVuiController != null && _activeVuiController.implementation.getVuiControllerId() == hashcode) {
                _activeVuiController = null;
                _webViewInterface = null;
            }
        }
    }

    @Override
    public void setCustomCss(String cssContent) {
        _core.SetCustomCss(cssContent);
    }

    @Override
    public void onBluetoothStateChanged(final BluetoothHandler.BluetoothState bluetoothState, final boolean justConnected) {

        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_uiController != null) {
                    _uiController.setBluetoothState(bluetoothState);
                }
                for (int i = 0; i < _listeners.size(); i++) {
                    SessionEventListener listener = _listeners.get(i);
                    if (listener instanceof SessionInternalEventListener) {
                        ((SessionInternalEventListener) listener).onBluetoothStateChanged(bluetoothState);
                    }
                }
                if (justConnected) {
                    startBluetooth();
                }
            }
        });
    }

    /**
     * Passes straight to the UI controller; nothing happens once the UI is disabled.
     */
    public void connectUiView(UiView view) {
        if (_uiController != null) {
            _uiController.connectView(view);
        }
    }

    public void disconnectUiView(UiView view) {
        if (_uiController != null) {
            _uiController.disconnectView(view);
        }
    }

    @Override
    public void selectNextEmbeddedField() {
        _core.selectNextEmbeddedField();
    }

    @Override
    public void selectPreviousEmbeddedField() {
        _core.selectPreviousEmbeddedField();
    }

    @Override
    public void selectFirstEmbeddedField() {
        _core.selectFirstEmbeddedField();
    }

    @Override
    public void selectLastEmbeddedField() {
        _core.selectLastEmbeddedField();
    }

    @Override
    public void acceptDefaults() {
        _core.acceptDefaults();
    }

    @Override
    public void fieldComplete() {
        _core.fieldComplete();
    }

    /**
     * Remembers whether the app supplies its own WebView client and registers the WebView with the
     * shared interface, creating the interface when needed.
     */
    public void registerForSpeechRecognition(WebView webView, boolean customWebViewClient) {
        _isCustomWebViewClientUsed = customWebViewClient;
        if (_webViewInterface == null)
            _webViewInterface = new WebViewJavaInterface();
        _webViewInterface.registerForSpeechRecognition(webView);
    }

    /**
     * These forward processing, command and error events to the active controller's implementation
     * and are dropped when none is active.
     */
    public void forwardOnStartProcessingEvent() {
        if (this._activeVuiController != null) {
            this._activeVuiController.implementation.OnProcessingStarted();
        }
    }

    public void forwardOnStopProcessingEvent() {
        if (this._activeVuiController != null) {
            this._activeVuiController.implementation.OnProcessingFinished();
        }
    }

    public void forwardOnCommandRecognizedEvent(String sentence, String audio, String nlResp, boolean isOOG, HashMap<String, String> semantic) {
        if (this._activeVuiController != null) {
            this._activeVuiController.implementation.OnCommandRecognized(sentence, audio, nlResp, isOOG, semantic);
        }
    }

    public void stopRecordingOnError() {
        if (this._activeVuiController != null) {
            this._activeVuiController.implementation.stopRecordingOnError();
        }
    }

    @Override
    public String getSessionID() {
        return _core.getCurrentSessionId();
    }

    @Override
    public void onAudioData(String audioData) {

    }

    @Override
    public void OnEos() {

    }

    /**
     * Drops the UI controller. Every UI call above checks for null, so they all become no-ops, and
     * nothing in this class creates a new controller.
     */
    public void disableUi() {
        _uiController = null;
    }

    public VuiController getActiveVuiController() {
        return _activeVuiController;
    }

    public AndroidSdkCore getAndroidCore() {
        return _core;
    }

    public Context getApplicationContext() {
        return _applicationContext;
    }

    public CookieStore getSessionCookieStore() {
        return cookieStore;
    }

    /**
     * Takes effect only at the next open.
     */
    public void hideHelp() {
        _helpHidden = true;
    }

    public boolean isCoreSettingAvailable() {
        return isCoreSettingAvailable;
    }

    public boolean isCustomWebViewClientUsed() {
        return _isCustomWebViewClientUsed;
    }

    public boolean isDefaultSelectionForContentEditable() {
        return _defaultSelectionForContentEditable;
    }

    public boolean isUiEnabled() {
        return (_uiController != null);
    }

    /**
     * Called by the core; close resets the flag.
     */
    @Override
    public void onSettingsAvailable() {
        isCoreSettingAvailable = true;
    }

    public void setDefaultSelectionForContentEditable(boolean defaultSelectionForContentEditable) {
        _defaultSelectionForContentEditable = defaultSelectionForContentEditable;
    }

}
