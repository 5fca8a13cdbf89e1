package com.ixnotec.speechanywhere;

/**
 * <p>This class defines the interface for receiving recording events.</p>
 * 
 * <p>To receive recording events, subscribe a listener to the shared session:<br />
 * <code>Session.getSharedSession().addSessionEventListener(this);</code></p>
 * 
 */
public interface SessionEventListener {

	/**
	 * Audio recording started. It might have been started via the speech UI or via your application code, calling:
	 * <br/><br/><code>
	 * Session.getSharedSession().startRecording();<br/>
	 * </code><br/><br/> 
	 */
	public void onRecordingStarted();

	/**
	 * Audio recording stopped. It might have been stopped via the speech UI or via your application code, calling:
	 * <br/><br/><code>
	 * Session.getSharedSession().stopRecording();</code><br/><br/> 
	 */
	public void onRecordingStopped();

}
