/*
 * Holds the parameters of an opened session: ids, service URL, server version, playback and log
 * levels, and capability flags. The constructor sets only the session id, a playback level of 1
 * and a log level of 4. Every other field keeps its Java default until updateParamValuesFromJson
 * or a setter fills it. The JSON update reads all keys in sequence and throws JSONException at the
 * first missing or mistyped one, so fields read before that point are already changed.
 */
package com.ixnotec.speechanywhere.internal.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidOpenSessionInfo {
    private String _sessionId;
    private String _serviceURL;
    private String _serverVersion;
    /**
     * Both request id fields are filled from the same requestId key, so after a JSON update they
     * are equal; only the setters can make them differ.
     */
    private int _requestId0;
    private int _requestId1;
    private int _eventId;
    private int _playBackCapabilityLevel;
    private int _logLevel;
    private boolean _multiVuiFormCapable;
    private boolean _embeddedFieldsCapable;
    private boolean _documentContinuationCapable;
    private boolean _refreshAutotextsCapable;
    private boolean _refreshSbsCommandsCapable;
    private boolean _realtimeKpiEnabled;
    private boolean _truncateAudioCapable;
    private boolean _speechBarMenuContentCapable;

    public AndroidOpenSessionInfo(String sessionId) {
        // A null id becomes a fixed placeholder, so getSessionId is non-null right after
        // construction.
        if (sessionId == null) {
            this._sessionId = "INVALID_SESSION_ID";
        } else {
            this._sessionId = sessionId;
        }

        // These defaults last until the JSON update overwrites them with the server's values.
        this._playBackCapabilityLevel = 1;
        this._logLevel = 4;
    }

    /**
     * Every key is required and case sensitive. Some JSON key names differ from the field names,
     * such as serviceUrl and playbackCapability.
     */
    public void updateParamValuesFromJson(JSONObject json) throws JSONException
    {
        _sessionId = json.getString("sessionId");
        _serviceURL = json.getString("serviceUrl");
        _serverVersion = json.getString("serverVersion");
        _requestId0 = json.getInt("requestId");
        _requestId1 = json.getInt("requestId");
        _eventId = json.getInt("eventId");
        _playBackCapabilityLevel = json.getInt("playbackCapability");
        _logLevel = json.getInt("logLevel");
        _multiVuiFormCapable = json.getBoolean("multiVuiFormCapable");
        _embeddedFieldsCapable = json.getBoolean("embeddedFieldsCapable");
        _truncateAudioCapable = json.getBoolean("truncateAudioCapable");
        _documentContinuationCapable = json.getBoolean("documentContinuationCapable");
        _refreshAutotextsCapable = json.getBoolean("refreshAutotextsCapable");
        _refreshSbsCommandsCapable = json.getBoolean("refreshSbsCommandsCapable");
        _realtimeKpiEnabled = json.getBoolean("realtimeKpiEnabled");
        _speechBarMenuContentCapable = json.getBoolean("speechBarMenuContentCapable");
    }

    public boolean getDocumentContinuationCapable() { return _documentContinuationCapable; }
    public boolean getEmbeddedFieldsCapable() { return _embeddedFieldsCapable; }
    public int getEventId() { return _eventId; }
    public int getLogLevel() { return _logLevel; }
    public boolean getMultiVuiFormCapable() { return _multiVuiFormCapable; }
    /**
     * No setter exists for this value; only updateParamValuesFromJson changes it after
     * construction.
     */
    public int getPlayBackCapabilityLevel() { return _playBackCapabilityLevel; }
    public boolean getRealtimeKpiEnabled() { return _realtimeKpiEnabled; }
    public boolean getRefreshAutoTextsCapable() { return _refreshAutotextsCapable; }
    public boolean getRefreshSbsCommandsCapable() { return _refreshSbsCommandsCapable; }
    public int getRequestId0() { return _requestId0; }
    public int getRequestId1() { return _requestId1; }
    public String getServerVersion() { return _serverVersion; }
    public String getServiceURL() { return _serviceURL; }
    public String getSessionId() { return _sessionId; }
    public boolean getSpeechBarMenuContentCapable() { return _speechBarMenuContentCapable; }
    public boolean getTruncateAudioCapable() { return _truncateAudioCapable; }

    public void setDocumentContinuationCapable(boolean documentContinuationCapable) {
        this._documentContinuationCapable = documentContinuationCapable;
    }

    public void setEmbeddedFieldsCapable(boolean embeddedFieldsCapable) {
        this._embeddedFieldsCapable = embeddedFieldsCapable;
    }

    public void setEventId(int eventId) {
        this._eventId = eventId;
    }

    public void setLogLevel(int logLevel) {
        this._logLevel = logLevel;
    }

    public void setMultiVuiFormCapable(boolean multiVuiFormCapable) {
        this._multiVuiFormCapable = multiVuiFormCapable;
    }

    public void setRealtimeKpiEnabled(boolean realtimeKpiEnabled) {
        this._realtimeKpiEnabled = realtimeKpiEnabled;
    }

    public void setRefreshAutoTextsCapable(boolean refreshAutotextsCapable) {
        this._refreshAutotextsCapable = refreshAutotextsCapable;
    }

    public void setRefreshSbsCommandsCapable(boolean refreshSbsCommandsCapable) {
        this._refreshSbsCommandsCapable = refreshSbsCommandsCapable;
    }

    public void setRequestId0(int requestId0) {
        this._requestId0 = requestId0;
    }

    public void setRequestId1(int requestId1) {
        this._requestId1 = requestId1;
    }

    public void setServerVersion(String serverVersion) {
        this._serverVersion = serverVersion;
    }

    public void setServiceURL(String serviceURL) {
        this._serviceURL = serviceURL;
    }

    /**
     * Unlike the constructor, this stores null as given.
     */
    public void setSessionId(String sessionId) {
        this._sessionId = sessionId;
    }

    public void setSpeechBarMenuContentCapable(boolean speechBarMenuContentCapable) {
        this._speechBarMenuContentCapable = speechBarMenuContentCapable;
    }

    public void setTruncateAudioCapable(boolean truncateAudioCapable) {
        this._truncateAudioCapable = truncateAudioCapable;
    }
}
