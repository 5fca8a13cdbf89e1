/*
 * Stand-in for the native methods of AndroidSdkCore in the speech SDK's native core
 * (libcom_ixnotec_speechanywhere_internal.so, which can't be had); the work is done in
 * SpeechCoreStandIn.Core. Covers the natives the Java side calls for the session, the server URL,
 * recording, logging and the settings the Java side reads back. The natives that only hand the core
 * what it would pass on to the speech server (static properties, GUI language, custom CSS,
 * integration type, Unity, forwarded errors, hidden help) are left out: under Robolectric a native
 * without a shadow does nothing.
 */
package com.ixnotec.speechanywhere.internal.core;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.CookieStore;

@Implements(value = AndroidSdkCore.class, isInAndroidSdk = false)
public class ShadowAndroidSdkCore {
    @RealObject
    private AndroidSdkCore realObject;

    private static SpeechCoreStandIn.Core core(long handle) {
        return SpeechCoreStandIn.object(handle);
    }

    @Implementation
    protected static void InitLogger() {
        SpeechCoreStandIn.initLogger();
    }

    @Implementation
    protected long AndroidSdkCoreInit(long wcis, long ggui, long nhid, long jrec) {
        return SpeechCoreStandIn.newHandle(new SpeechCoreStandIn.Core(realObject, wcis, ggui, nhid, jrec));
    }

    @Implementation
    protected void SetIdleTimeout(long core, int timeout) {
        core(core).idleTimeoutSeconds = timeout;
    }

    @Implementation
    protected long RegisterVuiController(String controllername, long core, long iaudiosource) {
        return SpeechCoreStandIn.newHandle(new SpeechCoreStandIn.Controller(SpeechCoreStandIn.object(iaudiosource)));
    }

    // region session
    @Implementation
    protected void Open(long core, String userId, String organizationToken, String partnerGuid, String applicationName) {
        // SessionImplementation.open passes these four in this order (the Java labels differ)
        core(core).open(userId, organizationToken, partnerGuid, applicationName);
    }

    @Implementation
    protected void Close(long core) {
        core(core).close();
    }

    @Implementation
    protected void SetServerUrl(long core, String url) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            c.serverUrl = url == null ? "" : url;
        }
    }

    @Implementation
    protected String GetServerUrl(long core) {
        return core(core).activeServerUrl();
    }

    @Implementation
    protected String GetActiveServerUrl(long core) {
        return core(core).activeServerUrl();
    }

    @Implementation
    protected String GetServerUrlList(long core) {
        return core(core).serverUrlList();
    }

    @Implementation
    protected AndroidClientConnectionInfo GetClientConnectionInfo(long core) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            return c.connectionInfo;
        }
    }

    @Implementation
    protected AndroidOpenSessionInfo GetOpenSessionInfo(long core) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            return c.openSessionInfo;
        }
    }

    @Implementation
    protected String getCurrentSessionId(long core) {
        return GetOpenSessionInfo(core).getSessionId();
    }

    @Implementation
    public void ReuseServerSession(long core, AndroidOpenSessionInfo oAndroidOpenSessionInfo, CookieStore cookieStore) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            c.openSessionInfo = oAndroidOpenSessionInfo;
        }
    }
    // endregion

    // region recording
    @Implementation
    protected void StartRecording(long core, RecordEventType recordEventType) {
        core(core).startRecording(recordEventType, 0);
    }

    @Implementation
    protected void StartRecordingOneUtterance(long core, RecordEventType recordEventType, int timeout, int notused) {
        core(core).startRecording(recordEventType, timeout);
    }

    @Implementation
    protected void StopRecording(long core, RecordEventType recordEventType) {
        core(core).stopRecording(recordEventType);
    }

    @Implementation
    protected boolean IsRecording(long core) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            return c.recording;
        }
    }

    @Implementation
    protected void OnRecordingStarted(long core) {
        core(core).onRecordingStarted();
    }

    @Implementation
    protected void OnRecordingStopped(long core) {
        core(core).onRecordingStopped();
    }

    @Implementation
    protected void OnRawAudioData(long core, short[] buffer) {
        core(core).onRawAudioData(buffer);
    }

    @Implementation
    protected void OnRecorderError(long core) {
        core(core).onRecorderError();
    }
    // endregion

    // region hosted views
    @Implementation
    protected void ShowView(long core, String viewContents) {
        core(core).showView(viewContents);
    }

    @Implementation
    protected void HideView(long core, boolean animate) {
        core(core).hideView();
    }

    @Implementation
    protected void ShowErrorMessage(long core, int errorReason) {
        core(core).showErrorMessage(errorReason);
    }

    @Implementation
    protected boolean IsNHIDEnabled(long core) {
        return core(core).isNhidEnabled();
    }
    // endregion

    // region logging
    @Implementation
    protected void Error(long core, String source, String filename, String classname, String methodname, int flags, String threadId) {
        SpeechCoreStandIn.log(Log.ERROR, source, filename, classname, methodname, threadId);
    }

    @Implementation
    protected void Warning(long core, String source, String filename, String classname, String methodname, int flags, String threadId) {
        SpeechCoreStandIn.log(Log.WARN, source, filename, classname, methodname, threadId);
    }

    @Implementation
    protected void Info(long core, String source, String filename, String classname, String methodname, int flags, String threadId) {
        SpeechCoreStandIn.log(Log.INFO, source, filename, classname, methodname, threadId);
    }

    @Implementation
    protected void Trace(long core, String source, String filename, String classname, String methodname, int flags, String threadId) {
        SpeechCoreStandIn.log(Log.VERBOSE, source, filename, classname, methodname, threadId);
    }
    // endregion

    // region settings kept by the core
    @Implementation
    protected void SetIsSupportMode(long core, boolean val) {
        core(core).setFlag("supportMode", val);
    }

    @Implementation
    protected boolean IsSupportMode(long core) {
        return core(core).flag("supportMode");
    }

    @Implementation
    protected void SetCorrectionModeEnabled(long core, boolean enabled) {
        core(core).setFlag("correctionModeEnabled", enabled);
    }

    @Implementation
    protected boolean IsCorrectionModeEnabled(long core) {
        return core(core).flag("correctionModeEnabled");
    }

    @Implementation
    protected void SetCorrectionModeCapable(long core, boolean enabled) {
        core(core).setFlag("correctionModeCapable", enabled);
    }

    @Implementation
    protected boolean IsCorrectionModeCapable(long core) {
        return core(core).flag("correctionModeCapable");
    }

    @Implementation
    protected void SetClientSideUndoEnabled(long core, boolean enabled) {
        core(core).setFlag("clientSideUndo", enabled);
    }

    @Implementation
    protected boolean IsClientSideUndoEnabled(long core) {
        return core(core).flag("clientSideUndo");
    }

    @Implementation
    protected void SetHomeUrl(long core, String url) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            c.homeUrl = url == null ? "" : url;
        }
    }

    @Implementation
    protected String GetHomeUrl(long core) {
        SpeechCoreStandIn.Core c = core(core);
        synchronized (c) {
            return c.homeUrl;
        }
    }
    // endregion
}
