package com.ixnotec.speechanywhere;

import android.view.View;

import java.util.HashMap;

/**
 * <p>
 * This interface defines the callbacks for handling events related to speech recognition.
 * </p>
 * <p>
 * To use the VuiController for commands, respond to the onCommandRecognized callback as follows:
 * </p>
 * <code>
 * public class MainCarPageListener implements VuiControllerEventListener {<br />
 * &nbsp;&nbsp;@Override<br />
 * &nbsp;&nbsp;public void onCommandRecognized(String commandId, String phrase, String objectString,
 * HashMap<String, String> values) {<br />
 * &nbsp;&nbsp;&nbsp;&nbsp;...<br />
 * &nbsp;&nbsp;}<br />
 * }<br />
 * </code>
 * <br />
 * 
 */
public interface VuiControllerEventListener {

	/**
	 * <p>
	 * This onCommandRecognized method gets called when the end user has spoken a command.
	 * </p>
	 * 
	 * @param commandId
	 *            - String which identifies the command
	 * @param phrase
	 *            - the speakable phrase
	 * @param objectString
	 *            - String displayed by the application when the command is spoken
	 * @param values
	 *            - placeholder values
	 */
	public void onCommandRecognized(String commandId, String phrase, String objectString, HashMap<String, String> values);

	/**
	 * <p>
	 * This overloaded onProcessingFinished() is invoked when natural language understanding stops processing audio (that is, the microphone is turned off).
	 * </p>
	 * 
	 * @param view
	 *            - the View that recognition was launched for
	 */
	public void onProcessingFinished(View view);

	/**
	 * <p>
	 * The onProcessingFinished() is invoked when natural language understanding stops processing audio (i.e. the microphone is turned off).
	 * </p>
	 */
	public void onProcessingFinished();

	/**
	 * <p>
	 * The onProcessingStarted() is invoked when natural language understanding is about to process audio (i.e. when the microphone is turned on).
	 * </p>
	 */
	public void onProcessingStarted();

	/**
	 * <p>
	 * The overloaded onProcessingStarted() is invoked when natural language understanding is about to process audio (that is, the microphone is turned on).
	 * </p>
	 * 
	 * @param view
	 *            - the View that recognition will be launched for
	 */
	public void onProcessingStarted(View view);
}
