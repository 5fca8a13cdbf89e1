package com.ixnotec.speechanywhere;

import android.content.Context;

import com.ixnotec.speechanywhere.internal.SessionImplementation;

/**
 * Represents a speech session and allows the user to start and stop recording.
 * It is accessed via the getSharedSession() method.
 */
public abstract class Session {
	
	/**
	 * Key name for the NHID organization token setting.
	 */
	public static final String ENABLE_NHID_ORGANIZATION_TOKEN = "EnableNHIDOrganizationToken";

	/**
	 * Returns the session's shared instance
	 *
	 * @return The current session
	 */
	public static Session getSharedSession() {
		// Every caller gets the same shared implementation instance, so listeners and settings are
		// process-wide.
		return SessionImplementation.getSessionImplementationInstance();
	}

	/**
	 * Add session event listener.
	 *
	 * @param eventListener the event listener
	 */
	public abstract void addSessionEventListener(SessionEventListener eventListener);

	/**
	 * Close session.
	 */
	public abstract void close();

	/**
	 * Enable NHID.
	 *
	 * @param organizationToken the organization token
	 * @return Pin code
	 */
	public abstract String enableNHID(String organizationToken);

	/**
	 * Gets online help URL.
	 *
	 * @return the online help URL
	 */
	public abstract String getOnlineHelpURL();

	/**
	 * Gets server URL.
	 *
	 * @return the server URL
	 */
	public abstract String getServerURL();

	/**
	 * Is NHID enabled or not.
	 *
	 * @return nhid enabled (YES) or disabled (NO)
	 */
	public abstract boolean isNHIDEnabled();

	/**
	 * Opens a session with the specified application ID, application key, user ID, and language ID.
	 *
	 * @param applicationId  Application identifier
	 * @param applicationKey Application key
	 * @param userId         User identifier
	 * @param languageId     Language identifier
	 */
	public abstract void open(String applicationId, String applicationKey, String userId, String languageId);

	/**
	 * Remove session event listener.
	 *
	 * @param eventListener the event listener
	 */
	public abstract void removeSessionEventListener(SessionEventListener eventListener);

	/**
	 * Sets the application context for the session.
	 *
	 * @param applicationContext the application context
	 */
	public abstract void setApplicationContext(Context applicationContext);

	/**
	 * Sets the language for the session.
	 *
	 * @param language the language
	 */
	@Deprecated
	public abstract void setLanguage(String language);

	/**
	 * Sets the online help URL.
	 *
	 * @param url the URL of the help page
	 */
	public abstract void setOnlineHelpURL(String url);

	/**
	 * Sets the server url.
	 *
	 * @param url the server URL
	 */
	public abstract void setServerURL(String url);

	/**
	 * Shows the screen corresponding to the selected content type.
	 *
	 * @param contentType the content type
	 */
	public abstract void showForm(ContentType contentType);

	/**
	 * Starts recording.
	 */
	public abstract void startRecording();

	/**
	 * Stops recording.
	 */
	public abstract void stopRecording();
}
