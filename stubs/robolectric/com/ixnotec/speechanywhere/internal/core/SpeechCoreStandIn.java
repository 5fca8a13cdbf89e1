/*
 * Stand-in for the speech SDK's native core, libcom_ixnotec_speechanywhere_internal.so (no copy of it
 * can be had). The Shadow* classes beside this file answer the `native` methods the Java side calls
 * (open/close session, server URL, start/stop recording, logging, the VuiControllerBase natives and
 * the initializeNative handles) and call back through the same Java methods the real core uses:
 * AndroidSdkCore.RaiseOn*, AndroidGlobalGuiControl.Raise*, AndroidWcisControl.RaiseOn*,
 * AndroidSdkRecorder.startRecorder/stopRecorder and VuiControllerBase.GetControls/OnHideCorrections.
 *
 * It works offline: it keeps the session, the registered VuiControllers, their text controls and
 * focus, drives the Java recorder and measures the recorded audio (volume, idle stop). It talks to
 * no speech server, so it recognises no speech, checks no licence and claims none: Open keeps the
 * credentials for the session and never reports server settings; hosted views, which are pages of
 * that server, report a communication error. What the server would have recognised a test says
 * through ShadowVuiControllerBase.hear: a phrase of a command assigned to that controller is
 * reported to it as the command; other speech is dictation, written into the focused text control
 * at its selection through the adapter (GetSelection, SetText, SetSelection).
 */
package com.ixnotec.speechanywhere.internal.core;

import android.util.Log;

import com.ixnotec.speechanywhere.CommandPlaceholder;
import com.ixnotec.speechanywhere.CommandSet;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SpeechCoreStandIn {

    /** Sample rate of the Java recorder (AndroidSdkRecorder). */
    static final int SAMPLE_RATE = 16000;
    /** Volume level (0-100) from which a buffer counts as speech. */
    static final int SPEECH_LEVEL = 40;
    /** Volume level below which a buffer counts as silence; between it and SPEECH_LEVEL audio is too soft. */
    static final int SOFT_LEVEL = 20;
    /** A peak at or above this is clipped audio: too loud. */
    static final int CLIP_PEAK = 32000;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static String logTag;

    private SpeechCoreStandIn() {
    }

    // region native handles: what the core hands out for the Java objects it keeps
    static long newHandle(Object javaObject) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, javaObject);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T object(long handle) {
        return (T) objects.get(handle);
    }
    // endregion

    // region logger
    static void initLogger() {
        logTag = "SpeechAnywhereCore";
    }

    /**
     * One log line per entry, as "source [thread] class.method: message"; level is a Log priority.
     */
    static void log(int level, String source, String message, String className, String methodName, String threadId) {
        if (logTag == null) {
            return;
        }
        Log.println(level, logTag, source + " [" + threadId + "] " + className + "." + methodName + ": " + message);
    }
    // endregion

    /**
     * One core, made by AndroidSdkCoreInit. Every method is synchronized: the recorder thread
     * delivers audio while the main thread starts and stops.
     */
    static final class Core {
        final AndroidSdkCore javaCore;
        final AndroidWcisControl wcis;
        final AndroidGlobalGuiControl globalGui;
        final AndroidNhidControl nhid;
        final AndroidSdkRecorder recorder;

        final Map<String, Boolean> flags = new HashMap<>();
        int idleTimeoutSeconds;
        String serverUrl = "";
        String homeUrl = "";

        AndroidClientConnectionInfo connectionInfo = new AndroidClientConnectionInfo("", "", "", "");
        AndroidOpenSessionInfo openSessionInfo = new AndroidOpenSessionInfo("");
        boolean sessionOpen;

        boolean recording;
        RecordEventType stopReason;
        long utteranceLimitMs;
        long recordedSamples;
        long silentSamples;

        Core(AndroidSdkCore javaCore, long wcis, long ggui, long nhid, long jrec) {
            this.javaCore = javaCore;
            this.wcis = object(wcis);
            this.globalGui = object(ggui);
            this.nhid = object(nhid);
            this.recorder = object(jrec);
        }

        synchronized void setFlag(String name, boolean value) {
            flags.put(name, value);
        }

        synchronized boolean flag(String name) {
            Boolean value = flags.get(name);
            return value != null && value;
        }

        // region session
        synchronized void open(String userId, String organizationToken, String partnerGuid, String applicationName) {
            connectionInfo = new AndroidClientConnectionInfo(userId, organizationToken, partnerGuid, applicationName);
            openSessionInfo = new AndroidOpenSessionInfo("");
            sessionOpen = true;
        }

        synchronized void close() {
            if (recording) {
                stopRecording(RecordEventType.StopRecordingOnSessionClosed);
            }
            sessionOpen = false;
            openSessionInfo = new AndroidOpenSessionInfo("");
        }

        synchronized String activeServerUrl() {
            return serverUrl;
        }

        /** The failover list as the JSON array the web SDK takes; empty while no URL is set. */
        synchronized String serverUrlList() {
            return serverUrl.isEmpty() ? "" : "[\"" + serverUrl + "\"]";
        }
        // endregion

        // region recording
        synchronized void startRecording(RecordEventType reason, long utteranceLimitMs) {
            if (recording) {
                return;
            }
            if (!sessionOpen) {
                raiseError(ErrorReason.ERROR_REASON_SYNC_RESPONSE_ERROR_OPEN_SESSION, "Recording needs an open session");
                return;
            }
            Log.i(logTag, "StartRecording " + reason + ", audio device " + callRecorder(String.class, "getAudioDeviceName"));
            this.utteranceLimitMs = utteranceLimitMs;
            short result = callRecorder(short.class, "startRecorder");
            if (result == 2) {
                raiseError(ErrorReason.ERROR_REASON_RECORDER_ERROR, "The recorder did not start");
            }
        }

        synchronized void stopRecording(RecordEventType reason) {
            if (!recording) {
                return;
            }
            stopReason = reason;
            callRecorder(void.class, "stopRecorder");
        }

        /** AndroidSdkRecorder.startRecorder reports that the recorder runs. */
        synchronized void onRecordingStarted() {
            recording = true;
            stopReason = RecordEventType.StopRecordingViaApi;
            recordedSamples = 0;
            silentSamples = 0;
            ReflectionHelpers.callInstanceMethod(javaCore, "RaiseOnRecordingStarted");
            globalGui.RaiseSetRecordingOn();
        }

        /** AndroidSdkRecorder.stopRecorder reports that the recorder stopped. */
        synchronized void onRecordingStopped() {
            recording = false;
            ReflectionHelpers.callInstanceMethod(javaCore, "RaiseOnRecordingStopped",
                    ClassParameter.from(RecordEventType.class, stopReason));
            globalGui.RaiseSetRecordingOff();
            globalGui.RaiseVolume(0, false, AudioQuality.OK);
        }

        synchronized void onRecorderError() {
            if (recording) {
                stopRecording(RecordEventType.StopRecordingOnAudioError);
                raiseError(ErrorReason.ERROR_REASON_RECORDER_ERROR, "The recorder failed");
            }
        }

        /**
         * Volume from the RMS of one buffer in dB full scale, mapped from -60..0 dB to 0..100.
         * Stops on its own after the idle timeout of silence, or when a one-utterance recording
         * reaches its length limit.
         */
        synchronized void onRawAudioData(short[] buffer) {
            if (!recording) {
                return;
            }
            double sum = 0;
            int peak = 0;
            for (short sample : buffer) {
                sum += (double) sample * sample;
                peak = Math.max(peak, Math.abs((int) sample));
            }
            double rms = Math.sqrt(sum / buffer.length);
            double db = rms < 1 ? -96 : 20 * Math.log10(rms / 32768.0);
            int level = (int) Math.max(0, Math.min(100, Math.round((db + 60) * 100 / 60)));
            boolean speech = level >= SPEECH_LEVEL;
            AudioQuality quality = AudioQuality.OK;
            if (peak >= CLIP_PEAK) {
                quality = AudioQuality.tooLoud;
            } else if (level >= SOFT_LEVEL && !speech) {
                quality = AudioQuality.tooSoft;
            }
            ReflectionHelpers.callInstanceMethod(javaCore, "RaiseOnVolume",
                    ClassParameter.from(int.class, level), ClassParameter.from(AudioQuality.class, quality));
            globalGui.RaiseVolume(level, speech, quality);

            recordedSamples += buffer.length;
            silentSamples = speech ? 0 : silentSamples + buffer.length;
            if (utteranceLimitMs > 0 && recordedSamples * 1000 / SAMPLE_RATE >= utteranceLimitMs) {
                stopRecording(RecordEventType.StopRecordingSingleUtteranceTimeout);
            } else if (idleTimeoutSeconds > 0 && silentSamples >= (long) idleTimeoutSeconds * SAMPLE_RATE) {
                stopRecording(RecordEventType.StopRecordingOnIdle);
            }
        }
        // endregion

        // region hosted views
        /** Hosted views are pages of the speech server, which this core does not reach. */
        synchronized void showView(String name) {
            raiseError(ErrorReason.ERROR_REASON_OTHER_COMMUNICATION, "No speech server for the view \"" + name + "\"");
        }

        synchronized void hideView() {
            wcis.RaiseOnHideView();
        }
        // endregion

        /** Shows the error of a client-core code (ErrorReason.getMappedValueForClientCoreError). */
        void showErrorMessage(int code) {
            ErrorReason reason = ErrorReason.values()[code];
            raiseError(reason, reason.name());
        }

        /** NHID is on once a zero-config link has been stored on the device (AndroidNhidControl). */
        boolean isNhidEnabled() {
            nhid.loadNhidCredentials();
            return !nhid.getNhidUrl().isEmpty();
        }

        void raiseError(ErrorReason reason, String message) {
            ReflectionHelpers.callInstanceMethod(javaCore, "RaiseOnError",
                    ClassParameter.from(ErrorReason.class, reason),
                    ClassParameter.from(String.class, message),
                    ClassParameter.from(String.class, "Speech"),
                    ClassParameter.from(String.class, "OK"));
        }

        private <T> T callRecorder(Class<T> returnType, String method) {
            return ReflectionHelpers.callInstanceMethod(recorder, method);
        }
    }

    /**
     * One registered VuiController (the handle its Java side keeps in _vcc).
     */
    static final class Controller {
        final VuiControllerBase javaController;
        final Map<String, String> documentMetadata = new HashMap<>();
        String language = "";
        String topic = "";
        CommandSet[] commandSets = new CommandSet[0];
        CommandPlaceholder[] commandPlaceholders = new CommandPlaceholder[0];
        long focusedControl;
        String documentId = "";
        boolean active;

        Controller(VuiControllerBase javaController) {
            this.javaController = javaController;
        }

        synchronized void setDocumentMetadata(String key, String value) {
            documentMetadata.put(key, value);
        }

        synchronized String getDocumentMetadata(String key) {
            String value = documentMetadata.get(key);
            return value == null ? "" : value;
        }

        /** Opens the form for a document and reads its text controls from the Java side. */
        synchronized void open(String documentId) {
            this.documentId = documentId;
            synchronize();
        }

        /** Reads the text controls again; a focus on a control that is gone is dropped. */
        synchronized void synchronize() {
            List<TextControlAdapter> controls = ReflectionHelpers.callInstanceMethod(javaController, "GetControls");
            boolean focusKnown = false;
            for (TextControlAdapter control : controls) {
                focusKnown |= control != null && control.getNative() == focusedControl;
            }
            if (!focusKnown) {
                focusedControl = 0;
            }
        }

        synchronized void close(String documentId) {
            if (documentId.isEmpty() || documentId.equals(this.documentId)) {
                this.documentId = "";
                ReflectionHelpers.callInstanceMethod(javaController, "OnHideCorrections");
            }
        }

        synchronized void setActive(boolean active) {
            this.active = active;
        }

        synchronized void onFocusChanged(long control) {
            focusedControl = control;
        }

        /** A chosen correction or command ends the correction. */
        synchronized void choose(String commandId) {
            ReflectionHelpers.callInstanceMethod(javaController, "OnHideCorrections");
        }

        /**
         * The recogniser heard the phrase: if it is the phrase of an enabled command assigned to
         * this controller, the core reports that command (OnCommandRecognized, as the native core
         * calls it); other speech is dictated into the focused text control, in place of its
         * selection, with the caret after it.
         */
        void hear(String phrase) {
            CommandSet.Command heard = null;
            TextControlAdapter focused;
            synchronized (this) {
                focused = object(focusedControl);
                for (CommandSet set : commandSets) {
                    for (CommandSet.Command command : set.commands.values()) {
                        if (set.enabled && command.enabled && Arrays.asList(command.phrase.split("\\|")).contains(phrase)) {
                            heard = command;
                        }
                    }
                }
            }
            if (heard != null) {
                javaController.OnCommandRecognized(heard.id, heard.displayString, phrase, true, new HashMap<>());
            } else if (focused != null) {
                TextControlAdapter.Selection selection = focused.GetSelection();
                focused.SetText(selection.start, selection.length, phrase);
                focused.SetSelection(selection.start + phrase.length(), 0);
            }
        }

        synchronized String commandSetsXml() {
            StringBuilder xml = new StringBuilder("<CommandSets>");
            for (CommandSet set : commandSets) {
                xml.append("<CommandSet id=\"").append(escape(set.id)).append("\" name=\"").append(escape(set.name))
                        .append("\" description=\"").append(escape(set.description)).append("\" enabled=\"").append(set.enabled).append("\">");
                for (CommandSet.Command command : set.commands.values()) {
                    xml.append("<Command id=\"").append(escape(command.id)).append("\" phrase=\"").append(escape(command.phrase))
                            .append("\" display=\"").append(escape(command.displayString)).append("\" description=\"")
                            .append(escape(command.description)).append("\" enabled=\"").append(command.enabled).append("\"/>");
                }
                xml.append("</CommandSet>");
            }
            return xml.append("</CommandSets>").toString();
        }

        synchronized String commandPlaceholdersXml() {
            StringBuilder xml = new StringBuilder("<CommandPlaceholders>");
            for (CommandPlaceholder placeholder : commandPlaceholders) {
                xml.append("<CommandPlaceholder id=\"").append(escape(placeholder.id)).append("\" label=\"")
                        .append(escape(placeholder.label)).append("\">");
                for (int i = 0; i < placeholder.values.size(); i++) {
                    xml.append("<Value spokenForm=\"").append(escape(placeholder.spokenForms.get(i))).append("\">")
                            .append(escape(placeholder.values.get(i))).append("</Value>");
                }
                xml.append("</CommandPlaceholder>");
            }
            return xml.append("</CommandPlaceholders>").toString();
        }

        private static String escape(String text) {
            return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
